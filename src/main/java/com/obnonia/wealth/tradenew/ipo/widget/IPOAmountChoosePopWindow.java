/*
 * A drop-down list of subscription plans, each showing an amount in shares and its money value,
 * with the row matching the current amount drawn in a different colour. The owner builds it with
 * an anchor view and a listener, calls updateMarketDatas to load plans and mark the current one,
 * then showPopupWindow to toggle it. Picking a row reports that plan to the listener and closes
 * the window.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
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
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.ipo.bean.IPOBuyPlanData;

import java.util.ArrayList;
import java.util.List;

public class IPOAmountChoosePopWindow extends PopupWindow {
    private Context mContext;
    private ListView listView;
    private Adapter<IPOBuyPlanData> adapter;
    private List<IPOBuyPlanData> mDatas=new ArrayList<>();
    private OnSingleChoiceClickListener listener;
    /**
     * Index of the row matching the current amount; -1 means no row is highlighted.
     */
    private int equalPostion=-1;

    public IPOAmountChoosePopWindow(Context context, View v, OnSingleChoiceClickListener listener){
        this.mContext=context;
        this.listener=listener;

        setContentView(getMarketpicker());
        // The width is taken from the anchor when the window is built, so the anchor must already
        // be laid out or the width is zero.
        setWidth(v.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable with a non-null transparent background, so a tap outside
        // the list closes the window.
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_anim_style);
        update();
    }

    private View getMarketpicker() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ql_market_picker, null);
        // The background drawable follows the current skin, white for the default skin and black
        // otherwise.
        view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin()?R.drawable.new_trade_dialog_bg_white:R.drawable.new_trade_dialog_bg_black);

        listView= (ListView) view.findViewById(R.id.lv_market_choose);
        adapter=new Adapter<IPOBuyPlanData>(mContext,new int[]{R.layout.ql_new_trade_item}) {
            @Override
            protected void convert(AdapterHelper helper, IPOBuyPlanData bean) {
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                tvTitle.setText(DigitFormatUtil.getQianfeiwei(bean.entrustAmount,false)+"股");
                TextView tvValue = (TextView) helper.getView(R.id.tv_value);
                tvValue.setText(DigitFormatUtil.getQianfeiwei(bean.entrustMoney,true));

                // The highlighted row uses the basic text colour and every other row the main text
                // colour; each row sets both colours, so recycled rows do not keep a stale
                // highlight.
                if(helper.getPosition()==equalPostion){
                    tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                    tvValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                }else{
                    tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                    tvValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    /**
     * If several plans match curNum the last one is highlighted; if none match, equalPostion keeps
     * its previous value.
     */
    public void updateMarketDatas(List<IPOBuyPlanData> datas,String curNum){
        mDatas.clear();
        mDatas.addAll(datas);

        for(int i=0;i<datas.size();i++){
            if(TextUtils.equals(DigitFormatUtil.getNumInStr(datas.get(i).entrustAmount),curNum)){
                equalPostion=i;
            }
        }
        adapter.replaceAll(mDatas);
    }

    /**
     * Acts as a toggle: a second call while showing dismisses the window instead of showing it
     * again.
     */
    public void showPopupWindow(View anchor, View rootView) {
        if (!isShowing()) {
            // Below API 24 the window drops 5dp under the anchor; from 24 on it is placed
            // absolutely in rootView, 15dp from the left and 5dp below the anchor's bottom edge.
            if(Build.VERSION.SDK_INT<24){
                showAsDropDown(anchor,0, DensityUtils.dip2px(mContext,5));
            }else{
                int loaction[]=new int[2];
                anchor.getLocationInWindow(loaction);
                // The y value is the anchor's top in the window plus its height plus the gap; e.g.
                // top 300px, height 120px and a 15px gap give 435px.
                showAtLocation(rootView,0,DensityUtils.dip2px(mContext,15),anchor.getHeight()+loaction[1]+DensityUtils.dip2px(mContext,5));
            }

        } else {
            this.dismiss();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is range-checked against mDatas before the listener gets the plan; the
            // window closes whether or not a plan was reported.
            if(position>=0&&position<mDatas.size()){
                if(listener!=null){
                    listener.onSingleClick(mDatas.get(position));
                }
            }

            IPOAmountChoosePopWindow.this.dismiss();
        }
    };

    /**
     * Delivers the plan the user picked; the window has already been dismissed by the time the
     * caller reacts.
     */
    public interface OnSingleChoiceClickListener{
        void onSingleClick(IPOBuyPlanData bean);
    }
}
