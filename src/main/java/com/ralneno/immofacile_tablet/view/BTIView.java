/*
 * Inflates a label, a text field, a choice list and a date button into this layout and binds them
 * by id. Tapping the date button opens a date picker preset to today; the picked day is written
 * into the text field in the device's short date format, replacing what was typed.
 */
package com.ralneno.immofacile_tablet.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;

import java.util.Calendar;

/**
 * A labelled form field: text, choice list and a date button that writes the picked date into the
 * text.
 */
public class BTIView extends LinearLayout {

    @BindView(R.id.lbl_tv)
    TextView mNom;
    @BindView(R.id.edit_et)
    EditText mEdit;
    @BindView(R.id.list_sp)
    Spinner mSpinner;
    @BindView(R.id.btn_date)
    ImageButton mDate;

    public BTIView(Context context) {
        super(context);
        init();
    }

    public BTIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bti, this, true);
        // Binding must follow inflation, since the bound views exist only once the layout is added
        // to this view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_date)
    public void onSelectDate() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            // The picker's month is zero-based like Calendar's, so it is set unchanged; hours and
            // minutes stay those of the moment the dialog opened.
            calendar.set(year, month, day);
            mEdit.setText(DateFormat.getDateFormat(getContext()).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
