/*
 * Shows the user's own stock list in a horizontally scrollable table under an index header, with
 * edit and search buttons. Loading is a chain. Showing the fragment registers the presenters and
 * calls request_hq_53. Its result arrives in showHq53Info, which builds mRankBean and asks
 * Hq17Presenter for the rows. showHq17Info keeps page 4 results in mStockList and passes them to
 * GetFiledPresenter, and loadListData puts the table data into the scroll view. Columns come from
 * the config read in initData, and onResume and onHiddenChanged start or stop the chain depending
 * on whether the fragment is hidden.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.HVScrollView;
import com.obnonia.wealth.hq.activity.QLEditSelfActivity;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.RankBean;
import com.obnonia.wealth.hq.bean.Self53Response;
import com.obnonia.wealth.hq.bean.SelfStockBean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.presenter.GetFiledPresenter;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.hq.presenter.Hq53Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.view.IHq17View;
import com.obnonia.wealth.hq.view.IHq53View;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;
import com.obnonia.wealth.hq.widget.IndexHeadView;

import org.greenrobot.eventbus.EventBus;

public class SelfCodeBaseFragment extends BaseFragment implements IHq17View, IHqFiledInfoView, IHq53View {

    private static final String TAG = SelfCodeBaseFragment.class.getSimpleName();

    @BindView(R.id.tv_label)
    TextView mTvLabel;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.hvScrollView)
    HVScrollView mHvScrollView;

    @BindView(R.id.indexHeadView)
    IndexHeadView mIndexHeadView;
    /**
     * 自选栏读取字段
     */
    private GetFiledPresenter mGetFiledPresenter;

    private Hq17Presenter mHq17Presenter;

    /**
     * 自选股
     */
    private Hq53Presenter mHq53Presenter;

    /**
     * Built on the first 53 result and then reused; header clicks change only its sortType and
     * resend it, so no sorting happens before the first load.
     */
    private RankBean mRankBean;

    /**
     * The last list with pageId 4; item clicks index into it, so clicks before the first load do
     * nothing.
     */
    private StockListData mStockList;

    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_selfcode_base;
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvLabel.setVisibility(View.VISIBLE);
        mTvLabel.setText(R.string.edit);
        mTvTitle.setText(R.string.selfcode);
        mIvSearch.setVisibility(View.VISIBLE);

        mIndexHeadView.setData("自选指数头部");

        mGetFiledPresenter = new GetFiledPresenter(getActivity(), this);  //读取自选股字段
        mGetFiledPresenter.getFiledFromCfgFile();
        mHq53Presenter = new Hq53Presenter(this);
        mHq17Presenter = new Hq17Presenter(this);

        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays idle on resume; onHiddenChanged starts the same work when it
        // becomes visible.
        if(!isHidden()){
            mIndexHeadView.requestData();
            mHq17Presenter.register();
            mHq53Presenter.register();
            mHq53Presenter.request_hq_53();
        }
    }

    @Override
    public void showHq17Info(StockListData listData) {
        // Results for any other pageId are ignored, so they cannot replace the list that item
        // clicks rely on.
        if (listData.pageId == 4) {
            mStockList = listData;
            mGetFiledPresenter.processHvStockList(listData);
        }
    }

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo filedInfo) {
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(filedInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
    }

    @Override
    public void loadListData(HvListData list) {
        mHvScrollView.loadListData(list);
    }

    @Override
    public void showHq53Info(Self53Response response) {
        L.i(TAG, "开始请求自选股");
        if (mRankBean == null) {
            mRankBean = new RankBean();
        }
        // Each 53 result resets the whole request, including sortType 0, so a header sort chosen
        // earlier is dropped on the next reload.
        mRankBean.market = 101;
        mRankBean.stockType = 1;
        mRankBean.sortType = 0;
        // The columns to fetch are the ones GetFiledPresenter read from the config file in
        // initData.
        mRankBean.fix = mGetFiledPresenter.getFixFileds();
        mHq17Presenter.request_self_17(mRankBean);
    }

    @Override
    public SelfStockBean getSelfStockBean() {
        SelfStockBean bean = new SelfStockBean();
        // Built fresh on every call from SelfCodeManager, so changes to the self list show up in
        // the next request.
        bean.codeList = SelfCodeManager.getInstance().getSelfCodeList();
        return bean;
    }

    private HVScrollView.OnHeaderClickedListener mHeadClickListener = new HVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int headerID, int sortState, TextView v) {
            L.i(TAG, "onHeaderGroupClick");
            if (mRankBean != null) {
                // The sort type comes from the clicked header id and its new sort state, narrowed
                // to a byte; the rest of the bean is kept, so the same stocks and fields are
                // requested again in the new order.
                mRankBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(headerID, sortState);
                L.i(TAG, "sortType:" + mRankBean.sortType);
                mHq17Presenter.request_self_17(mRankBean);
            }
        }

        @Override
        public void onFixHeaderClick(View v) {
            // Clicking the fixed header only hides that header view.
            v.setVisibility(View.GONE);
        }
    };

    /** * 主ListView的item点击接口 */
    private HVScrollView.OnItemClickListener mItemClickListener = new HVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != mStockList) {
                PageSwitchUtils.jumpToStockDetail(mContext, mStockList.mStockInfos, position);
            }
        }
    };

    @OnClick(R.id.tv_label)
    public void clickEdit() {
        Intent intent = new Intent(getActivity(), QLEditSelfActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    public void searchCode() {
        Intent intent = new Intent(getActivity(), QLSearchCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mIndexHeadView.requestData();
            mHq53Presenter.register();
            mHq53Presenter.request_hq_53();
            mHq17Presenter.register();
        }else {
            mIndexHeadView.unregister();
            mHq53Presenter.unregister();
            mHq17Presenter.unregister();
        }
    }
}
