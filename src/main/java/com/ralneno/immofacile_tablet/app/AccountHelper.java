/*
 * Wraps the AccountManager for accounts of this app's type. It looks accounts up by name, creates
 * them or updates their password at login, and stores one auth token per account. addAccount also
 * records the login in AppPreference, which getLastAccount reads back through getAccount.
 */
package com.ralneno.immofacile_tablet.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.preference.AppPreference;

/**
 * The app's accounts in the AccountManager, with their password and app token.
 */
public class AccountHelper {

    /**
     * Every lookup and creation uses this type, so getAccounts lists only accounts of this type.
     */
    public static final String ACCOUNT_TYPE = "com.ralneno.immofacile_tablet";
    public static final String TOKEN_TYPE = "app_token";

    private final AccountManager accountManager;

    public AccountHelper() {
        this(MyApplication.getContext());
    }

    public AccountHelper(Context context) {
        accountManager = AccountManager.get(context);
    }

    public Account[] getAccounts() {
        return accountManager.getAccountsByType(ACCOUNT_TYPE);
    }

    @Nullable
    public Account getAccount(@Nullable String name) {
        // Linear scan by exact name. A null name matches nothing, so the method returns null.
        for (Account account : getAccounts()) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account last signed in, if it still exists.
     */
    @Nullable
    public Account getLastAccount() {
        return getAccount(AppPreference.get().getLastAccount());
    }

    public String getInfo(String name) {
        Account account = getAccount(name);
        // For example, name "agent1" with two accounts on the device gives "account agent1 (2 on
        // device)".
        return "account " + name + (account == null ? " (removed)" : " (" + getAccounts().length + " on device)");
    }

    /**
     * Stores the account (or updates its password) with its token and makes it the last account.
     */
    public Account addAccount(String login, String password, String token) {
        Account account = getAccount(login);
        if (account == null) {
            account = new Account(login, ACCOUNT_TYPE);
            // No user data is attached; the password is stored with the new account.
            accountManager.addAccountExplicitly(account, password, null);
        } else {
            accountManager.setPassword(account, password);
        }
        // Runs in both branches, so every login replaces the stored token.
        setToken(account, token);
        AppPreference.get().setLastAccount(login);
        return account;
    }

    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }

    @Nullable
    public String getToken(Account account) {
        // peek returns only the cached token, or null, without asking an authenticator.
        return accountManager.peekAuthToken(account, TOKEN_TYPE);
    }

    public void setToken(Account account, String token) {
        accountManager.setAuthToken(account, TOKEN_TYPE, token);
    }

    public void invalidateToken(String token) {
        accountManager.invalidateAuthToken(ACCOUNT_TYPE, token);
    }
}
