/*
 * Maps a byte size onto a SeekBar whose positions are whole MiB steps counted from min, shows the
 * current size with Divers.formatOctet and publishes every position change. min and max live in
 * fields, while the step count lives in the bar. setMax and setMin recompute the bar's range, and
 * setMin keeps the chosen size where it still fits.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.util.Divers;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

/**
 * Picks a size in bytes between a min and a max, by steps of 1 MiB, with the size written above.
 */
public class StorageSelectorView extends LinearLayout {

    private static final long STEP = 1024 * 1024L;

    private final TextView value;
    private final SeekBar seekBar;

    private long min;
    private long max;

    private PublishProcessor<Long> progress = PublishProcessor.create();

    public StorageSelectorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        seekBar = new SeekBar(context);
        addView(value);
        addView(seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
                // fromUser is not checked, so changes made through setProgress or setMin are
                // published too.
                value.setText(Divers.formatOctet(getProgress(), 1));
                progress.onNext(getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setMax(long max) {
        this.max = max;
        // The step count is truncated: with min 0 and max 10.5 MiB the bar has 10 steps, so the
        // highest reachable size is 10 MiB.
        seekBar.setMax((int) ((max - min) / STEP));
    }

    public void setMin(long min) {
        // Read before min changes, because getProgress adds the old min. For min 0 at 5 MiB,
        // setMin(2 MiB) keeps 5 MiB, which is now 3 steps from the new min.
        long current = getProgress();
        this.min = min;
        setMax(max);
        setProgress(current);
    }

    public long getProgress() {
        return min + seekBar.getProgress() * STEP;
    }

    /**
     * Kept within min and max.
     */
    public void setProgress(long size) {
        // Clamps the size into min..max first, then truncates down to a whole step; a size below
        // min lands on step 0.
        seekBar.setProgress((int) ((Math.min(Math.max(size, min), max) - min) / STEP));
        // The text is set here as well because the listener does not run when the step stays the
        // same.
        value.setText(Divers.formatOctet(getProgress(), 1));
    }

    /**
     * Each size the bar moves to.
     */
    public Observable<Long> onProgress() {
        return progress.toObservable();
    }
}
