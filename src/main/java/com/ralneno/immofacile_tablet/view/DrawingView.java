/*
 * Records touch strokes into one Path that is drawn both on screen and by toBitmap, with a
 * round-capped ink paint set up in the constructor. Touch is refused until
 * enableDrawableTouch(true); then each gesture starts a new point list, extends the path on moves
 * and on the lift, and emits the list through onDrawEnd when the finger lifts. reset clears the
 * path and the empty flag and redraws, leaving subscribers in place.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralneno.immofacile_tablet.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the strokes made by touch, once touch is enabled; the strokes stay until reset.
 */
public class DrawingView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A PublishSubject reaches only current subscribers, so strokes ended before a subscription
     * are not replayed.
     */
    private final PublishSubject<List<Point>> drawEnd = PublishSubject.create();

    /**
     * A new list replaces this one on each touch-down, so a list already emitted is not changed by
     * the next stroke.
     */
    private List<Point> points = new ArrayList<>();
    private boolean touchEnabled;
    private boolean empty = true;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.drawing_ink));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.drawing_stroke));
    }

    /**
     * While disabled, touches go through to the views beneath.
     */
    public void enableDrawableTouch(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Emits the points of each stroke, in view coordinates, when its gesture ends.
     */
    public Observable<List<Point>> onDrawEnd() {
        return drawEnd.hide();
    }

    public boolean isEmpty() {
        return empty;
    }

    public void reset() {
        path.reset();
        empty = true;
        invalidate();
    }

    /**
     * The strokes on a white background, the size of the view.
     */
    public Bitmap toBitmap() {
        // Uses the current layout size; before layout the size is 0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // Returning false leaves the touch to the views underneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points = new ArrayList<>();
                path.moveTo(x, y);
                // A touch-down alone marks the view as drawn on, even if the finger lifts without
                // moving.
                empty = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            // Other actions, such as a cancel or a second finger, are consumed but add no point
            // and emit nothing, so a cancelled stroke is never sent.
            default:
                return true;
        }
        // Points are truncated to whole pixels: an x of 12.7 becomes 12.
        points.add(new Point((int) x, (int) y));
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            drawEnd.onNext(points);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
