/*
 * Drives the coupon centre through Robolectric as a signed-in user. Each test builds an AppHost,
 * signs in, opens GetCouponsActivity from the main screen and reads its coupon list row by row.
 * The first test claims a listed coupon and redeems typed codes, checking the prompt or panel each
 * answer brings. The second claims a coupon, then walks from my coupons through membership cards
 * to a card's details, whose redeem button reopens the centre for a result.
 */
package com.norvetra.charger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.GetCouponsActivity;
import com.norvetra.charger.activity.MainActivity;
import com.norvetra.charger.activity.MembershipCardActivity;
import com.norvetra.charger.activity.MembershipCardDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The coupon centre: claimable coupons, claiming one, redeeming a code, and redeeming for a membership card. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so each test starts from its own host.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The coupon names a list shows. */
    private static List<String> coupons(ListView list) {
        List<String> out = new ArrayList<>();
        // An invisible list, or one with no adapter yet, reads as empty, so host.await can poll
        // this before the data arrives instead of failing on it.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew by the adapter's getView with no recycled view, so no layout
            // pass is needed; the row's first text is taken as the coupon name.
            out.add(AppHost.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return out;
    }

    /** Taps the row's button in a list, as a user does. */
    private void tapRowButton(ListView list, int position, int button) {
        // The button comes from a freshly built row rather than an attached one, so the tap
        // reaches whatever click listener the adapter sets in getView.
        host.click(list.getAdapter().getView(position, null, list).findViewById(button));
    }

    private Activity couponCentre() {
        // This account's claimable list must hold exactly two coupons, and the tests claim the
        // second.
        Activity main = host.signIn("7700900456", "power456");
        host.click(main, R.id.coupon);
        Activity centre = host.follow(main);
        assertEquals(GetCouponsActivity.class, centre.getClass());
        return centre;
    }

    /** Types a code and taps redeem, once the last prompt has gone (a prompt stays two seconds). */
    private void redeem(Activity centre, String code) {
        // Idling the main looper for that time lets the previous prompt's timed dismissal run
        // before the next code is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.type(centre, R.id.SearchContent, code);
        host.click(centre, R.id.submit);
    }

    @Test
    public void couponCentreListsClaimsAndRedeemsCodes() {
        Activity centre = couponCentre();
        ListView list = centre.findViewById(R.id.rentlist);
        assertTrue(host.await(() -> coupons(list).equals(List.of("One free hour", "2 pounds off"))));

        // Claiming row 1 must drop it from the list, leaving only the first coupon, and show the
        // success dialog.
        tapRowButton(list, 1, R.id.details);
        assertTrue(host.await(() -> coupons(list).equals(List.of("One free hour"))));
        assertNotNull(MapJobsTest.showing(centre.getString(R.string.SuccessfulRedemption)));

        // Empty and all-space codes are checked without awaiting, so both must be refused on the
        // tap itself with the same prompt.
        redeem(centre, "");
        assertNotNull(MapJobsTest.showing(centre.getString(R.string.redemptioncode)));
        redeem(centre, "   ");
        assertNotNull(MapJobsTest.showing(centre.getString(R.string.redemptioncode)));
        redeem(centre, "NOSUCHCODE");
        assertTrue(host.await(() -> MapJobsTest.showing("Invalid coupon code") != null));
        // A known code typed in lower case brings up the network panel with the relevant text, not
        // a dialog.
        redeem(centre, "freehour");
        assertTrue(host.await(() -> centre.findViewById(R.id.network).getVisibility() == View.VISIBLE));
        assertTrue(AppHost.texts(centre.findViewById(R.id.network)).contains(centre.getString(R.string.relevant)));
        redeem(centre, "WELCOME2");
        assertTrue(host.await(() -> MapJobsTest.showing("Coupon already received") != null));
    }

    @Test
    public void redeemingForMembershipCardReturnsToIt() {
        Activity centre = couponCentre();
        ListView claimable = centre.findViewById(R.id.rentlist);
        // Claims the second coupon first, so that it stands among this user's own coupons below.
        assertTrue(host.await(() -> coupons(claimable).size() == 2));
        tapRowButton(claimable, 1, R.id.details);
        assertTrue(host.await(() -> coupons(claimable).size() == 1));

        // signIn left the main screen open under the centre; its backs button leads to the account
        // screen.
        Activity main = host.last(MainActivity.class);
        host.click(main, R.id.backs);
        Activity account = host.follow(main);
        host.click(account, R.id.coupons);
        Activity mine = host.follow(account);
        ListView owned = mine.findViewById(R.id.rentlist);
        assertTrue(host.await(() -> coupons(owned).contains("2 pounds off")));
        tapRowButton(owned, coupons(owned).indexOf("2 pounds off"), R.id.details);
        Activity cards = host.follow(mine);
        assertEquals(MembershipCardActivity.class, cards.getClass());
        ListView plans = cards.findViewById(R.id.list);
        assertTrue(host.await(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 3));
        tapRowButton(plans, 0, R.id.details);
        Activity card = host.follow(cards);
        assertEquals(MembershipCardDetailsActivity.class, card.getClass());

        host.click(card, R.id.redeem);
        Activity forCard = host.follow(card);
        assertEquals(GetCouponsActivity.class, forCard.getClass());
        // The card details screen must start the centre for a result with request code 1, and
        // redeeming a code there must finish it with result code 3.
        assertEquals(1, shadowOf(card).getNextStartedActivityForResult().requestCode);
        redeem(forCard, "freehour");
        assertTrue(host.await(forCard::isFinishing));
        assertEquals(3, shadowOf(forCard).getResultCode());
    }
}
