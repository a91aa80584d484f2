/*
 * Fills the shared picture folder with three 10 MiB files of increasing age and opens
 * StorageSettingsActivity. It sets a 20 MiB limit through the screen's dialog. After the activity
 * is destroyed, one picture sync request must have been made, and the oldest file must be gone so
 * the folder fits the limit.
 */
package com.ralneno.immofacile_tablet.activity.account;

import static com.ralneno.immofacile_tablet.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StorageSettingsActivityTest {

    @Test
    public void limitsThePicturesFolder() throws Exception {
        Account account = new AccountHelper().addAccount("agent", "secret", "token");
        var repository = PictureRepositoryFactory.getGlobalRepository();
        for (int i = 0; i < 3; i++) {
            File file = new File(repository.getFolder(), i + ".jpg");
            // Each file is 10 * 1024 * 1024 bytes; three of them give the "30.0 MB" used figure
            // checked below.
            Files.write(file.toPath(), new byte[10 * 1024 * 1024]);
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms make 0.jpg the oldest, which is the
            // file expected to be gone at the end.
            file.setLastModified(1000000L * (i + 1));
        }
        var controller = Robolectric.buildActivity(StorageSettingsActivity.class).setup();
        var activity = controller.get();
        assertEquals("30.0 MB / 100.0 MB", activity.storageIndicatorValueIndicator.getText().toString());

        View limit = activity.findViewById(R.id.enable_storage_limit);
        // The first click hides the indicator holder; the second click, after idling, shows it
        // again so the limit can be edited.
        limit.performClick();
        assertEquals(View.GONE, activity.storageIndicatorHolder.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        limit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.storageIndicatorHolder.performClick();
        // The seek bar is the second child of the dialog's custom view.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 10 MiB + 10 steps of 1 MiB
        ((SeekBar) ((ViewGroup) dialog.getCustomView()).getChildAt(1)).setProgress(10);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20.0 MB / 20.0 MB", activity.storageIndicatorValueIndicator.getText().toString());

        controller.pause().stop().destroy();
        // The pruning checks that follow rely on the picture sync having been requested exactly
        // once.
        await(() -> ShadowContentResolver.getStatus(account, activity.getString(R.string.picture_authority), true).syncRequests == 1);
        assertFalse(new File(repository.getFolder(), "0.jpg").exists());
        // Two 10 MiB files remain: 20 * 1024 * 1024 = 20,971,520 bytes.
        assertEquals(20 * 1024 * 1024, repository.getRepoSize());
    }
}
