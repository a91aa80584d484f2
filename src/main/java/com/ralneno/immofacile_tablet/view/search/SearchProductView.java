/*
 * A card view that inflates its layout, fills it from a Search record in setData and turns taps
 * into string messages. Taps on the root and on up to five action buttons all push strings into
 * one PublishProcessor. A subscription made in init catches the string "affiche_address" to toggle
 * the address line, and onSearch() hands every other string to outside subscribers. Action taps
 * read the Search stored by setData, so setData must run before the buttons can be tapped.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Action;
import com.ralneno.immofacile_tablet.model.Search;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;

public class SearchProductView extends FrameLayout {

    /**
     * Bound by the binding class to the child views with these ids once init inflates the layout.
     */
    @BindView(R.id.title) TextView tv;
    @BindView(R.id.infos) TextView infos;
    @BindView(R.id.suivi) TextView suivi;
    @BindView(R.id.address) TextView address;

    @BindView(R.id.imageSuggest) ImageView img;
    @BindView(R.id.imageAdmin) ImageView img2;

    @BindView(R.id.act1) ImageButton act1;
    @BindView(R.id.act2) ImageButton act2;
    @BindView(R.id.act3) ImageButton act3;
    @BindView(R.id.act4) ImageButton act4;
    @BindView(R.id.act5) ImageButton act5;
    @BindView(R.id.admin_actions) View actions;

    /**
     * Last record given to setData; the click handlers read its actions and URL.
     */
    private Search search;

    /**
     * Shared bus: the internal address toggle and every Observable from onSearch() read from it,
     * and only current subscribers receive an item, so nothing is replayed to late ones.
     */
    private PublishProcessor<String> onSearch = PublishProcessor.create();


    public SearchProductView(Context context) {
        super(context);
        init();
    }

    public SearchProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this; inflating into this view must come first because binding looks
     * up the ids among its children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_product, this);
        ButterKnife.bind(this);

        // An action whose URL is exactly "affiche_address" flips the address between VISIBLE and
        // GONE here, and onSearch() filters it out, so it never leaves the view.
        onSearch
                .filter(s -> s.equals("affiche_address"))
                .subscribe(s -> address.setVisibility(address.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    /**
     * Rebinds every text, the action panel and the type icon, so a view reused for a new record
     * shows no leftover visible state.
     */
    public void setData(Search data) {
        this.search = data;

        this.tv.setText(!TextUtils.isEmpty(data.getLaDescription()) ? data.getLaDescription() : getContext().getString(R.string.title_less));

        this.suivi.setText(getContext().getString(R.string.suivi_par, data.getSuivi()));

        // Reset on each bind so an address opened for one record starts hidden for the next; only
        // the "affiche_address" action shows it again.
        this.address.setVisibility(View.GONE);

        // Both null and "" count as absent, so the details line collapses instead of showing blank
        // space.
        if(data.getDetailBien() != null && !data.getDetailBien().equals("")) {
            infos.setText(data.getDetailBien());
            infos.setVisibility(View.VISIBLE);
        } else {
            infos.setVisibility(View.GONE);
        }

        setAction(data.getActions());

        // Type 1 also gets an address text, with a fallback string when the address is null or
        // empty; ids outside 1 to 4 leave the previous icon in place.
        switch(data.getTypeId()) {
            case 1:
                address.setText(data.getAdrBien() != null && !data.getAdrBien().equals("") ? data.getAdrBien() : getContext().getString(R.string.no_known));
                img.setImageResource(R.drawable.ic_business_black_24px);
                break;
            case 2:
                img.setImageResource(R.drawable.ic_contacts_black_24px);
                break;
            case 3:
                img.setImageResource(R.drawable.ic_work_black_24dp);
                break;
            case 4:
                img.setImageResource(R.drawable.ic_search_24dp);
                break;
        }
    }

    /**
     * Button k is shown only when the list holds at least k actions. A null list (mapped to -1), an
     * empty one or more than five actions hides the whole panel.
     */
    private void setAction(ArrayList<Action> actions) {
        switch (actions != null ? actions.size() : -1){
            case 0:
                this.actions.setVisibility(View.GONE);
                break;
            case 1:
                this.actions.setVisibility(View.VISIBLE);
                act1.setVisibility(View.VISIBLE);
                act2.setVisibility(View.GONE);
                act3.setVisibility(View.GONE);
                act4.setVisibility(View.GONE);
                act5.setVisibility(View.GONE);
                break;
            case 2:
                this.actions.setVisibility(View.VISIBLE);
                act1.setVisibility(View.VISIBLE);
                act2.setVisibility(View.VISIBLE);
                act3.setVisibility(View.GONE);
                act4.setVisibility(View.GONE);
                act5.setVisibility(View.GONE);
                break;
            case 3:
                this.actions.setVisibility(View.VISIBLE);
                act1.setVisibility(View.VISIBLE);
                act2.setVisibility(View.VISIBLE);
                act3.setVisibility(View.VISIBLE);
                act4.setVisibility(View.GONE);
                act5.setVisibility(View.GONE);
                break;
            case 4:
                this.actions.setVisibility(View.VISIBLE);
                act1.setVisibility(View.VISIBLE);
                act2.setVisibility(View.VISIBLE);
                act3.setVisibility(View.VISIBLE);
                act4.setVisibility(View.VISIBLE);
                act5.setVisibility(View.GONE);
                break;
            case 5:
                this.actions.setVisibility(View.VISIBLE);
                act1.setVisibility(View.VISIBLE);
                act2.setVisibility(View.VISIBLE);
                act3.setVisibility(View.VISIBLE);
                act4.setVisibility(View.VISIBLE);
                act5.setVisibility(View.VISIBLE);
                break;
            default:
                this.actions.setVisibility(View.GONE);
                break;

        }

        // Icons are set by position only for entries that exist, so with 3 actions act4 and act5
        // keep their old drawables but stay hidden; with 6 actions the panel is hidden yet the
        // first five icons are still assigned.
        if(actions != null) {
            if(actions.size() > 0) act1.setImageDrawable(getActionImg(actions.get(0).getTitle()));
            if(actions.size() > 1) act2.setImageDrawable(getActionImg(actions.get(1).getTitle()));
            if(actions.size() > 2) act3.setImageDrawable(getActionImg(actions.get(2).getTitle()));
            if(actions.size() > 3) act4.setImageDrawable(getActionImg(actions.get(3).getTitle()));
            if(actions.size() > 4) act5.setImageDrawable(getActionImg(actions.get(4).getTitle()));
        }
    }

    /**
     * Button k sends the URL of action k-1, so the list order fixes both icon and message; this
     * assumes setData stored a Search holding at least that many actions.
     */
    @OnClick(R.id.act1)
    public void onAct1() {
        onSearch.onNext(search.getActions().get(0).getUrl());
    }

    @OnClick(R.id.act2)
    public void onAct2() {
        onSearch.onNext(search.getActions().get(1).getUrl());
    }

    @OnClick(R.id.act3)
    public void onAct3() {
        onSearch.onNext(search.getActions().get(2).getUrl());
    }

    @OnClick(R.id.act4)
    public void onAct4() {
        onSearch.onNext(search.getActions().get(3).getUrl());
    }

    @OnClick(R.id.act5)
    public void onAct5() {
        onSearch.onNext(search.getActions().get(4).getUrl());
    }

    /**
     * Picks an icon by substring, checked top to bottom, so the first match wins: a title
     * containing both "MAIL" and "SMS" gets the mail icon. A title matching none gets the same
     * pencil icon as "INSERT_ACTION", and a null title throws NullPointerException from contains.
     */
    private Drawable getActionImg(String title) {
        if(title.contains("INSERT_ACTION")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_create_24dp_black);
        } else if(title.contains("VISITE")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.book_open_page_variant);
        } else if(title.contains("FICHE_COMMERCIALE")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.file);
        } else if(title.contains("MAIL")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_mail_black_24dp);
        } else if(title.contains("SMS")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_phone_black_24dp);
        } else if(title.contains("ADDRESS")) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_map_black_24dp);
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_create_24dp_black);
    }

    /**
     * Tapping the card body sends the record's URL wrapped in a call string, so a URL of "x"
     * becomes "open_link('x', 'tab');"; before setData has run the tap is ignored.
     */
    @OnClick(R.id.root)
    public void onClick() {
        if(search != null) {
            onSearch.onNext("open_link('" + search.getUrl() + "', 'tab');");
        }
    }

    /**
     * Each call returns a new filtered view of the shared processor, so several callers can
     * subscribe, and each sees only messages sent after it subscribes.
     */
    public Observable<String> onSearch() {
        return onSearch.filter(s -> !s.equals("affiche_address")).toObservable();
    }
}
