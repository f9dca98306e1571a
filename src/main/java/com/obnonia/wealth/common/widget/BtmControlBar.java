/*
 * Builds a row of bottom tabs from the "main" section of the app's ini file. It reads the "num"
 * entry, then entries "menu1" to "menuN", and splits each one on commas. Field 1 gives the tab
 * label and field 2 gives a numeric id, which selects the icon, becomes the view id and picks the
 * tab's fragment. The tab views and fragments are stored at the same index, so a selected tab
 * index also indexes getFragmentList. Taps and setTab move the single selected state, tracked in
 * lastIndex; only taps notify the listener. updateSkin re-applies colors and icons for the current
 * skin.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FragmentUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ResIDUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部自定义控制条
 */
public class BtmControlBar extends LinearLayout {
    private static final String TAG = BtmControlBar.class.getSimpleName();
    private Context mContext;
    private List<TextView> tvList = new ArrayList<>();
    private List<Fragment> mFragmentList;
    private OnTabSelectListener mListener = null;
    /**
     * -1 means no tab has been selected yet.
     */
    private int lastIndex = -1;

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    public BtmControlBar(Context context) {
        super(context);
        initView(context);
    }

    public BtmControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mFragmentList = new ArrayList<Fragment>();
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        tvList.clear();
        mFragmentList.clear();
        int num = 0;
        String type = "main";
        QlMobileApp qlApp = QlMobileApp.getInstance();
        // A missing "num" entry gives 0, which leaves the bar empty.
        num = qlApp.getMIniFile().ReadInt(type, "num", 0);
        L.i(TAG, "num:" + num);
        for (int i = 0; i < num; i++)
        {
            String key = "menu"+ (i + 1);
            String value = qlApp.getMIniFile().ReadString(type, key,"");
            // Empty entries are skipped, so a tab's index counts only the tabs added before it;
            // e.g. if only menu1 and menu3 are set, menu3 becomes index 1. The listener is given
            // tvList.size() before the add for this reason.
            if (!TextUtils.isEmpty(value)){
                String label = STD.GetValue(value, 1, ',');
                int id = STD.GetValueInt(value, 2, ',');
                // Zero width with weight 1 gives every tab an equal share of the bar.
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                TextView tvItem = new TextView(mContext);
                int iconId = ResIDUtils.getResIDByID(id, SkinManager.getInstance().isDefaultSkin());
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setText(label);
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.XS_Font));
                // updateSkin later reads this id back to find the right icon.
                tvItem.setId(id);
                tvItem.setTextColor(getResources().getColorStateList(SkinManager.getInstance().isDefaultSkin() ? R.color.toolbar_text_color_selector : R.color.toolbar_text_color_selector_black));
                tvItem.setOnClickListener(new TvItemClickListener(tvList.size()));
                addView(tvItem, lp);
                tvList.add(tvItem);
                // Added in the same branch as the tab view, so the fragment at each index belongs
                // to the tab at that index.
                mFragmentList.add(FragmentUtils.getFragmentByID(id));
            }
        }
    }

    private class TvItemClickListener implements OnClickListener {
        private int index = 0;
        public TvItemClickListener(int i) {
            index = i;
        }
        @Override

        public void onClick(View v) {
            // Tapping the tab that is already selected does nothing and does not call the listener
            // again.
            if (lastIndex != index) {
                tvList.get(index).setSelected(true);
                if (lastIndex != -1)
                    tvList.get(lastIndex).setSelected(false);
                lastIndex = index;
                if (mListener != null) {
                    mListener.onTabSelected(index);
                }
            }
        }
    }

    /**
     * Selects a tab without calling the listener, e.g. to restore state; an index outside the
     * added tabs throws from List.get.
     */
    public void setTab(int index) {
        tvList.get(index).setSelected(true);
        if (lastIndex != -1 && lastIndex != index)
            tvList.get(lastIndex).setSelected(false);
        lastIndex = index;
    }
    public List<Fragment> getFragmentList(){
        return mFragmentList;
    }

    /**
     * Keeps each tab's current selection and only swaps its color list and the icon found from its
     * stored id for the active skin.
     */
    public void updateSkin() {
        if (tvList != null) {
            boolean isDefault = SkinManager.getInstance().isDefaultSkin();
            for (TextView textView : tvList) {
                textView.setTextColor(getResources().getColorStateList(isDefault ? R.color.toolbar_text_color_selector : R.color.toolbar_text_color_selector_black));
                int iconId = ResIDUtils.getResIDByID(textView.getId(), isDefault);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            }
        }
    }
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
