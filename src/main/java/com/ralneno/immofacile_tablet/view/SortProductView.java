/*
 * Shows one radio button per ProductSort value, labelled from LABELS with a price wording that
 * setNetVendeur switches, and publishes the sort of each tapped button through onSort. setSort
 * checks a button from code without publishing anything, since only the click listener feeds the
 * processor.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ProductSort;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

/**
 * One radio button per sort; the price sorts name the price they use (net vendeur or with fees).
 * A tap publishes its sort.
 */
public class SortProductView extends RadioGroup {

    /**
     * Indexed by child position, so it needs one entry per ProductSort value, in the enum's
     * declaration order. Each string takes the price wording as its format argument.
     */
    private static final int[] LABELS = {R.string.sort_date_desc, R.string.sort_date_asc,
            R.string.sort_price_asc, R.string.sort_price_desc};
    private PublishProcessor<ProductSort> onSort = PublishProcessor.create();

    public SortProductView(Context context) {
        this(context, null);
    }

    public SortProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (ProductSort sort : ProductSort.values()) {
            RadioButton button = new RadioButton(context);
            // A fresh id is needed because RadioGroup checks buttons by id; setSort finds the
            // button by its tag, then checks that id.
            button.setId(generateViewId());
            button.setTag(sort);
            // Fires on every tap, including a tap on the button already checked, so the same sort
            // can be published twice in a row.
            button.setOnClickListener(view -> onSort.onNext(sort));
            addView(button);
        }
        // Sets the first labels, with price_fai as the default wording.
        setNetVendeur(false);
    }

    public void setNetVendeur(boolean netVendeur) {
        String price = getContext().getString(netVendeur ? R.string.price_net_vendeur : R.string.price_fai);
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setText(getContext().getString(LABELS[i], price));
        }
    }

    /**
     * Checks the button of that sort; null checks none.
     */
    public void setSort(ProductSort sort) {
        if (sort == null)
            clearCheck();
        else
            check(findViewWithTag(sort).getId());
    }

    public Observable<ProductSort> onSort() {
        return onSort.toObservable();
    }
}
