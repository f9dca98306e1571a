/*
 * Shows an options account's open positions and a grid of account figures, and lets the user act
 * on a selected position. onResume registers the presenters, requests the account figures (1007)
 * and the position list (1008). The 1008 reply starts a quote request (hq 36), and the quotes are
 * handed with the positions to the position presenter; showListData fills the list. Closing a
 * position goes through a quantity input, a confirmation dialog and a 1003 order request, whose
 * reply or error closes the progress dialog and shows a tip. Presenters live from onResume to
 * onPause, and the EventBus subscription lives from initData to onDestroy.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.hq.widget.InputDialog;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.activity.OptionTradeActivity;
import com.obnonia.wealth.trade.optiontrade.activity.PostionDetailActivity;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1003Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1007Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1008Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.OptionPositonPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1003View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1007View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1008View;
import com.obnonia.wealth.trade.optiontrade.view.IOptionPositionView;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionOpenFragment extends BaseFragment implements IOption1008View
        ,IHq36View,IOption1007View,IOption1003View,IOptionPositionView{
    /**
     * 持仓列表头部控件
     */
    @BindView(R.id.list_top)
    ListTopView mListTopView;
    /**
     * 持仓列表
     */
    @BindView(R.id.listView)
    ListView mListView;
    /**
     * 账户信息
     */
    @BindView(R.id.gridView)
    GridView mGridView;
    /**
     * 持仓数据适配器
     */
    private Adapter<PositionInfo> mListAdapter;
    /**
     * 账户信息适配器
     */
    private Adapter<TradeTypeBean.TradeTypeUIFiledBean> mGridAdapter;
    /**
     * UI配置数据
     */
    private TradeQueryConfigBean mConfigBean;
    /**
     * 持仓资金数据
     */
    private List<TradeListBean> mTradeListBeans;
    /**
     * Sends the 1008 position request; its reply arrives in showOption1008Data.
     */
    private Option1008Presenter mOption1008Presenter;
    /**
     * Sends the hq 36 quote request for the held contracts; its reply arrives in showHq36Info.
     */
    private Hq36Presenter mHq36Presenter;
    /**
     * Sends the 1007 account request built from mTradeListBeans; its reply arrives in
     * showOption1007Data.
     */
    private Option1007Presenter mOption1007Presenter;
    /**
     * Sends the 1003 order request; its reply arrives in showOption1003Data.
     */
    private Option1003Presenter mOption1003Presenter;
    /**
     * Combines positions with quotes and prepares the close-position confirmation from the
     * selected row.
     */
    private OptionPositonPresenter mOptionPositonPresenter;
    private QlMobileApp mQlApp;
    /**
     * Order held between showSecondConfirmDialog and the user's confirmation; ocListerner sends
     * only a non-null one.
     */
    private OrderBean mOrderBean;
    /**
     * 账户信息数据源
     */
    private List<TradeTypeBean.TradeTypeUIFiledBean> mTradeTypeFiledBeen = new ArrayList<>();
    /**
     * 持仓数据
     */
    private List<PositionInfo> mPositionInfos;
    /**
     * 当前被点击的item
     */
    private PositionInfo mCurPositionInfo;
    /**
     * Column titles built by initTop, some made from two config items joined by "/".
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Adapter index of the selected row, or -1 when none; used to clear the old selection.
     */
    private int lastPosition = -1;
    /**
     * 列表的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // Keeps a single selection: clicking the already selected row does nothing, and any other
        // row becomes selected and the previous one is cleared.
        if (lastPosition!=position){
            mCurPositionInfo = mListAdapter.getItem(position);
            mCurPositionInfo.isSelected = true;
            if (lastPosition!=-1){
                mListAdapter.getItem(lastPosition).isSelected = false;
            }
            lastPosition = position;
            // A full refresh is needed because convert reads isSelected to show the action row and
            // the yellow highlight.
            mListAdapter.notifyDataSetChanged();
        }
    };
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_option_open;
    }

    @Override
    protected void initData() {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)){
            // The isRegistered check keeps a second initData from registering twice, which
            // EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }

        mQlApp = QlMobileApp.getInstance();
        //获取持仓列表UI配置数据
        mConfigBean = TradeConfigManager.getInstance(mContext)
                .decodeOptionField("menu_期权下单持仓列表");
        //获取持仓资金数据
        mTradeListBeans = TradeConfigManager.getInstance(mContext)
                .decodeKeyValue("menu_期权持仓资金");
        
        // Every presenter is created before initAdapter and the grid setup, because onResume calls
        // register on four of them.
        mOption1007Presenter = new Option1007Presenter(this);
        mOption1008Presenter = new Option1008Presenter(this);
        mOption1003Presenter = new Option1003Presenter(this);
        mOptionPositonPresenter = new OptionPositonPresenter(this);
        mHq36Presenter = new Hq36Presenter(this);
        //初始化适配器
        initAdapter();
        
        //初始化账户信息表格
        for (TradeListBean bean : mTradeListBeans) {
            // Placeholder cells: only the name and fieldValue come from the config, and tv_value
            // shows the value field. showOption1007Data later replaces the whole set.
            TradeTypeBean.TradeTypeUIFiledBean tradeTypeUIFiledBeen = new TradeTypeBean().new TradeTypeUIFiledBean();
            tradeTypeUIFiledBeen.fieldName = bean.listName;
            tradeTypeUIFiledBeen.fieldValue = bean.listFunc;
            mTradeTypeFiledBeen.add(tradeTypeUIFiledBeen);
        }
        mGridAdapter.replaceAll(mTradeTypeFiledBeen);
        //初始化列表头部表格
        initTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册协议
        mOption1007Presenter.register();
        mOption1003Presenter.register();
        mOption1008Presenter.register();
        mHq36Presenter.register();
        //请求账户信息
        mOption1007Presenter.requestData(mTradeListBeans);
        //请求持仓列表
        mOption1008Presenter.request_1008(mConfigBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        mOption1007Presenter.unregister();
        mOption1003Presenter.unregister();
        mOption1008Presenter.unregister();
        mHq36Presenter.unregister();
    }

    /**
     * 初始化列表头
     */
    private void initTop() {
        // Items at index 1 and 3 get a "/" and stay in the builder, so they merge with the next
        // item. For six items A to F this gives "A", "B/C", "D/E", "F": four titles for the four
        // weights 3,2,2,2.
        StringBuilder str = new StringBuilder();
        int i = 0;
        for (StockItemData stockItemData : mConfigBean.itemDataList) {
            if (i==1||i==3){
                str.append(stockItemData.stockItem).append("/");
            }else {
                str.append(stockItemData.stockItem);
                nameList.add(str.toString());
                str.delete(0,str.length());
            }
            i++;
        }
        mListTopView.initTopViews(nameList,false);
        mListTopView.setWeights(new int[]{3,2,2,2});
    }

    /**
     * 1008 数据
     * @param positionInfos
     * @param mdbf
     */
    @Override
    public void showOption1008Data(List<PositionInfo> positionInfos, MDBFNew mdbf) {
        this.mPositionInfos = positionInfos;
        // The old selected index would point into the new list, so the selection is reset.
        lastPosition = -1;
        //请求行情
        List<StockInfo> list = new ArrayList<>();
        for (PositionInfo positionInfo : positionInfos) {
            StockInfo stockInfo = new StockInfo();
            stockInfo.zqdm = positionInfo.hydm;
            // Quote market code chosen from tradeMarket: 1 gives 18, anything else gives 19. The
            // tv_order click builds the same mapping.
            stockInfo.market = (byte) (positionInfo.tradeMarket==1?18:19);
            list.add(stockInfo);
        }
        // Quote field ids requested from hq 36 for every held contract.
        List<Integer> hqFiled = new ArrayList<>();
        hqFiled.add(19);
        hqFiled.add(5);
        hqFiled.add(72);
        hqFiled.add(73);
        hqFiled.add(163);
        hqFiled.add(189);
        mHq36Presenter.request_hq_36(list,hqFiled);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Each grid cell pairs a field name with its current value.
        mGridAdapter = new Adapter<TradeTypeBean.TradeTypeUIFiledBean>(getContext(),new int[]{R.layout.ql_item_trade_filed}) {
            @Override
            protected void convert(AdapterHelper holder, TradeTypeBean.TradeTypeUIFiledBean item) {
                holder.setText(R.id.tv_filed,item.fieldName);
                holder.setText(R.id.tv_value,item.value);
            }
        };
        mGridView.setAdapter(mGridAdapter);

        mListAdapter = new Adapter<PositionInfo>(mContext,new int[]{R.layout.ql_item_listview_optionsopen}) {
            @Override
            protected void convert(AdapterHelper helper, PositionInfo item) {
                TextView tvType = helper.getView(R.id.tv_ccfx);
                tvType.setVisibility(View.VISIBLE);
                // Label precedence: bdFlag 1 always shows "备兑" in yellow. Otherwise type 0 shows
                // "权利" in the up colour with a red frame, and any other type shows "义务" in the
                // down colour with a green frame.
                tvType.setText(item.bdFlag==1?"备兑":(item.type==0?"权利":"义务"));
                tvType.setTextColor(getResources().getColor(item.bdFlag==1?R.color.qlColorYellow
                        :(item.type==0?R.color.qlColorUp:R.color.qlColorDown)));
                tvType.setBackgroundResource(item.bdFlag==1?R.drawable.bg_rectangle_yellow
                        :(item.type==0?R.drawable.bg_rectangle_red:R.drawable.bg_rectangle_green));
                //显示配置的字段值
                List<TextView> tvList = new ArrayList<>();
                tvList.add(helper.getView(R.id.tv_filed1));
                tvList.add(helper.getView(R.id.tv_filed2));
                tvList.add(helper.getView(R.id.tv_filed3));
                tvList.add(helper.getView(R.id.tv_filed4));
                tvList.add(helper.getView(R.id.tv_filed5));
                tvList.add(helper.getView(R.id.tv_filed6));
                // The i-th text view shows the response value found under the i-th key of
                // mConfigBean.keyList, so keyList needs at least six entries. Empty values show as
                // blank.
                int i = 0;
                for (TextView textView : tvList) {
                    String value = item.reponseValues.get(mConfigBean.keyList.get(i).intValue());
                    textView.setText(TextUtils.isEmpty(value)?"":value);
                    // Only the sixth field is coloured: a value containing "-" gets the down
                    // colour, any other non-empty value the up colour.
                    if (i==5&&!TextUtils.isEmpty(value)){
                        textView.setTextColor(getResources().getColor(value.contains("-")?R.color.qlColorDown:R.color.qlColorUp));
                    }
                    i++;
                }
                helper.setText(R.id.tv_dqDate,TextUtils.isEmpty(item.dqDate)?"":item.dqDate);
                helper.setText(R.id.tv_dqDays,"剩余"+item.dqDays+"天");
                // The action row and highlight follow isSelected, which itemClickListener sets.
                helper.getView(R.id.ll_show).setVisibility(item.isSelected?View.VISIBLE:View.GONE);
                // Each listener keeps this row's adapter position and looks the item up again when
                // clicked.
                helper.getView(R.id.tv_order).setOnClickListener(new ClickListener(helper.getPosition()));
                helper.getView(R.id.tv_hq).setOnClickListener(new ClickListener(helper.getPosition()));
                helper.getView(R.id.tv_detail).setOnClickListener(new ClickListener(helper.getPosition()));
                helper.getView(R.id.tv_qp).setOnClickListener(new ClickListener(helper.getPosition()));
                helper.getView(R.id.ll_group).setBackgroundColor(item.isSelected?getActivity().getResources().getColor(R.color.qlColorYellow):0);
            }
        };
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 行情 数据
     * @param list
     */
    @Override
    public void showHq36Info(List<StockInfo> list) {
       if (mPositionInfos!=null){
           // Quotes are only merged once a position list has arrived; without one they are
           // dropped.
           mOptionPositonPresenter.decodData(mPositionInfos,list);
       }
    }

    /**
     * 持仓列表数据
     * @param positionInfos
     */
    @Override
    public void showListData(List<PositionInfo> positionInfos) {
        // Adapter contents are fully replaced, but lastPosition is not touched here.
        mListAdapter.replaceAll(positionInfos);
    }

    /**
     * 1007 登录账户信息数据
     * @param tradeTypeUIFiledBeens
     * @param mdbf
     */
    @Override
    public void showOption1007Data(List<TradeTypeBean.TradeTypeUIFiledBean> tradeTypeUIFiledBeens, MDBFNew mdbf) {
        // The 1007 reply replaces the placeholder cells added in initData.
        mGridAdapter.replaceAll(tradeTypeUIFiledBeens);
    }

    /**
     * 下单结果
     * @param error_msg
     * @param errorResponse
     */
    @Override
    public void showOption1003Data(String error_msg, MDBFNew errorResponse) {
        // Ends the "委托中" progress dialog shown by sendOrderRequest, then reports the returned
        // message.
        closeProgressDialog();
        showTipDialog(error_msg);
    }

    /**
     * 确认下单记录 二次确认弹框数据
     * @param bundle
     * @param orderBean
     */
    @Override
    public void showSecondConfirmDialog(Bundle bundle, OrderBean orderBean) {
        // Kept so ocListerner can send this order when the user confirms.
        mOrderBean = orderBean;
        OrderConfirmDialog dialog = OrderConfirmDialog.getInstance(bundle);
        dialog.setOrderConfirmListerner(ocListerner);
        dialog.show(getFragmentManager(),"orderConfirmDialog");
    }

    /**
     * 发送交易请求
     * @param orderBean
     */
    @Override
    public void sendOrderRequest(OrderBean orderBean) {
        // The progress dialog stays up until showOption1003Data or an error event for child type 3
        // closes it.
        showProgressDialog(mContext,"委托中，请稍后...");
        mOption1003Presenter.request_1003(orderBean);
    }

    /**
     * 提示弹框
     * @param tip
     */
    @Override
    public void showTipDialog(String tip) {
        DialogShow(mContext,"提示",tip);
    }
    /**
     * 下单确认
     */
    private OrderConfirmDialog.OrderConfirmListerner ocListerner = new OrderConfirmDialog.OrderConfirmListerner() {
        @Override
        public void orderConfirm() {
            // Confirming with no stored order sends nothing.
            if (mOrderBean!=null){
                sendOrderRequest(mOrderBean);
            }
        }
    };
    /**
     * 点击事件
     */
    private class ClickListener implements View.OnClickListener{
        private int position;
        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            // The row item is fetched at click time from the position captured when the row was
            // bound.
            PositionInfo positionInfo = mListAdapter.getItem(position);
            switch (view.getId()){
                case R.id.tv_order:
                    StockInfo stockInfo = new StockInfo();
                    stockInfo.zqdm = positionInfo.hydm;
                    // Passes the contract code and quote market code to the trade screen, so it
                    // opens on this contract.
                    stockInfo.market = (byte) (positionInfo.tradeMarket==1?18:19);
                    intent.putExtra("contract_info",stockInfo);
                    intent.setClass(mContext, OptionTradeActivity.class);
                    startActivity(intent);
                    break;
                // The quote action has no handler, so this click does nothing.
                case R.id.tv_hq:
                    break;
                case R.id.tv_detail:
                    // The detail screen gets the contract code and the raw tradeMarket value, not
                    // the mapped quote market code.
                    intent.putExtra("hydm",positionInfo.hydm);
                    intent.putExtra("market",positionInfo.tradeMarket);
                    intent.setClass(mContext, PostionDetailActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_qp:
                    // The dialog acts on mCurPositionInfo, the row last selected by
                    // itemClickListener, not on this listener's position.
                    showPingCangDialog();
                    break;
            }
        }
    }

    /**
     * 平仓
     */
    private void showPingCangDialog(){
        InputDialog dialog = new InputDialog(mContext);
        dialog.builder();
        dialog.setTitle("请输入平仓数量");
        // The input starts at the available quantity kysl, and the confirm callback checks the
        // entry against it.
        dialog.setDefaultVaule(mCurPositionInfo.kysl, new InputDialog.IOnClickListerner() {
            @Override
            public void OnClickConfirm(String msg) {
                // An empty entry is rejected.
                if (TextUtils.isEmpty(msg)){
                    showTipDialog("输入参数必须大于0");
                }else if (msg.length()>mCurPositionInfo.kysl.length()){
                    showTipDialog("输入数量超过可用数量,重新输入");
                }else {
                    // Same length or shorter is then compared numerically. With kysl "50", "40"
                    // passes and "60" is refused. A passing amount becomes wtNum and goes to the
                    // presenter for confirmation.
                    if (Integer.parseInt(msg)<=Integer.parseInt(mCurPositionInfo.kysl)){
                        mCurPositionInfo.wtNum = Integer.parseInt(msg);
                        mOptionPositonPresenter.showOrderConfirmDialog(mCurPositionInfo);
                    }else {
                        showTipDialog("输入数量超过可用数量,重新输入");
                    }
                }
            }

            @Override
            public void OnClickCancel(String msg) {
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent responseEvent){
        // Option trade events with main type 16: on error, child type 3 (orders) closes the
        // progress dialog, and child types 3 and 7 show a String payload as a tip.
        if (responseEvent.getType()==ResponseEvent.TYPE_OPTION_TRADE&&responseEvent.getMainType()==16){
            if (responseEvent.getResultCode()==HandlerDefine.MSG_RET_ERROR){
                if (responseEvent.getChildType()==3){
                    closeProgressDialog();
                }
                if ((responseEvent.getChildType()==3||responseEvent.getChildType()==7)&&responseEvent.getObject() instanceof String){
                    showTipDialog(((String)responseEvent.getObject()));
                }
            }
        }else if (responseEvent.getType()==ResponseEvent.TYPE_HQ&&responseEvent.getMainType()==145&&responseEvent.getChildType()==36){
            if (responseEvent.getResultCode()==HandlerDefine.MSG_RET_ERROR){
                mListAdapter.replaceAll(mPositionInfos);
            }
        }
    }
}
