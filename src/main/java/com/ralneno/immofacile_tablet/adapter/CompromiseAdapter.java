/*
 * Lists Compromise entities, each row a CompromiseView built in code around the item from getItem,
 * and forwards row clicks as the clicked Compromise through the onClick observable.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;
import com.ralneno.immofacile_tablet.view.CompromiseView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class CompromiseAdapter extends RecyclerArrayAdapter<CompromiseAdapter.Holder, Compromise> {

    private PublishProcessor<Compromise> onClick = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CompromiseView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Compromise compromise = getItem(position);
        holder.getView().setCompromise(compromise);
        // Each bind replaces the listener, so a recycled view reports the compromise it now shows.
        holder.getView().setOnClickListener(view -> onClick.onNext(compromise));
    }

    public Observable<Compromise> onClick(){
        return onClick.toObservable();
    }

    public static class Holder extends RecyclerView.ViewHolder{
        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Every holder is made in onCreateViewHolder around a CompromiseView, so this cast holds.
         */
        public CompromiseView getView(){
            return (CompromiseView) itemView;
        }
    }
}
