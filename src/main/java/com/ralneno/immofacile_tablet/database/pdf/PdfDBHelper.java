package com.ralneno.immofacile_tablet.database.pdf;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents of one owner.
 */
public class PdfDBHelper {
    private static final Map<String, PdfDBHelper> instances = new HashMap<>();
    private final String owner;

    private PdfDBHelper(String owner) {
        this.owner = owner;
    }

    public static synchronized PdfDBHelper getInstance(String owner) {
        PdfDBHelper helper = instances.get(owner);
        if (helper == null) {
            helper = new PdfDBHelper(owner);
            instances.put(owner, helper);
        }
        return helper;
    }

    /**
     * Deletes the owner's documents still to sign that the server no longer lists.
     */
    public void clearNotToSign(ArrayList<PdfEntity> serverList) {
        for (PdfEntity entity : getPdf(SignatureState.TO_SIGN)) {
            if (!serverList.contains(entity)) {
                entity.delete();
            }
        }
    }

    /**
     * The owner's documents with no local file yet, or whose file is gone.
     */
    public List<PdfEntity> getPdfToDownload() {
        List<PdfEntity> list = new ArrayList<>();
        for (PdfEntity entity : new Select().from(PdfEntity.class).where(PdfEntity_Table.owner.is(owner)).queryList()) {
            Uri uriLocal = entity.getUriLocal();
            if (uriLocal == null || !new File(uriLocal.getPath()).exists()) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * The owner's documents signed here and not yet sent.
     */
    public List<PdfEntity> getPdfToUpload() {
        return getPdf(SignatureState.SIGNED_WAIT);
    }

    /**
     * The owner's documents still to sign.
     */
    public List<PdfEntity> getPdfToSign() {
        return getPdf(SignatureState.TO_SIGN);
    }

    private List<PdfEntity> getPdf(SignatureState state) {
        return new Select().from(PdfEntity.class)
                .where(PdfEntity_Table.owner.is(owner), PdfEntity_Table.state.is(state))
                .queryList();
    }
}
