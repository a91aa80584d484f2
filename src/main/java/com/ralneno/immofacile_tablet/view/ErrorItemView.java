/*
 * A padded list row in the error text color that shows an error's localized message inside the
 * error_item string, or the error_unknown string when the error carries no message.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;

/**
 * A list row telling why a search failed.
 */
public class ErrorItemView extends TextView {

    public ErrorItemView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        setPadding(padding, padding, padding, padding);
        // No selector background is set here, so unlike the other rows this one shows no press
        // highlight.
        setTextColor(ContextCompat.getColor(context, R.color.error_text));
    }

    public void setError(Throwable error) {
        String message = error.getLocalizedMessage();
        setText(message != null ? getContext().getString(R.string.error_item, message)
                : getContext().getString(R.string.error_unknown));
    }
}
