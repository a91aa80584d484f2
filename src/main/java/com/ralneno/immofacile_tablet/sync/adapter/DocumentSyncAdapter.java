/*
 * Runs one PDF sync pass for an account. It fetches the server's document list, stores entries
 * missing from the local database, downloads the files the helper lists as needing download, then
 * uploads pending signatures. Each phase reports its own request errors and moves on, so a failed
 * listing still lets uploads run. Successful downloads and uploads are collected for notifications
 * when the sync extras ask for them. An AllPdfUpdatedEvent is posted at the end.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.DocumentAPI;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Response;

public class DocumentSyncAdapter extends AbstractThreadedSyncAdapter {
    public DocumentSyncAdapter(Context context, boolean autoInitialize) {
        // The third argument allows the framework to run syncs for several accounts in parallel.
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start pdfs syncing, " + new AccountHelper().getInfo(account.name));
        PdfDBHelper helper = PdfDBHelper.getInstance(account.name);
        DocumentAPI api = RetrofitAPI.get().withOwner(account.name).getDocumentApi();
        List<PdfEntity> notificationDownloadedList = new ArrayList<>();
        List<PdfEntity> notificationUploadedList = new ArrayList<>();
        try {
            Response<ArrayList<PdfEntity>> response = api.documentsSync().execute();

            if (response.isSuccessful()) {
                ArrayList<PdfEntity> documents = response.body();
                helper.clearNotToSign(documents);

                for (PdfEntity entity : documents) {
                    // Local rows are matched by id and left as they are. Only documents missing
                    // locally are saved, stamped with the account name as owner.
                    PdfEntity pdfEntity = new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(entity.getId())).querySingle();
                    if (pdfEntity == null) {
                        entity.setOwner(account.name);
                        entity.save();
                    }
                }

                for (PdfEntity pdf : helper.getPdfToDownload()) {
                    try {
                        download(RetrofitAPI.getOkHttpClient(account.name), pdf);
                        notificationDownloadedList.add(pdf);
                    } catch (IOException e) {
                        Error.reportRequest(e);
                    }
                }
            }
        } catch (IOException e) {
            Error.reportRequest(e);
        }

        for (PdfEntity pdf : helper.getPdfToUpload()) {
            try {
                // retry(1L) resubscribes once after an error, giving each document at most two
                // attempts. A response that is not successful is not retried and leaves the state
                // unchanged.
                Response<Void> response = api.sendSignature(pdf).retry(1L).blockingGet();
                if (response.isSuccessful()) {
                    pdf.setState(SignatureState.SIGNED);
                    pdf.update();
                    notificationUploadedList.add(pdf);
                }
                Crashlytics.log(Log.INFO, "sync", "pdf " + pdf.getId() + " uploaded");
            } catch (Exception e) {
                Error.reportRequest(e);
            }
        }

        if (SyncRequest.shouldNotify(extras)) {
            Notifier notifier = Notifier.getInstance(account.name);
            if (!notificationDownloadedList.isEmpty())
                notifier.notifyDocumentDownloaded(notificationDownloadedList);
            if (!notificationUploadedList.isEmpty())
                notifier.notifyDocumentUploaded(notificationUploadedList);
        }
        // Also posted after failed requests, since those are caught above.
        EventBus.getDefault().post(new AllPdfUpdatedEvent());
        Crashlytics.log(Log.INFO, "sync", "Pdfs synced");
    }

    private void download(OkHttpClient okHttpClient, PdfEntity pdf) throws IOException {
        Request request = new Request.Builder()
                .url(pdf.getUrl().toString())
                .build();
        okhttp3.Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        // A non-2xx status closes the response and becomes an IOException such as "HTTP 404",
        // which onPerformSync reports per file.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }

        // The name is the decimal hashCode of the URL and can be negative, e.g. "-1234567.pdf". A
        // repeated URL maps to the same file, which is overwritten.
        File file = new File(Global.getPdfFolder(pdf.getOwner()), Integer.toString(pdf.getUrl().hashCode()) + ".pdf");
        // try-with-resources closes both the file sink and the response source, which releases the
        // response.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file)); BufferedSource source = response.body().source()) {
            sink.writeAll(source);
        }

        // The local URI is set only after the whole body is written, so a failed write leaves the
        // entity's stored URI as it was.
        pdf.setUriLocal(Uri.fromFile(file));
        pdf.save();

        Crashlytics.log(Log.INFO, "sync", "pdf " + pdf.getId() + " downloaded");
    }
}
