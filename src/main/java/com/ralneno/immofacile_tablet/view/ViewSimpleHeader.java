/*
 * Styles a TextView as a section header, with the same row_padding on all four sides and a bold
 * face.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;

/**
 * Bold title row above a list section.
 */
public class ViewSimpleHeader extends TextView {

    public ViewSimpleHeader(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
