/*
 * A padded, selectable text row that shows the name of the customer held by a
 * CustomerAssociationHolder, formatted by LocalCustomerViewModel.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;

/**
 * A row naming a linked customer.
 */
public class AssoView extends TextView {

    public AssoView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        // The platform list selector gives the row its pressed and focused highlight.
        setBackgroundResource(android.R.drawable.list_selector_background);
    }

    public void bind(CustomerAssociationHolder holder) {
        setText(LocalCustomerViewModel.name(getContext(), holder.getCustomer()));
    }
}
