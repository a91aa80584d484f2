package com.ralneno.immofacile_tablet.app.event;

import android.accounts.Account;

/**
 * Posted when an account's credentials no longer work.
 */
public class AccountInvalidateEvent {

    private final Account account;

    public AccountInvalidateEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
