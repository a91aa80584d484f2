/*
 * Drives LoginActivity against a stub server by filling the login and password fields and pressing
 * sign in, then checks the stored accounts through AccountHelper. A refused sign-in must show an
 * error and store nothing. An accepted one stores the account with its password and token and
 * opens MainActivity. A later sign-in by another user gets a token that the API accepts for that
 * user.
 */
package com.ralneno.immofacile_tablet.activity.account;

import static com.ralneno.immofacile_tablet.activity.MainActivityTest.assertStarted;
import static com.ralneno.immofacile_tablet.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        // A new activity per test, built after the server property is set so that it talks to the
        // stub.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    private void signIn(String login, String password) {
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in).performClick();
    }

    @Test
    public void refusesAnEmptyFieldAndAWrongPasswordStoringNothing() throws Exception {
        // An empty password is caught on the field itself, before any refused message.
        signIn("jdupont", "");
        assertNotNull(((EditText) activity.findViewById(R.id.password)).getError());

        signIn("jdupont", "nuage");
        TextView error = activity.findViewById(R.id.error);
        // The server's answer arrives asynchronously, hence the wait for the error view.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.login_refused), error.getText().toString());
        // Zero accounts: a refused sign-in stores nothing.
        assertEquals(0, new AccountHelper().getAccounts().length);
    }

    @Test
    public void storesTheAccountWithItsTokenAndOpensTheHome() throws Exception {
        signIn("jdupont", "soleil42");
        await(activity::isFinishing);
        AccountHelper accounts = new AccountHelper();
        Account account = accounts.getLastAccount();
        assertEquals("jdupont", account.name);
        assertEquals("soleil42", accounts.getPassword(account));
        assertNotNull(accounts.getToken(account));
        assertStarted(activity, MainActivity.class);

        // A second user's sign-in gets a token of his own.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn("pmartin", "vendee85");
        await(activity::isFinishing);
        assertEquals(2, accounts.getAccounts().length);
        User[] user = new User[1];
        // The request is made as the second account, so the first name that comes back shows the
        // server matched that token to that user.
        RetrofitAPI.get().withOwner("pmartin").getUserApi().user().subscribe(u -> user[0] = u);
        await(() -> user[0] != null);
        assertEquals("Paul", user[0].getFirstName());
    }
}
