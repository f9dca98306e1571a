/*
 * Lets the user look up a security code for one trading market and hands the chosen entry back to
 * the calling screen as an activity result. Typed text goes to the Hq11 presenter, and
 * showHq11Info filters the matches down to the markets this screen supports. Empty text shows the
 * saved search history instead. In parallel, a 0x2501 holdings request is decoded off the UI
 * thread, quoted through the Hq36 presenter with page id 94, and loaded into a pop-up window that
 * the hold-stock button opens once it has data. Presenters and the repeating holdings timer are
 * started in onResume and stopped in onPause.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.utils.KeyboardUtil;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.utils.SelfEditDialog;
import com.obnonia.wealth.hq.view.IHq11View;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.tradenew.common.bean.MarketSubBean;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeSearchBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.TradeHq36Presenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNewListPresenter;
import com.obnonia.wealth.tradenew.common.utils.DecodeHoldStockUtil;
import com.obnonia.wealth.tradenew.common.utils.JsonParseUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.view.ITradeNewListView;
import com.obnonia.wealth.tradenew.widget.HoldStockPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:  交易搜索界面
 */

public class TradeSearchActivity extends BaseActivity implements IHq11View, ITradeNewListView , IHq36View{

    private static final String TAG = TradeSearchActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_holdstock)
    ImageView ivHoldStock;
    @BindView(R.id.edittext)
    EditText mEtCode;
    @BindView(R.id.listView_code)
    ListView mLvCode;
    @BindView(R.id.tv_code_no_fund)
    TextView tvCodeNoFund;
    @BindView(R.id.iv_market)
    ImageView ivMarketIcon;
    @BindView(R.id.tv_zq_title)
    TextView tvZqTitle;

    private View footView;
    private String theTitle;
    private int marketId;
    HoldStockPopWindow popWindow;
    /**
     * Market rules read from the "trade_hq_market" list of the trade config file; both the history
     * list and search results are filtered through them.
     */
    private List<TradeHqMarketConfigBean> tradeHqMarketConfigBeanList;
    private TableProtocolConfigBean protocolConfigBean;
    private TradeNewListPresenter tradeNewListPresenter;
    private String tradeType;
    private MarketSubBean marketSubBean;
    private Timer holdTimer;
    private Activity mActivity;
    private Adapter<TradeSearchBean> mCodeTableAdapter;
    private Hq11Presenter<TradeSearchActivity> mHq11Presenter;
    private List<StockInfo> mHistoryList = new ArrayList<>();
    /**
     * Rows currently shown in the list, either filtered history or filtered search results; the
     * keyboard confirm handler searches it for an exact code match.
     */
    private List<TradeSearchBean> mSearBeans = new ArrayList<>();
    private SelfCodeManager selfPresenter = SelfCodeManager.getInstance();
    /**
     * Market list sent with every Hq11 search; chosen in initData from the US permission check.
     */
    private byte[] markets;
    private KeyboardUtil keyboardUtil;
    private boolean holdStockCanClick = false; // 控制持仓按钮能否点击，若获取到了数据显示为true
    HomePageConfigBean mHomePageConfigBean;
    /**
     * Tags the Hq36 quote request made for holdings so that showHq36Info can ignore responses with
     * any other page id.
     */
    private static final int HQ_HOLD_PAGE_ID = 94;
    private TradeHq36Presenter mHq36Presenter;
    private List<TradeListContentModel>  holdStockInfo; //获取持仓列表到数据
    private MDBFNew mdbfNew;
    /**
     * Set once an exact code match is found on confirm; the screen finishes right after, so it is
     * never reset.
     */
    private boolean searched = false;

    private void initTableConfig() {
        // Must run before the TradeNewListPresenter is built in initData, which receives
        // protocolConfigBean, and before the pop-up listener is set on popWindow.
        protocolConfigBean = JsonConfig.getInstance().getTableProtocolMap().get("holdstock_protocol");
        mHomePageConfigBean = JsonConfig.getInstance().getHomePage();
        popWindow = new HoldStockPopWindow(mContext, protocolConfigBean, "holdstock_protocol");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTradeNewListContentData(MDBFNew mdbf) {
        // Stored in a field so the background task below can read the latest response.
        mdbfNew = mdbf;
        new RxJavaUtils<List<TradeListContentModel>>().handleDataByThread(new RxScheduler<List<TradeListContentModel>>() {
            @Override
            public List<TradeListContentModel> doInThread() {
                // Runs off the UI thread; the decoded rows are passed to doInUI on the UI thread.
                return DecodeHoldStockUtil.decodeData(mdbfNew, protocolConfigBean, mContext);
            }

            @Override
            public void doInUI(List<TradeListContentModel> tradeListContentModels) {
                if (tradeListContentModels.isEmpty() || tradeListContentModels.size() <= 0) {
                    return;
                }else {
                    holdStockInfo = tradeListContentModels;
                    // Quotes are requested for the decoded holdings; the reply arrives in
                    // showHq36Info under HQ_HOLD_PAGE_ID.
                    NewTradeGlobalUtil.requestHq36ByHold(mContext, tradeListContentModels, mHq36Presenter, HQ_HOLD_PAGE_ID);
                }
            }
        });
    }

    /**
     * 修改持仓图标的状态,如果命中的配置列表 >  0 , 状态点亮
     */
    private void chargeHoldStockIvState() {

        // The button stays disabled when there is no pop-up or when changeTradeList finds no
        // holdings for the current marketId.
        if (popWindow == null || popWindow.changeTradeList(marketId) <= 0) {
            holdStockCanClick = false;
            ivHoldStock.setBackgroundResource(R.mipmap.hold_position_disable_icon);
        } else {
            holdStockCanClick = true;
            ivHoldStock.setBackgroundResource(R.drawable.image_hold_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData; EventBus throws if the same subscriber is
        // registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also done in onPause; timerCancel tolerates a timer that is already gone.
        timerCancel();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_new_trade_search;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.GONE);
        // Must come before the title, icon and hint below, which all read the intent extras.
        getIntentData();
        tvTitle.setText(theTitle);
        // Unlike the other uses of marketSubBean, this line has no null check, so the "markets"
        // extra has to be present.
        String imageName = marketSubBean.icons.get(marketId);
        if (!TextUtils.isEmpty(imageName)) {
            ivMarketIcon.setVisibility(View.VISIBLE);
            ivMarketIcon.setImageResource(ImageUtils.getMipmapImageResource(this, imageName));
        }

        // Footer under the history list; tapping it clears the history, redraws the list and saves
        // the empty list under the same preference key.
        footView = getLayoutInflater().inflate(R.layout.ql_new_trade_search_foot_view, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryList.clear();
                setHistoryData();
                qlApp.spUtils.putString("search_history", new Gson().toJson(mHistoryList));
            }
        });
        mActivity = this;

        mHq11Presenter = new Hq11Presenter<>(this);
        mHq36Presenter = new TradeHq36Presenter(this);
        keyboardUtil = new KeyboardUtil(mActivity, mEtCode);
        keyboardUtil.hideSoftInputMethod();
        /** 搜索界面进来后，自动弹出键盘 */
        keyboardUtil.showKeyboard();

        mEtCode.setCursorVisible(true);

        mEtCode.setLongClickable(false);

        keyboardUtil.showKeyboard();

        // Returning false lets the EditText still handle the touch itself (focus, cursor) after
        // the custom keyboard is shown.
        mEtCode.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(mActivity, mEtCode);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                }
                return false;
            }
        });

        keyboardUtil.setOnConfirmClickListener(new KeyboardUtil.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick() {
                // An exact zqdm match in the current list returns that bean. Otherwise a bare bean
                // built from the typed code, padded as in the search, and marketId is returned. The
                // screen closes in every case, even on empty input.
                String searchZqdm = mEtCode.getText().toString();
                if (marketSubBean != null && marketSubBean.markets.size() == 1 && marketId == 9
                        && searchZqdm.length() > 0 && searchZqdm.length() < 5) {
                    // Left-pads to five digits, for example "12" becomes "000" + "12" = "00012",
                    // the same padding the text watcher applies before searching.
                    searchZqdm = "00000".substring(searchZqdm.length()) + searchZqdm;
                }
                TradeSearchBean searchBean = null;
                // With an empty list or empty input the loop is skipped and a bean built from the
                // typed text is returned.
                if(mSearBeans != null && !mSearBeans.isEmpty() && !TextUtils.isEmpty(searchZqdm)){
                    for(TradeSearchBean search : mSearBeans){
                        if(search.zqdm.equals(searchZqdm)){
                            searched = true;
                            searchBean = search;
                            setDataToLastActivity(searchBean);
                            break;
                        }
                    }
                    if(!searched){
                        searchBean = new TradeSearchBean("", searchZqdm, (byte) 0, marketId, 0);
                        setDataToLastActivity(searchBean);
                    }
                }else{
                    searchBean = new TradeSearchBean("", searchZqdm, (byte) 0, marketId, 0);
                    setDataToLastActivity(searchBean);
                }
                finish();
            }
        });

        mEtCode.setHint("请输入" + NewTradeGlobalUtil.getMarketNameByMarket(marketId) + "代码");
        mEtCode.addTextChangedListener(mWatcher);
        try {
            // Gson yields null when nothing has been stored, so an empty list is used; if parsing
            // throws, the list keeps its initial empty value.
            mHistoryList = new Gson().fromJson(qlApp.spUtils.getString("search_history"), new TypeToken<List<StockInfo>>() {
            }.getType());
            if (mHistoryList == null) {
                mHistoryList = new ArrayList<>();
            }
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
        JsonParseUtil jsonParseUtil = new JsonParseUtil(mContext, qlApp.qsTradeFile);
        tradeHqMarketConfigBeanList = new Gson().fromJson(jsonParseUtil.ReadListJsonObj("trade_hq_market").toString(),
                new TypeToken<List<TradeHqMarketConfigBean>>() {
                }.getType());
        // Needs mActivity, footView, mHistoryList and tradeHqMarketConfigBeanList to be set first,
        // because it ends by calling setHistoryData.
        initCodeTable();
        if (PermissionsUtils.isHasUsPerm()) {
            // The two lists differ only in the entry 16, which is sent only when PermissionsUtils
            // grants the US permission.
            markets = new byte[]{1, 2, 3, 20, 16, 18, 19, 100};
        } else {
            markets = new byte[]{1, 2, 3, 20, 18, 19, 100};
        }

        initTableConfig();
        tradeNewListPresenter = new TradeNewListPresenter(mContext, this, protocolConfigBean);
        tradeNewListPresenter.register();
        // First holdings request; refreshHoldStock repeats it on a timer after each resume.
        tradeNewListPresenter.request_0X2501();
        popWindow.setOnHoldStockItemClickListener(mHoldStockClickListener);
    }

    private void initCodeTable() {
        // Each row shows the code, name, a market icon looked up by tradeMarket, and an
        // add-to-self-select button.
        mCodeTableAdapter = new Adapter<TradeSearchBean>(mActivity, new int[]{R.layout.ql_item_listview_trade_search}) {

            @Override
            protected void convert(AdapterHelper helper, TradeSearchBean item) {

                helper.setText(R.id.tv_zqdm, item.zqdm);
                helper.setText(R.id.tv_zqmc, item.zqmc);
                ImageView ivMarket = helper.getView(R.id.market);
                if (marketSubBean != null) {
                    int imageResource = ImageUtils.getMipmapImageResource(mContext, marketSubBean.icons.get(item.tradeMarket));
                    if (imageResource == 0) {
                        // INVISIBLE rather than GONE keeps the icon's space so rows stay aligned
                        // when no image exists for that market.
                        ivMarket.setVisibility(View.INVISIBLE);
                    } else {
                        ivMarket.setVisibility(View.VISIBLE);
                        ivMarket.setImageResource(imageResource);
                    }
                }
                // The button image depends on membership in the SelfCodeManager2 groups and on
                // whether the default skin is active.
                boolean isExsit = SelfCodeManager2.getInstance().isExistInGroups(item.market, item.zqdm);
                boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
                if (isExsit) {
                    helper.setImageResource(R.id.addSelf, defaultSkin ? R.mipmap.selfcode_set : R.mipmap.selfcode_set_black);
                } else {
                    helper.setImageResource(R.id.addSelf, defaultSkin ? R.mipmap.selfcode_add : R.mipmap.selfcode_add_black);
                }
                // A new listener per bind holds this row's item, so a recycled row view never acts
                // on its previous item.
                helper.setOnClickListener(R.id.addSelf, new AddSelfListener(item));
            }
        };
        mLvCode.setAdapter(mCodeTableAdapter);
        mLvCode.setOnItemClickListener(mCodeTableItemClickListener);
        mLvCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list hides the custom keyboard; returning false keeps scrolling and
                // item clicks working.
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
        setHistoryData();
    }

    /**
     * Opens the add-to-self-select dialog for one row, but only with a network connection,
     * otherwise it shows a toast.
     */
    private class AddSelfListener implements View.OnClickListener {

        private TradeSearchBean info;

        private AddSelfListener(TradeSearchBean info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {

            if (NetUtils.isNetWorkConnected(TradeSearchActivity.this)) {

                SelfEditDialog dialog = SelfEditDialog.getInstance();
                dialog.initData(info.market, info.zqdm);
                dialog.showAddSelfDialog(mContext, getWindow().getDecorView());
                dialog.setOnSelfOperFinishListener(new SelfEditDialog.OnSelfOperFinishListener() {
                    @Override
                    public void onFinish() {
                        // Redraws the rows so the add or added icon reflects the dialog's result.
                        mCodeTableAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                Toast.makeText(TradeSearchActivity.this, getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private AdapterView.OnItemClickListener mCodeTableItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TradeSearchBean searchBean = mCodeTableAdapter.get(position);

            boolean isAdd = false;
            // A stock counts as already in history when both zqdm and market match.
            for (StockInfo stockInfo : mHistoryList) {
                if (TextUtils.equals(stockInfo.zqdm, searchBean.zqdm)
                        && stockInfo.market == searchBean.market) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {   //判断是否重复
                StockInfo stockInfo = new StockInfo(searchBean.zqmc,searchBean.market, searchBean.zqdm, searchBean.zqlb);
                // Inserted at the head, so the newest pick comes first, and saved under the same
                // key that initData reads.
                mHistoryList.add(0, stockInfo);
                qlApp.spUtils.putString("search_history", new Gson().toJson(mHistoryList));
            }

            setDataToLastActivity(searchBean);
            finish();
        }
    };

    private HoldStockPopWindow.OnHoldStockItemClickListener mHoldStockClickListener = new HoldStockPopWindow.OnHoldStockItemClickListener() {
        @Override
        public void onHoldStockItemClick(TradeSearchBean searchBean) {
            // A null bean or empty code leaves the screen open.
            if (null != searchBean && !TextUtils.isEmpty(searchBean.zqdm)) {
                setDataToLastActivity(searchBean);
                finish();
            }
        }
    };

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the text restores the history view instead of sending an empty search.
            if (TextUtils.isEmpty(editable.toString())) {
                mCodeTableAdapter.clear();
                mSearBeans.clear();
                setHistoryData();
            } else {
                String searCode = editable.toString();
                // Only when marketSubBean holds exactly one market and marketId is 9; one to four
                // characters are left-padded to five, for example "7" becomes "00007", longer
                // input is sent as is.
                if(marketSubBean != null && marketSubBean.markets.size() == 1 && marketId == 9){ //搜索时，若只输入4位以下，须在输入前补零
                    if(searCode.length() == 1){
                        searCode = "0000" +searCode;
                    }else if(searCode.length() == 2){
                        searCode = "000" +searCode;
                    }else if (searCode.length() == 3){
                        searCode = "00" + searCode;
                    }else if(searCode.length() == 4){
                        searCode = "0" +searCode;
                    }
                }
                // Results arrive in showHq11Info.
                mHq11Presenter.request_hq_11(searCode, markets);
            }
        }
    };

    private void setHistoryData() {

        // The clear-history footer is shown only while history exists; the footer-count checks
        // stop it being added twice or removed when absent.
        if (mHistoryList.size() > 0) {

            if (mLvCode.getFooterViewsCount() == 0) {
                mLvCode.addFooterView(footView);
            }
        } else {
            if (mLvCode.getFooterViewsCount() > 0) {
                mLvCode.removeFooterView(footView);
            }
        }

        mSearBeans.clear();
        if (marketSubBean != null) {
            // History is filtered through the same support rules as live results, so entries from
            // markets this screen does not support are not shown.
            mSearBeans.addAll(TradeHqMarketUtil
                    .getSupportSearchList(marketId, mHistoryList, marketSubBean.markets, tradeHqMarketConfigBeanList));
        }

        for (TradeSearchBean info : mSearBeans) {
            // Each row's isAddedSelf is recomputed from SelfCodeManager on every refresh.
            info.isAddedSelf = selfPresenter.isAddedSelfCode(info.zqdm, info.market);
        }

        mCodeTableAdapter.replaceAll(mSearBeans);
    }


    private void getIntentData() {
        Intent intent = getIntent();
        theTitle = intent.getStringExtra("title");
        // Defaults to -1 when the "marketid" extra is absent.
        marketId = intent.getIntExtra("marketid", -1);
        tradeType = intent.getStringExtra("tradeType");
        marketSubBean = (MarketSubBean) intent.getSerializableExtra("markets");
    }

    private void setDataToLastActivity(TradeSearchBean searchBean) {
        /**
         * 点击后继续返回上一界面，续接原有流程
         */
        Intent intent = new Intent();
        intent.putExtra("searchBean", searchBean);
        intent.putExtra("tradeType", tradeType);
        // Only records the result with code 200; every caller then calls finish, which delivers it
        // to the calling screen.
        setResult(200, intent);
    }

    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {

        // Search results replace the history view, so the clear-history footer is removed.
        if (mLvCode.getFooterViewsCount() > 0) {
            mLvCode.removeFooterView(footView);
        }

        // An empty result list shows the no-match text; any match hides it.
        if (stockInfos.size() == 0) {
            tvCodeNoFund.setVisibility(View.VISIBLE);
        } else {
            tvCodeNoFund.setVisibility(View.GONE);
        }
        mSearBeans.clear();

        if (marketSubBean != null) {
            mSearBeans.addAll(TradeHqMarketUtil
                    .getSupportSearchList(marketId, stockInfos, marketSubBean.markets, tradeHqMarketConfigBeanList));
        }

        for (TradeSearchBean info : mSearBeans) {
            info.isAddedSelf = selfPresenter.isAddedSelfCode(info.zqdm, info.market);
        }
        mCodeTableAdapter.replaceAll(mSearBeans);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Presenters are registered only while the screen is resumed; onPause unregisters them.
        mHq11Presenter.register();
        tradeNewListPresenter.register();
        mHq36Presenter.register();
        // Starts the repeating holdings request each time the screen becomes visible.
        refreshHoldStock();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHq11Presenter.unregister();
        tradeNewListPresenter.unregister();
        mHq36Presenter.unregister();
        // Stops polling while the screen is not visible.
        timerCancel();
    }

    @OnClick({R.id.iv_back, R.id.iv_holdstock})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_holdstock && holdStockCanClick) {
            keyboardUtil.hideKeyboard();
            popWindow.showUp(tvZqTitle);
        }
    }

    /***
     * 0x2501协议定时请求
     */
    private void refreshHoldStock() {
        // Cancelling first keeps a single timer running when onResume runs again.
        timerCancel();
        holdTimer = new Timer();
        holdTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the Timer thread, first after 6000 ms and then every 6000 ms;
                    // RuntimeExceptions are caught because an uncaught one ends the Timer thread
                    // and stops all later runs.
                    tradeNewListPresenter.request_0X2501();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 6000, 6000);
    }

    /**
     * 收到广播事件退出当前的界面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        // Being sticky, a logout event posted before this screen registered is still delivered on
        // registration, so the screen closes at once.
        finish();
    }

    /**
     * 交易连接断开的指定错误时，退出当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        // This local int shadows the String field tradeType of the same name.
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // The progress dialog is closed for any disconnect event, but the screen closes only for
        // the three new-trade error types below.
        closeProgressDialog();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void timerCancel() {
        if (holdTimer != null) {
            holdTimer.cancel(); // 结束定时器
            holdTimer.purge(); // 清除现有定时器任务
            // Nulling the field lets refreshHoldStock, onPause and onDestroy call this again
            // without effect.
            holdTimer = null;
        }
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // Only the first item's pageId is checked; a null or empty list, or a response for another
        // page, is ignored.
        if (stockInfos == null || stockInfos.isEmpty() || stockInfos.get(0).pageId != HQ_HOLD_PAGE_ID) {
            return;
        }

        // Receives the fresh quotes together with the decoded holdings kept in holdStockInfo and
        // the home page config.
        NewTradeGlobalUtil.setLastHoldStockInfo(stockInfos, holdStockInfo, null, mHomePageConfigBean);

        popWindow.loadContentListData(holdStockInfo);
        // Runs after loading so that changeTradeList counts the updated holdings when it enables
        // or disables the button.
        chargeHoldStockIvState();
    }
}
