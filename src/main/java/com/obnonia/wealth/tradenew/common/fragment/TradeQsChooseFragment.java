/*
 * Shows a selectable list of entries parsed from the bundled trade_server0.json and, when one is
 * tapped, opens NewTradeLoginActivity with that entry's trade and cfg file names. initData wires
 * the RecyclerView and adapter, then getArgData reads the arguments and asks QsListParsePresenter
 * to decode the file. The presenter hands the parsed QsListInfo back through initConfigFinished,
 * which stores it in qsListInfo for the click handler to index. The canback argument decides
 * whether the back icon or back key can leave the page. EventBus events received while the page is
 * open only set a flag, and the pop itself happens in the next onResume.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.tradenew.common.adapter.TradeQsChooseAdapter;
import com.obnonia.wealth.tradenew.common.bean.QsChoosePopBean;
import com.obnonia.wealth.tradenew.common.bean.QsListInfo;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.presenter.QsListParsePresenter;
import com.obnonia.wealth.tradenew.common.view.IQsListParseView;
import com.obnonia.wealth.tradenew.login.activity.NewTradeLoginActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeQsChooseFragment extends BaseFragment implements IQsListParseView {

    private static final String TAG = TradeQsChooseFragment.class.getSimpleName();
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in initData; only initConfigFinished replaces its data.
     */
    TradeQsChooseAdapter mAdapter;
    private boolean canBack;//交易界面传过来，是否显示返回
    private QsListParsePresenter mQsListparsePresenter;
    private String qsFileName;
    /**
     * Last list accepted by initConfigFinished; it stays null until then, so a tap before that
     * launches the login screen with empty file names.
     */
    QsListInfo qsListInfo;
    /**
     * Read from the needsend argument, 0 when absent, and forwarded unchanged to the login
     * activity under the same key.
     */
    private int needSend;
    //收到券商切换或退出登录事件后，在onResume中关闭本页
    private boolean needClose = false;

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration happens in onResume and is only undone on detach, so events can still
        // arrive while the fragment is paused or hidden and set needClose for the next resume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_chooseqs;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.qschoose);
        mIvSearch.setVisibility(View.INVISIBLE);
        // Fixed file name; the presenter decodes it when getArgData runs at the end of initData.
        qsFileName = "trade_server0.json";
        mQsListparsePresenter = new QsListParsePresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TradeQsChooseAdapter(mContext);
        mAdapter.setOnClickTradeQsChooseItemListener(new TradeQsChooseAdapter.OnClickTradeQsChooseItemListener() {
            @Override
            public void onItemClick(int postion) {
                String trdfile = "";
                String cfgfile = "";
                // Null and bounds checks: with a three-item list, position 3 fails the check, so
                // both names stay empty, yet the activity is still started.
                if (qsListInfo != null && qsListInfo.list != null && postion >= 0 && postion < qsListInfo.list.size()) {
                    trdfile = qsListInfo.list.get(postion).tradefilename;
                    cfgfile = qsListInfo.list.get(postion).cfgfilename;
                }
                Intent newIntent = new Intent(getContext(), NewTradeLoginActivity.class);
                newIntent.putExtra("fragment_can_back", canBack);
                newIntent.putExtra("needsend", needSend);
                newIntent.putExtra("qschoose_first_show", true);
                // The extras pass on this page's own arguments plus the chosen files; title_type
                // is always 3 from this screen.
                newIntent.putExtra("title_type", 3);
                newIntent.putExtra("cfgfile", cfgfile);
                newIntent.putExtra("tradefile", trdfile);
                getContext().startActivity(newIntent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Must run after mQsListparsePresenter is created above, since it calls decodeConfig on
        // it.
        getArgData();
    }

    private void getArgData() {
        // getArguments() must be non-null here; a missing canback key reads as false, which hides
        // the back icon and disables back-key handling.
        canBack = getArguments().getBoolean("canback");
        needSend = getArguments().getInt("needsend", 0);
        mIvBack.setVisibility(canBack ? View.VISIBLE : View.INVISIBLE);
        mQsListparsePresenter.decodeConfig(mContext, qsFileName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Redraws from the adapter's current data when the fragment is shown again; the file
            // is not decoded again.
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
        }
    }

    private void popFragment() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, and EventBus throws when the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Acts on a close request that either onEvent handler recorded while the page was not in
        // front.
        if (needClose) {
            popFragment();
        }
        addBackKeyLisenter();
    }
    //重写返回;

    private void addBackKeyLisenter() {
        // Without focus the view's OnKeyListener receives no key events, so focus is requested
        // again on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of back pops, so one press pops once; returning false when
                // canBack is false lets the host activity handle back as usual.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK) && canBack) {
                    popFragment();
                    return true;
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QsChoosePopBean event) {
        // Both events are ignored when the page was opened without canback, so it stays open.
        if (canBack) {
            needClose = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        if (canBack) {
            needClose = true;
        }
    }


    @Override
    public void initConfigFinished(QsListInfo qsListBean) {
        // A null bean or a null list leaves the data already shown and qsListInfo unchanged.
        if (qsListBean != null && qsListBean.list != null) {
            this.qsListInfo = qsListBean;
            // onItemClick indexes qsListInfo.list by adapter position, so the adapter must keep
            // this list's order.
            mAdapter.setData((ArrayList) qsListInfo.list);

            mAdapter.notifyDataSetChanged();
        }
    }
}
