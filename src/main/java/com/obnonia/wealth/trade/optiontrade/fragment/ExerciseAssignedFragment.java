/*
 * Shows a list of exercise assignments for option positions. The layout comes from the
 * "exercise_被指派" query config, and Option1032Presenter supplies the data. The first time the
 * fragment becomes visible, it creates and registers the presenter, builds the adapter and
 * requests data. Each later visit registers again and re-requests, and hiding the fragment
 * unregisters it. showOption1032Data swaps the whole list.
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
import com.obnonia.wealth.trade.optiontrade.presenter.Option1032Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1032View;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAssignedFragment extends BaseLazyFragment implements IOption1032View {
    private final String TAG = ExerciseAssignedFragment.class.getSimpleName();
    private Option1032Presenter mOption1032Presenter;
    @BindView(R.id.lv_exercise)
    ListView mListView;

    private Adapter<OrderQueryInfo> mAdapter;
    /**
     * Its keyList gives the field keys for the four columns in display order, so it needs at least
     * four keys.
     */
    private TradeQueryConfigBean mConfigBean;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_exercise_position;
    }

    @Override
    public void onFirstUserVisible() {
        mOption1032Presenter = new Option1032Presenter(this);
        mOption1032Presenter.register();
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("exercise_被指派");
        initAdapter();
        mOption1032Presenter.request_1032(mConfigBean);
    }

    @Override
    public void onUserVisible() {
        // Registers before requesting so the response is delivered, and refreshes the data on
        // every later visit.
        mOption1032Presenter.register();
        mOption1032Presenter.request_1032(mConfigBean);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption1032Presenter.unregister();
    }

    private void initAdapter() {
        mAdapter = new Adapter<OrderQueryInfo>(mContext, new int[]{R.layout.ql_item_listview_exercise}) {
            @Override
            protected void convert(AdapterHelper helper, OrderQueryInfo item) {
                List<TextView> mTextViews = new ArrayList<>();
                mTextViews.add((TextView) helper.getView(R.id.tv_item1));
                mTextViews.add((TextView) helper.getView(R.id.tv_item2));
                mTextViews.add((TextView) helper.getView(R.id.tv_item3));
                mTextViews.add((TextView) helper.getView(R.id.tv_item4));

                int index = 0;
                for (TextView textView : mTextViews) {
                    // Column n shows FiledList[keyList[n]]. A null or empty value is shown as an
                    // empty string.
                    String value = item.FiledList.get(mConfigBean.keyList.get(index));
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    textView.setText(value);
                    // Selected rows use the page background color for their text, and other rows
                    // use the main text color.
                    textView.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                    index++;
                }
            }

        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showOption1032Data(List<OrderQueryInfo> orderQueryInfos, MDBFNew mdbf) {
        mAdapter.replaceAll(orderQueryInfos);
    }
}
