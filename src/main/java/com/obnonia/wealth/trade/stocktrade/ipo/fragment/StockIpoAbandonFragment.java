/*
 * Fragment with five text views bound by annotations and a commit button whose click reaches
 * onClick through the generated binding. newInstance stores a trade type and a list id in the
 * fragment's arguments, and initData reads them back into fields before initFragment runs.
 * resetData blanks every bound text view.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

public class StockIpoAbandonFragment extends BaseFragment {
    @BindView(R.id.tv_entrust_no)
    TextView mTvEntrustNo;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.et_amount)
    TextView mEtAbondonAmount;
    private int tradeType;
    private int listId;

    /**
     * The values go into an arguments Bundle rather than constructor fields so they survive the
     * framework recreating the fragment.
     */
    public static StockIpoAbandonFragment newInstance(int type, int list_id) {
        StockIpoAbandonFragment fragment = new StockIpoAbandonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_ipo_abondon;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void initData() {
        // Arguments have to be read before initFragment so anything it does sees the real type and
        // id.
        getIntentData();
        initFragment();
    }

    private void initFragment() {
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        // With no arguments, tradeType and listId stay 0.
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }


    @OnClick(R.id.btn_commit)
    public void onClick() {
        showOrderCommit();
    }

    private void showOrderCommit() {

    }

    /**
     * Empties all five text views, including the editable amount.
     */
    private void resetData() {
        mTvEntrustNo.setText("");
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAmount.setText("");
        mEtAbondonAmount.setText("");
    }
}
