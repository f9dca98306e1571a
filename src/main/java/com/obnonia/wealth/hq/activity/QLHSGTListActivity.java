/*
 * Shows Shanghai/Shenzhen–Hong Kong connect lists as pager tabs, one HSGTFragment per board, built
 * from the "沪深港通" section of the app's quote ini file. That section gives a count "num", entries
 * "c1".."cN" holding a title, a board id and a url end, and a "field_push" list of field ids.
 * Picking a tab sets the current board and requests its first page. Fragments ask for more rows
 * through mLoadDataListener. Non-empty page-1 responses go out as sticky HSGTEvents tagged with
 * the board id. The presenter is registered on resume and unregistered on pause.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.HSGTEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.fragment.HSGTFragment;
import com.obnonia.wealth.hq.presenter.Hq24Presenter;
import com.obnonia.wealth.hq.view.IHq24View;
import com.obnonia.wealth.hq.widget.StockSubIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 沪深港通
 */

public class QLHSGTListActivity extends BaseActivity implements IHq24View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.indicator_view)
    StockSubIndicator indicatorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private static final String TAG = QLHSGTListActivity.class.getSimpleName();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mBoardList = new ArrayList<>();
    /**
     * Field ids from field_push, attached to every request for every board.
     */
    private byte[] mFix;

    private Hq24Presenter mHq24Presenter;
    private HKRankBean mRankBean;
    /**
     * Board of the selected tab; it is stamped on every request and on every event posted.
     */
    private String mCurBoardId;

    /**
     * Set when a tab is selected so the next posted event tells fragments to start over; cleared
     * once that event is sent.
     */
    private boolean isResetData;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (null != mHq24Presenter) {
            mHq24Presenter.request_24();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Creates the presenter only if initData has not already done so, then registers again
        // after any pause.
        if (null == mHq24Presenter) {
            mHq24Presenter = new Hq24Presenter(this);
        }
        mHq24Presenter.register();
        // The first resume skips the request because selecting tab 0 in initViewPager already sent
        // one.
        if(!isFristResume){
            mHq24Presenter.request_24();
        }
        isFristResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mHq24Presenter) {
            mHq24Presenter.unregister();
        }
    }

    /**
     * Read by onResume; it is true only until the first resume.
     */
    private boolean isFristResume = true;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_hsgt_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("沪深港通");

        mHq24Presenter = new Hq24Presenter(this);
        mHq24Presenter.register();
        // Must run before initViewPager, which reads mFragmentList and mBoardList.
        updateData("沪深港通");

        initViewPager();
    }

    private void updateData(String type) {

        // Cleared first so a repeat call does not stack a second set of tabs.
        mFragmentList.clear();
        mBoardList.clear();
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();

        // A missing num gives 0, so no tabs are built.
        int num = iniFile.ReadInt(type, "num", 0);
        String[] subTitles = new String[num];
        for (int i = 0; i < num; i++) {
            // Entries are numbered from 1. Fields 1, 2 and 3 of each comma-separated entry are the
            // tab title, board id and url end.
            String key = "c" + (i + 1);
            String s = iniFile.ReadString(type, key, "");
            subTitles[i] = STD.GetValue(s, 1, ',');
            String boardid = STD.GetValue(s, 2, ',');
            String urlEnd = STD.GetValue(s, 3, ',');
            mBoardList.add(boardid);
            // Each fragment keeps its own board id and url end, and it shares one listener that
            // fills in the rest of the request.
            HSGTFragment fragment = HSGTFragment.newInstance(boardid, urlEnd);
            fragment.setOnLoadDataListener(mLoadDataListener);
            mFragmentList.add(fragment);
        }
        indicatorView.setTitles(subTitles);

        //指标字段获取
        String pushStr = iniFile.ReadString(type, "field_push", "");
        // Every item must parse as a byte in -128..127. For example, "5,6" gives {5, 6}. An empty
        // value gives no push ids.
        String[] pushIds = pushStr.isEmpty() ? new String[0] : pushStr.split(",");
        int n = 0;
        mFix = new byte[pushIds.length];
        for (String pushId : pushIds) {
            mFix[n] = Byte.parseByte(pushId);
            n++;
        }
    }

    private void initViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // Keeps every page alive; with three boards the limit is 2, so no fragment is destroyed
        // during swipes.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        viewPager.addOnPageChangeListener(mPageChangeListerer);
        // Called by hand because adding the listener does not select the first page, and this
        // selection sends the first request.
        mPageChangeListerer.onPageSelected(0);
        indicatorView.setOnItemClickListener(onIndicatorItemClickListener);
    }

    private ViewPager.OnPageChangeListener mPageChangeListerer = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicatorView.scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            mCurBoardId = mBoardList.get(position);
            L.i(TAG, "onPageSelected--->mCurBoardId:" + mCurBoardId);
            indicatorView.setSelected(position);
            // A new bean drops the paging position of the previous board. getHKRankBean fills in
            // the board, page, fields and row count when the presenter asks.
            mRankBean = new HKRankBean();
            mHq24Presenter.request_24();
            isResetData = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        Intent intent = new Intent(mContext, QLSearchCodeActivity.class);
        startActivity(intent);
    }

    private StockSubIndicator.OnItemClickListener onIndicatorItemClickListener = new StockSubIndicator.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            viewPager.setCurrentItem(pos);
        }
    };

    private HSGTFragment.OnLoadDataListener mLoadDataListener = new HSGTFragment.OnLoadDataListener() {
        @Override
        public void onLoad(HKRankBean bean) {
            // The fragment's bean gets the shared fields and is sent at once. It is kept as
            // mRankBean so reconnect and resume requests reuse its position, although
            // getHKRankBean resets num to 30.
            bean.fix = mFix;
            bean.boardId = mCurBoardId;
            bean.pageId = 1;
            mHq24Presenter.request_24(bean);
            mRankBean = bean;

        }
    };

    @Override
    public HKRankBean getHKRankBean() {
        if (mRankBean == null) {
            mRankBean = new HKRankBean();
        }
        mRankBean.boardId = mCurBoardId;
        mRankBean.pageId = 1;
        mRankBean.fix = mFix;
        // Every request the presenter builds asks for 30 rows.
        mRankBean.num = 30;
        return mRankBean;
    }

    @Override
    public void showHq24Info(StockListData listData) {
        // Empty or non-page-1 responses post nothing and leave isResetData as it was, so the reset
        // flag waits for the first real data.
        if (listData != null && listData.pageId == 1 && listData.mStockInfos.size() != 0) {
            HSGTEvent event = new HSGTEvent();
            event.boardId = mCurBoardId;
            event.listData = listData;
            event.isResetData = isResetData;
            if (isResetData) {
                isResetData = false;
            }
            // Sticky, so a fragment that subscribes after this still gets the latest list;
            // fragments can match it to their own board by boardId.
            EventBus.getDefault().postSticky(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the last list so it is not handed to fragments of a later screen.
        EventBus.getDefault().removeStickyEvent(HSGTEvent.class);
    }
}
