/*
 * Stored and JSON-mapped record of a document an owner must sign. It holds the server's fields,
 * the Uri of the local copy, a signature state that starts at TO_SIGN, the signing date and the
 * owner. Jackson reads and writes the private fields directly, ignores unknown server properties,
 * and adds the signature image read from a per-owner file. Equality and hashing use only id, and
 * PdfDBHelper.clearNotToSign depends on this when it matches stored rows against the server list.
 */
package com.ralneno.immofacile_tablet.database.pdf.entity;

import android.net.Uri;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.io.Files;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * A document of an owner to sign, as the server lists it, with its local copy. Equal by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class PdfEntity extends BaseModel {
    private long id;
    private String name;
    private Uri url;
    private Uri uriLocal;
    private Long customerId;
    private String customerName;
    private String customerEmail;
    private Boolean acceptEmail;
    /**
     * Because it starts at TO_SIGN, an entity deserialized with no state counts as to-sign for
     * PdfDBHelper and satisfies the NOT NULL state column.
     */
    private SignatureState state = SignatureState.TO_SIGN;
    private Date signedAt;
    private String owner;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public SignatureState getState() {
        return state;
    }

    public Date getSignedAt() {
        return signedAt;
    }

    public void setSignedAt(Date signedAt) {
        this.signedAt = signedAt;
    }

    /**
     * Where the signature drawn on the tablet is kept.
     */
    @JsonIgnore
    public File getSignatureFile() {
        // For id 42 this is signature_42.png inside the folder Global.getPdfFolder returns for the
        // owner.
        return new File(Global.getPdfFolder(owner), "signature_" + id + ".png");
    }

    /**
     * The signature image, sent with the document (base64 in JSON); null before signing.
     */
    @JsonProperty("signature")
    public byte[] getSignature() throws IOException {
        File file = getSignatureFile();
        // Reads the whole file into memory. A missing file gives null, which Jackson writes as a
        // null signature, and read errors propagate as IOException.
        return file.exists() ? Files.toByteArray(file) : null;
    }

    public Uri getUrl() {
        return url;
    }

    public Uri getUriLocal() {
        return uriLocal;
    }

    public void setUriLocal(Uri uriLocal) {
        this.uriLocal = uriLocal;
    }

    public void setState(SignatureState state) {
        this.state = state;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        // Compares id alone, so a server copy whose other fields changed still matches the stored
        // row in contains checks.
        return o instanceof PdfEntity && ((PdfEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
