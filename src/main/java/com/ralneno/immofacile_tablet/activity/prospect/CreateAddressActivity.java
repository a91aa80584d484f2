package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.AddressAdapter;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;

import java.util.Date;

/**
 * Adds an address, typed with suggestions, to the owner's prospection.
 */
public class CreateAddressActivity extends BaseActivity {

    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.autocomplete)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.clear)
    View clear;

    public static Intent newIntent(Context context) {
        return new Intent(context, CreateAddressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        butterBind();

        disposeOn(7, new AddressAdapter(autoCompleteTextView, rootContent).onAddress().subscribe(this::onAddress));
    }

    @OnClick(R.id.clear)
    public void onClear() {
        autoCompleteTextView.setText("");
    }

    /**
     * Stores the address for the owner, not yet sent (no remote id), and closes with RESULT_OK.
     */
    private void onAddress(android.location.Address found) {
        Address address = new Address();
        address.setOwner(getOwner());
        address.setLastModified(new Date());
        address.setNumero(found.getSubThoroughfare());
        address.setName(found.getThoroughfare());
        address.setPostalCode(found.getPostalCode());
        address.setCity(found.getLocality());
        address.save();

        setResult(RESULT_OK);
        finish();
    }
}
