/*
 * Bundles the database helpers of one owner. The constructor builds one instance of each
 * owner-bound helper, and the getters hand those out. The PDF helper is instead looked up through
 * PdfDBHelper.getInstance(owner) on each call. The criteria helper is the single shared instance,
 * the same for every factory.
 */
package com.ralneno.immofacile_tablet.database;

import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;

/**
 * The database helpers of one owner; criteria values are shared by all.
 */
public class DatabaseFactory {
    /**
     * Kept for the PDF helper lookup, which happens on each call rather than at construction.
     */
    private final String owner;
    private final ProspectDBHelper prospectDBHelper;
    private final NotificationDBHelper notificationDBHelper;
    private final DraftDBHelper draftDBHelper;
    private final ProductDBHelper productDBHelper;
    private final CustomerDBHelper customerDBHelper;

    public DatabaseFactory(String owner) {
        this.owner = owner;
        prospectDBHelper = new ProspectDBHelper(owner);
        notificationDBHelper = new NotificationDBHelper(owner);
        draftDBHelper = new DraftDBHelper(owner);
        productDBHelper = new ProductDBHelper(owner);
        customerDBHelper = new CustomerDBHelper(owner);
    }

    public ProspectDBHelper getProspectDBHelper() {
        return prospectDBHelper;
    }

    public NotificationDBHelper getNotificationDBHelper() {
        return notificationDBHelper;
    }

    public DraftDBHelper getDraftDBHelper() {
        return draftDBHelper;
    }

    public PdfDBHelper getPdfDBHelper() {
        return PdfDBHelper.getInstance(owner);
    }

    public ProductDBHelper getProductDBHelper() {
        return productDBHelper;
    }

    public CustomerDBHelper getCustomerDBHelper() {
        return customerDBHelper;
    }

    public CriteriaValDBHelper getCriteriaDBHelper() {
        // The same object for every owner, because criteria values are not stored per owner.
        return CriteriaValDBHelper.getDefaultInstance();
    }
}
