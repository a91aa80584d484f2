/*
 * Holds one bal row: owner and modification time, an addressId and remoteId, names, phone, email
 * and comment, and fields such as price, surface, room and bedroom counts, status and the project
 * and informateur flags.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A row of bal.
 */
public class BAL extends BaseModel {
    private long id;
    private String owner;
    private Date lastModified;
    private Long addressId;
    private Long remoteId;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String comment;
    private String contactType;
    private String dateRelance;
    private Float price;
    private String surface;
    private Integer roomCount;
    private String productType;
    private Integer bedroomCount;
    private String etage;
    private String porte;
    private String status;
    private Boolean project;
    private Boolean informateur;
    private String pictureAddress;
}
