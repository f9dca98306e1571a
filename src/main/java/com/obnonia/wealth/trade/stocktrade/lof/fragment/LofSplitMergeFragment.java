/*
 * Screen for entering a fund code and a share count, then submitting a split or merge order.
 * Typing a six-character code (or picking a row in the embedded stock list) runs the 0600 query;
 * its result becomes mStockInfo and starts the 0318 query, which fills in the available split and
 * merge amounts. The operation categories come from keyValuePresenter.decodeConfig through
 * initConfigFinished, and the chosen category sets isLofMerge. Commit checks the input, shows a
 * confirm dialog and sends the 0314 order. The EventBus subscription and all three presenters are
 * registered only while the fragment is resumed and visible.
 */
package com.obnonia.wealth.trade.stocktrade.lof.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.lof.presenter.Trade0314Presenter;
import com.obnonia.wealth.trade.stocktrade.lof.presenter.Trade0318Presenter;
import com.obnonia.wealth.trade.stocktrade.lof.view.ITrade0314View;
import com.obnonia.wealth.trade.stocktrade.lof.view.ITrade0318View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: LofSplitMergeFragment
 * @Description: 基金拆分合并
 */
public class LofSplitMergeFragment extends BaseFragment implements ITrade0600View, ITrade0314View, ITrade0318View, IStockKeyValueView {

    private static final String TAG=LofSplitMergeFragment.class.getSimpleName();

    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_cfhb_type)
    TextView mTvCfhbType;
    @BindView(R.id.amount_view)
    TradeAmountView tradeAmountView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * True means merge and false means split; this drives the labels, which cached amount is shown
     * as available, and the flag passed to the 0318 and 0314 requests.
     */
    private boolean isLofMerge=false;
    //委托类型
    private int tradeType;
    //列表ID
    private int listId;
    // 基金代码长度
    private final static int MAX_CODE_LENGTH=6;


    /**
     * Holds the operation categories from config, in the order the dialog lists them;
     * initConfigFinished replaces the whole list.
     */
    private List<TradeListBean> mFchbTypeList;

    /**
     * The presenters are created in initData, so the lifecycle callbacks that call them without a
     * null check rely on initData having run first.
     */
    private Trade0600Presenter mTrade0600Presenter;
    private Trade0314Presenter mTrade0314Presenter;
    private Trade0318Presenter mTrade0318Presenter;

    private StockKeyValuePresenter keyValuePresenter;

    // 当前的 基金信息
    private TradeStockInfo mStockInfo;
    private TextWatcher mEtCodeChangeWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Acts only when the text is exactly six characters, so typing the sixth digit fires a
        // query and a seventh does not. Setting the text in code fires it too, so a list pick with
        // a six-character code queries, while resetData clearing to "" does not.
        @Override
        public void afterTextChanged(Editable editable) {
            // 字数足够 自动查询
            if (editable.toString().length()==MAX_CODE_LENGTH) {
                    // Registers before the request so that the reply reaches this view.
                    mTrade0600Presenter.register();
                    mTrade0600Presenter.request_0600(editable.toString());
                    // Clears the name and amount but keeps the code just typed.
                    resetDataWithoutCode();
            }
        }
    };


    /**
     * initData reads these argument keys back, so the names must match in both places.
     */
    public static LofSplitMergeFragment newInstance(int type, int list_id) {
        LofSplitMergeFragment fragment = new LofSplitMergeFragment();
        Bundle args = new Bundle();
        args.putInt("trade_type", type);
        args.putInt("list_id",list_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_lof_cfhb;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden stays unsubscribed; onHiddenChanged subscribes
        // it when it is shown.
        if (!isHidden()) {
            // The isRegistered check stops EventBus from registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade0600Presenter.register();
            mTrade0314Presenter.register();
            mTrade0318Presenter.register();
        }
    }

    @Override
    public void onPause() {
        // Unsubscribes whether or not the fragment is hidden.
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }
        if (mTrade0314Presenter != null) {
            mTrade0314Presenter.unregister();
        }
        if (mTrade0318Presenter!=null) {
            mTrade0318Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Passes the visibility change to child fragments, such as the stock list, before handling
        // it here.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);

        if (!hidden) {
            // 显示当前页面
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade0600Presenter.register();
            mTrade0314Presenter.register();
            mTrade0318Presenter.register();
        } else {
            // 隐藏当前页面
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            mTrade0600Presenter.unregister();
            mTrade0314Presenter.unregister();
            mTrade0318Presenter.unregister();
        }
    }

    @Override
    public void initData() {
        initLisenter();
        mStockInfo = new TradeStockInfo();
        mFchbTypeList = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade0314Presenter = new Trade0314Presenter(this);
        mTrade0318Presenter = new Trade0318Presenter(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType=bundle.getInt("trade_type");
            listId=bundle.getInt("list_id");
        }
        // isLofMerge still has its default of false at this point, so split labels show until the
        // config result arrives.
        updateView();
        initFragment();

        // The parsed categories come back through initConfigFinished.
        keyValuePresenter.decodeConfig("titles_基金合并拆分操作类别");
    }

    private void initFragment() {
        // The child list sends its item clicks back as ListItemClickItem events, which onEvent
        // handles.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    private void initLisenter() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }


    @OnClick({R.id.btn_commit, R.id.tv_code_name, R.id.ll_trade_cfhb})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_commit) {
            hideSoftInput();
            doOperateCommit();
        } else if (id == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        } else if (id == R.id.ll_trade_cfhb) {
            showFchbDialog();
        }
    }


    /**
     * 从列表选中一项 触发
     * 更新面板信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Ignores clicks from lists with a different trade type.
        if (tradeType==type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                // Replaces the whole stock info, including any cached amounts, with the clicked
                // row; writing its code into the field then lets the watcher run the query.
                mStockInfo = (TradeStockInfo) bean;
                setListItemData();
            }
        }
    }

    //拆分类型对话框
    private void showFchbDialog() {

        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i <mFchbTypeList.size() ; i++) {
            SheetItem item=new SheetItem(mFchbTypeList.get(i).listName);
            sheetItemList.add(item);

        }
        dialog.builder().setTitle("操作类别").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvCfhbType.setText(item.name);
                // Merge is chosen only by an exact name match, and any other name counts as split.
                // The available amount comes from the values cached by showTrade0318Info, or "0"
                // if those are empty.
                if (item.name.equals("基金合并")) {
                    isLofMerge=true;
                    tradeAmountView.setAvailableAmount(TextUtils.isEmpty(mStockInfo.mergeAmount)?"0":mStockInfo.mergeAmount);
                }else {
                    isLofMerge=false;
                    tradeAmountView.setAvailableAmount(TextUtils.isEmpty(mStockInfo.splitAmount)?"0":mStockInfo.splitAmount);
                }
                updateView();
            }
        });
        dialog.show();
    }


    @Override
    public void show0600Data(TradeStockInfo bean) {
        // The new bean drops the previously cached split and merge amounts until the 0318 reply
        // fills them in again.
        mStockInfo = bean;
        mTvName.setText(bean.stockName);
        // Names longer than eight characters get the smaller font; a nine-character name uses
        // S_Font.
        if (bean.stockName != null && bean.stockName.length()>8) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
            mTvName.setTextSize(0, mContext.getResources().getDimension(R.dimen.S_Font));
        }else {
            mTvName.setTextSize(0,mContext.getResources().getDimension(R.dimen.M_Font));
        }
        // Asks for the available amounts using the current split/merge choice.
        mTrade0318Presenter.request_0318(bean,isLofMerge);
    }

    @Override
    public void show0600Error(String msg) {
    }


    /**
     * Treats empty, zero and unparsable input alike: "" returns true, "0.00" returns true, "abc"
     * returns true and "100" returns false.
     */
    private boolean isAmountEmptyOrZero(String amount) {
        if (TextUtils.isEmpty(amount)) return true;
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void doOperateCommit() {

        // The code must be exactly six characters, the same length that triggers the query.
        if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != 6) {
            showTipDialog("请输入正确的基金代码");
            return;
        }
        if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
            if (isLofMerge) {
                showTipDialog("请输入合并数量");

            }else {
                showTipDialog("请输入拆分数量");
            }
            return;
        }
        showConfirmDialog();

    }

    // 弹出确认对话框
    private void showConfirmDialog() {
        List<String> strings = new ArrayList<>();
        String title = "基金盘后拆分合并";
        // Copies the code and amount into mStockInfo before the dialog opens, because
        // doOrderCommit sends that object.
        mStockInfo.stockCode=mEtCode.getText().toString();
        mStockInfo.entrustAmount=tradeAmountView.getAmount();
        if (isLofMerge) {
            strings.add("委托类别：基金盘后合并");
            strings.add("基金代码：" + mEtCode.getText().toString());
            strings.add("基金名称：" + mTvName.getText().toString());
            strings.add("合并份额：" + tradeAmountView.getAmount());
        }else {
            strings.add("委托类别：基金盘后拆分");
            strings.add("基金代码：" + mEtCode.getText().toString());
            strings.add("基金名称：" + mTvName.getText().toString());
            strings.add("拆分份额：" + tradeAmountView.getAmount());
        }
        strings.add("确认委托吗？");
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);

        dialogUtils.show();
        // OK sends the order, and Cancel only dismisses the dialog.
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

    // 0314委托提交
    private void doOrderCommit() {
        mTrade0314Presenter.request_0314(mStockInfo,isLofMerge);
    }




    // 将选中的 列表项展示
    private void setListItemData() {

        // A row without a code leaves the field unchanged; setSelection moves the cursor to the
        // end of the new text.
        if (!TextUtils.isEmpty(mStockInfo.stockCode)) {
            mEtCode.setText(mStockInfo.stockCode);
            mEtCode.setSelection(mEtCode.getText().toString().length());
        }

    }

    //更新显示的文字
    private void updateView() {
        tradeAmountView.setAvailableText("可用数量");
        if (isLofMerge) {
            tradeAmountView.setAmountHint("合并份额");
            mBtnCommit.setText("合并");
        }else {
            tradeAmountView.setAmountHint("拆分份额");
            mBtnCommit.setText("拆分");
        }
    }

    //获取拆分合并操作类别
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // When the list is not empty, the first category becomes the default label. isLofMerge is
        // set to true only if that label reads the merge name and is never set back to false here.
        mFchbTypeList=tradeListBean;
        if (tradeListBean.size()>0) {
            mTvCfhbType.setText(tradeListBean.get(0).listName);
        }
        if (mTvCfhbType.getText().toString().equals("基金合并")) {
            isLofMerge=true;
        }
        updateView();
    }

    @Override
    public void showTrade0318Info(String spiltAmount, String mergeAmount) {

        // Empty values are stored as "0" so that switching the category later can show an amount
        // without a new query.
        mStockInfo.splitAmount=TextUtils.isEmpty(spiltAmount)?"0":spiltAmount;

        mStockInfo.mergeAmount=TextUtils.isEmpty(mergeAmount)?"0":mergeAmount;
        tradeAmountView.setAvailableAmount(isLofMerge?mStockInfo.mergeAmount:mStockInfo.splitAmount);

    }

    @Override
    public void show0314Data(OrderAnserBean bean) {
        // The order number is shown only when present, but the form is reset either way.
        if (bean.enrustNo!=null){
            showTipDialog("委托已发送，委托编号" + bean.enrustNo);
        }
        resetData();
    }

    @Override
    public void showError(String msg) {
        // An error clears the whole form, including the code.
        showTipDialog(msg);
        resetData();
    }


    /**
     * Used when a new code is queried, so the typed code survives.
     */
    private void resetDataWithoutCode() {
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    /**
     * Clearing the code does not fire a query, because the watcher needs six characters.
     */
    private void resetData() {
        mEtCode.setText("");
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}
