/*
 * Checks how the start guide can be left and which language the first run picks. Leaving the
 * guide, by the last page's button or by a swipe past that page, opens the map and sets the
 * first-run flag. The language comes from the device locale set by @Config; it is stored under
 * lang and copied into Constant.Language, and settings can later switch it to English. Screens are
 * opened in start order through next(), which consumes the host's next started intent.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.activity.ResultsActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The guide's other exits, and the language the app picks on its first run. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void guideLastPageButtonAndSwipePastItOpenMap() {
        ResultsActivity guide = (ResultsActivity) host.launch();
        ViewPager pager = guide.findViewById(R.id.guide_view);
        // Index 3 is the last page; jumping there without animation shows its button.
        pager.setCurrentItem(3, false);
        host.idle();
        host.click(guide, R.id.use);
        host.follow(guide);
        host.last(MainActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(SPUtils.getBoolean(host.app, "first", false));

        // A second first run, left by swiping on past the last page.
        SPUtils.putBoolean(host.app, "first", false);
        host.opened.clear();
        guide = (ResultsActivity) host.launch();
        pager = guide.findViewById(R.id.guide_view);
        // Three swipes reach the last page without leaving the guide; a fourth opens the map.
        for (int page = 0; page < 3; page++) swipeLeft(pager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(host.opened.stream().noneMatch(a -> a instanceof MainActivity));
        swipeLeft(pager);
        host.follow(guide);
        host.last(MainActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(SPUtils.getBoolean(host.app, "first", false));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstRunInChinaRegionSpeaksChineseAndSettingsSwitchToEnglish() {
        host.grantPermissions();
        Activity guide = host.launch();
        // With the zh-rCN qualifier, the skip button shows its Chinese text and zh-CN is stored as
        // the language.
        assertEquals("跳过", text(guide, R.id.jump));
        assertEquals("zh-CN", SPUtils.getString(host.app, "lang", ""));

        // The sign-up screen's agreement comes from the server in the language the request carries.
        host.click(guide, R.id.jump);
        host.follow(guide);
        // The map's account button leads to sign-in, whose labels are in Chinese.
        host.click(host.last(MainActivity.class), R.id.backs);
        Activity login = next();
        assertTrue(AppHost.texts(login.getWindow().getDecorView()).contains("手机号登录"));
        host.click(login, R.id.login_register);
        Activity register = next();
        host.click(register, R.id.user);
        Activity agreement = next();
        // The agreement text is fetched, so the check polls until it arrives in Chinese.
        assertTrue(host.await(() -> text(agreement, R.id.content).startsWith("用户协议：")));

        // Settings (from the account screen) switch to English: screens opened later and their requests use it.
        host.signIn("7700900456", "power456");
        host.click(host.last(MainActivity.class), R.id.backs);
        Activity account = next();
        host.click(account, R.id.setting);
        Activity settings = next();
        assertTrue(AppHost.texts(settings.getWindow().getDecorView()).contains("设置"));
        host.click(settings, R.id.setting_english);
        // Switching starts a screen, which is consumed here; reopening settings from the account
        // screen then shows English labels with the English check visible.
        next();
        host.click(account, R.id.setting);
        Activity english = next();
        assertTrue(AppHost.texts(english.getWindow().getDecorView()).contains("Settings"));
        assertEquals(View.VISIBLE, english.findViewById(R.id.setting_english_check).getVisibility());
        assertEquals("en-US", SPUtils.getString(host.app, "lang", ""));
        assertEquals("en-US", Constant.Language);
        // After the switch, the help screen's questions come from the server in English.
        host.click(account, R.id.faq);
        Activity help = next();
        assertTrue(host.await(() -> AppHost.texts(help.getWindow().getDecorView()).contains("How do I rent a power bank?")));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void firstRunOutsideChinaRegionSpeaksEnglish() {
        // The zh-rTW qualifier is Chinese but not the China region, so English is chosen and
        // stored.
        Activity guide = host.launch();
        assertEquals("Skip", text(guide, R.id.jump));
        assertEquals("en-US", SPUtils.getString(host.app, "lang", ""));
        assertEquals("en-US", Constant.Language);
    }

    /** Opens the screen that was started. */
    private Activity next() {
        return host.open(host.nextStarted());
    }


    /** A finger drawn right to left across the pager. */
    private void swipeLeft(View pager) {
        // Moves the clock 1 s so each gesture's event times start after the previous gesture's.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long down = SystemClock.uptimeMillis();
        // Touches at half height, starting at 90% of the width; eight moves step 10% left every 10
        // ms and the finger lifts at 10% after 100 ms, so a 1000-px pager gets 900, 800 … 100,
        // then up at 100.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            float x = from - pager.getWidth() * 0.1f * i;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, from - pager.getWidth() * 0.8f, y, 0));
        // Runs pending work so the page change settles before the next check.
        host.idle();
    }
}
