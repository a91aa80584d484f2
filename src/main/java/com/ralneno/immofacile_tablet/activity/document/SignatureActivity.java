package com.ralneno.immofacile_tablet.activity.document;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.view.PdfView;
import com.ralneno.immofacile_tablet.viewmodel.PdfViewModel;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The owner's documents to sign, one page each. The fab takes a signature for the page shown;
 * the document then waits for the sync requested next to send it.
 */
public class SignatureActivity extends BaseActivity {

    private static final int REQUEST_SIGNATURE = 1;

    @BindView(R.id.fab)
    FloatingActionButton signatureButton;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private final List<PdfEntity> documents = new ArrayList<>();
    private final PagerAdapter adapter = new DocumentPagerAdapter();

    public static Intent newIntent(Context context) {
        return new Intent(context, SignatureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        butterBind();
        viewPager.setAdapter(adapter);
        load();
        requestSync();
    }

    /**
     * Fetches new documents and sends those signed; the pages reload when it ends.
     */
    private void requestSync() {
        Account account = getOwnerAccount();
        if (account != null) {
            SyncHelper.syncDocuments(account, false);
        }
    }

    /**
     * A sync ended: its new documents join the pages.
     */
    public void onEventMainThread(AllPdfUpdatedEvent event) {
        load();
    }

    private void load() {
        documents.clear();
        documents.addAll(pdfDBHelper().getPdfToSign());
        adapter.notifyDataSetChanged();
        if (documents.isEmpty()) {
            signatureButton.hide();
        } else {
            signatureButton.show();
        }
    }

    @OnClick(R.id.fab)
    public void onSignature() {
        if (!documents.isEmpty()) {
            startActivityForResult(withOwner(TakeSignatureActivity.newIntent(this), getOwner()), REQUEST_SIGNATURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK && data != null && !documents.isEmpty()) {
            sign(documents.get(viewPager.getCurrentItem()), new File(data.getData().getPath()));
        }
    }

    /**
     * Keeps the signature with the document, which now waits to be sent.
     */
    private void sign(PdfEntity document, File signature) {
        try {
            Files.move(signature, document.getSignatureFile());
        } catch (IOException e) {
            Error.report(e);
            Snackbar.make(viewPager, R.string.signature_failed, Snackbar.LENGTH_SHORT).show();
            return;
        }
        document.setState(SignatureState.SIGNED_WAIT);
        document.setSignedAt(new Date());
        document.update();
        load();
        requestSync();
    }

    private class DocumentPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return documents.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PdfView view = new PdfView(container.getContext());
            view.setData(new PdfViewModel(documents.get(position)));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt on each reload, as documents leave the list once signed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
