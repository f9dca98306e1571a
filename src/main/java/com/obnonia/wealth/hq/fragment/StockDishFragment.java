package com.obnonia.wealth.hq.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.bean.DishGridInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqPlateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Description: 个股详情的"盘口"子页（二级菜单 viewID 6）。条目取自行情配置中按证券类型命名的盘口段
 * （num, c1..cN，每行"标签,行情字段号"），数值来自 TrendFragment 发出的粘性 Hq10Event。
 */
public class StockDishFragment extends BaseLazyFragment {

    @BindView(R.id.gridView)
    ExpandGridView mGridView;

    private Adapter<DishGridInfo> mAdapter = null;
    private List<Integer> mHqIdList = new ArrayList<>();
    private List<DishGridInfo> itemList = new ArrayList<>();
    private int stockType = 4;

    public static StockDishFragment newInstance(int stockType) {
        StockDishFragment fragment = new StockDishFragment();
        Bundle value = new Bundle();
        value.putInt("stock_type", stockType);
        fragment.setArguments(value);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_stock_dish;
    }

    @Override
    public void onFirstUserVisible() {
        stockType = getArguments().getInt("stock_type");
        initDish();
        // The grid rows must exist before registering, because a sticky Hq10Event is delivered
        // at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initDish() {
        mAdapter = new Adapter<DishGridInfo>(getContext(), new int[]{R.layout.ql_item_gridview_dish}) {
            @Override
            protected void convert(AdapterHelper helper, DishGridInfo item) {
                helper.setText(R.id.tv_label, item.label);
                TextView textView = helper.getView(R.id.tv_value);
                textView.setText(TextUtils.isEmpty(item.value.stockItem) ? "----" : item.value.stockItem);
                textView.setTextColor(item.value.colorId);
            }
        };
        mGridView.setAdapter(mAdapter);
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        String section = HqPlateUtils.getHqPlateConfigTitle(stockType);
        itemList.clear();
        mHqIdList.clear();
        int num = iniFile.ReadInt(section, "num", 0);
        for (int i = 0; i < num; i++) {
            String line = iniFile.ReadString(section, "c" + (i + 1), "");
            DishGridInfo info = new DishGridInfo();
            info.label = STD.GetValue(line, 1, ',');
            itemList.add(info);
            mHqIdList.add(STD.GetValueInt(line, 2, ','));
        }
        mAdapter.replaceAll(itemList);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if (event == null || event.stock == null || mAdapter == null) {
            return;
        }
        int i = 0;
        for (DishGridInfo dish : itemList) {
            dish.value = HqDataUtils.processHqbyIndex(getContext(), event.stock, mHqIdList.get(i));
            i++;
        }
        mAdapter.replaceAll(itemList);
    }
}
