/*
 * Shows one group of saved stocks and lets the user reorder them, pin one to the top and mark
 * entries for deletion. The list always holds the server's full count, with "--" placeholder rows,
 * and Hq117Presenter fills in one window of REQUEST_COUNT rows per request starting at
 * mVisiblePos. The scroll listener records the visible range and asks for a new window when the
 * user settles outside the loaded one. Moves and deletions go to SelfCodeManager2, and a
 * ServerUpdateSelfEvent repositions the list and reloads it. onResume registers the presenter and
 * makes the first request, and onPause unregisters it; virtual lists get no dragging or pinning.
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
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.SelfClassifyItem;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.presenter.Hq117Presenter;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;
import com.obnonia.wealth.hq.view.IHq117View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑自选股
 */
public class QLEditSelfActivity2 extends BaseActivity implements IHq117View {
    private static final String TAG = QLEditSelfActivity2.class.getSimpleName();
    /**
     * Bundle key used to save and restore mVisiblePos across recreation.
     */
    private static final String VISIBLEPOS = "visiblepos";
    /**
     * Rows asked for per request; the scroll listener also uses it as the width of the loaded
     * window.
     */
    private static final int REQUEST_COUNT = 30;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.dslv)
    DragSortListView mDslv;
    @BindView(R.id.delSelf)
    ImageView mIvDelSelf;
    @BindView(R.id.textProgress)
    TextView tvProgress;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_drag)
    TextView tvDrag;

    private Adapter<SelfStockInfo> mAdapter;
    private SelfClassifyItem mSelfListItem;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;
    /**
     * Passed to the controller as its drag start mode; sortEnabled is passed the same way in
     * buildController.
     */
    public int dragStartMode = 0;
    private DragSortController mController;
    /**
     * Chooses gray or white row icons and the color of the delete bar after a delete.
     */
    private boolean isDefaultSkin = true;
    /**
     * Sized to the server's total count; rows outside the loaded window are placeholders, and the
     * adapter is refreshed from this list after every change.
     */
    private List<SelfStockInfo> mSelfList = new ArrayList<>();
    /**
     * Entries the user marked, matched to rows by zqdm plus market so the marks survive reloads
     * that create new row objects.
     */
    private List<SelfStockInfo> mDelSelfList = new ArrayList<>(); // 删除列表
    private Hq117Presenter mHq117Presenter;
    private int mTotalNum;  // 自选股个数
    /**
     * Start index of the last loaded window; the scroll listener compares the visible range with
     * mLoadStartPos to mLoadStartPos + REQUEST_COUNT.
     */
    private int mLoadStartPos = 0; // 第一个股票的位置
    private boolean isVirtualList = false; // 是否为虚自选股列表
    /**
     * Needs a network connection; it reorders the local list first, then sends the new position.
     * Example: from 2 to 0 removes the row at 2 and inserts it at 0, shifting the old rows 0 and 1
     * down by one.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                // A drop in place changes nothing locally and sends nothing.
                if (from != to) {
                    SelfStockInfo item = mSelfList.get(from);
                    mSelfList.remove(from);
                    mSelfList.add(to, item);
                    mAdapter.replaceAll(mSelfList);
                    // 将自选股更新到服务器
                    SelfCodeManager2.getInstance().moveSelfToPos(item, to, mSelfListItem.group);
                }
            }
        }
    };

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_edit_self;
    }

    @Override
    protected void initData() {
        // Default item for when the intent lacks the extra, so the label, type and group reads
        // below do not hit null.
        mSelfListItem = new SelfClassifyItem();
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("self_code_group_item");
            if (serializable instanceof SelfClassifyItem) {
                mSelfListItem = (SelfClassifyItem) serializable;
            }
        }
        /**头部标题**/
        mIvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑" + mSelfListItem.label);
        mIvSearch.setVisibility(View.VISIBLE);
        // A virtual list hides the top and drag headers, turns dragging off, and makes the adapter
        // skip the top and drag bindings.
        isVirtualList = SelfCodeUtils.isVirtualSelfList(mSelfListItem.type); // 是否是虚自选股列表
        if (isVirtualList) {
            tvTop.setVisibility(View.INVISIBLE);
            tvDrag.setVisibility(View.INVISIBLE);
        }
        isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        /**自选股列表**/
        mController = buildController(mDslv);
        mController.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorContent));
        mDslv.setFloatViewManager(mController);
        mDslv.setOnTouchListener(mController);
        mDslv.setDragEnabled(!isVirtualList);
        mDslv.setDropListener(onDrop);
        mDslv.setOnScrollListener(mLoadMoreListener);
        mIvDelSelf.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorMainBtnUnAvaiableBg));
        mAdapter = new Adapter<SelfStockInfo>(this, new int[]{R.layout.ql_item_dslistview_editself}) {
            @Override
            protected void convert(AdapterHelper helper, final SelfStockInfo item) {
                // The position is captured at bind time, and the listener toggles the row at that
                // index of mSelfList.
                helper.setOnClickListener(R.id.iv_oper, new OnDelListener(helper.getPosition()));
                // A null or empty name shows as an empty string; other names are shown trimmed.
                helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.name) ? "" : item.name.trim());
                helper.setText(R.id.tv_zqdm, TextUtils.isEmpty(item.zqdm) ? "" : item.zqdm.trim());
                helper.setImageResource(R.id.iv_oper, item.isDel ? R.mipmap.cb_seleted : R.mipmap.cb_gray);
                if (!isVirtualList) { // 如果是虚自选股列表 则不能拖动、置顶
                    helper.setOnClickListener(R.id.iv_top, new Ontop(helper.getPosition()));
                    helper.setImageResource(R.id.iv_top,
                            isDefaultSkin ? R.mipmap.selfcode_dragtop_gray : R.mipmap.selfcode_dragtop_white);
                    helper.setImageResource(R.id.iv_drag,
                            isDefaultSkin ? R.mipmap.selfcode_drag_gray : R.mipmap.selfcode_drag_white);
                }
            }
        };
        mDslv.setAdapter(mAdapter);
    }

    /**
     * Drags start only from the row's iv_drag handle.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.iv_drag);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }

    /**
     * Builds a request for REQUEST_COUNT rows from mVisiblePos, creates the presenter on first
     * use, and registers it before sending; the registration pairs with unregister in onPause.
     */
    private void requestSelfCodeData() {
        L.i(TAG, "开始请求自选股");
        Hq117Bean hq117Bean = new Hq117Bean();
        hq117Bean.market = 101;
        hq117Bean.stockType = (byte) mSelfListItem.type;
        hq117Bean.startPos = (short) mVisiblePos;
        hq117Bean.num = REQUEST_COUNT;
        hq117Bean.filed = new byte[]{9, 10, 32};
        hq117Bean.mainNo = 7;
        hq117Bean.secondNo = 2;
        if (mHq117Presenter == null) {
            mHq117Presenter = new Hq117Presenter(this);
        }
        mHq117Presenter.register();
        mHq117Presenter.request_117(hq117Bean);
    }

    @Override
    public void showHq117Result(StockListData data) {
        // Ignores results whose mainNo and secondNo differ from the 7 and 2 this activity sends.
        if (data == null || data.mainNo != 7 || data.secondNo != 2) {
            return;
        }
        L.i(TAG, "loadListData:" + data.totalNum + "  startPos:" + data.startPos);
        mTotalNum = data.totalNum;

        // Rebuilds the list from scratch. Example: totalNum 100, startPos 30 and 30 stocks fill
        // indices 30 to 59, and the other 70 rows stay "--".
        mSelfList.clear();
        for (int i = 0; i < data.totalNum; i++) {
            SelfStockInfo stockInfo = new SelfStockInfo();
            stockInfo.name = "--";
            stockInfo.zqdm = "--";
            mSelfList.add(stockInfo);
        }
        int curPos = 0;
        for (StockInfo stock : data.mStockInfos) {
            SelfStockInfo selfStockInfo = new SelfStockInfo();
            selfStockInfo.market = stock.market;
            selfStockInfo.zqdm = stock.zqdm;
            selfStockInfo.name = stock.zqmc;
            mSelfList.set(data.startPos + curPos, selfStockInfo);
            curPos++;
        }
        // Re-applies deletion marks to the fresh rows; only the first row matching code and market
        // is marked.
        for (SelfStockInfo delStock : mDelSelfList) {
            for (SelfStockInfo stock : mSelfList) {
                if (TextUtils.equals(delStock.zqdm, stock.zqdm) && delStock.market == stock.market) {
                    stock.isDel = true;
                    break;
                }
            }
        }
        mAdapter.replaceAll(mSelfList);
        // Recorded so the scroll listener knows which window is loaded.
        mLoadStartPos = data.startPos;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the current window, so changes made from the search screen show up.
        requestSelfCodeData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregister();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.no_network_tip));
        } else {
            startActivity(new Intent(this, QLSearchCodeActivity.class));
        }
    }

    @OnClick(R.id.delSelf)
    public void delSelfCode() {
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.txt_no_network));
        } else {
            // The bar takes its post-delete color before the marked list is sent with the group's
            // type and group, and the list is cleared right after the call.
            mIvDelSelf.setBackgroundColor(ContextCompat.getColor(mContext,
                    isDefaultSkin ? R.color.qlColorDivider : R.color.qlDeleteBar));
            SelfCodeManager2.getInstance().delSelfCodeList(mDelSelfList, mSelfListItem.type, mSelfListItem.group);
            mDelSelfList.clear();
        }
    }

    /**
     * 释放注册
     */
    private void unregister() {
        if (mHq117Presenter != null) {
            mHq117Presenter.unregister();
        }
    }

    /**
     * The progress label is shown only while the list is scrolling.
     */
    private void updateTextProgress(int i) {
        tvProgress.setVisibility(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles the mark on one row, adds it to mDelSelfList if no entry with the same code and
     * market is there, or removes the first match when unmarking; the delete bar then shows the
     * available color if any entry is marked.
     */
    private class OnDelListener implements View.OnClickListener {
        private int position;

        public OnDelListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                SelfStockInfo stockInfo = mSelfList.get(position);
                stockInfo.isDel = !stockInfo.isDel;
                mAdapter.replaceAll(mSelfList);
                if (!stockInfo.isDel) {
                    for (SelfStockInfo delStock : mDelSelfList) {
                        if (TextUtils.equals(stockInfo.zqdm, delStock.zqdm) && stockInfo.market == delStock.market) {
                            // The break is needed: after removing inside the for-each, the next
                            // iteration would throw ConcurrentModificationException.
                            mDelSelfList.remove(delStock);
                            break;
                        }
                    }
                } else {
                    boolean isHased = false; // 已经加入删除列表中
                    for (SelfStockInfo delStock : mDelSelfList) {
                        if (TextUtils.equals(stockInfo.zqdm, delStock.zqdm) && stockInfo.market == delStock.market) {
                            isHased = true;
                        }
                    }
                    if (!isHased) {
                        mDelSelfList.add(stockInfo);
                    }
                }
                // The bar color tracks whether anything is still marked.
                boolean isShowDelSelf = mDelSelfList.size() != 0;
                mIvDelSelf.setBackgroundColor(isShowDelSelf ? SkinManager.getInstance().getColor(R.color.qlColorMainBtnAvaiableBg) :
                        SkinManager.getInstance().getColor(R.color.qlColorMainBtnUnAvaiableBg)) ;
            }
        }
    }

    /**
     * Moves the row at the captured position to index 0 and sends the move; position 0 does
     * nothing, and any exception is only logged.
     */
    private class Ontop implements View.OnClickListener {
        private int position;

        public Ontop(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            if (!NetUtils.isNetWorkConnected(mContext)) {
                showShortText(getString(R.string.txt_no_network));
            } else {
                try {
                    if (position != 0) {
                        // The item is read from the adapter, but the move is applied to mSelfList,
                        // which then replaces the adapter's data.
                        SelfStockInfo item = mAdapter.get(position);
                        mSelfList.remove(position);
                        mSelfList.add(0, item);
                        mAdapter.replaceAll(mSelfList);
                        // 将自选股更新到服务器
                        SelfCodeManager2.getInstance().moveSelfToFirst(item, mSelfListItem.group);
                    }
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }

            }
        }
    }

    /**
     * First visible index; it is the startPos of every request, is saved with the instance state,
     * and is adjusted by server update events.
     */
    private int mVisiblePos = 0;
    /**
     * One past the last visible index, also shown as the progress numerator.
     */
    private int mLastVisiblePos = 0;
    private int mTotalItemCount;

    private AbsListView.OnScrollListener mLoadMoreListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When the list is at most one window long it always reloads from 0; otherwise it
            // reloads only when the view leaves the loaded window. Example: with mLoadStartPos 30,
            // a last visible index of 60 or a first visible index of 25 triggers a request from
            // mVisiblePos.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (mTotalItemCount <= REQUEST_COUNT) {
                    mVisiblePos = 0;
                    request117();
                } else if (mLastVisiblePos >= mLoadStartPos + REQUEST_COUNT ||
                        mVisiblePos < mLoadStartPos) {
                    request117();
                }
            }
            updateTextProgress(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastVisiblePos = firstVisibleItem + visibleItemCount;
            mVisiblePos = firstVisibleItem;
            mTotalItemCount = totalItemCount;
            // Example text: "45/120" when the last visible index is 45 of 120 stocks.
            tvProgress.setText(mLastVisiblePos + "/" + mTotalNum);
        }
    };

    /**
     * An explicit start position wins; otherwise the position moves back by the deleted count,
     * floored at 0. At 0 the list is emptied so no stale rows show before the reload; otherwise
     * the list scrolls to the new position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerUpdateSelfEvent event) {
        if (event != null) {
            if (event.getStartPos() != -1) {
                mVisiblePos = event.getStartPos();
            } else {
                mVisiblePos -= event.getDelCount();
                if (mVisiblePos < 0) {
                    mVisiblePos = 0;
                }
            }
           if (mVisiblePos == 0) {
                mSelfList.clear();
               mAdapter.replaceAll(mSelfList);
           } else {
                mDslv.setSelection(mVisiblePos);
            }
            request117();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restoreData reads this back, so the first request after recreation starts at the same
        // window.
        outState.putInt(VISIBLEPOS, mVisiblePos);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        mVisiblePos = savedInstanceState.getInt(VISIBLEPOS);
    }

    /**
     * Same request as requestSelfCodeData, but it neither creates nor registers the presenter, so
     * requestSelfCodeData must have run first.
     */
    public void request117() {
        Hq117Bean hq117Bean = new Hq117Bean();
        hq117Bean.market = 101;
        hq117Bean.stockType = (byte) mSelfListItem.type;
        hq117Bean.startPos = (short) mVisiblePos;
        hq117Bean.num = REQUEST_COUNT;
        hq117Bean.filed = new byte[]{9, 10, 32};
        hq117Bean.mainNo = 7;
        hq117Bean.secondNo = 2;
        mHq117Presenter.request_117(hq117Bean);
    }
}
