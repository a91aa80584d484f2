/*
 * Hosts a PdfAdapter in a real RecyclerView inside a bare activity, so view holders are bound and
 * laid out. Tapping a document must emit it, and the edit controls show only in edit mode, where
 * taps toggle selection. Removing a document, by item or by position, must also drop it from the
 * selection.
 */
package com.ralneno.immofacile_tablet.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfAdapterTest {

    private RecyclerView list;

    private View row(int position, int id) {
        // Only bound holders have a view; a position not laid out gives a null holder and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(int position, int id) {
        row(position, id).performClick();
        // Lets the work posted by the click finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PdfEntity pdf(long id) throws Exception {
        return new ObjectMapper().readValue("{\"id\":" + id + "}", PdfEntity.class);
    }

    @Test
    public void editModeTogglesSelectionAndRemovalDropsIt() throws Exception {
        PdfEntity first = pdf(1);
        PdfEntity second = pdf(2);
        PdfAdapter adapter = new PdfAdapter();
        adapter.addAll(Arrays.asList(first, second, pdf(3)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lays out the list so holders exist for all three rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Subscribed before the first tap so the emitted document is captured.
        TestObserver<PdfEntity> opened = adapter.listenClicked().test();

        click(1, R.id.pdf_view);
        opened.assertValue(second);
        assertEquals(View.GONE, row(1, R.id.edit_container).getVisibility());

        adapter.setEditMode(true);
        shadowOf(Looper.getMainLooper()).idle();
        click(0, R.id.edit_container);
        click(1, R.id.edit_container);
        click(2, R.id.edit_container);
        // The second tap on row 2 clears it again, leaving only the first two selected.
        click(2, R.id.edit_container);
        assertEquals(Arrays.asList(first, second), adapter.getSelected());
        assertEquals(R.drawable.ic_check_box_black_24dp, shadowOf(((ImageView) row(1, R.id.select)).getDrawable()).getCreatedFromResId());

        adapter.remove(first);
        assertEquals(Collections.singletonList(second), adapter.getSelected());
        // After the first removal, position 0 holds the second document, so this empties the
        // selection and leaves one item.
        adapter.remove(0);
        assertEquals(Collections.emptyList(), adapter.getSelected());
        assertEquals(1, adapter.getItemCount());
    }
}
