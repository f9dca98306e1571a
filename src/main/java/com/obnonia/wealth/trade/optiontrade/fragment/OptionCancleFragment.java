/*
 * Queries option orders with the 100B presenter, shows them in a table whose first configured
 * column stays fixed, and cancels them with the 1004 presenter, either the tapped row after a
 * confirmation dialog or every cached row after a prompt. The query results are cached in
 * mQueryResultInfos so that a tapped position maps back to its record. cancleNum counts cancel
 * requests still waiting for a response, and each 1004 response lowers it. When it reaches zero, a
 * success dialog shows and the list is queried again. Error replies arrive separately through
 * EventBus, which is registered in initData and dropped in onDestroy.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1004Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option100BPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1004View;
import com.obnonia.wealth.trade.optiontrade.view.IOption100BView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * dest:期权撤单
 */
public class OptionCancleFragment extends BaseFragment implements IOption100BView ,IOption1004View{

    private final String TAG = OptionCancleFragment.class.getSimpleName();
    private TradeQueryConfigBean mConfigBean;
    private Option100BPresenter mOption100BPresenter;
    private Option1004Presenter mOption1004Presenter;
    private QlMobileApp mQlApp;
    //缓存查询出来的数据
    private List<QueryResultInfo> mQueryResultInfos = new ArrayList<>();
    /**
     * Row chosen by the last tap; it is filled in by the item click listener and sent by
     * ocListerner once the dialog is confirmed.
     */
    private QueryResultInfo mCurInfo;
    /**
     * Number of cancel requests whose response has not yet arrived; showOption1004Data refreshes
     * the list only when this returns to zero.
     */
    private int cancleNum = 0;

    @BindView(R.id.scrollListView)
    SigleLineHVScrollView mScrollListView;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_option_cancle;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mQlApp = QlMobileApp.getInstance();
        // The returned config supplies the column headers in itemDataList and, in keyList, the
        // response keys that fill each column.
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("menu_撤单");
        mOption100BPresenter = new Option100BPresenter(this);
        mOption1004Presenter = new Option1004Presenter(this);
        mOption100BPresenter.register();
        mOption1004Presenter.register();

        // itemDataList must hold at least one entry, because entry 0 becomes the fixed head and
        // the rest become the scrolling headers.
        mScrollListView.setScrollFiledNum(3);
        mScrollListView.setHeadGroupData(mConfigBean.itemDataList.subList(1,mConfigBean.itemDataList.size()));
        mScrollListView.setFixHead(mConfigBean.itemDataList.get(0).stockItem);
        mScrollListView.setIsSupportSort(false);
        mScrollListView.setIsShowFixTextView(true);
        mScrollListView.setHeadGroupBackColor(R.color.qlColorTitleBar);
        // The reply is delivered to showOption100BData, which fills the cache and the table.
        mOption100BPresenter.request_100B(mConfigBean);

        mScrollListView.setOnItemClickedListener(new SigleLineHVScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The table rows are built from the same list in the same order as the cache, so
                // the position indexes the matching record.
                mCurInfo = mQueryResultInfos.get(position);
                // The account and password are copied from the app's option account onto the
                // record, so the later 1004 request carries them.
                mCurInfo.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
                mCurInfo.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
                ArrayList<String> orderContent = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putString("order_name", "撤单");
                orderContent.add("资金账号：" + mCurInfo.zjzh);
                orderContent.add("股东账号：" + mCurInfo.gdzh);
                orderContent.add("委托编号：" + mCurInfo.wtbh);
                orderContent.add("委托状态：" + mCurInfo.wtztname);
                orderContent.add("合约代码：" + mCurInfo.hydm);
                orderContent.add("合约名称：" + mCurInfo.hyName);
                orderContent.add("标的代码：" + mCurInfo.zqdm);
                orderContent.add("委托价格：" + mCurInfo.wtPrice);
                orderContent.add("委托数量：" + mCurInfo.wtNum);
                bundle.putStringArrayList("order_content", orderContent);
                // Confirming the dialog calls ocListerner.orderConfirm, which sends the cancel for
                // mCurInfo.
                OrderConfirmDialog orderConfirmDialog = OrderConfirmDialog.getInstance(bundle);
                orderConfirmDialog.setOrderConfirmListerner(ocListerner);
                orderConfirmDialog.show(getFragmentManager(),"orderConfirmDialog");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData builds new presenters with each new view, so this view's pair leaves here.
        mOption100BPresenter.unregister();
        mOption1004Presenter.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void cancelAllEntrust() {
        // With an empty cache only a notice is shown and no request is made.
        if (mQueryResultInfos.size() == 0) {
            DialogShow(mContext, "提示", "无单可撤!");
        } else {
            DialogShow(mContext, "提示", "您确定撤销所有?", false);
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {
                    // One request is sent per cached record, and the counter rises by one for
                    // each; three records add 3, so the third response brings it back to zero.
                    for (QueryResultInfo info : mQueryResultInfos) {
                        cancleNum++;
                        mOption1004Presenter.request_1004(info);
                    }
                }

                @Override
                public void onClickCancel() {
                    // Cancelling closes the prompt without sending any request.
                    dialogUtils.dismiss();
                }
            });
        }
    }

    @Override
    public void showOption1004Data(String result, MDBFNew mdbf) {
        // Every 1004 response lowers the counter, whatever the result contains.
        cancleNum--;
        if(cancleNum == 0){
            DialogShow(mContext, "提示", "委托成功!");
            // Queries the list again so the table reflects the server state after the cancels.
            mOption100BPresenter.request_100B(mConfigBean);
        }
    }

    @Override
    public void showOption100BData(List<QueryResultInfo> queryResultInfos, MDBFNew mdbf) {
        // A null result leaves the previous cache and display untouched.
        if(queryResultInfos != null){
            // Clearing and then refilling keeps the cache in the same row order as the table
            // loaded below.
            mQueryResultInfos.clear();
            mQueryResultInfos.addAll(queryResultInfos);
            List<List<StockItemData>> dataList = new ArrayList<>();
            for (QueryResultInfo info : queryResultInfos){
                List<StockItemData> list = new ArrayList<>();
                // Each key in keyList yields one cell; for example, a keyList of three keys gives
                // three cells per row, taken from reponseValues.
                for (int itemId : mConfigBean.keyList){
                    StockItemData data = new StockItemData();
                    data.stockItem = info.reponseValues.get(itemId);
                    list.add(data);
                }
                dataList.add(list);
            }
            mScrollListView.loadListData(dataList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        // Only option-trade events with main type 16 are handled; error results of child type 4 or
        // 11 show their message when the payload is a String, and all other events are ignored.
        if (event.getType() == ResponseEvent.TYPE_OPTION_TRADE && event.getMainType() == 16) {
            if (event.getResultCode() == HandlerDefine.MSG_RET_ERROR) {
                switch (event.getChildType()) {
                    case 4:
                    case 11:
                        if (event.getObject() instanceof String) {
                            String msg = (String) event.getObject();
                            DialogShow(mContext, "提示", msg);
                        }
                        break;
                }
            }
        }
    }

    private OrderConfirmDialog.OrderConfirmListerner ocListerner = new OrderConfirmDialog.OrderConfirmListerner() {
        @Override
        public void orderConfirm() {
            if(mCurInfo != null){
                // A single cancel sets the counter to 1 rather than adding to it, so its one
                // response brings it to zero and triggers the refresh.
                cancleNum = 1;
                mOption1004Presenter.request_1004(mCurInfo);
            }
        }
    };
}
