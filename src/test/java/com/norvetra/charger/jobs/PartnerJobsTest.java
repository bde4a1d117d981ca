/*
 * Exercises the agent side of the app in Robolectric: store lists and their cabinets, adding and
 * editing stores and sub-agents, revenue shares and statistics. Every test starts from menu, which
 * signs in, goes from the map to the account screen and the agent dashboard, and opens a grid
 * entry by position: 2 for stores, 3 for sub-agents, 4 for revenue shares, 5 for statistics. The
 * tabbed screens are read through page, list, rows and names, and each change made on a screen is
 * checked through a prompt or the refreshed lists. awhile and tapRow move the shadow clock
 * forward, refused checks the validation prompt Save gives, and post asks the test server directly
 * for what no screen shows.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.AppHost.text;
import static com.norvetra.charger.AppHost.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.activity.AddAgentActivity;
import com.norvetra.charger.agent.activity.AddShopActivity;
import com.norvetra.charger.agent.activity.AgentManagementActivity;
import com.norvetra.charger.agent.activity.BatteryActivity;
import com.norvetra.charger.agent.activity.CabinetEquipmentManagementActivity;
import com.norvetra.charger.agent.activity.DivideIntoRecordsActivity;
import com.norvetra.charger.agent.activity.HomeActivity;
import com.norvetra.charger.agent.activity.ShareDetailsActivity;
import com.norvetra.charger.agent.activity.StatisticsActivity;
import com.norvetra.charger.agent.activity.StoreManagementActivity;
import com.norvetra.charger.agent.fragment.AllShopFragment;
import com.norvetra.charger.agent.fragment.CityAgentFragment;
import com.norvetra.charger.agent.fragment.DivideAPPFragment;
import com.norvetra.charger.agent.fragment.DivideAliPayFragment;
import com.norvetra.charger.agent.fragment.DivideIntoAllFragment;
import com.norvetra.charger.agent.fragment.DivideIntoFragment;
import com.norvetra.charger.agent.fragment.SalesmanFragment;
import com.norvetra.charger.agent.fragment.ShopFragment;
import com.norvetra.charger.agent.fragment.DirectStoreFragment;
import com.norvetra.charger.agent.fragment.SubordinateFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import server.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Partner side: stores and their cabinets, adding and editing stores, sub-agents, revenue shares, statistics. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {
    /**
     * A new host for each test, so no test sees another's host.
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

    // ---------------------------------------------------------------- stores

    @Test
    public void storesShowCountsDirectAndSubordinateListsAndSearch() {
        StoreManagementActivity stores = stores();
        // The tab titles carry the counts: 3 shops in all, 2 direct plus 1 subordinate.
        assertEquals("All shops(3)", text(stores, R.id.powerBankTv));
        assertEquals("Direct stores(2)", text(stores, R.id.passwordLineTv));
        assertEquals("Subordinate stores(1)", text(stores, R.id.bluetoothCableTv));
        assertEquals(List.of("Covent Garden Cafe", "King's Cross Station Hall", "Camden Lock Bar"), names(page(stores, AllShopFragment.class)));
        assertEquals(List.of("Covent Garden Cafe", "King's Cross Station Hall"), names(page(stores, DirectStoreFragment.class)));
        assertEquals(List.of("Camden Lock Bar"), names(page(stores, SubordinateFragment.class)));
        // A store row also states how many devices it has.
        assertTrue(rows(list(page(stores, AllShopFragment.class))).get(0).contains("Devices: 1 units"));
        // Tapping the third tab's header moves the pager to index 2.
        host.click(stores, R.id.bluetoothCable);
        assertEquals(2, ((ViewPager) stores.findViewById(R.id.viewpager)).getCurrentItem());

        search(stores, R.id.SearchContent, "camden");
        // A search narrows every tab and its count at once; with nothing direct matching, the
        // direct tab shows its network view.
        assertTrue(host.await(() -> text(stores, R.id.powerBankTv).equals("All shops(1)")));
        assertEquals("Direct stores(0)", text(stores, R.id.passwordLineTv));
        assertTrue(host.await(() -> names(page(stores, AllShopFragment.class)).equals(List.of("Camden Lock Bar"))));
        assertEquals(View.VISIBLE, page(stores, DirectStoreFragment.class).getView().findViewById(R.id.network).getVisibility());
    }

    @Test
    public void storeManagerHasAllStoresOnlyAndAddsNone() throws IOException {
        // A copy of the seed gives the signed-in agent groupId 6; replace changes nothing unless
        // the seed holds that text exactly as written.
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json"))
                .replace("\"isAgent\": 1, \"groupId\": 1,", "\"isAgent\": 1, \"groupId\": 6,"));
        // A second server on that seed serves this test, and BASE_URL points the app at it.
        AppServer manager = AppServer.start(0, seed);
        Constant.BASE_URL = manager.url();
        try {
            StoreManagementActivity stores = (StoreManagementActivity) menu(2);
            // awhile rather than await, so the clock moves while the list loads.
            assertTrue(awhile(() -> rows(list(page(stores, AllShopFragment.class))).size() == 3));
            assertEquals("All shops(3)", text(stores, R.id.powerBankTv));
            // With groupId 6 only the all-shops tab and its count remain: the direct and
            // subordinate headers and the add button are gone, and their fragments are never
            // attached.
            assertEquals(View.GONE, stores.findViewById(R.id.passwordLine).getVisibility());
            assertEquals(View.GONE, stores.findViewById(R.id.bluetoothCable).getVisibility());
            assertEquals(View.GONE, stores.findViewById(R.id.addagent).getVisibility());
            assertTrue(stores.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof DirectStoreFragment || f instanceof SubordinateFragment));
        } finally {
            // The server is stopped and the seed copy deleted even when an assertion fails.
            manager.stop();
            Files.delete(seed);
        }
    }

    @Test
    public void scannedCabinetIsBoundToTheStoreOnceConfirmed() {
        StoreManagementActivity stores = stores();
        // Camden Lock Bar is the only subordinate store, so row 0 of this tab is always it.
        SubordinateFragment camden = page(stores, SubordinateFragment.class);
        // Leaving the camera without a code asks nothing; a code that is not a cabinet's binds nothing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        host.click(row(list(camden), 0).findViewById(R.id.TiedDevice));
        host.scan(stores, "losehand");
        // The same dialog object means no new question was asked.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        host.click(row(list(camden), 0).findViewById(R.id.TiedDevice));
        host.scan(stores, "https://shop.example/menu");
        // Even after confirming, no prompt appears for a link that is not a cabinet's.
        confirm();
        assertNull(prompt());

        host.click(row(list(camden), 0).findViewById(R.id.TiedDevice));
        host.scan(stores, "https://qr.example/cdb/CB1004");
        // A cabinet link asks isBind first; the bind only follows confirm.
        assertEquals(stores.getString(R.string.isBind), confirmText());
        confirm();
        assertTrue(host.await(() -> stores.getString(R.string.Bindsuccessfully).equals(prompt())));

        host.click(row(list(camden), 0).findViewById(R.id.equipment));
        CabinetEquipmentManagementActivity cabinets = (CabinetEquipmentManagementActivity) host.follow(stores);
        // The store now lists two cabinets, with the bound CB1004 second.
        assertTrue(host.await(() -> rows(list(cabinets)).size() == 2));
        assertTrue(rows(list(cabinets)).get(1).contains("Device ID:CB1004"));
    }

    @Test
    public void storeCabinetsRestartOnceConfirmedAndOpenTheirSlots() {
        StoreManagementActivity stores = stores();
        // Row 2 of all shops is Camden Lock Bar, whose cabinet is CB1003.
        host.click(row(list(page(stores, AllShopFragment.class)), 2).findViewById(R.id.equipment));
        CabinetEquipmentManagementActivity cabinets = (CabinetEquipmentManagementActivity) host.follow(stores);
        assertTrue(host.await(() -> rows(list(cabinets)).size() == 1));
        List<String> cabinet = rows(list(cabinets)).get(0);
        assertTrue(cabinet.toString(), cabinet.containsAll(List.of("Device ID:CB1003", "Shop:Camden Lock Bar", "2", "2")));

        host.click(row(list(cabinets), 0).findViewById(R.id.reboot));
        // Restarting asks first; the SuccessfulRestart prompt follows confirm.
        assertEquals(cabinets.getString(R.string.restartdevice), confirmText());
        confirm();
        assertTrue(host.await(() -> cabinets.getString(R.string.SuccessfulRestart).equals(prompt())));

        host.click(row(list(cabinets), 0).findViewById(R.id.battery));
        BatteryActivity slots = (BatteryActivity) host.follow(cabinets);
        // The slot screen receives the cabinet code as deviceId and lists its two power banks.
        assertEquals("CB1003", slots.getIntent().getStringExtra("deviceId"));
        AdapterView<?> banks = slots.findViewById(R.id.batteryList);
        assertTrue(host.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2));
    }

    @Test
    public void newStoreWithPickedRegionSceneStaffPhotosAndPricesIsSavedAndListed() throws IOException {
        StoreManagementActivity stores = stores();
        host.click(stores, R.id.inco);
        AddShopActivity add = (AddShopActivity) host.follow(stores);
        host.type(add, R.id.shopName, "Soho Noodle Bar");
        host.click(add, R.id.area);
        // Submitting the picker untouched takes each wheel's first entry, joined with hyphens.
        host.click(ShadowDialog.getLatestDialog().findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        assertEquals("Beijing-Beijing-Dongcheng", text(add, R.id.selecttheregion));
        host.type(add, R.id.address, "3 Greek Street");
        host.click(add, R.id.scenes);
        // Scenes come from a chooser screen, whose third row is Bar.
        choose(add, 2);
        assertEquals("Bar", text(add, R.id.scenesTv));
        host.type(add, R.id.businessHours, "11:00-23:00");
        host.type(add, R.id.tel, "+44 20 7946 0404");

        host.click(add, R.id.addpic);
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.pictures));
        // Taking a photo starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT; no camera runs, so the
        // test writes the file itself and delivers RESULT_OK with no data, as a camera does when
        // given EXTRA_OUTPUT.
        Intent shot = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera writes where it is told: the app's file provider shares external storage as "external".
        Uri target = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The leading /external is cut off the Uri path and the rest resolved under external
        // storage, so /external/x.jpg becomes x.jpg there.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), target.getPath().substring("/external".length())))) {
            picture(out);
        }
        shadowOf(add).receiveResult(shot, Activity.RESULT_OK, null);
        host.click(add, R.id.shopIcon);
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.album));
        Intent gallery = shadowOf(host.app).getNextStartedActivity();
        // The gallery's answer is a file Uri to a PNG in the cache directory, carried as the
        // result intent's data.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(add.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            picture(out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        host.type(add, R.id.locationTv, "51.5136,-0.1310");
        host.type(add, R.id.deposit, "150");
        host.type(add, R.id.depositGbp, "20");
        host.type(add, R.id.freeTime, "5");
        host.type(add, R.id.priceHour, "10");
        host.type(add, R.id.priceHourGbp, "1.5");
        host.type(add, R.id.priceDayMax, "70");
        host.type(add, R.id.priceDayMaxGbp, "9");
        host.click(add, R.id.salesperson);
        choose(add, 0);
        assertEquals("Evan Moss", text(add, R.id.salespersonTv));
        // Choosing the salesperson also fills the commission from the chooser's answer.
        assertEquals("10", text(add, R.id.commissionTv));
        host.click(add, R.id.storemanagement);
        choose(add, 0);
        assertEquals("Fay Hart", text(add, R.id.storemanagementTv));

        // later lets the previous prompt go, so the prompt awaited next is the one Save gives.
        host.later();
        host.click(add, R.id.Save);
        assertTrue(host.await(() -> add.getString(R.string.AddedSuccessfully).equals(prompt())));
        // The new store appears among the direct stores as well as in all shops.
        assertTrue(host.await(() -> text(stores, R.id.powerBankTv).equals("All shops(4)")));
        assertTrue(host.await(() -> names(page(stores, AllShopFragment.class)).contains("Soho Noodle Bar")));
        assertTrue(host.await(() -> names(page(stores, DirectStoreFragment.class)).contains("Soho Noodle Bar")));

        // The new store is appended last, as row 3 of all shops.
        host.click(row(list(page(stores, AllShopFragment.class)), 3).findViewById(R.id.edit));
        AddShopActivity saved = (AddShopActivity) host.follow(stores);
        assertTrue(host.await(() -> text(saved, R.id.shopName).equals("Soho Noodle Bar")));
        assertEquals("51.5136,-0.1310", text(saved, R.id.locationTv));
        assertEquals("Bar", text(saved, R.id.scenesTv));
        assertEquals("Evan Moss", text(saved, R.id.salespersonTv));
        assertEquals("Fay Hart", text(saved, R.id.storemanagementTv));
        assertEquals("1.5", text(saved, R.id.priceHourGbp));
        // Both photos went up to the server, and the store names them.
        JsonObject shop = post("shopDetails", "{\"shopId\":\"4\"}").getAsJsonObject("data");
        for (String image : new String[]{"logo", "shopIcon"}) {
            assertTrue(shop.get(image).getAsString(), shop.get(image).getAsString().startsWith(host.server.url() + "files/u"));
        }
    }

    @Test
    public void editedStoreIsChangedInTheLists() {
        StoreManagementActivity stores = stores();
        host.click(row(list(page(stores, SubordinateFragment.class)), 0).findViewById(R.id.edit));
        AddShopActivity edit = (AddShopActivity) host.follow(stores);
        // Edit opens the same AddShopActivity, filled in once the store's details load.
        assertTrue(host.await(() -> text(edit, R.id.shopName).equals("Camden Lock Bar")));
        assertEquals("Bar", text(edit, R.id.scenesTv));
        assertEquals("51.5413,-0.1466", text(edit, R.id.locationTv));
        host.type(edit, R.id.shopName, "Camden Lock Tavern");
        host.type(edit, R.id.priceHourGbp, "2.5");
        host.later();
        host.click(edit, R.id.Save);
        assertTrue(host.await(() -> edit.getString(R.string.modified).equals(prompt())));
        // The rename shows in both lists while the subordinate count stays at 1.
        assertTrue(host.await(() -> names(page(stores, SubordinateFragment.class)).equals(List.of("Camden Lock Tavern"))));
        assertTrue(host.await(() -> names(page(stores, AllShopFragment.class)).contains("Camden Lock Tavern")));
        assertTrue(host.await(() -> text(stores, R.id.bluetoothCableTv).equals("Subordinate stores(1)")));
    }

    @Test
    public void storeIsNotSavedWithoutItsLocationAsLatitudeCommaLongitude() {
        StoreManagementActivity stores = stores();
        host.click(row(list(page(stores, AllShopFragment.class)), 0).findViewById(R.id.edit));
        AddShopActivity edit = (AddShopActivity) host.follow(stores);
        assertTrue(host.await(() -> text(edit, R.id.shopName).equals("Covent Garden Cafe")));
        host.type(edit, R.id.shopName, "Covent Garden Coffee");
        // An empty location gives selectlatitude; each malformed one gives selectlatitudes: no
        // longitude at all, a comma with nothing after it, and three parts.
        for (String location : new String[]{"", "51.5117", "51.5117,", "51.5117,-0.1240,3"}) {
            host.type(edit, R.id.locationTv, location);
            refused(edit, location.isEmpty() ? R.string.selectlatitude : R.string.selectlatitudes);
        }
        host.type(edit, R.id.locationTv, "51.5117,-0.1240");
        host.type(edit, R.id.shopName, "");
        // With the location valid, an empty name is what Save refuses.
        refused(edit, R.string.enterShopName);
        host.later();
        // No refused save went through, so the first store keeps its name.
        assertEquals("Covent Garden Cafe", names(page(stores, AllShopFragment.class)).get(0));
    }

    // ---------------------------------------------------------------- sub-agents

    @Test
    public void subAgentsShowTheirLevelsListsAndSearch() {
        AgentManagementActivity agents = agents();
        // The tab titles count agents by level: one provincial, one city, no regional.
        assertEquals("Provincial agent(1)", text(agents, R.id.powerBankTv));
        assertEquals("City agent(1)", text(agents, R.id.passwordLineTv));
        assertEquals("Regional agent(0)", text(agents, R.id.bluetoothCableTv));
        // CityAgentFragment is the tab that lists the provincial agents here; a row reads name,
        // earnings with commission percent, Edit and Delete.
        assertEquals(List.of("Chen Li", "£240.5 (30%)", "Edit", "Delete"), rows(list(page(agents, CityAgentFragment.class))).get(0));
        assertEquals("Dana Price", rows(list(page(agents, SalesmanFragment.class))).get(0).get(0));
        // The empty regional tab, ShopFragment, shows its network view.
        assertEquals(View.VISIBLE, page(agents, ShopFragment.class).getView().findViewById(R.id.network).getVisibility());

        host.type(agents, R.id.SearchContent, "dana");
        // Typing alone re-filters: only Dana Price matches, so the provincial count drops to 0 and
        // its list hides, while the city count stays at 1.
        assertTrue(host.await(() -> text(agents, R.id.powerBankTv).equals("Provincial agent(0)")));
        assertEquals("City agent(1)", text(agents, R.id.passwordLineTv));
        assertTrue(host.await(() -> list(page(agents, CityAgentFragment.class)).getVisibility() != View.VISIBLE));
        assertEquals("Dana Price", rows(list(page(agents, SalesmanFragment.class))).get(0).get(0));
    }

    @Test
    public void subAgentIsDeletedOnceConfirmed() {
        AgentManagementActivity agents = agents();
        CityAgentFragment provincial = page(agents, CityAgentFragment.class);
        host.click(row(list(provincial), 0).findViewById(R.id.delete));
        // Deleting asks deleteAgent first.
        assertEquals(agents.getString(R.string.deleteAgent), confirmText());
        confirm();
        assertTrue(host.await(() -> agents.getString(R.string.successfullyDeleted).equals(prompt())));
        assertTrue(host.await(() -> text(agents, R.id.powerBankTv).equals("Provincial agent(0)")));
        // Once empty, the provincial list is hidden rather than shown empty.
        assertTrue(host.await(() -> list(provincial).getVisibility() != View.VISIBLE));
    }

    @Test
    public void subAgentAddedForAChosenUserIsListedAndEditsAreKept() {
        AgentManagementActivity agents = agents();
        host.click(agents, R.id.addagent);
        AddAgentActivity add = (AddAgentActivity) host.follow(agents);
        // idle lets the add screen finish starting before its fields are used.
        host.idle();
        host.click(add, R.id.Agentlevel);
        // Row 2 of the level sheet is Regional agent.
        tapRow(popupList(), 2);
        assertEquals("Regional agent", text(add, R.id.rating));
        host.click(add, R.id.BindUser);
        Activity users = host.follow(add);
        AdapterView<?> found = list(users);
        // The test waits for more than one user, so the phone search below visibly narrows the
        // list to one.
        assertTrue(host.await(() -> found.getAdapter() != null && found.getAdapter().getCount() > 1));
        host.type(users, R.id.SearchContent, "7700900456");
        assertTrue(host.await(() -> found.getAdapter().getCount() == 1));
        tapRow(found, 0);
        // Robolectric does not return a finished activity's result by itself, so the user list's
        // result code and intent are handed to the add screen by hand.
        shadowOf(add).receiveResult(users.getIntent(), shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        host.idle();
        assertEquals("Ben Carter", text(add, R.id.firstname));
        host.click(add, R.id.area);
        host.click(ShadowDialog.getLatestDialog().findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        host.type(add, R.id.name, "Ben Carter");
        host.type(add, R.id.address, "5 Baker Street");
        host.type(add, R.id.tel, "7700900456");
        host.type(add, R.id.agentMoney, "15");
        host.later();
        host.click(add, R.id.Save);
        assertTrue(host.await(() -> add.getString(R.string.AddedSuccessfully).equals(prompt())));
        assertTrue(host.await(() -> text(agents, R.id.bluetoothCableTv).equals("Regional agent(1)")));
        // A new regional agent shows £0.0 earned and the 15% typed as commission.
        assertTrue(host.await(() -> rows(list(page(agents, ShopFragment.class))).equals(List.of(List.of("Ben Carter", "£0.0 (15%)", "Edit", "Delete")))));

        host.click(row(list(page(agents, CityAgentFragment.class)), 0).findViewById(R.id.edit));
        AddAgentActivity edit = (AddAgentActivity) host.follow(agents);
        assertTrue(host.await(() -> text(edit, R.id.name).equals("Chen Li")));
        assertEquals("Provincial agent", text(edit, R.id.rating));
        assertEquals("1 Regent Street", text(edit, R.id.address));
        // An agent's commission cannot be changed while it is being edited.
        assertFalse(edit.findViewById(R.id.agentMoney).isEnabled());
        host.type(edit, R.id.name, "Chen Li Ltd");
        host.later();
        host.click(edit, R.id.Save);
        assertTrue(host.await(() -> edit.getString(R.string.modified).equals(prompt())));
        assertTrue(host.await(() -> rows(list(page(agents, CityAgentFragment.class))).get(0).get(0).equals("Chen Li Ltd")));
    }

    @Test
    public void subAgentIsNotSavedWithoutItsDetails() {
        AgentManagementActivity agents = agents();
        host.click(agents, R.id.addagent);
        AddAgentActivity add = (AddAgentActivity) host.follow(agents);
        host.idle();
        // Save refuses in this order: address, commission, its range, region, level, phone, name,
        // user; each field filled moves the refusal to the next one.
        refused(add, R.string.enterAddress);
        host.type(add, R.id.address, "5 Baker Street");
        refused(add, R.string.entercommission);
        host.type(add, R.id.agentMoney, "0");
        // 0, 100 and 99999999999, which is past int range, are all refused with the same tip; 30
        // passes.
        refused(add, R.string.correctpercentage);
        host.type(add, R.id.agentMoney, "100");
        refused(add, R.string.correctpercentage);
        host.type(add, R.id.agentMoney, "99999999999");
        refused(add, R.string.correctpercentage);
        host.type(add, R.id.agentMoney, "30");
        refused(add, R.string.selecttheregion);
        host.click(add, R.id.area);
        host.click(ShadowDialog.getLatestDialog().findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        refused(add, R.string.ChooseAgentlevel);
        host.click(add, R.id.Agentlevel);
        tapRow(popupList(), 0);
        refused(add, R.string.Enterphone);
        host.type(add, R.id.tel, "7700900456");
        refused(add, R.string.EnterUserName);
        host.type(add, R.id.name, "Ben Carter");
        refused(add, R.string.PleaseSelectUser);
        host.later();
        // None of the refused saves added an agent.
        assertEquals("Provincial agent(1)", text(agents, R.id.powerBankTv));
    }

    // ---------------------------------------------------------------- revenue shares and statistics

    @Test
    public void revenueSharesByChannelSearchAndDetailsWithTheirNumberCopied() {
        DivideIntoRecordsActivity shares = (DivideIntoRecordsActivity) menu(4);
        // The lists are read once more than four fragments are attached and the App tab shows its
        // two rows.
        assertTrue(awhile(() -> shares.getSupportFragmentManager().getFragments().size() > 4
                && rows(list(page(shares, DivideAPPFragment.class))).size() == 2));
        assertEquals(List.of("All", "WeChat users", "Alipay users", "App users"), List.of(text(shares, R.id.powerBankTv),
                text(shares, R.id.passwordLineTv), text(shares, R.id.bluetoothCableTv), text(shares, R.id.Offline)));
        // The all-channels list groups by month: a header row holding only the month, then that
        // month's records newest first, each amount with its own currency sign.
        assertEquals(List.of(List.of("2025-05"), List.of("¥ 3.6", "2025-05-21 19:30:00", "Order no.: 3"),
                List.of("£ 0.9", "2025-05-02 12:20:00", "Order no.: 1"), List.of("2025-04"), List.of("£ 0.45", "2025-04-11 09:40:00", "Order no.: 2")),
                rows(list(page(shares, DivideIntoAllFragment.class))));
        // Each channel tab holds one record, at row 1 after its month header.
        assertEquals("Order no.: 2", rows(list(page(shares, DivideIntoFragment.class))).get(1).get(2));
        assertEquals("Order no.: 3", rows(list(page(shares, DivideAliPayFragment.class))).get(1).get(2));
        assertEquals("Order no.: 1", rows(list(page(shares, DivideAPPFragment.class))).get(1).get(2));

        search(shares, R.id.SearchContent, "camden");
        AdapterView<?> all = list(page(shares, DivideIntoAllFragment.class));
        assertTrue(host.await(() -> rows(all).size() == 2));
        assertEquals("Order no.: 3", rows(all).get(1).get(2));
        // The search for camden leaves the App tab with nothing, so it shows its network view.
        assertEquals(View.VISIBLE, page(shares, DivideAPPFragment.class).getView().findViewById(R.id.network).getVisibility());

        // Row 1 is the record; row 0 is the month header.
        tapRow(all, 1);
        ShareDetailsActivity details = (ShareDetailsActivity) host.follow(shares);
        assertTrue(host.await(() -> text(details, R.id.transactionNumber).equals("3")));
        assertEquals("¥ 3.6", text(details, R.id.amount));
        assertEquals("Camden Lock Bar", text(details, R.id.rechargemethodtv));
        assertEquals("CB1003", text(details, R.id.tradingstatus));
        assertEquals("Alice Walker", text(details, R.id.divider));
        host.click(details, R.id.copyView);
        assertEquals(details.getString(R.string.CopySuccessfully), prompt());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button put the transaction number on the clipboard.
        assertEquals("3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void statisticsForAPickedDateRangeWithSceneRingAndMonthlyIncomeChart() {
        StatisticsActivity statistics = (StatisticsActivity) menu(5);
        // The test waits for the third scene of the ring legend before reading all three.
        assertTrue(host.await(() -> text(statistics, R.id.industryName3).equals("Bar")));
        // Each proportion is its amount over the 16.5 total, and the shown figures match cutting
        // to two places rather than rounding: 3.0 gives 18.18%, 1.5 gives 9.09%, and 12.0 gives
        // 72.72% where rounding would give 72.73%.
        assertEquals(List.of("Restaurant", "18.18%", "3.0"), List.of(text(statistics, R.id.industryName1),
                text(statistics, R.id.proportion1), text(statistics, R.id.amount1)));
        assertEquals(List.of("Transport hub", "9.09%", "1.5"), List.of(text(statistics, R.id.industryName2),
                text(statistics, R.id.proportion2), text(statistics, R.id.amount2)));
        assertEquals(List.of("72.72%", "12.0"), List.of(text(statistics, R.id.proportion3), text(statistics, R.id.amount3)));
        // Only three scenes exist, so the fourth legend entry is gone.
        assertEquals(View.GONE, statistics.findViewById(R.id.four1).getVisibility());
        // The chart draws its month labels first, then the bar values: April's 0.45 in shares
        // shows as £0.4, and May's 0.9 plus 3.6 as £4.5.
        assertEquals(List.of("4 mo", "5 mo", "£0.4", "£4.5"), chart(statistics.findViewById(R.id.histogram)));

        host.click(statistics, R.id.queryTimes);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<DatePicker> dates = new ArrayList<>();
        AppHost.collect(picker.getWindow().getDecorView(), DatePicker.class, dates);
        // DatePicker months count from 0, so (2025, 4, 31) is 31 May and (2025, 3, 1) is 1 April;
        // the later date goes in the first picker, yet the earlier one shows as the start.
        dates.get(0).updateDate(2025, 4, 31);
        dates.get(1).updateDate(2025, 3, 1);
        host.click(picker.findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        assertTrue(host.await(() -> text(statistics, R.id.platformTurnover).equals("16.5")));
        assertEquals("2025.04.01", text(statistics, R.id.queryTime));
        assertEquals("2025.05.31", text(statistics, R.id.endTime));
        // Profit is turnover less the agents' share: 16.5 - 4.95 = 11.55, where 4.95 = 0.45 + 4.5
        // over the two months.
        assertEquals("11.55", text(statistics, R.id.platformProfit));
        assertEquals("£ 4.95", text(statistics, R.id.agentTotalAmount));
        assertEquals("£ 0.0", text(statistics, R.id.userDepositAmount));

        // The pickers of the same dialog are set before it is reopened; submitting it again
        // queries May alone, giving 15.0 turnover and £ 4.5 to agents.
        dates.get(0).updateDate(2025, 4, 1);
        dates.get(1).updateDate(2025, 4, 31);
        host.click(statistics, R.id.queryTimes);
        host.click(picker.findViewById(com.bigkoo.pickerview.R.id.picker_submit));
        assertTrue(host.await(() -> text(statistics, R.id.platformTurnover).equals("15.0")));
        assertEquals("2025.05.01", text(statistics, R.id.queryTime));
        assertEquals("£ 4.5", text(statistics, R.id.agentTotalAmount));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as the agent, opens the dashboard from the account screen and its menu entry at the position. */
    private Activity menu(int position) {
        Activity map = host.signIn("7700900123", "charge123");
        // R.id.backs on the map leads to the account screen.
        host.click(map, R.id.backs);
        Activity account = host.follow(map);
        // The agent entry shows only once the account has loaded, so the tap waits for it.
        assertTrue(host.await(() -> account.findViewById(R.id.proxys).isShown()));
        host.click(account, R.id.proxys);
        HomeActivity home = (HomeActivity) host.follow(account);
        GridView grid = home.findViewById(R.id.menu);
        assertTrue(host.await(() -> grid.getAdapter() != null));
        // The position picks the dashboard grid entry.
        tapRow(grid, position);
        return host.follow(home);
    }

    private AgentManagementActivity agents() {
        AgentManagementActivity agents = (AgentManagementActivity) menu(3);
        // The sub-agent screen is ready once more than three fragments are attached and the
        // salesman tab has its one row.
        assertTrue(awhile(() -> agents.getSupportFragmentManager().getFragments().size() > 3
                && rows(list(page(agents, SalesmanFragment.class))).size() == 1));
        return agents;
    }

    /** The list of the choice sheet on show. */
    private AdapterView<?> popupList() {
        return shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.list);
    }

    private StoreManagementActivity stores() {
        StoreManagementActivity stores = (StoreManagementActivity) menu(2);
        // The store screen is ready once more than three fragments are attached and the
        // subordinate tab has its single row.
        assertTrue(awhile(() -> stores.getSupportFragmentManager().getFragments().size() > 3
                && rows(list(page(stores, SubordinateFragment.class))).size() == 1));
        return stores;
    }

    /** Waits as a user does, the clock running, until the condition holds; false if it never does. */
    private boolean awhile(Supplier<Boolean> condition) {
        return host.await(() -> {
            // Each poll moves the shadow clock 100 ms forward before checking, so work waiting on
            // elapsed time can run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return condition.get();
        });
    }

    private static <T extends Fragment> T page(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // A missing tab fails the test with its class name instead of returning null.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static AdapterView<?> list(Fragment page) {
        return page.getView().findViewById(R.id.rv_list);
    }

    private static AdapterView<?> list(Activity screen) {
        return screen.findViewById(R.id.rv_list);
    }

    /** The row a list shows at the position, as the list draws it. */
    private static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of each row of a list. */
    private static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        // A list without an adapter gives no rows.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) out.add(AppHost.texts(row(list, i)));
        return out;
    }

    /** The first text of each row: the store names of a store list. */
    private static List<String> names(Fragment page) {
        List<String> out = new ArrayList<>();
        AdapterView<?> list = list(page);
        // A hidden list gives no names; each row's first text is taken, so every row needs at
        // least one text.
        if (list.getVisibility() == View.VISIBLE) rows(list).forEach(r -> out.add(r.get(0)));
        return out;
    }

    /** Taps a row as a user would: a moment after the last tap. */
    private void tapRow(AdapterView<?> list, int position) {
        // Each tap comes one second after the previous one on the shadow clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The row id comes from the adapter, as a real click would pass it.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        host.idle();
    }

    /** Types into a search box and presses the keyboard's search key. */
    private void search(Activity screen, int id, String text) {
        EditText box = screen.findViewById(id);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
    }

    /** Opens the chooser that the screen started, waits for its list and taps the row; the chooser hands its choice back. */
    private void choose(Activity screen, int position) {
        Activity chooser = host.follow(screen);
        AdapterView<?> list = list(chooser);
        assertTrue(host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position));
        tapRow(list, position);
        // A chooser finishes itself on the tap; its result is then handed back by hand, since
        // Robolectric does not deliver it.
        assertTrue(chooser.isFinishing());
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        host.idle();
    }

    /** A small photo, as the camera or the gallery gives it. */
    private static void picture(OutputStream out) {
        // PNG is lossless, so the quality of 100 is ignored.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** Save is tapped once the last prompt has gone, and the screen refuses with the tip. */
    private void refused(Activity screen, int tip) {
        host.later();
        host.later();
        host.click(screen, R.id.Save);
        assertEquals(screen.getString(tip), prompt());
    }

    /** The question of the confirmation dialog on show. */
    private static String confirmText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The question sits in the dialog's R.id.phones view.
        return ((TextView) dialog.findViewById(R.id.phones)).getText().toString();
    }

    private void confirm() {
        // R.id.loginout is the confirming button of these dialogs.
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loginout));
    }

    /** What the server answers the signed-in app to a call. */
    private JsonObject post(String api, String body) throws IOException {
        // The call goes to the server's api/ path with the stored token as a header, empty when
        // none is stored.
        HttpURLConnection http = (HttpURLConnection) new URL(host.server.url() + "api/" + api).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("token", SPUtils.getString(host.app, "token", ""));
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException on an error status, which fails the test.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What a chart draws, in order: its bars' values and their months. */
    private static List<String> chart(View chart) {
        // The chart is measured and laid out at 480 by 400 so that it can draw without being on
        // screen.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 400);
        List<String> drawn = new ArrayList<>();
        // A Canvas whose text calls only record their text, in draw order, without calling super;
        // everything else draws into the throwaway bitmap.
        chart.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.substring(start, end));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }
        });
        // In the statistics test this comes out as 4 mo, 5 mo, £0.4, £4.5.
        return drawn;
    }

}
