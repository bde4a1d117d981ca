package com.norvetra.charger;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the host brings up the server stand-in, launches the launcher activity
 * and each screen that it opens in turn, printing each screen's class and texts, and ends at the
 * first screen that waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost host = new AppHost();
        try {
            Intent intent = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
            while (intent != null) {
                Activity screen = host.open(intent);
                System.out.println("== " + screen.getClass().getName());
                for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
                    System.out.println("   " + text);
                }
                intent = host.nextStarted();
            }
        } finally {
            host.stop();
        }
    }
}
