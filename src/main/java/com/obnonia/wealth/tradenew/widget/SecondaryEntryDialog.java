/*
 * Shows a centered list dialog of NextTradeEntryBean entries, each with an optional icon and a
 * name, and reports which entry was tapped. The call order is builder(), which inflates the layout
 * and finds the list, then setNextEntryDatas, which builds a new adapter and click handler for the
 * given list, then show(), which creates the Dialog once and reuses it. disMissDialog drops the
 * Dialog, so the next show() builds a new one around the same root view.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.NextTradeEntryBean;

import java.util.List;

/**
 * 二级弹出框
 */

public class SecondaryEntryDialog {

    private ListView lv_chose;
    private Context mContext;
    private Adapter<NextTradeEntryBean> adapter;
    private Dialog dialog;
    private View rootView;
    private Display display;
    /**
     * Receives the position and item of a tapped row. It may stay null, and then a tap only closes
     * the dialog.
     */
    private OnDialogItemClickListener listener;

    public interface OnDialogItemClickListener{
        public void onItemClick(int position, NextTradeEntryBean item);
    }

    /**
     * The display is read once here, and show() sizes the dialog from it.
     */
    public SecondaryEntryDialog(Context context) {
        mContext = context;
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public SecondaryEntryDialog builder() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_secondary_entry_choice_dialog, null);
        rootView.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ?
                R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
        lv_chose = (ListView)rootView.findViewById(R.id.lv_chose);

        return this;
    }
    public void setDialogItemClickListener(OnDialogItemClickListener listener){
        this.listener = listener;
    }
    public void setNextEntryDatas(final List<NextTradeEntryBean> mDatas){
        // Null or empty input changes nothing, so any earlier adapter and click handler stay in
        // place.
        if(mDatas == null || mDatas.size() <= 0){
            return;
        }
        // From ten entries on, the list is fixed at ten 40dp rows, i.e. 400dp, and scrolls.
        // Shorter lists keep the layout's height. A later call with fewer entries does not set the
        // height back.
        if(mDatas.size() >= 10){
            ViewGroup.LayoutParams params = lv_chose.getLayoutParams();
            params.height = DensityUtils.dip2px(mContext, 40)*10;
            lv_chose.setLayoutParams(params);
            lv_chose.setVerticalScrollBarEnabled(true);
        }

        adapter = new Adapter<NextTradeEntryBean>(mContext, new int[]{R.layout.ql_nextentry_choice_item}) {
            @Override
            protected void convert(AdapterHelper helper, NextTradeEntryBean item) {
                ImageView ivIcon = helper.getView(R.id.iv);
                // A zero resource id means normalIcon did not resolve, so the icon is hidden with
                // INVISIBLE, which keeps its space in the row.
                if (ImageUtils.getMipmapImageResource(mContext, item.normalIcon) != 0){
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(ImageUtils.getMipmapImageResource(mContext, item.normalIcon));
                } else {
                    ivIcon.setVisibility(View.INVISIBLE);
                }
                TextView textView = helper.getView(R.id.tv);
                textView.setText(item.name);
            }
        };
        lv_chose.setAdapter(adapter);
        adapter.replaceAll(mDatas);
        lv_chose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null){
                    // Reads from the list passed to this call, captured as final, rather than from
                    // the adapter.
                    listener.onItemClick(position, mDatas.get(position));
                }
                if(dialog != null){
                    // Only dismissed, not cleared, so show() reopens the same window.
                    dialog.dismiss();
                }
            }
        });
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(mContext);
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Two thirds of the display width read in the constructor, e.g. 1080px gives 720px.
            lp.width = display.getWidth() *2/3; // 宽度
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

}
