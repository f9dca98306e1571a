/*
 * Builds one table row: the inflated tv_zqmc text is the first column, and num - 1 more TextViews
 * are appended to ll_group in the skin's main text colour. setData then fills these columns in
 * order from a list of StockItemData.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

public class SingleLineHVItemView extends RelativeLayout {

    public static final String TAG = SingleLineHVItemView.class.getSimpleName();
    private Context mContext;
    private List<TextView> colTexts = new ArrayList<>();

    public SingleLineHVItemView(Context context, int num) {
        super(context);
        this.mContext = context;
        int defalutColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        colTexts.clear();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The width always divides by 3, whatever num is, e.g. (1080 - 300) / 3 = 260 px at
        // density 3.
        int width = (screenWidth - DensityUtils.dip2px(context, 100)) / 3;
        LayoutInflater.from(context).inflate(R.layout.ql_item_single_line_hvlist, this, true);
        LinearLayout layout_group = (LinearLayout) this.findViewById(R.id.ll_group);
        TextView tv_zqmc = (TextView) this.findViewById(R.id.tv_zqmc);
        colTexts.add(tv_zqmc);
        for (int i = 0; i < num - 1; i++) {
            TextView field = new TextView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            // M_Font is only the initial size; setData switches every column to S_Font.
            field.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen
                    .M_Font));
            field.setGravity(Gravity.CENTER);
            field.setTextColor(defalutColor);
            layout_group.addView(field, lp);
            colTexts.add(field);
        }
    }

    /**
     * 设置数据
     *
     * @param itemData
     */
    public void setData(List<StockItemData> itemData) {
        // itemData needs at least one entry per column with a non-null stockItem, or get/trim
        // throws. A colorId of 0 leaves the previous colour, so a reused row keeps its old colour.
        int i = 0;
        for (TextView field : colTexts) {
            if (field != null) {
                field.setText(itemData.get(i).stockItem.trim());
                field.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen
                        .S_Font));
                if (itemData.get(i).colorId != 0) {
                    field.setTextColor(itemData.get(i).colorId);
                }
                i++;
            }
        }
    }
}
