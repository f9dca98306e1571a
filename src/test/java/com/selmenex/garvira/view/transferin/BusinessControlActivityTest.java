package com.selmenex.garvira.view.transferin;

import static com.selmenex.garvira.view.transferin.HostAt.await;
import static com.selmenex.garvira.view.transferin.HostAt.message;
import static com.selmenex.garvira.view.transferin.HostAt.next;
import static com.selmenex.garvira.view.transferin.HostAt.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.basic.framework.Util.ToastUtil;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.presenter.settings.CancelMemberOutCashPresenter;
import com.selmenex.garvira.presenter.settings.RequestMemberOutCashPresenter;
import com.selmenex.garvira.view.settings.ICancelMemberOutCashView;
import com.selmenex.garvira.view.settings.IRequestMemberOutCashView;
import com.selmenex.garvira.view.bankcard.AddBankCardAc;
import com.selmenex.garvira.view.bankcard.MineBankCardAc;
import com.selmenex.garvira.view.bankcard.TakeOutMoneyAc;
import com.selmenex.garvira.view.bankcard.TakeOutMoneyResultAc;
import com.selmenex.garvira.view.fundrecord.FundRecordActivity;
import com.selmenex.garvira.widget.MapEditLayout;
import com.selmenex.garvira.widget.MapTextLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Users;
import standin.host.FundApi;
import standin.host.HostApiServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessControlActivityTest {

    private HostApiServer server;
    private BusinessControlActivity business;

    @Before
    public void setUp() throws Exception {
        // the device check belongs to the users' part of the host API; here it lets the device pass
        server = HostAt.start(r -> HostApiServer.ok(null));
        FundApi.register(server);
        HostAt.login(Users.shared().byMid("M000001"));
        BusinessControlActivity.JIAYIN_INDEX = "";
        business = Robolectric.buildActivity(BusinessControlActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Withdraw on the business page: the trade password dialog, then the withdrawal page once the server agrees. */
    private void enterTradePassword(String tradePwd) throws Exception {
        business.findViewById(R.id.layout_withdraw).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tradePwd)).setText(tradePwd);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((MapEditLayout) a.findViewById(id)).getEdtText().setText(text);
    }

    private static String value(Activity a, int id) {
        return ((MapTextLayout) a.findViewById(id)).getValue();
    }

    private static Fragment current(TransferAccountActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.transferaccount_fragment);
    }

    private static boolean started(Activity a) {
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    /** All texts of a list's rows. */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        return b.toString();
    }

    /** [14] Deposit with a slip photo, withdraw with the trade password, add a bank card, and the fund records. */
    @Test
    public void depositWithdrawAddCardAndRecords() throws Exception {
        business.findViewById(R.id.layout_deposit).performClick();
        TransferAccountActivity deposit = next(business, TransferAccountActivity.class);
        await(() -> "012-345-67890-1".equals(value(deposit, R.id.mt_account)));
        deposit.findViewById(R.id.transfer_jump_next).performClick();
        await(() -> current(deposit) instanceof TransferPhotoInfoFragment);
        ((TransferPhotoInfoFragment) current(deposit)).onAccomplish(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, null);
        ((EditText) deposit.findViewById(R.id.et_transfer_hk_fund)).setText("2000");
        deposit.findViewById(R.id.btn_transfer_photo_next).performClick();
        await(() -> current(deposit) instanceof TransferResultInfoFragment);

        enterTradePassword("trade135");
        await(() -> started(business));
        TakeOutMoneyAc withdraw = next(business, TakeOutMoneyAc.class);
        assertEquals("50000.00", value(withdraw, R.id.mt_canpull_money));
        EditText pull = ((MapEditLayout) withdraw.findViewById(R.id.mt_pull_money)).getEdtText();
        pull.setText("1000.5");
        pull.append("1.5"); // a pasted amount with a point, where the field holds one, is refused
        assertEquals("1000.5", pull.getText().toString());
        type(withdraw, R.id.mt_pull_money, "1000");
        withdraw.findViewById(R.id.btn_submit).performClick();
        await(() -> started(withdraw));
        next(withdraw, TakeOutMoneyResultAc.class);

        // a second card, made the default one
        withdraw.findViewById(R.id.btn_addBackCard).performClick();
        MineBankCardAc cards = next(withdraw, MineBankCardAc.class);
        ListView cardList = cards.findViewById(R.id.listView);
        await(() -> cardList.getAdapter() != null && cardList.getAdapter().getCount() == 2); // one card and the footer
        cards.findViewById(R.id.titlebar_right_addBankCard).performClick();
        AddBankCardAc add = next(cards, AddBankCardAc.class);
        add.findViewById(R.id.tv_receiving_bank).performClick();
        ListView others = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_single_choice);
        others.getAdapter().getView(7, null, others).performClick(); // other bank, a name typed, then a listed bank
        type(add, R.id.mt_bank, "某某商业银行");
        add.findViewById(R.id.tv_receiving_bank).performClick();
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_single_choice);
        banks.getAdapter().getView(1, null, banks).performClick();
        type(add, R.id.mt_bank_account, "6222020200112233");
        type(add, R.id.mt_suer_account, "6222020200112233");
        type(add, R.id.mt_password, "trade135");
        add.findViewById(R.id.bankcard_btn_submit).performClick();
        await(() -> add.isFinishing() && cardList.getAdapter().getCount() == 3);
        assertTrue(rows(cardList).contains("2233") && !rows(cardList).contains("6222020200112233"));
        cardList.performItemClick(null, 1, 1);
        await(cards::isFinishing);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(withdraw);
        await(() -> value(withdraw, R.id.mt_canpull_money).equals("49000.00"));
        assertEquals("中国工商银行", value(withdraw, R.id.mt_receiving_bank));

        business.findViewById(R.id.layout_fund_record).performClick();
        FundRecordActivity records = next(business, FundRecordActivity.class);
        ListView deposits = records.findViewById(R.id.fund_record_deposit_list);
        await(() -> deposits.getAdapter().getCount() == 1);
        assertTrue(rows(deposits), rows(deposits).contains("2000") && rows(deposits).contains("处理中"));
        ((ViewPager) records.findViewById(R.id.viewpager_fund_record_type)).setCurrentItem(1);
        ListView withdrawals = records.findViewById(R.id.fund_record_withdraw_list);
        await(() -> withdrawals.getAdapter().getCount() == 1);
        assertTrue(rows(withdrawals), rows(withdrawals).contains("1000") && rows(withdrawals).contains("待审核"));
    }

    /** The deposit's photo step built again by the system (a rotation while the camera is open) still sends the slip to the right account. */
    @Test
    public void depositPhotoStepSurvivesRecreation() throws Exception {
        business.findViewById(R.id.layout_deposit).performClick();
        ActivityController<TransferAccountActivity> deposit = Robolectric.buildActivity(TransferAccountActivity.class, shadowOf(business).getNextStartedActivity()).setup();
        await(() -> "012-345-67890-1".equals(value(deposit.get(), R.id.mt_account)));
        deposit.get().findViewById(R.id.transfer_jump_next).performClick();
        await(() -> current(deposit.get()) instanceof TransferPhotoInfoFragment);
        deposit.recreate();
        ((TransferPhotoInfoFragment) current(deposit.get())).onAccomplish(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, null);
        ((EditText) deposit.get().findViewById(R.id.et_transfer_hk_fund)).setText("2000");
        deposit.get().findViewById(R.id.btn_transfer_photo_next).performClick();
        await(() -> current(deposit.get()) instanceof TransferResultInfoFragment);
    }

    /** An empty trade password is refused on the phone; a wrong one gets the server's message and no withdrawal page. */
    @Test
    public void tradePasswordIsChecked() throws Exception {
        enterTradePassword("");
        assertTrue(message().contains(business.getString(R.string.passport_password_error_warning)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        enterTradePassword("wrong999");
        await(() -> message().contains("交易密码错误"));
        assertEquals(null, shadowOf(business).peekNextStartedActivity());
    }

    /** A pending withdrawal can be cancelled from the records, once: then it shows as cancelled and cannot be again. */
    @Test
    public void withdrawalCancelsOnlyWhilePending() throws Exception {
        new RequestMemberOutCashPresenter(business, new IRequestMemberOutCashView() {
            public void onRequestMemberOutCashSuccess(String msg) {
                business.findViewById(R.id.layout_fund_record).performClick();
            }

            public void onRequestMemberOutCashFailed(String msg) {
            }
        }).requestMemberInOutCash("300", "MB1", "trade135", "");
        await(() -> started(business));
        FundRecordActivity records = next(business, FundRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.viewpager_fund_record_type)).setCurrentItem(1);
        ListView withdrawals = records.findViewById(R.id.fund_record_withdraw_list);
        await(() -> withdrawals.getAdapter().getCount() == 1);
        View row = withdrawals.getAdapter().getView(0, null, withdrawals);
        row.findViewById(R.id.fund_record_withdraw_item_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> message().contains(records.getString(R.string.fund_record_success)));
        assertTrue(rows(withdrawals), rows(withdrawals).contains(records.getString(R.string.fund_record_withdraw_type_withdraw)));

        String micid = ((FundrecordListBean.FundListData) withdrawals.getAdapter().getItem(0)).micid;
        new CancelMemberOutCashPresenter(records, new ICancelMemberOutCashView() {
            public void onCancelMemberOutCashSuccess(String response) {
            }

            public void onCancelMemberOutCashFailed(String failureMessage) {
                ToastUtil.showNomal(failureMessage);
            }
        }).cancelMemberInOutCash(micid);
        await(() -> message().contains("只能撤销待审核的提现"));
    }
}
