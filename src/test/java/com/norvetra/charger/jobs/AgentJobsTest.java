/*
 * Drives the agent screens under Robolectric through a shared AppHost, which signs in, clicks,
 * types, waits for conditions and opens the screens that clicks start, while the test reads texts
 * back from views, list rows and dialogs. Each test gets its own host in setUp and stops it in
 * tearDown. The helpers at the end reach the dashboard through the map and account screens, open
 * menu entries by tapping grid cells, and turn lists into text rows. They also step the main
 * looper and the system clock so that timers, dialogs and result handoffs settle before anything
 * is asserted.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.next;
import static com.norvetra.charger.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.WithdrawActivity;
import com.norvetra.charger.agent.activity.AgentManagementActivity;
import com.norvetra.charger.agent.activity.AgentOrderDetailsActivity;
import com.norvetra.charger.agent.activity.AgentWithdrawalsActivity;
import com.norvetra.charger.agent.activity.BatteryActivity;
import com.norvetra.charger.agent.activity.ChooseAgentActivity;
import com.norvetra.charger.agent.activity.DeviceDetailsActivity;
import com.norvetra.charger.agent.activity.DivideIntoRecordsActivity;
import com.norvetra.charger.agent.activity.EquipmentManagementActivity;
import com.norvetra.charger.agent.activity.HomeActivity;
import com.norvetra.charger.agent.activity.OrderManagementActivity;
import com.norvetra.charger.agent.activity.StatisticsActivity;
import com.norvetra.charger.agent.activity.StoreManagementActivity;
import com.norvetra.charger.agent.activity.UserManagementActivity;
import com.norvetra.charger.agent.fragment.BoundFragment;
import com.norvetra.charger.agent.fragment.CompletedFragement;
import com.norvetra.charger.agent.fragment.OfflineFragment;
import com.norvetra.charger.agent.fragment.OnlineFragment;
import com.norvetra.charger.agent.fragment.OrderOnloanFragment;
import com.norvetra.charger.agent.fragment.TimeOutFragment;
import com.norvetra.charger.agent.fragment.UntiedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The agent side from the app's start: the dashboard, withdrawals and their records, devices,
 * cabinet slots and orders, signed in as the seed's agent against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {
    /**
     * The host for the current test; every helper reads this field, so it must be set before any
     * helper runs.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // A new host for each test, so no test reuses the host instance of another.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the host is stopped either way.
        host.stop();
    }

    // ------------------------------------------------------------------ dashboard and withdrawals

    @Test
    public void dashboardShowsTotalsMenuOfGroupOneAndCurrencyToggleFollowedByScreens() {
        HomeActivity home = dashboard();
        // These totals are the starting figures of the withdrawal tests below: 86.4 withdrawable,
        // 20.0 under review, 10.0 failed and 50.0 completed.
        assertEquals("4.95", text(home, R.id.shareAmountGBP));
        assertEquals("£ 86.4", text(home, R.id.sureWithdrawnAmount));
        assertEquals("£ 20.0", text(home, R.id.toBeReviewedAmount));
        assertEquals("£ 10.0", text(home, R.id.failedAmount));
        assertEquals("£ 50.0", text(home, R.id.completeWithdrawnAmount));
        // menuScreens taps every cell in turn and records the class that each tap starts;
        // StatisticsActivity is the sixth entry, at index 5, which open(home, 5) uses below.
        assertEquals(List.of(EquipmentManagementActivity.class, OrderManagementActivity.class, StoreManagementActivity.class,
                AgentManagementActivity.class, DivideIntoRecordsActivity.class, StatisticsActivity.class), menuScreens(home));

        // The gcb toggle switches the currency symbol, and the statistics screen opened afterwards
        // must show the same symbol, so the choice carries over to other screens.
        host.click(home, R.id.gcb);
        assertEquals("¥", text(home, R.id.currency));
        Activity statistics = open(home, 5);
        // The money field is empty until the statistics data arrives, so the test waits for any
        // text before it compares the symbol.
        host.await(() -> text(statistics, R.id.money).length() > 0);
        assertEquals("¥", text(statistics, R.id.money));
        // Finishing statistics brings the dashboard back, so the toggle can be pressed again and
        // the reverse switch checked.
        statistics.finish();

        host.click(home, R.id.gcb);
        assertEquals("£", text(home, R.id.currency));
        Activity again = open(home, 5);
        host.await(() -> text(again, R.id.money).length() > 0);
        assertEquals("£", text(again, R.id.money));
    }

    @Test
    public void menuOfGroupsTwoToFiveHasFiveEntries() {
        // This agent first has its password reset through the API; its menu ends before the
        // statistics entry and holds five cells.
        HomeActivity home = dashboardAs("7700900789");
        assertEquals(List.of(EquipmentManagementActivity.class, OrderManagementActivity.class, StoreManagementActivity.class,
                AgentManagementActivity.class, DivideIntoRecordsActivity.class), menuScreens(home));
    }

    @Test
    public void menuOfStoreManagerHasFourEntries() {
        // The store manager's menu has neither agent management nor statistics.
        HomeActivity home = dashboardAs("7700900987");
        assertEquals(List.of(EquipmentManagementActivity.class, OrderManagementActivity.class, StoreManagementActivity.class,
                DivideIntoRecordsActivity.class), menuScreens(home));
    }

    @Test
    public void withdrawShowsWithdrawableAndDashboardTotalsFollow() {
        HomeActivity home = dashboard();
        // withdrawScreen returns only after the tip has stopped showing 0.00, so the withdrawable
        // amount read here has already loaded.
        WithdrawActivity withdraw = withdrawScreen(home);
        assertEquals("Withdrawable: £86.4", text(withdraw, R.id.tip));

        // Worked through: submitting 30.5 against 86.4 leaves 55.9 withdrawable and raises the
        // amount under review from 20.0 to 50.5, and the dashboard shows both values.
        host.type(withdraw, R.id.withdraw, "30.5");
        host.click(withdraw, R.id.submit);
        // prompt() also lets the prompt's timer run out, so the dashboard values asserted next are
        // read after the prompt has gone.
        assertEquals(home.getString(R.string.Successfulwithdrawal), prompt());
        assertEquals("£ 55.9", text(home, R.id.sureWithdrawnAmount));
        assertEquals("£ 50.5", text(home, R.id.toBeReviewedAmount));
    }

    @Test
    public void withdrawChecksTheAmount() {
        HomeActivity home = dashboard();
        WithdrawActivity withdraw = withdrawScreen(home);
        // Each pair is an input and the name of the string resource expected as the prompt: an
        // empty field, a trailing decimal point, letters, zero, and 86.41, which is one penny over
        // the 86.4 available.
        String[][] cases = {{"", "inputWithdrawalAmount"}, {"1.", "correctamount"}, {"abc", "correctamount"},
                {"0", "Greater"}, {"86.41", "correctamount"}};
        for (String[] c : cases) {
            host.type(withdraw, R.id.withdraw, c[0]);
            host.click(withdraw, R.id.submit);
            // The input is passed as the assertion message, so a failure names the case that
            // broke.
            assertEquals(c[0], string(c[1]), prompt());
        }
        // The all button only fills the field with the full withdrawable amount; nothing is
        // submitted, so the dashboard still shows 86.4.
        host.click(withdraw, R.id.all);
        assertEquals("86.4", text(withdraw, R.id.withdraw));
        assertEquals("£ 86.4", text(home, R.id.sureWithdrawnAmount));
    }

    @Test
    public void withdrawalRecordsByMonthFilteredByStatusAndDates() {
        HomeActivity home = dashboard();
        host.click(home, R.id.cashamount);
        // next(host) opens the screen that the click on cashamount started.
        AgentWithdrawalsActivity records = (AgentWithdrawalsActivity) next(host);
        ListView list = records.findViewById(R.id.rentlist);
        host.await(() -> list.getAdapter() != null);
        // Month headers appear as one-text rows among the records. The completed record has no
        // status text, while the under-review and failed ones lead with theirs, and every amount
        // is shown as negative.
        assertEquals(List.of(List.of("2025-05"),
                List.of("Under review", "-£ 20.0", "2025-05-25 11:00:00", "Order no.: W20250525110000002"),
                List.of("Withdrawal failed", "-£ 10.0", "2025-05-12 09:00:00", "Order no.: W20250512090000003"),
                List.of("2025-04"),
                List.of("-£ 50.0", "2025-04-30 10:00:00", "Order no.: W20250430100000001")), rows(list));

        // The status popup lists the per-status totals; they match the dashboard's figures but
        // have no space after the symbol.
        host.click(records, R.id.status);
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertEquals("£20.0", ((TextView) popup.getContentView().findViewById(R.id.toBeReviewedAmountTv)).getText().toString());
        assertEquals("£50.0", ((TextView) popup.getContentView().findViewById(R.id.completeWithdrawnAmountTv)).getText().toString());
        assertEquals("£10.0", ((TextView) popup.getContentView().findViewById(R.id.failedAmountTv)).getText().toString());
        // The rentalcharges entry selects the failed filter: the status label changes, and only
        // the failed record and its month header remain.
        host.click(popup.getContentView().findViewById(R.id.rentalcharges));
        assertEquals(string("Withdrawalfailed"), text(records, R.id.status));
        assertEquals(List.of(List.of("2025-05"), List.of("Withdrawal failed", "-£ 10.0", "2025-05-12 09:00:00",
                "Order no.: W20250512090000003")), rows(list));

        host.click(records, R.id.status);
        // Choosing all restores the full list before the date filter is tried.
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.all));
        // Row 0 of the unfiltered list is a month header, and tapping it opens the date-range
        // picker dialog.
        tapRow(list, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<DatePicker> dates = new ArrayList<>();
        // collect gathers the dialog's DatePicker widgets in view-tree order, and the test uses
        // the first two.
        AppHost.collect(picker.getWindow().getDecorView(), DatePicker.class, dates);
        // DatePicker months are zero-based, so each month argument is one below the calendar month
        // it selects; the range set here keeps only the completed record.
        dates.get(0).updateDate(2025, 4, 1);
        dates.get(1).updateDate(2025, 3, 1);
        host.click(picker.findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        assertEquals(List.of(List.of("2025-04"), List.of("-£ 50.0", "2025-04-30 10:00:00", "Order no.: W20250430100000001")), rows(list));
    }

    // ------------------------------------------------------------------ devices

    @Test
    public void devicesCountsListsPerStateAndSearchByTextOrScan() {
        EquipmentManagementActivity devices = devices();
        // Each of the four sample devices is in exactly one of online or offline and in exactly
        // one of bound or unbound, so every page lists two of them.
        assertEquals(List.of("Online(2)", "Bound(2)", "Unbound(2)", "Offline(2)"), counts(devices));
        assertEquals(List.of("Device ID:CB1001", "Device ID:CB1002"), deviceIds(devices, OnlineFragment.class));
        assertEquals(List.of("Device ID:CB1001", "Device ID:CB1003"), deviceIds(devices, BoundFragment.class));
        assertEquals(List.of("Device ID:CB1002", "Device ID:CB1004"), deviceIds(devices, UntiedFragment.class));
        assertEquals(List.of("Device ID:CB1003", "Device ID:CB1004"), deviceIds(devices, OfflineFragment.class));

        // Search results arrive asynchronously, so the test waits for the online count to change
        // before it reads all four counts. CB1002 is online and unbound, which gives 1, 0, 1 and
        // 0.
        host.type(devices, R.id.SearchContent, "CB1002");
        host.await(() -> counts(devices).get(0).equals("Online(1)"));
        assertEquals(List.of("Online(1)", "Bound(0)", "Unbound(1)", "Offline(0)"), counts(devices));
        // deviceIds returns an empty list while a page is hidden or has no adapter, so this wait
        // also covers the page being shown and refreshed.
        host.await(() -> deviceIds(devices, OnlineFragment.class).equals(List.of("Device ID:CB1002")));
        assertEquals(List.of("Device ID:CB1002"), deviceIds(devices, OnlineFragment.class));

        host.click(devices, R.id.scan);
        // Only the device ID at the end of the scanned payload reaches the search field.
        host.scan(devices, "https://qr.example.com/cdb/CB1003");
        assertEquals("CB1003", text(devices, R.id.SearchContent));
        // CB1003 is offline, so the offline count drops to 1 and the online page ends up empty.
        host.await(() -> counts(devices).get(3).equals("Offline(1)"));
        host.await(() -> deviceIds(devices, OfflineFragment.class).equals(List.of("Device ID:CB1003")));
        assertEquals(List.of("Device ID:CB1003"), deviceIds(devices, OfflineFragment.class));
        host.await(() -> deviceIds(devices, OnlineFragment.class).equals(List.of()));
        assertEquals(List.of(), deviceIds(devices, OnlineFragment.class));
    }

    @Test
    public void restartDeviceAfterConfirming() {
        EquipmentManagementActivity devices = devices();
        // Row 0 of the offline page is an offline device, which is the one restarted here.
        View row = row(list(devices, OfflineFragment.class), 0);
        host.click(row.findViewById(R.id.reboot));
        assertEquals(string("restartdevice"), dialogText(R.id.phones));
        // Closing the question cancels it, so no success prompt follows.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertNull(prompt());

        host.click(row.findViewById(R.id.reboot));
        confirm();
        assertEquals(string("SuccessfulRestart"), prompt());
        // The restarted device then reports online: a search for CB matches all four devices, and
        // the online count rises from 2 to 3.
        host.type(devices, R.id.SearchContent, "CB");
        host.await(() -> counts(devices).get(0).equals("Online(3)"));
    }

    @Test
    public void bindDeviceToChosenAgentAndRevoke() {
        EquipmentManagementActivity devices = devices();
        ListView untied = list(devices, UntiedFragment.class);
        View row = row(untied, 0);
        // On unbound rows the cancelproxy button is labelled for binding; on bound rows the same
        // view revokes the binding.
        assertEquals(string("bindingagent"), ((TextView) row.findViewById(R.id.cancelproxy)).getText().toString());
        host.click(row.findViewById(R.id.cancelproxy));
        // chooseAgent opens the chooser that the click started, narrows it to one agent, picks
        // that agent and hands the result back; a confirmation question then follows.
        chooseAgent(devices, "Chen Li");
        assertEquals(string("bindingagents"), dialogText(R.id.phones));
        confirm();
        // Binding CB1002 raises the bound count from 2 to 3 and leaves only CB1004 unbound.
        host.await(() -> counts(devices).get(1).equals("Bound(3)"));
        host.await(() -> deviceIds(devices, UntiedFragment.class).equals(List.of("Device ID:CB1004")));
        assertEquals(List.of("Device ID:CB1004"), deviceIds(devices, UntiedFragment.class));

        host.await(() -> deviceIds(devices, BoundFragment.class).size() == 3);
        // The assertion below pins row 1 of the bound page to CB1002, the device just bound.
        View bound = row(list(devices, BoundFragment.class), 1);
        assertEquals("Device ID:CB1002", ((TextView) bound.findViewById(R.id.deviceID)).getText().toString());
        host.click(bound.findViewById(R.id.cancelproxy));
        assertEquals(string("cancelagency"), dialogText(R.id.phones));
        // Confirming the revoke moves CB1002 back, so the unbound list has two devices again.
        confirm();
        host.await(() -> counts(devices).get(1).equals("Bound(2)"));
        host.await(() -> deviceIds(devices, UntiedFragment.class).equals(List.of("Device ID:CB1002", "Device ID:CB1004")));
        assertEquals(List.of("Device ID:CB1002", "Device ID:CB1004"), deviceIds(devices, UntiedFragment.class));
    }

    @Test
    public void batchBindNeedsSelectedDevicesThenBindsThem() {
        EquipmentManagementActivity devices = devices();
        View untied = page(devices, UntiedFragment.class).getView();
        host.click(untied.findViewById(R.id.bindingAgent));
        // With nothing selected, batch bind shows a prompt and starts no chooser, so nextStarted
        // returns null.
        assertEquals(string("equipmentFirst"), prompt());
        assertNull(host.nextStarted());

        // Both unbound devices are selected before batch binding.
        tapRow(list(devices, UntiedFragment.class), 0);
        tapRow(list(devices, UntiedFragment.class), 1);
        host.click(untied.findViewById(R.id.bindingAgent));
        chooseAgent(devices, "Dana Price");
        assertEquals(string("bindingagents"), dialogText(R.id.phones));
        confirm();
        // The two selected devices join the two already bound, which gives four bound and none
        // unbound.
        host.await(() -> counts(devices).get(1).equals("Bound(4)"));
        assertEquals("Unbound(0)", counts(devices).get(2));
        host.await(() -> deviceIds(devices, BoundFragment.class).equals(List.of("Device ID:CB1001", "Device ID:CB1002", "Device ID:CB1003", "Device ID:CB1004")));
        assertEquals(List.of("Device ID:CB1001", "Device ID:CB1002", "Device ID:CB1003", "Device ID:CB1004"), deviceIds(devices, BoundFragment.class));
    }

    @Test
    public void deviceDetailsEmptyItsStoreAndBindOneChosenInStoreList() {
        EquipmentManagementActivity devices = devices();
        host.click(row(list(devices, OnlineFragment.class), 0).findViewById(R.id.detail));
        DeviceDetailsActivity details = (DeviceDetailsActivity) next(host);
        host.await(() -> text(details, R.id.shopName).length() > 0);
        assertEquals("Covent Garden Cafe", text(details, R.id.shopName));
        assertEquals("CB1001", text(details, R.id.qrcode));
        // The reboot view on the details screen reads empty-shop while the device has a shop and
        // bind-shop after the shop is cleared.
        assertEquals(string("Emptyshop"), text(details, R.id.reboot));

        host.click(details, R.id.reboot);
        host.await(() -> text(details, R.id.shopName).isEmpty());
        assertEquals(string("Bindshop"), text(details, R.id.reboot));

        host.click(details, R.id.reboot);
        // The store list is started for a result, and its intent is kept so that answer can hand
        // the choice back.
        Intent request = host.nextStarted();
        UserManagementActivity shops = (UserManagementActivity) host.open(request);
        ListView list = shops.findViewById(R.id.rv_list);
        host.await(() -> list.getAdapter() != null);
        // The search narrows the list to one store. Picking it finishes the list, and the details
        // screen then shows that store and flips its button back.
        host.type(shops, R.id.SearchShop, "Camden");
        host.await(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        answer(details, request, shops);
        host.await(() -> text(details, R.id.shopName).equals("Camden Lock Bar"));
        assertEquals(string("Emptyshop"), text(details, R.id.reboot));
    }

    // ------------------------------------------------------------------ cabinet slots

    @Test
    public void cabinetSlotsEjectOneThenAllAfterConfirming() {
        EquipmentManagementActivity devices = devices();
        View row = row(list(devices, OnlineFragment.class), 0);
        host.click(row.findViewById(R.id.battery));
        BatteryActivity slots = (BatteryActivity) next(host);
        GridView grid = slots.findViewById(R.id.batteryList);
        host.await(() -> grid.getAdapter() != null);
        // bays strips the localized NO prefix and its space from each cell, leaving only the bay
        // numbers.
        assertEquals(List.of("1", "2", "3", "4"), bays(grid));

        // Popping the bay at index 1 and then idling five seconds of looper time lets the grid
        // refresh to the three remaining bays.
        host.click(row(grid, 1).findViewById(R.id.popup));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host.await(() -> grid.getAdapter().getCount() == 3);
        assertEquals(List.of("1", "3", "4"), bays(grid));

        // Eject-all asks first; after confirming, eleven seconds of idling let its delayed work
        // run.
        host.click(slots, R.id.Popall);
        assertEquals(string("Whethertoejectall"), dialogText(R.id.phones));
        confirm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        slots.finish();
        host.click(row.findViewById(R.id.battery));
        BatteryActivity again = (BatteryActivity) next(host);
        host.idle();
        // Reopened after eject-all, the slots grid has no adapter even after idling.
        assertNull(((GridView) again.findViewById(R.id.batteryList)).getAdapter());
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void ordersCountsListsByStateSearchAndDetailsWithNumberCopied() {
        HomeActivity home = dashboard();
        // Menu index 1 is order management.
        OrderManagementActivity orders = (OrderManagementActivity) open(home, 1);
        // The timeout label gains its parenthesised count only once the data has loaded; frame()
        // then lets the pages attach.
        host.await(() -> text(orders, R.id.Offline).contains("("));
        frame();
        // The order screen reuses the device screen's label ids, here for on-loan, completed and
        // timed-out counts: 0, 2 and 1.
        assertEquals(string("Onloan") + "(0)", text(orders, R.id.powerBankTv));
        assertEquals(string("completed") + "(2)", text(orders, R.id.passwordLineTv));
        assertEquals(string("Timeout") + "(1)", text(orders, R.id.Offline));
        assertTrue(orders.findViewById(R.id.Offlinel).isShown());
        assertTrue(page(orders, OrderOnloanFragment.class).getView().findViewById(R.id.network).isShown());
        host.await(() -> list(orders, CompletedFragement.class).getAdapter() != null && list(orders, TimeOutFragment.class).getAdapter() != null);
        assertEquals(List.of("Covent Garden Cafe", "King's Cross Station Hall"), shops(list(orders, CompletedFragement.class)));
        assertEquals(List.of("Camden Lock Bar"), shops(list(orders, TimeOutFragment.class)));

        host.type(orders, R.id.SearchContent, "King");
        ((TextView) orders.findViewById(R.id.SearchContent)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one completed order matches, and the timed-out count falls to 0.
        host.await(() -> text(orders, R.id.passwordLineTv).endsWith("(1)"));
        assertEquals(string("Timeout") + "(0)", text(orders, R.id.Offline));
        host.await(() -> shops(list(orders, CompletedFragement.class)).size() == 1);
        assertEquals(List.of("King's Cross Station Hall"), shops(list(orders, CompletedFragement.class)));

        // The completed tab is selected before its row is tapped.
        host.click(orders, R.id.passwordLine);
        tapRow(list(orders, CompletedFragement.class), 0);
        AgentOrderDetailsActivity details = (AgentOrderDetailsActivity) next(host);
        host.await(() -> text(details, R.id.orderSn).length() > 0);
        assertEquals("King's Cross Station Hall", text(details, R.id.shopName));
        assertEquals(string("Returned"), text(details, R.id.borrowState));
        assertEquals("Ben Carter", text(details, R.id.usernames));
        host.click(details, R.id.copyView);
        assertEquals(string("CopySuccessfully"), prompt());
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put exactly the order number shown on the clipboard.
        assertEquals(text(details, R.id.orderSn), clipboard.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in as the seed's agent, opens the account and its partner row: the dashboard, with its menu. */
    private HomeActivity dashboard() {
        // The default agent's phone and password.
        return dashboardOf("7700900123", "charge123");
    }

    /** The dashboard of another seed agent, after the agent has set a password by SMS code. */
    private HomeActivity dashboardAs(String phone) {
        // The mobile, format and pwd fields are Base64-encoded, while type and code go as plain
        // text. The code is read from the server's SMS record for the phone, so the reset needs no
        // handset.
        post("getVerification", "{\"mobile\":\"" + b64(phone) + "\",\"format\":\"" + b64("44") + "\",\"type\":\"2\"}");
        post("updatePassword", "{\"mobile\":\"" + b64(phone) + "\",\"code\":\"" + host.server.smsCode(phone) + "\",\"pwd\":\""
                + b64("agent789") + "\"}");
        // The agent then signs in with the new password.
        return dashboardOf(phone, "agent789");
    }

    private HomeActivity dashboardOf(String phone, String password) {
        // Sign-in lands on the map; backs opens the account screen, whose proxys entry shows once
        // the account has loaded.
        Activity map = host.signIn(phone, password);
        host.click(map, R.id.backs);
        Activity account = next(host);
        host.await(() -> account.findViewById(R.id.proxys).isShown());
        host.click(account, R.id.proxys);
        HomeActivity home = (HomeActivity) next(host);
        GridView menu = home.findViewById(R.id.menu);
        // Once the menu grid has an adapter, callers can tap its cells straight away.
        host.await(() -> menu.getAdapter() != null);
        return home;
    }

    private static String b64(String s) {
        // Encoding as explicit UTF-8 keeps the bytes independent of the platform's default
        // charset.
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private void post(String endpoint, String json) {
        try {
            // These calls go straight to the API and bypass the screens.
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + "api/" + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the body waits for the response; for an error status HttpURLConnection's
            // getInputStream throws an IOException, which fails the test.
            c.getInputStream().readAllBytes();
        } catch (IOException e) {
            // Wrapping in AssertionError reports the failure without a throws clause on the
            // helper.
            throw new AssertionError(e);
        }
    }

    /** The screen each menu entry starts, in menu order. */
    private List<Class<?>> menuScreens(HomeActivity home) {
        GridView menu = home.findViewById(R.id.menu);
        List<Class<?>> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            tapRow(menu, i);
            // Only the class name of each started intent is used; the screen itself is not opened
            // here.
            Intent next = host.nextStarted();
            try {
                // Class.forName turns the component's class name into a Class that can be compared
                // with the expected list.
                out.add(Class.forName(next.getComponent().getClassName()));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    /** Opens the screen of a menu entry. */
    private Activity open(HomeActivity home, int entry) {
        // The entry is the zero-based cell position in the menu grid.
        tapRow((GridView) home.findViewById(R.id.menu), entry);
        return next(host);
    }

    private WithdrawActivity withdrawScreen(HomeActivity home) {
        host.click(home, R.id.submit);
        WithdrawActivity withdraw = (WithdrawActivity) next(host);
        // The tip ends in 0.00 until the real amount loads, so the wait skips that first value.
        host.await(() -> !text(withdraw, R.id.tip).endsWith("0.00"));
        return withdraw;
    }

    /** The device management screen from the dashboard, its four pages loaded. */
    private EquipmentManagementActivity devices() {
        // Menu index 0 is device management.
        EquipmentManagementActivity devices = (EquipmentManagementActivity) open(dashboard(), 0);
        frame();
        // The offline label gains its "(" only once the counts have arrived, and all four lists
        // must have adapters before callers read them.
        host.await(() -> counts(devices).get(3).contains("(") && list(devices, OfflineFragment.class).getAdapter() != null
                && list(devices, OnlineFragment.class).getAdapter() != null && list(devices, BoundFragment.class).getAdapter() != null
                && list(devices, UntiedFragment.class).getAdapter() != null);
        return devices;
    }

    private static List<String> counts(Activity devices) {
        // The counts come in page order: online, bound, unbound and offline.
        return List.of(text(devices, R.id.powerBankTv), text(devices, R.id.passwordLineTv), text(devices, R.id.bluetoothCableTv),
                text(devices, R.id.Offline));
    }

    private List<String> deviceIds(Activity devices, Class<? extends Fragment> tab) {
        ListView list = list(devices, tab);
        List<String> out = new ArrayList<>();
        // An empty result, rather than an exception, lets callers wait on pages that are still
        // loading or hidden.
        if (list.getAdapter() == null || !list.isShown()) return out;
        // row() also covers rows that are not laid out, so lists longer than the screen are read
        // in full.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((TextView) row(list, i).findViewById(R.id.deviceID)).getText().toString());
        return out;
    }

    private List<String> shops(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((TextView) row(list, i).findViewById(R.id.shopName)).getText().toString());
        return out;
    }

    private List<String> bays(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Removing the localized "NO " prefix leaves only the bay number.
            out.add(((TextView) row(grid, i).findViewById(R.id.bayone)).getText().toString().replace(string("NO") + " ", ""));
        }
        return out;
    }

    /** Picks an agent by name in the agent chooser that a device screen opened, and hands the choice back. */
    private void chooseAgent(EquipmentManagementActivity devices, String name) {
        // The chooser was started for a result by the preceding click, so it is opened from that
        // intent.
        Intent request = host.nextStarted();
        ChooseAgentActivity chooser = (ChooseAgentActivity) host.open(request);
        ListView list = chooser.findViewById(R.id.rv_list);
        host.await(() -> list.getAdapter() != null);
        host.type(chooser, R.id.SearchContent, name);
        // Waiting for exactly one match ensures that the tap picks the named agent.
        host.await(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        answer(devices, request, chooser);
    }

    /** Hands the result that a finished screen set back to the screen that started it for a result. */
    private void answer(Activity caller, Intent request, Activity callee) {
        // Picking a row finishes the callee, so the result must already be set when this check
        // passes.
        assertTrue(callee.isFinishing());
        // Robolectric does not deliver results between screens by itself; receiveResult passes the
        // callee's code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        host.idle();
    }

    private static Fragment page(Activity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type and fails when none is attached.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static ListView list(Activity activity, Class<? extends Fragment> tab) {
        // Every page keeps its list under the same rv_list id.
        return page(activity, tab).getView().findViewById(R.id.rv_list);
    }

    /** A row of a list as shown: the laid-out row, or the adapter's view for one off screen. */
    private static View row(AdapterView<?> list, int position) {
        // getChildAt counts from the first visible row: position 5 with first visible 3 gives
        // child 2. A row that is not laid out is built fresh by the adapter.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // AppHost.texts gathers the texts of each row, giving one list per row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(AppHost.texts(row(list, i)));
        return out;
    }

    private String string(String name) {
        // Strings are looked up by resource name so that test data can name them; an unknown name
        // gives id 0, and getString then throws Resources.NotFoundException.
        return host.app.getString(host.app.getResources().getIdentifier(name, "string", host.app.getPackageName()));
    }

    /** Lets the screen's timers and a frame pass, so pages attach and lists lay out their rows. */
    private void frame() {
        // 300 ms of looper time lets short timers fire before the queue is drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        host.idle();
    }

    /** Taps a row of a list or grid as a user does. */
    private void tapRow(AdapterView<?> list, int position) {
        frame();
        // Taps made back to back are thus a second apart in SystemClock time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performItemClick calls the list's item listener with the row view, position and id, as a
        // tap does.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        host.idle();
    }

    /** The text of the prompt on screen, if one shows; its 2-second timer then closes it. */
    private String prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog shows or the dialog has no tvTip, so questions and pickers are not
        // read as prompts.
        String tip = d != null && d.isShowing() && d.findViewById(R.id.tvTip) != null
                ? ((TextView) d.findViewById(R.id.tvTip)).getText().toString() : null;
        // 2100 ms is just past the prompt's 2-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        host.idle();
        return tip;
    }

    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already closed.
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Confirms the question on screen. */
    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // loginout is the dialog's confirm button, and the dialog must close once it is pressed.
        host.click(d.findViewById(R.id.loginout));
        assertFalse(d.isShowing());
    }
}
