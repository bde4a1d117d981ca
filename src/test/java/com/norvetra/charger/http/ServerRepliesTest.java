/*
 * Drives the real phone sign-in and purse presenters against the local server that AppHost starts,
 * and checks which view callback each reply reaches. A correct password, a wrong one, an expired
 * token and a stopped server each show up as one recorded field of the shared View. setUp clears
 * Constant.TOKEN, so a token from one test does not carry into the next.
 */
package com.norvetra.charger.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.inter.IMyPurse;
import com.norvetra.charger.inter.IPhoneLogin;
import com.norvetra.charger.presenter.MyPursePresenter;
import com.norvetra.charger.presenter.PhoneLoginPresenter;
import com.norvetra.charger.utils.Base64Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each server reply reaches a real presenter's view as exactly one of its outcomes. */
@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {
    private AppHost host;

    /** A view that records what its presenter hands it. */
    static class View implements IPhoneLogin, IMyPurse {
        /**
         * Each field stays null or false until its callback fires, which lets a test tell which
         * outcome arrived.
         */
        LoginBean login;
        UserInfoBean user;
        String message;
        boolean signInAgain;

        @Override public void loginSuccessful(LoginBean loginBean) { login = loginBean; }
        @Override public void onPersonal(UserInfoBean userInfoBean) { user = userInfoBean; }
        @Override public void onErr() { signInAgain = true; }
        @Override public void showDialog(String message, boolean dialog) { this.message = message; }
    }

    @Before
    public void setUp() {
        host = new AppHost();
        Constant.TOKEN = "";
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View signIn(String password) {
        View view = new View();
        PhoneLoginPresenter presenter = new PhoneLoginPresenter();
        presenter.attachView(view);
        // All three arguments are passed to the presenter Base64-encoded.
        presenter.googleLogin(host.app, Base64Util.encodeStrings("7700900123"), Base64Util.encodeStrings(password),
                Base64Util.encodeStrings("44"));
        // Waits for either outcome; if neither arrives within await's rounds, both fields stay
        // null and the callers' assertions fail.
        host.await(() -> view.login != null || view.message != null);
        return view;
    }

    @Test
    public void successCarriesTheDataAndARefusalTheServersMessage() {
        View ok = signIn("charge123");
        assertNotNull(ok.login);
        assertFalse(ok.login.getToken().isEmpty());
        assertNull(ok.message);

        View refused = signIn("wrong-password");
        assertNull(refused.login);
        assertEquals("Wrong phone number or password", refused.message);
    }

    @Test
    public void anExpiredSessionAsksToSignInAgain() {
        // This token should lead the purse presenter to onErr and leave onPersonal uncalled.
        Constant.TOKEN = "expired-token";
        View view = new View();
        MyPursePresenter presenter = new MyPursePresenter();
        presenter.attachView(view);
        presenter.initUserInfo(host.app);
        assertTrue(host.await(() -> view.signInAgain));
        assertNull(view.user);
    }

    @Test
    public void noServerIsAServerError() {
        // With the server stopped before sign-in, the request cannot connect, yet the failure must
        // still reach showDialog; its text is not checked.
        host.stop();
        View view = signIn("charge123");
        assertNull(view.login);
        assertNotNull(view.message);
    }
}
