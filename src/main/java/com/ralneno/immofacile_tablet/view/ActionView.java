/*
 * A collapsible card that shows one action's title, name, reference and date and lets the user
 * edit its description. setData fills the views from an ActionViewModel and keeps the model. The
 * save button then pushes the action's notification and the current description text onto a
 * PublishProcessor, which callers reach as an Observable through onUpdate(). setData must have run
 * before save is pressed, because onSave reads the kept model.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.viewmodel.ActionViewModel;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class ActionView extends FrameLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ref)
    TextView reference;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.section)
    View section;
    @BindView(R.id.description)
    EditText description;

    /**
     * Created in init before the layout is bound, so onUpdate() can be subscribed to right after
     * construction. Being a PublishProcessor, it gives a subscriber only the saves made after it
     * subscribed.
     */
    private PublishProcessor<UpdateAction> onUpdate;
    private ActionViewModel data;


    public ActionView(Context context) {
        super(context);
        init();
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this. It inflates view_action into this FrameLayout
     * (attachToRoot true) and binds the annotated fields and click handlers.
     */
    private void init() {
        onUpdate = PublishProcessor.create();
        LayoutInflater.from(getContext()).inflate(R.layout.view_action, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.group)
    public void onClick() {
        // The group header toggles the details section. VISIBLE becomes GONE, and any other state
        // (GONE or INVISIBLE) becomes VISIBLE.
        section.setVisibility(section.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @OnClick(R.id.erase)
    public void onErase() {
        // Clears the text field only; nothing is emitted until save is pressed.
        description.setText(null);
    }

    @OnClick(R.id.save)
    public void onSave() {
        // Sends the edited text, not the model's original description, paired with the action from
        // the last setData.
        onUpdate.onNext(new UpdateAction(data.getAction(), description.getText().toString()));
    }

    public void setData(ActionViewModel data) {
        title.setText(data.title());
        name.setText(data.name());
        reference.setText(data.ref());
        date.setText(data.date());
        description.setText(data.description());
        // Stored after the views are filled so onSave can read the action later.
        this.data = data;
    }

    public Observable<UpdateAction> onUpdate() {
        return onUpdate.toObservable();
    }

    /**
     * Immutable payload for onUpdate: the notification being updated and the new description text.
     */
    public static class UpdateAction {
        public final ActionNotification notification;
        public final String text;

        public UpdateAction(ActionNotification notification, String text) {
            this.notification = notification;
            this.text = text;
        }
    }
}
