/*
 * Builds in code a padded, selectable vertical row with the customer's name in bold above its
 * type, and fills both from a LocalCustomerViewModel.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;

/**
 * A customer row: name, then type when known.
 */
public class LocalCustomerView extends LinearLayout {
    private final TextView name;
    private final TextView type;

    public LocalCustomerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(android.R.drawable.list_selector_background);
        name = new TextView(context);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        addView(name);
        type = new TextView(context);
        addView(type);
    }

    public void setData(LocalCustomerViewModel data) {
        name.setText(data.name());
        type.setText(data.type());
        // An empty or null type hides the second line with GONE, so the row shrinks to the name
        // alone instead of keeping a blank gap.
        type.setVisibility(TextUtils.isEmpty(data.type()) ? GONE : VISIBLE);
    }
}
