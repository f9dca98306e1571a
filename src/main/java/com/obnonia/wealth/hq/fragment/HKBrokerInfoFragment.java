/*
 * Renders a quote's broker queue as two equal-width columns. Buy levels labelled 买1 onward sit on
 * the left and sell levels 卖1 onward on the right, and each level lists broker codes with names. A
 * sticky Hq10Event replaces mStockInfo and calls matchData, which turns the per-level code lists
 * into row objects on a computation thread and inflates the views on the main thread. Names come
 * from a stored table of code ranges, which is reloaded whenever showHq07Info is called. Each
 * rebuild swaps a fresh view tree into the scroll view unless the user is scrolling, and pushed
 * updates rebuild at most once per three seconds.
 */
package com.obnonia.wealth.hq.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.jsonbean.ManageBean;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.presenter.Hq06Presenter;
import com.obnonia.wealth.hq.presenter.Hq07Presenter;
import com.obnonia.wealth.hq.view.IHq06View;
import com.obnonia.wealth.hq.view.IHq07View;
import com.obnonia.wealth.hq.widget.MyScrollView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HKBrokerInfoFragment extends BaseLazyFragment implements IHq06View, IHq07View {
    private static final String TAG = HKBrokerInfoFragment.class.getSimpleName();

    private LinearLayout mLlBuyItem;
    private LinearLayout mLlSellItem;
    private Hq06Presenter hq06Presenter;
    private Hq07Presenter hq07Presenter;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyScrollView mScrollView;

    /**
     * Broker name table, where each entry maps an inclusive code range startNum..endNum to a name.
     * initManageNameData replaces it wholesale, and doManageNameMatch reads it on a computation
     * thread.
     */
    private List<ManageBean> mamageList = null;
    private StockInfo mStockInfo;
    /**
     * Start time of the latest matchData call. onEvent drops pushed quotes that arrive within 3000
     * ms of it.
     */
    private long lastTime;
    /**
     * 是否正在滑动，滑动时不刷新列表
     */
    private boolean isScollViewSlided = false;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_hk_brokerinfo;
    }

    /**
     * initData must run before register() and requestHq06(), because it creates both presenters,
     * and before the EventBus registration, whose sticky Hq10Event it would otherwise reset.
     */
    @Override
    public void onFirstUserVisible() {
        initData();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        register();
        hq06Presenter.requestHq06();
    }

    private void register(){
        hq06Presenter.register();
        hq07Presenter.register();
    }

    private void unRegister(){
        if(hq06Presenter!=null){
            hq06Presenter.unregister();
        }
        if(hq07Presenter!=null){
            hq07Presenter.unregister();
        }
    }

    private void initData() {
        mStockInfo = new StockInfo();
        mamageList = new ArrayList<>();
        hq06Presenter = new Hq06Presenter(this);
        hq07Presenter = new Hq07Presenter(this);
        initListener();
        initManageNameData();
    }

    /**
     * Re-registering with EventBus at once redelivers the latest sticky Hq10Event, if any, so the
     * columns catch up without waiting for a new quote. register() dereferences both presenters,
     * so this must only run after initData.
     */
    @Override
    public void onUserVisible() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        register();
    }

    /**
     * Stops event delivery and presenter updates while hidden. mStockInfo and the views already
     * shown are kept, and onUserVisible resumes both.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        unRegister();
    }

    @Override
    public void showHq06Info(int flag) {
    }

    /**
     * Reloads the name table and then rebuilds from the current mStockInfo, so codes already on
     * screen pick up their names. This path skips the push throttle.
     */
    @Override
    public void showHq07Info() {
        L.i(TAG,"showHq07Info");
        initManageNameData();
        matchData();
    }

    private void initListener(){
        mScrollView.setOnScrollListener(new MyScrollView.onScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // Counts as scrolling when the vertical move between two callbacks exceeds 10 px.
                // For example, going from oldy 100 to y 115 sets the flag, and a next step to 118
                // clears it. Reaching the top always clears it.
                isScollViewSlided = Math.abs(oldy - y) > 10;
                if(y==0){
                    isScollViewSlided = false;
                }
            }
        });
    }

    private void matchData(){
        L.i(TAG,"matchListData()");
        lastTime = System.currentTimeMillis();
        // Only doManageNameMatch runs on the computation scheduler. Because observeOn comes before
        // map, setBuySellListView inflates its views on the main thread.
        Observable.create(new ObservableOnSubscribe<List<List<HKBrokerInfo>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<List<HKBrokerInfo>>> sub) throws Exception {
                sub.onNext(doManageNameMatch());
                sub.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<List<HKBrokerInfo>>, View>() {
                    @Override
                    public View apply(List<List<HKBrokerInfo>> list) throws Exception {
                        return setBuySellListView(list);
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View mRootView) throws Exception {
                        // A tree built while the user is scrolling is dropped, not saved. The next
                        // event or showHq07Info call builds a new one.
                        if(!isScollViewSlided){
                            mScrollView.removeAllViews();
                            mScrollView.addView(mRootView);
                        }
                    }
                });
    }

    /**
     * Builds a new layout holding the buy column, a 1 px full-height divider and the sell column.
     * Each column has width 0, weight 1 and 5 dp side margins, so the two share the width evenly.
     * An empty dataList still yields both empty columns and the divider, and a one-element list
     * fills only the buy column.
     */
    private View setBuySellListView(List<List<HKBrokerInfo>> dataList) {
        LinearLayout mLlContent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ql_item_hkborker_content, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(DensityUtils.dip2px(mContext,5),0,DensityUtils.dip2px(mContext,5),0);
        LinearLayout mLlBuy = new LinearLayout(mContext);
        mLlBuy.setOrientation(LinearLayout.VERTICAL);
        mLlBuy.setLayoutParams(params);
        LinearLayout mLlSell = new LinearLayout(mContext);
        mLlSell.setOrientation(LinearLayout.VERTICAL);
        mLlSell.setLayoutParams(params);
        RelativeLayout diliver = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        diliver.setLayoutParams(layoutParams);
        diliver.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorDivider));

        if (dataList != null) {//分割线颜色
            int colorID = SkinManager.getInstance().getColor(R.color.qlColorDivider);
            if (dataList.size() > 0) {
                mLlBuy.removeAllViews();
                int i = 0;
                for (HKBrokerInfo info : dataList.get(0)) {
                    mLlBuyItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ql_item_recyclerview_hkbroker, null);
                    initItemViewDate(mLlBuyItem, info);
                    mLlBuy.addView(mLlBuyItem);
                    // Adds a divider after every item but the last, because i counts the dividers
                    // added. With three levels, dividers follow items 0 and 1 and none follows
                    // item 2.
                    if (i != dataList.get(0).size() - 1) {
                        RelativeLayout rlDiliver = new RelativeLayout(mContext);
                        rlDiliver.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        rlDiliver.setBackgroundColor(colorID);
                        mLlBuy.addView(rlDiliver);
                        i++;
                    }
                }
            }
            if (dataList.size() > 1) {
                mLlSell.removeAllViews();
                int i = 0;
                for (HKBrokerInfo info : dataList.get(1)) {
                    mLlSellItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ql_item_recyclerview_hkbroker, null);
                    initItemViewDate(mLlSellItem, info);
                    mLlSell.addView(mLlSellItem);
                    if (i != dataList.get(1).size() - 1) {
                        RelativeLayout rlDiliver = new RelativeLayout(mContext);
                        rlDiliver.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        rlDiliver.setBackgroundColor(colorID);
                        mLlSell.addView(rlDiliver);
                        i++;
                    }
                }
            }
            mLlContent.addView(mLlBuy);
            mLlContent.addView(diliver);
            mLlContent.addView(mLlSell);
        }
        return mLlContent;
    }

    /**
     * Fills one level row with its label and a price that is hidden with GONE when absent. It then
     * clears llGroup and adds one horizontal line per broker, a 40 dp code column followed by the
     * name padded 5 dp.
     */
    private void initItemViewDate(LinearLayout view, HKBrokerInfo info) {
        TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_label.setText(TextUtils.isEmpty(info.label) ? "" : info.label);
        tv_price.setVisibility(TextUtils.isEmpty(info.price) ? View.GONE : View.VISIBLE);
        tv_price.setText(TextUtils.isEmpty(info.price) ? "" : info.price);
        tv_price.setTextColor(info.priceColorId);
        LinearLayout llGroup = (LinearLayout) view.findViewById(R.id.ll_group);
        llGroup.removeAllViews();
        int colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        for(HkBroker broker : info.mHKBrokerList){
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvCode = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,40),ViewGroup.LayoutParams.MATCH_PARENT);
            tvCode.setLayoutParams(params);
            tvCode.setTextColor(colorId);
            tvCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.M_Font));
            TextView tvName = new TextView(mContext);
            tvName.setPadding(DensityUtils.dip2px(mContext,5),0,0,0);
            tvName.setTextColor(colorId);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.M_Font));
            ll.addView(tvCode);
            ll.addView(tvName);
            tvCode.setText(TextUtils.isEmpty(broker.code) ? "" : broker.code);
            tvName.setText(TextUtils.isEmpty(broker.name) ? "" : broker.name);
            llGroup.addView(ll);
        }
    }


    /**
     * Converts buyManages and sellManages, which hold one list of short broker codes per price
     * level, into rows returned as [buy, sell]. When mStockInfo or either side is null, it returns
     * an empty list instead.
     */
    private List<List<HKBrokerInfo>> doManageNameMatch() {
        List<List<HKBrokerInfo>> brokerLists = new ArrayList<>();
        if(mStockInfo!=null&&mStockInfo.buyManages!=null &&mStockInfo.sellManages!=null){
            List<HKBrokerInfo> brokerBuyList = new ArrayList<>();
            List<HKBrokerInfo> brokerSellList = new ArrayList<>();
            int buyPos = 0;
            for (List<Short> buyShorts : mStockInfo.buyManages) {
                HKBrokerInfo info;
                info = new HKBrokerInfo();
                info.label = "买" + (buyPos + 1);
                // A level gets a price only when it has two or more codes. The price is taken from
                // tenBuyprice at the same index and formatted against yesterday and priceTimes.
                // Levels with zero or one code keep price null, so their price view is hidden.
                if(buyShorts.size() > 1 && buyPos < 9){
                    StockItemData itemData = StockUtils.getStockItemByPrice(mContext, mStockInfo.tenBuyprice[buyPos],
                            mStockInfo.yesterday, mStockInfo.priceTimes, mStockInfo.priceTimes);
                    info.price = itemData.stockItem;
                    info.priceColorId = itemData.colorId;
                }else if(buyPos >= 9){
                    continue;
                }
                for (Short buyCode : buyShorts) {
                    HkBroker broker = new HkBroker();
                    broker.code = String.valueOf(buyCode);
                    broker.name = getManageName(buyCode);
                    info.mHKBrokerList.add(broker);
                }
                brokerBuyList.add(info);
                buyPos++;
            }
            int sellPos = 0;
            for (List<Short> sellShorts : mStockInfo.sellManages) {
                HKBrokerInfo info;
                info = new HKBrokerInfo();
                info.label = "卖" + (sellPos + 1);
                if(sellShorts.size() > 1 && sellPos < 9){
                    StockItemData itemData = StockUtils.getStockItemByPrice(mContext, mStockInfo.tenSellprice[sellPos],
                            mStockInfo.yesterday, mStockInfo.priceTimes, mStockInfo.priceTimes);
                    info.price = itemData.stockItem;
                    info.priceColorId = itemData.colorId;
                }else if(sellPos >= 9){
                    continue;
                }
                for (Short sellCode : sellShorts) {
                    HkBroker broker = new HkBroker();
                    broker.code = String.valueOf(sellCode);
                    broker.name = getManageName(sellCode);
                    info.mHKBrokerList.add(broker);
                }
                brokerSellList.add(info);
                sellPos++;
            }
            brokerLists.add(brokerBuyList);
            brokerLists.add(brokerSellList);
        }
        return brokerLists;
    }

    /**
     * Loads the stored broker table saved under hk_mamage_name. getManageName treats a null or
     * empty result as no names at all.
     */
    private void initManageNameData() {
        mamageList = QlMobileApp.getInstance().spUtils.
                getDataList("hk_mamage_name", ManageBean.class);
    }

    /**
     * One price level row. mHKBrokerList starts empty and doManageNameMatch fills it in code
     * order.
     */
    private class HKBrokerInfo {
        public String label;//买1
        public String price;//买1价格  可为空
        public int priceColorId;//字体颜色
        public List<HkBroker> mHKBrokerList = new ArrayList<>();
    }

    private class HkBroker {
        public String code;
        public String name;
    }

    /**
     * A non-push event clears the scrolling flag and always rebuilds. A push rebuilds only when
     * more than 3000 ms have passed since lastTime: with lastTime 10000, a push at 12500 is
     * dropped and one at 13100 rebuilds. mStockInfo is replaced even for a dropped push, so the
     * next rebuild uses the newest quote.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if(event != null && event.stock != null){
            mStockInfo = event.stock;
            L.i(TAG,"HKBroker hq10 isPush:"+event.isPush);
            if(!event.isPush){
                isScollViewSlided = false;
            }
            if(event.isPush){
                if(System.currentTimeMillis() - lastTime > 3000){//时间大于3秒
                    matchData();
                }
            }else{
                matchData();
            }
        }
    }

    /**
     * 根据经纪商编号获取经纪商名字
     * @param code 经纪商编号
     * @return 经纪商名字
     */
    private String getManageName(short code) {
        if (mamageList == null || mamageList.size() == 0){
            return "";
        }
        // Scans the table in list order, and the first entry whose inclusive range covers the code
        // wins. For example, a range of 1000 to 1999 matches 1000, 1234 and 1999 but not 2000.
        for (int i = 0; i < mamageList.size(); i++) {
            if ((mamageList.get(i).startNum <= code) && (mamageList.get(i).endNum >= code)) {
                return mamageList.get(i).manageName;
            }
        }
        return "";
    }
}
