package com.selmenex.garvira.view.openaccount;

import static com.selmenex.garvira.view.transferin.HostAt.await;
import static com.selmenex.garvira.view.transferin.HostAt.message;
import static com.selmenex.garvira.view.transferin.HostAt.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.basic.framework.config.FrameworkConfig;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.openaccount.OpenAccountScheduleBean;
import com.selmenex.garvira.model.Api;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepTwoPresenter;
import com.selmenex.garvira.view.CityListAC;
import com.selmenex.garvira.view.ProvinceListAC;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFiveFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFourFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneBankCardVerifyFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneDocumentsDetailFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneIDCardInfoFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneTakeIDCardFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepSevenFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepSixVideoFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepThreeAFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepTwoFragment;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.view.transferin.HostAt;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Users;
import standin.host.HostApiServer;
import standin.host.OpenAccountApi;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {

    private HostApiServer server;

    @Before
    public void setUp() throws Exception {
        server = HostAt.start(r -> HostApiServer.ok(null));
        OpenAccountApi.register(server);
        FrameworkConfig.setHostAddress("https://dm-51.data.aliyun.com", server.base());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment openAt(int progress) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountActivity.class);
        if (progress != -1) {
            intent.putExtra(OpenAccountActivity.KEY_STOCK_ACCOUNT_PROGRESS, progress);
        }
        OpenAccountActivity activity = Robolectric.buildActivity(OpenAccountActivity.class, intent).setup().get();
        return page(activity);
    }

    private static Fragment page(OpenAccountActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.openaccount_fragment);
    }

    private static void awaitPage(OpenAccountActivity a, Class<?> type) throws Exception {
        await(() -> type.isInstance(page(a)));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** A photo as the camera leaves it in the wizard's picture folder. */
    private static void photo(Activity a, String name) throws Exception {
        File dir = new File(a.getExternalCacheDir() + "/selmenexStock");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** [15] A new member opens an account: progress, every wizard step against the server, the confirmation. */
    @Test
    public void wizardGoesThroughEveryStepToTheConfirmation() throws Exception {
        Users.User u = Users.shared().register("13900000015", "abc12345");
        HostAt.login(u);
        StockAccountProgressActivity progress = Robolectric.buildActivity(StockAccountProgressActivity.class).setup().get();
        TextView open = progress.findViewById(R.id.openaccount_progress_jump_open);
        await(() -> open.getVisibility() == View.VISIBLE && open.hasOnClickListeners() && progress.getString(R.string.openaccount_progress_jump_open).equals(open.getText().toString()));
        open.performClick();
        OpenAccountActivity wizard = next(progress, OpenAccountActivity.class);
        awaitPage(wizard, OpenAccountStepOneFragment.class);
        agreementFooter(wizard);
        click(wizard, R.id.openaccount_goto_documents);
        awaitPage(wizard, OpenAccountStepOneDocumentsDetailFragment.class);
        RecyclerView files = wizard.findViewById(R.id.openaccount_documents_detail);
        await(() -> files.getAdapter().getItemCount() == 4);
        wizard.onBackPressed();
        awaitPage(wizard, OpenAccountStepOneFragment.class);
        agreementFooter(wizard);
        click(wizard, R.id.openaccount_do_agree);
        click(wizard, R.id.openaccount_progress_jump_open);

        awaitPage(wizard, OpenAccountStepOneTakeIDCardFragment.class);
        photo(wizard, "front_id_card_open_account.jpg");
        photo(wizard, "back_id_card_open_account.jpg");
        page(wizard).onActivityResult(10001, Activity.RESULT_OK, null);
        page(wizard).onActivityResult(10002, Activity.RESULT_OK, null);
        click(wizard, R.id.openaccount_takepic_idcard_next);

        awaitPage(wizard, OpenAccountStepOneIDCardInfoFragment.class);
        type(wizard, R.id.edit_idcard_name, "王五");
        type(wizard, R.id.edit_idcard_number, "110101199003071234");
        type(wizard, R.id.edit_idcard_location, "北京市东城区王府井大街1号");
        click(wizard, R.id.tv_idcard_period_of_validity_long_life);
        click(wizard, R.id.openaccount_idcard_info_next);
        awaitPage(wizard, OpenAccountStepOneBankCardVerifyFragment.class);

        // the member leaves; the progress page offers to go on from the bank card step
        StockAccountProgressActivity again = Robolectric.buildActivity(StockAccountProgressActivity.class).setup().get();
        // the continue button answers once the schedule has arrived
        await(() -> again.findViewById(R.id.openaccount_progress_continue_open).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.openaccount_continue).hasOnClickListeners());
        click(again, R.id.openaccount_continue);
        OpenAccountActivity resumed = next(again, OpenAccountActivity.class);
        awaitPage(resumed, OpenAccountStepOneBankCardVerifyFragment.class);
        bankCard(resumed, "13912345678", true);
        awaitPage(resumed, OpenAccountStepTwoFragment.class);

        choose(resumed, R.id.textview_personal_marriage, 0);
        type(resumed, R.id.edit_personal_email, "wangwu@mail.example");
        choose(resumed, R.id.textview_personal_education, 0);
        choose(resumed, R.id.textview_personal_situation, 0);
        page(resumed).onActivityResult(OpenAccountStepTwoFragment.REQUEST_CODE_RETRIEVE_PROVINCE, Activity.RESULT_OK, new Intent()
                .putExtra("provinceName", "北京市").putExtra("provinceCode", "11").putExtra("cityName", "东城区").putExtra("cityCode", "1101"));
        type(resumed, R.id.edit_input_address_detail, "王府井大街1号");
        choose(resumed, R.id.textview_job_status, 0); // 受雇: the company, its place and the job
        type(resumed, R.id.edit_company, "苏州星湖科技有限公司");
        click(resumed, R.id.textview_company_address);
        pickPlace(resumed, "J", "江苏省", "苏州市");
        assertEquals("江苏省苏州市", ((TextView) resumed.findViewById(R.id.textview_company_address)).getText().toString());
        type(resumed, R.id.edit_input_company_address_detail, "工业园区星湖街1号");
        choose(resumed, R.id.textview_profession, 0);
        type(resumed, R.id.edit_position, "经理");
        choose(resumed, R.id.textview_working_years, 0);
        click(resumed, R.id.openaccount_step_three_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        awaitPage(resumed, OpenAccountStepThreeAFragment.class);

        int[] questions = {R.id.step_three_hint_tv_1, R.id.step_three_hint_tv_2, R.id.step_three_hint_tv_3, R.id.step_three_hint_tv_4,
                R.id.step_three_hint_tv_5, R.id.step_three_hint_tv_6, R.id.step_three_hint_tv_7, R.id.step_three_hint_tv_8};
        // each answer is found among its own question's answers, and the server keeps it under that question's field
        String[] answers = {"10万至50万元", "50万元以下", "投资收益", "资产保值", "1年以内", "10%至30%", "5年以上", "100万元以上"};
        for (int i = 0; i < questions.length; i++) choose(resumed, questions[i], answers[i]);
        click(resumed, R.id.open_account_btn_next);
        awaitPage(resumed, OpenAccountStepFourFragment.class);
        click(resumed, R.id.open_account_btn_next);
        awaitPage(resumed, OpenAccountStepFiveFragment.class);
        click(resumed, R.id.open_account_btn_next);
        awaitPage(resumed, OpenAccountStepSixVideoFragment.class);
        click(resumed, R.id.openaccount_risk_video_next);
        awaitPage(resumed, OpenAccountStepSevenFragment.class);

        OpenAccountActivity confirm = resumed;
        await(() -> "开户申请表".equals(((TextView) confirm.findViewById(R.id.openaccount_seven_doc_name_a)).getText().toString()));
        assertEquals("王五", ((TextView) confirm.findViewById(R.id.openaccount_seven_doc_a_title)).getText().toString());
        click(confirm, R.id.openaccount_seven_doc_a); // the application form, written from the saved answers
        String form = new Scanner(new URL(shadowOf(confirm).getNextStartedActivity().getStringExtra("key_web_url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        for (String field : new String[]{"annualIncome>1", "netAssetValue>0", "majorWealthSource>2", "objective>0",
                "investmentExperience>1", "riskTolerance>2", "investmentLife>3", "investmentAmount>3"}) {
            assertTrue(form, form.contains("<td>" + field.replace(">", "</td><td>") + "</td>"));
        }
        click(confirm, R.id.open_account_agree_document_layout);
        click(confirm, R.id.open_account_btn_next);
        SignatureActivity signature = next(confirm, SignatureActivity.class);
        click(signature, R.id.signature_view_complete);
        assertTrue(signature.findViewById(R.id.signature_view_complete).isClickable()); // an empty pad is not sent
        touch(signature.findViewById(R.id.signature_view), 0.5f);
        click(signature, R.id.signature_view_complete);
        await(signature::isFinishing);
        StockAccountProgressActivity waiting = next(signature, StockAccountProgressActivity.class);
        await(() -> waiting.findViewById(R.id.viewstub_account_progress_waiting).getVisibility() == View.VISIBLE);
        assertEquals(3, u.extra.get("openAccountStatus"));
    }

    /**
     * Picks a place as a member does: a touch on the letter index scrolls the province list, then touches on the
     * drawn rows of the province and the city; each list hands its choice back to the screen that opened it.
     */
    private static void pickPlace(Activity from, String letter, String province, String city) throws Exception {
        ProvinceListAC provinces = next(from, ProvinceListAC.class);
        touch(provinces.findViewById(R.id.view_latter), ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27);
        touch(row(provinces, province), 0.5f);
        CityListAC cities = next(provinces, CityListAC.class);
        touch(row(cities, city), 0.5f);
        shadowOf(provinces).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(from).receiveResult(provinces.getIntent(), shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
    }

    /** The row of the list that shows this name, once the list has been laid out and draws it. */
    private static View row(Activity a, String name) throws Exception {
        ListView list = a.findViewById(R.id.lv_city);
        ArrayList<View> shown = new ArrayList<>();
        await(() -> list.getChildCount() > 0 || list.getHeight() == 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.clear();
            list.getChildAt(i).findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
            if (!shown.isEmpty() && list.getChildAt(i).getGlobalVisibleRect(new Rect())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " is not drawn: the list is " + list.getWidth() + "x" + list.getHeight());
    }

    /** The screen as shown before and after a finger down and up at the view's horizontal centre and this fraction of its height. */
    private static void touch(View v, float fy) {
        View root = v.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Scrolls the documents page to its footer with the agreement and the next button. */
    private static void agreementFooter(OpenAccountActivity wizard) throws Exception {
        RecyclerView documents = wizard.findViewById(R.id.recyclerview_openaccount_stepone_documents);
        documents.scrollToPosition(documents.getAdapter().getItemCount() - 1);
        await(() -> wizard.findViewById(R.id.openaccount_do_agree) != null);
    }

    /** Picks an entry of the choice dialog that the field opens. */
    private static void choose(Activity a, int id, int index) {
        click(a, id);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_single_choice);
        list.getAdapter().getView(index, null, list).performClick();
    }

    /** Picks the entry with this text in the choice dialog that the field opens. */
    private static void choose(Activity a, int id, String answer) {
        click(a, id);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_single_choice);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (answer.equals(list.getAdapter().getItem(i))) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError(answer + " is not among the answers");
    }

    /**
     * Fills the bank card page, asks for the SMS code (the stand-in prints it, as it would be read off the phone)
     * and submits it, or another one.
     */
    private static void bankCard(OpenAccountActivity wizard, String phone, boolean rightCode) throws Exception {
        type(wizard, R.id.edit_bankcard_num, "6222020200112233");
        choose(wizard, R.id.text_bank, 0);
        type(wizard, R.id.edit_bankcard_phone, phone);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click(wizard, R.id.openaccount_step_one_phone_verify_send);
            await(() -> message().contains(wizard.getString(R.string.verification_code_sent)));
        } finally {
            System.setOut(out);
        }
        Matcher sent = Pattern.compile("code (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(sent.find());
        type(wizard, R.id.edit_verification, rightCode ? sent.group(1) : String.format("%06d", (Integer.parseInt(sent.group(1)) + 1) % 1000000));
        click(wizard, R.id.openaccount_verify_phone_next);
    }

    /** The bank card page refuses a short card number itself; a wrong SMS code gets the server's message and stays. */
    @Test
    public void bankCardStepChecksTheCardAndTheSmsCode() throws Exception {
        HostAt.login(Users.shared().register("13900000016", "abc12345"));
        OpenAccountActivity wizard = (OpenAccountActivity) openAt(2).getActivity();
        type(wizard, R.id.edit_bankcard_num, "1234");
        type(wizard, R.id.edit_bankcard_phone, "13912345678");
        type(wizard, R.id.edit_verification, "123456");
        click(wizard, R.id.openaccount_verify_phone_next);
        assertTrue(message().contains(wizard.getString(R.string.openaccount_step_one_error_bankcard)));

        bankCard(wizard, "13912345678", false);
        await(() -> message().contains("验证码错误"));
        assertTrue(page(wizard) instanceof OpenAccountStepOneBankCardVerifyFragment);
    }

    /** The personal information page opened anew (as the bank card step opens it) shows the addresses as entered and keeps them. */
    @Test
    public void personalInfoKeepsTheAddressesWhenOpenedAgain() throws Exception {
        HostAt.login(Users.shared().register("13900000017", "abc12345"));
        OpenAccountActivity wizard = (OpenAccountActivity) openAt(3).getActivity();
        page(wizard).onActivityResult(OpenAccountStepTwoFragment.REQUEST_CODE_RETRIEVE_PROVINCE, Activity.RESULT_OK, new Intent()
                .putExtra("provinceName", "北京市").putExtra("provinceCode", "11").putExtra("cityName", "东城区").putExtra("cityCode", "1101"));
        type(wizard, R.id.edit_input_address_detail, "王府井大街1号");
        choose(wizard, R.id.textview_job_status, 0);
        page(wizard).onActivityResult(OpenAccountStepTwoFragment.REQUEST_CODE_COMPANY_RETRIEVE_PROVINCE, Activity.RESULT_OK, new Intent()
                .putExtra("provinceName", "江苏省").putExtra("provinceCode", "32").putExtra("cityName", "苏州市").putExtra("cityCode", "3205"));
        type(wizard, R.id.edit_input_company_address_detail, "工业园区星湖街1号");

        Fragment first = page(wizard);
        wizard.jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_PERSON_INFO);
        await(() -> page(wizard) != first && page(wizard).getView() != null);
        assertEquals("王府井大街1号", ((TextView) wizard.findViewById(R.id.edit_input_address_detail)).getText().toString());
        assertEquals("北京市东城区王府井大街1号", OpenAccountDataManager.openAccountData.getAddress());
        assertEquals("工业园区星湖街1号", ((TextView) wizard.findViewById(R.id.edit_input_company_address_detail)).getText().toString());
        assertEquals("江苏省苏州市工业园区星湖街1号", OpenAccountDataManager.openAccountData.getCompanyAddressDetail());
    }

    /** A home place picked after the detail was typed goes into the address that is sent. */
    @Test
    public void homePlacePickedAfterTheDetailIsKept() throws Exception {
        HostAt.login(Users.shared().register("13900000018", "abc12345"));
        OpenAccountActivity wizard = (OpenAccountActivity) openAt(3).getActivity();
        type(wizard, R.id.edit_input_address_detail, "王府井大街1号");
        page(wizard).onActivityResult(OpenAccountStepTwoFragment.REQUEST_CODE_RETRIEVE_PROVINCE, Activity.RESULT_OK, new Intent()
                .putExtra("provinceName", "北京市").putExtra("provinceCode", "11").putExtra("cityName", "东城区").putExtra("cityCode", "1101"));
        assertEquals("北京市东城区王府井大街1号", OpenAccountDataManager.openAccountData.getAddress());
    }

    /** The wizard resumes at the page of the saved schedule step; no step (or an unknown one) starts at the documents page. */
    @Test
    public void wizardResumesAtTheSavedStep() {
        assertTrue(openAt(5) instanceof OpenAccountStepFourFragment);
        assertTrue(openAt(6) instanceof OpenAccountStepFiveFragment);
        assertTrue(openAt(-1) instanceof OpenAccountStepOneFragment);
        assertTrue(openAt(9) instanceof OpenAccountStepOneFragment);
    }

    /** An open-account request that the server answers with an error status, or that cannot reach it, ends in the callback's failure. */
    @Test
    public void openAccountRequestFailureReachesTheCallback() throws Exception {
        List<String> failures = new ArrayList<>();
        Api api = new OpenAccountStepTwoPresenter(null, null).createApi(new ICreateDataCallbackImp<OpenAccountScheduleBean>() {
            @Override
            protected void onFailure(String message) {
                failures.add(message);
            }
        });
        api.getGsonFormat(); // a path the server does not have
        await(() -> failures.size() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nwd_server_unavailable), failures.get(0));
        server.stop();
        api.getGsonFormat();
        await(() -> failures.size() == 2);
    }
}
