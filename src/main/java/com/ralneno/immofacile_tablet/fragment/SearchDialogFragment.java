/*
 * A title-less search dialog whose typed text filters a SuggestionAdapter. The adapter queries
 * through RetrofitAPI for the last account, a spinner sets its search option, and a data observer
 * switches the delimiter and empty views. When the adapter reports a chosen search, the dialog
 * dismisses itself and passes the value on through onSearch(). The processor is made in the
 * constructor, so callers can subscribe before the dialog is shown.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.SuggestionAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SearchDialogFragment extends DialogFragment {

    private SuggestionAdapter adapter;
    private ArrayAdapter<String> filterAdapter;
    /**
     * A PublishProcessor gives subscribers only the values emitted after they subscribe.
     */
    private PublishProcessor<String> onSearch;

    @BindView(R.id.autocomplete)
    EditText autocomplete;
    @BindView(R.id.options)
    Spinner options;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.delimiter)
    View delimiter;
    @BindView(R.id.empty)
    View empty;

    private DataObserver dataObserver = new DataObserver();
    private Unbinder unbinder;

    public SearchDialogFragment() {
        onSearch = PublishProcessor.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the name of the last account directly, so an account must exist before the dialog
        // is created.
        adapter = new SuggestionAdapter(getContext(), RetrofitAPI.get().withOwner(new AccountHelper().getLastAccount().name));
        // The spinner shows search_options_name while the listener reads search_options at the
        // same position, so both arrays must list the options in the same order.
        filterAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.search_options_name));
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // doOnNext runs first, so the dialog is already asked to dismiss when subscribers of
        // onSearch() get the value.
        adapter.onSearch()
                .doOnNext( s -> dismiss())
                .subscribe(onSearch::onNext);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_search, container);
        unbinder = ButterKnife.bind(this, v);

        listView.setAdapter(adapter);
        options.setAdapter(filterAdapter);
        options.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.setOption(getResources().getStringArray(R.array.search_options)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        autocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the adapter's filter with the full current text, and the
                // results reach dataObserver when the adapter notifies its observers.
                adapter.getFilter().filter(s.toString());
            }
        });
        // Registered each time a view is built and removed in onDestroyView, so the observer never
        // touches views that have been unbound.
        adapter.registerDataSetObserver(dataObserver);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.unregisterDataSetObserver(dataObserver);
        unbinder.unbind();
    }

    public Observable<String> onSearch(){return onSearch.toObservable();}


    /**
     * Hides both the delimiter and the empty view while the query is blank. Otherwise it shows the
     * delimiter and shows the empty view only when the adapter has no rows. For example, the text
     * "ab" with zero suggestions makes both visible.
     */
    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            if( TextUtils.isEmpty(autocomplete.getText().toString()) ) {
                delimiter.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
            }else {
                delimiter.setVisibility(View.VISIBLE);
                empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }


        }
    }
}
