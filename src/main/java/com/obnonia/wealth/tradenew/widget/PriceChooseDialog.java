/*
 * Shows a small popup list of SubType names anchored near a given view, highlighting the entry
 * whose name matches the current selection. builder() must run first: it inflates the root view
 * and attaches the adapter and click listener. updateMarketDatas then fills the shared mDatas list
 * and records the highlighted row. show() creates the Dialog lazily and reuses it until
 * disMissDialog clears it. A tap reports the chosen SubType to the listener and closes the popup.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.obnonia.wealth.tradenew.common.bean.SubType;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场类型
 */

public class PriceChooseDialog {
    private ListView listView;
    private Adapter<SubType> adapter;
    private Context mContext;
    private View rootView;
    private Dialog dialog;

    /**
     * Own copy of the displayed items. The click listener indexes into it, so it must stay in step
     * with the adapter.
     */
    private List<SubType> mDatas = new ArrayList<>();
    /**
     * Index of the row drawn in the basic text color. It starts at 0, so the first row is
     * highlighted until updateMarketDatas finds a match.
     */
    private int equalPostion;
    private OnSingleItemClickListener listener;

    public PriceChooseDialog(Context context) {
        mContext = context;
    }

    public PriceChooseDialog builder() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_market_picker, null);
        rootView.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
        // Measures with unspecified sizes, so the view has dimensions before it is placed in a
        // dialog.
        rootView.measure(0, 0);
        listView = (ListView) rootView.findViewById(R.id.lv_market_choose);
        adapter = new Adapter<SubType>(mContext, new int[]{R.layout.ql_large_textview}) {
            @Override
            protected void convert(AdapterHelper helper, SubType item) {
                TextView tv = helper.getView(R.id.tv_value);
                tv.setText(item.name);
                if (helper.getPosition() == equalPostion) {
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                } else {
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return this;
    }

    public void updateMarketDatas(List<SubType> mDatas, SubType subType) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        // Compares names, not objects. If several entries share the selected name, the last one is
        // highlighted: names A, B, B with B selected give index 2.
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(mDatas.get(i).name,subType.name)) {
                equalPostion = i;
            }
        }
        adapter.replaceAll(this.mDatas);
        adapter.notifyDataSetChanged();
    }

    public void show(View view) {
        if (dialog == null) {
            int[] location = new int[2];
            // The anchor's screen position is read only when the dialog is first created, so later
            // calls reuse it even if the anchor has moved.
            view.getLocationOnScreen(location);
            dialog = new Dialog(mContext, R.style.popDialogStyle);
            // After disMissDialog a new Dialog is built around the same rootView, which may still
            // have a parent from the old window, so it is detached first.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = location[0]; // 新位置X坐标
            // Places the popup 5dp below the anchor's top edge, aligned with its left edge, at a
            // fixed width of 100dp.
            lp.y = location[1] + DensityUtils.dip2px(mContext, 5); // 新位置Y坐标
            lp.width = DensityUtils.dip2px(mContext, 100); // 宽度
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
            // Clearing the reference makes the next show() rebuild the window at the anchor's
            // current position.
            dialog = null;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position out of range is not reported, but it still closes the popup.
            if (position >= 0 && position < mDatas.size()) {
                if (listener != null) {
                    listener.onSingleClick(mDatas.get(position));
                }
            }
            if (dialog != null && dialog.isShowing()) {
                // The dialog is only dismissed here, not cleared, so show() reopens the same
                // window at the old position.
                dialog.dismiss();
            }
        }
    };


    public void setOnSingleItemClickListenerr(OnSingleItemClickListener listenerr) {
        listener = listenerr;
    }

    public interface OnSingleItemClickListener {
        public void onSingleClick(SubType string);
    }

}
