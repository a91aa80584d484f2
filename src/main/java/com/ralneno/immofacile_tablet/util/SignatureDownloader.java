/*
 * Downloads PDFs into a given folder, running at most maxConcurrent transfers at once. add and
 * addAll queue entities and call checkToUpload, which moves queued entries into running downloads.
 * Each completion, success or failure, lowers the running count and calls checkToUpload again, so
 * the queue drains as slots free up. The optional Listener hears about each saved or failed
 * entity.
 */
package com.ralneno.immofacile_tablet.util;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class SignatureDownloader {
    private OkHttpClient okHttpClient = new OkHttpClient();
    private ArrayList<PdfEntity> list = new ArrayList<>();
    private File directory;
    private Listener listener;
    /**
     * maxConcurrent caps the running downloads and defaults to 2; currentProcess counts downloads
     * started and not yet finished.
     */
    private int maxConcurrent = 2, currentProcess = 0;

    public SignatureDownloader(File folder) {
        directory = folder;
    }

    public boolean add(PdfEntity pdfObject) {
        boolean success = list.add(pdfObject);

        if (success) {
            checkToUpload();
        }

        return success;
    }

    public boolean addAll(Collection<? extends PdfEntity> collection) {
        boolean success = list.addAll(collection);

        // An empty collection makes addAll return false, so no download is started.
        if (success) {
            checkToUpload();
        }

        return success;
    }

    public int getRemainToUpload() {
        // Queued and running entities are counted together. For example, five added under the
        // default limit of 2 gives 5: 2 running and 3 queued.
        return list.size() + currentProcess;
    }

    /**
     * Both add methods and every completion callback enter here. The loop starts downloads until
     * the limit is reached or the queue is empty.
     */
    private synchronized void checkToUpload() {
        while (currentProcess < maxConcurrent && !list.isEmpty()) {
            PdfEntity next = list.get(0);
            list.remove(0);
            currentProcess++;
            saveFile(next).compose(RxUtil.applySingleSimpleSchedulers()).subscribe(pdfEntity -> {
                currentProcess--;
                if (listener != null) {
                    listener.onDownloaded(pdfEntity);
                }
                checkToUpload();
            }, throwable -> {
                currentProcess--;
                if (listener != null) {
                    // The error path has no result value, so the listener receives the entity that
                    // was taken from the queue.
                    listener.onFailded(next);
                }
                checkToUpload();
            });
        }
    }

    private Single<PdfEntity> saveFile(PdfEntity entity) {
        return Single.create(subscriber -> {
            Request request = new Request.Builder()
                    .url(entity.getUrl().toString())
                    .build();

            try {
                Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                // Only exactly 200 counts as success. Any other status, other 2xx codes included,
                // closes the response and fails with "File not found".
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Named by the decimal URL hashCode, so a repeated URL overwrites the same
                    // file in the folder.
                    File file = new File(directory, Integer.toString(entity.getUrl().hashCode()) + ".pdf");
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file)); BufferedSource source = response.body().source()) {
                        sink.writeAll(source);
                    }

                    entity.setUriLocal(Uri.fromFile(file));
                    entity.save();

                    subscriber.onSuccess(entity);
                } else {
                    response.close();
                    subscriber.onError(new IOException("File not found"));
                }
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public void setMaxConcurrent(int maxConcurrent) {
        // A raised limit starts more downloads only at the next add or completion, since nothing
        // calls checkToUpload here.
        this.maxConcurrent = maxConcurrent;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDownloaded(PdfEntity pdfObject);

        void onFailded(PdfEntity pdfObject);
    }
}
