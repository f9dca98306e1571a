/*
 * Shows the balance figures of one currency account as a grid of name and value cells. On first
 * visibility it reads bzType, sets the header text and icon, creates the grid adapter and both
 * presenters, loads the label list from the "menu_资金余额" config and calls request_0502. Each later
 * visibility re-registers the presenter and requests again. showTrade0502Info finds the money
 * record for the account type, and setViewData copies that record's fields into the label items by
 * field number. The Trade0502Presenter is unregistered whenever the page becomes invisible or
 * pauses.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

public class StockPositionBzFragment extends BaseLazyFragment implements IStockKeyValueView, ITrade0502View {
    private static final String TAG = StockPositionBzFragment.class.getSimpleName();
    /**
     * Holds "rmb_account", "hk_account" or "us_account"; it selects both the header and the money
     * record that is shown.
     */
    private String mBzType;
    @BindView(R.id.tv_bz_text)
    TextView mTvBzText;
    @BindView(R.id.gridView)
    ExpandGridView mGridView;
    private StockKeyValuePresenter mKeyValuePresenter;
    private Trade0502Presenter mTrade0502Presenter;
    /**
     * Label items from the config; setViewData writes values into these items and then notifies
     * the adapter.
     */
    private List<TradeListBean> mKeyValueList;
    private Adapter<TradeListBean> adapter;

    public static StockPositionBzFragment newInstance(String bzType) {
        StockPositionBzFragment fragment = new StockPositionBzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bzType", bzType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_position_bz;
    }

    /**
     * initData must run first because it creates the presenters. If the money info arrives before
     * the config, mKeyValueList is still the empty list from initData and setViewData fills
     * nothing.
     */
    @Override
    public void onFirstUserVisible() {
        initData();
        mTrade0502Presenter.register();
        mKeyValuePresenter.decodeConfig("menu_资金余额");
        mTrade0502Presenter.request_0502();
    }

    /**
     * Re-registers the presenter that onUserInvisible or onPause unregistered, then refreshes the
     * balances.
     */
    @Override
    public void onUserVisible() {
        mTrade0502Presenter.register();
        mTrade0502Presenter.request_0502();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mTrade0502Presenter.unregister();
    }

    /**
     * The null check covers a pause that happens before onFirstUserVisible has created the
     * presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTrade0502Presenter != null) {
            mTrade0502Presenter.unregister();
        }
    }
    /**-----------------------------------调用相应的初始化方法start---------------------------------*/
    private void initData() {
        getArgumentsData();
        initView();
        mKeyValueList = new ArrayList<>();
        mTrade0502Presenter = new Trade0502Presenter(this);
        mKeyValuePresenter = new StockKeyValuePresenter(this);
        // Each grid cell shows one TradeListBean, with listName as the label and value as the
        // figure.
        adapter = new Adapter<TradeListBean>(getContext(), new int[]{R.layout.ql_itme_position_bz}) {
            @Override
            protected void convert(AdapterHelper helper, TradeListBean item) {
                helper.setText(R.id.tv_name, item.listName);
                helper.setText(R.id.tv_value, item.value);
            }
        };
        mGridView.setAdapter(adapter);
    }

    /**-----------------------------------调用相应的初始化方法finish--------------------------------*/

    /**-----------------------------------获取数值变量方法start-------------------------------------*/
    private void getArgumentsData() {
        // Requires the arguments that newInstance sets.
        mBzType = getArguments().getString("bzType");
    }
    /**-----------------------------------获取数值变量方法finish------------------------------------*/

    /**-----------------------------------初始化UI方法start-----------------------------------------*/
    private void initView() {
        // Any other bzType leaves the text and icon as the layout defines them.
        switch (mBzType){
            case "rmb_account":
                mTvBzText.setText("人民币账户");
                mTvBzText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.jiaoyi_account_icon_rmb), null, null, null);
                break;
            case "hk_account":
                mTvBzText.setText("港币账户");
                mTvBzText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.jiaoyi_account_icon_hk), null, null, null);
                break;
            case "us_account":
                mTvBzText.setText("美元账户");
                mTvBzText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.jiaoyi_account_icon_usa), null, null, null);
                break;
        }
    }
    /**-----------------------------------初始化UI方法finish----------------------------------------*/

    /**-----------------------------------IStockKeyValueView接口实现方法start------------------------*/
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // Replaces the label list and adds its items to the adapter.
        mKeyValueList = tradeListBean;
        adapter.addAll(mKeyValueList);
    }
    /**-----------------------------------IStockKeyValueView接口实现方法finish-----------------------*/


   /**-----------------------------------ITrade0502View接口实现方法start-----------------------------*/
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        if(mBzType.equals("rmb_account")) {
            for (int i = 0; i < mMoneyInfoList.size(); i++) {
                if (mMoneyInfoList.get(i).moneyType.equals("1")) {
                    setViewData(i, mdbf);
                    return;
                }
            }
        }else if(mBzType.equals("hk_account")){
            for (int i = 0; i < mMoneyInfoList.size(); i++) {
                if (mMoneyInfoList.get(i).moneyType.equals("4")) {
                    setViewData(i, mdbf);
                    return;
                }
            }
        }else if(mBzType.equals("us_account")){
            for (int i = 0; i < mMoneyInfoList.size(); i++) {
                if (mMoneyInfoList.get(i).moneyType.equals("2")) {
                    setViewData(i, mdbf);
                    return;
                }
            }
        }
    }
    /**
     * Does nothing when mdbf has no record at position, for example position 2 when GetRecNum()
     * returns 2. Otherwise it parses each item's listFunc as a field number and stores that field
     * of the current record as the item's value. Items whose listFunc is not a number are logged
     * and keep their old value.
     */
    private void setViewData(int position, MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        if(num > position) {
            mdbf.Goto(position);
            int key;
            for (TradeListBean item : mKeyValueList) {
                try {
                    key = Integer.parseInt(item.listFunc);
                    item.value = mdbf.GetFieldValueString(key);
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException:setViewData:key:" + item.listFunc);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**-----------------------------------ITrade0502View接口实现方法finish----------------------------*/
}
