/*
 * Re-encodes an image file as WebP: the file is measured, loaded through Picasso and shrunk to fit
 * maxPixel, its raw pixels are copied out, and the native libwebp encoder writes the result to a
 * new temp file. The Builder fixes the pixel budget and quality once. generatePicture wraps the
 * blocking generatePictureSync in an Observable that emits one file and completes, running on
 * whatever thread subscribes.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import com.google.common.io.Files;
import com.google.webp.libwebp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class WebpEncoder {

  private Context context;


  private int maxPixel;
  private float quality;


  private WebpEncoder(Builder builder) {
    context = builder.context;

    maxPixel = builder.maxPixel;
    quality = builder.quality;
  }


  public Observable<File> generatePicture(File file) {
    return Observable.<File>create(emitter -> {
      try {
        emitter.onNext(generatePictureSync(file));
        emitter.onComplete();
      } catch (IOException e) {
        emitter.onError(e);
      }
    });
  }

  public File generatePictureSync(File file) throws IOException {

    // Read the bounds of the original image
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getPath(), options);

    RequestCreator creator = Picasso.with(context)
            .load(file)
            .memoryPolicy(MemoryPolicy.NO_STORE);

    int pixelCount = options.outWidth * options.outHeight;

    if (pixelCount > maxPixel) {
      float scale = (float) Math.sqrt((double) maxPixel / (double) pixelCount);
      // Example: 6,000,000 pixels against the 3,000,000 default give a scale of about 0.707 per
      // side, so 3000x2000 becomes 2121x1414.
      creator.resize((int) (options.outWidth * scale), (int) (options.outHeight * scale));
    }

    Bitmap pic = creator.get();

    int width = pic.getWidth();
    int height = pic.getHeight();

    // Size your array for 4 bytes ARGB (RGB-A) of each pixel
    ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
    // The 4 bytes per pixel and the 4*width row stride given to WebPEncodeRGBA match a bitmap
    // stored with 4 bytes per pixel, such as ARGB_8888.
    pic.copyPixelsToBuffer(buffer);

    byte[] data = buffer.array();
    byte[] encodedData = libwebp.WebPEncodeRGBA(data, width, height, 4 * width, quality);

    // With a null suffix the file ends in .tmp; the source file is left untouched and the new file
    // belongs to the caller.
    File webpFile = File.createTempFile("img_", null);
    Files.write(encodedData, webpFile);

    return webpFile;
  }

  static {
    // Loads the native webp library when the class is first initialised, before any encode call
    // can run.
    System.loadLibrary("webp");
  }


  public static final class Builder {
    private Context context;

    // Set default values
    private int maxPixel = 3000000;
    /**
     * Quality runs from 0 to 100 and is passed straight to WebPEncodeRGBA.
     */
    private float quality = 90;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder maxPixel(@IntRange(from = 0) int maxPixel) {
      this.maxPixel = maxPixel;
      return this;
    }

    public Builder quality(@FloatRange(from = 0, to = 100) float quality) {
      this.quality = quality;
      return this;
    }

    public WebpEncoder build() {
      return new WebpEncoder(this);
    }
  }
}
