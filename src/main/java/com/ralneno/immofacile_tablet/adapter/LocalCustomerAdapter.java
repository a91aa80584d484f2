/*
 * Shows customer search results: each SearchResult row is in progress, an error or a customer, and
 * an optional trailing row offers to load more. The row type is derived from the result's fields
 * on every call, and item ids follow the same split so they stay stable across setAll. Clicking a
 * customer row emits that Customer through listenOnClick.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.SearchResult;
import com.ralneno.immofacile_tablet.view.ErrorItemView;
import com.ralneno.immofacile_tablet.view.LocalCustomerView;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;

public class LocalCustomerAdapter extends RecyclerView.Adapter<LocalCustomerAdapter.Holder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOAD = 1;
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_ERROR = 3;
    private ArrayList<SearchResult<Customer>> customers = new ArrayList<>();
    /**
     * When true, one extra row follows the results at index customers.size().
     */
    private boolean showLoadMore;
    private PublishProcessor<Customer> publishClick = PublishProcessor.create();

    public LocalCustomerAdapter() {
        // Ids come from getItemId: customer id for customer rows, a negative id by position for
        // all others, so that no two rows share one.
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ITEM:{
                return new Holder(new LocalCustomerView(parent.getContext()));
            }
            case TYPE_LOAD:{
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_customers_load_more, parent, false));
            }
            case TYPE_PROGRESS:{
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_item_progress, parent, false));
            }
            case TYPE_ERROR:{
                ErrorItemView errorItemView = new ErrorItemView(parent.getContext());
                errorItemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(errorItemView);
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Error rows show the result's error; progress and load rows need no binding beyond their
        // layout.
        switch (getItemViewType(position)){
            case TYPE_ERROR:{
                ((ErrorItemView)holder.itemView).setError(customers.get(position).error);
                break;
            }
            case TYPE_ITEM:{
                // A fresh LocalCustomerViewModel is built on each bind from the view's context and
                // the default criteria-values helper.
                Customer customer = getItem(position);
                // The listener is reset on each bind, so a recycled view emits the customer it now
                // shows.
                holder.itemView.setOnClickListener(view -> publishClick.onNext(customer));
                ((LocalCustomerView)holder.itemView).setData(
                        new LocalCustomerViewModel(holder.itemView.getContext(),
                                CriteriaValDBHelper.getDefaultInstance(),
                                customer));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks are ordered: inProgress wins over error and error over value, and a result
        // with none of them throws. Any position past the results is the load row.
        if (position < customers.size()) {
            SearchResult<Customer> result = customers.get(position);
            if (result.inProgress)
                return TYPE_PROGRESS;
            else if (result.error != null)
                return TYPE_ERROR;
            else if (result.value != null)
                return TYPE_ITEM;
            else throw new IllegalStateException();
        } else return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return customers.size() + (showLoadMore ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_ITEM)
            return getItem(position).getId();
        // NO_ID is -1, so other rows get -2 - position: position 0 gives -2 and position 3 gives
        // -5, and none equals NO_ID.
        return RecyclerView.NO_ID - 1 - position;
    }

    public void setAll(Collection<SearchResult<Customer>> customers){
        // The collection is copied, so later adds or removes on the caller's collection do not
        // reach the list; showLoadMore is kept as it was.
        this.customers = new ArrayList<>(customers);
        notifyDataSetChanged();
    }

    public Customer getItem(int position){
        // Reads the result's value without checking the row type; only TYPE_ITEM rows are sure to
        // have a non-null value.
        return customers.get(position).value;
    }

    public boolean isShowLoadMore() {
        return showLoadMore;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Only a real change is announced: turning the flag on inserts the row at customers.size()
        // and turning it off removes it from there. Setting the same value again does nothing.
        boolean notify = this.showLoadMore != showLoadMore;
        this.showLoadMore = showLoadMore;
        if (notify && showLoadMore) {
            notifyItemInserted(customers.size());
        }
        if (notify && !showLoadMore) {
            notifyItemRemoved(customers.size());
        }
    }

    public Observable<Customer> listenOnClick(){
        return publishClick.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            // Each row is set to full width and content height, replacing any params the view had.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
