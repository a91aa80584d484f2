/*
 * A padded CheckedTextView row whose check mark is the platform radio button, shown checked or
 * unchecked as its checked state is set.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.widget.CheckedTextView;

import com.ralneno.immofacile_tablet.R;

/**
 * A single-choice row: its text and a radio mark.
 */
public class ListItemView extends CheckedTextView {

    public ListItemView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        setCheckMarkDrawable(android.R.drawable.btn_radio);
    }
}
