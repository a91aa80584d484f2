/*
 * Gives every drawer row the same minimum height, vertical centring, side padding and text
 * appearance; subclasses pass an extra start indent.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.ralneno.immofacile_tablet.R;

/**
 * A row of the navigation drawer: a title with its icons.
 */
abstract class MenuRowView extends AppCompatTextView {

    MenuRowView(Context context, int indent) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_padding);
        // The indent is added on the start side only. Top and bottom padding stay 0, so the
        // minimum height sets the row height.
        setPadding(padding + indent, 0, padding, 0);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.menu_row_height));
        setGravity(Gravity.CENTER_VERTICAL);
        // The gap between the icons and the title matches the side padding.
        setCompoundDrawablePadding(padding);
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body2);
    }
}
