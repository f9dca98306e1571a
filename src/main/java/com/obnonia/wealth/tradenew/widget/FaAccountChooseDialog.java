/*
 * Shows a list of strings in a dialog placed under an anchor view, highlights the entry equal to
 * the current value and hands the tapped string to a listener. builder must run first, because it
 * creates the view and adapter that updateMarketDatas and show use. The Dialog is created on the
 * first show using the anchor's screen position and width. It is then kept for later shows and
 * rebuilt only after disMissDialog clears it.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class FaAccountChooseDialog {
    private Context mContext;
    private Dialog dialog;
    private View rootView;
    private ListView listView;
    private Adapter<String> adapter;
    private List<String> mDatas = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until updateMarketDatas finds a match; with
     * duplicate values the last matching index wins.
     */
    private int equalPostion;
    private AccountClickListener listener;

    public FaAccountChooseDialog(Context mContext, AccountClickListener listener){
        this.mContext = mContext;
        this.listener = listener;
    }

    public FaAccountChooseDialog builder() {
        // 获取Dialog布局
        rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_market_picker, null);
        rootView.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.new_trade_dialog_bg_white: R.drawable.new_trade_dialog_bg_black);
        rootView.measure(0,0);
        listView = (ListView) rootView.findViewById(R.id.lv_market_choose);

        adapter = new Adapter<String>(mContext, new int[]{R.layout.ql_large_textview}) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                TextView tv = (TextView) helper.getView(R.id.tv_value);
                tv.setText(item);
                if (helper.getPosition() == equalPostion){
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                }else {
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        return this;
    }

    public void updateMarketDatas(List<String> datas, String curValue){
        mDatas.clear();
        mDatas.addAll(datas);
        for (int i = 0;i<datas.size();i++){
            if (TextUtils.equals(datas.get(i),curValue)){
                equalPostion = i;
            }
        }
        adapter.replaceAll(mDatas);
        adapter.notifyDataSetChanged();
    }

    public void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void show(View view){
        // Position and width are fixed when the Dialog is created. A later show after an item tap
        // reuses them even if the anchor has moved; only disMissDialog forces a rebuild.
        if (dialog == null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialog = new Dialog(mContext,R.style.popDialogStyle);
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.TOP|Gravity.LEFT);// 将布局的左上角和window
            // 的左上角对齐
            // 设置dialog的背景
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            // With top-left gravity, x and y are screen offsets, so the list's left edge lines up
            // with the anchor and its top sits 10dp below the anchor's top edge. For example, an
            // anchor at (40, 300) gives x 40 and y 300 plus 10dp in pixels.
            lp.x = location[0];
                lp.y = location[1] + DensityUtils.dip2px(mContext,10);

            lp.width = view.getWidth();
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Out-of-range positions skip the callback. The dialog is only dismissed here, not
            // cleared, so the next show reuses it.
            if (position >=0 && position<mDatas.size()){
                if (listener != null){
                    listener.onSingleClick(mDatas.get(position));
                }
            }
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    public interface AccountClickListener{
        void onSingleClick(String key);
    }
}
