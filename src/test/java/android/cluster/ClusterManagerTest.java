/*
 * Checks how ClusterManager turns its commands into calls on the registered cluster service. A
 * play state goes through the play status call with its id and state, and each media command id
 * decides which Bundle keys are copied into the MediaBundle the service receives. The send helper
 * sends one command and confirms its id arrived, so each test only has to inspect the bundle.
 */
package android.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.evvotix.lib.platformadapter.standin.AdapterMainServiceStandIn;
import com.evvotix.lib.platformadapter.supplierconfigsdk.data.MediaBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {
    private AdapterMainServiceStandIn.Cluster service;
    private ClusterManager cluster;

    @Before
    public void setUp() {
        service = AdapterMainServiceStandIn.register().cluster;
        cluster = ClusterManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the bundle the service last received. Fields set by an earlier send do not carry
     * over, as the null title on the time bundle shows.
     */
    private MediaBundle send(int commandId, Bundle data) {
        cluster.sendCommand(commandId, data);
        assertEquals(commandId, service.mediaCommandId);
        return service.mediaBundle;
    }

    @Test
    public void playStateReachesCluster() {
        // The state is passed as an int constant rather than a Bundle, so it goes to
        // sendPlayStatusCommand and not the media call.
        cluster.sendCommand(ClusterManager.Cmd.ACU_MEDIA_STATE, ClusterManager.State.MEDAI_STATE_START);
        assertEquals(ClusterManager.Cmd.ACU_MEDIA_STATE, service.playCommandId);
        assertEquals(ClusterManager.State.MEDAI_STATE_START, service.playState);
    }

    @Test
    public void mediaIdsFillTheirMediaBundleFields() {
        // One Bundle holds keys for every media command, so each send shows which keys its command
        // reads and which it ignores.
        Bundle data = new Bundle();
        data.putString(ClusterManager.Key.MEDIA_NAME, "Song");
        data.putString(ClusterManager.Key.MEDIA_ALBUM_PATH, "/sdcard/album.jpg");
        data.putString(ClusterManager.Key.MEDIA_APP_NAME, "Music");
        data.putInt(ClusterManager.Key.CLUSTER_TOTAL_HOUR, 1);
        data.putInt(ClusterManager.Key.CLUSTER_TOTAL_MINUTE, 2);
        data.putInt(ClusterManager.Key.CLUSTER_TOTAL_SECOND, 3);
        data.putInt(ClusterManager.Key.CLUSTER_CUR_MINUTE, 5);
        data.putInt(ClusterManager.Key.CLUSTER_CUR_SECOND, 6);

        MediaBundle name = send(ClusterManager.Cmd.ACU_MEDIA_NAME, data);
        assertEquals("Song", name.getTitle());
        assertNull(name.getAlbum());
        assertEquals("/sdcard/album.jpg", send(ClusterManager.Cmd.ACU_MEDIA_ALBUM, data).getAlbum());
        assertEquals("Music", send(ClusterManager.Cmd.ACU_MEDIA_APP_NAME, data).getAppName());
        MediaBundle time = send(ClusterManager.Cmd.ACU_MEDIA_TIME, data);
        // CLUSTER_CUR_HOUR is never put, so the current hour reads 0. This gives total 1:2:3 and
        // current 0:5:6.
        assertEquals("1:2:3 0:5:6", time.getTotalHour() + ":" + time.getTotalMinute() + ":"
                + time.getTotalSecond() + " " + time.getCurHour() + ":" + time.getCurMinute() + ":"
                + time.getCurSecond());
        assertNull(time.getTitle());
    }

    @Test
    public void otherIdSendsEmptyBundleAndNullSendsNull() {
        Bundle data = new Bundle();
        data.putString(ClusterManager.Key.MEDIA_NAME, "Song");
        // ACU_RADIO_TYPE is not one of the media ids, so the service gets a MediaBundle with no
        // fields set even though MEDIA_NAME is present: the title is null and the seconds are 0.
        MediaBundle other = send(ClusterManager.Cmd.ACU_RADIO_TYPE, data);
        assertNull(other.getTitle());
        assertEquals(0, other.getTotalSecond());

        // A null Bundle gives the service a null MediaBundle rather than an empty one.
        assertNull(send(ClusterManager.Cmd.ACU_MEDIA_NAME, null));
    }
}
