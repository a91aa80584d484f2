package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * Blank band between groups of a list.
 */
public class SpacingView extends View {

    public SpacingView(Context context) {
        super(context);
    }

    /**
     * A full-width band as high as the given dimension.
     */
    public static View createHorizontalSpacing(Context context, @DimenRes int height) {
        View view = new SpacingView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(height)));
        return view;
    }
}
