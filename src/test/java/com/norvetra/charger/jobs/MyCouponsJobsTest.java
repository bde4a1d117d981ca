/*
 * Drives the user's coupon screens in Robolectric: each test signs in, taps a row of the account
 * screen to open a tabbed coupon screen, then reads or taps list rows of its tab fragments. open
 * reaches the screen through the account helpers of AccountJobsTest. rows renders a tab's list
 * items afresh through the adapter, and fragment finds a tab by its class. Every test gets a new
 * AppHost in setUp and stops it in tearDown.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.account;
import static com.norvetra.charger.jobs.AccountJobsTest.next;
import static com.norvetra.charger.jobs.AccountJobsTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.ChargingRulesActivity;
import com.norvetra.charger.activity.MembershipCardActivity;
import com.norvetra.charger.fragment.BeUsableFragment;
import com.norvetra.charger.fragment.ExpiredFragment;
import com.norvetra.charger.fragment.ShopBeUsableFragment;
import com.norvetra.charger.fragment.ShopExpiredFragment;
import com.norvetra.charger.fragment.ShopUsedFragment;
import com.norvetra.charger.fragment.UsedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** My coupons and merchant coupons: their three tabs, and using one. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsJobsTest {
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
    public void myCouponsListUnusedUsedAndExpired() {
        FragmentActivity coupons = open(R.id.coupons);
        // The list fills after the screen opens, so the test waits for both unused coupons before
        // reading any row.
        assertTrue(host.await(() -> rows(coupons, BeUsableFragment.class).size() == 2));
        // An unused row reads name, validity, value, description and the Use label; the time
        // coupon gives its value in minutes, the membership one as a percentage off.
        assertEquals(List.of("One free hour", "2025-01-01 00:00-2026-12-31 23:59", "1 min", "Takes one hour off a rental", "Use"),
                AppHost.texts(rows(coupons, BeUsableFragment.class).get(0)));
        assertEquals(List.of("Membership 15% off", "2025-01-01 00:00-2026-12-31 23:59", "15.0% off", "Use when buying a membership card", "Use"),
                AppHost.texts(rows(coupons, BeUsableFragment.class).get(1)));
        // R.id.withdrawals is the header of the used tab.
        host.click(coupons, R.id.withdrawals);
        assertEquals(1, rows(coupons, UsedFragment.class).size());
        assertEquals("Friend invitation", AppHost.texts(rows(coupons, UsedFragment.class).get(0)).get(0));
        host.click(coupons, R.id.expired);
        // Expired rows carry four texts, with no Use label.
        assertEquals(List.of("New Year half hour", "2025-01-28 00:00:00 - 2025-02-04 23:59:59", "30 min", "For the New Year holiday"),
                AppHost.texts(rows(coupons, ExpiredFragment.class).get(0)));
    }

    @Test
    public void usingACouponScansACabinetToRentOrOpensMembershipCards() {
        FragmentActivity coupons = open(R.id.coupons);
        assertTrue(host.await(() -> rows(coupons, BeUsableFragment.class).size() == 2));
        // Using the membership coupon opens the membership cards instead of asking for a scan.
        host.click(rows(coupons, BeUsableFragment.class).get(1).findViewById(R.id.details));
        Activity cards = next(host);
        assertEquals(MembershipCardActivity.class, cards.getClass());
        // The cards screen is finished before the next coupon is tried.
        cards.finish();

        host.click(rows(coupons, BeUsableFragment.class).get(0).findViewById(R.id.details));
        // Only a code whose path has cdb/ counts as a cabinet; the shop/ path gets the
        // acquisitionFailed prompt.
        host.scan(coupons, "https://example.com/shop/CB1001");
        assertEquals(host.app.getString(R.string.acquisitionFailed), prompt());
        // A second tap starts a new scan, this time with a cabinet link.
        host.click(rows(coupons, BeUsableFragment.class).get(0).findViewById(R.id.details));
        host.scan(coupons, "https://example.com/cdb/CB1001");
        Activity rent = next(host);
        assertEquals(ChargingRulesActivity.class, rent.getClass());
        // The cabinet code handed to the rules screen is the last path segment of the scanned
        // link.
        assertEquals("CB1001", rent.getIntent().getStringExtra("deviceCode"));
    }

    @Test
    public void merchantCouponsListAndUsingOneShowsItsPromoCodeAndMovesItToUsed() {
        FragmentActivity offers = open(R.id.offers);
        assertTrue(host.await(() -> rows(offers, ShopBeUsableFragment.class).size() == 1));
        List<String> unused = AppHost.texts(rows(offers, ShopBeUsableFragment.class).get(0));
        // Only name and validity are compared here; unused keeps the row's texts for the check
        // after the coupon is used.
        assertEquals(List.of("Camden Lock Bar", "20/05/2025 21:00 - 31/12/2026 23:59"), unused.subList(0, 2));
        assertTrue(rows(offers, ShopUsedFragment.class).isEmpty());
        host.click(offers, R.id.expired);
        assertEquals(List.of("Camden Lock Bar", "02/12/2024 19:00 - 31/12/2024 23:59", "£5.0", "Spend £20.0 or more"),
                AppHost.texts(rows(offers, ShopExpiredFragment.class).get(0)).subList(0, 4));

        // R.id.recharge is the header of the unused tab, taken back to after the expired one.
        host.click(offers, R.id.recharge);
        host.click(rows(offers, ShopBeUsableFragment.class).get(0).findViewById(R.id.details));
        // A merchant coupon shows its promo code in a dialog rather than asking for a scan.
        assertEquals("CLB-DRINK", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.codes)).getText().toString());
        assertTrue(host.await(() -> rows(offers, ShopBeUsableFragment.class).isEmpty()));
        host.click(offers, R.id.withdrawals);
        assertTrue(host.await(() -> rows(offers, ShopUsedFragment.class).size() == 1));
        // The used row must show the same name and validity the unused row showed.
        assertEquals(unused.subList(0, 2), AppHost.texts(rows(offers, ShopUsedFragment.class).get(0)).subList(0, 2));
    }

    /** Taps a row of the account screen and returns the screen it opens. */
    private FragmentActivity open(int row) {
        Activity account = account(host, "7700900123", "charge123");
        host.click(account, row);
        // The opened screen is cast to FragmentActivity because its tabs are fragments; any other
        // activity throws ClassCastException here.
        return (FragmentActivity) next(host);
    }

    /** The rows that the list of the page of the given class shows (none while its list is hidden). */
    static List<View> rows(FragmentActivity activity, Class<? extends Fragment> page) {
        // getView is non-null only once the fragment has created its view.
        ListView list = fragment(activity, page).getView().findViewById(R.id.rentlist);
        List<View> rows = new ArrayList<>();
        // The loop condition rechecks visibility and adapter, so a hidden or unbound list gives an
        // empty list and awaits can poll its size. A null convertView makes the adapter inflate a
        // new, detached row each time, and the tests click buttons on these copies.
        for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> page) {
        // The first attached fragment of the class wins; get throws NoSuchElementException while
        // no such tab is attached.
        return activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
    }
}
