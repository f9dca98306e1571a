/*
 * Dropdown popup that lists TradeStatusBean items and highlights the selected one. Tapping a row
 * reports its index to OnMarketClickListener and then closes the popup. updateMarketDatas replaces
 * the rows, and showPopupWindow toggles between showing under an anchor and dismissing.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.tradenew.common.bean.TradeStatusBean;

import java.util.List;

/**
 * 交易状态选择弹窗
 *
 */
public class TradeStatusPickWindow extends PopupWindow {


    private OnMarketClickListener listener;
    private ListView lvMarket;
    private Context mContext;
    private Adapter<TradeStatusBean> adapter;
    private List<TradeStatusBean> marketTagBeanList;

    public TradeStatusPickWindow(Context context, OnMarketClickListener listener, int width) {
        this.mContext = context;
        this.listener = listener;
        View contentView = getMarketpicker();
        this.setContentView(contentView);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Gives the popup a fully transparent drawable, so it shows no visible frame while still
        // having a background set.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();
    }

    private View getMarketpicker() {//给PopupWindow设置要显示的布局
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ql_market_picker, null);
        view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
        lvMarket = view.findViewById(R.id.lv_market_choose);//给listview设置适配器
        adapter = new Adapter<TradeStatusBean>(mContext, R.layout.ql_trade_status_picker_item) {
            @Override
            protected void convert(AdapterHelper helper, TradeStatusBean item) {
                TextView marketName = helper.getView(R.id.market_name);
                marketName.setText(item.getShowName());
                // The skin is checked on every bind, so unselected rows become black or white
                // according to the skin active when the list redraws. Selected rows are always
                // red.
                if (item.isSelected()) {
                    marketName.setTextColor(Color.RED);
                } else {
                    if (SkinManager.getInstance().isDefaultSkin()) {
                        marketName.setTextColor(Color.BLACK);
                    } else {
                        marketName.setTextColor(Color.WHITE);
                    }

                }
            }
        };
        lvMarket.setAdapter(adapter);
        lvMarket.setOnItemClickListener(itemClickListener);

        return view;
    }

    public void updateMarketDatas(List<TradeStatusBean> beanList) {
        // The list is kept so the click handler can check that a tapped position falls inside the
        // current data.
        marketTagBeanList = beanList;
        adapter.replaceAll(beanList);
        adapter.notifyDataSetChanged();
    }

    //重写listview的条目点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position outside the list, or a click before any data was set, skips the callback.
            // The popup is still dismissed below.
            if (marketTagBeanList != null && position >= 0 && position < marketTagBeanList.size()) {
                if (listener != null) {
                    listener.onMarketClick(position);
                }

            }
            dismiss();
        }
    };

    public void showPopupWindow(View view) {
        // Acts as a toggle: a call while the popup is showing closes it. When it opens, it sits
        // 2dp to the right of the anchor and overlaps it by 5dp vertically.
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT == 21) {
                showAsDropDown(view, DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, -5));
            } else {
                showAsDropDown(view, DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, -5));
            }
        } else {
            this.dismiss();
        }
    }

    public interface OnMarketClickListener {
        /**
         * The index is a position in the list last passed to updateMarketDatas.
         */
        void onMarketClick(int index);
    }
}
