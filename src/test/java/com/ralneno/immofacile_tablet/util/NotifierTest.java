/*
 * Checks which notification channel importance Notifier uses at a given local hour, with and
 * without the quiet zone. importanceAt shifts the JVM default time zone so the current moment
 * falls at that hour, posts a download notification, and reads the importance of the channel it
 * went through. tearDown restores the zone.
 */
package com.ralneno.immofacile_tablet.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

    /**
     * Saved at construction because importanceAt changes the JVM-wide default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** The importance of the channel that a notification posted at that local hour goes through. */
    private static int importanceAt(int hour) {
        // Example: at 10:00 UTC, hour 23 gives offset 13 and zone GMT+13. Hour 3 gives
        // floorMod(-7, 24) = 17, which is above 14, so the zone is GMT-7.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 14 ? "GMT" + (offset - 24) : "GMT+" + offset));
        Notifier.getInstance("jdupont").notifyDocumentDownloaded(Collections.singletonList(new PdfEntity()));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifier posts under the user name as tag and id 1.
        Notification posted = shadowOf(manager).getNotification("jdupont", 1);
        return manager.getNotificationChannel(posted.getChannelId()).getImportance();
    }

    @Test
    public void postsSilentlyInsideTheQuietZoneOverMidnightOnly() {
        // The quiet zone is off here, so even 23:00 gets the default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, importanceAt(23));
        // The quiet zone runs from 20:00 to 08:00 by default.
        ConfigPreference.get("jdupont").setQuietZone(true);
        assertEquals(NotificationManager.IMPORTANCE_LOW, importanceAt(23));
        assertEquals(NotificationManager.IMPORTANCE_LOW, importanceAt(3));
        // Noon is outside 20:00 to 08:00, so it stays loud.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, importanceAt(12));
    }
}
