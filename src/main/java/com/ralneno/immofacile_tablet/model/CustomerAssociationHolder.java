package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;

/**
 * A customer linked to the one shown: one of its associated contacts (CHILD) or one it is
 * attached to (PARENT).
 */
public class CustomerAssociationHolder {

    public enum Type {
        CHILD, PARENT
    }

    private final Type type;
    private final Customer customer;

    public CustomerAssociationHolder(Type type, Customer customer) {
        this.type = type;
        this.customer = customer;
    }

    public Type getType() {
        return type;
    }

    public Customer getCustomer() {
        return customer;
    }
}
