/*
 * Shows up to four count buttons for a search result and turns a tap into a script call string
 * pushed through onSearch. setData reads four comma-separated id lists from the Search: products,
 * customers, piges and prospection. A null list hides its button. Otherwise the button shows the
 * entry count, and a tap emits the matching quicksearch call with the list inserted unchanged.
 * init inflates the layout before binding, because the bound buttons come from it.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Search;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SearchAllView extends FrameLayout {

  @BindView(R.id.all_product)
  Button all_product;
  @BindView(R.id.all_customer)
  Button all_customer;
  @BindView(R.id.all_pige)
  Button all_pige;
  @BindView(R.id.all_prospection)
  Button all_prospection;

  /**
   * A PublishProcessor delivers only to subscribers present at emission, so taps before anyone
   * subscribes are lost.
   */
  private PublishProcessor<String> onSearch = PublishProcessor.create();

  public SearchAllView(Context context) {
    super(context);
    init();
  }

  public SearchAllView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SearchAllView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext())
      .inflate(R.layout.view_search_all, this);

    ButterKnife.bind(this);
  }

  public void setData(Search search) {
    if (search.getAll_products() != null) {
      // The count is the number of comma-separated pieces: "4,9,12" shows "3 biens" and a tap
      // emits "lock_products_quicksearch(4,9,12);". An empty string still counts as 1.
      all_product.setText(String.format("%d biens", search.getAll_products().split(",").length));
      all_product.setOnClickListener(v -> {
        onSearch.onNext(String.format("lock_products_quicksearch(%s);", search.getAll_products()));
      });
    } else {
      // GONE also frees the button's layout space.
      all_product.setVisibility(View.GONE);
    }

    if (search.getAll_customers() != null) {
      all_customer.setText(String.format("%d clients", search.getAll_customers().split(",").length));
      all_customer.setOnClickListener(v -> {
        onSearch.onNext(String.format("lock_customers_quicksearch(%s);", search.getAll_customers()));
      });
    } else {
      all_customer.setVisibility(View.GONE);
    }

    if (search.getAll_prospection() != null) {
      all_prospection.setText(String.format("%d BALs", search.getAll_prospection().split(",").length));
      all_prospection.setOnClickListener(v -> {
        onSearch.onNext(String.format("lock_bals_quicksearch(%s);", search.getAll_prospection()));
      });
    } else {
      all_prospection.setVisibility(View.GONE);
    }

    if (search.getAll_piges() != null) {
      all_pige.setText(String.format("%d piges", search.getAll_piges().split(",").length));
      all_pige.setOnClickListener(v -> {
        onSearch.onNext(String.format("lock_piges_quicksearch(%s);", search.getAll_piges()));
      });
    } else {
      all_pige.setVisibility(View.GONE);
    }
  }

  public Observable<String> onSearch() {
    // Exposed as an Observable so callers can subscribe but not emit.
    return onSearch.toObservable();
  }
}
