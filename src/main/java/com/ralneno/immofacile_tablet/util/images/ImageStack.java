/*
 * Keeps a bounded buffer of decoded images fed from a queue of URIs, handing each decode to a
 * StackProcessor and collecting its results. Whenever a URI is added, a result is popped, or a
 * decode succeeds or fails, checkToResize starts new decodes until ready plus in-flight images
 * reach maxBuffCount. Both queues are stacks, so the most recently added URI is decoded first and
 * the most recently decoded image is popped first. The listener hears about each finished or
 * failed decode after the buffer has been topped up again.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

public class ImageStack<T> {

  private StackProcessor<T> processor;

  private int maxBuffCount = 1;
  private int maxPixel = 0;

  private Stack<Uri> pending = new Stack<>();
  private Stack<BitmapHolder<T>> stack = new Stack<>();

  private Listener listener;

  public ImageStack(StackProcessor<T> processor) {

    this.processor = processor;
    processor.setListener(new StackProcessor.Listener<T>() {
      @Override
      public void onSuccess(Uri uri, T bitmap) {
        stack.add(new BitmapHolder<>(uri, bitmap));

        // Refilling happens before the outer listener is told, so a listener that reacts by
        // popping finds new decodes already started.
        checkToResize();

        if (listener != null) listener.onBitmapReady(ImageStack.this);
      }

      @Override
      public void onFailed(Uri uri) {
        checkToResize();

        if (listener != null) listener.onBitmapFailed(uri);
      }
    });

  }

  private void checkToResize() {
    // Example: with maxBuffCount 3, one image ready and one decoding give 2 < 3, so exactly one
    // more URI is taken; an empty pending stack ends the loop early.
    while (stack.size() + processor.processCount() < maxBuffCount && !pending.isEmpty()) {
      Uri uri = pending.pop();

      if (maxPixel == 0) {
        justDecode(uri);
      } else {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read here, filling outWidth and outHeight without allocating pixels;
        // the URI's path is opened as a file.
        BitmapFactory.decodeFile(uri.getPath(), options);

        int pixelCount = options.outWidth * options.outHeight;

        if (pixelCount <= maxPixel) {
          justDecode(uri);
        } else {
          // Scale both sides so that the pixel count fits in maxPixel
          float scale = (float) Math.sqrt((double) maxPixel / (double) pixelCount);

          // If maxPixel is 3,000,000 and the file is 4000x3000 (12,000,000 pixels), scale is
          // sqrt(0.25) = 0.5, so it is decoded at 2000x1500.
          processor.decode(uri, (int) (options.outWidth * scale), (int) (options.outHeight * scale));
        }
      }
    }
  }

  private void justDecode(Uri uri) {
    processor.decode(uri);
  }

  public void clear() {
    processor.cancel();

    stack.clear();
    pending.clear();
  }

  public boolean bitmapAvailable() {
    return !stack.empty();
  }

  public int bitmapAvailableCount() {
    return stack.size();
  }

  public boolean bitmapInProcess() {
    return processor.processCount() > 0;
  }

  public int pendingUriCount() {
    return pending.size();
  }

  public int pendingCount() {
    // Counts every URI not yet taken by pop, whether queued, decoding or decoded.
    return pending.size() + stack.size() + processor.processCount();
  }

  public ArrayList<Uri> getAll() {
    // The list holds queued URIs first, then those the processor holds, then decoded ones; each
    // stack iterates from oldest to newest.
    ArrayList<Uri> list = new ArrayList<>(pendingCount());

    list.addAll(pending);
    list.addAll(processor.getAll());

    for (BitmapHolder<T> holder : stack) list.add(holder.uri);

    return list;
  }


  public BitmapHolder<T> pop() {
    // Throws EmptyStackException when nothing is ready, so callers check bitmapAvailable first;
    // removing one frees a buffer slot that checkToResize refills.
    BitmapHolder<T> holder = stack.pop();

    checkToResize();

    return holder;
  }

  public boolean add(Uri uri) {
    boolean added = pending.add(uri);
    checkToResize();
    return added;
  }

  public boolean addAll(Collection<? extends Uri> c) {
    boolean added = pending.addAll(c);
    checkToResize();
    return added;
  }

  public int getMaxBuffCount() {
    return maxBuffCount;
  }

  public void setMaxBuffCount(int maxBuffCount) {
    // A new value takes effect only at the next add, pop or decode result.
    if (maxBuffCount > 0) this.maxBuffCount = maxBuffCount;
    else throw new IllegalArgumentException("Max buff count must be more than 0");
  }

  public int getMaxPixel() {
    return maxPixel;
  }

  public void setMaxPixel(int maxPixel) {
    // 0 means no limit: every image is decoded at its own size.
    this.maxPixel = maxPixel;
  }

  public Listener getListener() {
    return listener;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onBitmapReady(ImageStack imageStack);

    void onBitmapFailed(Uri uri);
  }
  
  public static class BitmapHolder<L> {
    public Uri uri;
    public L image;

    public BitmapHolder(Uri uri, L image) {
      this.uri = uri;
      this.image = image;
    }
  }
}
