/*
 * Row model for draft_product, holding an id, the text field bien, a draft type, an owner, two
 * dates, two nullable Boolean flags and a nullable remote id.
 */
package com.ralneno.immofacile_tablet.database.draft.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A row of draft_product.
 */
public class ProductDraft extends BaseModel {
    private long id;
    private String bien;
    private String draftType;
    private String owner;
    private Date lastUpdate;
    private Date sentDate;
    private Boolean sentWithImageError;
    private Boolean sentWithLotError;
    private Long remoteId;
}
