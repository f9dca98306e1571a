/*
 * A lazily loaded fragment that shows a ranking list with an index header. It builds the header
 * the first time it becomes visible, and refreshes both parts whenever it becomes visible again or
 * an UpdateUiEvent arrives while it is visible. The isVisibleUI flag, set by the visibility
 * callbacks, controls event-driven reloads. EventBus registration happens on first visibility and
 * is removed on detach.
 */
package com.obnonia.wealth.hq.fragment;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.widget.IndexHeadView;
import com.obnonia.wealth.hq.widget.RankExpangListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class USFragment extends BaseLazyFragment {

    private static final String TAG = USFragment.class.getSimpleName();

    @BindView(R.id.rankExListView)
    RankExpangListView mRankExListView;

    /**
     * True from a visibility callback until onUserInvisible. onEvent reloads only while this is
     * true.
     */
    private boolean isVisibleUI = false;
    private IndexHeadView mIndexHeadView;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_rank;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view requests run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        if (isVisibleUI) {
            requestNetData();
        }
    }

    @Override
    public void onFirstUserVisible() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        isVisibleUI = true;

        // The header is created here and not in onCreateView, so mIndexHeadView is null until the
        // first visible call. onUserInvisible and requestNetData dereference it and depend on that
        // call having run.
        mIndexHeadView = new IndexHeadView(mContext);
        mIndexHeadView.setData("美股指数头部");
        mRankExListView.addHeaderView(mIndexHeadView);
        mRankExListView.updateData("美股排行");

        requestNetData();
    }

    @Override
    public void onUserVisible() {
        isVisibleUI = true;
        requestNetData();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        isVisibleUI = false;

        // Stops header and list updates while the fragment is hidden. The next onUserVisible calls
        // requestNetData again.
        mIndexHeadView.unregister();
        mRankExListView.unRegister();
    }

    private void requestNetData() {
        mIndexHeadView.requestData();
        mRankExListView.requestNetData();
    }
}
