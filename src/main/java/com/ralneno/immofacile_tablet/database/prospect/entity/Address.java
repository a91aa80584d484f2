/*
 * Holds one prospected address row: its owner, last modification time, a remote id, numero, name,
 * postal code, city, a street id, a bal code and a picture reference. Each field has a plain
 * getter and setter. Address_Table declares one column per field, in the same order as the fields
 * here.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A prospected address of an owner, with its letter boxes (bal) in the bal table.
 */
public class Address extends BaseModel {
    /**
     * Local row id, matching the address table's autoincrementing primary key; as a primitive long
     * it reads 0 until something sets it.
     */
    private long id;
    private String owner;
    /**
     * Goes to the last_modified column, which is declared INTEGER.
     */
    private Date lastModified;
    /**
     * A boxed Long, so it can stay null, unlike the primitive local id.
     */
    private Long remoteId;
    private String numero;
    private String name;
    private String postalCode;
    private String city;
    private Long streetId;
    private String balCode;
    private String picture;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getStreetId() {
        return streetId;
    }

    public void setStreetId(Long streetId) {
        this.streetId = streetId;
    }

    public String getBalCode() {
        return balCode;
    }

    public void setBalCode(String balCode) {
        this.balCode = balCode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
