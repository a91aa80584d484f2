/*
 * A bottom sheet holding a SortProductView that starts from the current sort and from the last
 * account's defaultNetVendeur setting. Each sort chosen in the view is passed on through onSort().
 * Dragging the sheet out of sight dismisses the dialog. setSort has to be called before the dialog
 * is set up, because the sort is read only in setupDialog.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.view.SortProductView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SortProductDialogFragment extends BottomSheetDialogFragment {

    private ProductSort sort;
    private PublishProcessor<ProductSort> onSort;

    public SortProductDialogFragment() {
        onSort = PublishProcessor.create();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated with no parent, because the dialog becomes the parent through setContentView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sort_product_dialog, null);
        dialog.setContentView(contentView);

        SortProductView sortView = ButterKnife.findById(contentView, R.id.sort);
        sortView.setNetVendeur(ConfigPreference.get(new AccountHelper().getLastAccount()).defaultNetVendeur());
        sortView.setSort(sort);
        sortView.onSort().subscribe(onSort::onNext);

        // The content view has a parent only after setContentView, and that parent is assumed to
        // sit in a CoordinatorLayout, as the cast requires.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dismissing when the sheet is hidden removes the fragment, instead of leaving
                    // behind a dialog that cannot be seen.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    public Observable<ProductSort> onSort() {return onSort.toObservable();}

    public ProductSort getSort() {
        return sort;
    }

    /**
     * A sort set after setupDialog has run does not change the view already on screen.
     */
    public void setSort(ProductSort sort) {
        this.sort = sort;
    }
}
