/*
 * Drives an option exercise screen. A chosen position fills in the contract code and quantity,
 * then a chain of requests follows. loadXqContent sends 1001 for contract details, and
 * showOption1001Data stores them, shows the name and exercise price, and sends 1002, whose answer
 * showOption1002Data writes into tv_max. Submitting checks the entered quantity against tv_max,
 * may show an out-of-the-money warning, then opens a confirmation dialog whose listener sends the
 * 1003 exercise order. Three child pages sit below in a pager whose tabs also switch the four
 * header labels, and option trade errors with main type 16 arrive over EventBus.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeExerciseConfigBean;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.bean.QuMaxAmount;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1001Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1002Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1003Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1001View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1002View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1003View;
import com.obnonia.wealth.trade.optiontrade.widget.CustomViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseFragment extends BaseLazyFragment implements IOption1001View, IOption1002View, IOption1003View {
    private final String TAG = ExerciseFragment.class.getSimpleName();
    private float down;
    private float move;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hydm)
    TextView tv_hydm;
    @BindView(R.id.tv_hyName)
    TextView tv_hyName;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.titleBar)
    HScrollTitleBar mIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.ll_exercise)
    LinearLayout ll_group;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_item4)
    TextView tv_item4;
    private Option1001Presenter mOption1001Presenter;
    private Option1002Presenter mOption1002Presenter;
    private Option1003Presenter mOption1003Presenter;
    private TradeExerciseConfigBean mConfigBean;
    private List<TextView> tvFiledList = new ArrayList<>();
    private OptionDetailInfo mOptionDetailInfo;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_execise;
    }

    @Override
    public void onFirstUserVisible() {
        // The check avoids the exception EventBus throws when the same subscriber is registered a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mOption1001Presenter = new Option1001Presenter(this);
        mOption1002Presenter = new Option1002Presenter(this);
        mOption1003Presenter = new Option1003Presenter(this);
        mOption1001Presenter.register();
        mOption1002Presenter.register();
        mOption1003Presenter.register();
        // initData loads the tab config and wires the title bar; it must come first because any
        // tab click reads mConfigBean.
        initData();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ExercisePositionsFragment());
        fragments.add(new ExerciseEntrustFragment());
        fragments.add(new ExerciseAssignedFragment());
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        // A limit of size - 1 (2 for three pages) keeps every child page alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void onUserVisible() {
        // Re-registers the presenters created in onFirstUserVisible, so that method must have run
        // first.
        mOption1001Presenter.register();
        mOption1002Presenter.register();
        mOption1003Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption1001Presenter.unregister();
        mOption1002Presenter.unregister();
        mOption1003Presenter.unregister();
    }

    /**
     * Entry point for a selected position: the quantity defaults to the whole position (num "5"
     * shows "5"), and the name, price and maximum fill in once 1001 answers.
     */
    public void loadXqContent(PositionInfo positionInfo) {
        tv_hydm.setText(positionInfo.hydm);
        et_num.setText("" + NumConverter.getInt(positionInfo.num));
        // Puts the cursor after the last digit so editing starts from the end.
        et_num.setSelection(et_num.getText().toString().trim().length());
        mOption1001Presenter.request_1001(positionInfo.hydm, positionInfo.tradeMarket);
    }

    private void initData() {
        tv_title.setText("行权");
        iv_back.setVisibility(View.VISIBLE);
        // Uses the in-memory menu when it has entries and otherwise parses the copy saved under
        // txbj_menu; if that parse gives null, it falls back to the in-memory menu. getRiskMsg
        // later reads mTMenu.menuList for the previous close.
        if (qlApp.mTMenu.menuList.size() <= 0)
            mTMenu = new Gson().fromJson(qlApp.spUtils.getString("txbj_menu"),
                    TMenu.class);
        else mTMenu = qlApp.mTMenu;
        if (mTMenu == null) mTMenu = qlApp.mTMenu;
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionExercise("menu_行权");
        tvFiledList.add(tv_item1);
        tvFiledList.add(tv_item2);
        tvFiledList.add(tv_item3);
        tvFiledList.add(tv_item4);
        ll_group.setBackgroundResource(R.color.qlColorTitleBar);
        // Tab titles come from the exercise config, and the header labels start at tab 0 to match
        // the pager's first page.
        mIndicator.updateViews(mConfigBean.titles);
        setTitleFile(0);
        setListener();
    }

    private void setListener() {
        mIndicator.setOnItemClickListener(new HScrollTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Header labels and the pager page switch together, so the headers describe the
                // visible page.
                setTitleFile(position);
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Fills the four header cells by position from the tab's item list. Each tab's entry therefore
     * needs at least four items, and index must be a valid tab.
     */
    private void setTitleFile(int index) {
        int curretnIndex = 0;
        for (TextView textView : tvFiledList) {
            textView.setText(mConfigBean.itemDataList.get(index).itemDataList.get(curretnIndex).stockItem);
            curretnIndex += 1;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                // tv_max holds the 1002 result, or "0" after a child type 2 error; an empty value
                // means no maximum has arrived yet.
                String num = et_num.getText().toString();
                String amount = tv_max.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    DialogShow(mContext, "提示", "请输入行权数量");
                } else if (TextUtils.isEmpty(amount)) {
                    DialogShow(mContext, "提示", "无可行权数量");
                } else if (Float.parseFloat(amount) < Float.parseFloat(num)) {
                    DialogShow(mContext, "提示", "可行权数量大于最大可行权数量");
                } else {
                    showRiskTipDialog();
                }
                break;
        }
    }

    /**
     * An empty risk message goes straight to the order confirmation. Otherwise the warning must be
     * accepted first, and cancelling dismisses it and stops the submit.
     */
    private void showRiskTipDialog() {
        String riskMsg = getRiskMsg();
        if (TextUtils.isEmpty(riskMsg)) {
            showSecondConfirmDialog();
        } else {
            DialogUtils dialogUtils = new DialogUtils(mContext, "提醒", riskMsg, null, false);
            dialogUtils.show();
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {
                    showSecondConfirmDialog();
                }

                @Override
                public void onClickCancel() {
                    dialogUtils.dismiss();
                }
            });
        }
    }

    private void showSecondConfirmDialog() {
        // Nothing is shown until 1001 has answered; this guard also means the confirm listener
        // only runs with details present.
        if (mOptionDetailInfo != null) {
            ArrayList<String> contents = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putString("order_name", "委托确认");
            contents.add("资金账号：" + qlApp.optionAccountInfo.mBasicInfo.ZJZH);
            contents.add("股东账号：" + qlApp.optionAccountInfo.getAccount(mOptionDetailInfo.marke));
            contents.add("合约代码：" + mOptionDetailInfo.hydm + "(" + mOptionDetailInfo.hyName + ")");
            contents.add("行权类型：" + mOptionDetailInfo.hyTypeName);
            contents.add("行权价格：" + mOptionDetailInfo.xqPrice);
            contents.add("行权数量：" + et_num.getText().toString());
            bundle.putStringArrayList("order_content", contents);
            OrderConfirmDialog orderConfirmDialog = OrderConfirmDialog.getInstance(bundle);
            orderConfirmDialog.setOrderConfirmListerner(ocListerner);
            orderConfirmDialog.show(getFragmentManager(), "orderConfirmDialog");
        }
    }

    /**
     * Builds the exercise order from the account, the 1001 details and the entered quantity. The
     * mmlb value 39 is the same one sent with the 1002 query.
     */
    private OrderConfirmDialog.OrderConfirmListerner ocListerner =
            new OrderConfirmDialog.OrderConfirmListerner() {
                @Override
                public void orderConfirm() {
                    OrderBean orderBean = new OrderBean();
                    orderBean.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
                    orderBean.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
                    orderBean.gdzh = qlApp.optionAccountInfo.getAccount(mOptionDetailInfo.marke);
                    orderBean.hydm = mOptionDetailInfo.hydm;
                    orderBean.market = mOptionDetailInfo.marke;
                    orderBean.xqType = mOptionDetailInfo.hyType;
                    orderBean.mmlb = 39;
                    orderBean.wtPrice = mOptionDetailInfo.xqPrice;
                    orderBean.wtNum = NumConverter.getInt(et_num.getText().toString());
                    mOption1003Presenter.request_Xq1003(orderBean);
                }
            };

    private TMenu mTMenu;

    /**
     * Returns a warning only on the exercise start date, and only when the strike compares badly
     * with the underlying's previous close; otherwise it returns an empty string.
     */
    private String getRiskMsg() {
        String message = "";
        if (mOptionDetailInfo == null) {
            return message;
        }
        // Compares date strings, so xqStarDate must use the same format as DateUtils.getCurDate.
        if (TextUtils.equals(mOptionDetailInfo.xqStarDate, DateUtils.getCurDate())) {
            // 行权起始日当天，比较行权价与标的昨收价
            double xqPrice = NumConverter.getDoble(mOptionDetailInfo.xqPrice);
            double xqPrice_Yesterday = 0.0;
            // The previous close comes from the menu entry whose code equals the underlying code;
            // with no match it stays 0.0.
            for (TypeTmenu config : mTMenu.menuList) {
                if (TextUtils.equals(config.code, mOptionDetailInfo.zqdm)) {
                    xqPrice_Yesterday = NumConverter.getDoble(config.yesterday);
                    break;
                }
            }
            // For type C, a strike of 2.5 with a close of 2.4 gives (2.4 - 2.5) / 2.5 * 100 =
            // -4.0, so the warning is set. A close left at 0.0 gives -100 and also warns.
            if (TextUtils.equals(mOptionDetailInfo.hyType, "C")) {
                if (getPrecent(xqPrice_Yesterday, xqPrice) < 0) {
                    message = "您行权的是虚值期权,请确认是否要行权!";
                }
            } else {
                // Other types swap the operands: a strike of 2.4 with a close of 2.5 gives -4.0
                // and warns. A close of 0.0 becomes the divisor, so getPrecent returns 0 and no
                // warning appears.
                if (getPrecent(xqPrice, xqPrice_Yesterday) < 0) {
                    message = "您行权的是虚值期权,请确认是否要行权!";
                }
            }
        }
        return message;
    }

    /**
     * Returns 0 when the divisor is zero or both values are equal. Rounding half up to one decimal
     * hides tiny gaps: 2.499 against 2.5 gives -0.04, which rounds to 0.0 and is not below zero.
     */
    private double getPrecent(double minuend, double number) {//计算百分比 (minuend - number) / number * 100，保留一位小数
        double result = 0.0;
        if (number != 0.0 && minuend != number) {
            BigDecimal b1 = new BigDecimal((minuend - number) / number * 100);
            L.i("a=" + minuend + ",---b=" + number);
            result = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return result;
    }

    @Override
    public void showOption1001Data(OptionDetailInfo mOptionDetailInfo, MDBFNew mdbf) {
        // The parameter shadows the field, so every read here uses the fresh details; the field is
        // updated last, after the 1002 request has been sent.
        QuMaxAmount quMaxAmount = new QuMaxAmount();
        quMaxAmount.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
        quMaxAmount.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
        quMaxAmount.gdzh = qlApp.optionAccountInfo.getAccount(mOptionDetailInfo.marke);
        quMaxAmount.market = mOptionDetailInfo.marke;
        quMaxAmount.mmlb = 39;
        quMaxAmount.xqType = mOptionDetailInfo.hyType;
        quMaxAmount.hydm = mOptionDetailInfo.hydm;
        quMaxAmount.wtPrice = mOptionDetailInfo.xqPrice;
        quMaxAmount.kpcFlag = 0;
        mOption1002Presenter.request_1002(quMaxAmount);
        tv_hyName.setText(mOptionDetailInfo.hyName);
        tv_price.setText(mOptionDetailInfo.xqPrice);
        this.mOptionDetailInfo = mOptionDetailInfo;
    }

    @Override
    public void showOption1002Data(String amount, MDBFNew mdbf) {
        // Written as received; onClick later parses this text as a number.
        tv_max.setText(amount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        // Handles only option trade errors with main type 16. Child type 2 resets the maximum to
        // "0", so the submit check compares against zero, and then the error text is shown.
        if (event.getType() == ResponseEvent.TYPE_OPTION_TRADE &&
                event.getMainType() == 16) {
            if (event.getResultCode() == HandlerDefine.MSG_RET_ERROR) {
                if (event.getChildType() == 2) {
                    tv_max.setText("0");
                }
                DialogShow(mContext, "提示", (String) event.getObject());

            }
        }
    }

    @Override
    public void showOption1003Data(String addMsg, MDBFNew mdbf) {
        // Closes the progress dialog, then shows the returned message.
        closeProgressDialog();
        DialogShow(mContext, "提示", addMsg);

    }
}
