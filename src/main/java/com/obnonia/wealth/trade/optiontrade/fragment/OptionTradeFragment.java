/*
 * Builds the option-trading home screen from the trade-type config: a grid of field names and
 * values, one row of function icons, and a list of menu entries, each click opening an activity.
 * initData decodes the config, fills the adapters, then registers the Hq26 presenter and sends its
 * request. When that reply arrives, showHq26Info stores and saves the menu, unregisters, and asks
 * the 1007 presenter to refresh the field values. The 1007 presenter is registered in onResume and
 * unregistered in onPause. HQ events with child type 26 or 36 that are not MSG_UPDATE_DATA also
 * trigger a 1007 refresh.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.presenter.Hq26Presenter;
import com.obnonia.wealth.hq.view.IHq26View;
import com.obnonia.wealth.trade.common.activity.MultifunctionActivity;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.fragment.TradeBaseFragment;
import com.obnonia.wealth.trade.common.presenter.StockTradePresenter;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.widget.MyListView;
import com.obnonia.wealth.trade.optiontrade.activity.OptionCancleActivity;
import com.obnonia.wealth.trade.optiontrade.activity.OptionTradeActivity;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1007Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1007View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionTradeFragment  extends BaseFragment implements IOption1007View, IHq26View {
    private final String TAG = OptionTradeFragment.class.getSimpleName();

    @BindView(R.id.gridView)
    ExpandGridView mRvField;
    @BindView(R.id.recyclerView)
    ExpandGridView mRvGrid;
    @BindView(R.id.listView)
    MyListView mRvList;

    @BindView(R.id.btn_unLogin)
    Button mBtnUnlogin;

    /**
     * Parsed in initData, and every adapter and click handler indexes into its lists, so the
     * position of a clicked view is the index into the matching list here.
     */
    protected TradeTypeBean tradeTypeBean;
    private Option1007Presenter mOption1007Presenter;
    private Hq26Presenter mHq26Presenter;
    protected StockTradePresenter<OptionTradeFragment> mStockPresenter = null;
    protected Adapter<TradeTypeBean.TradeTypeUIFiledBean> mGridViewAdapter = null;
    private Adapter<TradeTypeBean.TradeTypeUIGridBean> mRecyclerViewAdapter = null;
    private Adapter<TradeTypeBean.TradeTypeUIListBean> mListViewAdapter = null;

    /**
     * Icon resource ids, used by position: grid cell i shows imgIds[i], so the order of the adds
     * in initData decides which icon each grid entry gets.
     */
    private List<Integer> imgIds = new ArrayList<Integer>();
    private QlMobileApp qlApp;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_option_trade;
    }


    @Override
    protected void initData() {
        qlApp = QlMobileApp.getInstance();
        mStockPresenter = new StockTradePresenter<>(this);
        // Everything shown on this screen comes from the config decoded under this key; the three
        // lists in the bean feed the three views.
        tradeTypeBean = TradeConfigManager.getInstance(mContext).decodeTradeTypeList("menu_期权交易");
        imgIds.add(R.mipmap.optiontrade_order);
        imgIds.add(R.mipmap.optiontrade_cancle);
        imgIds.add(R.mipmap.optiontrade_position);
        imgIds.add(R.mipmap.optiontrade_lock);
        imgIds.add(R.mipmap.optiontrade_query);
        mOption1007Presenter = new Option1007Presenter(this);
        mHq26Presenter = new Hq26Presenter(this);
        initAdapter();
        // Register before sending the request so the reply reaches showHq26Info.
        mHq26Presenter.register();
        mHq26Presenter.request_hq_26(0, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits 1007 replies to while the fragment
        // is resumed; each resume also requests fresh field values.
        mOption1007Presenter.register();
        mOption1007Presenter.request_1007(tradeTypeBean.tradeTypeUIFiledList);
    }

    @Override
    public void onPause() {
        super.onPause();
        mOption1007Presenter.unregister();
    }

    private void initAdapter() {
        // Renders each config field as a name and value pair; at first the values are whatever the
        // config holds, and showOption1007Data later swaps in the fetched list.
        mGridViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIFiledBean>(getContext(), new int[]{R.layout.ql_item_trade_filed}) {
            @Override
            protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIFiledBean item) {
                helper.setText(R.id.tv_filed,item.fieldName);
                helper.setText(R.id.tv_value,item.value);
            }
        };
        mRvField.setAdapter(mGridViewAdapter);
        mGridViewAdapter.addAll(tradeTypeBean.tradeTypeUIFiledList);
        // With an empty grid list no grid adapter is made and mRecyclerViewAdapter stays null; the
        // grid click listener is still attached but there are no cells to click.
        if (tradeTypeBean.tradeTypeUIGridList.size() > 0) {
            mRecyclerViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIGridBean>(getContext(), new int[]{R.layout.ql_item_trade_grid}) {
                @Override
                protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIGridBean item) {
                    helper.setText(R.id.tv_type, item.gridName);
                    // The icon is picked by row position, not by the entry's name, so entry 0 gets
                    // the first id added in initData.
                    helper.setBackgroundRes(R.id.iv_image, imgIds.get(helper.getPosition()));
                }
            };
            mRvGrid.setAdapter(mRecyclerViewAdapter);
            // One column per entry keeps all entries on one row; for example, five entries give
            // five columns.
            mRvGrid.setNumColumns(tradeTypeBean.tradeTypeUIGridList.size());
            mRecyclerViewAdapter.addAll(tradeTypeBean.tradeTypeUIGridList);
        }
        mListViewAdapter = new Adapter<TradeTypeBean.TradeTypeUIListBean>(getContext(), new int[]{R.layout.ql_item_trade_list}) {
            @Override
            protected void convert(AdapterHelper helper, TradeTypeBean.TradeTypeUIListBean item) {
                helper.setText(R.id.tv_list_name,item.listName);
            }
        };
        mRvList.setAdapter(mListViewAdapter);
        mListViewAdapter.addAll(tradeTypeBean.tradeTypeUIListList);
        mRvGrid.setOnItemClickListener(mGridItemClick);
        mRvList.setOnItemClickListener(mListItemClick);
    }


    /**
     * 得到1007数据后，刷新详细信息列表
     */
    @Override
    public void showOption1007Data(List<TradeTypeBean.TradeTypeUIFiledBean> mTradeTypeUIFiledBeens, MDBFNew mdbf) {
        // Replaces the whole field list rather than merging, so the fetched list decides what is
        // shown.
        mGridViewAdapter.replaceAll(mTradeTypeUIFiledBeens);
    }

    @Override
    public void showHq26Info(List<TypeTmenu> typeTmenus) {
        // Clear then addAll makes the app-wide menu list exactly the received list; it is then
        // saved as JSON under "txbj_menu".
        qlApp.mTMenu.menuList.clear();
        qlApp.mTMenu.menuList.addAll(typeTmenus);
        qlApp.spUtils.putString("txbj_menu", new Gson().toJson(qlApp.mTMenu));
        // Unregistering after the first reply stops later Hq26 replies from reaching this view;
        // the 1007 request then fills in the field values.
        mHq26Presenter.unregister();
        mOption1007Presenter.request_1007(tradeTypeBean.tradeTypeUIFiledList);
    }


    /**
     * 期权点击条目
     */
    private AdapterView.OnItemClickListener mGridItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Titles are tested with contains in this order and the first match wins; a title that
            // matches none of them does nothing. The positions and query branches pass isHaveTitle
            // false, and the lock branch leaves it unset.
            String title = tradeTypeBean.tradeTypeUIGridList.get(position).gridName;
            String func = tradeTypeBean.tradeTypeUIGridList.get(position).gridMenuString;
            if (title.contains("下单")) {
                Intent intent = new Intent(mContext,OptionTradeActivity.class);
                startActivity(intent);
            } else if (title.contains("撤单")){
                Intent intent = new Intent(mContext,OptionCancleActivity.class);
                startActivity(intent);
            } else if (title.contains("持仓")) {
                Intent intent = new Intent(mContext, MultifunctionActivity.class);
                intent.putExtra("name", title);
                intent.putExtra("parameter", func);
                intent.putExtra("isHaveTitle", false);
                startActivity(intent);
            } else if (title.contains("锁定")) {
                Intent intent = new Intent(mContext, MultifunctionActivity.class);
                intent.putExtra("name", title);
                intent.putExtra("parameter", func);
                startActivity(intent);
            } else if (title.contains("查询")) {
                Intent intent = new Intent(mContext, MultifunctionActivity.class);
                intent.putExtra("name", title);
                intent.putExtra("parameter", func);
                intent.putExtra("isHaveTitle", false);
                startActivity(intent);
            }
        }
    };

    private AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switchToActivity(position);
        }
    };


    /**
     * Every list entry opens MultifunctionActivity with its name and function string; only the two
     * titles checked below also get isHaveTitle set to false.
     */
    private void switchToActivity(int pos) {
        String title = tradeTypeBean.tradeTypeUIListList.get(pos).listName;
        String func = tradeTypeBean.tradeTypeUIListList.get(pos).listFunc;
        Intent intent = new Intent(mContext, MultifunctionActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("parameter", func);
        if (title.contains("修改密码") || title.contains("委托设置")) {
            intent.putExtra("isHaveTitle", false);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_unLogin)
    public void onClick() {
        // The logout button hands off to the stock presenter's quitlogin.
        mStockPresenter.quitlogin();
    }

    /**
     * Delivered on the main thread, so the presenter request is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        if (event.getType() == ResponseEvent.TYPE_HQ) {
            if (event.getChildType() == 26 || event.getChildType() == 36) {
                // Only results other than MSG_UPDATE_DATA for child types 26 or 36 re-request the
                // 1007 field values.
                if (event.getResultCode() != HandlerDefine.MSG_UPDATE_DATA) {
                    mOption1007Presenter.request_1007(tradeTypeBean.tradeTypeUIFiledList);
                }
            }
        }
    }
}
