/*
 * Form for submitting a request against a contract. It holds a contract number, a debt date, and
 * either a repayment priority or, for trade type 213, a number of extension days. It embeds a
 * RzrqListFragment whose row clicks arrive over EventBus and fill the contract number and date. On
 * commit the fields are checked and shown in a confirmation dialog, then sent through
 * Trade0738Presenter for type 213 or Trade0733Presenter for other types. A successful answer shows
 * a notice, resets the form and posts a RefreshListEvent so the embedded list reloads.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.event.RefreshListEvent;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.DatePickerWindow;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0733Presenter;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0738Presenter;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0733View;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0738View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RzrqSettingFragment extends BaseFragment implements ITrade0733View,ITrade0738View{
    private static final String TAG = RzrqSettingFragment.class.getSimpleName();
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.et_contract_num)
    EditText mEtContractCode;
    @BindView(R.id.et_repay_priority)
    EditText mEtPriority;
    @BindView(R.id.tv_priority_text)
    TextView mTvPriorityText;
    @BindView(R.id.tv_debt_date)
    TextView mTvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    
    private QlMobileApp mobileApp;
    /**
     * Replaced outright by a clicked ListItemClickItem, or given only a contract number by a
     * SparseArray event.
     */
    private TradeStockInfo mStockInfo;
    
    private Trade0733Presenter mTrade0733Presenter;
    private Trade0738Presenter mTrade0738Presenter;
    
    private int tradeType;
    private int listId;
    /**
     * Last SparseArray posted by the list, used for type 213. It is passed unchanged to
     * request_0738New and stays null until such a row is clicked.
     */
    SparseArray<String> stringS;
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_yxj_setting;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            
            mTrade0733Presenter.register();
            mTrade0738Presenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page resumed while hidden registers here once it is shown.
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            mTrade0733Presenter.register();
            mTrade0738Presenter.register();
        }
    }
    
    /**
     * Unregisters even while hidden, so no list clicks are received between pause and the next
     * visible resume or show.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        
        mTrade0733Presenter.unregister();
        mTrade0738Presenter.unregister();
    }
    
    public static RzrqSettingFragment newInstance(int type, int list_id) {
        RzrqSettingFragment fragment = new RzrqSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void initData() {
        mStockInfo = new TradeStockInfo();
        mobileApp = QlMobileApp.getInstance();
        // Arguments are read before updateView because the layout branches on tradeType. The
        // presenters are created before onResume registers them.
        initBundleData();
        // 设置界面显示
        updateView();
        
        mTrade0733Presenter = new Trade0733Presenter(this);
        mTrade0738Presenter = new Trade0738Presenter(this);
        // 初始化列表
        initFragment();
    }
    
    private void updateView() {
        // Type 212 fills the date with today's date. Type 213 hides the date row and relabels the
        // second field for extension days. Other types keep the layout defaults.
        if (212 == tradeType) {
            mTvDate.setText(DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyy年MM月dd日"));
        } else if (213  == tradeType) {
            mLlDate.setVisibility(View.GONE);
            mTvPriorityText.setText("申请展期天数");
            mEtPriority.setHint("申请展期天数");
        }
    }
    
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }
    
    /**
     * EventBus matches on the class, so any SparseArray posted on the bus lands here regardless of
     * trade type. The contract number is taken from key 699.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SparseArray<String> stringSparseArray){
        stringS =stringSparseArray;
        mStockInfo.contractNo = stringSparseArray.get(699);
        setListItemData();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Only items from a list of the same trade type are accepted. Both fragments share
        // tradeType, because initFragment passes it to the list.
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                mStockInfo = (TradeStockInfo) bean;
                setListItemData();
            }
        }
    }
    
    private void setListItemData() {
        // Empty values leave the current text in place. The cursor is moved to the end of the
        // filled contract number.
        if (!TextUtils.isEmpty(mStockInfo.contractNo)) {
            mEtContractCode.setText(mStockInfo.contractNo);
            mEtContractCode.setSelection(mEtContractCode.getText().toString().length());
        }
        
        if (!TextUtils.isEmpty(mStockInfo.entrustDate)) {
            // Converts the item's yyyyMMdd date to the yyyy年MM月dd日 form that the form displays and
            // later parses back.
            mTvDate.setText(DateUtils.convertorDate(mStockInfo.entrustDate, "yyyyMMdd", "yyyy年MM月dd日"));
        }
        
    }
    
    @OnClick({R.id.tv_debt_date,R.id.btn_commit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_debt_date) {
            String mstart = mTvDate.getText().toString().trim();
            showDateDialog(mstart, mTvDate);
        } else if (id == R.id.btn_commit) {
            doCommitCheck();
        }
    }
    
    private void doCommitCheck() {
        // The contract number is checked first, then the second field. The prompt for an empty
        // second field depends on whether the type is 213.
        if (TextUtils.isEmpty(mEtContractCode.getText().toString())) {
            showTipDialog("请输入合约编号");
        } else if (TextUtils.isEmpty(mEtPriority.getText().toString())) {
            if (tradeType==213 ){
                showTipDialog("请输入展期天数");
            }else {
                showTipDialog("请输入偿还优先级");
            }
        } else {
            showConfirmDialog();
        }
    }
    
    /**
     * 确认提交信息
     */
    private void showConfirmDialog() {
        String tradeTypeName = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> strings = new ArrayList<>();
        // The fund account shown comes from the application's rzrq account info, not from the
        // form.
        strings.add("资金账号："+ mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        strings.add("合约编号："+mEtContractCode.getText().toString());
        strings.add("负债日期："+mTvDate.getText().toString());
        if (tradeType==213){
            strings.add("申请展期天数："+mEtPriority.getText().toString());
        }else {
            strings.add("偿还优先级："+mEtPriority.getText().toString());
        }
        strings.add("");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), tradeTypeName, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();
            }
            
            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }
    
    private void doOrderCommit() {
        TradeStockInfo info = new TradeStockInfo();
        info.contractNo = mEtContractCode.getText().toString();
        // The displayed date is converted back to yyyyMMdd. prior carries either the priority or
        // the extension days, depending on type.
        info.entrustDate = DateUtils.convertorDate(mTvDate.getText().toString(), "yyyy年MM月dd日", "yyyyMMdd");
        info.prior = mEtPriority.getText().toString();
        if (tradeType == 213){
            mTrade0738Presenter.request_0738New(stringS,info);
        }else {
            mTrade0733Presenter.request_0733(info);
        }
        
    }
    
    /**
     * 日期对话框
     *
     * @param mdate
     * @param view
     */
    private void showDateDialog(String mdate, final TextView view) {
        // Parses the displayed date text. Calendar.MONTH is zero-based, so 1 is added before the
        // picker gets it.
        Calendar calendar = DateUtils.convertorCalendar(mdate, "yyyy年MM月dd日");
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //当弹出popWindow时背景变暗
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        DatePickerWindow mpWindow;
        mpWindow = new DatePickerWindow(mContext, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), new DatePickerWindow.OnSelectDateListener() {
            @Override
            public void onSelect(int year, int month, int day) {
                // Writes the chosen date back in the same yyyy年MM月dd日 form that convertorCalendar
                // and doOrderCommit parse, with month and day passed through unitFormat.
                view.setText(year + "年" + DateUtils.unitFormat(month) + "月" + DateUtils.unitFormat(day) + "日");
            }
        });
        mpWindow.showPopupWindow(llRoot);
        mpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                //popWindow关闭时背景恢复
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }
    
    private void initFragment() {
        // Becomes the embedded list's fun_id: 120021 for type 213, 120020 for every other type.
        int listFuncId = 120020;
        if (tradeType == 213)
            listFuncId = 120021;
        
        // replace swaps out any list already in rl_content, so only one embedded list is shown.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, RzrqListFragment.newInstance(tradeType, listFuncId)).commit();
    }
    
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
    
    @Override
    public void showTrade0733Info(OrderAnserBean bean) {
        DialogShow(getContext(), "提示", "委托请求已申报");
        doReset();
        // Carries this form's tradeType, which matches the embedded list's filter in
        // RzrqListBaseFragment.onEvent and makes it reload.
        EventBus.getDefault().post(new RefreshListEvent(tradeType));
    }
    
    private void doReset() {
        mEtContractCode.setText("");
        mEtPriority.setText("");
        // The date goes back to today even for type 213, where the date row is hidden.
        mTvDate.setText(DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyy年MM月dd日"));
    }
    
    @Override
    public void showTrade0738Info(OrderAnserBean bean) {
        DialogShow(getContext(), "提示", "委托请求已申报");
        doReset();
        EventBus.getDefault().post(new RefreshListEvent(tradeType));
    }
    
    @Override
    public void showError(String msg) {
        DialogShow(getContext(),"提示",msg);
    }
}
