/*
 * Tests membership plans through Robolectric from a signed-in account screen, which the account
 * field holds for every helper that taps on it. Plan cards are read by binding each item of the
 * plan RecyclerView. After a wallet purchase the test checks prices, wallet balance and the name
 * badge; a card purchase goes to a payment-method list and a drop-in flow that ends with no
 * payment. The last test goes from my coupons to membership cards and their details, then back
 * from the coupon centre with a redeemed code.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.account;
import static com.norvetra.charger.jobs.AccountJobsTest.next;
import static com.norvetra.charger.jobs.AccountJobsTest.prompt;
import static com.norvetra.charger.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.GetCouponsActivity;
import com.norvetra.charger.activity.MembershipCardActivity;
import com.norvetra.charger.activity.MembershipCardDetailsActivity;
import com.norvetra.charger.activity.NewMemberTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Membership plans: their prices, buying one from the wallet or by card, and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {
    private AppHost host;
    /**
     * Set by plans(String, String) or directly by a test; membershipCards, badge and walletBalance
     * tap on it, so it must be set before they run.
     */
    private Activity account;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void plansShowTheirPricesAndBuyingWithTheWalletShowsTheBadge() {
        Activity plans = plans("7700900123", "charge123");
        // Each card reads name, description, price per day and price; the day figure is the price
        // over the plan's days, e.g. 3.99 / 7 ≈ 0.57, 9.99 / 30 ≈ 0.33 and 59.99 over a year's
        // days ≈ 0.16.
        assertEquals(List.of("Lite", "Unlimited free rentals for 7 days", "£0.57/day", "£3.99"), AppHost.texts(plans(plans).get(0)));
        assertEquals(List.of("Lite", "Unlimited free rentals for 30 days", "£0.33/day", "£9.99"), AppHost.texts(plans(plans).get(1)));
        assertEquals(List.of("Premium", "Unlimited free rentals for a year", "£0.16/day", "£59.99"), AppHost.texts(plans(plans).get(2)));
        assertNull(badge());

        host.click(plans(plans).get(0).findViewById(R.id.buttonPrice));
        // Tapping a price opens a confirm dialog whose tip is the buy string; its loginout button
        // pays from the wallet.
        assertEquals(host.app.getString(R.string.buy), dialogText(R.id.loginoutTip));
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loginout));
        assertTrue(host.await(() -> badge() != null));
        // The wallet drops from its starting 50.0 by the 3.99 plan, to 46.01.
        assertEquals("£46.01", walletBalance());

        Activity cards = membershipCards();
        assertTrue(host.await(() -> text(cards, R.id.pay).equals(host.app.getString(R.string.PurchasedMembers))));
        // The expiry is today plus 7 days, turned from LocalDate's yyyy-MM-dd into yyyy.MM.dd by
        // swapping dashes for dots.
        assertEquals("Weekly card( expires " + LocalDate.now().plusDays(7).toString().replace('-', '.') + ")", text(cards, R.id.tip));
    }

    @Test
    public void buyingByCardGoesToThePaymentServiceWhichMakesNoPayment() {
        Activity plans = plans("7700900123", "charge123");
        host.click(plans(plans).get(2).findViewById(R.id.buttonPrice));
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loginout));
        ListView cards = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.payList);
        // Confirming the premium plan opens a list of two payment methods, and the first is
        // tapped.
        assertEquals(2, cards.getCount());
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        // Tapping the first method must end with the prompt unpaid.
        host.await(() -> prompt().equals("unpaid"));
        assertEquals("unpaid", prompt());

        host.later();
        host.click(plans(plans).get(2).findViewById(R.id.buttonPrice));
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loginout));
        // The other button goes to the drop-in payment flow, whose first DropIn log entry must say
        // no payment was made, leaving no badge and the wallet at 50.0.
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.other));
        assertTrue(host.await(() -> !ShadowLog.getLogsForTag("DropIn").isEmpty()));
        assertTrue(ShadowLog.getLogsForTag("DropIn").get(0).msg.contains("no payment made"));
        assertNull(badge());
        assertEquals("£50.0", walletBalance());
    }

    @Test
    public void membershipCardsOpenTheirDetailsWhoseRedeemOpensTheCouponCentreAndComesBack() {
        account = account(host, "7700900123", "charge123");
        Activity cards = membershipCards();
        ListView list = cards.findViewById(R.id.list);
        assertTrue(host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        View weekly = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("Weekly card", "£3.99/week, free for 60 min a day", "£3.99", "Details"), AppHost.texts(weekly));

        host.click(weekly.findViewById(R.id.details));
        Activity details = next(host);
        assertEquals(MembershipCardDetailsActivity.class, details.getClass());
        assertEquals("Weekly card", text(details, R.id.heading));
        host.click(details, R.id.redeem);
        // The redeem intent is opened by hand with host.open, so its result is handed back by hand
        // below.
        Intent request = shadowOf(host.app).getNextStartedActivity();
        Activity centre = host.open(request);
        assertEquals(GetCouponsActivity.class, centre.getClass());
        host.type(centre, R.id.SearchContent, "WELCOME2");
        host.click(centre, R.id.submit);
        assertTrue(host.await(centre::isFinishing));
        assertEquals(host.app.getString(R.string.SuccessfulRedemption), prompt());
        // A redeemed code must finish the centre with result code 3 and the success prompt.
        assertEquals(3, shadowOf(centre).getResultCode());
        // Handing that result to the details screen must leave it open.
        shadowOf(details).receiveResult(request, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        host.idle();
        assertFalse(details.isFinishing());
    }

    /** The membership cards, opened by the discount coupon's use button in my coupons. */
    private Activity membershipCards() {
        // Needs account set; my coupons must list two, and the details button of row 1, the
        // discount coupon, opens the cards.
        host.click(account, R.id.coupons);
        Activity coupons = next(host);
        ListView mine = coupons.findViewById(R.id.rentlist);
        assertTrue(host.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2));
        host.click(mine.getAdapter().getView(1, null, mine).findViewById(R.id.details));
        Activity cards = next(host);
        assertEquals(MembershipCardActivity.class, cards.getClass());
        return cards;
    }

    /** Signs in and opens the membership plans from the account screen, once they have arrived. */
    private Activity plans(String phone, String password) {
        account = account(host, phone, password);
        host.click(account, R.id.memberships);
        Activity plans = next(host);
        assertEquals(NewMemberTestActivity.class, plans.getClass());
        // Waits until the plan list has bound all three plans.
        assertTrue(host.await(() -> plans(plans).size() == 3));
        return plans;
    }

    /** The plan cards, as the list binds them. */
    private static List<View> plans(Activity plans) {
        // Creates one holder of view type 0 per position and binds it, so every item is read
        // without layout or scrolling; this assumes every item uses type 0, and an unset adapter
        // gives an empty list that await can poll.
        RecyclerView list = plans.findViewById(R.id.membershipList);
        List<View> items = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            items.add(holder.itemView);
        }
        return items;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
    }

    /** The member badge beside the name on the account screen, if it shows. */
    private Object badge() {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the drawable
        // after the name; it is null when no badge is set.
        return ((TextView) account.findViewById(R.id.userName)).getCompoundDrawables()[2];
    }

    /** The balance that the wallet, opened from the account screen, shows. */
    private String walletBalance() {
        host.click(account, R.id.mypurse);
        Activity wallet = next(host);
        assertTrue(host.await(() -> !text(wallet, R.id.balance).isEmpty()));
        // Finishing the wallet brings the account screen back for later taps, and its balance view
        // still holds the text read on the next line.
        wallet.finish();
        return text(wallet, R.id.balance);
    }
}
