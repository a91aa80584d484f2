/*
 * Lists a customer's associations in two sections: CHILD holders under a contact_associate header,
 * then PARENT holders under an attached_to header. A section without holders has no header either.
 * The min/max helpers derive each section's row range from the two list sizes, and both
 * getItemViewType and onBindViewHolder rely on them. setAll appends to the existing lists, so
 * replacing the content needs clear first; clicking an item row emits that holder through onClick.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.view.AssoView;
import com.ralneno.immofacile_tablet.view.ViewSimpleHeader;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;

public class CustomerAssoAdapter extends RecyclerView.Adapter<CustomerAssoAdapter.Holder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * CHILD holders, shown first; associateTo holds the PARENT holders shown after them.
     */
    private ArrayList<CustomerAssociationHolder> associateAt = new ArrayList<>();
    private ArrayList<CustomerAssociationHolder> associateTo = new ArrayList<>();
    private PublishProcessor<CustomerAssociationHolder> onClick = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_HEADER:{return new Holder(new ViewSimpleHeader(parent.getContext()));}
            case TYPE_ITEM:{return new Holder(new AssoView(parent.getContext()));}
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_HEADER:{
                // Row 0 is the CHILD header only when that section exists; any other header is the
                // PARENT one, including row 0 when there are no CHILD holders.
                holder.header()
                        .setText(
                                !associateAt.isEmpty() && position == 0
                                        ? R.string.contact_associate
                                        : R.string.attached_to
                        );
                break;
            }
            case TYPE_ITEM:{
                CustomerAssociationHolder item;
                // With 2 CHILD and 3 PARENT holders, rows 0 and 3 are headers, maxAt is 3 and
                // minTo is 4, so row 5 maps to associateTo index 5 - 4 = 1.
                if (position < maxAt()){
                    item = associateAt.get(position - minAt());
                } else if (position < maxTo()){
                    item = associateTo.get(position - minTo());
                }else {
                    throw new IllegalStateException();
                }
                ((AssoView)holder.itemView).bind(item);
                holder.itemView.setOnClickListener(view -> onClick.onNext(item));
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!associateAt.isEmpty()){
            if (position == 0)
                return TYPE_HEADER;
            if (position < maxAt())
                return TYPE_ITEM;
        }
        if (!associateTo.isEmpty()){
            if (position == maxAt())
                return TYPE_HEADER;
            if (position < maxTo())
                return TYPE_ITEM;
        }
        // Positions at or past getItemCount() reach here.
        throw new IllegalStateException();
    }

    /**
     * Index of the first CHILD item row: 1, after its header, or 0 when the section is absent.
     */
    private int minAt(){
        return !associateAt.isEmpty() ? 1 : 0;
    }

    /**
     * Exclusive end of the CHILD section including its header; 0 when empty, so the PARENT section
     * then starts at row 0.
     */
    private int maxAt(){
        return !associateAt.isEmpty() ? 1 + associateAt.size() : 0;
    }

    /**
     * First PARENT item row, one after its header at maxAt.
     */
    private int minTo(){
        return !associateTo.isEmpty() ? maxAt() + 1 : 0;
    }

    /**
     * The PARENT section is last, so it ends where the list ends.
     */
    private int maxTo(){
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (!associateAt.isEmpty())
            count += associateAt.size() + 1;
        if (!associateTo.isEmpty())
            count += associateTo.size() + 1;
        return count;
    }

    /**
     * Holders go into the two sections in iteration order; any other type throws, leaving holders
     * added before it in the lists without a refresh.
     */
    public void setAll(Collection<CustomerAssociationHolder> holders){
        for (CustomerAssociationHolder customerAssociationHolder : holders) {
            switch (customerAssociationHolder.getType()){
                case CHILD:{
                    associateAt.add(customerAssociationHolder);
                    break;
                }
                case PARENT:{
                    associateTo.add(customerAssociationHolder);
                    break;
                }
                default:throw new IllegalStateException();
            }
        }
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
            // Rows are built in code, so each is given full width and content height here.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Valid only for holders created for TYPE_HEADER.
         */
        public ViewSimpleHeader header(){
            return (ViewSimpleHeader) itemView;
        }
    }

    public void clear(){
        associateAt.clear();
        associateTo.clear();
        notifyDataSetChanged();
    }

    public Observable<CustomerAssociationHolder> onClick(){
        return onClick.toObservable();
    }
}
