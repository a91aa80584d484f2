package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;

import com.google.common.base.Strings;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;

/**
 * Texts of a customer row: its name and its type, named by the criteria values.
 */
public class LocalCustomerViewModel {
    private final CharSequence name;
    private final CharSequence type;

    public LocalCustomerViewModel(Context context, CriteriaValDBHelper criteriaValDBHelper, Customer customer) {
        name = name(context, customer);
        String label = customer.getTypeId() == null ? null : criteriaValDBHelper.getValueLabel(customer.getTypeId());
        type = Strings.nullToEmpty(label);
    }

    public static String name(Context context, Customer customer) {
        return context.getString(R.string.customer_name, Strings.nullToEmpty(customer.getFirstName()),
                Strings.nullToEmpty(customer.getLastName())).trim();
    }

    public CharSequence name() {
        return name;
    }

    /**
     * Empty when the customer has no known type.
     */
    public CharSequence type() {
        return type;
    }
}
