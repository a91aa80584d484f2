/*
 * Turns a PdfEntity into the texts of its row: the name, a customer line, and a signing-state
 * sentence that includes the signing date.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

import org.joda.time.format.DateTimeFormat;

/**
 * Texts of a PdfView; missing values show as empty.
 */
public class PdfViewModel {
    private final PdfEntity pdf;

    public PdfViewModel(PdfEntity pdf) {
        this.pdf = pdf;
    }

    public CharSequence title() {
        return text(pdf.getName());
    }

    /**
     * The customer's name, then their email when known.
     */
    public CharSequence customer() {
        String email = pdf.getCustomerEmail();
        // With a null name and a known email, the result starts with a space before the bracketed
        // email.
        return email == null ? text(pdf.getCustomerName()) : text(pdf.getCustomerName()) + " <" + email + ">";
    }

    public CharSequence state(Context context) {
        // getTime gives the signing instant in milliseconds for Joda. An unsigned document gets an
        // empty string, so the signed templates still format.
        String date = pdf.getSignedAt() == null ? "" : DateTimeFormat.shortDate().print(pdf.getSignedAt().getTime());
        switch (pdf.getState()) {
            case SIGNED_WAIT:
                return context.getString(R.string.pdf_signed_wait, date);
            case SIGNED:
                return context.getString(R.string.pdf_signed, date);
            // Every state other than the two signed ones reads as to sign and ignores the date. A
            // null state throws at the switch.
            default:
                return context.getString(R.string.pdf_to_sign);
        }
    }

    private static CharSequence text(String value) {
        return value == null ? "" : value;
    }
}
