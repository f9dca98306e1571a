/*
 * Builds a grid of quote groups from the index section of the quote INI file and keeps them filled
 * with prices through Hq117Presenter. initData registers the presenter and loads the config 500 ms
 * later. updateUI then adds one label row and one three-column grid per group, and it sends the
 * requests. Results come back through showHq117Result, which finds the group by mainNo and
 * secondNo and replaces that grid's items. The presenter is re-registered and requests re-sent
 * whenever the fragment resumes or is shown, and it is unregistered on pause or hide.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.activity.QLStockListActivity;
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.presenter.Hq117Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq117View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexGridFragment extends BaseFragment implements IHq117View {

    private final static String TAG = IndexGridFragment.class.getSimpleName();
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    private Hq117Presenter mHq117Presenter;

    /**
     * Groups read from the config. Position i lines up with the adapter at position i of
     * mAdapterList, because updateUI builds one grid per group in list order.
     */
    private List<Hq117Bean> mHq117BeanList = new ArrayList<>();
    private List<Adapter> mAdapterList = new ArrayList<>();

    @Override
    public void onDetach() {
        super.onDetach();
        // Guarded so detach works whether or not this fragment was ever registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_index_gird;
    }

    @Override
    protected void initData() {
        mHq117Presenter = new Hq117Presenter(this);
        mHq117Presenter.register();

        // The Handler binds to the looper of the thread running initData, and loadCfg runs there
        // after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCfg();
            }
        },500);
    }

    private void initAdapter(ExpandGridView gridview) {
        gridview.setNumColumns(3);
        final List<StockInfo> mStockList = new ArrayList<>();
        // Six empty StockInfo items fill a 3x2 grid with placeholder cells showing "--" names
        // until data arrives. requestIndex asks for the same six stocks per group.
        for (int i = 0; i < 6; i++) {
            mStockList.add(new StockInfo());
        }

        final Adapter<StockInfo> mAdapter = new Adapter<StockInfo>(mContext, R.layout.ql_item_girdview_plate_info) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_name,TextUtils.isEmpty(item.zqmc) ? "--" : item.zqmc);

                TextView tvNow = helper.getView(R.id.tv_now);
                StockProcess.processNow(getContext(),tvNow,item);
                TextView tvZd = helper.getView(R.id.tv_zd);
                StockProcess.processZd(getContext(),tvZd,item);
                TextView tvFd = helper.getView(R.id.tv_fd);
                StockProcess.processFd(getContext(),tvFd,item);
            }
        };

        gridview.setAdapter(mAdapter);
        mAdapter.replaceAll(mStockList);
        mAdapterList.add(mAdapter);

        gridview.setOnItemClickListener(mItemClickListener);
    }

    private AdapterView.OnItemClickListener mItemClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the adapter's whole list together with the tapped position, not just the
            // tapped item.
            if (parent.getAdapter() instanceof Adapter) {
                Adapter<StockInfo> adapter = (Adapter<StockInfo>) parent.getAdapter();
                PageSwitchUtils.jumpToStockDetail(mContext,adapter.getAll(),position);
            }
        }
    };

    @Override
    public void showHq117Result(StockListData result) {
        // 更新表格内容
        try{
            // A null, missing or empty stock list is ignored, which leaves the placeholders or
            // earlier prices in place.
            if (result != null && result.mStockInfos != null && result.mStockInfos.size() != 0) {
                int i = 0;
                for (Hq117Bean bean : mHq117BeanList) {
                    // Every group whose mainNo and secondNo both match gets the result, and i
                    // counts groups so it indexes the matching adapter. Example: a match on the
                    // second group (i = 1) replaces the items of the second grid.
                    if (bean.mainNo == result.mainNo && bean.secondNo == result.secondNo) {
                        mAdapterList.get(i).replaceAll(result.mStockInfos);
                    }
                    i++;
                }
            }
        }catch(Exception e){
            // Any exception raised while updating is logged under TAG, and that result is dropped.
            L.e(TAG,e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumes without registering or requesting. onHiddenChanged covers it
        // once it is shown.
        if (!isHidden()) {
            mHq117Presenter.register();
            requestIndex();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHq117Presenter!=null) {
            mHq117Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // IndexFragment switches tabs with show and hide, so this is where the grid starts and
        // stops receiving data while it stays resumed.
        if (hidden) {
            if (mHq117Presenter!=null) {
                mHq117Presenter.unregister();
            }
        } else {
            mHq117Presenter.register();
            requestIndex();
        }
    }

    /**
     * 加载配置文件
     */
    public void loadCfg() {
        // loadDataFromCfgFile runs in the doInThread callback of handleDataByThread. Its list then
        // goes to updateUI in doInUI, which is the step that touches views.
        new RxJavaUtils<List<Hq117Bean>>().handleDataByThread(new RxScheduler<List<Hq117Bean>>() {
            @Override
            public List<Hq117Bean> doInThread() {
                return loadDataFromCfgFile();
            }

            @Override
            public void doInUI(List<Hq117Bean> indexBeans) {
                updateUI(indexBeans);
            }
        });
    }

    private List<Hq117Bean> loadDataFromCfgFile() {
        // Clearing first makes a repeat load rebuild the group list instead of appending to it.
        mHq117BeanList.clear();

        MIniFile hqIni = QlMobileApp.getInstance().getHqIniFile();

        String plate = "index";
        // The count comes from key num in section index and defaults to 0, which yields an empty
        // list.
        int count = hqIni.ReadInt(plate, "num", 0);
        byte main = (byte) hqIni.ReadInt(plate, "num", 0);

        for (int i = 0; i < count; i++) {
            Hq117Bean bean = new Hq117Bean();
            // Keys run c1..cN. Each value is comma-separated, with field 1 the label, 2 the
            // market, 3 the stock type and 4 the secondNo. Example: num = 2 reads c1 and c2.
            String c = "c" + (i + 1);
            String key = hqIni.ReadString(plate, c, "");
            char split = ',';
            bean.label = STD.GetValue(key, 1, split);
            bean.market = (byte) STD.GetValueInt(key, 2, split);
            bean.stockType = (byte) STD.GetValueInt(key, 3, split);
            bean.mainNo = main;
            bean.secondNo = (byte) STD.GetValueInt(key, 4, split);
            mHq117BeanList.add(bean);
        }

        // 读取推送的字段
        for (Hq117Bean bean : mHq117BeanList) {
            // Every group gets the same push-field bytes. Example: field_push = 1,5,9 gives filed
            // {1, 5, 9}.
            String strPush = hqIni.ReadString(plate, "field_push", "");
            String[] strPushField = strPush.isEmpty() ? new String[0] : strPush.split(",");
            bean.filed = new byte[strPushField.length];

            int index = 0;
            for (String field : strPushField) {
                // Byte.parseByte throws NumberFormatException for a blank or non-numeric entry, or
                // one outside -128..127. A missing field_push gives no entries.
                bean.filed[index] = Byte.parseByte(field);
                index++;
            }
        }
        return mHq117BeanList;
    }

    private void updateUI(List<Hq117Bean> hq117BeanList) {
        // A null or empty list returns before removeAllViews, so any grids already shown stay on
        // screen.
        if (hq117BeanList == null || hq117BeanList.size() == 0) {
            return;
        }

        llGroup.removeAllViews();

        int viewId = 0;
        for (Hq117Bean bean : hq117BeanList) {

            // Inflated with a null parent, so the layout params on the label row's XML root are
            // not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.ql_item_index_grid_label, null);
            TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
            tvLabel.setText(bean.label);
            // The more button captures this group's market, stock type and label for the list
            // page.
            view.findViewById(R.id.tv_more).setOnClickListener(new MoreOnClickListener(bean.market,bean.stockType,bean.label));

            llGroup.addView(view);

            ExpandGridView mExpandGridView = new ExpandGridView(mContext);
            // Grid ids follow group order: 0, 1, 2 and so on.
            mExpandGridView.setId(viewId);
            initAdapter(mExpandGridView);
            llGroup.addView(mExpandGridView);

            viewId++;
        }

        requestIndex();
    }

    private void requestIndex() {
        // Nothing is requested until the config has produced at least one group.
        if (mHq117BeanList == null || mHq117BeanList.size() == 0) {
            return;
        }

        // 获取最新表格数据
        for (Hq117Bean bean : mHq117BeanList) {
            // num = 6 matches the six cells each grid shows.
            bean.num = 6;
            mHq117Presenter.request_117(bean);
        }
    }

    /**
     * Opens QLStockListActivity for one group and passes a StockCfgInfo under the extra key
     * stockcfginfo. Its fields hold the group's values from when the label row was built.
     */
    class MoreOnClickListener implements View.OnClickListener{
        private byte market;
        private byte stockType;
        private String label;

        public MoreOnClickListener(byte market, byte stockType, String label) {
            this.market = market;
            this.stockType = stockType;
            this.label = label;
        }

        @Override
        public void onClick(View view) {
            Intent mIntent =new Intent(mContext,QLStockListActivity.class);

            StockCfgInfo stockCfgInfo =new StockCfgInfo();
            stockCfgInfo.label =label;
            stockCfgInfo.market =market;
            stockCfgInfo.stockType = stockType;

            mIntent.putExtra("stockcfginfo",stockCfgInfo);
            startActivity(mIntent);
        }
    }
}
