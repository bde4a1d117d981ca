/*
 * Exercises scanning a cabinet code and renting a power bank under Robolectric, from the sign-in
 * check through the rules screen to the lease screen. Tests fix the device location in setUp, sign
 * in with one of two accounts and reach the rules screen through rules, which scans a code and
 * follows the screen the map opens. After each rent the balance on a rules or account screen is
 * read again to see what was charged. One test drives the real capture screen by feeding its
 * camera a synthetic preview frame that carries a generated QR code.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.ChargingRulesActivity;
import com.norvetra.charger.activity.LeaseActivity;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.activity.SupportActivity;
import com.norvetra.charger.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Scanning a cabinet and renting a power bank: by wallet balance, by card, and the lease screen. */
@RunWith(RobolectricTestRunner.class)
public class RentJobsTest {
    /**
     * Prefix of a cabinet QR payload; tests append a cabinet id such as CB1001.
     */
    private static final String CODE = "https://charge.example.com/cdb/";
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // Sets a fixed device location before any screen launches.
        MapJobsTest.locate(host, 51.5117, -0.1240);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps a scan button and answers the scanner that it opens with this text, as the scanner would. */
    static void scanned(AppHost host, Activity screen, View button, String text) {
        host.click(button);
        host.scan(screen, text);
    }

    /** Scans a cabinet from the map and returns the rental screen it opens. */
    private Activity rules(Activity main, String cabinet) {
        scanned(host, main, main.findViewById(R.id.scan), CODE + cabinet);
        return host.follow(main);
    }

    private void later(int seconds) {
        // Advances the main looper's clock so tasks posted with delays up to that many seconds
        // run, then lets the host settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.idle();
    }

    @Test
    public void scanWithoutSessionAsksToSignIn() {
        host.grantPermissions();
        SPUtils.putBoolean(host.app, "first", true);
        Activity main = host.launch();
        host.click(main, R.id.scan);
        assertEquals(LoginActivity.class, host.follow(main).getClass());
        // Without a session the map finishes itself as it sends the user to sign in.
        assertTrue(main.isFinishing());

        // Empties the record of opened screens so the second launch starts with an empty record.
        host.opened.clear();
        Activity details = OutletJobsTest.details(host, host.launch(), 0);
        scanned(host, details, details.findViewById(R.id.shopscans), CODE + "CB1001");
        // The details screen first shows a sign-in prompt and opens login only after a delay,
        // hence later(2) before following.
        assertNotNull(MapJobsTest.showing("Please sign in again"));
        later(2);
        assertEquals(LoginActivity.class, host.follow(details).getClass());
    }

    @Test
    public void scannedCabinetIsCheckedAndShowsRulesAndBanner() throws Exception {
        Activity main = host.signIn("7700900123", "charge123");

        scanned(host, main, main.findViewById(R.id.scan), CODE + "CB9999");
        assertNotNull(MapJobsTest.showing("Unknown device"));
        // Text that is not a cabinet code starts no screen.
        scanned(host, main, main.findViewById(R.id.scan), "losehand");
        assertNull(host.nextStarted());

        host.click(main, R.id.scan);
        Activity capture = host.follow(main);
        // Reads the capture screen's private camera field to learn the preview size the frame must
        // match.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(CODE + "CB1001", BarcodeFormat.QR_CODE, size.width, size.height);
        // Sized as an NV21 preview frame: a full luminance plane plus half as many chroma bytes,
        // so a 640x480 preview needs 460800 bytes; only the luminance plane is filled below.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // Dark QR modules become luminance 0 and light ones 255, giving the decoder a plain
            // black-and-white image.
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        // Delivering the frame lets the capture screen decode it and finish with its result.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        // Robolectric does not pass the result back on its own, so the capture screen's result
        // code and intent are handed to the map's pending request.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Activity rules = host.follow(main);

        assertEquals(ChargingRulesActivity.class, rules.getClass());
        assertEquals("1.50 per hour, first 5 minutes free, at most 10.00 per day, deposit 20.00", text(rules, R.id.price));
        assertEquals("£1.5/hour", text(rules, R.id.prices));
        assertEquals("Pay from balance(remaining £ 50.0)", text(rules, R.id.balance));
        host.click(rules, R.id.banner);
        Activity page = host.follow(rules);
        assertEquals(SupportActivity.class, page.getClass());
        // The banner opens the support screen with the membership page as its url extra.
        assertEquals("https://www.example.com/membership", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void rentWithBalanceShowsSlotAndBalanceReadsLower() {
        Activity main = host.signIn("7700900123", "charge123");
        Activity rules = rules(main, "CB1001");
        host.click(rules, R.id.rend);
        Activity lease = host.follow(rules);
        assertEquals(LeaseActivity.class, lease.getClass());
        // A confirmed rent closes the rules screen behind the lease screen.
        assertTrue(rules.isFinishing());
        assertEquals("Please take the power bank from slot 4", text(lease, R.id.lease_tip));
        assertEquals("Covent Garden Cafe", text(lease, R.id.lease_shop));
        // The next scan shows the balance down from £50.0 to £30.0, the same as the 20.00 deposit
        // in the rules text.
        assertEquals("Pay from balance(remaining £ 30.0)", text(rules(main, "CB1002"), R.id.balance));

        // CB1003 gives a lease that is not confirmed, so the lease screen shows the pending tip
        // instead of a slot.
        Activity offline = rules(main, "CB1003");
        host.click(offline, R.id.rend);
        Activity unconfirmed = host.follow(offline);
        assertEquals(LeaseActivity.class, unconfirmed.getClass());
        assertEquals(unconfirmed.getString(R.string.lease_pending), text(unconfirmed, R.id.lease_tip));
        // The unconfirmed rent leaves the balance at £30.0.
        assertEquals("Pay from balance(remaining £ 30.0)", text(rules(main, "CB1002"), R.id.balance));
    }

    @Test
    public void rentByCardMakesNoPaymentAndScreenStaysUsable() {
        Activity main = host.signIn("7700900456", "power456");
        Activity rules = rules(main, "CB1001");
        // This account shows no balance option and shows the card option instead.
        assertEquals(View.GONE, rules.findViewById(R.id.balancelaout).getVisibility());
        assertEquals(View.VISIBLE, rules.findViewById(R.id.wechat).getVisibility());
        host.click(rules, R.id.rend);
        // A second tap checks that repeating the tap still starts no screen.
        host.click(rules, R.id.rend);
        assertNull(host.nextStarted());
        assertFalse(rules.isFinishing());

        host.click(main, R.id.backs);
        Activity account = host.follow(main);
        // Awaited because the account screen loads its balance after opening; £0.0 shows neither
        // tap charged anything.
        assertTrue(host.await(() -> text(account, R.id.accountMy).equals("£0.0")));
    }

    @Test
    public void savedCardChooserMakesNoPayment() {
        Activity main = host.signIn("7700900123", "charge123");
        // Two balance rents come first; afterwards the rules screen hides the balance option and a
        // tap opens the saved-card chooser.
        for (String cabinet : List.of("CB1001", "CB1002")) {
            Activity rules = rules(main, cabinet);
            host.click(rules, R.id.rend);
            host.follow(rules);
        }
        Activity rules = rules(main, "CB1001");
        assertEquals(View.GONE, rules.findViewById(R.id.balancelaout).getVisibility());
        host.click(rules, R.id.rend);
        Dialog chooser = chooser();
        ListView cards = chooser.findViewById(R.id.payList);
        assertTrue(AppHost.texts(cards.getAdapter().getView(0, null, cards)).toString().contains("4242"));
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        // Picking the card ends in an unpaid prompt and closes the chooser.
        assertTrue(host.await(() -> MapJobsTest.showing("unpaid") != null));
        assertFalse(chooser.isShowing());

        host.click(rules, R.id.rend);
        // This tap shows a new chooser, so it is looked up again; its other option starts no
        // screen either.
        host.click(chooser().findViewById(R.id.other));
        assertNull(host.nextStarted());
        assertFalse(rules.isFinishing());
        host.click(main, R.id.backs);
        Activity account = host.follow(main);
        assertTrue(host.await(() -> text(account, R.id.accountMy).equals("£40.0")));
    }

    private static Dialog chooser() {
        // Returns the first dialog still showing that holds the card list, or null when none does.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.payList) != null)
                .findFirst().orElse(null);
    }

    @Test
    public void leaseScreenReceivesMerchantCoupon() {
        Activity main = host.signIn("7700900123", "charge123");
        Activity rules = rules(main, "CB1001");
        host.click(rules, R.id.rend);
        Activity lease = host.follow(rules);
        // After a confirmed rent the lease screen shows the merchant coupon panel.
        assertEquals(View.VISIBLE, lease.findViewById(R.id.lease_coupon).getVisibility());
        host.click(lease, R.id.lease_receive);
        // Receiving switches the button text to received and disables it, so the coupon cannot be
        // taken twice.
        assertEquals(lease.getString(R.string.lease_received), text(lease, R.id.lease_receive));
        assertFalse(lease.findViewById(R.id.lease_receive).isEnabled());
        assertNotNull(MapJobsTest.showing(lease.getString(R.string.lease_received)));
    }
}
