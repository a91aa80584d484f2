/*
 * Shows search-engine suggestions in a filterable list, one row kind per result type. The Filter
 * drives it: performFiltering asks the server synchronously on the filter's worker thread, using
 * the typed text and the current option. publishResults then swaps the whole item list on the UI
 * thread and refreshes the list. getItemViewType maps each result's type to one of four row kinds,
 * and getView builds or reuses the matching row. Every row view's own search stream feeds one
 * shared processor, which callers read through onSearch().
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralneno.immofacile_tablet.model.Search;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.SearchEngineAPI;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.view.search.SearchAllView;
import com.ralneno.immofacile_tablet.view.search.SearchContactView;
import com.ralneno.immofacile_tablet.view.search.SearchLinkView;
import com.ralneno.immofacile_tablet.view.search.SearchProductView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Suggestions of the search engine for the text filtered, among the chosen option, one view per
 * kind of result. The script of a chosen suggestion goes out through onSearch().
 */
public class SuggestionAdapter extends BaseAdapter implements Filterable {

    /**
     * Row kinds returned by getItemViewType. Each must lie in 0..getViewTypeCount()-1, so a new
     * kind needs a constant here and a higher count below.
     */
    private static final int VIEW_ALL = 0, VIEW_CONTACT = 1, VIEW_LINK = 2, VIEW_PRODUCT = 3;

    private final Context context;
    private final SearchEngineAPI api;
    /**
     * The hub for every row's scripts. A PublishProcessor hands a subscriber only the scripts
     * emitted after it subscribed; nothing is replayed.
     */
    private final PublishProcessor<String> onSearch = PublishProcessor.create();
    private final Filter filter = new SearchFilter();
    private List<Search> items = new ArrayList<>();
    /**
     * Written by setOption on the caller's thread and read by performFiltering on the filter's
     * worker thread. volatile makes the latest value visible there.
     */
    private volatile String option;

    public SuggestionAdapter(Context context, RetrofitAPI retrofitAPI) {
        this.context = context;
        this.api = retrofitAPI.getSearchEngineApi();
    }

    /**
     * Used by the next filtering.
     */
    public void setOption(String option) {
        this.option = option;
    }

    public Observable<String> onSearch() {
        return onSearch.toObservable();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Search getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of row kinds above, because ListView sizes its recycling pools
        // from it.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getType();
        if (Search.TYPE_ALL.equals(type)) {
            return VIEW_ALL;
        } else if (Search.TYPE_CONTACT.equals(type)) {
            return VIEW_CONTACT;
        } else if (Search.TYPE_LINK.equals(type)) {
            return VIEW_LINK;
        }
        // Any other type, null included, is shown as a product row.
        return VIEW_PRODUCT;
    }

    /**
     * A new view's scripts are forwarded once; a recycled view only gets its new data. The all and
     * product rows are always new: their setData does not reset every part an earlier result set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Search search = getItem(position);
        switch (getItemViewType(position)) {
            case VIEW_ALL: {
                SearchAllView view = new SearchAllView(context);
                view.onSearch().subscribe(onSearch::onNext);
                view.setData(search);
                return view;
            }
            case VIEW_CONTACT: {
                // ListView only hands back a convertView of the same view type, so this cast
                // holds. Null means there is no row to reuse.
                SearchContactView view = (SearchContactView) convertView;
                if (view == null) {
                    view = new SearchContactView(context);
                    // Subscribed only when the view is new, so a reused row is not wired into
                    // onSearch twice.
                    view.onSearch().subscribe(onSearch::onNext);
                }
                view.setData(search);
                return view;
            }
            case VIEW_LINK: {
                SearchLinkView view = (SearchLinkView) convertView;
                if (view == null) {
                    view = new SearchLinkView(context);
                    view.onSearch().subscribe(onSearch::onNext);
                }
                view.setData(search);
                return view;
            }
            default: {
                SearchProductView view = new SearchProductView(context);
                view.onSearch().subscribe(onSearch::onNext);
                view.setData(search);
                return view;
            }
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Asks the server on the filter's thread; an empty text or a failed request gives no result.
     */
    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Search> found = new ArrayList<>();
            // Null or empty text skips the request and publishes an empty list, which clears the
            // suggestions.
            if (!TextUtils.isEmpty(constraint)) {
                try {
                    // execute() blocks, which is acceptable because performFiltering runs off the
                    // UI thread. option is read at this moment, so a setOption made during a
                    // request applies to the next filtering.
                    Response<ArrayList<Search>> response = api.search(constraint.toString(), option).execute();
                    if (response.isSuccessful()) {
                        found = response.body();
                    } else {
                        Error.reportRequest(new HttpException(response));
                    }
                } catch (Exception e) {
                    // Any failure, network or parsing, is reported the same way, and the filtering
                    // still completes with no result.
                    Error.reportRequest(e);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so the list swap and notifyDataSetChanged happen where
            // ListView reads items.
            items = (List<Search>) results.values;
            notifyDataSetChanged();
        }
    }
}
