/*
 * Shows Critere items as a single-choice list. The selected position lives in a one-item
 * ReplayProcessor, rows show a check when their position matches it, and clicking a row selects
 * it. lastChecked exposes the position (absent when none), and onSelect exposes the selected
 * Critere.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.view.ListItemView;
import com.google.common.base.Optional;
import com.google.common.collect.Range;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

public class ListItemAdapter extends RecyclerArrayAdapter<ListItemAdapter.Holder, Critere> {
    /**
     * Replays only the latest selection, and its getValue is read as the current one.
     */
    private ReplayProcessor<Optional<Integer>> lastChecked = ReplayProcessor.createWithSize(1);

    public ListItemAdapter() {
        // Fail when a selection outside the list bounds is emitted
        lastChecked.filter((optional) -> optional.isPresent() && !Range.closedOpen(0, getItemCount())
                .contains(optional.get()))
                .subscribe(optional -> {
                    throw new IndexOutOfBoundsException(
                            "Position " + optional.get() + " not in range [0, " + getItemCount() + "]");
                });
        // Seeds an absent selection so getValue never returns null in flatLastChecked or
        // setSelection. It is emitted after the bounds check is subscribed, and that check skips
        // absent values.
        lastChecked.onNext(Optional.absent());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ListItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getView().setText(getItem(position).getNom());
        holder.getView().setChecked(position == flatLastChecked());
        holder.getView().setOnClickListener(view -> setSelection(position));
    }

    private int flatLastChecked(){
        // NO_POSITION is never a bound position, so with no selection no row is checked.
        return !lastChecked.getValue().isPresent() ? RecyclerView.NO_POSITION : lastChecked.getValue().get();
    }

    public Observable<Optional<Integer>> lastChecked(){
        return lastChecked.toObservable();
    }

    public Observable<Critere> onSelect(){
        // Each selection passing the filter becomes the Critere at that position when emitted, and
        // a new subscriber first gets the replayed latest one.
        return lastChecked.filter(Is::present).map(optional -> getItem(optional.get())).toObservable();
    }

    public void setSelection(@Nullable Integer position){
        // The old value is read before the new one is emitted, and then only the old and new rows
        // are rebound, so the check moves without a full refresh. Null clears the selection.
        Optional<Integer> oldSelection = lastChecked.getValue();
        lastChecked.onNext(Optional.fromNullable(position));
        if (oldSelection.isPresent())
            notifyItemChanged(oldSelection.get());
        if (position != null)
            notifyItemChanged(position);
    }

    public class Holder extends RecyclerView.ViewHolder{
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public ListItemView getView(){
            return (ListItemView) itemView;
        }
    }
}
