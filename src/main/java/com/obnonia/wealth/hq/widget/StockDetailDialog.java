/*
 * Shows, as a DialogFragment, a grid of quote fields whose labels and field ids come from the hq
 * ini section chosen by the "stock_type" argument. initView builds the grid with labels only.
 * onResume registers the presenter, requests data for the "market" and "zqdm" arguments, and sizes
 * the window; showHq10Info later fills in the values. itemList and mHqIdList are parallel lists,
 * so entry i of one belongs with entry i of the other. The presenter is registered in onResume and
 * unregistered in onPause.
 */
package com.obnonia.wealth.hq.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.DishGridInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqPlateUtils;
import com.obnonia.wealth.hq.view.IHq10View;

import java.util.ArrayList;
import java.util.List;

public class StockDetailDialog extends DialogFragment implements IHq10View {

    private GridView mGridView;
    private ImageView iv_close;
    private Adapter<DishGridInfo> mAdapter = null;
    private List<Integer> mHqIdList = new ArrayList<>();
    private List<DishGridInfo> itemList = new ArrayList<>();

    private Hq10Presenter mHq10Presenter;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Factory that attaches the arguments this class reads: numcolumns, stock_type, market and
     * zqdm.
     */
    public static StockDetailDialog getInstance(Bundle data) {
        StockDetailDialog dialog = new StockDetailDialog();
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 去除dialogfragment自带的标题等
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.ql_dialog_stock_detail, container, false);
        initView();

        return rootView;
    }


    private void initView() {
        mHq10Presenter = new Hq10Presenter(this);
        mGridView = (GridView) rootView.findViewById(R.id.gridView);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        // Defaults to 2 columns; onResume uses the same default when it computes the window width.
        mGridView.setNumColumns(getArguments().getInt("numcolumns", 2));
        mAdapter = new Adapter<DishGridInfo>(getContext(),
                new int[]{R.layout.ql_item_gridview_dish}) {
            @Override
            protected void convert(AdapterHelper helper, DishGridInfo item) {
                helper.setText(R.id.tv_label, item.label);
                TextView tvValue = (TextView) helper.getView(R.id.tv_value);
                // An empty value string is shown as "----".
                tvValue.setText(TextUtils.isEmpty(item.value.stockItem) ? "----" : item.value.stockItem);
                tvValue.setTextColor(item.value.colorId);
            }
        };

        mGridView.setAdapter(mAdapter);
        // Both lists are cleared so that recreating the view neither duplicates rows nor lets the
        // two lists fall out of step.
        itemList.clear();
        mHqIdList.clear();
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        int stockType = getArguments().getInt("stock_type", -1);
        String type = HqPlateUtils.getHqPlateConfigTitle(stockType);
        // "num" gives the row count; a missing section or key yields 0 and an empty grid. Rows are
        // read from keys c1 to cN, where field 1 of each comma-separated line is the label and
        // field 2 is the field id.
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
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockDetailDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so the presenter only delivers data while the dialog
        // is in the foreground.
        mHq10Presenter.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHq10Presenter.register();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // Turns off dimming of the screen behind the dialog.
        windowParams.dimAmount = 0.0f;
        dialogWindow.setAttributes(windowParams);
        int market = getArguments().getInt("market", 0);
        String zqdm = getArguments().getString("zqdm");
        mHq10Presenter.request_hq_10(market, zqdm);

        // The width is 150dp per column; for example, 2 columns at density 2 give 300 × 2 = 600px.
        // The height wraps the grid.
        getDialog().getWindow().setLayout(DensityUtils.dip2px(getContext() ,150) * getArguments().getInt("numcolumns", 2),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showHq10Info(boolean pushmessage, StockInfo info) {
        // Only page-10 results update the grid; any other page is ignored.
        if (info.pageId == 10) {
            int i = 0;
            for (DishGridInfo dish : itemList) {
                // i walks mHqIdList in step with itemList, so each row takes the value for its own
                // field id.
                dish.value = HqDataUtils.processHqbyIndex(getContext(), info, mHqIdList.get(i));
                i ++;
            }
            mAdapter.replaceAll(itemList);
        }
    }

}
