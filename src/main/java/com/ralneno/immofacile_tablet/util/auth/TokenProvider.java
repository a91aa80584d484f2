package com.ralneno.immofacile_tablet.util.auth;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.interceptor.UnAuthorizedException;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The app token of an account, kept in the AccountManager; a new one is had by logging in with the stored password.
 */
public class TokenProvider implements AuthTokenProvider {

    private static final Map<Account, TokenProvider> instances = new HashMap<>();
    private final Account account;

    private TokenProvider(Account account) {
        this.account = account;
    }

    public static synchronized TokenProvider getInstance(Account account) {
        TokenProvider provider = instances.get(account);
        if (provider == null) {
            provider = new TokenProvider(account);
            instances.put(account, provider);
        }
        return provider;
    }

    /**
     * The stored token, else a fresh one from a login; refused credentials report the account invalid.
     */
    @Override
    public synchronized String getToken() throws IOException {
        AccountHelper helper = new AccountHelper();
        String token = helper.getToken(account);
        if (token == null) {
            // No owner: the login call goes out without the auth interceptor.
            Response<LoginInfo> response = RetrofitAPI.get().getLoginApi()
                    .login(account.name, helper.getPassword(account)).execute();
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw UnAuthorizedException.get(response.raw().request(), account.name);
            }
            if (!response.isSuccessful()) {
                throw new IOException("Login failed with " + response.code());
            }
            token = response.body().getToken();
            helper.setToken(account, token);
        }
        return token;
    }

    @Override
    public void invalidateToken(String token) {
        new AccountHelper().invalidateToken(token);
    }
}
