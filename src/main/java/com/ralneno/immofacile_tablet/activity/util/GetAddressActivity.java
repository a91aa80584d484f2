package com.ralneno.immofacile_tablet.activity.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.AddressAdapter;

/**
 * Lets the user type an address, with suggestions, and returns it to the caller.
 */
public class GetAddressActivity extends BaseActivity {

    private static final String ARG_ADDRESS = "address";

    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.autocomplete)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.clear)
    View clear;

    public static Intent newIntent(Context context) {
        return new Intent(context, GetAddressActivity.class);
    }

    /**
     * The address returned in a result, or null.
     */
    @Nullable
    public static Address getAddress(Intent intent) {
        return intent.getParcelableExtra(ARG_ADDRESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        butterBind();

        disposeOn(7, new AddressAdapter(autoCompleteTextView, rootContent).onAddress().subscribe(address -> {
            setResult(RESULT_OK, new Intent().putExtra(ARG_ADDRESS, address));
            finish();
        }));
    }

    @OnClick(R.id.clear)
    public void onClear() {
        autoCompleteTextView.setText("");
    }
}
