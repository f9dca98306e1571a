/*
 * Shows a drop-down list of IPO stocks, each row with its code and name, and reports the tapped
 * entry to an OnSgClickListener before closing. The constructor builds the list and adapter
 * through getMarketpicker. updateMarketDatas then fills the shared mDatas list and picks which row
 * to highlight, while the adapter's convert reads equalPostion for each row. showPopupWindow
 * toggles between showing and dismissing, so a second call with the popup open closes it.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;

import java.util.ArrayList;
import java.util.List;

public class IPOCodeSwitchPopWindow extends PopupWindow {

    private Context mContext;
    private OnSgClickListener listener;
    /**
     * Index of the row matching the current stock; -1 matches no adapter position, so no row is
     * highlighted.
     */
    private int equalPostion = -1;
    private List<IPOTradeBean> mDatas;

    private ListView listView;
    private Adapter<IPOTradeBean> adapter;

    /**
     * The anchor view must already be laid out, because its width is read once here and an
     * unmeasured view reports 0.
     */
    public IPOCodeSwitchPopWindow(Context context, View view, OnSgClickListener listener) {
        super();
        mDatas = new ArrayList<>();
        mContext = context;
        this.listener = listener;

        // 设置弹窗布局
        setContentView(getMarketpicker());
        // 设置弹出框宽度
        setWidth(view.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);// 设置PopupWindow可获得焦点
        setOutsideTouchable(true);// 设置PopupWindow外部区域可触摸
        // Fully transparent, so only the inflated layout's skin-dependent background is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popwin_anim_style);//设置动画显示效果

        update();
    }

    /**
     *
     * @return 获取弹窗视图
     */
    private View getMarketpicker() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.ql_market_picker, null);

        // The default skin gets the white dialog background and any other skin gets the black one.
        view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ?
                R.drawable.new_trade_dialog_bg_white :
                R.drawable.new_trade_dialog_bg_black);

        listView = (ListView) view.findViewById(R.id.lv_market_choose);

        adapter = new Adapter<IPOTradeBean>(mContext, new int[]{R.layout.ql_new_trade_item}) {

            @Override
            protected void convert(AdapterHelper helper, IPOTradeBean item) {

                TextView mTitle = helper.getView(R.id.tv_title);
                mTitle.setText(item.stockCode);
                TextView mValue = helper.getView(R.id.tv_value);
                mValue.setText(item.stockName);

                // The selected row uses the basic text colour and every other row the main text
                // colour; rows are recoloured each time they are bound.
                if (helper.getPosition() == equalPostion) {
                    mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                    mValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                } else {
                    mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                    mValue.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
                }

            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check keeps a stale position from indexing past the list, and a null
            // listener only skips the notification. The popup is dismissed in every case.
            if ((position >= 0) && (position < mDatas.size()) && (listener != null)) {
                //选择成功后发送通知
                listener.onClick(mDatas.get(position));
            }
            dismiss();
        }
    };

    /**
     * Copies the given entries into mDatas and marks the row whose code and exchange number both
     * equal the current ones. TextUtils.equals tolerates null codes. The loop does not stop at the
     * first hit, so with duplicates the last one wins: for [A/1, B/2, A/1], code A and market 1
     * give equalPostion 2.
     */
    public void updateMarketDatas(List<IPOTradeBean> list, String currentCode, int currentMarket) {

        mDatas.clear();
        mDatas.addAll(list);
        equalPostion = -1;
        for (int k = 0; k < list.size(); k++) {
            if (TextUtils.equals(list.get(k).stockCode, currentCode) &&
                    list.get(k).exchangeNum == currentMarket) {
                equalPostion = k;
            }
        }
        // This runs after equalPostion is recomputed, so rebinding the rows picks up the new
        // highlight.
        adapter.replaceAll(mDatas);
    }

    public void showPopupWindow(View parent, View root) {

        if (!isShowing()) {
            // Below API 24 the popup drops from the anchor and is raised 5dp. Otherwise it is
            // placed absolutely, 15dp plus the anchor width in from the screen's right edge and
            // 5dp above the anchor's bottom. Example at 3px per dp, screen 1080, anchor 300 wide
            // at y 200 and 90 tall: x = 1080-45-300 = 735, y = 200+90-15 = 275.
            if (Build.VERSION.SDK_INT < 24) {
                showAsDropDown(parent, 0, -DensityUtils.dip2px(mContext, 5));
            } else {

                int[] loaction = new int[2];
                parent.getLocationInWindow(loaction);
                showAtLocation(root,
                        Gravity.NO_GRAVITY, ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 15) - parent.getWidth(), loaction[1] + parent.getHeight() - DensityUtils.dip2px(mContext, 5));
            }

        } else {
            this.dismiss();
        }

    }

    /**
     * Receives the IPOTradeBean of the tapped row.
     */
    public interface OnSgClickListener {
        void onClick(IPOTradeBean bean);
    }

}
