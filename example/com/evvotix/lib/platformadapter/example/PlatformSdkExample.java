/*
 * Runs one scenario end to end under Robolectric: it registers AdapterMainServiceStandIn, fills
 * the fields the service answers from, then reads them back through PlatformUtil, AccountUtil and
 * ClusterManager and prints each result. Registration comes before any getInstance so the library
 * can find the service under its name, and the cluster check reads what the service last received.
 */
package com.evvotix.lib.platformadapter.example;

import android.cluster.ClusterManager;
import android.content.Context;
import android.os.Bundle;
import android.util.AccountUtil;
import android.util.PlatformUtil;

import com.evvotix.lib.platformadapter.standin.AdapterMainServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * How a head unit app uses the library. Robolectric is the Android host here, and the stand-in in
 * stubs/ plays the head unit's AdapterMainService. Run it with
 * {@code mvn -B test -Dtest=PlatformSdkExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSdkExample {
    @Test
    public void run() {
        // Sends Log output, including the library's own log lines, to standard output so it
        // appears beside the printed results.
        ShadowLog.stream = System.out;
        AdapterMainServiceStandIn service = AdapterMainServiceStandIn.register();
        service.systemConfig.vin = "LVEXAMPLE0000001";
        service.car.speed = 63.5f;
        service.account.isLogin = true;
        service.account.loginUserId = "user-42";

        Context context = RuntimeEnvironment.getApplication();
        PlatformUtil platform = PlatformUtil.getInstance(context);
        System.out.println("VIN: " + platform.getVin());
        // Speed is stored as a float, but the tests expect getCarSpeed to drop the fraction, so
        // 63.5 prints as 63.
        System.out.println("speed: " + platform.getCarSpeed());
        platform.registerScreenMuteStatusChanged(
                muted -> System.out.println("screen muted: " + muted));
        // The service broadcasts mute status 1 to its screen callbacks, which reaches the listener
        // above as true.
        service.screen.reportScreenMute(1);

        AccountUtil account = AccountUtil.getInstance(context);
        System.out.println("logged in: " + account.getIsLogin() + " as " + account.getLoginUserId());

        Bundle media = new Bundle();
        media.putString(ClusterManager.Key.MEDIA_NAME, "Example Song");
        // ACU_MEDIA_NAME copies only MEDIA_NAME into the MediaBundle the service receives, so the
        // title read back below is the song name.
        ClusterManager.getInstance(context).sendCommand(ClusterManager.Cmd.ACU_MEDIA_NAME, media);
        System.out.println("cluster shows: " + service.cluster.mediaBundle.getTitle());
    }
}
