/*
 * Drives a screen for configuring automatic option exercise: a tabbed header over three child
 * pages, plus a form of three drop-down choices, a strategy value and a quantity. A position
 * chosen elsewhere enters through loadAutoExercisePosition, which fills the contract fields and
 * asks Option1001Presenter for details; showOption1001Data stores the result in mOptionDetailInfo.
 * Submitting validates the form, builds a summary for OrderConfirmDialog, and only on confirmation
 * sends an AutoExerciseSettingBean through Option1014Presenter, whose reply is shown as a tip. The
 * drop-downs and the submit path share mSettingType and the three selected-position fields, so the
 * config must be decoded before any popup is built or any submit runs. Error responses arrive
 * separately through an EventBus subscription.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.StickyNavLayout;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;
import com.obnonia.wealth.trade.common.bean.TradeExerciseConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.bean.AutoExerciseSettingBean;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1001Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1014Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1001View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1014View;
import com.obnonia.wealth.trade.optiontrade.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoExerciseFragment extends BaseLazyFragment implements IOption1001View, IOption1014View {

    @BindView(R.id.hti_filed) HScrollTitleBar mIndicator;
    @BindView(R.id.vp_viewpager)  CustomViewPager viewPager;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.sticky_layout) StickyNavLayout mStickyNavLayout;
    @BindView(R.id.ll_group) LinearLayout ll_group;
    @BindView(R.id.ll_parm) LinearLayout ll_parm;
    @BindView(R.id.tv_hydm) TextView tv_hydm;
    @BindView(R.id.tv_hyName) TextView tv_hyName;
    @BindView(R.id.tv_settingWay) TextView tv_settingWay;
    @BindView(R.id.tv_operType) TextView tv_operType;
    @BindView(R.id.tv_clType) TextView tv_clType;
    @BindView(R.id.tv_percent) TextView tv_percent;
    @BindView(R.id.et_clValue) EditText et_clValue;
    @BindView(R.id.et_num) EditText et_num;

    @BindView(R.id.tv_item1) TextView tv_item1;
    @BindView(R.id.tv_item2) TextView tv_item2;
    @BindView(R.id.tv_item3) TextView tv_item3;
    @BindView(R.id.tv_item4) TextView tv_item4;

    private final String TAG = AutoExerciseFragment.class.getSimpleName();
    private TradeExerciseConfigBean mConfigBean;
    private TradeExerciseConfigBean mSettingType;
    private List<TextView> tvFiledList = new ArrayList<>();
    private int mCursettingWayPos = 0;
    private int mCurOperTypePos = 0;
    private int mCurClTypePos = 0;
    private PopupWindow settingWayWindow;
    private PopupWindow operTypeWindow;
    private PopupWindow clTypeWindow;
    private OptionDetailInfo mOptionDetailInfo;
    private String clValue;
    private String wtNum;

    private Option1001Presenter mOption1001Presenter;
    private Option1014Presenter mOption1014Presenter;

    /**
     * Runs only after the user confirms the summary dialog, so it reads the positions and the
     * clValue and wtNum strings exactly as showSecondConfirmDialog displayed them. Groups 0, 1 and
     * 2 of mSettingType hold setting way, operation type and strategy type; each selected item's
     * requestFiled is the numeric code sent in the request, while its stockItem is only the label.
     */
    private OrderConfirmDialog.OrderConfirmListerner ocListerner = new OrderConfirmDialog.OrderConfirmListerner() {
        @Override
        public void orderConfirm() {
            int settingType = mSettingType.itemDataList.get(0).itemDataList.get(mCursettingWayPos).requestFiled;
            int operType = mSettingType.itemDataList.get(1).itemDataList.get(mCurOperTypePos).requestFiled;
            int clType = mSettingType.itemDataList.get(2).itemDataList.get(mCurClTypePos).requestFiled;
            // 网路请求
            AutoExerciseSettingBean bean = new AutoExerciseSettingBean();
            // Account number, password and holder account come from the shared app account info;
            // the holder account is chosen by the detail's market, so mOptionDetailInfo must be
            // non-null here, which showSecondConfirmDialog guarantees before the dialog opens.
            bean.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
            bean.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
            bean.gdzh =  qlApp.optionAccountInfo.getAccount(mOptionDetailInfo.marke);
            bean.hydm = mOptionDetailInfo.hydm;
            bean.market = mOptionDetailInfo.marke;
            bean.zqdm = mOptionDetailInfo.zqdm;
            bean.hyType = mOptionDetailInfo.hyType;
            bean.settingWay = settingType;
            bean.controlSwitch = operType;
            bean.clType = clType;
            bean.clValue = clValue;
            bean.xqNum = wtNum;
            mOption1014Presenter.request_1014(bean);
        }
    };

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_auto_execise;
    }

    /**
     * Runs once on first display. EventBus registration is guarded because registering the same
     * subscriber twice throws. Presenters must exist before register() and before any load call,
     * and initData must run before the pager is built so the title bar and config are ready.
     */
    @Override
    public void onFirstUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mOption1001Presenter = new Option1001Presenter(this);
        mOption1014Presenter = new Option1014Presenter(this);

        mOption1001Presenter.register();
        mOption1014Presenter.register();
        initData();
        initFragment();

    }

    /**
     * Later visibility changes re-register the presenters that onUserInvisible unregistered, so
     * responses are only delivered while this page is shown.
     */
    @Override
    public void onUserVisible() {
        mOption1001Presenter.register();
        mOption1014Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption1001Presenter.unregister();
        mOption1014Presenter.unregister();
    }

    /**
     * 修改自动行权合约
     */
    public void loadAutoExercisePosition(PositionInfo info) {
        // Clears any previous strategy value and quantity; setSelection then puts the cursor at
        // the end of the now-empty text, position 0. The contract name set here is a placeholder
        // until showOption1001Data replaces it with the returned name.
        L.e(TAG, info.toString());
        tv_hydm.setText(info.hydm);
        tv_hyName.setText(info.hyName);
        et_clValue.setText("");
        et_num.setText("");
        et_num.setSelection(et_num.getText().toString().trim().length());
        mOption1001Presenter.request_1001(info.hydm, info.tradeMarket);
    }

    /**
     * 修改自动行权查询内容
     * @param info
     */
    public void loadAutoExerciseModfiyContent(OrderQueryInfo info) {
        // Restores a saved setting into the form: text fields are filled directly, and the setting
        // way and strategy type are found by matching the saved code against each item's
        // requestFiled, then both the label and the stored position are updated. If no item
        // matches, the previous label and position stay. The operation type selection is left as
        // it was.
        tv_hydm.setText(info.hydm);
        tv_hyName.setText(info.hyName);
        et_clValue.setText(info.clValue);
        et_num.setText(info.wtNum);

        List<StockItemData> setWayArray = mSettingType.itemDataList.get(0).itemDataList;
        List<StockItemData> clTypeArray = mSettingType.itemDataList.get(2).itemDataList;
        for (int i=0;i<setWayArray.size();i++) {
            if (setWayArray.get(i).requestFiled == info.setWay) {
                tv_settingWay.setText(setWayArray.get(i).stockItem);
                mCursettingWayPos = i;
                break;
            }
        }
        for (int i=0;i<clTypeArray.size();i++) {
            if (clTypeArray.get(i).requestFiled == info.clType) {
                tv_clType.setText(clTypeArray.get(i).stockItem);
                mCurClTypePos = i;
                break;
            }
        }
    }

    private void initData() {
        // Order matters: initTitle fills tvFiledList and mConfigBean, initSettingType decodes
        // mSettingType, which the popup windows and every later submit read.
        tv_title.setText("协议行权");
        iv_back.setVisibility(View.VISIBLE);
        initTitle();
        initSettingType();
        setListener();
    }

    private void initFragment() {
        // Three child pages, one per tab; the limit of size minus one, here 2, keeps every page
        // alive when switching tabs so none is rebuilt.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AutoExercisePositionsFragment());
        fragments.add(new ExerciseEntrustFragment());
        fragments.add(new AutoExerciseQueryFragment());

        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size()-1);
    }

    private void initTitle() {
        // The tab config supplies both the titles for the scrolling bar and, per tab, the labels
        // for the four header text views used by setTitleFile.
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionExercise("menu_协议行权");
        tvFiledList.add(tv_item1);
        tvFiledList.add(tv_item2);
        tvFiledList.add(tv_item3);
        tvFiledList.add(tv_item4);

        //设置背景颜色
        ll_group.setBackgroundResource(R.color.qlColorTitleBar);
        mIndicator.updateViews(mConfigBean.titles);
        setTitleFile(0);
    }

    private void initSettingType() {
        mSettingType = TradeConfigManager.getInstance(mContext).decodeOptionExercise("AutoExercise_设置");
        settingWayWindow  = initConfigPopupWindow(0);
        operTypeWindow = initConfigPopupWindow(1);
        clTypeWindow = initConfigPopupWindow(2);
    }

    /**
     * Builds the drop-down list for one config group (0 setting way, 1 operation type, 2 strategy
     * type) and shows the group's first item as the initial label, which matches the selected
     * positions all starting at 0. Any exception, for example a missing group or empty item list,
     * is logged and yields null; onClick then skips showing that popup.
     */
    private PopupWindow initConfigPopupWindow(int type) {
        PopupWindow mPopupWindow = null;
        try {
            LinearLayout llView = new LinearLayout(mContext);
            llView.setOrientation(LinearLayout.VERTICAL);
            llView.setBackgroundResource(R.color.qlColorTextRed);
            TradeQueryConfigBean configBean = mSettingType.itemDataList.get(type);

            String initialize = configBean.itemDataList.get(0).stockItem;
            if (type == 0) {
                tv_settingWay.setText(initialize);
            }else if (type == 1) {
                tv_operType.setText(initialize);
            }else if (type == 2) {
                tv_clType.setText(initialize);
                // A label containing "%" marks a percentage strategy, so the percent sign next to
                // the input is shown; the same check is repeated when the user picks a strategy
                // type.
                if (initialize.contains("%")) {
                    tv_percent.setVisibility(View.VISIBLE);
                }else {
                    tv_percent.setVisibility(View.GONE);
                }
            }

            for (int i=0; i<configBean.itemDataList.size();i++) {
                final TextView tView = new TextView(mContext);
                tView.setPadding(0, 15, 0, 15);
                tView.setGravity(Gravity.CENTER);
                tView.setText(configBean.itemDataList.get(i).stockItem);
                tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
                tView.setTextColor(getResources().getColor(android.R.color.white));
                // Each row's listener carries its index and group, so one listener class serves
                // all three popups.
                tView.setOnClickListener(new TvClickListener(i,type));
                llView.addView(tView);

                // A 1dp white divider is added between rows but not after the last one; with three
                // items, two dividers are added.
                if (i < configBean.itemDataList.size()-1) {
                    LinearLayout view = new LinearLayout(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 1f));
                    params.setMargins(10,0,10,0);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(Color.WHITE);
                    llView.addView(view);
                }
            }
            ScrollView scrollView = new ScrollView(mContext);
            // The list width is 40% of the screen width; on a 1080-pixel-wide screen that is 432
            // pixels.
            scrollView.addView(llView, getResources().getDisplayMetrics().widthPixels*4/10, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow = new PopupWindow(scrollView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable with outside touch enabled lets a tap outside close the popup; the
            // transparent background drawable keeps the list's own red background visible.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mPopupWindow.setBackgroundDrawable(dw);
        }catch (Exception e) {
            L.e(TAG,e.toString());
            mPopupWindow = null;
        }
        return mPopupWindow;
    }

    private void setListener() {

        // Tab clicks update both the header labels and the pager page so they stay on the same
        // index.
        mIndicator.setOnItemClickListener(new HScrollTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setTitleFile(position);
                viewPager.setCurrentItem(position);
            }
        });

    }

    /**
     * Copies the labels of the given tab into the four header views in order; the tab's config
     * must hold at least four items, one per view.
     */
    private void setTitleFile(int position) {
        int i=0;
        for (TextView view:tvFiledList) {
            view.setText(mConfigBean.itemDataList.get(position).itemDataList.get(i).stockItem);
            i++;
        }
    }

    @OnClick({R.id.iv_back,R.id.btn_submit,R.id.ll_settingWay,R.id.ll_operType,R.id.ll_clType})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        }else if (id == R.id.btn_submit) {

            // Delete or cancel operations ("删除" or "取消" in the label) need no strategy input, so
            // both values are sent as "0" and the form's inputs are ignored. Other operations
            // require both fields to be non-empty after trimming, otherwise a prompt is shown and
            // nothing is sent.
            String operType = mSettingType.itemDataList.get(1).itemDataList.get(mCurOperTypePos).stockItem;
            if (operType.contains("删除") || operType.contains("取消")) {
                clValue = "0";
                wtNum = "0";
                showSecondConfirmDialog();
            }else {
                clValue = et_clValue.getText().toString().trim();
                wtNum = et_num.getText().toString().trim();
                if (TextUtils.isEmpty(clValue)) {
                    DialogShow(mContext, "提示", "请输入策略值");
                } else if (TextUtils.isEmpty(wtNum)) {
                    DialogShow(mContext, "提示", "请输入协议数量");
                } else {
                    showSecondConfirmDialog();
                }
            }
        }else if (id == R.id.ll_settingWay) {
            // Each selector row toggles its popup: a second tap while it is open closes it. A null
            // popup, left by a failed build, makes the tap do nothing.
            if (settingWayWindow != null && settingWayWindow.isShowing()) {
                settingWayWindow.dismiss();
            }else {
                if (settingWayWindow != null) {
                    settingWayWindow.showAsDropDown(view);
                }
            }

        }else if (id == R.id.ll_operType) {
            if (operTypeWindow != null && operTypeWindow.isShowing()) {
                operTypeWindow.dismiss();
            }else {
                if (operTypeWindow != null) {
                    operTypeWindow.showAsDropDown(view);
                }
            }

        }else if (id == R.id.ll_clType) {
            if (clTypeWindow != null && clTypeWindow.isShowing()) {
                clTypeWindow.dismiss();
            }else {
                if (clTypeWindow != null) {
                    clTypeWindow.showAsDropDown(view);
                }
            }

        }
    }

    // 自动行权，再次确认弹框
    private void showSecondConfirmDialog() {
        // Does nothing until a details response has set mOptionDetailInfo, so submitting before
        // one arrives shows no dialog and sends no request.
        if (mOptionDetailInfo != null) {
            String settingType = mSettingType.itemDataList.get(0).itemDataList.get(mCursettingWayPos).stockItem;
            String operType = mSettingType.itemDataList.get(1).itemDataList.get(mCurOperTypePos).stockItem;
            String clType = mSettingType.itemDataList.get(2).itemDataList.get(mCurClTypePos).stockItem;

            ArrayList<String> orderContent = new ArrayList<>();
            Bundle args = new Bundle();
            args.putString("order_name","自动行权设置");
            orderContent.add("资金账号：" + qlApp.optionAccountInfo.mBasicInfo.ZJZH);
            orderContent.add("股东账号：" + qlApp.optionAccountInfo.getAccount(mOptionDetailInfo.marke));
            // Market code 1 is labelled as Shanghai options; any other value is labelled as
            // Shenzhen options.
            orderContent.add("市场类别：" + (mOptionDetailInfo.marke == 1 ? "上海期权" : "深圳期权"));
            orderContent.add("设置方式：" + settingType);
            orderContent.add("合约类别：" + mOptionDetailInfo.hyTypeName);
            // When the contract name is "全部" only that word is shown; otherwise the code is
            // followed by the name in parentheses.
            orderContent.add("合约代码：" + (TextUtils.equals(mOptionDetailInfo.hyName, "全部") ? "全部" : mOptionDetailInfo.hydm + "(" + mOptionDetailInfo.hyName +")"));
            orderContent.add("操作类别：" + operType);
            // Strategy type, value and quantity are listed only for operations that use them,
            // mirroring the check in onClick.
            if (!operType.contains("删除") && !operType.contains("取消")) {
                orderContent.add("策略类别：" + clType);
                orderContent.add("策略值：" + clValue);
                orderContent.add("协议数量：" + wtNum);
            }
            args.putStringArrayList("order_content",orderContent);

            OrderConfirmDialog dialog = OrderConfirmDialog.getInstance(args);
            // The listener is set on each new dialog instance; confirming it triggers ocListerner
            // and the actual request.
            dialog.setOrderConfirmListerner(ocListerner);

            dialog.show(getFragmentManager(),"orderConfirmDialog");
        }
    }

    /**
     * The returned details replace the contract name and become the source for market, codes and
     * contract type in both the confirm summary and the request.
     */
    @Override
    public void showOption1001Data(OptionDetailInfo optionDetailInfo, MDBFNew mdbf) {
        tv_hyName.setText(optionDetailInfo.hyName);
        mOptionDetailInfo = optionDetailInfo;
    }

    @Override
    public void showOption1014Data(String tip, MDBFNew mdbf) {
        DialogShow(mContext, "提示", tip);
    }

    /**
     * Handles a tap on one popup row: it stores the row index as the current selection for its
     * group, updates the matching label and closes that popup.
     */
    private class TvClickListener implements View.OnClickListener {

        private int position;
        private int type;

        public TvClickListener(int pos,int type) {
            this.position = pos;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            String Value = mSettingType.itemDataList.get(type).itemDataList.get(position).stockItem;
            if (type == 0) {
                mCursettingWayPos = position;
                tv_settingWay.setText(Value);
                if (settingWayWindow != null && settingWayWindow.isShowing()) {
                    settingWayWindow.dismiss();
                }
            }else if (type == 1) {
                mCurOperTypePos = position;
                tv_operType.setText(Value);
                // For delete or cancel the parameter block is hidden; the sticky layout is then
                // told its top views changed, since that block's height may differ.
                if (Value.contains("删除") || Value.contains("取消")) {
                    ll_parm.setVisibility(View.GONE);
                }else {
                    ll_parm.setVisibility(View.VISIBLE);
                }
                mStickyNavLayout.updateTopViews();
                if (operTypeWindow != null && operTypeWindow.isShowing()) {
                    operTypeWindow.dismiss();
                }

            }else if (type == 2) {
                mCurClTypePos = position;
                tv_clType.setText(Value);
                if (Value.contains("%")) {
                    tv_percent.setVisibility(View.VISIBLE);
                }else {
                    tv_percent.setVisibility(View.GONE);
                }
                if (clTypeWindow != null && clTypeWindow.isShowing()) {
                    clTypeWindow.dismiss();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly. Only option-trade events
     * with main type 16 and an error result are handled, and their payload is expected to be a
     * String message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        if (event.getType() == ResponseEvent.TYPE_OPTION_TRADE &&
                event.getMainType() == 16 &&
                event.getResultCode() == HandlerDefine.MSG_RET_ERROR) {
            DialogShow(mContext, "提示", (String) event.getObject());
        }

    }
}
