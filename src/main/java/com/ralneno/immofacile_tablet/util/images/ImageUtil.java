/*
 * Loads images as Bitmaps from local or network URIs, optionally shrunk so width times height
 * stays within a pixel budget. getPicture picks the path by URL scheme: local URIs are measured
 * through the content resolver and loaded with Picasso, network ones are downloaded to a temp
 * file, measured, then decoded directly or through Picasso. The Async variants run the same work
 * on the RxJava io scheduler and report an IOException as an error. Picasso's memory cache is
 * never written to on any path, so each call decodes afresh.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.google.common.io.ByteStreams;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageUtil {

  public static Single<Bitmap> getPictureByWidthAsync(final Uri uri, final int width) {
    return Single.<Bitmap>create(emitter -> {
      try {
        // Integer.MAX_VALUE as target height with centerInside makes the width the only real
        // limit: a 2000x1000 image asked for width 500 comes back 500x250. NO_CACHE also skips the
        // cache lookup, so even an already cached copy is ignored.
        emitter.onSuccess(Picasso.with(MyApplication.getContext())
                .load(uri)
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .resize(width, Integer.MAX_VALUE)
                .centerInside()
                .get());
      } catch (IOException e) {
        emitter.onError(e);
      }
    }).subscribeOn(Schedulers.io());
  }

    public static Single<Bitmap> getPictureAsync(final Uri uri, final int maxPixel) {
        return Single.<Bitmap>create(emitter -> {
            try {
                emitter.onSuccess(getPicture(uri, maxPixel));
            } catch (IOException e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Bitmap getPicture(@NonNull Uri uri, @IntRange(from = 0) int maxPixel) throws IOException {
        // isNetworkUrl is true for http and https strings; anything else, such as content or file
        // URIs, goes through the content resolver.
        if (URLUtil.isNetworkUrl(uri.toString())) return getNetworkPicture(uri.toString(), maxPixel);
        else return getLocalPicture(uri, maxPixel);
    }

    private static Bitmap getLocalPicture(Uri uri, int maxPixel) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read, to get the size; this stream is closed before Picasso opens the
        // URI again itself.
        try (InputStream input = MyApplication.getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }

        int pixelCount = options.outWidth * options.outHeight;
        RequestCreator creator = Picasso.with(MyApplication.getContext())
                .load(uri)
                .memoryPolicy(MemoryPolicy.NO_STORE);

        // An image of exactly maxPixel pixels is left at its size here, and any image when maxPixel
        // is 0.
        if (maxPixel > 0 && pixelCount > maxPixel) {
            // Taking the square root keeps the aspect ratio: 8,000,000 pixels against a budget of
            // 2,000,000 give scale 0.5 on each side, a quarter of the area.
            float scale = (float) Math.sqrt((double) maxPixel / (double) pixelCount);
            creator = creator.resize((int) (options.outWidth * scale), (int) (options.outHeight * scale));
        }

        return creator.get();
    }

    private static Bitmap getNetworkPicture(String uri, int maxPixel) throws IOException {

        // The body is saved to disk first so its header can be measured and the image read a
        // second time at a chosen size.
        File tmp = File.createTempFile("get_picture", null);

        OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tmp));

        Response response = FirebasePerfOkHttpClient.execute(RetrofitAPI
                .getOkHttpClient(null)
                .newCall(new Request.Builder().get().url(uri).build()));
        ResponseBody responseBody = response.body();

        // The whole body is copied, even for an error status, before the status is checked below.
        ByteStreams.copy(responseBody.byteStream(), outputStream);

        responseBody.close();
        outputStream.close();

        // A non-2xx status fails as a network error, as in RetrofitAPI.downloadSync.
        if (!response.isSuccessful()) {
            tmp.delete();
            throw new IOException("HTTP " + response.code());
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(tmp.toString(), options);

        int pixelCount = options.outWidth * options.outHeight;

        Bitmap bitmap;
        // Only strictly fewer pixels than maxPixel, or a maxPixel of 0, skip Picasso; exactly
        // maxPixel goes through resize at scale 1.
        if (maxPixel == 0 || pixelCount < maxPixel) bitmap = BitmapFactory.decodeFile(tmp.toString());
        else {

            float scale = (float) Math.sqrt((double) maxPixel / (double) pixelCount);
            bitmap = Picasso.with(MyApplication.getContext())
                    .load(tmp)
                    .resize((int) (options.outWidth * scale), (int) (options.outHeight * scale))
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .get();
        }

        // The temp file is removed once the bitmap is in memory, whichever decode branch produced
        // it.
        tmp.delete();

        return bitmap;
    }
}
