package com.ralneno.immofacile_tablet.activity.document;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.view.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The customer signs on the drawing view; the fab returns the signature as a PNG file (the
 * result's data Uri).
 */
public class TakeSignatureActivity extends BaseActivity {

    @BindView(R.id.fab)
    FloatingActionButton sign;
    @BindView(R.id.drawing_view)
    DrawingView drawingView;

    public static Intent newIntent(Context context) {
        return new Intent(context, TakeSignatureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_signature);
        butterBind();
        drawingView.enableDrawableTouch(true);
    }

    /**
     * An empty drawing is refused with a message.
     */
    @OnClick(R.id.fab)
    public void onGenerateSignature(View view) {
        if (drawingView.isEmpty()) {
            Snackbar.make(view, R.string.signature_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }
        File file = new File(Global.getAccountCacheFolder(getOwner()), "signature.png");
        try (OutputStream out = new FileOutputStream(file)) {
            drawingView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Error.report(e);
            Snackbar.make(view, R.string.signature_failed, Snackbar.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
