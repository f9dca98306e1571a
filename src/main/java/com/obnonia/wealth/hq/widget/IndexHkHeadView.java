/*
 * Shows a header of two stock quote items beside a column of group labels, all built from a
 * section of the market config file. setData must run first: it parses the section's entries,
 * fills the quote items' labels and the request list, and creates a clickable label for each group
 * entry. requestData then sends that list through Hq12Presenter. Replies come back through
 * showHq12Info, which finds each quote's slot by code and market. Tapping a quote item opens the
 * stock detail page, and tapping a group label opens one of two list pages.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.activity.QLAHListActivity;
import com.obnonia.wealth.hq.activity.QLHSGTListActivity;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.presenter.Hq12Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq12View;

import java.util.ArrayList;
import java.util.List;

public class IndexHkHeadView extends LinearLayout implements IHq12View{

    private static final String TAG = IndexHkHeadView.class.getSimpleName();

    private Context mContext;

    @BindView(R.id.stockItemView)
    StockItemView stockItemView;

    @BindView(R.id.stockItemView2)
    StockItemView stockItemView2;

    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * The two bound item views in screen order. An index into this list is the slot used by both
     * setData and showHq12Info.
     */
    private List<StockItemView> mStockItemViewList = new ArrayList<>();

    private int currIndex = 0;

    private Hq12Presenter mHq12Presenter;

    /**
     * Stock entries from the config in config order. Their positions line up with
     * mStockItemViewList, and the whole list is the request payload.
     */
    private List<SelfStockInfo> mRequestList = new ArrayList<>();

    /**
     * Field keys sent with every quote request. They are filled once in initData.
     */
    private List<Integer> requestKey = new ArrayList<>();

    /**
     * Labels created for group entries. requestData recolors them on every call.
     */
    private List<TextView> tvLabeList = new ArrayList<>();

    /**
     * Stock copies handed to the detail page together with the clicked index, so that page can
     * move between them.
     */
    private List<StockInfo> mStockList = new ArrayList<>();

    private View.OnClickListener mStockHeaderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the clicked view to its slot. A click on any other id keeps the previous
            // currIndex.
            int i = v.getId();
            if (i == R.id.stockItemView) {
                currIndex = 0;
            } else if (i == R.id.stockItemView2) {
                currIndex = 1;
            }
            PageSwitchUtils.jumpToStockDetail(mContext, mStockList, currIndex);

        }
    };

    public IndexHkHeadView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public IndexHkHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    /**
     * Both constructors run this. Inflating with attachToRoot true puts the layout's children
     * directly into this LinearLayout, so ButterKnife can bind the fields from it right after.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_index_hk_head, this, true);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // initData runs once per instance, so the keys and click listeners are never added twice.
        requestKey.add(5);
        requestKey.add(17);
        requestKey.add(23);
        mStockItemViewList.add(stockItemView);
        mStockItemViewList.add(stockItemView2);
        for (StockItemView itemView : mStockItemViewList) {
            itemView.setOnClickListener(mStockHeaderListener);
        }
    }


    /**
     * Rebuilds the view from the INI section named type. The num key gives the entry count, and
     * entries c1..cN each hold comma-separated fields: name, market, code and stock kind. Call
     * this before requestData, which sends the list built here.
     */
    public void setData(String type) {
        mStockList.clear();
        Resources res = getResources();
        int space_before_drawable = (int) res.getDimension(R.dimen.SPACE_2);
        int padding_start = (int) res.getDimension(R.dimen.SPACE_15);
        llGroup.removeAllViews();
        mRequestList.clear();
        // 读取行情配置数据
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        // Without a num key the count is 0, and the view is left with empty lists and no group
        // labels.
        int stockNum = iniFile.ReadInt(type, "num", 0);
        for (int i = 0; i < stockNum; i++) {
            // Keys are 1-based, so i = 0 reads c1.
            int k = i + 1;
            String key = "c" + k;
            String hqInitData = iniFile.ReadString(type, key, "");
            SelfStockInfo info = new SelfStockInfo();

            info.name = STD.GetValue(hqInitData, 1, ',');
            info.market = (byte) STD.GetValueInt(hqInitData, 2, ',');
            info.zqdm = STD.GetValue(hqInitData, 3, ',');
            // A market of -1 marks a group label rather than a stock. Its code field then carries
            // the page type that PageSwitchListener reads.
            if (info.market != -1) { // 非分组标签
                mRequestList.add(info);
                StockInfo stockInfo = new StockInfo();
                stockInfo.zqmc = info.name;
                stockInfo.zqdm = info.zqdm;
                stockInfo.market = info.market;
                stockInfo.zqlb = (byte) STD.GetValueInt(hqInitData, 4, ',');
                mStockList.add(stockInfo);
                // The entry's own position i picks the item view, so c1 fills the first view and
                // c2 the second.
                mStockItemViewList.get(i).updateLabel(stockInfo);

            } else {
                TextView textView = new TextView(mContext);
                // 分组标签右侧加图标
                DrawableUtils.setRigthDrawable(mContext, textView, R.mipmap.ggqq_list_group_close);
                textView.setCompoundDrawablePadding(padding_start);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(info.name);
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
                // Zero height with weight 1 makes the group labels share llGroup's space equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                textView.setPadding(padding_start, 0, padding_start, 0);
                llGroup.addView(textView, params);
                // The code field (for example -1 or -2) selects which list page this label opens.
                textView.setOnClickListener(new PageSwitchListener(info.zqdm));
                tvLabeList.add(textView);
            }
        }
    }

    /**
     * Creates the presenter on first use and registers it again on every call, pairing with
     * unregister when the host stops showing data.
     */
    public void requestData() {
        if (mHq12Presenter == null) {
            mHq12Presenter = new Hq12Presenter(this);
        }
        mHq12Presenter.register();
        mHq12Presenter.request_hq_12(mRequestList, requestKey);
        for (TextView tvLabel : tvLabeList) {
            // The color is reapplied on each request so the labels follow the current skin.
            tvLabel.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        }
    }

    public void unregister() {
        if (mHq12Presenter != null) {
            mHq12Presenter.unregister();
        }
    }

    @Override
    public void showHq12Info(StockListData listData) {
        if (listData == null || listData.mStockInfos == null || listData.mStockInfos.size() == 0) {
            return;
        }
        // 匹配更新
        for (StockInfo info : listData.mStockInfos) {
            // i tracks the position in mRequestList, which is also the item view slot. A returned
            // quote updates every entry whose code and market both match, and quotes matching
            // nothing are ignored.
            int i = 0;
            for (SelfStockInfo selfStockInfo : mRequestList) {
                if (TextUtils.equals(selfStockInfo.zqdm, info.zqdm) && selfStockInfo.market == info.market) {
                    mStockItemViewList.get(i).updateData(info);
                }
                i++;
            }
        }
    }

    /**
     * Opens a list page for a group label. Any type other than -1 or -2 makes the click do
     * nothing.
     */
    private class PageSwitchListener implements OnClickListener {

        private String type;

        public PageSwitchListener(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.equals(type, "-1")) { // AH股列表
                mContext.startActivity(new Intent(mContext, QLAHListActivity.class));
            }else if(TextUtils.equals(type, "-2")){ // 沪深港通
                mContext.startActivity(new Intent(mContext, QLHSGTListActivity.class));
            }
        }
    }
}
