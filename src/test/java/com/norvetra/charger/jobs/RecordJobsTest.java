/*
 * Drives the signed-in account screen through its rental records and bill lists under Robolectric,
 * checking row text, a load-more drag, each details screen and the copy button. Each test starts
 * from the account screen that setUp signs into, and every screen change goes through open or
 * next, which return the newly started screen. The static open and rows helpers are
 * package-visible and reused by other job tests. rows builds fresh row views from the adapter, so
 * assertions read the text the adapter binds rather than the list's on-screen children.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.account;
import static com.norvetra.charger.jobs.AccountJobsTest.next;
import static com.norvetra.charger.jobs.AccountJobsTest.prompt;
import static com.norvetra.charger.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.BillingDetailsActivity;
import com.norvetra.charger.activity.RentalDetailsActivity;
import com.norvetra.charger.activity.RentalRecordActivity;
import com.norvetra.charger.activity.TransactionDetailsActivity;
import com.norvetra.charger.fragment.RechargeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rentals and bills: their lists, one's details, and copying its number. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    /**
     * Created fresh for each test in setUp and stopped in tearDown, so no state carries from one
     * test to the next.
     */
    private AppHost host;
    /**
     * Account screen reached by signing in with the first test account; every test opens its list
     * from here.
     */
    private Activity account;

    @Before
    public void setUp() {
        host = new AppHost();
        account = account(host, "7700900123", "charge123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void rentalsListLoadMoreAndDetailsByStatusWithTheOrderNumberCopied() {
        Activity rentals = open(host, account, R.id.orderList);
        assertEquals(RentalRecordActivity.class, rentals.getClass());
        AdapterView<?> list = rentals.findViewById(R.id.rv_list);
        // rows stays empty until the adapter is set and the list is shown, so awaiting an exact
        // count also waits for the load to finish.
        assertTrue(host.await(() -> rows(list).size() == 2));
        assertTrue(AppHost.texts(rows(list).get(0)).contains("Camden Lock Bar"));
        assertTrue(AppHost.texts(rows(list).get(1)).contains("Covent Garden Cafe"));
        // Dragging 200 pixels upwards asks for more rows; the prompt then shows the more-data text
        // and the count stays at two.
        drag(list, -200);
        assertTrue(host.await(() -> prompt().equals(host.app.getString(R.string.MoreData))));
        assertEquals(2, rows(list).size());

        // Row 1 is the returned rental; the position is passed as the id as well.
        list.performItemClick(rows(list).get(1), 1, 1);
        Activity returned = next(host);
        assertEquals(RentalDetailsActivity.class, returned.getClass());
        assertTrue(host.await(() -> text(returned, R.id.orderSn).equals("1")));
        assertEquals(host.app.getString(R.string.Returned), text(returned, R.id.borrowState));
        assertEquals("King's Cross Station Hall", text(returned, R.id.returnShopname));
        assertEquals("PB1005", text(returned, R.id.batteryId));
        assertEquals(" 02: 05 :00", text(returned, R.id.usedMinute));
        host.later();
        host.click(returned, R.id.copyView);
        assertEquals(host.app.getString(R.string.CopySuccessfully), prompt());
        // Copy puts the bare order number on the clipboard, the same text the orderSn field shows.
        assertEquals("1", clipboard());
        returned.finish();

        // Row 0 is the overdue rental, whose usage time carries a day count.
        list.performItemClick(rows(list).get(0), 0, 0);
        Activity late = next(host);
        assertTrue(host.await(() -> text(late, R.id.orderSn).equals("3")));
        assertEquals(host.app.getString(R.string.Timeout), text(late, R.id.borrowState));
        assertEquals("CB1003", text(late, R.id.deviceId));
        assertEquals("01" + host.app.getString(R.string.day) + ": 00: 00:00 ", text(late, R.id.usedMinute));
    }

    @Test
    public void expensesListAndABillsDetailsWithItsNumberCopied() {
        Activity bills = open(host, account, R.id.transactions);
        assertEquals(TransactionDetailsActivity.class, bills.getClass());
        AdapterView<?> list = bills.findViewById(R.id.rentlist);
        // Three rows: a month header first, then the two expenses, so row 1 is the first bill.
        assertTrue(host.await(() -> rows(list).size() == 3));
        assertEquals("2025-05", AppHost.texts(rows(list).get(0)).get(0));
        assertTrue(AppHost.texts(rows(list).get(1)).contains("£ 12.0"));
        assertTrue(AppHost.texts(rows(list).get(2)).contains("£ 3.0"));

        list.performItemClick(rows(list).get(1), 1, 1);
        Activity bill = next(host);
        assertEquals(BillingDetailsActivity.class, bill.getClass());
        assertTrue(host.await(() -> text(bill, R.id.tradeNo).equals("2")));
        assertEquals("£12.0", text(bill, R.id.amount));
        assertEquals("2025-05-21 19:30:00", text(bill, R.id.time));
        assertEquals("£50.0", text(bill, R.id.balance));
        assertEquals(host.app.getString(R.string.RentalExpenditure), text(bill, R.id.payType));
        host.click(bill, R.id.copyView);
        assertEquals(host.app.getString(R.string.CopySuccessfully), prompt());
        assertEquals("2", clipboard());
    }

    @Test
    public void rechargeTabListsTopUpsAndOpensOnesDetails() {
        // Cast because the pager and its fragments need a FragmentActivity.
        FragmentActivity bills = (FragmentActivity) open(host, account, R.id.transactions);
        host.click(bills, R.id.withdrawals);
        // Tapping the withdrawals tab moves the pager to page 1, where the recharge fragment
        // lives.
        assertEquals(1, ((ViewPager) bills.findViewById(R.id.viewpager)).getCurrentItem());
        AdapterView<?> list = MyCouponsJobsTest.fragment(bills, RechargeFragment.class).getView().findViewById(R.id.rentlist);
        assertTrue(host.await(() -> rows(list).size() == 1));
        assertTrue(AppHost.texts(rows(list).get(0)).contains("+£ 50.0"));
        list.performItemClick(rows(list).get(0), 0, 1);
        Activity bill = next(host);
        assertEquals(BillingDetailsActivity.class, bill.getClass());
        assertTrue(host.await(() -> text(bill, R.id.tradeNo).equals("1")));
        assertEquals("2025-04-28 09:00:00", text(bill, R.id.time));
    }

    /** Taps a view of a screen and returns the screen it opens. */
    static Activity open(AppHost host, Activity screen, int id) {
        host.click(screen, id);
        return next(host);
    }

    /** The rows a list or grid shows, as its adapter makes them. */
    static List<View> rows(AdapterView<?> list) {
        List<View> rows = new ArrayList<>();
        // Yields an empty list when there is no adapter or the list is not shown; each getView
        // call with a null convertView builds a new view, so the returned views are not the list's
        // own children.
        for (int i = 0; list.getAdapter() != null && list.isShown() && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** A slow drag of a finger over the view, by dy pixels (negative: upwards). */
    private void drag(View view, float dy) {
        // Event times advance 500 ms per step from this start, which keeps the gesture slow
        // instead of a fling.
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // min(i, 2) holds the last two events at the end point: for dy = -200 the y values are
            // y, y-100, y-200, y-200, so ACTION_UP lands where the last move ended.
            float at = y + dy * Math.min(i, 2) / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 500L * i, actions[i], x, at, 0));
        }
        // Lets the main looper run the scroll and any load it started before the test checks.
        host.idle();
    }

    private String clipboard() {
        // getText is null when nothing has been copied, so this throws instead of returning an
        // empty string.
        return ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
