package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; changes notify the rows they touch.
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    /**
     * Null when the position is outside the list.
     */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * -1 when the item is not in the list.
     */
    public int position(T item) {
        return items.indexOf(item);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public boolean remove(T item) {
        return removeAt(items.indexOf(item));
    }

    public boolean remove(int position) {
        return removeAt(position);
    }

    private boolean removeAt(int position) {
        if (position < 0 || position >= items.size()) {
            return false;
        }
        items.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
