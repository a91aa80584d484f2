package com.ralneno.immofacile_tablet.adapter;

import android.location.Address;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.AddressUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Suggests addresses for the text typed in an AutoCompleteTextView. Picking a suggestion, or
 * validating a text that the Geocoder finds, emits the address; a text it can't find shows
 * locate_fail on the root view, and an empty text validates nothing.
 */
public class AddressAdapter extends ArrayAdapter<Address> {

    private final PublishSubject<Address> address = PublishSubject.create();

    /**
     * Runs the Geocoder on the filter's own thread.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            FilterResults results = new FilterResults();
            if (text != null) {
                List<Address> found = AddressUtil.suggest(getContext(), text.toString());
                results.values = found;
                results.count = found.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            clear();
            if (results.values != null) {
                addAll((List<Address>) results.values);
            }
        }

        @Override
        public CharSequence convertResultToString(Object address) {
            return AddressUtil.format((Address) address);
        }
    };

    public AddressAdapter(AutoCompleteTextView field, View root) {
        super(field.getContext(), android.R.layout.simple_dropdown_item_1line);
        field.setAdapter(this);
        field.setOnItemClickListener((parent, view, position, id) -> address.onNext(getItem(position)));
        field.setOnEditorActionListener((view, actionId, event) -> {
            String text = field.getText().toString().trim();
            if (!text.isEmpty()) {
                Address found = AddressUtil.locationToAddress(getContext(), text);
                if (found != null) {
                    address.onNext(found);
                } else {
                    Snackbar.make(root, R.string.locate_fail, Snackbar.LENGTH_SHORT).show();
                }
            }
            return true;
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(AddressUtil.format(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Observable<Address> onAddress() {
        return address.hide();
    }
}
