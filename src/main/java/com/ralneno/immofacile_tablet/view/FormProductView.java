/*
 * Inflates a product entry with a title and subtitle and turns taps into Rx events: a tap on the
 * ground area emits on the select stream, a tap on the delete button on the delete stream. Both
 * emit RxUtil.NONE, as only the fact of the tap matters. The streams are PublishProcessors, so
 * only subscribers present at the tap receive it.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

/**
 * A product entry of a form: a tap on it selects it, its delete button asks for its removal.
 */
public class FormProductView extends FrameLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;

    private PublishProcessor<Object> onSelect = PublishProcessor.create();
    private PublishProcessor<Object> onDelete = PublishProcessor.create();

    public FormProductView(Context context) {
        super(context);
        init();
    }

    public FormProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_form_product, this, true);
        ButterKnife.bind(this);
    }

    public void setData(CharSequence title, CharSequence subTitle) {
        this.title.setText(title);
        this.subTitle.setText(subTitle);
    }

    @OnClick(R.id.ground)
    public void onSelect() {
        onSelect.onNext(RxUtil.NONE);
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        onDelete.onNext(RxUtil.NONE);
    }

    public Observable<Object> listenOnSelect() {
        // Callers get a plain Observable rather than the processor, so they can listen but not
        // push events.
        return onSelect.toObservable();
    }

    public Observable<Object> listenOnDelete() {
        return onDelete.toObservable();
    }
}
