/*
 * Tests the account screen end to end through AppHost. The first test signs in, opens the account
 * screen from the map, checks the summary fields filled from the server, and taps each row to see
 * which activity it starts. The second test renames the user and replaces the avatar twice, once
 * from a camera capture and once from a gallery pick. MediaStoreStandIn gives those pictures
 * content URIs backed by cache files, and a registered ResolveInfo lets the capture intent find a
 * camera app. The avatar address is read from the request object stored in the avatar view's tag.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.AboutUsActivity;
import com.norvetra.charger.activity.CouponsActivity;
import com.norvetra.charger.activity.InvitationCodeActivity;
import com.norvetra.charger.activity.MerchantCouponActivity;
import com.norvetra.charger.activity.MyAccountActivity;
import com.norvetra.charger.activity.MyPurseActivity;
import com.norvetra.charger.activity.NewHelpCenterActivity;
import com.norvetra.charger.activity.NewMemberTestActivity;
import com.norvetra.charger.activity.PaymentMethodActivity;
import com.norvetra.charger.activity.PersonalInformationActivity;
import com.norvetra.charger.activity.RentalRecordActivity;
import com.norvetra.charger.activity.SettingActivity;
import com.norvetra.charger.activity.TransactionDetailsActivity;
import com.norvetra.charger.agent.activity.HomeActivity;
import com.norvetra.charger.view.PromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The account screen: the summary the server gives, and the screen each row opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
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
    public void accountShowsSummaryAndEachRowOpensItsScreen() {
        // The name is expected with a trailing space, exactly as the screen shows it.
        Activity account = account(host, "7700900123", "charge123");
        assertEquals("Alice Walker ", text(account, R.id.userName));
        assertEquals("ID: 100001", text(account, R.id.number));
        assertEquals("£0.0", text(account, R.id.accountMy));
        assertEquals("2", text(account, R.id.coupon));
        assertEquals("2", text(account, R.id.order));
        // This account's proxys row is visible, so it appears in the rows below; the second test's
        // account has it gone.
        assertEquals(View.VISIBLE, account.findViewById(R.id.proxys).getVisibility());

        // Pairs each row's view id with the activity class it must start; me and sdview both lead
        // to the profile screen.
        Object[][] rows = {{R.id.me, PersonalInformationActivity.class}, {R.id.sdview, PersonalInformationActivity.class},
                {R.id.mypurse, MyPurseActivity.class}, {R.id.coupons, CouponsActivity.class},
                {R.id.bankCard, PaymentMethodActivity.class}, {R.id.orderList, RentalRecordActivity.class},
                {R.id.memberships, NewMemberTestActivity.class}, {R.id.transactions, TransactionDetailsActivity.class},
                {R.id.offers, MerchantCouponActivity.class}, {R.id.invite, InvitationCodeActivity.class},
                {R.id.aboutUs, AboutUsActivity.class}, {R.id.faq, NewHelpCenterActivity.class},
                {R.id.setting, SettingActivity.class}, {R.id.proxys, HomeActivity.class}};
        // Each opened screen is finished and the looper run, so the account screen is back on top
        // before the next tap; host.click moves the clock a second so the fast-click guard lets
        // every tap through.
        for (Object[] row : rows) {
            host.click(account, (Integer) row[0]);
            Activity opened = next(host);
            assertEquals(row[1], opened.getClass());
            opened.finish();
            host.idle();
        }
    }

    @Test
    public void profileSavesNameAndAvatarFromCameraAndGallery() throws Exception {
        // Registers MediaStoreStandIn under MediaStore's authority, so inserts and stream opens on
        // media URIs in this test go to it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // A ResolveInfo for ACTION_IMAGE_CAPTURE lets a query for a camera app find one; the
        // package and class it names only have to resolve.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity account = account(host, "7700900456", "power456");
        assertEquals(View.GONE, account.findViewById(R.id.proxys).getVisibility());
        host.click(account, R.id.me);
        Activity profile = next(host);
        // The profile screen fills in the name after a server reply, so the test waits for it
        // instead of reading it at once.
        assertTrue(host.await(() -> text(profile, R.id.userName).equals("Ben Carter")));

        host.type(profile, R.id.userName, "Benjamin Carter");
        host.click(profile, R.id.confirm);
        // Saving the name must also update the account screen, which stays open beneath the
        // profile.
        assertTrue(host.await(() -> text(account, R.id.userName).equals("Benjamin Carter ")));

        // The test acts as the camera: it writes a 40x30 PNG to the EXTRA_OUTPUT URI the screen
        // passed, then answers RESULT_OK with an empty Intent, since a capture with EXTRA_OUTPUT
        // delivers the picture through that URI.
        Intent capture = choosePicture(profile, R.id.pictures);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = host.app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, new Intent());
        String first = saveAvatar(profile, account, "");
        // The uploaded picture is served under the server's files/ path, so the new avatar address
        // starts with it.
        assertTrue(first, first.startsWith(host.server.url() + "files/"));
        assertEquals("Benjamin Carter ", text(account, R.id.userName));

        Intent pick = choosePicture(profile, R.id.album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is first inserted into MediaStoreStandIn to get a content URI with a file
        // behind it; the gallery reply then carries that URI as the Intent's data.
        Uri picture = host.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = host.app.getContentResolver().openOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Passing the first address makes saveAvatar wait until the avatar changes from it, not
        // merely until one appears.
        String second = saveAvatar(profile, account, first);
        assertTrue(second, second.startsWith(host.server.url() + "files/"));
        assertEquals("Benjamin Carter ", text(account, R.id.userName));
    }

    /** Taps the avatar, then camera or gallery in its sheet; returns the intent sent to that app. */
    private Intent choosePicture(Activity profile, int choice) {
        host.click(profile, R.id.sdview);
        // The sheet is taken to be the latest popup the application shadow saw; the choice is then
        // found inside its content view.
        PopupWindow sheet = shadowOf(host.app).getLatestPopupWindow();
        host.click(sheet.getContentView().findViewById(choice));
        return shadowOf(profile).getNextStartedActivityForResult().intent;
    }

    /** Waits for the picture to be taken in, confirms, and returns the avatar the account screen then loads. */
    private String saveAvatar(Activity profile, Activity account, String before) {
        // Waits until the latest dialog is no longer showing, taken as the picture having been
        // read in; each round moves the clock a second so dialogs that close on a timer can close.
        assertTrue(host.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return !ShadowDialog.getLatestDialog().isShowing();
        }));
        host.click(profile, R.id.confirm);
        // After confirm, the account screen loads a new avatar request once the upload's address
        // comes back.
        assertTrue(host.await(() -> !avatar(account).equals(before)));
        return avatar(account);
    }

    /** The address of the image the account screen's avatar shows. */
    private static String avatar(Activity account) {
        Object request = account.findViewById(R.id.sdview).getTag();
        // The avatar view's tag holds an image request whose model field is the loaded address;
        // with no tag, nothing has loaded yet and the result is "".
        return request == null ? "" : String.valueOf((Object) ReflectionHelpers.getField(request, "model"));
    }

    /** The device's media store, where the camera and gallery keep pictures: each row is a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Counts inserts: each new row gets the next id starting at 1 and its own cache file named
         * media plus that id.
         */
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // For example, the first insert on the images URI yields row id 1, backed by the file
            // media1 in the cache directory.
            Uri row = ContentUris.withAppendedId(uri, ++rows);
            File file = new File(getContext().getCacheDir(), "media" + rows);
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            // Each open makes a new stream on the same file, so a picture written through the
            // output stream can later be read back through the input stream.
            resolver.registerOutputStreamSupplier(row, () -> open(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(row, () -> open(() -> new FileInputStream(file)));
            return row;
        }

        /**
         * Turns any exception from opening the file into an IllegalStateException, so the
         * suppliers can return streams directly.
         */
        private static <T> T open(Callable<T> stream) {
            try {
                return stream.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every row is reported as a PNG, which matches what the test writes.
            return "image/png";
        }

        /**
         * update, query and delete leave the files alone: update reports one row, query returns
         * null and delete reports none.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** Signs in from the start and opens the account screen from the map, once its summary has arrived. */
    static Activity account(AppHost host, String phone, String password) {
        // signIn ends on the map, whose backs button opens the account screen.
        Activity map = host.signIn(phone, password);
        host.click(map, R.id.backs);
        Activity account = next(host);
        assertEquals(MyAccountActivity.class, account.getClass());
        // The number field is filled from the server's reply; waiting until it is non-empty keeps
        // the summary checks from running before that reply arrives.
        assertTrue(host.await(() -> !text(account, R.id.number).isEmpty()));
        return account;
    }

    /** Opens the screen that the last tap started. */
    static Activity next(AppHost host) {
        // Fails the test at once if the tap started none of the app's own activities.
        Intent started = host.nextStarted();
        assertNotNull(started);
        return host.open(started);
    }



    /** The text of the last prompt a screen showed. */
    static String prompt() {
        // Searches from the newest shown dialog backwards, so the latest PromptDialog's text is
        // returned, or "" if none was shown; unlike AppHost.prompt, it also counts dialogs that
        // have already closed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof PromptDialog) return ((TextView) shown.get(i).findViewById(R.id.tvTip)).getText().toString();
        }
        return "";
    }

}
