/*
 * Shows a drop-down list of markets; each row has an optional icon, a name and a check mark for
 * the selected entry. Tapping a row reports its position and its tradeMarketId as a string, then
 * closes the popup. The list content comes only from updateMarketDatas, and the click handler
 * reads that same list, so rows must be loaded there before taps can reach the listener.
 * showPopupWindow toggles the popup and shifts it horizontally when the anchor is narrower than
 * the popup.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.List;

/**
 *  市场选择弹框view
 */

public class MarketPickPopWindow extends PopupWindow {
    private ListView lvMarket;
    private Context mContext;
    private Adapter<MarketTagBean> adapter;
    /**
     * This stays null until updateMarketDatas is called; while it is null, taps only dismiss the
     * popup.
     */
    private List<MarketTagBean> marketTagBeanList;

    public MarketPickPopWindow(Context mContext, final OnMarketClickListener listener, int mwidth) {
        super();
        this.mContext = mContext;
        this.listener = listener;

        // getMarketpicker reads itemClickListener, which is a field initializer and so is already
        // set before this constructor body runs.
        this.setContentView(getMarketpicker());
        this.setWidth(mwidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 设置焦点
        this.setOutsideTouchable(true);
        // This is a transparent background drawable with zero alpha.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();
    }

    /**
     * 回调的监听器
     */
    private OnMarketClickListener listener;

    public interface OnMarketClickListener {
        void onMarketClick(int position, String marketId);
    }


    /**
     * 获取需要的布局
     *
     * @return
     */
    private View getMarketpicker() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.ql_market_picker, null);
        v.setBackgroundResource(SkinManager.getInstance().isDefaultSkin()? R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
        lvMarket = (ListView) v.findViewById(R.id.lv_market_choose);
        adapter = new Adapter<MarketTagBean>(mContext,new int[]{R.layout.ql_market_picker_item}) {
            @Override
            protected void convert(AdapterHelper helper, MarketTagBean item) {
                ImageView marketIcon = (ImageView) helper.getView(R.id.market_icon);
                TextView marketName = (TextView) helper.getView(R.id.market_name);
                ImageView isChoosed = (ImageView) helper.getView(R.id.is_choosed);
                //判断市场图片类型
                if (ImageUtils.getMipmapImageResource(mContext,item.icon) != 0){
                    marketIcon.setVisibility(View.VISIBLE);
                    marketIcon.setImageResource(ImageUtils.getMipmapImageResource(mContext,item.icon));
                }else {
                    marketIcon.setVisibility(View.INVISIBLE);
                }
                marketName.setText(item.name);
                if (item.isSelected){
                    isChoosed.setVisibility(View.VISIBLE);
                }else{
                    isChoosed.setVisibility(View.INVISIBLE);
                }
            }
        };
        lvMarket.setAdapter(adapter);
        lvMarket.setOnItemClickListener(itemClickListener);
        return v;
    }

    /*Item点击回调*/
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every tap dismisses the popup, but the callback runs only when the list is loaded,
            // the position is in range and a listener exists.
            if (marketTagBeanList != null && position >= 0 && position < marketTagBeanList.size() && listener != null){
                listener.onMarketClick(position,""+marketTagBeanList.get(position).tradeMarketId);
            }
            dismiss();
        }
    };

    public void updateMarketDatas(List<MarketTagBean> marketTagBeanList){
        // The list is kept for the click handler as well as handed to the adapter.
        this.marketTagBeanList = marketTagBeanList;
        adapter.replaceAll(marketTagBeanList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 在特定位置获取popuwindow
     * @param parent
     */
    public void showPopupWindow(View parent) {


        //非居中
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int width = getWidth();
            // When the anchor is at least as wide as the popup, their left edges are aligned and
            // the popup sits 5 dp below the anchor.
            if (parent.getWidth() >= width){
                showAsDropDown(parent,0,DensityUtils.dip2px(mContext, 5));
            }else {

                // Otherwise the x offset puts the popup's right edge 10 dp from the screen's right
                // edge. For example, a 1080 px screen, 10 dp = 30 px, a 400 px popup and an anchor
                // at x 100 give 1080 - 30 - 400 - 100 = 550, so the popup spans 650 to 1050.
                showAsDropDown(parent,(DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext,10)- width - location[0]) ,DensityUtils.dip2px(mContext, 5));
            }
        } else {
            this.dismiss();
        }

    }

}
