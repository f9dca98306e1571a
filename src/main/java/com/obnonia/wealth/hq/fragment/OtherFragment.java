/*
 * Shows the classification tab: a list of groups, each with a grid of entries, built from a
 * two-level section layout in the quote ini file. The file is read on a worker thread and handed
 * to the outer adapter on the UI thread. Each group row builds its own grid adapter and a click
 * handler that sends the tapped entry, by its stockType, market and label, to a stock-list or
 * comparison screen, after a permission check where one applies. Entry and exit of the tab are
 * recorded as events, and each return to the tab reapplies the current skin flag to all loaded
 * items.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.activity.QLAHListActivity;
import com.obnonia.wealth.hq.activity.QLHKStockListActivity;
import com.obnonia.wealth.hq.activity.QLHSGTListActivity;
import com.obnonia.wealth.hq.activity.QLHybjActivity;
import com.obnonia.wealth.hq.activity.QLStockListActivity;
import com.obnonia.wealth.hq.activity.QLTxbjActivity;
import com.obnonia.wealth.hq.bean.OtherInfo;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends BaseLazyFragment {

    private static final String TAG = OtherFragment.class.getSimpleName();
    @BindView(R.id.listview)
    ListView mListView;
    private Adapter<OtherInfo> mAdapter;
    /**
     * The same list is filled by loadDataFromCfgFile on the worker thread, passed to the adapter,
     * and later updated in place by initSkin.
     */
    private List<OtherInfo> mOtherInfos = new ArrayList<>();

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_other;
    }

    @Override
    public void onFirstUserVisible() {
        // The first visit records the entry event and builds the list; later visits record it
        // again and only reapply the skin.
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_classify");// 记录nwd
        initData();
    }

    @Override
    public void onUserVisible() {
        RouterForJiaYin.getInstance().recordEventToNwd("event_entry_tab_classify");// 记录nwd
        initSkin();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        RouterForJiaYin.getInstance().recordEventToNwd("event_exit_tab_classify");// 记录nwd
    }

    private void initSkin() {
        // Skipped until initData has created the adapter.
        if (mAdapter == null)
            return;
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        L.i(TAG, "isDefaultSkin:" + isDefaultSkin);
        // The flag is written to each group and to every entry inside it, because rows and grid
        // cells each choose their background from their own copy.
        for (OtherInfo otherInfo :
                mOtherInfos) {
            otherInfo.isDefaultSkin = isDefaultSkin;
            for (StockCfgInfo stockCfgInfo :
                    otherInfo.mStockCfgInfos) {
                stockCfgInfo.isDefaultSkin = isDefaultSkin;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mAdapter = new Adapter<OtherInfo>(getContext(), new int[]{R.layout.ql_item_other}) {
            @Override
            protected void convert(AdapterHelper helper, OtherInfo item) {
                helper.setText(R.id.tv_label, item.label);

                ExpandGridView gridView = helper.getView(R.id.gridView);
                // A new inner adapter is built each time a row is bound, over that group's
                // mStockCfgInfos list.
                gridView.setAdapter(new Adapter<StockCfgInfo>(getContext(), item.mStockCfgInfos, new int[]{R.layout.ql_item_gridview_textview}) {
                    @Override
                    protected void convert(AdapterHelper helper, StockCfgInfo item) {
                        TextView textView = helper.getView(R.id.tv_label);
                        // Entries labelled "无" are made INVISIBLE rather than GONE, so they still
                        // take up their grid cell and the other cells keep their positions.
                        textView.setVisibility(TextUtils.equals(item.label, "无") ? View.INVISIBLE : View.VISIBLE);
                        textView.setText(item.label);
                        textView.setBackgroundResource(item.isDefaultSkin ? R.drawable.btn_other_white_selector : R.drawable.btn_other_black_selector);
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same list the inner adapter shows, so it
                        // matches the tapped cell.
                        StockCfgInfo stockCfgInfo = item.mStockCfgInfos.get(position);
                        // stockType picks the target: zero or more opens the stock list, -24 the
                        // HK stock list, -1 a page chosen by market or label; any other negative
                        // value does nothing.
                        if (stockCfgInfo.stockType >= 0) {

                            // 按香港权证/牛熊、港股、美股依次检查行情权限
                            boolean intercept;
                            // The first matching test decides which check applies, so a label from
                            // this pair uses the real-time check even when its market is 3; only
                            // market 16 gets the third check, and every other entry passes.
                            if (TextUtils.equals(stockCfgInfo.label,"香港权证") || TextUtils.equals(stockCfgInfo.label,"香港牛熊"))
                                intercept = PermissionsUtils.isInterceptEnterRealTimeHK(mContext);
                            else if (stockCfgInfo.market == 3 || stockCfgInfo.label.contains("香港") || stockCfgInfo.label.contains("港股") || item.label.contains("港股市场"))
                                intercept = PermissionsUtils.isInterceptEnterHK(mContext);
                            else
                                intercept = stockCfgInfo.market == 16 && PermissionsUtils.isInterceptEnterUS(mContext);
                            if (intercept)
                                return;

                            Intent intent = new Intent(getActivity(), QLStockListActivity.class);
                            intent.putExtra("stockcfginfo", stockCfgInfo);
                            startActivity(intent);
                        } else if (stockCfgInfo.stockType == -24) {
                            // Only markets 512 and 513 are checked. State 0 opens the login page,
                            // state 1 stops, and any other state continues to the list.
                            if (stockCfgInfo.market == 512 || stockCfgInfo.market == 513) {
                                int state = PermissionsUtils.handle_ushq_permission(mContext);
                                if (state == 0) {
                                    // 未登录
                                    PageUtils.enterHqLoginPage(mContext);
                                    return;
                                } else if (state == 1) {
                                    // 已登录 没有权限
                                    return;
                                }
                            }
                            Intent intent = new Intent(getActivity(), QLHKStockListActivity.class);
                            intent.putExtra("stockcfginfo", stockCfgInfo);
                            startActivity(intent);
                        } else if (stockCfgInfo.stockType == -1) {
                            // Market 26 is tested before any label, so it wins even over a
                            // matching label; anything unmatched falls through to the last page.
                            if (stockCfgInfo.market == 26) {
                                Intent intent = new Intent(getActivity(), QLTxbjActivity.class);
                                startActivity(intent);
                            } else if (TextUtils.equals(stockCfgInfo.label, "AH联动")) {
                                Intent intent = new Intent(getActivity(), QLAHListActivity.class);
                                startActivity(intent);
                            } else if (TextUtils.equals(stockCfgInfo.label, "沪深港通")) {
                                Intent intent = new Intent(getActivity(), QLHSGTListActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), QLHybjActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        loadCfg();
    }

    /**
     * 加载配置信息
     */
    public void loadCfg() {
        // The file is read in doInThread and the result is applied to the adapter in doInUI.
        new RxJavaUtils<List<OtherInfo>>().handleDataByThread(new RxScheduler<List<OtherInfo>>() {
            @Override
            public List<OtherInfo> doInThread() {
                return loadDataFromCfgFile();
            }

            @Override
            public void doInUI(List<OtherInfo> otherInfos) {
                mAdapter.replaceAll(otherInfos);
            }
        });
    }

    /**
     * Reads section "other" for num group entries c1..cN; field 1 of each entry is the group label
     * and also the name of the section holding its items. Example: other.c1 gives label X, so
     * section X's c1..cN entries are split into label, market and stockType from fields 1, 2 and
     * 3.
     */
    private List<OtherInfo> loadDataFromCfgFile() {
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        MIniFile mIniFile = QlMobileApp.getInstance().getHqIniFile();
        // The shared list is emptied and refilled, so a second load replaces groups rather than
        // adding to them.
        mOtherInfos.clear();
        int num = mIniFile.ReadInt("other", "num", 0);
        for (int i = 0; i < num; i++) {
            OtherInfo otherInfo = new OtherInfo();
            String key = "c" + (i + 1);
            String value = mIniFile.ReadString("other", key, "");
            String MsgContent = STD.GetValue(value, 1, ',');
            otherInfo.label = MsgContent;
            // The skin flag is taken once at load time; initSkin updates it later when the tab
            // reappears.
            otherInfo.isDefaultSkin = isDefaultSkin;
            String section = otherInfo.label;
            int num1 = mIniFile.ReadInt(section, "num", 0);
            for (int j = 0; j < num1; j++) {
                StockCfgInfo stockCfgInfo = new StockCfgInfo();
                String key1 = "c" + (j + 1);
                String value1 = mIniFile.ReadString(section, key1, "");
                String MsgContent1 = STD.GetValue(value1, 1, ',');
                int market2 = STD.GetValueInt(value1, 2, ',');
                int stockType = STD.GetValueInt(value1, 3, ',');
                stockCfgInfo.label = MsgContent1;
                stockCfgInfo.market = market2;
                stockCfgInfo.stockType = stockType;
                stockCfgInfo.isDefaultSkin = isDefaultSkin;
                otherInfo.mStockCfgInfos.add(stockCfgInfo);
            }
            mOtherInfos.add(otherInfo);
        }
        return mOtherInfos;
    }
}
