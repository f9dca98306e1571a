/*
 * Lists OrderQueryInfo rows from the 1015 request and hands the selected row to the parent
 * AutoExerciseFragment through loadAutoExerciseModfiyContent. onFirstUserVisible creates the
 * presenter and reads the config. Every later visible period registers the presenter and requests
 * again, and hiding the page unregisters it. showOption1015Data replaces the rows, selects the
 * first one and notifies the parent, and taps then move that single selection.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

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
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1015Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1015View;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动行权 查询列表
 */
public class AutoExerciseQueryFragment extends BaseLazyFragment implements IOption1015View {

    private final String TAG = AutoExerciseQueryFragment.class.getSimpleName();

    @BindView(R.id.mListView)
    ListView mListView;
    private Adapter<OrderQueryInfo> mAdapter;
    /**
     * Loaded once in onFirstUserVisible. Its keyList gives the FiledList keys for the four
     * columns, so it needs at least four entries.
     */
    private TradeQueryConfigBean mConfigBean;
    private List<OrderQueryInfo> mOrderQueryInfos = new ArrayList<>();

    private Option1015Presenter mOption1015Presenter;
    /**
     * Index of the one selected row, or -1 when the list is empty.
     */
    private int lastPosition = -1;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_exercise_position;
    }


    @Override
    public void onFirstUserVisible() {
        mOption1015Presenter = new Option1015Presenter(this);
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("AutoExercise_查询");

        initAdapter();
        mOption1015Presenter.register();
        mOption1015Presenter.request_1015(mConfigBean);
    }

    /**
     * Reuses the presenter and config from onFirstUserVisible, so it depends on that method having
     * run first.
     */
    @Override
    public void onUserVisible() {
        mOption1015Presenter.register();
        mOption1015Presenter.request_1015(mConfigBean);
    }

    @Override
    public void onUserInvisible() {
        mOption1015Presenter.unregister();
    }

    private void initAdapter() {
        mAdapter = new Adapter<OrderQueryInfo>(mContext, new int[]{R.layout.ql_item_listview_exercise}) {
            @Override
            protected void convert(AdapterHelper helper, OrderQueryInfo item) {
                List<TextView> tvFiledList = new ArrayList<>();
                tvFiledList.add(helper.getView(R.id.tv_item1));
                tvFiledList.add(helper.getView(R.id.tv_item2));
                tvFiledList.add(helper.getView(R.id.tv_item3));
                tvFiledList.add(helper.getView(R.id.tv_item4));
                int index = 0;
                for (TextView filed : tvFiledList) {
                    String content = item.FiledList.get(mConfigBean.keyList.get(index++));
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    filed.setText(content);
                    filed.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                }

                helper.getView(R.id.ll_group).setBackgroundColor(item.isSelected ?
                        getActivity().getResources().getColor(R.color.qlColorUp) : 0);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Repeat taps on the selected row are ignored. Tapping another row flags it, unflags
            // the previous row if there was one, redraws the list and sends the row to the parent.
            if (lastPosition != position) {
                mAdapter.getItem(position).isSelected = true;
                if (lastPosition != -1) {
                    mAdapter.getItem(lastPosition).isSelected = false;
                }
                lastPosition = position;
                mAdapter.notifyDataSetChanged();

                if (getParentFragment() instanceof AutoExerciseFragment) {
                    AutoExerciseFragment fragment = (AutoExerciseFragment) getParentFragment();
                    // The adapter was filled with the same rows in the same order, so position
                    // selects the matching entry here.
                    fragment.loadAutoExerciseModfiyContent(mOrderQueryInfos.get(position));
                }
            }
        }
    };

    @Override
    public void showOption1015Data(List<OrderQueryInfo> orderQueryInfos, MDBFNew mdbf) {
        // The stored list is refilled before the empty check, so a later tap indexes the current
        // rows.
        mOrderQueryInfos.clear();
        mOrderQueryInfos.addAll(orderQueryInfos);

        // An empty result clears the adapter and selection without notifying the parent.
        if (mOrderQueryInfos.isEmpty()) {
            lastPosition = -1;
            mAdapter.replaceAll(orderQueryInfos);
            return;
        }

        //默认选中第一行
        mOrderQueryInfos.get(0).isSelected = true;
        lastPosition = 0;

        mAdapter.replaceAll(orderQueryInfos);
        if (getParentFragment() instanceof AutoExerciseFragment) {
            AutoExerciseFragment fragment = (AutoExerciseFragment) getParentFragment();
            fragment.loadAutoExerciseModfiyContent(orderQueryInfos.get(0));
        }
    }

}
