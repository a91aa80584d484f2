/*
 * A padded, selectable text row for a Compromise: the reference alone while unsigned, otherwise
 * the reference and the signing date, in the device's date format, put into the compromise_signed
 * string.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;

/**
 * A row showing a compromise's product reference and, once signed, its date.
 */
public class CompromiseView extends TextView {

    public CompromiseView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(android.R.drawable.list_selector_background);
    }

    public void setCompromise(Compromise compromise) {
        // A null signing date counts as not yet signed.
        setText(compromise.getSignedAt() == null ? compromise.getReference()
                : getContext().getString(R.string.compromise_signed, compromise.getReference(),
                DateFormat.getDateFormat(getContext()).format(compromise.getSignedAt())));
    }
}
