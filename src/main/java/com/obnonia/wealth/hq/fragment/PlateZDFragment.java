/*
 * Shows the stocks of one board in a list, sorted up or down according to the isupsort argument,
 * with a hidden footer that opens a fuller list. A sticky StockChangeEvent for market 9 or 21
 * supplies the board id. onEvent stores it in the shared Hq124Bean and asks Hq124Presenter to send
 * the request built by getHq124Bean, and showHq124Result fills the adapter and reveals the footer.
 * The visibility callbacks register EventBus and the presenter, and unregister undoes both on hide
 * or detach.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.activity.QLHKStockListActivity;
import com.obnonia.wealth.hq.bean.Hq124Bean;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq124Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq124View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlateZDFragment extends BaseLazyFragment implements IHq124View {

    @BindView(R.id.lv_plate)
    ListView mListView;

    private static final String TAG = PlateZDFragment.class.getSimpleName();
    private Adapter<StockInfo> mAdapter = null;
    private Hq124Presenter mHq124Presenter = null;
    /**
     * Created by whichever of onEvent or getHq124Bean runs first; only boardId comes from the
     * event, and getHq124Bean overwrites every other request field on each call.
     */
    private Hq124Bean mHq124Bean; //公共请求packet
    /**
     * Footer added under the list; it stays GONE until the first non-empty result, so by the time
     * it can be clicked a board id has been set.
     */
    private View mQuetyMoreView;

    /**
     * 1 when sorting up, 2 otherwise; set in onFirstUserVisible and handed to the fuller list as
     * its sort state.
     */
    private int mSortState;

    /**
     * Gate for onEvent: events that arrive while the page is hidden send no request.
     */
    private boolean isVisible = false;

    private boolean isUpSort = false;

    public static PlateZDFragment newInstance() {
        PlateZDFragment fragment = new PlateZDFragment();
        return fragment;
    }

    /**
     * Stores the direction in the arguments under isupsort so the framework keeps it across
     * re-creation; the no-argument newInstance leaves it absent, which reads as down, so
     * mSortState becomes 2.
     */
    public static PlateZDFragment newInstance(boolean isUp){
        PlateZDFragment fragment = new PlateZDFragment();
        Bundle args = new Bundle();
        args.putBoolean("isupsort",isUp);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_platelist;
    }

    @Override
    public void onFirstUserVisible() {
        // Arguments are read only here, on first visibility; for example newInstance(true) gives
        // isUpSort true and mSortState 1.
        if(getArguments() != null){
            isUpSort = getArguments().getBoolean("isupsort");
        }
        mSortState = isUpSort ? 1 : 2;
        L.i(TAG, "onFirstUserVisible--->isUpSort:" + isUpSort);
        // isVisible and initData must come before register: the subscriber is sticky, so
        // registering delivers the last StockChangeEvent at once, and onEvent then needs isVisible
        // true and a presenter in place to send the request.
        isVisible = true;
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserVisible() {
        L.i(TAG, "onUserVisible--->isUpSort:" + isUpSort);
        // Registering again re-delivers the sticky event, so the board list is requested afresh
        // each time the page is shown.
        isVisible = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(mHq124Presenter != null) {
            mHq124Presenter.register();
        }
    }

    private void initData() {
        mQuetyMoreView  = LayoutInflater.from(mContext).inflate(R.layout.ql_layout_plate_query_more, null);
        mQuetyMoreView.setVisibility(View.GONE);

        mQuetyMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QLHKStockListActivity.class);
                StockCfgInfo stock = new StockCfgInfo();
                stock.label = "板块个股";
                stock.sortState = mSortState;
                // Uses the same field id 23 as getHq124Bean, so the opened list sorts by the same
                // field in the same direction.
                stock.sortFiled = 23;
                // boardId holds the event's code string; parseInt throws NumberFormatException if
                // it is not numeric.
                stock.market = Integer.parseInt(mHq124Bean.boardId);
                intent.putExtra("stockcfginfo", stock);
                startActivity(intent);
            }
        });

        // The footer is added before setAdapter, which is the order older ListView versions
        // require for addFooterView.
        mListView.addFooterView(mQuetyMoreView);
        mAdapter = new Adapter<StockInfo>(mContext, new int[]{R.layout.ql_item_listview_plate_zdf}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                // A null or empty name or code is shown as --.
                helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.zqmc) ? "--" : item.zqmc);
                helper.setText(R.id.tv_zqdm, TextUtils.isEmpty(item.zqdm) ? "--" : item.zqdm);

                TextView tvNow = helper.getView(R.id.tv_now);
                StockProcess.processNow(getContext(), tvNow, item);
                TextView tvZd = helper.getView(R.id.tv_zf);
                StockProcess.processFd(getContext(), tvZd, item);
            }
        };
        mListView.setAdapter(mAdapter);
        mHq124Presenter = new Hq124Presenter(this);
        mHq124Presenter.register();
    }

    /**
     * 接收沪深指数股票修改，从而请求对应的新的板块内个股信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event == null) {
            return;
        }

        //是否显示的时候请求
        if(!isVisible){
            return;
        }
        // Events for any other market leave the current list in place.
        if (event.market == 9
                || event.market == 21) {
            L.i(TAG, "StockChangeEvent--->isUpSort:" + isUpSort);
            if(mHq124Bean == null){
                mHq124Bean = new Hq124Bean();
            }
            // Only the board id is taken from the event; getHq124Bean fills the remaining request
            // fields.
            mHq124Bean.boardId = event.zqdm;
            if (mHq124Presenter != null) {
                mHq124Presenter.request_124(getHq124Bean());
            }
        }
    }

    public Hq124Bean getHq124Bean() {

        if (mHq124Bean == null) {
            mHq124Bean = new Hq124Bean();
        }
        mHq124Bean.mainNo = 6;
        mHq124Bean.secondNo = 1;
        // The direction follows isUpSort, so the up and down instances of this fragment request
        // opposite orders of the same field.
        mHq124Bean.sortType = HqSortUtils.byFiledIdGetSortType(23, isUpSort);
        // Requests at most 30 rows; the footer opens the fuller list.
        mHq124Bean.num = 30;

        // A new eight-byte fix array is built on every call, so the bean keeps no values from an
        // earlier request.
        mHq124Bean.fix = new byte[8];
        mHq124Bean.fix[0] = 5;
        mHq124Bean.fix[1] = 1;
        mHq124Bean.fix[2] = 19;
        mHq124Bean.fix[3] = 30;
        mHq124Bean.fix[4] = 10;
        mHq124Bean.fix[5] = 23;
        mHq124Bean.fix[6] = 9;
        mHq124Bean.fix[7] = 11;

        return mHq124Bean;
    }

    @Override
    public void showHq124Result(StockListData listData) {
        L.i(TAG, "showHq124Info--->isUpSort:" + isUpSort);
        // A null or empty result leaves the previous rows and the footer state unchanged; a
        // non-empty one replaces every row and shows the footer.
        if (listData != null && listData.mStockInfos.size() != 0) {
            mAdapter.replaceAll(listData.mStockInfos);
            mQuetyMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        L.i(TAG, "onUserInvisible--->isUpSort:" + isUpSort);
        isVisible = false;
        unregister();
    }

    @OnItemClick(R.id.lv_plate)
    public void onItemClick(int position) {
        PageSwitchUtils.jumpToStockDetail(mContext, mAdapter.getAll(), position);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        L.i(TAG, "---onDetach---");
        unregister();
    }

    /**
     * Called from both onUserInvisible and onDetach. The isRegistered check makes a second
     * EventBus call harmless, and the presenter is skipped if initData never ran.
     */
    private void unregister(){

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        if (mHq124Presenter != null) {
            mHq124Presenter.unregister();
        }

    }


}
