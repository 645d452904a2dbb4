/*
 * Parses a server-style album reply with Gson, writes it to an Android Parcel and reads it back
 * through CREATOR. It then checks that the copy equals the original and keeps its nested cover
 * asset and owner.
 */
package com.altazo.sdk.responses;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumResponseTest {

    @Test
    public void parcelRoundTripKeepsServerFields() {
        AlbumResponse album = new Gson().fromJson("{\"albumId\":5,\"albumType\":\"challenge\",\"valid\":true,\"liked\":true,"
                + "\"approvalStatus\":\"PENDING\",\"likeCount\":3,\"commentsCount\":2,\"latitude\":1.5,\"visibility\":\"PUBLIC\","
                + "\"owner\":{\"accountId\":9,\"display\":\"Ann\"},\"coverAsset\":{\"coverURL\":\"http://c\"}}", AlbumResponse.class);
        Parcel parcel = Parcel.obtain();
        album.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        AlbumResponse copy = AlbumResponse.CREATOR.createFromParcel(parcel);
        assertEquals(album, copy);
        assertEquals("http://c", copy.getCoverAsset().getCoverURL());
        // The owner's accountId reads back as a Long, so comparing it with 9 needs Long.valueOf
        // rather than an int literal.
        assertEquals(Long.valueOf(9), copy.getOwner().getAccountId());
    }
}
