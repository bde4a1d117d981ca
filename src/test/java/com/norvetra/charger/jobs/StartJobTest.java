/*
 * Checks the first run: with the first-run flag unset, launch opens the guide screen, its skip
 * button leads to the map and closes the guide, and a second launch in the same host opens the map
 * without showing the guide.
 */
package com.norvetra.charger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.activity.ResultsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First run: the start opens the guide; its skip opens the map, and the next start goes straight there. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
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
    public void firstRunShowsGuideAndSkipOpensMapRemembered() {
        Activity guide = host.launch();
        assertEquals(ResultsActivity.class, guide.getClass());

        host.click(guide, R.id.jump);
        host.follow(guide);
        host.last(MainActivity.class);
        assertTrue(guide.isFinishing());

        // Clears the record of opened screens so the check below covers only the second launch.
        host.opened.clear();
        host.launch();
        host.last(MainActivity.class);
        assertTrue(host.opened.stream().noneMatch(a -> a instanceof ResultsActivity));
    }
}
