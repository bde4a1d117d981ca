/*
 * Tests the map screen through Robolectric, giving it a last known GPS location and reading the
 * Google Map object it builds. One test checks markers, recentring, the outlet card and the
 * directions intent, both with and without a maps app installed. Another checks the prompts when
 * there is no fix or no provider, and a third checks start-up work: battery report, service
 * details, the guide download and the advert. locate, map and showing are package-level statics
 * that other job tests call too.
 */
package com.norvetra.charger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.activity.SupportActivity;
import com.norvetra.charger.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** The map screen: nearby outlets as markers, the locate button, the outlet card, and the start-up work. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * Package of the maps app that installMaps registers and that the directions intent must
     * target.
     */
    private static final String MAPS = "com.google.android.apps.maps";
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }


    @After
    public void tearDown() {
        host.stop();
    }

    /** The device's position, as the location providers report it. */
    static void locate(AppHost host, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamped with the current time, as a real fix would be.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static GoogleMap map(Activity main) {
        // getMapAsync reports through a callback, so the map is caught in a one-element array the
        // lambda can write to.
        GoogleMap[] out = new GoogleMap[1];
        ((SupportMapFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> out[0] = m);
        // Idling the main looper lets the callback run; if it has not run, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    private Activity start() {
        host.grantPermissions();
        // Grants permissions and sets the boolean preference first to true before launching, so
        // the screen starts from that state.
        SPUtils.putBoolean(host.app, "first", true);
        return host.launch();
    }

    /** The showing dialog that holds this text, or null. */
    static Dialog showing(String text) {
        // Of the dialogs still showing whose window texts include the given text, reduce keeps the
        // last one, the most recently shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && AppHost.texts(d.getWindow().getDecorView()).contains(text)).reduce((a, b) -> b).orElse(null);
    }

    private void installMaps() {
        ComponentName maps = new ComponentName(MAPS, MAPS + ".MapsActivity");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // A VIEW filter on the http scheme in the default category, so an http directions intent
        // aimed at the maps package resolves.
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    @Test
    public void mapShowsNearbyOutletsRecentresAndOutletCardNavigates() throws Exception {
        locate(host, 51.5308, -0.1238);
        Activity main = start();
        GoogleMap map = map(main);
        assertTrue(host.await(() -> map.getMarkers().size() == 3));
        // The camera must centre on the located position.
        assertEquals(51.5308, map.getCameraPosition().target.latitude, 1e-6);

        locate(host, 51.5117, -0.1240);
        host.click(main, R.id.age);
        assertEquals(51.5117, map.getCameraPosition().target.latitude, 1e-6);
        // The locate button stores the new latitude as text in the preferences.
        assertEquals("51.5117", SPUtils.getString(host.app, "latitude", ""));
        assertTrue(host.await(() -> map.getMarkers().size() == 3));

        // The outlet marker is picked by exact latitude; its card must then show name, address,
        // opening hours and two counts as its first five texts.
        Marker kingsCross = map.getMarkers().stream().filter(m -> m.getPosition().latitude == 51.5308).findFirst().get();
        map.clickMarker(kingsCross);
        host.idle();
        PopupWindow card = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(card.isShowing());
        List<String> shown = AppHost.texts(card.getContentView());
        assertEquals(List.of("King's Cross Station Hall", "Euston Road, London N1 9AL", "Mon-Sun 05:00-01:00", "3", "3"),
                shown.subList(0, 5));

        View navigate = card.getContentView().findViewById(R.id.navigation);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent no
        // activity handles, so the first tap, before any maps app exists, must end in the
        // notGooglemap dialog.
        shadowOf(host.app).checkActivities(true);
        host.click(navigate);
        assertNotNull(showing(main.getString(R.string.notGooglemap)));

        installMaps();
        host.click(navigate);
        Intent directions = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MAPS, directions.getPackage());
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the current position and daddr the outlet; -0.1240 prints as -0.124 through
        // Double.toString.
        assertTrue(directions.getDataString().contains("saddr=51.5117,-0.124&daddr=51.5308,-0.1238"));
    }

    @Test
    public void locatingWithoutGpsOrFixSaysSo() {
        Activity main = start();
        // No location was set, so start-up has no fix and must say positioning failed.
        assertNotNull(showing(main.getString(R.string.positioningFailed)));

        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        host.click(main, R.id.age);
        // With both providers off, the locate button asks to open GPS; the dialog's loginout
        // button must start the location settings for a result.
        Dialog gps = showing(main.getString(R.string.openGpss));
        host.click(gps.findViewById(R.id.loginout));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void startShowsAdvertReportsBatteryLoadsServiceAndGuide() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        // Sent sticky so the app can read it when it registers for battery changes: level 45 of
        // scale 50 is 45 * 100 / 50 = 90 percent, the value the server must receive.
        host.app.sendStickyBroadcast(battery);
        locate(host, 51.5117, -0.1240);
        Activity main = host.signIn("7700900123", "charge123");

        assertEquals("90", host.server.user("7700900123", "currentBattery"));
        // customerPhone is a private field read by reflection; the test waits until the service
        // details have filled it.
        assertTrue(host.await(() -> !ReflectionHelpers.getField(main, "customerPhone").equals("")));
        assertEquals("+44 20 7946 0000", ReflectionHelpers.getField(main, "customerPhone"));
        assertEquals("09:00-21:00", ReflectionHelpers.getField(main, "customerTime"));
        assertEquals("support@example.com", SPUtils.getString(host.app, "serviceEmail", ""));
        assertTrue(host.await(() -> SPUtils.getString(host.app, "guideVersionNumber", "").equals("1")));
        // The guide version and a non-empty file at the path saved under file show that the guide
        // was fetched and stored.
        assertTrue(new File(SPUtils.getString(host.app, "file", "")).length() > 0);

        // The advert is the last showing dialog that has the advertising view.
        Dialog advert = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.advertising) != null).reduce((a, b) -> b).orElse(null);
        assertNotNull(advert);
        host.click(advert.findViewById(R.id.advertising));
        assertTrue(!advert.isShowing());
        Activity page = host.follow(main);
        assertEquals(SupportActivity.class, page.getClass());
        assertEquals("https://www.example.com/offers", page.getIntent().getStringExtra("url"));
        // Apart from the support page, nothing else is started.
        assertNull(host.nextStarted());
    }
}
