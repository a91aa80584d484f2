package com.ralneno.immofacile_tablet.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.Single;

import java.net.HttpURLConnection;

/**
 * Signs an account in: the server checks its login and password, then the account is stored with
 * its token, becomes the last account and the home opens.
 */
public class LoginActivity extends BaseActivity {

    private EditText login;
    private EditText password;
    private TextView error;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login = findViewById(R.id.login);
        password = findViewById(R.id.password);
        error = findViewById(R.id.error);
        findViewById(R.id.sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String name = login.getText().toString().trim();
        String secret = password.getText().toString();
        error.setVisibility(View.GONE);
        if (name.isEmpty() || secret.isEmpty()) {
            (name.isEmpty() ? login : password).setError(getString(R.string.field_required));
            return;
        }
        disposeOn(7, Single.fromCallable(() -> RetrofitAPI.get().getLoginApi().login(name, secret).execute())
                .compose(RxUtil.applySingleSimpleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        new AccountHelper(this).addAccount(name, secret, response.body().getToken());
                        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        showError(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ? R.string.login_refused : R.string.login_failed);
                    }
                }, e -> {
                    Error.reportRequest(e);
                    showError(R.string.login_failed);
                }));
    }

    private void showError(@StringRes int message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }
}
