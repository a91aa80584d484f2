/*
 * Inflates a layout holding a TagFlowLayout and an add button, and fills the flow with one tag
 * view per string passed to setTags. Taps on the add button become events on listenOnAdd. Tags are
 * display only; nothing here reacts to them.
 */
package com.ralneno.immofacile_tablet.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.Collection;

/**
 * The criteria chosen for a filter, shown as tags, and a button asking to add one.
 */
public class SelectCriteriaView extends LinearLayout {

    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;

    private PublishProcessor<Object> onAdd = PublishProcessor.create();

    public SelectCriteriaView(Context context) {
        super(context);
        init();
    }

    public SelectCriteriaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_criteria, this, true);
        // Binding must follow the inflation so that tagFlow and the add click handler find their
        // views.
        ButterKnife.bind(this);
    }

    /**
     * Replaces the shown tags.
     */
    public void setTags(Collection<String> tags) {
        // Clears first so that repeated calls replace the tags; an empty collection leaves the
        // flow empty.
        tagFlow.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String tag : tags) {
            // Inflated against tagFlow without attaching, so the tag gets the flow's layout
            // params, then added explicitly.
            TextView view = (TextView) inflater.inflate(R.layout.view_tag, tagFlow, false);
            view.setText(tag);
            tagFlow.addView(view);
        }
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // The value carries nothing. Subscribers only learn that a tap happened, and only those
        // subscribed at that moment receive it.
        onAdd.onNext(RxUtil.NONE);
    }

    public Observable<Object> listenOnAdd() {
        return onAdd.toObservable();
    }
}
