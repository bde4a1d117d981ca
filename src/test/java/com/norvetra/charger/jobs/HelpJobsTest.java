/*
 * Exercises the help centre through Robolectric as a signed-in user, reached from the map screen
 * through the account screen. Tests read the FAQ list and send reports with a scanned code and a
 * gallery photo. They then open the feedback history and a thread's chat to add text replies,
 * photo replies and a like, reopening the thread to see what the server kept. Private helpers walk
 * the navigation, stage camera and gallery results through the media store provider registered in
 * setUp, and lay the window out at a fixed size so list rows and view holders exist before they
 * are read. Several waits advance the system clock on each poll so timed work in the screens can
 * run.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.next;
import static com.norvetra.charger.AppHost.text;
import static com.norvetra.charger.AppHost.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.FeedbackDetailsActivity;
import com.norvetra.charger.activity.MyAccountActivity;
import com.norvetra.charger.activity.NewHelpCenterActivity;
import com.norvetra.charger.activity.PreviewPictureActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import server.AppServer;

/** Help centre jobs: FAQ, fault report, feedback history and chat, calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // Registers the media store provider class from AccountJobsTest under
        // MediaStore.AUTHORITY, so photo and write can insert an image row and open a stream to
        // it.
        Robolectric.setupContentProvider(AccountJobsTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void faqShowsQuestionsEachOpeningItsAnswer() {
        Activity help = helpCentre();
        ExpandableListView list = help.findViewById(R.id.expend_list);
        assertTrue(host.await(() -> list.getExpandableListAdapter() != null));
        // The seeded FAQ must hold three questions; an answer stays hidden until its group is
        // expanded.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        layout(help);
        String answer = "Push it into any free slot of any cabinet. The rental ends when the cabinet locks it.";
        assertTrue(AppHost.texts(list).contains("How do I return it?"));
        assertFalse(AppHost.texts(list).contains(answer));

        // Clicking the second group's row with position and id 1 expands it; layout runs again so
        // the answer's child row is attached before its text is read.
        list.performItemClick(list.getChildAt(1), 1, 1);
        layout(help);
        assertTrue(list.isGroupExpanded(1));
        assertTrue(AppHost.texts(list).contains(answer));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void faqComesInTheAppsLanguage() {
        Activity help = helpCentre();
        ExpandableListView list = help.findViewById(R.id.expend_list);
        assertTrue(host.await(() -> list.getExpandableListAdapter() != null));
        layout(help);
        assertTrue(AppHost.texts(list).contains("如何归还？"));
    }

    @Test
    public void faqWithNoQuestionsShowsItsPrompt() throws IOException {
        Path seed = Files.createTempFile("seed", ".json");
        // (?s) lets .*? cross line breaks, and being lazy it stops at the first newline followed
        // by two spaces, a closing brace and a comma, so only the faq object is swapped for empty
        // lists in both languages.
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json"))
                .replaceFirst("(?s)\"faq\": \\{.*?\\n  \\},", "\"faq\": {\"en-US\": [], \"zh-CN\": []},"));
        // Port 0 lets the server take any free port; Constant.BASE_URL is a static field, so the
        // app sends its requests to this server from here on.
        AppServer empty = AppServer.start(0, seed);
        Constant.BASE_URL = empty.url();
        try {
            Activity help = helpCentre();
            assertTrue(host.await(() -> prompt() != null && prompt().equals(help.getString(R.string.noData))));
        } finally {
            empty.stop();
            Files.delete(seed);
        }
    }

    @Test
    public void faultReportWithScannedCodeAndPhotoIsSentAndStandsInHistory() {
        Activity help = helpCentre();
        host.click(help, R.id.withdrawals);
        host.click(help, R.id.feedback_scan);
        // The scan button must start CaptureActivity; its result carries the scanned URL under
        // result_string.
        Intent scan = started(CaptureActivity.class);
        shadowOf(help).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_string", "https://norvetra.example/qr/CB1001"));
        host.idle();
        // Only the last path segment of the scanned URL, CB1001, must land in the code field.
        assertEquals("CB1001", text(help, R.id.feedback_code));

        host.type(help, R.id.feedback_phone, "7700900123");
        host.type(help, R.id.feedback_content, "Slot 3 does not release the power bank.");
        host.click(help, R.id.feedback_add);
        Intent pick = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(help)));
        host.idle();
        // After one picked photo the photo row must hold two children.
        assertEquals(2, ((ViewGroup) help.findViewById(R.id.feedback_photos)).getChildCount());

        host.click(help, R.id.feedback_submit);
        assertTrue(host.await(() -> help.getString(R.string.feedback_sent).equals(prompt())));
        // A sent report clears its description field.
        assertEquals("", text(help, R.id.feedback_content));

        Activity again = reopen(help);
        host.click(again, R.id.expired);
        ListView history = again.findViewById(R.id.history);
        // The history must hold two entries: the one already present, as the next test shows when
        // nothing is sent, plus this report.
        assertTrue(host.await(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2));
        layout(again);
        assertTrue(AppHost.texts(history).contains("Slot 3 does not release the power bank."));

        RecyclerView chat = openThread(again).findViewById(R.id.chat);
        assertEquals(2, chat.getAdapter().getItemCount());
        layout(host.last(FeedbackDetailsActivity.class));
        // The second chat item must show a picture in the user's own row.
        assertNotNull(chat.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.meImage));
    }

    @Test
    public void faultReportNeedsPhoneThenDescription() {
        Activity help = helpCentre();
        host.click(help, R.id.withdrawals);
        host.type(help, R.id.feedback_content, "Broken");
        host.click(help, R.id.feedback_submit);
        assertEquals(help.getString(R.string.phoneNumberTip), prompt());
        host.later();

        host.type(help, R.id.feedback_phone, "7700900123");
        host.type(help, R.id.feedback_content, "");
        host.click(help, R.id.feedback_submit);
        assertEquals(help.getString(R.string.noEamil), prompt());
        host.later();

        Activity again = reopen(help);
        host.click(again, R.id.expired);
        ListView history = again.findViewById(R.id.history);
        assertTrue(host.await(() -> history.getAdapter() != null));
        // Neither refused attempt reached the history, which keeps its one earlier entry.
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void feedbackThreadShowsMessagesTakesTextReplyAndLike() {
        FeedbackDetailsActivity thread = openThread(helpCentre());
        RecyclerView chat = thread.findViewById(R.id.chat);
        assertEquals(2, chat.getAdapter().getItemCount());
        layout(thread);
        assertTrue(AppHost.texts(chat).contains("Sorry about that. The slot was stuck; it has been repaired and nothing was charged."));

        // Submitting with no text typed shows the contentsent prompt and adds nothing to the chat.
        host.click(thread, R.id.submit);
        assertEquals(thread.getString(R.string.contentsent), prompt());
        assertEquals(2, chat.getAdapter().getItemCount());
        host.later();

        host.type(thread, R.id.content, "Thank you!");
        host.click(thread, R.id.submit);
        // The text reply is counted right after the tap, without awaiting the server.
        assertEquals(3, chat.getAdapter().getItemCount());
        layout(thread);
        // Likes the second message; reopening the thread below checks that both the like and the
        // reply come back.
        host.click(chat.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favorites));

        thread.finish();
        FeedbackDetailsActivity again = openThread(host.last(NewHelpCenterActivity.class));
        RecyclerView chat2 = again.findViewById(R.id.chat);
        assertEquals(3, chat2.getAdapter().getItemCount());
        layout(again);
        assertTrue(AppHost.texts(chat2).contains("Thank you!"));
        View reply = chat2.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((CheckBox) reply.findViewById(R.id.favorite)).isChecked());
    }

    @Test
    public void feedbackPhotoRepliesFromCameraAndGalleryOpenFullSize() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        // Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // app's camera intent resolves to something.
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(camera, camera());
        FeedbackDetailsActivity thread = openThread(helpCentre());
        RecyclerView chat = thread.findViewById(R.id.chat);

        choose(thread, R.id.pictures);
        Intent shot = shadowOf(thread).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The picture is written into the EXTRA_OUTPUT Uri the app chose, and RESULT_OK comes back
        // with no data, so the app must read the photo from that Uri.
        write(thread, shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(thread).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(host.await(() -> {
            // Moving the clock 500 ms on each poll lets delayed work after the result run; the
            // camera reply makes the third chat item.
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return chat.getAdapter() != null && chat.getAdapter().getItemCount() == 3;
        }));

        choose(thread, R.id.album);
        Intent pick = shadowOf(thread).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(thread).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(thread)));
        assertTrue(host.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return chat.getAdapter().getItemCount() == 4;
        }));

        thread.finish();
        FeedbackDetailsActivity again = openThread(host.last(NewHelpCenterActivity.class));
        RecyclerView chat2 = again.findViewById(R.id.chat);
        assertEquals(4, chat2.getAdapter().getItemCount());
        layout(again);
        // Item 3 is the gallery reply; tapping its picture must open the preview with type http
        // and a URL under the server's files path, so the photo was uploaded.
        host.click(chat2.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.meImage));
        PreviewPictureActivity preview = (PreviewPictureActivity) next(host);
        assertEquals("http", preview.getIntent().getStringExtra("type"));
        assertTrue(preview.getIntent().getStringExtra("content").startsWith(host.server.url() + "files/"));
    }

    @Test
    public void helpIconShowsServicePhoneAndHoursAndCallDials() {
        Activity help = helpCentre();
        host.click(help, R.id.location);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = AppHost.texts(dialog.getWindow().getDecorView());
        // Each label and its value must appear as one concatenated text; the whole shown list
        // serves as the failure message.
        assertTrue(shown.toString(), shown.contains(help.getString(R.string.operatingHours) + "09:00-21:00"));
        assertTrue(shown.toString(), shown.contains(help.getString(R.string.consumerHotline) + "+44 20 7946 0000"));

        host.click(dialog.findViewById(R.id.call));
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        // Either a dial or a call intent is accepted, with the hotline as a tel: Uri, and the
        // dialog must close after the tap.
        assertTrue(Intent.ACTION_DIAL.equals(dial.getAction()) || Intent.ACTION_CALL.equals(dial.getAction()));
        assertEquals("tel:+44 20 7946 0000", dial.getData().toString());
        assertFalse(dialog.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, opens the account screen from the map and its help row. */
    private Activity helpCentre() {
        Activity map = host.signIn("7700900123", "charge123");
        host.click(map, R.id.backs);
        Activity account = next(host);
        host.click(account, R.id.faq);
        return next(host);
    }

    /** Leaves the help centre and opens it again from the account screen. */
    private Activity reopen(Activity help) {
        help.finish();
        Activity account = host.last(MyAccountActivity.class);
        host.click(account, R.id.faq);
        return next(host);
    }

    @Test
    public void replySentBeforeTheThreadHasLoadedStandsInIt() {
        FeedbackDetailsActivity thread = tapThread(helpCentre());
        host.type(thread, R.id.content, "Still there?");
        host.click(thread, R.id.submit);
        RecyclerView chat = thread.findViewById(R.id.chat);
        assertTrue(host.await(() -> {
            // Each poll moves the clock 200 ms so delayed loading can run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return chat.getAdapter() != null && chat.getAdapter().getItemCount() == 3;
        }));
    }

    /** Taps the first thread of the feedback history and returns its screen as it opens. */
    private FeedbackDetailsActivity tapThread(Activity help) {
        host.click(help, R.id.expired);
        ListView history = help.findViewById(R.id.history);
        // Waits until at least one thread is listed, then lays out so row 0 is attached for
        // getChildAt.
        assertTrue(host.await(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0));
        layout(help);
        history.performItemClick(history.getChildAt(0), 0, 0);
        return (FeedbackDetailsActivity) next(host);
    }

    private FeedbackDetailsActivity openThread(Activity help) {
        FeedbackDetailsActivity thread = tapThread(help);
        RecyclerView chat = thread.findViewById(R.id.chat);
        // Unlike tapThread, waits for the chat adapter, moving the clock 200 ms per poll, so
        // callers can count items straight away.
        assertTrue(host.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return chat.getAdapter() != null;
        }));
        return thread;
    }

    /**
     * The action and category that the app's implicit camera intent is resolved against, for the
     * camera registered in the photo test.
     */
    private static IntentFilter camera() {
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /** Opens the photo chooser and picks camera (pictures) or gallery (album). */
    private void choose(Activity thread, int which) {
        host.click(thread, R.id.selectImage);
        // The chooser is a PopupWindow; the latest one shown is taken and its camera or gallery
        // button tapped.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        host.click(popup.getContentView().findViewById(which));
    }

    private Intent started(Class<?> type) {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertNotNull(next);
        // The started screen is compared by the intent component's class name.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A photo in the device's gallery. */
    private Uri photo(Activity activity) {
        // Inserts an empty media row through the registered provider to get a content Uri, then
        // fills it with a picture.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        write(activity, uri);
        return uri;
    }

    /** Writes a small picture where the camera is told to put it. */
    private void write(Activity activity, Uri uri) {
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // An 8 by 8 PNG is enough to decode; PNG is lossless, so the quality value 100 is
            // ignored.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause and a failed write fails the
            // test.
            throw new AssertionError(e);
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 480 by 1600 and lays it out, so ListView,
        // ExpandableListView and RecyclerView attach rows for getChildAt and
        // findViewHolderForAdapterPosition.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }
}
