/*
 * Posts one owner's document notifications. Each kind has a fixed id and the owner as its tag, so
 * a new batch replaces that owner's earlier notification of the same kind while other owners keep
 * theirs. Before each post it picks the normal or the quiet channel from the owner's quiet-zone
 * hours, creating the channel on Android O and later. It lists each document's name in inbox style
 * and shows the owner as the content text.
 */
package com.ralneno.immofacile_tablet.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.document.SignatureActivity;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;

import java.util.Calendar;
import java.util.List;

/**
 * Notifications of an account's documents, one of each kind per account (tagged with its name).
 */
public class Notifier {
    private static final String CHANNEL = "documents";
    private static final String CHANNEL_QUIET = "documents_quiet";
    private static final int DOWNLOADED = 1;
    private static final int UPLOADED = 2;

    /**
     * The application context is used, so a Notifier never holds an activity; getInstance builds a
     * new object on every call.
     */
    private final Context context = MyApplication.getContext();
    private final String owner;

    private Notifier(String owner) {
        this.owner = owner;
    }

    public static Notifier getInstance(String owner) {
        return new Notifier(owner);
    }

    /**
     * New documents to sign; a tap opens them.
     */
    public void notifyDocumentDownloaded(List<PdfEntity> documents) {
        // The owner's hash as request code gives each owner a separate PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching one with this intent's.
        PendingIntent open = PendingIntent.getActivity(context, owner.hashCode(),
                BaseActivity.withOwner(SignatureActivity.newIntent(context), owner),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(DOWNLOADED, context.getString(R.string.documents_downloaded, documents.size()), documents, open);
    }

    public void notifyDocumentUploaded(List<PdfEntity> documents) {
        // No intent is passed, so a tap on the upload notification opens nothing.
        notify(UPLOADED, context.getString(R.string.documents_uploaded, documents.size()), documents, null);
    }

    /**
     * Inside the account's quiet zone, the notifications go through a channel without sound or
     * vibration.
     */
    private void notify(int id, String title, List<PdfEntity> documents, @Nullable PendingIntent intent) {
        boolean quiet = isQuietTime();
        String channel = quiet ? CHANNEL_QUIET : CHANNEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, which is why this runs before
            // every post.
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channel,
                    context.getString(quiet ? R.string.documents_channel_quiet : R.string.documents_channel),
                    quiet ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.InboxStyle lines = new NotificationCompat.InboxStyle();
        for (PdfEntity document : documents) {
            lines.addLine(document.getName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_signature_24dp)
                .setContentTitle(title)
                .setContentText(owner)
                .setStyle(lines)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The owner tag plus the id identify the notification, so the same id is reused across
        // accounts without collisions.
        NotificationManagerCompat.from(context).notify(owner, id, builder.build());
    }

    /**
     * The quiet zone is on and the hour is in its interval, which runs over midnight when it ends
     * before it starts (20 to 8).
     */
    private boolean isQuietTime() {
        ConfigPreference config = ConfigPreference.get(owner);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int start = config.getQuietZoneStart(), end = config.getQuietZoneEnd();
        // With start 20 and end 8, hours 22 and 3 are quiet but hour 8 is not. With start 9 and
        // end 17, hours 9 through 16 are quiet. Equal start and end give no quiet hour.
        return config.isQuietZone() && (start <= end ? hour >= start && hour < end : hour >= start || hour < end);
    }
}
