/*
 * Both constructors run init, initAdapter and loadCfg in that order: window settings first, then
 * the grid adapter, then the config rows, which depend on that adapter. stockType selects the ini
 * section through HqPlateUtils and is -1 when no type is passed. showPopupWindow toggles the popup
 * under an anchor view. Each Hq10Event recomputes every row's value, looking up the field id by
 * the row's position in mHqIdList.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.DishGridInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqPlateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drop-down grid of quote fields from the hq ini file, refreshed by Hq10Event over EventBus. It
 * registers when built or shown and unregisters on dismiss.
 */
public class StockDishPoupWindow extends PopupWindow {

    private static final String TAG = StockDishPoupWindow.class.getSimpleName();

    private Context mContext;
    private View view;
    private GridView mGridView;
    private Adapter<DishGridInfo> mAdapter;

    private List<Integer> mHqIdList = new ArrayList<>();
    private List<DishGridInfo> itemList = new ArrayList<>();

    /**
     * -1 is kept when the single-argument constructor is used.
     */
    private int stockType = -1;

    public StockDishPoupWindow(Context context) {
        mContext = context;

        init();

        initAdapter();

        loadCfg();
    }

    public StockDishPoupWindow(Context context, int stockType) {
        mContext = context;
        this.stockType = stockType;

        init();

        initAdapter();

        loadCfg();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_ppw_stock_dish, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置popwindow长宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets the popup take input and close when
        // touched outside.
        setFocusable(true);
        setOutsideTouchable(true); // 设置触碰除popwindow以外时，popwindow消失。
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        setAnimationStyle(android.R.style.Animation_Dialog);// 设置动画

        // Applies the settings above to the popup.
        update();
    }

    private void initAdapter() {
        mGridView = (GridView) view.findViewById(R.id.gridView);
        mAdapter = new Adapter<DishGridInfo>(mContext, new int[]{R.layout.ql_item_gridview_dish}) {
            @Override
            protected void convert(AdapterHelper helper, DishGridInfo item) {
                helper.setText(R.id.tv_label, item.label);
                TextView tvValue = (TextView) helper.getView(R.id.tv_value);
                tvValue.setText(TextUtils.isEmpty(item.value.stockItem) ? "----" : item.value.stockItem);
                tvValue.setTextColor(item.value.colorId);
            }
        };

        mGridView.setAdapter(mAdapter);
    }

    private void loadCfg(){
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        itemList.clear();
        String type = HqPlateUtils.getHqPlateConfigTitle(stockType);
        // Rows are read from keys c1 to cN; field 1 is the label and field 2 the field id. A count
        // of 0 leaves the grid empty.
        int num = iniFile.ReadInt(type, "num", 0);
        for (int i = 0; i < num; i++) {
            DishGridInfo info = new DishGridInfo();
            String key = "c" + (i + 1);
            String line = iniFile.ReadString(type, key, "");
            String name = STD.GetValue(line, 1, ',');
            int hqId = STD.GetValueInt(line, 2, ',');
            info.label = name;
            itemList.add(info);
            mHqIdList.add(hqId);
        }
        mAdapter.replaceAll(itemList);

        // Registering here already lets a sticky event fill values before the first show. The
        // guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showPopupWindow(View parent) {
        // Toggles visibility: it shows the popup below parent when hidden and dismisses it
        // otherwise.
        if (!this.isShowing()) {
            // dismiss unregisters, so each new show has to register again to receive updates.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Unregistering after closing stops updates while the popup is hidden.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, the most recently posted Hq10Event is delivered as soon
     * as the popup registers. MAIN mode makes the adapter update run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event hq10Event) {
        // A null event or a null stock is skipped and the existing values stay.
        if (hq10Event != null && hq10Event.stock != null) {
            L.i(TAG, "stock dish----------------hq10");
            int i = 0;
            for (DishGridInfo dish : itemList) {
                dish.value = HqDataUtils.processHqbyIndex(mContext, hq10Event.stock, mHqIdList.get(i));
                i ++;
            }
            mAdapter.replaceAll(itemList);
        }
    }
}
