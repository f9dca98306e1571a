/*
 * Lists option positions and attaches live quotes to each row. On resume, Option1008Presenter
 * queries positions using the config bean decoded in initData, and the list arrives in
 * showOption1008Data. That method builds a quote request with one entry per position, in list
 * order. showHq36Info pairs each quote with the position at the same index, fills empty derived
 * fields, posts the current selection and refreshes the adapter. Selection lives in both
 * lastPosition and each item's isSelected flag; EventBus PositionEvents keep it in step with other
 * views, and the entrust dialog posts one per order type.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.widget.EntrustDialog;
import com.obnonia.wealth.trade.optiontrade.bean.PositionEvent;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1008Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1008View;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both view callbacks: IOption1008View receives the position list and IHq36View
 * receives the quotes requested for it.
 */
public class PositionsFragment extends BaseFragment implements IOption1008View, IHq36View {

    @BindView(R.id.list_top_view)
    ListTopView mListTopView;

    @BindView(R.id.list_view)
    ListView mListView;

    private Option1008Presenter mOption1008Presenter;
    private Hq36Presenter mHq36Presenter;

    //持仓configBean
    private TradeQueryConfigBean mConfigBean;
    /**
     * Column headers built by initTop; fields of the config are joined so six fields give four
     * headers.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * Stays null until the first showOption1008Data, and onEvent and showHq36Info return early
     * while it is null.
     */
    private List<PositionInfo> mPositionInfos; //持仓集合
    private Adapter<PositionInfo> mAdapter;
    /**
     * Holds the selected position; after a match in onEvent it points at the item object inside
     * mPositionInfos, so later posts refer to the displayed row.
     */
    private PositionInfo mSelectInfo;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_position;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // is paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) { //eventbus
            EventBus.getDefault().register(this);
        }

        // itemDataList of this bean drives the header text, and keyList picks which reponseValues
        // entries fill the six row fields.
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("order_持仓");
        mOption1008Presenter = new Option1008Presenter(this);
        mHq36Presenter = new Hq36Presenter(this);
        initAdapter();
        initTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters are created in initData, which must run before this; they are registered
        // before the position request and unregistered again in onPause, and every resume
        // re-queries the list.
        mOption1008Presenter.register();
        mHq36Presenter.register();
        mOption1008Presenter.request_1008(mConfigBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        mOption1008Presenter.unregister();
        mHq36Presenter.unregister();
    }

    /**
     * Example: items A..F give "A", "B/C", "D/E", "F"; indices 1 and 3 are held with a slash and
     * joined to the next item, matching the four weights set below.
     */
    private void initTop() {
        StringBuilder mStr = new StringBuilder();
        int i = 0;
        for (StockItemData item : mConfigBean.itemDataList) {
            if (i == 1 || i == 3) {
                mStr.append(item.stockItem);
                mStr.append("/");
            } else {
                mStr.append(item.stockItem);
                nameList.add(mStr.toString());
                mStr.delete(0, mStr.length());
            }
            i++;
        }
        mListTopView.initTopViews(nameList, false);
        //设置各项权重比
        mListTopView.setWeights(new int[]{3, 2, 2, 2});
        mListTopView.setTextSize(14);
    }

    @Override
    public void showOption1008Data(List<PositionInfo> mPositionInfos, MDBFNew mdbf) {
        this.mPositionInfos = mPositionInfos;
        // The old index referred to the previous list, so the click handler must not clear a flag
        // on the new items by it.
        lastPosition = -1;
        // 拼接hq header
        List<StockInfo> mStockList = new ArrayList<>(); //行情集合
        for (PositionInfo info : mPositionInfos) {
            StockInfo mStock = new StockInfo();
            mStock.zqdm = info.hydm;
            // tradeMarket 1 maps to market byte 0x12, and any other value to 0x13.
            mStock.market = (byte) (info.tradeMarket == 1 ? 0x12 : 0x13);
            mStockList.add(mStock);
        }
        // Quote fields are requested by numeric id; the stock list keeps position order, which
        // showHq36Info relies on to pair results by index.
        List<Integer> mHqFiled = new ArrayList<>(); //行情字段集合
        mHqFiled.add(19);
        mHqFiled.add(5);
        mHqFiled.add(72);
        mHqFiled.add(73);
        mHqFiled.add(163);
        mHq36Presenter.request_hq_36(mStockList, mHqFiled);
    }

    private void initAdapter() {
        mAdapter = new Adapter<PositionInfo>(mContext, new int[]{R.layout.ql_item_listview_position}) {
            @Override
            protected void convert(AdapterHelper helper, PositionInfo item) {
                TextView tvType = helper.getView(R.id.tv_ccfx);
                tvType.setVisibility(View.VISIBLE);
                // bdFlag 1 takes priority over type; otherwise type 0 shows one label and any
                // other type the second.
                tvType.setText(item.bdFlag == 1 ? "备兑" : (item.type == 0 ? "权利" : "义务"));

                // A selected row uses page-background text on a white badge, set against the
                // qlColorUp row background applied at the end of convert.
                tvType.setTextColor(getResources().getColor(
                        item.isSelected ? R.color.qlColorPageBg
                                : (item.bdFlag == 1 ? R.color.qlColorYellow : (item.type == 0 ? R.color.qlColorUp : R.color.qlColorDown))
                ));

                tvType.setBackgroundResource(
                        item.isSelected ? R.drawable.bg_rectangle_white
                                : item.bdFlag == 1 ? R.drawable.bg_rectangle_yellow
                                : item.type == 0 ? R.drawable.bg_rectangle_red : R.drawable.bg_rectangle_green
                );

                List<TextView> tvFiledList = new ArrayList<>();
                tvFiledList.add(helper.getView(R.id.tv_filed1));
                tvFiledList.add(helper.getView(R.id.tv_filed2));
                tvFiledList.add(helper.getView(R.id.tv_filed3));
                tvFiledList.add(helper.getView(R.id.tv_filed4));
                tvFiledList.add(helper.getView(R.id.tv_filed5));
                tvFiledList.add(helper.getView(R.id.tv_filed6));

                // i indexes both the six text views and keyList, so keyList needs at least six
                // keys or get throws.
                int i = 0;
                for (TextView textView : tvFiledList) {
                    String value = item.reponseValues.get(mConfigBean.keyList.get(i));
                    textView.setText(TextUtils.isEmpty(value) ? "" : value);

                    // Only the sixth field is coloured by sign: a value containing "-" gets the
                    // down colour, any other non-empty value the up colour.
                    if (i == 5 && !TextUtils.isEmpty(value)) {
                        textView.setTextColor(
                                item.isSelected ? getResources().getColor(R.color.qlColorPageBg)
                                        : getResources().getColor(value.contains("-") ? R.color.qlColorDown : R.color.qlColorUp));
                    } else {
                        textView.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                    }

                    i++;
                }

                // A new listener is made on each bind so it captures the item currently bound to
                // this recycled view.
                helper.getView(R.id.iv_entrust).setOnClickListener(new EntrustListener(item));
                helper.getView(R.id.ll_group).setBackgroundColor(item.isSelected ? getActivity().getResources().getColor(R.color.qlColorUp) : Color.TRANSPARENT);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    private int lastPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicking the already selected row does nothing; otherwise the previous row's flag is
            // cleared by its index before the new one is stored.
            if (lastPosition != position) {
                PositionInfo curInfo = mAdapter.getItem(position);

                curInfo.isSelected = true;
                if (lastPosition != -1) {
                    mAdapter.getItem(lastPosition).isSelected = false;
                }
                lastPosition = position;
                mAdapter.notifyDataSetChanged();

                EventBus.getDefault().post(new PositionEvent("itemClickListener", curInfo));
            }
        }
    };

    /**
     * sticky = true means a PositionEvent posted with postSticky before registration is delivered
     * as soon as initData registers, on the main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onEvent(PositionEvent event) {
        if (event.info == null) return;

        // Only "QueryListItmeClick" is handled; the from values this class posts itself are
        // ignored here, so its own posts do not loop back.
        if (TextUtils.equals(event.from, "QueryListItmeClick")) {
            mSelectInfo = event.info;
            // positions not loaded yet
            if (mPositionInfos == null) return;

            for (PositionInfo item : mPositionInfos) {
                item.isSelected = false;
            }
            lastPosition = -1;
            int i = 0;
            for (PositionInfo item : mPositionInfos) {
                // The first item with the same hydm and tradeMarket wins; with no match nothing is
                // selected and mSelectInfo keeps the event's object.
                if (TextUtils.equals(mSelectInfo.hydm, item.hydm) && mSelectInfo.tradeMarket == item.tradeMarket) {
                    item.isSelected = true;
                    mSelectInfo = item;
                    lastPosition = i;
                    break;
                }
                i++;
            }
            mAdapter.replaceAll(mPositionInfos);

            EventBus.getDefault().post(new PositionEvent("SelectInfo", mSelectInfo));
        }
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // stockInfos must follow the order of mPositionInfos and be no longer than it, since each
        // quote is matched by index.
        if (mPositionInfos == null) return;

        int i = 0;
        for (StockInfo info : stockInfos) {
            PositionInfo posInfo = mPositionInfos.get(i);

            // Each price goes through NumConverter.Int2Decimal with priceTimes passed as both
            // scale arguments.
            posInfo.nowPrice = NumConverter.Int2Decimal(info.now, info.priceTimes, info.priceTimes); //最新价
            posInfo.buyPrice = NumConverter.Int2Decimal(info.buy, info.priceTimes, info.priceTimes); // 申买价1
            posInfo.sellPrice = NumConverter.Int2Decimal(info.sell, info.priceTimes, info.priceTimes); //申卖价
            posInfo.zrjsjPrice = NumConverter.Int2Decimal(info.ZRJSJ, info.priceTimes, info.priceTimes);

            // Derived values are filled only when the position response left the key empty, so
            // server-sent values take precedence.
            if (TextUtils.isEmpty(posInfo.reponseValues.get(192))) {
                //最新价
                posInfo.reponseValues.put(192,posInfo.nowPrice);
            }

            if (TextUtils.isEmpty(posInfo.reponseValues.get(285))) {
                try {
                    float buyCbF = Float.parseFloat(posInfo.buyCb);
                    float numF = Float.parseFloat(posInfo.num);

                    // Example: buyCb 5000, VOLUNIT 10000, num 2 and priceTimes 4 give 5000 / 20000
                    // = "0.2500"; num 0 yields Infinity, which BigDecimal rejects, so the catch
                    // stores "0.00".
                    String average = new BigDecimal(buyCbF / (info.VOLUNIT * numF)).setScale(info.priceTimes, BigDecimal.ROUND_HALF_UP).toString();
                    posInfo.reponseValues.put(285,average);

                } catch (Exception e) {
                    posInfo.reponseValues.put(285,"0.00");
                }
            }

            if (TextUtils.isEmpty(posInfo.reponseValues.get(198))) {
                try {
                    float numF = Float.parseFloat(posInfo.num);
                    float nowF = Float.parseFloat(posInfo.nowPrice);
                    float cbjF = Float.parseFloat(posInfo.CBJ);
                    // When buyCb is empty it is rebuilt as CBJ × num × VOLUNIT; a null or
                    // unparsable num, nowPrice or CBJ falls to the catch.
                    float buyCbF = TextUtils.isEmpty(posInfo.buyCb) ? (cbjF * numF * info.VOLUNIT) : Float.parseFloat(posInfo.buyCb);

                    // Example: buyCb 5000, VOLUNIT 10000, num 2 and nowPrice 0.3 give 5000 − 6000
                    // = "-1000.0".
                    String yk = String.valueOf(buyCbF - (info.VOLUNIT * numF * nowF));
                    posInfo.reponseValues.put(198, yk);
                } catch (Exception e) {
                    posInfo.reponseValues.put(198,"0.00");
                }
            }
            i++;
        }

        // An empty PositionInfo is posted when nothing is selected, so the event's info is never
        // null and listeners still receive it.
        if (mSelectInfo == null) {
            mSelectInfo = new PositionInfo();
        }
        EventBus.getDefault().post(new PositionEvent("showOption1008Data", mSelectInfo));
        mAdapter.replaceAll(mPositionInfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData, so the sticky subscription lasts for the
        // fragment's whole life.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 委托 点击 item 事件监听类
     */
    private class EntrustListener implements View.OnClickListener {

        private PositionInfo mInfo;

        public EntrustListener(PositionInfo info) {
            mInfo = info;
        }

        @Override
        public void onClick(View v) {
            EntrustDialog dialog = new EntrustDialog(mContext);
            dialog.setEntrustInfo(mInfo);
            dialog.setOnEntrustListener(new EntrustDialog.OnEntrustListener() {
                @Override
                public void entrustOrder(int type) {
                    if (type == 0) {
                        EventBus.getDefault().post(new PositionEvent("entrust_pc", mInfo));
                    } else if (type == 1) {
                        EventBus.getDefault().post(new PositionEvent("entrust_pc2", mInfo));
                    } else if (type == 2) {
                        EventBus.getDefault().post(new PositionEvent("entrust_pc3", mInfo));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new PositionEvent("entrust_fs", mInfo));
                    }
                }
            });
            dialog.show();
        }
    }

}
