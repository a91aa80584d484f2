/*
 * Shows a category tree as a drill-down list. At the root level a title row is followed by one
 * clickable row per root category. After drilling in, a title row and a back row are followed by
 * each current category as a header, then its own children (or the category itself) as item rows.
 * The stack holds the path of opened categories, and its top decides which categories are current.
 * Clicking an item with children pushes it and redraws the list, while clicking a leaf emits it to
 * listenCategory subscribers instead.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Category;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_BACK = 3;
    private ArrayList<Category> rootCategories = new ArrayList<>();
    /**
     * Opened categories with the innermost on top; empty means the root level. Every count, type
     * and lookup below reads it, and each push, pop or clear is followed by notifyDataSetChanged.
     */
    private Stack<Category> stack = new Stack<>();
    /**
     * Emits leaf categories picked by the user; a PublishProcessor keeps nothing, so only current
     * subscribers see a pick.
     */
    private PublishProcessor<Category> publishCategory = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_HEADER:{
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_header, parent, false));
            }
            case TYPE_ITEM:case TYPE_BACK:{
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_section, parent, false));
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Row 0 is the title at every level and shows fixed text, so it is handled before the
        // switch; the header case would otherwise look up a category at a negative flat index.
        if (position == 0) {
            holder.setText(holder.itemView.getContext().getString(R.string.msg_verif_crit));
            return;
        }
        switch (getItemViewType(position)){
            case TYPE_HEADER:{
                // Later header rows occur only at nested levels; flatPosition drops the fixed rows
                // before getCategory walks the sections.
                holder.setText(getCategory(flatPosition(position)).getName());
                break;
            }
            case TYPE_ITEM:{
                Category category = getCategory(flatPosition(position));
                holder.setText(category.getName());
                holder.itemView.setOnClickListener(view -> onCategory(category));
                break;
            }
            case TYPE_BACK:{
                holder.setText(holder.itemView.getContext().getString(R.string.msg_verif_retour));
                // Back rows exist only while the stack is non-empty, so the pop in back has an
                // entry to remove.
                holder.itemView.setOnClickListener(view -> back());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Root level: the title row plus one item row per root category, e.g. 3 roots give 4 rows.
        if (stack.isEmpty())
            return getCurrentCategories().size() + 1;
        // Title and back rows, then each category header followed by its children (at least one row)
        int sum = getCurrentCategories().size() + 2;
        // Example: A with children a1 and a2, then childless B, give 2 + 2 + 2 + 1 = 7 rows.
        for (Category category : getCurrentCategories()) {
            sum += Math.max(1, category.getChilds().size());
        }
        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        if (stack.isEmpty()) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }else {
            if (position == 0)
                return TYPE_HEADER;
            if (position == 1)
                return TYPE_BACK;

            // flat marks each section's header and then jumps past the header and its max(1,
            // children) item rows. With A(a1, a2) then B(), the headers land on 2 and 5 and the
            // items on 3, 4 and 6.
            int flat = 2;

            for (Category category : getCurrentCategories()) {
                if (position == flat)
                    return TYPE_HEADER;
                flat += Math.max(1, category.getChilds().size()) + 1;
                if (position < flat)
                    return TYPE_ITEM;
            }
            // Positions at or past getItemCount() fall through to here.
            throw new IllegalStateException();
        }
    }

    private void back(){
        stack.pop();
        notifyDataSetChanged();
    }

    private ArrayList<Category> getCurrentCategories(){
        return stack.isEmpty() ? rootCategories : stack.peek().getChilds();
    }

    /**
     * Turns an adapter position into an index that skips the fixed rows: one title row at the
     * root, or title and back rows when nested.
     */
    private int flatPosition(int position){
        return stack.isEmpty() ? position - 1 : position - 2;
    }

    /**
     * Takes a flat index, not an adapter position. At the root it indexes rootCategories directly;
     * nested, it walks the same sections as getItemViewType starting from 0.
     */
    public Category getCategory(int position){
        if (stack.isEmpty())
            return getCurrentCategories().get(position);
        int flat = 0;
        for (Category category : getCurrentCategories()){
            if (position == flat)
                return category;
            flat += Math.max(1, category.getChilds().size()) + 1;
            // position - flat + size counts back from the section end: with A(a1, a2) at flat 0,
            // flat becomes 3 and index 2 maps to child 2 - 3 + 2 = 1, i.e. a2.
            if (position < flat) {
                // A category without children shows itself as its single item row
                return category.getChilds().isEmpty()
                        ? category
                        : category.getChilds().get(position
                                - flat
                                + category.getChilds().size());
            }
        }
        throw new IllegalStateException();
    }

    private void onCategory(Category category){
        if (category.getChilds().isEmpty())
            publishCategory.onNext(category);
        else {
            stack.push(category);
            notifyDataSetChanged();
        }
    }

    /**
     * The open path is always dropped, so new categories are shown from the root level.
     */
    public void setCategories(Collection<Category> categories){
        rootCategories.clear();
        rootCategories.addAll(categories);
        stack.clear();
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Both list_header and list_section must contain a TextView with id text, since it is
         * bound for every row type.
         */
        @BindView(R.id.text) TextView textView;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setText(String text){
            textView.setText(text);
        }
    }

    public Observable<Category> listenCategory(){
        return publishCategory.toObservable();
    }
}
