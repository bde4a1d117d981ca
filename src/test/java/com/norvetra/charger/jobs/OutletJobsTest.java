/*
 * Tests the nearby outlet list with its search, refresh, load-more and details, and the discount
 * outlets with their region picker and popup, all in Robolectric through AppHost. setUp places the
 * device at a fixed position with MapJobsTest.locate, and that position reappears as the start of
 * the directions link. names, details and search read and drive the rv_list and SearchContent
 * views. pickRegion works the pickerview dialog, using turn to move its first wheel with change
 * notification. names and details are static and take their host explicitly.
 */
package com.norvetra.charger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.ChargingRulesActivity;
import com.norvetra.charger.activity.DiscountOutletsActivity;
import com.norvetra.charger.activity.NearByOutletsDetailsActivity;
import com.norvetra.charger.activity.NearbyOutletsListActivity;
import com.norvetra.charger.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The outlet list with an outlet's details, and the discount outlets with their region picker. */
@RunWith(RobolectricTestRunner.class)
public class OutletJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // This position becomes saddr in the directions intent checked in the outlet list test.
        MapJobsTest.locate(host, 51.5117, -0.1240);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The outlet names a list shows, top to bottom. */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // A list that is not VISIBLE, or has no adapter yet, gives no names, so await can poll
        // before loading ends; only the list's own visibility is checked, not its parents'.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered afresh through the adapter, and its first text is taken as the
            // outlet name.
            out.add(AppHost.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return out;
    }

    /** Opens the outlet list from the map and then the details of the outlet at this position. */
    static Activity details(AppHost host, Activity main, int position) {
        host.click(main, R.id.shopName);
        Activity list = host.follow(main);
        ListView rows = list.findViewById(R.id.rv_list);
        // The adapter is set only once the outlets arrive, so the click waits for it.
        assertTrue(host.await(() -> rows.getAdapter() != null));
        // The position also serves as the row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return host.follow(list);
    }

    private void search(Activity screen, String key) {
        EditText box = screen.findViewById(R.id.SearchContent);
        box.setText(key);
        // The editor action does what the keyboard's search key does; idle then runs what it
        // queued on the main looper.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
    }

    @Test
    public void outletListSearchesRefreshesLoadsMoreAndOpensDetails() {
        Activity main = host.signIn("7700900123", "charge123");
        host.click(main, R.id.shopName);
        Activity outlets = host.follow(main);
        assertEquals(NearbyOutletsListActivity.class, outlets.getClass());
        PullToRefreshListView rows = outlets.findViewById(R.id.rv_list);
        assertTrue(host.await(() -> names(rows).size() == 3));
        assertEquals(List.of("Covent Garden Cafe", "King's Cross Station Hall", "Camden Lock Bar"), names(rows));

        search(outlets, "camden");
        // The lowercase key still matches Camden Lock Bar.
        assertTrue(host.await(() -> names(rows).equals(List.of("Camden Lock Bar"))));
        search(outlets, "nowhere");
        // With no match, the list gives way to the network view carrying the noshop text.
        assertTrue(host.await(() -> outlets.findViewById(R.id.network).getVisibility() == View.VISIBLE));
        assertTrue(AppHost.texts(outlets.findViewById(R.id.network)).contains(outlets.getString(R.string.noshop)));

        ((EditText) outlets.findViewById(R.id.SearchContent)).setText("");
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly refreshes as a pull would, and the cleared box brings all three outlets back.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(outlets.findViewById(R.id.swipeLayout), "mListener");
        pull.onRefresh();
        assertTrue(host.await(() -> names(rows).size() == 3));
        rows.setSelection(2);
        // Idling 100 ms lets the selection settle before the idle scroll state is reported, which
        // the list takes as reaching its end and asks for more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(host.await(() -> MapJobsTest.showing(outlets.getString(R.string.MoreData)) != null));
        // Only three outlets exist, so the count stays at three while the MoreData message shows.
        assertEquals(3, names(rows).size());

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Activity details = host.follow(outlets);
        assertEquals(NearByOutletsDetailsActivity.class, details.getClass());
        List<String> shown = AppHost.texts(details.getWindow().getDecorView());
        // The texts come from the whole window, so only their presence is checked, not their
        // order.
        assertTrue(shown.toString(), shown.containsAll(List.of("King's Cross Station Hall", "05:00-01:00", "+44 20 7946 0202",
                "Euston Road, London N1 9AL", "3", "2km")));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves, as with the maps app here, and the screen shows notGooglemap;
        // with false the start goes through and is recorded.
        shadowOf(host.app).checkActivities(true);
        host.click(details, R.id.go);
        assertNotNull(MapJobsTest.showing(details.getString(R.string.notGooglemap)));
        shadowOf(host.app).checkActivities(false);
        host.click(details, R.id.go);
        Intent directions = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // saddr is the located position and daddr the outlet's; -0.1240 prints as -0.124 because a
        // double's string form drops the trailing zero.
        assertTrue(directions.getDataString().contains("saddr=51.5117,-0.124&daddr=51.5308,-0.1238"));

        // A bare cabinet code is refused, while the full link below is accepted even on another
        // host.
        RentJobsTest.scanned(host, details, details.findViewById(R.id.shopscans), "CB1002");
        assertNotNull(MapJobsTest.showing(details.getString(R.string.acquisitionFailed)));
        RentJobsTest.scanned(host, details, details.findViewById(R.id.shopscans), "https://charge.example.com/cdb/CB1002");
        Activity rules = host.follow(details);
        assertEquals(ChargingRulesActivity.class, rules.getClass());
        assertEquals("CB1002", rules.getIntent().getStringExtra("deviceCode"));
    }

    /** Turns a picker wheel to this row, as a user's swipe does. */
    private static void turn(NumberPicker wheel, int row) {
        // setValueInternal is a hidden NumberPicker method; passing true notifies the value
        // listener, which setValue does not, so the dependent wheels refill as after a swipe.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, row), ClassParameter.from(boolean.class, true));
    }

    private void pickRegion(Activity screen, String province, int area) {
        // The location button is looked up inside the title bar.
        host.click(((ViewGroup) screen.findViewById(R.id.title)).findViewById(R.id.location));
        Dialog picker = MapJobsTest.showing("Select city");
        ViewGroup wheels = picker.findViewById(com.bigkoo.pickerview.R.id.picker_wheels);
        NumberPicker first = (NumberPicker) wheels.getChildAt(0);
        // Checking the first entry ensures indexOf below searches a filled wheel; indexOf gives -1
        // for a province that is not listed.
        assertEquals("Beijing", first.getDisplayedValues()[0]);
        turn(first, List.of(first.getDisplayedValues()).indexOf(province));
        ((NumberPicker) wheels.getChildAt(2)).setValue(area);
        // Submit takes the wheels as they stand: the area set by setValue without notification,
        // and the second wheel as the turn left it.
        host.click(picker.findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        assertFalse(picker.isShowing());
    }

    @Test
    public void discountOutletsFilterByRegionSearchAndShowDetails() {
        Activity main = host.signIn("7700900123", "charge123");
        host.click(main, R.id.discountShop);
        Activity outlets = host.follow(main);
        assertEquals(DiscountOutletsActivity.class, outlets.getClass());
        PullToRefreshListView rows = outlets.findViewById(R.id.rv_list);
        assertTrue(host.await(() -> names(rows).equals(List.of("King's Cross Station Hall"))));

        // England with area 0 leaves the list empty and shows the network view; area 1 brings
        // King's Cross back.
        pickRegion(outlets, "England", 0);
        assertTrue(host.await(() -> outlets.findViewById(R.id.network).getVisibility() == View.VISIBLE));
        pickRegion(outlets, "England", 1);
        assertTrue(host.await(() -> names(rows).equals(List.of("King's Cross Station Hall"))));
        search(outlets, "cafe");
        // The search runs within the discount outlets, so "cafe" finds none here although Covent
        // Garden Cafe is among the nearby outlets.
        assertTrue(host.await(() -> outlets.findViewById(R.id.network).getVisibility() == View.VISIBLE));
        search(outlets, "cross");
        assertTrue(host.await(() -> names(rows).equals(List.of("King's Cross Station Hall"))));

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // A discount outlet opens a popup over the list, not a new screen.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> shown = AppHost.texts(popup.getContentView());
        assertTrue(shown.toString(), shown.containsAll(List.of("First hour half price", "King's Cross Station Hall",
                "Euston Road, London N1 9AL", "Mon-Sun 05:00-01:00")));
        // The delete button closes the popup.
        host.click(popup.getContentView().findViewById(R.id.delete));
        assertFalse(popup.isShowing());
    }
}
