/*
 * Provides a drop-down picker that shows TradeItemBean title/value pairs in a popup near the right
 * side of the screen and highlights the entry matching a current value. builder() must run first,
 * because it inflates the view and creates the adapter that updateDatas and show depend on. show()
 * creates the Dialog on its first call and reuses it after that. disMissDialog throws the Dialog
 * away, so the next show builds a new one. Clicking a row passes the position and the item to
 * ItemClickListener and hides the popup.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.tradenew.common.bean.TradeItemBean;

import java.util.ArrayList;
import java.util.List;

public class AmountChooseDialog {
    private Context mContext;
    private Display display;
    private View rootView;
    private Dialog dialog;
    private ListView listView;
    private Adapter<TradeItemBean> adapter;
    private List<TradeItemBean> mDatas = new ArrayList<>();
    private ItemClickListener listener;

    public AmountChooseDialog(Context mContext){
        this.mContext = mContext;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AmountChooseDialog builder(){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_market_picker,null);
        rootView.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ?
                R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
        // Measuring with 0 specs (UNSPECIFIED) gives the view its natural size before it is
        // attached to any window.
        rootView.measure(0,0);
        listView = (ListView)rootView.findViewById(R.id.lv_market_choose);
        adapter = new Adapter<TradeItemBean>(mContext, new int[]{R.layout.ql_new_trade_item}) {
            @Override
            protected void convert(AdapterHelper helper, TradeItemBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.title);

                TextView tvValue = helper.getView(R.id.tv_value);
                tvValue.setText(item.value);
                // The selected row uses the basic text colour and other rows use the main text
                // colour; both come from the active skin.
                if (item.isSelect) {
                    tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                    tvValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                } else {
                    tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                    tvValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return this;
    }

    /**
     * Clears every flag before setting one, so at most the first item whose value equals current
     * is marked. A null current marks nothing.
     */
    public void updateDatas(List<TradeItemBean> datas, String current){
        mDatas.clear();
        for (TradeItemBean item : datas){
            item.isSelect = false;
        }
        for (TradeItemBean item : datas){
            if (item.value.equals(current)) { // 选中
                item.isSelect = true;
                break;
            }
        }
        // mDatas keeps its own list for the click lookup, and the adapter receives the same items.
        mDatas.addAll(datas);
        adapter.replaceAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void show(View anchorView){
        // The anchor is read only when the dialog is first created, so later shows keep that
        // position until disMissDialog runs.
        if (dialog == null) { // 保证只初始化一次
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            dialog = new Dialog(mContext, R.style.popDialogStyle);
            // A view can have only one parent. After disMissDialog, rootView may still belong to
            // the discarded dialog, so it is detached before it is reused.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // x + width equals the screen width minus 10 dp, so the popup ends 10 dp from the
            // right edge. On a 1050 px screen at density 3, x = 600 − 30 = 570 and the width is
            // 450. y is 5 dp below the anchor's top edge.
            lp.x = display.getWidth() * 4 / 7 - DensityUtils.dip2px(mContext, 10);
            lp.y = location[1] + DensityUtils.dip2px(mContext, 5);
            lp.width = display.getWidth() * 3 / 7;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                // dialog is set to null even when it is not showing, so the next show rebuilds it
                // at the anchor's current position.
                dialog.cancel();
            }
            dialog = null;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check against mDatas keeps an out-of-range position from reaching the
            // listener.
            if (position >= 0 && position < mDatas.size()){
                if (listener != null) {
                    listener.onItemClick(position, mDatas.get(position));
                }
            }
            // The dialog is only dismissed here, not discarded, so the next show reuses the same
            // dialog and position.
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(int position, TradeItemBean item);
    }
}
