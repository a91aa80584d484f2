package com.ralneno.immofacile_tablet.database.criteria_values;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * The search criteria values, shared by every owner.
 */
public class CriteriaValDBHelper {
    private static CriteriaValDBHelper defaultInstance;

    private CriteriaValDBHelper() {
    }

    public static synchronized CriteriaValDBHelper getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new CriteriaValDBHelper();
        }
        return defaultInstance;
    }

    /**
     * The label of a criteria value, or null when it is not known.
     */
    public String getValueLabel(long id) {
        CValue value = new Select().from(CValue.class).where(CValue_Table.id.is(id)).querySingle();
        return value == null ? null : value.getLabel();
    }
}
