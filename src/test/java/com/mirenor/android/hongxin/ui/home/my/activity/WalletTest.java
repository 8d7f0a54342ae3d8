/*
 * Covers the wallet screens: balances and detail lists, refused withdrawals, adding bank cards,
 * and withdrawing to one. The static helpers compose: fromMyTab logs in and opens a my-tab row
 * through open and tap, bankList and pick work the bank dialog, and addCardScreen and addCard fill
 * the add-card screen. Tests use different seed users for different flows and compare the screens
 * with the store's user money and bank list.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balances and details, withdrawals to a bank card, adding a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
    }

    /** Logs in, opens the my tab and taps one of its rows; returns the screen that row opened. */
    static Activity fromMyTab(String mobile, int row) {
        Screens.saveLogin(mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        // After the my tab is idle, the row's tap and the start of its screen go through open.
        return open(main, row);
    }

    static Activity open(Activity from, int id) {
        // Taps, then starts whatever intent the tap asked for; a tap that starts no screen is
        // checked with Screens.nextScreen directly instead.
        tap(from, id);
        return Screens.start(Screens.nextScreen(from));
    }

    static void tap(Activity a, int id) {
        // Idle after the click so that posted work and server responses finish before the caller
        // checks anything.
        a.findViewById(id).performClick();
        Screens.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the bank dialog that is showing. */
    static ListView bankList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting the dialog is showing keeps a dismissed earlier dialog from being used by
        // mistake.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.listView);
    }

    /** Taps the row of the showing bank dialog whose text starts with the given text. */
    static void pick(String rowText) {
        ListView list = bankList();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row view is built for each position just to read its name; rows without an
            // item_bank_name view, such as the footer, are skipped by the null check.
            TextView name = adapter.getView(i, null, list).findViewById(R.id.item_bank_name);
            if (name != null && name.getText().toString().startsWith(rowText)) {
                // The row is built again for the click, with the position also used as the id.
                list.performItemClick(adapter.getView(i, null, list), i, i);
                Screens.idle();
                return;
            }
        }
        // A bank that was never added to this user fails with the row text named in the message.
        throw new AssertionError("no row " + rowText);
    }

    /** Fills the add-card screen, picks the bank and submits. */
    static void addCard(Activity add, String name, String number, String bank) {
        ((EditText) add.findViewById(R.id.card_name_et)).setText(name);
        ((EditText) add.findViewById(R.id.card_number_et)).setText(number);
        // A null bank skips the dialog, so the screen's own "choose a bank" check can be reached.
        if (bank != null) {
            tap(add, R.id.card_bank_et);
            pick(bank);
        }
        tap(add, R.id.bublish_btn);
    }

    /** Logs in and opens the add-card screen as its starter does (no extras). */
    static Activity addCardScreen(String mobile) {
        Screens.saveLogin(mobile, "123456");
        // The launch is followed so the saved login takes effect before the add-card screen is
        // started directly.
        Screens.follow(Screens.launch());
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserAddBankActivity.class));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void walletShowsBalancesAndItsDetails() {
        Activity wallet = fromMyTab("13800000002", R.id.user_money_rel);
        assertEquals(UserMoneyActivity.class, wallet.getClass());
        // The balance is shown in plain form, so 12.50 must read "12.50", not "12.5".
        assertEquals(store.userByMobile("13800000002").money.toPlainString(), text(wallet, R.id.left_money));

        Activity money = open(wallet, R.id.money_detail);
        assertEquals("钱包明细", text(money, R.id.action_title));
        assertTrue(((ListView) money.findViewById(R.id.wallet_list)).getAdapter().getCount() > 0);

        Activity coin = open(wallet, R.id.coin_detail);
        assertEquals("金币明细", text(coin, R.id.action_title));
        assertTrue(Screens.texts(coin).contains("初始金币"));

        Activity guide = open(wallet, R.id.action_right);
        assertEquals("新手必看", text(guide, R.id.action_title));
        // The guide link is built on Store.BASE, the same base the stub store serves.
        assertEquals(Store.BASE + "/article/xinshou", guide.getIntent().getStringExtra("link"));
    }

    @Test
    public void aWalletBelowOneYuanCannotWithdraw() {
        // seed user 04 starts with 0.00; other tests may have credited it since
        Store.User poor = store.userByMobile("13800000004");
        // min caps the balance at 0.50 whatever earlier tests credited, so it is below 1 yuan,
        // while 0.00 stays 0.00.
        poor.money = poor.money.min(new BigDecimal("0.50"));
        Activity wallet = fromMyTab("13800000004", R.id.user_money_rel);
        tap(wallet, R.id.get_money);
        // No screen starts; a dialog shows instead of the withdraw screen.
        assertNull(Screens.nextScreen(wallet));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBankCardIsAddedFromTheWithdrawScreen() {
        Activity withdraw = open(fromMyTab("13800000003", R.id.user_money_rel), R.id.get_money);
        tap(withdraw, R.id.bank_card_rel);
        ListView list = bankList();
        // the dialog's footer row opens the add-card screen
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Activity add = Screens.start(Screens.nextScreen(withdraw));
        assertEquals(UserAddBankActivity.class, add.getClass());

        addCard(add, "张三", "6222020200112233445", "中国建设银行");
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        int me = store.userByMobile("13800000003").id;
        boolean stored = false;
        for (Store.Bank b : store.banks) {
            // The |= keeps stored true once any bank matches this user, this number and this bank
            // name.
            stored |= b.userId == me && b.accountNumber.equals("6222020200112233445") && b.bankname.equals("中国建设银行");
        }
        assertTrue(stored);
    }

    @Test
    public void addingACardChecksItsFieldsAndTheServerRefusals() {
        Activity add = addCardScreen("13800000003");
        // Each call types both fields afresh, so the fields are checked in turn: name, then
        // number, then bank.
        addCard(add, "", "", null);
        assertEquals("请输入持卡人姓名", toast());
        addCard(add, "张三", "", null);
        assertEquals("请输入卡号", toast());
        addCard(add, "张三", "6222020200199887766", null);
        assertEquals("请选择开户行", toast());
        // "12345" passes the screen's own checks, and the server rejects its format; the screen
        // stays open.
        addCard(add, "张三", "12345", "招商银行");
        assertEquals("银行卡号格式不正确", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void withdrawingMovesMoneyFromTheBalanceToACard() {
        // The card is added first so that the withdraw screen's dialog has a row "bank number" for
        // pick to match.
        addCard(addCardScreen("13800000001"), "李四", "6228480000111122223", "中国农业银行");
        Store.User me = store.userByMobile("13800000001");
        BigDecimal before = me.money;

        Activity wallet = fromMyTab("13800000001", R.id.user_money_rel);
        tap(wallet, R.id.get_money);
        Intent toWithdraw = Screens.nextScreen(wallet);
        Activity withdraw = Screens.start(toWithdraw);
        assertEquals("钱包余额：" + before.toPlainString(), text(withdraw, R.id.packet_money));
        tap(withdraw, R.id.bank_card_rel);
        pick("中国农业银行 6228480000111122223");
        assertEquals("真实姓名：李四", text(withdraw, R.id.bank_name));
        ((EditText) withdraw.findViewById(R.id.money)).setText("2.50");
        tap(withdraw, R.id.get_money);

        assertEquals("提交成功", toast());
        // The withdraw screen sets result 200; feeding that result back to the wallet by hand
        // makes it reload its balance.
        assertEquals(200, shadowOf(withdraw).getResultCode());
        // For example, a balance of 10.00 becomes 7.50 after withdrawing 2.50.
        assertEquals(before.subtract(new BigDecimal("2.50")), me.money);
        shadowOf(wallet).receiveResult(toWithdraw, 200, null);
        Screens.idle();
        assertEquals(me.money.toPlainString(), text(wallet, R.id.left_money));
    }

    @Test
    public void withdrawingChecksCardAndAmountAndTheServerRefusals() {
        addCard(addCardScreen("13800000002"), "王五", "6214830000555566667", "招商银行");
        BigDecimal before = store.userByMobile("13800000002").money;
        Activity withdraw = open(fromMyTab("13800000002", R.id.user_money_rel), R.id.get_money);
        EditText amount = withdraw.findViewById(R.id.money);

        tap(withdraw, R.id.get_money);
        assertEquals("请选择提现银行卡", toast());
        tap(withdraw, R.id.bank_card_rel);
        pick("招商银行 6214830000555566667");
        tap(withdraw, R.id.get_money);
        assertEquals("请输入提现金额", toast());
        // ".5" is refused as badly formed before the minimum is checked, while "0.5" is well
        // formed but under 1.
        amount.setText(".5");
        tap(withdraw, R.id.get_money);
        assertEquals("提现金额格式不正确", toast());
        amount.setText("0.5");
        tap(withdraw, R.id.get_money);
        assertEquals("提现最小额度是1元", toast());
        tap(withdraw, R.id.all_get_money);
        // The all button fills in the whole balance in plain form.
        assertEquals(before.toPlainString(), amount.getText().toString());
        // One more than the balance passes the screen's own checks and is refused by the server,
        // so the stored balance stays the same.
        amount.setText(before.add(BigDecimal.ONE).toPlainString());
        tap(withdraw, R.id.get_money);
        assertEquals("余额不足", toast());
        assertEquals(before, store.userByMobile("13800000002").money);
        assertFalse(withdraw.isFinishing());
    }
}
