/*
 * Drives the app's sign-in paths end to end through an AppHost under Robolectric, starting from
 * the map, and checks the screens, prompts, stored session token and requested server endpoints.
 * An RxJava assembly hook installed in setUp records each Retrofit request path into sent, so
 * tests can assert that a request was or was not made. tearDown removes the hook, since
 * RxJavaPlugins is global. Screens are opened one at a time with next(), which consumes the host's
 * next started intent, so each test opens screens in the order the app starts them.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.AgreementActivity;
import com.norvetra.charger.activity.CouponsActivity;
import com.norvetra.charger.activity.InvitationCodeActivity;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.activity.MyAccountActivity;
import com.norvetra.charger.activity.PhoneLoginActivity;
import com.norvetra.charger.activity.RegisteredActivity;
import com.norvetra.charger.activity.RetrievePasswordActivity;
import com.norvetra.charger.activity.RetrievePasswordVerificationActivity;
import com.norvetra.charger.activity.SetPasswordActivity;
import com.norvetra.charger.activity.SettingActivity;
import com.norvetra.charger.country.PickActivity;
import com.norvetra.charger.fragment.BeUsableFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.SPUtils;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;

/** Sign-in, sign-up, password reset, an expired session and signing out, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * The app harness, created fresh for every test in setUp and stopped in tearDown.
     */
    private AppHost host;
    /** The app server endpoints the app called, in order ("googleLogin", ...). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // Runs for every Observable assembled anywhere, but records only Retrofit's body
        // observables and returns each one unchanged, so the app's streams behave as normal; a
        // path is logged when the request stream is built, before any response arrives.
        RxJavaPlugins.setOnObservableAssembly(o -> {
            if (o.getClass().getName().equals("retrofit2.adapter.rxjava2.BodyObservable")) {
                // Reads by reflection through the BodyObservable's upstream field to the Call it
                // wraps, which are private fields of the RxJava2 adapter.
                Call<?> call = ReflectionHelpers.getField(ReflectionHelpers.getField(o, "upstream"), "originalCall");
                // Keeps just the endpoint name, so "/api/register" is recorded as "register".
                sent.add(call.request().url().encodedPath().replace("/api/", ""));
            }
            return o;
        });
        host = new AppHost();
        host.grantPermissions();
        // Marks the first run as done so launch() skips the guide and opens the map; StartJobsTest
        // checks that leaving the guide sets this same flag.
        SPUtils.putBoolean(host.app, "first", true);
    }

    @After
    public void tearDown() {
        // Removes the global hook so it does not record into a later test's list.
        RxJavaPlugins.reset();
        host.stop();
    }


    @Test
    public void signInScreenSignsInThroughWeChatAndGoogle() {
        // A WeChat sign-in answered with one value closes the sign-in screen and leaves a session
        // on the map.
        Activity login = signInScreen();
        host.click(login, R.id.login_wechat);
        answer("alice.wx");
        assertTrue(host.await(() -> login.isFinishing()));
        signedInOnMap();
        assertTrue(sent.contains("wechatLogin"));

        // Clearing the stored token signs out, so the second round's launch again leads from the
        // map's account button to sign-in.
        SPUtils.putString(host.app, "token", "");
        Activity again = signInScreen();
        host.click(again, R.id.login_google);
        // The Google dialog takes two values; the second is the display name checked later on the
        // account screen.
        answer("grace@example.com", "Grace Hopper");
        assertTrue(host.await(() -> again.isFinishing()));
        Activity map = signedInOnMap();
        host.click(map, R.id.backs);
        Activity account = next(MyAccountActivity.class);
        // The account name is loaded asynchronously, so the check polls until the label starts
        // with it.
        assertTrue(host.await(() -> text(account, R.id.userName).startsWith("Grace Hopper")));
    }

    @Test
    public void phoneSignInWithPickedCountryCodeOpensMap() {
        Activity phone = phoneSignIn();
        // The country-code button starts the picker; its intent is kept so the picker's result can
        // be handed back.
        host.click(phone, R.id.codes);
        Intent pickIntent = host.nextStarted();
        PickActivity pick = (PickActivity) host.open(pickIntent);
        ListView list = pick.findViewById(R.id.list);
        // Picks the fifth row (position 4), whose code the assertion below expects to be 86.
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the picker's
        // result code and intent are passed to the phone screen by hand.
        shadowOf(phone).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("86", text(phone, R.id.code));

        host.type(phone, R.id.phoneNum, "7700900123");
        host.type(phone, R.id.agepassword, "charge123");
        host.click(phone, R.id.register);
        assertTrue(host.await(() -> phone.isFinishing()));
        signedInOnMap();
        // A phone sign-in also finishes the sign-in screen underneath, not only the phone screen.
        assertTrue(host.last(LoginActivity.class).isFinishing());
    }

    @Test
    public void phoneSignInChecksSendNothingAndWrongPasswordShowsServerMessage() {
        PhoneLoginActivity phone = phoneSignIn();
        EditText password = phone.findViewById(R.id.agepassword);
        // Local checks run in order: empty phone, empty password, fewer than 6 characters (5
        // here), then more than 18 (19 here); each shows its prompt.
        assertEquals("Please enter the phone number", prompt(phone, R.id.register));
        host.type(phone, R.id.phoneNum, "7700900123");
        assertEquals("Please enter the password", prompt(phone, R.id.register));
        password.setText("12345");
        assertEquals("The password needs at least 6 characters", prompt(phone, R.id.register));
        password.setText("1234567890123456789");
        assertEquals("The password can have at most 18 characters", prompt(phone, R.id.register));
        // The phone sign-in request is recorded under the googleLogin path, so its absence shows
        // that none of the rejected tries reached the server.
        assertFalse(sent.contains("googleLogin"));

        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye button flips the password field between masked and plain text on each click.
        host.click(phone, R.id.ciphers);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(phone, R.id.ciphers);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        password.setText("charge124");
        // A well-formed but wrong password reaches the server and shows its message; the screen
        // stays open and no token is stored.
        assertEquals("Wrong phone number or password", prompt(phone, R.id.register));
        assertTrue(sent.contains("googleLogin"));
        assertFalse(phone.isFinishing());
        assertEquals("", SPUtils.getString(host.app, "token", ""));

        // The clear button empties the phone field.
        host.click(phone, R.id.delete);
        assertEquals("", text(phone, R.id.phoneNum));
    }

    @Test
    public void signUpCreatesAccountTakesInvitationCodeAndSignsInByPhone() {
        // An existing account, from AccountJobsTest's helper, supplies a real invitation code for
        // the new sign-up.
        Activity friend = AccountJobsTest.account(host, "7700900456", "power456");
        host.click(friend, R.id.invite);
        Activity invite = next(InvitationCodeActivity.class);
        // The code is fetched from the server, so the test waits until the field is filled before
        // reading it.
        assertTrue(host.await(() -> !text(invite, R.id.invitation_code).isEmpty()));
        String friendCode = text(invite, R.id.invitation_code);
        // Signs the friend out and clears the host's record of opened screens before the new
        // account's run.
        SPUtils.putString(host.app, "token", "");
        host.opened.clear();

        signUpWithCode("7700900999");
        Activity set = next(SetPasswordActivity.class);
        host.type(set, R.id.password, "newpass1");
        host.type(set, R.id.agepassword, "newpass1");
        // Holds the current latest dialog so the wait can tell when a new one, the invitation-code
        // dialog, appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        host.click(set, R.id.register);
        assertTrue(host.await(() -> before != ShadowAlertDialog.getLatestAlertDialog()));
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty code prompts instead of accepting it.
        assertEquals("Please enter the invitation code", prompt(code.findViewById(R.id.confirm)));
        ((EditText) code.findViewById(R.id.code)).setText(friendCode);
        host.click(code.findViewById(R.id.confirm));
        // A valid code makes the app request getCoupon, and the sign-up then finishes into the map
        // with a stored session.
        assertTrue(sent.contains("getCoupon"));
        assertTrue(host.await(() -> set.isFinishing()));
        next(MainActivity.class);
        assertNotEquals("", SPUtils.getString(host.app, "token", ""));

        // Later, signed out, the new account signs in by phone.
        SPUtils.putString(host.app, "token", "");
        host.opened.clear();
        // host.signIn goes through the phone screen with the new password; that screen finishing
        // shows the sign-in worked.
        host.signIn("7700900999", "newpass1");
        assertTrue(host.last(PhoneLoginActivity.class).isFinishing());
        assertNotEquals("", SPUtils.getString(host.app, "token", ""));
        host.click(host.last(MainActivity.class), R.id.backs);
        host.click(next(MyAccountActivity.class), R.id.coupons);
        FragmentActivity coupons = next(CouponsActivity.class);
        // The coupon list loads asynchronously; exactly one usable coupon is expected, the one
        // earned by the invitation.
        assertTrue(host.await(() -> MyCouponsJobsTest.rows(coupons, BeUsableFragment.class).size() == 1));
        // The first text in that row is its title.
        assertEquals("Friend invitation", AppHost.texts(MyCouponsJobsTest.rows(coupons, BeUsableFragment.class).get(0)).get(0));
    }

    @Test
    public void signUpCountdownChecksAgreementAndSkippedInvitation() {
        Activity login = signInScreen();
        host.click(login, R.id.login_register);
        Activity register = next(RegisteredActivity.class);
        TextView vcode = register.findViewById(R.id.vcode);
        // The code button checks the phone first: empty, then a number that already has an
        // account.
        assertEquals("Please enter the phone number", prompt(register, R.id.vcode));
        host.type(register, R.id.phoneNum, "7700900123");
        assertEquals("This phone number is already registered", prompt(register, R.id.vcode));

        // Clears the registered number before a new one is typed.
        host.click(register, R.id.delete);
        host.type(register, R.id.phoneNum, "7700900888");
        // A code made only of spaces counts as empty.
        host.type(register, R.id.verification, "   ");
        assertEquals("Please enter the verification code", prompt(register, R.id.register));
        // Requesting a code disables the button for a countdown, and the server issues a code for
        // the number each time.
        host.click(vcode);
        assertTrue(host.await(() -> !vcode.isEnabled()));
        String first = host.server.smsCode("7700900888");
        // After 30 s the button is still disabled and shows a seconds count followed by "s ";
        // after 61 s in all it is enabled and reads "Resend ", so the countdown ends after 30 s
        // and by 61 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        host.idle();
        assertFalse(vcode.isEnabled());
        assertTrue(vcode.getText().toString().matches("\\d+s "));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        host.idle();
        assertTrue(vcode.isEnabled());
        assertEquals("Resend ", vcode.getText().toString());
        host.click(vcode);
        assertTrue(host.await(() -> !vcode.isEnabled()));
        // A resend issues a code different from the first.
        assertNotEquals(first, host.server.smsCode("7700900888"));

        assertEquals("Please enter the verification code", prompt(register, R.id.register));
        host.type(register, R.id.verification, host.server.smsCode("7700900888"));
        // With the code typed, registering still needs the agreement box ticked first.
        assertEquals("Please read and agree to the user agreement first", prompt(register, R.id.register));
        host.click(register, R.id.read);
        // The first code, since replaced, passes this screen, which does not check it; the server
        // refuses it only when the password is submitted on the next screen.
        host.type(register, R.id.verification, first);
        host.click(register, R.id.register);
        Activity stale = next(SetPasswordActivity.class);
        host.type(stale, R.id.password, "secret99");
        host.type(stale, R.id.agepassword, "secret99");
        assertEquals("Wrong verification code", prompt(stale, R.id.register));
        stale.finish();
        // Drops the stale attempt's requests so the register check below covers only the last
        // attempt.
        sent.clear();

        // The agreement link opens a screen whose text is fetched; its back button closes it.
        host.click(register, R.id.user);
        Activity agreement = next(AgreementActivity.class);
        assertTrue(host.await(() -> text(agreement, R.id.content).startsWith("User agreement:")));
        host.click(agreement, R.id.backs);
        assertTrue(agreement.isFinishing());

        host.type(register, R.id.verification, host.server.smsCode("7700900888"));
        host.click(register, R.id.register);
        Activity set = next(SetPasswordActivity.class);
        // On this screen the password checks write into the tip view instead of a dialog.
        TextView tip = set.findViewById(R.id.tip);
        // Checks run in order: empty, fewer than 6 characters ("abc"), more than 18 (20
        // characters), then the two fields differing; none of them sends register.
        host.click(set, R.id.register);
        assertEquals("Please enter the password", tip.getText().toString());
        host.type(set, R.id.agepassword, "abc");
        host.click(set, R.id.register);
        assertEquals("The password needs at least 6 characters", tip.getText().toString());
        host.type(set, R.id.agepassword, "abcdefghij0123456789");
        host.click(set, R.id.register);
        assertEquals("The password can have at most 18 characters", tip.getText().toString());
        host.type(set, R.id.password, "secret99");
        host.type(set, R.id.agepassword, "secret98");
        host.click(set, R.id.register);
        assertEquals("The two passwords are different", tip.getText().toString());
        assertFalse(sent.contains("register"));

        host.type(set, R.id.agepassword, "secret99");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Matching passwords send register and show a dialog, whose dismiss button finishes the
        // screen into the map.
        host.click(set, R.id.register);
        assertTrue(host.await(() -> before != ShadowAlertDialog.getLatestAlertDialog()));
        assertTrue(sent.contains("register"));
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dismiss));
        assertTrue(set.isFinishing());
        next(MainActivity.class);
        // No invitation code was given, so no coupon is requested.
        assertFalse(sent.contains("getCoupon"));
        assertNotEquals("", SPUtils.getString(host.app, "token", ""));
        assertEquals("44", host.server.user("7700900888", "format"));
    }

    @Test
    public void passwordResetClosesResetScreensAndNewPasswordSignsIn() {
        PhoneLoginActivity phone = phoneSignIn();
        // The forgot-password link on the phone screen.
        host.click(phone, R.id.retrieve);
        Activity retrieve = next(RetrievePasswordActivity.class);
        assertEquals("Please enter the phone number", prompt(retrieve, R.id.next));
        host.type(retrieve, R.id.phoneNum, "7700900456");
        host.click(retrieve, R.id.next);
        Activity verify = next(RetrievePasswordVerificationActivity.class);
        // The verification screen requests a code by itself and starts the resend countdown, with
        // no button press.
        assertTrue(host.await(() -> host.server.smsCode("7700900456") != null));
        assertTrue(host.await(() -> !verify.findViewById(R.id.vcode).isEnabled()));
        assertEquals("Please enter the verification code", prompt(verify, R.id.next));
        // Spaces alone count as no code.
        host.type(verify, R.id.verification, "   ");
        assertEquals("Please enter the verification code", prompt(verify, R.id.next));
        // A wrong code, the real one with an "x" in front, still opens the password screen; the
        // failure shows only on submit, with the ooops string.
        host.type(verify, R.id.verification, "x" + host.server.smsCode("7700900456"));
        host.click(verify, R.id.next);
        Activity wrong = next(SetPasswordActivity.class);
        host.type(wrong, R.id.password, "fresh789");
        host.type(wrong, R.id.agepassword, "fresh789");
        assertEquals(getString(R.string.ooops), prompt(wrong, R.id.register));
        // Closes the failed attempt, and the real code is then entered on the verification screen.
        wrong.finish();
        host.type(verify, R.id.verification, host.server.smsCode("7700900456"));
        host.click(verify, R.id.next);
        Activity set = next(SetPasswordActivity.class);
        // In the reset flow the submit button carries the Confirmpassword string.
        assertEquals(getString(R.string.Confirmpassword), text(set, R.id.register));
        host.type(set, R.id.password, "fresh789");
        host.type(set, R.id.agepassword, "fresh789");
        assertEquals("Password changed", prompt(set, R.id.register));
        // prompt already moved the clock 3 s; 2 s more lets the app close all three reset screens
        // while the phone sign-in screen stays open.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        host.idle();
        assertTrue(set.isFinishing());
        assertTrue(verify.isFinishing());
        assertTrue(retrieve.isFinishing());
        assertFalse(phone.isFinishing());

        // The old password now fails and the new one signs in.
        host.type(phone, R.id.phoneNum, "7700900456");
        host.type(phone, R.id.agepassword, "power456");
        assertEquals("Wrong phone number or password", prompt(phone, R.id.register));
        host.type(phone, R.id.agepassword, "fresh789");
        host.click(phone, R.id.register);
        assertTrue(host.await(() -> phone.isFinishing()));
        signedInOnMap();
    }

    @Test
    public void expiredSessionSendsToSignInAndClosesOtherScreens() {
        Activity map = host.signIn("7700900456", "power456");
        // Both copies of the token, which signedInOnMap checks are kept equal, are set to a value
        // the server does not accept.
        SPUtils.putString(host.app, "token", "expired");
        Constant.TOKEN = "expired";
        host.click(map, R.id.backs);
        Activity account = next(MyAccountActivity.class);
        // Each poll moves the clock 200 ms so delayed work can run until the account screen
        // closes.
        assertTrue(host.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return account.isFinishing();
        }));
        // The sign-in screen opens, the map underneath closes too, and the stored token is
        // cleared.
        next(LoginActivity.class);
        assertTrue(map.isFinishing());
        assertEquals("", SPUtils.getString(host.app, "token", ""));
    }

    @Test
    public void signOutEndsSessionAndAccountAndScanAskToSignIn() {
        Activity map = host.signIn("7700900456", "power456");
        host.click(map, R.id.backs);
        Activity account = next(MyAccountActivity.class);
        host.click(account, R.id.setting);
        Activity settings = next(SettingActivity.class);
        host.click(settings, R.id.setting_logout);
        // Confirming in the dialog clears the token, closes settings, account and map, and opens
        // sign-in.
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loginout));
        assertEquals("", SPUtils.getString(host.app, "token", ""));
        Activity login = next(LoginActivity.class);
        assertTrue(settings.isFinishing() && account.isFinishing() && map.isFinishing());

        // Back from sign-in opens a new map; while signed out, both its account button and its
        // scan button send to sign-in and close that map.
        host.click(login, R.id.backs);
        Activity again = next(MainActivity.class);
        host.click(again, R.id.backs);
        next(LoginActivity.class);
        assertTrue(again.isFinishing());
        host.click(host.last(LoginActivity.class), R.id.backs);
        Activity third = next(MainActivity.class);
        host.click(third, R.id.scan);
        next(LoginActivity.class);
        assertTrue(third.isFinishing());
    }

    // ------------------------------------------------------------ helpers

    /** Opens the next screen that was started, which must be of the given type. */
    private <T extends Activity> T next(Class<T> type) {
        // Fails with this message when nothing was started; a screen of another type fails the
        // cast with a ClassCastException.
        Intent intent = host.nextStarted();
        assertTrue("no screen was started", intent != null);
        return type.cast(host.open(intent));
    }

    /** From the start to the sign-in screen through the map's account button. */
    private Activity signInScreen() {
        // setUp marked the first run as done, so launch opens the map rather than the guide.
        host.launch();
        host.click(host.last(MainActivity.class), R.id.backs);
        Activity login = next(LoginActivity.class);
        return login;
    }

    private PhoneLoginActivity phoneSignIn() {
        Activity login = signInScreen();
        // The phone option on the sign-in screen.
        host.click(login, R.id.login_phone);
        return next(PhoneLoginActivity.class);
    }

    /** Registration up to the password screen with the SMS code sent to the phone. */
    private void signUpWithCode(String phone) {
        Activity login = signInScreen();
        host.click(login, R.id.login_register);
        Activity register = next(RegisteredActivity.class);
        host.type(register, R.id.phoneNum, phone);
        // Asks for a code, then waits until the server has issued one for this number before
        // typing it.
        host.click(register, R.id.vcode);
        assertTrue(host.await(() -> host.server.smsCode(phone) != null));
        host.type(register, R.id.verification, host.server.smsCode(phone));
        host.click(register, R.id.read);
        // Ticks the agreement and submits; the password screen it starts is left for the caller to
        // open with next().
        host.click(register, R.id.register);
    }

    /** The map opened after sign-in, with a session kept. */
    private Activity signedInOnMap() {
        Activity map = next(MainActivity.class);
        // A session means a non-empty stored token equal to the copy in Constant.TOKEN.
        assertNotEquals("", SPUtils.getString(host.app, "token", ""));
        assertEquals(SPUtils.getString(host.app, "token", ""), Constant.TOKEN);
        return map;
    }

    /** Fills the sign-in stand-in's dialog and confirms it. */
    private void answer(String... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            // The dialog's view is either a group holding one text field per value, filled in
            // order, or a single field.
            EditText field = (EditText) (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(i) : view);
            field.setText(values[i]);
        }
        // Confirms with the positive button, then runs pending work so the sign-in result is
        // handled before the caller checks it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    /** Clicks, then reads the prompt that the screen shows, and lets it close (2 s later). */
    private String prompt(Activity activity, int id) {
        return prompt(activity.findViewById(id));
    }

    private String prompt(View view) {
        // The latest dialog is noted first so the wait accepts only a newly shown one that has a
        // tip text.
        Dialog before = ShadowDialog.getLatestDialog();
        host.click(view);
        host.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvTip) != null);
        String tip = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText().toString();
        // Moving the clock 3 s passes the tip's timed close, so the tip is gone before the next
        // step.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        host.idle();
        return tip;
    }

    private String getString(int id) {
        // Reads a string resource from the app under test in the configured locale.
        return host.app.getString(id);
    }

}
