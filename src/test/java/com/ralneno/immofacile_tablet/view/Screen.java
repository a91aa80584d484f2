/*
 * A test builds a view on the Activity from open and passes it through show before using tap or
 * text on it. Both show and tap drain the main looper, so posted work has run before the test
 * asserts.
 */
package com.ralneno.immofacile_tablet.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shows views and list rows as the app does and taps them; reads models as the server sends them. */
public final class Screen {
    public static Activity open() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The cast fails unless the view was built on an Activity context, such as the one open
     * returns.
     */
    public static <V extends View> V show(V view) {
        ((Activity) view.getContext()).setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Idling lets ButterKnife's debounced clicks enable again. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <VH extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<VH> adapter, int position) {
        // The holder gets the row's own view type and a FrameLayout parent that is never attached,
        // then is bound as RecyclerView would.
        VH holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static <T> T json(String json, Class<T> type) throws IOException {
        // Every single quote becomes a double quote, so tests write {'id':1}; apostrophes inside
        // values turn too.
        return new ObjectMapper().readValue(json.replace('\'', '"'), type);
    }
}
