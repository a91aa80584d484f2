/*
 * Row model for standalone_notification, holding an id, a nullable validity, a when date, owner,
 * type and data strings, and a nullable notifId.
 */
package com.ralneno.immofacile_tablet.database.notification.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A row of standalone_notification.
 */
public class StandaloneNotification extends BaseModel {
    private long id;
    private Long validity;
    private Date when;
    private String owner;
    private String type;
    private String data;
    private Integer notifId;
}
