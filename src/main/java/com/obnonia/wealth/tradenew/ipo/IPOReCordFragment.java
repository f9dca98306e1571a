/*
 * Shows the IPO subscription records in a table with a sticky header, and lets the user cancel or
 * change an order from a row. The table config is looked up by a resolved file name and given to
 * both the header and IPORecordPresenter. The presenter sends 2527 to load the records and 2306 to
 * cancel an order. A successful cancel shows a centred notice and reloads 2527. Changing an order
 * opens IPOTradeActivity in change mode.
 */
package com.obnonia.wealth.tradenew.ipo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.presenter.IPORecordPresenter;
import com.obnonia.wealth.tradenew.ipo.utils.IPORequestUtils;
import com.obnonia.wealth.tradenew.ipo.view.IIPORecordView;
import com.obnonia.wealth.tradenew.widget.MyHVListView;
import com.obnonia.wealth.tradenew.widget.MySingleLineHVAdapter;
import com.obnonia.wealth.tradenew.widget.MyStickyHeadView;
import com.obnonia.wealth.tradenew.widget.TradeHintDialog;

import java.util.List;

/**
 * 港股:新股申购-申购记录
 */
public class IPOReCordFragment extends BaseFragment implements IIPORecordView {
    @BindView(R.id.StickyHeadView)
    MyStickyHeadView mStickyHeadView; //表头
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyHVListView mHVListView; //表内容
    IPORecordPresenter ipoRecordPresenter;

    @BindView(R.id.query_empty_iv)
    ImageView queryEmptyImageView;
    @BindView(R.id.query_empty_ll)
    View queryEmptyView;
    private TradeHintDialog noTitleDialog;
    TableProtocolConfigBean tableConfigBean; //表格配置信息
    String protocolName;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_ipo_record_frg;
    }

    @Override
    protected void initData() {
        // initView loads tableConfigBean first, so the presenter below receives the loaded config.
        initView();
        ipoRecordPresenter = new IPORecordPresenter(this, tableConfigBean, mContext);
        ipoRecordPresenter.register();//注册事件
        ipoRecordPresenter.request_2527();//发送请求2527协议
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads 2527, so the records refresh when returning from IPOTradeActivity.
        // A presenter is built and registered only if none exists yet, and later 2306 and
        // 2527 requests go through it.
        if (ipoRecordPresenter == null) {
            ipoRecordPresenter = new IPORecordPresenter(this, tableConfigBean, mContext);
            ipoRecordPresenter.register();//注册事件
        }
        ipoRecordPresenter.request_2527();//发送请求2527协议
    }

    /**
     * 初始化表格配置信息
     */
    private void initTableConfig() {
        // The config is keyed by the file name resolved for nt012. Map.get yields null when no
        // entry exists, and that null is then passed to the header and the presenter.
        protocolName = NewTradeGlobalUtil.getInitConfigFileName("nt012");
        tableConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(protocolName);
    }

    private void initView() {
        initTableConfig();
        // Hands the header both the config and the list view, so the table is set up through
        // MyStickyHeadView.
        mStickyHeadView.setListViewAndTitle(tableConfigBean, mHVListView, false, MyStickyHeadView.DEFAULT_TITLE_SIZE, protocolName);
        mStickyHeadView.setOnItemClickedListener(new MyStickyHeadView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TradeListContentModel model = mStickyHeadView.mAdapter.getDatas().get(position);
            }
        });
        mStickyHeadView.setOnItemTrendClickListener(new MySingleLineHVAdapter.OnItemTrendClickListener() {
            @Override
            public void onItemTrendClick(int height) {

            }

            @Override
            public void onItemDisentrustOrderClick(TradeListContentModel model) {
                // Built when the row is tapped and captured as final, so the confirm handler sends
                // the bean for exactly that row.
                final IPOTradeBean ipoOrderBean = IPORequestUtils.requestDisentrustOrder(model);
                new CommonDialog(mContext, getString(R.string.disentrust_order_title),
                        getString(R.string.disentrust_order_msg),
                        getString(R.string.ql_ok),
                        getString(R.string.ql_cancel))
                        .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View customView,
                                                               DialogInterface dialogInterface, int which) {//确定
                                // Only the confirm button sends 2306; the cancel button just
                                // closes the dialog.
                                ipoRecordPresenter.request_2306(ipoOrderBean);//发送请求2306协议
                                dialogInterface.dismiss();
                            }

                            @Override
                            public void dialogNegativeListener(View customView,
                                                               DialogInterface dialogInterface, int which) {//取消
                                dialogInterface.dismiss();
                            }
                        }).showDialog();
            }

            @Override
            public void onItemChangeOrderClick(TradeListContentModel model) { //点击改单
                // First-login accounts go to the password change screen instead.
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                } else {
                    Intent intent = new Intent(mContext, IPOTradeActivity.class);
                    IPOTradeBean ipoTradeBean = IPORequestUtils.requestChangeOrder(model);
                    // 1 opens IPOTradeActivity in change mode, with the bean that
                    // IPORequestUtils.requestChangeOrder builds from the row.
                    intent.putExtra("ischangeorder", 1);
                    intent.putExtra("data", ipoTradeBean);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemBuyClick(TradeListContentModel model) {

            }

            @Override
            public void onItemSaleClick(TradeListContentModel model) {

            }

        });
    }

    @Override
    public void show0X2527Data(List<TradeListContentModel> stockBean) {
        // An empty reply only shows the empty view; loadContentListData is not called.
        if (!stockBean.isEmpty()) {
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, false);
            mStickyHeadView.loadContentListData(stockBean);
        } else {
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, true);
        }
    }

    @Override
    public void show0X2527Error(String msg) {
        // Errors are shown as a non-centred message, while the cancel success notice is centred.
        showNoTitleDialog(msg, false);
    }


    @Override
    public void showDisentrustOrderResultInfo() {
        showNoTitleDialog(getString(R.string.disentrust_success), true);
        // Reloads the records after a successful cancel so the table shows the order's new state.
        ipoRecordPresenter.request_2527();//发送请求2527协议
    }

    private void showNoTitleDialog(String msg, boolean isCenter) {
        // Any exception from closing, building or showing the dialog is caught here and not passed
        // to the caller.
        try {
            // Closes a dialog that is still showing and drops its reference, so only one notice is
            // on screen at a time.
            if (null != noTitleDialog && noTitleDialog.isShowing()) {
                noTitleDialog.cancel();
                noTitleDialog.dismiss();
                noTitleDialog = null;
            }
            noTitleDialog = new TradeHintDialog(mContext, msg, "确定", isCenter, null);
            noTitleDialog.show();
        } catch (Exception e) {
        }
    }


}
