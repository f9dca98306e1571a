/*
 * Shows a list of exercise orders from the 1031 request in a ListView. On first visibility it
 * creates and registers the presenter, decodes a column configuration once, builds the adapter and
 * sends the request with that configuration. Each later visibility re-registers and sends the
 * request again. Going invisible unregisters, so results arrive only while the page is shown.
 * Every response replaces the whole list, and each row fills four text cells from the item's field
 * map, using the configuration's key list.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1031Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1031View;

import java.util.ArrayList;
import java.util.List;

public class ExerciseEntrustFragment extends BaseLazyFragment implements IOption1031View {
    private final String TAG = ExerciseEntrustFragment.class.getSimpleName() ;
    @BindView(R.id.listView)
    ListView mListView;
    private Option1031Presenter mOption1031Presenter;
    private Adapter<OrderQueryInfo> mAdapter;
    private TradeQueryConfigBean mConfigBean ;
    private List<OrderQueryInfo> mOrderQueryInfos = new ArrayList<>() ;
    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_exercise_position;
    }

    @Override
    public void onFirstUserVisible() {
        // Order matters: the config must be decoded and the adapter attached before the request.
        // The response callback writes into mAdapter, and row binding reads mConfigBean.keyList.
        mOption1031Presenter = new Option1031Presenter(this);
        mOption1031Presenter.register();
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("exercise_行权委托") ;
        initAdapter();
        mOption1031Presenter.request_1031(mConfigBean);
    }

    @Override
    public void onUserVisible() {
        // Reuses the presenter and config created in onFirstUserVisible, so that method must have
        // run first.
        mOption1031Presenter.register();
        mOption1031Presenter.request_1031(mConfigBean);

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption1031Presenter.unregister();
    }

    private void initAdapter() {
        mAdapter = new Adapter<OrderQueryInfo>(mContext, R.layout.ql_item_listview_exercise) {
            @Override
            protected void convert(AdapterHelper helper, OrderQueryInfo item) {
                // The four cells map by position to keyList entries 0 to 3, so keyList needs at
                // least four keys; for example, the third cell shows the FiledList value stored
                // under keyList.get(2).
                List<TextView> tvFiledList = new ArrayList<>() ;
                tvFiledList.add(helper.getView(R.id.tv_item1)) ;
                tvFiledList.add(helper.getView(R.id.tv_item2)) ;
                tvFiledList.add(helper.getView(R.id.tv_item3)) ;
                tvFiledList.add(helper.getView(R.id.tv_item4)) ;
                int curretnIndex = 0 ;
                for (TextView textView  : tvFiledList){
                    String content = item.FiledList.get(mConfigBean.keyList.get(curretnIndex));
                    // A missing key or an empty value gives an empty cell.
                    if (TextUtils.isEmpty(content)) content = "" ;
                    textView.setText(content);
                    // Selected items draw their text in the page background colour and all others
                    // in the main text colour. The colour is set on every bind, so it always
                    // follows the current item's flag.
                    textView.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                    curretnIndex ++ ;
                }

            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showOption1031Data(List<OrderQueryInfo> orderQueryInfos, MDBFNew mdbf) {
        // Replaces rather than appends, so each 1031 response stands for the full current list.
        mAdapter.replaceAll(orderQueryInfos);
    }
}
