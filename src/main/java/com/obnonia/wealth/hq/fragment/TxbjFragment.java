/*
 * Shows a three-part table: a middle list flanked by left and right lists whose column headers are
 * built from configured fields, with a quote header above and menu and month pickers. Data arrives
 * through view callbacks. initData asks TxbjPresenter for the field config, and showHqFiledData
 * builds headers and adapters from it. Each onResume requests hq26 menus, and showHq26Info picks
 * the first menu and date, then requests the quote (hq10) and the list rows (hq27). List results
 * are handed back to TxbjPresenter for processing. Vertical scrolling is kept in step across the
 * three lists, and horizontal scrolling across the title and body scroll views.
 */
package com.obnonia.wealth.hq.fragment;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.adapter.TLeftAdapter;
import com.obnonia.wealth.hq.adapter.TMindAdapter;
import com.obnonia.wealth.hq.adapter.TRightAdapter;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TxbjBean;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq26Presenter;
import com.obnonia.wealth.hq.presenter.Hq27Presenter;
import com.obnonia.wealth.hq.presenter.TxbjPresenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq26View;
import com.obnonia.wealth.hq.view.IHq27View;
import com.obnonia.wealth.hq.view.ITxbjDataView;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.SynchronizeListView;
import com.obnonia.wealth.hq.widget.TxbjHsclView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TxbjFragment extends BaseFragment implements ITxbjDataView, IHq26View, IHq27View, IHq10View {

    private String TAG = TxbjFragment.class.getSimpleName();
    //头部滚动视图
    @BindView(R.id.hscl_title_left)
    TxbjHsclView hscl_title_left;
    @BindView(R.id.hscl_title_right)
    TxbjHsclView hscl_title_right;
    //列表
    @BindView(R.id.hscl_left)
    TxbjHsclView hscl_left;
    @BindView(R.id.hscl_right)
    TxbjHsclView hscl_right;
    @BindView(R.id.lv_left)
    SynchronizeListView lv_left;
    @BindView(R.id.lv_right)
    SynchronizeListView lv_right;
    @BindView(R.id.lv_mid)
    SynchronizeListView lv_mid;

    @BindView(R.id.ll_title_left)
    LinearLayout ll_title_left;
    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    //详情显示
    @BindView(R.id.tv_nowPrice)
    TextView tv_nowPrice;
    @BindView(R.id.tv_fd)
    TextView tv_fd;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_rgou)
    TextView tv_rgou;
    @BindView(R.id.tv_rgu)
    TextView tv_rgu;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    /**
     * Scroll offset applied to the left scroll views, set in showHqFiledData as (number of fields
     * − 2) × filedWidth.
     */
    private int moveWidth;
    /**
     * The two lists pair views by index, title at 0 and body at 1; the show*Contract loops index
     * both lists with one counter, so they must stay the same size.
     */
    private List<TxbjHsclView> mLeftHScrollViews = new ArrayList<>();
    private List<TxbjHsclView> mRightHScrollViews = new ArrayList<>();
    List<SynchronizeListView> mSynchronizeListViews = new ArrayList<>();

    private TLeftAdapter mTLeftAdapter;
    private TMindAdapter mMindAdapter;
    private TRightAdapter mTRightAdapter;


    /**
     * Field names keyed by field id, plus the ordered ids; mRequestKey stays null until
     * showHqFiledData runs, yet it is passed as is to every hq27 request.
     */
    private SparseArray<String> mFiledArray;
    private List<Integer> mRequestKey;
    /**
     * Width in pixels of one column cell, including its 1px margin.
     */
    private int filedWidth;
    private TxbjPresenter mTxbjPresenter;

    private Hq26Presenter mHq26Presenter;
    private Hq27Presenter mHq27Presenter;
    private Hq10Presenter mHq10Presenter;
    /**
     * Latest list data; item clicks do nothing until it is set.
     */
    private TxbjBean mTxbjBean;

    /**
     * Menu currently selected; its date field is overwritten whenever a menu or month is chosen.
     */
    private TypeTmenu mTypeTmenu;

    private List<TypeTmenu> mTypeTmenus = new ArrayList<>();

    /**
     * Toggle flags for the two filter buttons; each flag is flipped only by its own button.
     */
    private boolean isRgou;
    private boolean isRgu;


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_txbj;
    }

    @Override
    protected void initData() {
        //屏幕宽度减去80dp后四等分
        filedWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 80)) / 4;
        mLeftHScrollViews.add(hscl_title_left);
        mLeftHScrollViews.add(hscl_left);
        mRightHScrollViews.add(hscl_title_right);
        mRightHScrollViews.add(hscl_right);
        mSynchronizeListViews.add(lv_left);
        mSynchronizeListViews.add(lv_right);
        mSynchronizeListViews.add(lv_mid);

        mHq10Presenter = new Hq10Presenter(this);
        mHq26Presenter = new Hq26Presenter(this);
        mHq27Presenter = new Hq27Presenter(this);
        mTxbjPresenter = new TxbjPresenter(mContext, this);
        // Starts the chain: the field config comes back through showHqFiledData, which must run
        // before loadListData because the adapters are created there.
        mTxbjPresenter.getFiledFromCfgFile();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        getActivity().finish();
    }

    /**
     * Opens the menu picker under the iv_title id; only menus with a non-empty name are listed, so
     * dialog positions index this filtered list and not mTypeTmenus.
     */
    @OnClick(2131493275)
    public void switchTitleTMenu() {
        List<SheetItem> sheetItemLists = new ArrayList<>();
        for (TypeTmenu typeTmenu : mTypeTmenus) {
            if (!TextUtils.isEmpty(typeTmenu.name)) {
                SheetItem item = new SheetItem(typeTmenu.name);
                sheetItemLists.add(item);
            }
        }
        showSingleChoiceIosDialog(R.id.iv_title, sheetItemLists);
    }

    @OnClick(R.id.ll_month)
    public void selectMonth() {
        List<SheetItem> sheetItemLists = new ArrayList<>();
        // mTypeTmenu is only set by showHq26Info or a menu pick. Each date yields exactly one
        // item, so the dialog position equals the dateList index.
        for (Integer month : mTypeTmenu.dateList) {
            SheetItem item = new SheetItem(DateUtils.convertorDate("" + month, "yyyyMMdd", "yyyy年MM月"));
            sheetItemLists.add(item);
        }
        showSingleChoiceIosDialog(R.id.ll_month, sheetItemLists);
    }

    @OnClick(R.id.tv_rgou)
    public void clickRgou() {
        // The first tap filters to one side, and the next tap restores both sides.
        if (!isRgou) {
            isRgou = true;
            showSubscribeContract();
        } else {
            isRgou = false;
            showAllContract();
        }
    }

    @OnClick(R.id.tv_rgu)
    public void clickRgu() {
        if (!isRgu) {
            isRgu = true;
            showPutContract();
        } else {
            isRgu = false;
            showAllContract();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mHq10Presenter.register();
        mHq26Presenter.register();
        mHq27Presenter.register();
        // Runs on every resume; each non-empty reply resets the selection to the first menu and
        // its first date.
        mHq26Presenter.request_hq_26(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops the presenters from delivering updates while the fragment is
        // paused.
        mHq10Presenter.unregister();
        mHq26Presenter.unregister();
        mHq27Presenter.unregister();
    }

    @Override
    public void showHqFiledData(SparseArray<String> filedArray, List<Integer> requestKey) {
        mFiledArray = filedArray;
        mRequestKey = requestKey;
        //动态创建头部字段
        for (int i = requestKey.size() - 1; i >= 0; i--) {
            TextView tvItem = new TextView(mContext);
            // A cell of filedWidth − 1 plus a 1px margin takes exactly filedWidth, which keeps
            // headers aligned with the adapters' cells of that width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(filedWidth - 1, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 1, 0);//设置间距
            tvItem.setLayoutParams(params);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setText(filedArray.get(requestKey.get(i)));
            tvItem.setTextColor(getResources().getColor(R.color.qlColorTxbjTextGray));
            ll_title_left.addView(tvItem);
        }
        for (Integer key : requestKey) {
            TextView tvItem = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(filedWidth - 1, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(1, 0, 0, 0);//设置间距
            tvItem.setLayoutParams(params);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setText(filedArray.get(key));
            tvItem.setTextColor(getResources().getColor(R.color.qlColorTxbjTextGray));
            ll_title_right.addView(tvItem);
        }
        // ListView 初始化
        mTLeftAdapter = new TLeftAdapter(mContext, requestKey, filedWidth);
        mTRightAdapter = new TRightAdapter(mContext, requestKey, filedWidth);
        mMindAdapter = new TMindAdapter(mContext);
        lv_left.setAdapter(mTLeftAdapter);
        lv_right.setAdapter(mTRightAdapter);
        lv_mid.setAdapter(mMindAdapter);
        // 滚动同步
        lv_left.setSynchronizationListViews(mSynchronizeListViews);
        lv_mid.setSynchronizationListViews(mSynchronizeListViews);
        lv_right.setSynchronizationListViews(mSynchronizeListViews);
        // hscrollviews同步滚动
        moveWidth = (requestKey.size() - 2) * filedWidth;
        hscl_title_left.setSyncScrollViews(mLeftHScrollViews, mRightHScrollViews, moveWidth, true);
        hscl_left.setSyncScrollViews(mLeftHScrollViews, mRightHScrollViews, moveWidth, true);
        hscl_title_right.setSyncScrollViews(mLeftHScrollViews, mRightHScrollViews, moveWidth, false);
        hscl_right.setSyncScrollViews(mLeftHScrollViews, mRightHScrollViews, moveWidth, false);

        // The middle list gets no click handler; only the side lists open stock details.
        lv_left.setOnItemClickListener(mOnItemClickListener);
        lv_right.setOnItemClickListener(mOnItemClickListener);


    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (mTxbjBean == null) {
                return;
            }
            // The row position is used directly as an index into the stock list of the side whose
            // adapter was clicked. An empty list is skipped.
            if ((adapterView.getAdapter() instanceof TLeftAdapter) && mTxbjBean.mLeftStockList.size() != 0) {
                PageSwitchUtils.jumpToStockDetail(mContext, mTxbjBean.mLeftStockList.get(i));
            } else if (adapterView.getAdapter() instanceof TRightAdapter && mTxbjBean.mRightStockList.size() != 0) {
                PageSwitchUtils.jumpToStockDetail(mContext, mTxbjBean.mRightStockList.get(i));
            }
        }
    };


    @Override
    public void loadListData(TxbjBean txbjBean) {
        mTxbjBean = txbjBean;
        // 处理列表数据
        mTLeftAdapter.setTHighIndex(txbjBean.leftHighIndex);
        mTRightAdapter.setTHighIndex(txbjBean.rightHighIndex);
        mTLeftAdapter.setTData(txbjBean.leftDatas);
        mTRightAdapter.setTData(txbjBean.rightDatas);
        mMindAdapter.setTData(txbjBean.mindDatas);
    }

    @Override
    public void hideLoading() {
        // Returns quietly when either view is null, so a late callback does not touch views that
        // are already gone.
        if (ll_content == null || progressBar == null) return;
        ll_content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void selectMiddle(int highIndex) {
        // Builds and measures the first middle row with an unspecified size spec (0) to learn one
        // row's height.
        View listItem = mMindAdapter.getView(0, null, lv_mid);
        listItem.measure(0, 0);
        // Example: a 1000px list with 90px rows gives ceil(11.1) = 12 visible rows; highIndex 20
        // then selects row 20 − 6 = 14, so row 20 sits near the middle.
        int visibleNum = (int) Math.ceil(lv_mid.getHeight() * 1.0 / listItem.getMeasuredHeight());
        int selectNum = highIndex - visibleNum / 2;
        // When highIndex lies in the first half-screen, the result is zero or negative and all
        // lists are pinned to the top instead.
        if (selectNum <= 0) {
            lv_mid.setSelection(0);
            lv_left.setSelection(0);
            lv_right.setSelection(0);
        } else {
            lv_mid.setSelection(selectNum);
            lv_left.setSelection(selectNum);
            lv_right.setSelection(selectNum);
        }
    }

    @Override
    public void convert() {
        // Jumps both left scroll views to their right end, title first in the pair body then
        // title.
        hscl_left.fullScroll(View.FOCUS_RIGHT);
        hscl_title_left.fullScroll(View.FOCUS_RIGHT);
    }

    private void showSubscribeContract() {
        tv_rgu.setVisibility(View.GONE);
        tv_rgou.setVisibility(View.VISIBLE);
        // Hides the right title and body, and scrolls the left ones to moveWidth so their
        // key-order start sits next to the middle.
        for (int i = 0; i < mRightHScrollViews.size(); i++) {
            mRightHScrollViews.get(i).setVisibility(View.GONE);
            mLeftHScrollViews.get(i).setVisibility(View.VISIBLE);
            mLeftHScrollViews.get(i).smoothScrollTo(moveWidth, 0);
        }
    }

    private void showAllContract() {
        tv_rgou.setVisibility(View.VISIBLE);
        tv_rgu.setVisibility(View.VISIBLE);
        for (int i = 0; i < mRightHScrollViews.size(); i++) {
            final int j = i;
            mRightHScrollViews.get(j).setVisibility(View.VISIBLE);
            mLeftHScrollViews.get(j).setVisibility(View.VISIBLE);
            // Each pair's scroll runs on the main thread 5 ms later, after the visibility change
            // instead of in the same call. j captures the index for the callback.
            Observable.timer(5, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mLeftHScrollViews.get(j).smoothScrollTo(moveWidth, 0);
                    mRightHScrollViews.get(j).smoothScrollTo(0, 0);
                }
            });
        }
    }

    private void showPutContract() {
        tv_rgu.setVisibility(View.VISIBLE);
        tv_rgou.setVisibility(View.GONE);
        for (int i = 0; i < mRightHScrollViews.size(); i++) {
            mRightHScrollViews.get(i).setVisibility(View.VISIBLE);
            mLeftHScrollViews.get(i).setVisibility(View.GONE);
            // Shows only the right side and resets it to offset 0, where its columns start with
            // the first key.
            mRightHScrollViews.get(i).smoothScrollTo(0, 0);
        }
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {

        StockProcess.processNow(mContext, tv_nowPrice, info);
        StockProcess.processFd(mContext, tv_fd, info);
        // The quote header is filled on both pushed and requested updates; isPush is not used
        // here.
        tv_name.setText(info.zqmc);
    }

    @Override
    public void showHq26Info(List<TypeTmenu> typeTmenus) {
        // A null or empty reply is ignored and keeps the previous menus and selection.
        if (typeTmenus != null && typeTmenus.size() > 0) {
            mTypeTmenus.clear();
            mTypeTmenus.addAll(typeTmenus);
            mTypeTmenu = typeTmenus.get(0);
            // Assumes the first menu has at least one date; the first date becomes both the label
            // and the requested date.
            tv_month.setText(DateUtils.convert_month(mTypeTmenu.dateList.get(0)));
            mTypeTmenu.date = mTypeTmenu.dateList.get(0);
            mHq10Presenter.request_hq_10(mTypeTmenu.market, mTypeTmenu.code);
            mHq27Presenter.request_hq_27(mTypeTmenu, mRequestKey);
        }
    }

    @Override
    public void showHq27Info(boolean isPush, StockListData mListData) {
        if (mTxbjPresenter != null) {
            // Row processing is left to TxbjPresenter with the same key order used for the
            // headers.
            mTxbjPresenter.processDatas(isPush, mListData, mRequestKey);
        }
    }

    private TypeTmenu getShownTmenu(int which) {
        for (TypeTmenu typeTmenu : mTypeTmenus) {
            // Counts only named menus, and the short-circuit leaves which unchanged for unnamed
            // ones. For menus [A, unnamed, B], which = 1 skips A (which becomes 0), skips the
            // unnamed one without decrementing, and returns B. It returns null when which is past
            // the last named menu.
            if (!TextUtils.isEmpty(typeTmenu.name) && which-- == 0) {
                return typeTmenu;
            }
        }
        return null;
    }

    private void showSingleChoiceIosDialog(final int viewId, List<SheetItem> sheetItemList) {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(mContext);
        // builder() is called before items and title are set on the dialog.
        dialog.builder();
        dialog.setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                if (viewId == R.id.iv_title) {
                    // Switching menus resets the month to the new menu's first date and refreshes
                    // both the quote and the list.
                    mTypeTmenu = getShownTmenu(which);
                    mHq10Presenter.request_hq_10(mTypeTmenu.market, mTypeTmenu.code);
                    tv_month.setText(DateUtils.convert_month(mTypeTmenu.dateList.get(0)));
                    mTypeTmenu.date = mTypeTmenu.dateList.get(0);
                    mHq27Presenter.request_hq_27(mTypeTmenu, mRequestKey);
                } else if (viewId == R.id.ll_month) {
                    // A month pick keeps the menu, changes only its date, and re-requests the list
                    // without the quote.
                    mTypeTmenu.date = mTypeTmenu.dateList.get(which);
                    tv_month.setText(DateUtils.convert_month(mTypeTmenu.dateList.get(which)));
                    mHq27Presenter.request_hq_27(mTypeTmenu, mRequestKey);
                }
            }
        });
        // The title is chosen by the same id that selects the click branch above.
        if (viewId == R.id.iv_title) {
            dialog.setTitle("标的选择");
        } else if (viewId == R.id.ll_month) {
            dialog.setTitle("月份选择");
        }
        dialog.show();
    }

}
