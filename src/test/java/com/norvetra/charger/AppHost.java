package com.norvetra.charger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;
import server.AppServer;

/**
 * Plays the host's part for tests and the start: brings up the server stand-in on this machine,
 * launches the activity that the manifest marks MAIN/LAUNCHER (Robolectric creates the application
 * first), and brings up each activity that a screen starts, as Android would.
 */
public class AppHost {
    public final AppServer server;
    public final Application app;
    /** Every activity brought up so far, in order. */
    public final List<Activity> opened = new ArrayList<>();

    public AppHost() {
        server = AppServer.start(0);
        Constant.BASE_URL = server.url();
        Constant.WECHAT_URL = server.url();
        app = RuntimeEnvironment.getApplication();
        // Each test is a new run of the app, while static state of the last one stays in this JVM:
        // the last click must not hold back the first here, and file roots are those of this run.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", -500L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Stops the server; the screens of this run stop listening to the app's events. */
    public void stop() {
        for (Activity activity : opened) {
            unsubscribe(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    unsubscribe(f);
                }
            }
        }
        server.stop();
    }

    private static void unsubscribe(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    /** Starts the app as the launcher does, and follows the screens it opens until one waits for the user. */
    public Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(open(launcher));
    }

    /** Brings up the activity that an intent names. */
    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller.get());
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens, one after another, the activities that were started, and returns the last; the given one if none. */
    public Activity follow(Activity current) {
        Intent next;
        while ((next = nextStarted()) != null) {
            current = open(next);
        }
        return current;
    }

    /**
     * The next of the app's own activities that a screen asked Android to start, waiting briefly for
     * replies that start one. Intents for other apps (settings, dialer, maps) are left to them.
     */
    public Intent nextStarted() {
        for (int i = 0; i < 40; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
            if (next == null) idle();
        }
        return null;
    }

    /** Lets posted work run: replies from the server arrive on the main looper. */
    public void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a few seconds pass, so the prompts shown so far have closed. */
    public void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        idle();
    }

    /** Waits, with the looper running, until the condition holds; false if it never does. */
    public boolean await(Supplier<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.get()) return true;
            idle();
        }
        return condition.get();
    }

    /** The last opened activity of the given class. */
    public <T extends Activity> T last(Class<T> type) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(opened.get(i))) return type.cast(opened.get(i));
        }
        throw new AssertionError(type.getSimpleName() + " was not opened; opened: " + opened);
    }

    /** Clicks a view as a user would: a moment after the last click, so Utils.isNotFastClick lets it through. */
    public void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** The user has granted the permissions that the app asks for. */
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts the app past its guide and signs in through the account button, the sign-in screen and
     * phone sign-in, as a user does; returns the screen it lands on (the map).
     */
    public Activity signIn(String phone, String password) {
        grantPermissions();
        SPUtils.putBoolean(app, "first", true);
        Activity map = launch();
        click(last(MainActivity.class), R.id.backs);
        Activity login = follow(map);
        click(login, R.id.login_phone);
        Activity phoneLogin = follow(login);
        type(phoneLogin, R.id.phoneNum, phone);
        type(phoneLogin, R.id.agepassword, password);
        click(phoneLogin, R.id.register);
        return follow(phoneLogin);
    }

    public void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the scanner that the screen opened for a result, as the camera does when it reads the code. */
    public void scan(Activity screen, String code) {
        Intent scanner = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result_string", code));
        idle();
    }

    /** Adds the views of the type in the tree under the view, in order, to out. */
    public static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /** The text of a screen's text view. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the prompt that shows now, or null. */
    public static String prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = d.isShowing() ? d.findViewById(R.id.tvTip) : null;
            if (tip != null) return tip.getText().toString();
        }
        return null;
    }

    /** The texts that a screen shows, top to bottom. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
