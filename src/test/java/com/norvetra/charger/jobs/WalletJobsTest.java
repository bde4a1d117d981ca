/*
 * Robolectric tests that drive the saved-cards, wallet, withdraw and top-up screens against a
 * fresh AppHost and its server. setUp opens an account screen with a phone number and password,
 * and each test reaches its screens by clicking views through RecordJobsTest.open. Loads that
 * finish later are waited for with host.await before texts, list rows and prompts are checked, and
 * tearDown stops the host. Card and top-up payments end in the stub drop-in, so the tests look for
 * its "DropIn" log entry and check that card lists and balances did not change.
 */
package com.norvetra.charger.jobs;

import static com.norvetra.charger.jobs.AccountJobsTest.account;
import static com.norvetra.charger.jobs.AccountJobsTest.prompt;
import static com.norvetra.charger.jobs.RecordJobsTest.open;
import static com.norvetra.charger.jobs.RecordJobsTest.rows;
import static com.norvetra.charger.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetra.charger.AppHost;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.MyPurseActivity;
import com.norvetra.charger.activity.PaymentMethodActivity;
import com.norvetra.charger.activity.RechargeActivity;
import com.norvetra.charger.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Saved cards and the wallet: its balance, topping it up and withdrawing from it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Made new for each test and stopped in tearDown; the tests below reach the app, the server,
     * clicks, typing and waiting through it.
     */
    private AppHost host;
    /**
     * The account screen from which each test opens its first screen.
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
    public void savedCardsListDeleteOneAndAddingGoesToThePaymentServiceWhichMakesNoPayment() {
        // Clicking the bankCard view starts the saved-cards screen; its rows arrive later, hence
        // the await for two cards masked as ending 4242 and 4444.
        Activity cards = open(host, account, R.id.bankCard);
        assertEquals(PaymentMethodActivity.class, cards.getClass());
        AdapterView<?> list = cards.findViewById(R.id.lv);
        assertTrue(host.await(() -> rows(list).size() == 2));
        assertTrue(AppHost.texts(rows(list).get(0)).contains("**** **** **** 4242"));
        assertTrue(AppHost.texts(rows(list).get(1)).contains("**** **** **** 4444"));

        // Clicking a row opens a popup showing that card; its delect button removes the card,
        // leaving only the one ending 4444.
        list.performItemClick(rows(list).get(0), 0, 0);
        PopupWindow card = shadowOf(host.app).getLatestPopupWindow();
        assertEquals("**** **** **** 4242", ((TextView) card.getContentView().findViewById(R.id.cardnumbers)).getText().toString());
        host.click(card.getContentView().findViewById(R.id.delect));
        assertTrue(host.await(() -> rows(list).size() == 1));
        assertTrue(AppHost.texts(rows(list).get(0)).contains("**** **** **** 4444"));

        // Adding a card ends in the drop-in stub, which only logs "no payment made", so the list
        // keeps its single row.
        host.click(cards, R.id.addcards);
        assertTrue(host.await(() -> !ShadowLog.getLogsForTag("DropIn").isEmpty()));
        assertTrue(ShadowLog.getLogsForTag("DropIn").get(0).msg.contains("no payment made"));
        assertEquals(1, rows(list).size());
    }

    @Test
    public void walletShowsBalanceAndDepositAndWithdrawingChecksTheAmountThenLowersTheBalance() {
        Activity wallet = open(host, account, R.id.mypurse);
        assertEquals(MyPurseActivity.class, wallet.getClass());
        // The balance arrives later and is awaited; deposits is checked as soon as the balance has
        // shown.
        assertTrue(host.await(() -> text(wallet, R.id.balance).equals("£50.0")));
        assertEquals("£0.0", text(wallet, R.id.deposits));

        Activity withdraw = open(host, wallet, R.id.withdraw);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        assertTrue(host.await(() -> text(withdraw, R.id.tip).equals("Withdrawable: £50.0")));
        // The all button fills the field with the whole withdrawable amount, without the £ sign.
        host.click(withdraw, R.id.all);
        assertEquals("50.0", text(withdraw, R.id.withdraw));
        // Input and expected prompt: empty asks for an amount; letters, a trailing dot and 60
        // (above the £50.0 available) all ask for a correct amount; 0 gets the Greater message.
        String[][] refused = {{"", host.app.getString(R.string.inputWithdrawalAmount)}, {"abc", host.app.getString(R.string.correctamount)},
                {"12.", host.app.getString(R.string.correctamount)}, {"60", host.app.getString(R.string.correctamount)},
                {"0", host.app.getString(R.string.Greater)}};
        for (String[] amount : refused) {
            host.later();
            host.type(withdraw, R.id.withdraw, amount[0]);
            host.click(withdraw, R.id.submit);
            // The typed amount is the assertion message, so a failure names the input that got the
            // wrong prompt.
            assertEquals(amount[0], amount[1], prompt());
        }
        host.later();
        host.type(withdraw, R.id.withdraw, "20.5");
        host.click(withdraw, R.id.submit);
        assertTrue(host.await(() -> prompt().equals(host.app.getString(R.string.WithdrawalSuccessful))));
        // The wallet screen underneath updates as well: 50.0 − 20.5 leaves £29.5. After that the
        // withdraw screen is finishing.
        assertTrue(host.await(() -> text(wallet, R.id.balance).equals("£29.5")));
        host.later();
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void topUpOffersTheServersAmountsAndPaysByCardThroughThePaymentServiceWhichMakesNoPayment() {
        Activity wallet = open(host, account, R.id.mypurse);
        Activity topUp = open(host, wallet, R.id.recharge);
        assertEquals(RechargeActivity.class, topUp.getClass());
        AdapterView<?> amounts = topUp.findViewById(R.id.gv);
        // Four amounts arrive in the grid; each row's texts are gathered in order to check what is
        // offered.
        assertTrue(host.await(() -> rows(amounts).size() == 4));
        List<String> shown = new ArrayList<>();
        rows(amounts).forEach(row -> shown.addAll(AppHost.texts(row)));
        assertEquals(List.of("£10", "£20", "£50", "£100"), shown);
        // The first amount starts with white text; after the second is clicked, its text is white
        // too.
        assertEquals(Color.WHITE, ((TextView) rows(amounts).get(0).findViewById(R.id.money)).getCurrentTextColor());

        amounts.performItemClick(rows(amounts).get(1), 1, 1);
        assertEquals(Color.WHITE, ((TextView) rows(amounts).get(1).findViewById(R.id.money)).getCurrentTextColor());
        // Paying ends in the drop-in stub, which makes no payment, so the wallet balance stays
        // £50.0.
        host.click(topUp, R.id.pay);
        assertTrue(host.await(() -> !ShadowLog.getLogsForTag("DropIn").isEmpty()));
        assertTrue(ShadowLog.getLogsForTag("DropIn").get(0).msg.contains("no payment made"));
        assertEquals("£50.0", text(wallet, R.id.balance));

        // Without a connection no amounts come, and paying asks to choose one.
        topUp.finish();
        // Every request after this point fails, so the offline part has to stay at the end of the
        // test.
        host.server.stop();
        Activity offline = open(host, wallet, R.id.recharge);
        // The result is not asserted: this only waits until the failed load has put up a prompt
        // before pay is clicked.
        host.await(() -> !prompt().isEmpty());
        host.later();
        host.click(offline, R.id.pay);
        assertEquals(host.app.getString(R.string.selectRecharge), prompt());
    }
}
