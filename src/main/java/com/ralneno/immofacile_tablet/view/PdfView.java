/*
 * Inflates the view_pdf layout into a vertical row and fills its three text views from a
 * PdfViewModel: title, customer and state, the state text being built with a Context.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.PdfViewModel;

/**
 * A document: its name, its customer and where its signature stands.
 */
public class PdfView extends LinearLayout {

    private final TextView title;
    private final TextView customer;
    private final TextView state;

    public PdfView(Context context) {
        this(context, null);
    }

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pdf, this, true);
        title = findViewById(R.id.title);
        // The customer goes into the layout's sub_title view and the signature state into its date
        // view.
        customer = findViewById(R.id.sub_title);
        state = findViewById(R.id.date);
    }

    public void setData(PdfViewModel data) {
        title.setText(data.title());
        customer.setText(data.customer());
        state.setText(data.state(getContext()));
    }
}
