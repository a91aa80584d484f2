package com.ralneno.immofacile_tablet.request.interceptor;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;

import java.io.IOException;

import de.greenrobot.event.EventBus;
import okhttp3.Request;

/**
 * The backend refused the owner's credentials: the account is reported invalid.
 */
public class UnAuthorizedException extends IOException {

    private UnAuthorizedException(String message) {
        super(message);
    }

    /**
     * Posts an AccountInvalidateEvent for the owner's account and gives the exception to throw.
     */
    public static UnAuthorizedException get(Request request, String owner) {
        Account account = new AccountHelper().getAccount(owner);
        if (account != null) {
            EventBus.getDefault().post(new AccountInvalidateEvent(account));
        }
        return new UnAuthorizedException("Unauthorized " + request.url().encodedPath() + " for " + owner);
    }
}
