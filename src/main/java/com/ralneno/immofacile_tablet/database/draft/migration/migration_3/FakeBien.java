package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.os.Parcel;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Reads a product as drafts stored it before version 3, a parcel of its fields in this order: id,
 * title, price, surface, room count, address, postal code, city, description.
 */
final class FakeBien {

    private FakeBien() {
    }

    static void toNode(ObjectNode node, Parcel parcel) {
        node.put("id", parcel.readLong());
        node.put("title", parcel.readString());
        node.put("price", parcel.readDouble());
        node.put("surface", parcel.readDouble());
        node.put("roomCount", parcel.readInt());
        node.put("address", parcel.readString());
        node.put("postalCode", parcel.readString());
        node.put("city", parcel.readString());
        node.put("description", parcel.readString());
    }
}
