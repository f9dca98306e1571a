/*
 * Shows one option position as a list of label and value rows. initData sets the header, loads the
 * detail field config and, when the starting intent carries a contract code, sends a 1008 request
 * through Option1008Presenter with the option account's number and password. The answer arrives in
 * showOption1008Data, which turns the response values into DetailInfo rows using the same config
 * bean for keys and labels, then hands them to the adapter. onDestroy unregisters the presenter
 * created here.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.bean.DetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.bean.TradePosition;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1008Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1008View;

import java.util.ArrayList;
import java.util.List;

public class PostionDetailActivity extends BaseActivity implements IOption1008View{
    private final String TAG = PostionDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.top)
    LinearLayout mTop;

    /**
     * Decoded once in initData; it is passed with the request and later maps response keys to row
     * labels.
     */
    private TradeQueryConfigBean mConfigBean;
    private List<DetailInfo> mDetailInfos = new ArrayList<>();
    private Adapter<DetailInfo> mAdapter;
    private Option1008Presenter mOption1008Presenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_moneydetail;
    }

    @Override
    protected void initData() {
        tv_title.setText("详情");
        iv_back.setVisibility(View.VISIBLE);
        mTop.setVisibility(View.GONE);

        mConfigBean = TradeConfigManager.getInstance(mContext).
                      decodeOptionField("menu_期权详情");

        Intent intent = getIntent();
        if (intent != null) {
            String hydm = intent.getStringExtra("hydm");
            // Market falls back to 0 when the extra is missing; without a contract code nothing is
            // requested and the list stays empty.
            int mark = intent.getIntExtra("market",0);
            if (!TextUtils.isEmpty(hydm)) {
                TradePosition bean = new TradePosition();
                bean.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
                bean.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
                // Flag 0 selects normal positions, per TradePosition's field comment.
                bean.flag = 0;
                bean.market = mark;
                bean.hydm = hydm;
                mOption1008Presenter = new Option1008Presenter(this);
                mOption1008Presenter.register();
                mOption1008Presenter.request_1008(bean, mConfigBean);
            }
        }

        mAdapter = new Adapter<DetailInfo>(this, new int[] {R.layout.ql_item_moneydetail}) {
            @Override
            protected void convert(AdapterHelper helper, DetailInfo item) {
                helper.setText(R.id.tv_lable, item.lable);
                helper.setText(R.id.tv_value, item.value);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only when a request was sent, hence the null check.
        if (mOption1008Presenter != null) {
            mOption1008Presenter.unregister();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showOption1008Data(List<PositionInfo> mPositionInfos, MDBFNew mdbf) {
        // Clearing first keeps a repeated callback from stacking duplicate rows.
        mDetailInfos.clear();
        for (PositionInfo info : mPositionInfos) {
            // Rows follow config order, not response order: index i picks the response key from
            // keyList and the label from itemDataList, so both lists need at least as many entries
            // as the response holds. For example, three response values give rows for keyList[0],
            // keyList[1] and keyList[2]; a key absent from the SparseArray yields a null value.
            for (int i = 0 ; i < info.reponseValues.size(); i ++) {
                DetailInfo detailInfo = new DetailInfo();
                detailInfo.value = info.reponseValues.get(mConfigBean.keyList.get(i));
                detailInfo.lable = mConfigBean.itemDataList.get(i).stockItem;
                mDetailInfos.add(detailInfo);
            }
        }
        mAdapter.replaceAll(mDetailInfos);
    }
}
