/*
 * Writes a MediaBundle to a Parcel and reads it back through CREATOR. It checks that every set
 * field survives and that the album, which is never set, comes back null.
 */
package com.evvotix.lib.platformadapter.supplierconfigsdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaBundleTest {
    @Test
    public void parcelRoundTripKeepsEveryField() {
        MediaBundle bundle = new MediaBundle();
        bundle.setTitle("Song");
        bundle.setTotalHour(1);
        bundle.setTotalMinute(2);
        bundle.setTotalSecond(3);
        bundle.setCurHour(4);
        bundle.setCurMinute(5);
        bundle.setCurSecond(6);
        bundle.setPlatState(7);
        bundle.setAppName("Music");

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so reading must be rewound to 0 or
        // createFromParcel would start past the data.
        parcel.setDataPosition(0);
        MediaBundle copy = MediaBundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Song", copy.getTitle());
        // The values 1 to 7 are all distinct, so if the write order and the read order differed,
        // the shifted fields would show up here.
        assertEquals("1 2 3 4 5 6 7", copy.getTotalHour() + " " + copy.getTotalMinute() + " "
                + copy.getTotalSecond() + " " + copy.getCurHour() + " " + copy.getCurMinute() + " "
                + copy.getCurSecond() + " " + copy.getPlatState());
        assertNull(copy.getAlbum());
        assertEquals("Music", copy.getAppName());
    }
}
