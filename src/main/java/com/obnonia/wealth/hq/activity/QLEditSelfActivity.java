/*
 * Lets the user reorder and mark for deletion the entries of the self-selected stock list, shown
 * in a drag-sort list that is filled one window at a time. After each reply mSelfList holds
 * totalNum rows: placeholders, with the returned REQUEST_COUNT-sized window written over the slots
 * that start at the reply's startPos. mLoadStartPos records where that window starts. When
 * scrolling stops, a window starting at the first visible row is requested unless every visible
 * row is already inside the loaded window. Drag and move-to-top change mSelfList at once and are
 * passed to SelfCodeManager. Deletions collect in mDelSelfList until the delete bar is tapped, and
 * a server update event clamps the window start and requests again.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.widget.dslv.DragSortController;
import com.obnonia.wealth.common.widget.dslv.DragSortListView;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.view.IHq17View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:编辑自选股页面
 */
public class QLEditSelfActivity extends BaseActivity implements IHq17View {
    private static final String TAG = QLEditSelfActivity.class.getSimpleName();
    /**
     * Page size of every request, and so the width of the loaded window.
     */
    private static final int REQUEST_COUNT = 30;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.delSelf)
    ImageView mIvDelSelf;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.dslv)
    DragSortListView mDslv;
    private Adapter<SelfStockInfo> mAdapter;
    private DragSortController mController;
    /**
     * Public flags that buildController and initData read once; later changes have no effect on
     * the built controller.
     */
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;
    public int dragStartMode = 0;
    /**
     * Total count from the server, used for the progress text and for clamping in onEvent.
     */
    private int mTotalNum;
    /**
     * Row count last reported by onScroll; compared with REQUEST_COUNT when scrolling stops.
     */
    private int mTotalItemCount;
    private Hq17Presenter mHq17Presenter;
    private boolean isDefaultSkin = true;//当前是否时默认皮肤
    private List<SelfStockInfo> mSelfList = new ArrayList<>();//自选股数据
    private List<SelfStockInfo> mDelSelfList = new ArrayList<>();//待删除自选股数据
    /**
     * First index of the rows that hold real data from the last reply; rows outside
     * [mLoadStartPos, mLoadStartPos + 30) are placeholders.
     */
    private int mLoadStartPos = 0;//0--REQUEST_COUNT;REQUEST_COUNT--2*REQUEST_COUNT


    /**
     * 对自选股拖动改变位置
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int oldPos, int newPos) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                //当from不等于to的时候，说明item移动到其它位置了
                if (oldPos != newPos) {
                    // Remove then insert, so newPos is taken after the removal: moving index 2 to
                    // 5 in [0..6] gives [0,1,3,4,5,2,6].
                    SelfStockInfo value = mSelfList.get(oldPos);
                    mSelfList.remove(oldPos);
                    mSelfList.add(newPos, value);
                    mAdapter.replaceAll(mSelfList);
                    // The local list and adapter update first, so the screen shows the move before
                    // the manager handles it.
                    SelfCodeManager.getInstance().moveSelfToPos(value, newPos);
                }
            }
        }
    };
    //请求自选股时的起始位置
    private int mVisiblePos = 0;
    /**
     * One past the last visible row (first + visible count); also the numerator of the progress
     * text.
     */
    private int mLastVisiblePos = 0;
    /**
     * Bundle key under which mVisiblePos survives recreation.
     */
    private static final String VISIBLEPOS = "visiblepos";
    /**
     * 加载更多
     */
    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // With 30 rows or fewer, one request from 0 covers everything.
                if (mTotalItemCount <= REQUEST_COUNT) {//个数不超过一页时从头请求
                    mVisiblePos = 0;
                    request17();
                } else if (!(mLastVisiblePos < (mLoadStartPos + REQUEST_COUNT) && mVisiblePos >= mLoadStartPos)) {//当请求的存在有为非加载数据时才发起请求
                    request17();
                }
            }

            // Runs on every state change, hiding the progress text when idle and showing it while
            // scrolling.
            updateTextProgress(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastVisiblePos = firstVisibleItem + visibleItemCount;
            mVisiblePos = firstVisibleItem;
            mTotalItemCount = totalItemCount;
            // Progress reads like "45/120": the end of the visible range over the server total.
            tvProgress.setText(mLastVisiblePos + "/" + mTotalNum);
        }
    };

    /**
     * Drags start only from the row's iv_drag handle; initData uses the returned controller as
     * both float view manager and touch listener.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.iv_drag);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_edit_self;
    }

    @Override
    protected void initData() {
        mIvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑自选");
        mIvSearch.setVisibility(View.VISIBLE);

        // The skin is read once here; row icons and delete-bar colours follow it for the
        // activity's lifetime.
        isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        mController = buildController(mDslv);
        mController.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorContent));
        mDslv.setFloatViewManager(mController);
        mDslv.setOnTouchListener(mController);
        mDslv.setDragEnabled(dragEnabled);
        mDslv.setDropListener(onDrop);
        mDslv.setOnScrollListener(mLoadMoreListener);
        // The delete bar starts in its neutral colour; OnDelListener turns it red while any row is
        // marked.
        mIvDelSelf.setBackgroundColor(ContextCompat.getColor(mContext, isDefaultSkin ? R.color.qlColorDivider : R.color.qlDeleteBar));
        mAdapter = new Adapter<SelfStockInfo>(this, new int[]{R.layout.ql_item_dslistview_editself}) {
            @Override
            protected void convert(AdapterHelper helper, SelfStockInfo item) {
                // Each listener captures the row position at the moment convert runs.
                helper.setOnClickListener(R.id.iv_oper, new OnDelListener(helper.getPosition()));
                helper.setOnClickListener(R.id.iv_top, new Ontop(helper.getPosition()));
                helper.setImageResource(R.id.iv_oper, item.isDel ? R.mipmap.cb_seleted : R.mipmap.cb_gray);
                // Placeholder rows show the "--" that showHq17Info puts in both fields.
                helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.name) ? "" : item.name.trim());
                helper.setText(R.id.tv_zqdm, TextUtils.isEmpty(item.zqdm) ? "" : item.zqdm.trim());
                helper.setImageResource(R.id.iv_top, isDefaultSkin ? R.mipmap.selfcode_dragtop_gray : R.mipmap.selfcode_dragtop_white);
                helper.setImageResource(R.id.iv_drag, isDefaultSkin ? R.mipmap.selfcode_drag_gray : R.mipmap.selfcode_drag_white);
            }
        };
        mDslv.setAdapter(mAdapter);
    }


    /**
     * Builds the same query as request17 and also creates and registers the presenter; called from
     * onResume, it must run before request17 can be used. Market, stock type and field list are
     * fixed values sent as they are.
     */
    private void requestSelfCodeData() {
        L.i(TAG, "开始请求自选股");
        RankBean mRankBean = new RankBean();
        mRankBean.market = (short) 101;
        mRankBean.stockType = 1;
        mRankBean.startPos = (short) mVisiblePos;
        mRankBean.num = REQUEST_COUNT;
        mRankBean.fix = new byte[]{9, 10, 32};

        if (mHq17Presenter == null) {
            mHq17Presenter = new Hq17Presenter(this);
        }
        mHq17Presenter.register();
        mHq17Presenter.request_selfNoPush_17(mRankBean);
    }


    @Override
    public void showHq17Info(StockListData listData) {
        // Replies with any other pageId are ignored.
        if (listData != null && listData.pageId == 17) {
            L.i(TAG, "loadListData:" + listData.totalNum);
            mTotalNum = listData.totalNum;
            mSelfList.clear();
            // The list is rebuilt every time: totalNum placeholder rows, so its size always
            // matches the server total.
            for (int i = 0; i < listData.totalNum; i++) {
                SelfStockInfo info = new SelfStockInfo();
                info.name = "--";
                info.zqdm = "--";
                mSelfList.add(info);
            }

            int n = 0;
            for (StockInfo info : listData.mStockInfos) {

                SelfStockInfo self = new SelfStockInfo();
                self.market = info.market;
                self.zqdm = info.zqdm;
                self.name = info.zqmc;
                // Reply rows land at absolute positions: startPos 30 with 30 rows fills indices
                // 30..59. startPos plus the row count must not exceed totalNum, or set throws.
                mSelfList.set(listData.startPos + n, self);
                n++;
            }

            // The rebuilt rows are new objects without isDel, so pending deletions are marked
            // again by matching code and market.
            for (SelfStockInfo del : mDelSelfList) {
                for (SelfStockInfo self : mSelfList) {
                    if (TextUtils.equals(del.zqdm, self.zqdm) && del.market == self.market) {
                        self.isDel = true;
                        break;
                    }
                }
            }
            mAdapter.replaceAll(mSelfList);
            //标记加载数据对应的逻辑位置
            mLoadStartPos = listData.startPos;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestSelfCodeData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the presenter delivering while paused; onResume registers it again.
        unregister();
    }


    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        // Without a network the search page is not opened and only a short message appears.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.no_network_tip));
        } else {
            startActivity(new Intent(this, QLSearchCodeActivity.class));
        }

    }

    @OnClick(R.id.delSelf)
    public void delSelfCode() {
        // Hands the whole pending list to SelfCodeManager, then clears it and resets the bar
        // colour. Rows keep isDel until the next reply rebuilds them.
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.txt_no_network));
        } else {
            mIvDelSelf.setBackgroundColor(ContextCompat.getColor(mContext, isDefaultSkin ? R.color.qlColorDivider : R.color.qlDeleteBar));
            SelfCodeManager.getInstance().delSelfCodeList(mDelSelfList);
            mDelSelfList.clear();
        }
    }

    /**
     * 注销presenter
     */
    private void unregister() {
        if (mHq17Presenter != null) {
            mHq17Presenter.unregister();
        }
    }

    /**
     * 滚动时显示进度
     *
     * @param scrollState
     */
    private void updateTextProgress(int scrollState) {
        // GONE while idle, VISIBLE during touch scroll or fling.
        tvProgress.setVisibility(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
    }


    /**
     * 服务器自选股信息更新，请求列表显示数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerUpdateSelfEvent event) {
        // Clamps the window start to the new total before requesting: a total of 25 gives 0; a
        // total of 100 with start 110 gives 70; a total of 100 with a window loaded from 80 (only
        // 20 rows left) gives 70.
        L.i(TAG, "ServerUpdateSelfEvent--->num:" + event.mServerSelfNum);
        mTotalNum = event.mServerSelfNum;
        if (mTotalNum <= REQUEST_COUNT) {
            mVisiblePos = 0;
        } else if (mVisiblePos >= mTotalNum) {
            mVisiblePos = mTotalNum - REQUEST_COUNT;
        } else if ((mTotalNum - mLoadStartPos) < REQUEST_COUNT && mTotalNum >= REQUEST_COUNT) {
            mVisiblePos = mTotalNum - REQUEST_COUNT;
        }
        // Uses the presenter that onResume created and registered.
        request17();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the first visible position is saved; restoreData puts it back, so the next request
        // starts at the same window.
        outState.putInt(VISIBLEPOS, mVisiblePos);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        mVisiblePos = savedInstanceState.getInt(VISIBLEPOS);
    }

    /**
     * Uses mHq17Presenter without creating it, so requestSelfCodeData must have run first.
     */
    public void request17() {
        RankBean mRankBean = new RankBean();
        mRankBean.market = (short) 101;
        mRankBean.stockType = 1;
        mRankBean.startPos = (short) mVisiblePos;
        mRankBean.num = REQUEST_COUNT;
        mRankBean.fix = new byte[]{9, 10, 32};

        mHq17Presenter.request_selfNoPush_17(mRankBean);
    }

    /**
     * Moves the row at its bound position to index 0 locally and tells SelfCodeManager by code and
     * market; position 0 does nothing. Exceptions such as an out-of-range position are logged, not
     * thrown.
     */
    private class Ontop implements View.OnClickListener {
        private int position;

        public Ontop(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                try {
                    if (position != 0) {
                        SelfStockInfo value = mAdapter.get(position);
                        mSelfList.remove(position);
                        mSelfList.add(0, value);
                        mAdapter.replaceAll(mSelfList);
                        SelfCodeManager.getInstance().moveSelfToFirst(value.zqdm, value.market);
                    }
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }

            }
        }
    }

    /**
     * Toggles isDel on its row. Marking adds the row to mDelSelfList once, matched by code and
     * market, and unmarking removes the matching entry.
     */
    private class OnDelListener implements View.OnClickListener {
        private int position;

        public OnDelListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                SelfStockInfo info = mSelfList.get(position);
                info.isDel = !info.isDel;
                mAdapter.replaceAll(mSelfList);
                if (!info.isDel) {
                    for (SelfStockInfo del : mDelSelfList) {
                        if (TextUtils.equals(info.zqdm, del.zqdm) && info.market == del.market) {
                            // Removing inside the for-each works only because the loop breaks
                            // right after.
                            mDelSelfList.remove(del);
                            break;
                        }
                    }
                } else {
                    // Prevents a duplicate pending entry when the same code and market were
                    // already queued.
                    boolean isHased = false;
                    for (SelfStockInfo del : mDelSelfList) {
                        if (TextUtils.equals(info.zqdm, del.zqdm) && info.market == del.market) {
                            isHased = true;
                        }
                    }
                    if (!isHased) {
                        mDelSelfList.add(info);
                    }
                }
                // The bar is red while anything is pending, otherwise the skin's neutral colour.
                boolean isShowDelSelf = false;
                if (mDelSelfList.size() != 0) {
                    isShowDelSelf = true;
                }
                int color1 = ContextCompat.getColor(mContext, isDefaultSkin ? R.color.qlColorDivider : R.color.qlDeleteBar);
                mIvDelSelf.setBackgroundColor(isShowDelSelf ? ContextCompat.getColor(mContext, R.color.qlColorRedBG) : color1);
            }
        }
    }
}
