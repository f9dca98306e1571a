/*
 * Shows a drop-down list of SubType entries below an anchor view and highlights the entry whose
 * name matches the current choice. Tapping an entry passes it to the single-choice listener and
 * closes the window. The constructor builds the list and its adapter once. updateMarketDatas then
 * refills both mDatas and the adapter, and it stores the highlight index that convert reads for
 * each row, so click positions line up with the drawn rows.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.tradenew.common.bean.SubType;

import java.util.ArrayList;
import java.util.List;

public class CommonPopWindow extends PopupWindow {
    private Context mContext;
    private ListView listView;
    private Adapter<SubType> adapter;
    private List<SubType> mDatas = new ArrayList<>();
    /**
     * Index of the row to highlight. -1 matches no row, so nothing is highlighted until
     * updateMarketDatas finds a name match.
     */
    private int equalPostion = -1;
    private OnSingleChoiceItemClickListener listener;

    public CommonPopWindow(Context mContext, int width, OnSingleChoiceItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        setContentView(getMarketpicker());
        setWidth(width);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popwin_anim_style);
        update();
    }

    private View getMarketpicker() {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.ql_market_picker, null);

        view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.new_trade_dialog_bg_white: R.drawable.new_trade_dialog_bg_black);
        listView = (ListView) view.findViewById(R.id.lv_market_choose);

        adapter = new Adapter<SubType>(mContext, new int[]{R.layout.ql_large_textview}) {
            @Override
            protected void convert(AdapterHelper helper, SubType item) {
                TextView tv = (TextView) helper.getView(R.id.tv_value);
                tv.setText(item.name);
                // Only the row at equalPostion gets color_basic_text. Every other row gets
                // color_main_text, and so does every row while the index is -1.
                if (helper.getPosition() == equalPostion){
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                }else {
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    public void updateMarketDatas(List<SubType> datas, SubType curType){
        mDatas.clear();
        mDatas.addAll(datas);
        // The loop does not stop at the first match, so with duplicate names the last one wins.
        // For example, names A, B, A with current A highlight index 2.
        for (int i = 0;i<datas.size();i++){
            if (TextUtils.equals(datas.get(i).name,curType.name)){
                equalPostion = i;
            }
        }
        adapter.replaceAll(mDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Works as a toggle: a call while the window is showing closes it instead of showing it again.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The negative y offset raises the popup by 5dp, so it slightly overlaps the anchor's
            // bottom edge.
            this.showAsDropDown(parent, 0, -DensityUtils.dip2px(mContext,5));
        } else {
            this.dismiss();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside mDatas skip the callback, but the window is dismissed on every
            // tap.
            if (position >=0 && position<mDatas.size()){
                if (listener != null){
                    listener.onSingleClick(mDatas.get(position));
                }
            }
            dismiss();
        }
    };

    public interface OnSingleChoiceItemClickListener{
        void onSingleClick(SubType subType);
    }
}
