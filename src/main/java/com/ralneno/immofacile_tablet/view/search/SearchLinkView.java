/*
 * Shows one link search result as a titled row. Once setData has stored a Search, a tap on the
 * root becomes a script string that opens the result's URL in a tab, published through onSearch.
 * The title falls back to a fixed literal when the description is null or empty.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Search;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SearchLinkView extends FrameLayout {

  @BindView(R.id.title)
  TextView title;

  /**
   * Stays null until setData; onClick ignores taps until then.
   */
  private Search search;

  private PublishProcessor<String> onSearch = PublishProcessor.create();

  public SearchLinkView(Context context) {
    super(context);
    init();
  }

  public SearchLinkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SearchLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext())
      .inflate(R.layout.view_search_link, this);

    ButterKnife.bind(this);
  }

  public void setData(Search search) {
    this.search = search;

    // Unlike the contact row, the fallback is a literal, not a string resource.
    title.setText(search.getLaDescription() != null && !search.getLaDescription().equals("") ? search.getLaDescription() : "Sans titre");
  }

  @OnClick(R.id.root)
  public void onClick() {
    // For a URL u the emitted string is "open_link('u', 'tab');".
    if (search != null) onSearch.onNext("open_link('" + search.getUrl() + "', 'tab');");
  }

  public Observable<String> onSearch() {
    return onSearch.toObservable();
  }
}
