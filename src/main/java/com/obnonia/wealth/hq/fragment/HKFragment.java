/*
 * Hosts a ranking list whose header views and list content come from the 港股 section of the quote
 * ini file. They are built the first time the tab becomes visible. Later visibility changes
 * refresh or stop each configured view, and tab entry and exit are recorded as named events. The
 * fragment receives UpdateUiEvent from first visibility until detach and refreshes only while
 * visible.
 */
package com.obnonia.wealth.hq.fragment;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.widget.HotPlateView;
import com.obnonia.wealth.hq.widget.IndexHkHeadView;
import com.obnonia.wealth.hq.widget.RankExpangListView;
import com.fendarel.RouterForJiaYin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HKFragment extends BaseLazyFragment {

    private final static String TAG = HKFragment.class.getSimpleName();
    private HotPlateView mHotPlateView;
    private IndexHkHeadView mIndexHkHeadView;
    /**
     * True between a user-visible and a user-invisible callback. It gates the refresh on
     * UpdateUiEvent, which keeps arriving while hidden because unregistering happens only in
     * onDetach.
     */
    private boolean isVisibleUI = false;

    @BindView(R.id.rankExListView)
    RankExpangListView mRankExListView;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_rank;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {//网络重连
        L.i(TAG,"网络重连");
        if(isVisibleUI){
            requestNetData();
        }
    }

    @Override
    public void onFirstUserVisible() {
        L.i(TAG,"onFirstUserVisible");
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_hk");
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        isVisibleUI = true;

        // Headers are built in doInUI from the ini file that doInThread returns. Until then
        // mIndexHkHeadView and mHotPlateView stay null, which is why requestNetData checks them.
        new RxJavaUtils<MIniFile>().handleDataByThread(new RxScheduler<MIniFile>() {
            @Override
            public MIniFile doInThread() {
                MIniFile mHqIniFile = QlMobileApp.getInstance().getHqIniFile();
                return mHqIniFile;
            }

            @Override
            public void doInUI(MIniFile mHqIniFile) {
                final String type = "港股";
                int count = mHqIniFile.ReadInt(type, "num", 0);
                // Keys run from c1 to cN, with N read from num (0 when absent), so parts are set
                // up in ini order. For example, num 2 with a ranking label at c1 and an index-head
                // label at c2 configures the list first and then adds the index header. A label
                // matching none of the three markers is ignored, and the first marker checked
                // wins.
                for (int i = 0; i < count; i++) {
                    String key = "c" + (i + 1);
                    String label = mHqIniFile.ReadString(type, key, "");
                    if (label.contains("港股指数头部")){
                        mIndexHkHeadView = new IndexHkHeadView(mContext);
                        mIndexHkHeadView.setData(label);
                        mIndexHkHeadView.requestData();
                        mRankExListView.addHeaderView(mIndexHkHeadView);
                    }else if (label.contains("港股领涨板块")){
                        mHotPlateView = new HotPlateView(mContext);
                        mHotPlateView.initData(label);
                        mHotPlateView.requestNetData();
                        mRankExListView.addHeaderView(mHotPlateView);
                    }else if (label.contains("港股排行")){
                        mRankExListView.updateData(label);
                        mRankExListView.requestNetData();
                    }
                }
            }
        });
    }



    @Override
    public void onUserVisible() {
        L.i(TAG,"onUserVisible");
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_hk");
        isVisibleUI = true;
        requestNetData();
    }

    private void requestNetData(){
        L.i(TAG,"requestNetData");
        if(mIndexHkHeadView!=null){
            mIndexHkHeadView.requestData();
        }
        if(mHotPlateView!=null){
            mHotPlateView.requestNetData();
        }
        if(mRankExListView!=null){
            mRankExListView.requestNetData();
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        RouterForJiaYin.getInstance().recordEventToNwd("event_exit_tab_hk");
        isVisibleUI = false;
        if(mIndexHkHeadView!=null){
            mIndexHkHeadView.unregister();
        }
        if(mHotPlateView!=null){
            mHotPlateView.unRegister();
        }
        if(mRankExListView!=null){
            mRankExListView.unRegister();
        }
    }
}
