package com.ralneno.immofacile_tablet.database.pdf;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PdfDBHelperTest {

    @Test
    public void selectsTheOwnersDocumentsToSyncAndClearsThoseNoLongerListed() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "4.pdf");
        assertTrue(file.createNewFile());
        PdfEntity listed = save(1, SignatureState.TO_SIGN, "anne", null);
        save(2, SignatureState.TO_SIGN, "anne", null);
        save(3, SignatureState.SIGNED, "anne", Uri.fromFile(new File(file.getParent(), "gone.pdf")));
        PdfEntity signedHere = save(4, SignatureState.SIGNED_WAIT, "anne", Uri.fromFile(file));
        save(5, SignatureState.TO_SIGN, "bob", null);
        PdfDBHelper helper = PdfDBHelper.getInstance("anne");

        helper.clearNotToSign(new ArrayList<>(Arrays.asList(listed)));
        assertNull(new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(2L)).querySingle());
        assertNotNull(new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(5L)).querySingle());

        assertEquals("[1, 3]", ids(helper.getPdfToDownload()));
        assertEquals("[4]", ids(helper.getPdfToUpload()));
        signedHere.setState(SignatureState.SIGNED);
        signedHere.update();
        assertEquals("[]", ids(helper.getPdfToUpload()));
        assertEquals(Uri.fromFile(file), new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(4L)).querySingle().getUriLocal());
    }

    /** A document as the server lists it, saved for its owner. */
    private static PdfEntity save(long id, SignatureState state, String owner, Uri uriLocal) throws IOException {
        PdfEntity entity = new ObjectMapper().readValue("{\"id\":" + id + ",\"name\":\"doc\",\"state\":\"" + state + "\",\"extra\":1}", PdfEntity.class);
        entity.setOwner(owner);
        entity.setUriLocal(uriLocal);
        entity.save();
        return entity;
    }

    private static String ids(List<PdfEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (PdfEntity entity : list) {
            ids.add(entity.getId());
        }
        return ids.toString();
    }
}
