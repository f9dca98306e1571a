/*
 * Builds a horizontal tab row from the "hq" section of the app's ini file: each non-blank "menuN"
 * line gives a label and a fragment ID. Every tab is a vertical pair of a white label and a hidden
 * cursor image below it. The ID and the fragment for that ID go into parallel lists at the tab's
 * position. A click only reports the position to the listener; the host must call setTab to move
 * the highlight and cursor, and lastIndex records that choice.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FragmentUtils;
import com.obnonia.wealth.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class HqControlBar extends LinearLayout {
    private static final String TAG = HqControlBar.class.getSimpleName();

    private Context mContext;
    private List<TextView> tvList = new ArrayList<>();
    private List<ImageView> mCursorList = new ArrayList<>();
    /**
     * Stays -1 until the first setTab call, so no tab starts highlighted and every click is
     * reported until then.
     */
    private int lastIndex = -1;// 上一次选中index

    private OnTabSelectListener mListener = null;

    // fragment集合
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept index-aligned with tvList, mCursorList and mFragmentList, since all four are appended
     * together for each tab.
     */
    private List<Integer> mFragmentIDList = new ArrayList<>();//每个fragment的id

    public HqControlBar(Context context) {
        this(context, null);
    }

    public HqControlBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);

        tvList.clear();
        mCursorList.clear();
        mFragmentList.clear();
        mFragmentIDList.clear();

        String type = "hq";
        QlMobileApp qlApp = QlMobileApp.getInstance();
        // With num missing or 0 no tab is built, and setTab then returns at once.
        int num = qlApp.getMIniFile().ReadInt(type, "num", 0);
        L.i(TAG, "num:" + num);

        // Blank menu lines are skipped and create no tab, and the click listener is given the
        // tab's position.
        for (int i = 0; i < num; i++) {
            // Keys are 1-based: i = 0 reads "menu1".
            String line = qlApp.getMIniFile().ReadString(type, "menu" + (i + 1), "");
            if (!TextUtils.isEmpty(line)) {
                // The label and the ID come from positions 1 and 2 of the line, split on ','.
                String label = STD.GetValue(line, 1, ',');
                int id = STD.GetValueInt(line, 2, ',');

                // Zero width with weight 1 gives every tab an equal share of the bar's width.
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                // The label takes all height the cursor leaves, and its bottom gravity plus the
                // 10-pixel margin keep the text just above the cursor.
                LayoutParams tvParmas = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                tvParmas.weight = 1;
                tvParmas.setMargins(0, 0, 0, 10);
                TextView tvItem = new TextView(mContext);
                tvItem.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                tvItem.setText(label);
                // getDimension already returns pixels, so the size is set in PX to avoid scaling
                // it a second time.
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
                tvItem.setTextColor(Color.WHITE);
                // tvList.size() before the add is this tab's future position: with menu2 blank,
                // menu3 gets index 1, not 2.
                tvItem.setOnClickListener(new TvItemClickListener(tvList.size()));
                // 游标
                ImageView ivCursor = new ImageView(mContext);
                ivCursor.setImageResource(R.drawable.cursor_bg);
                ivCursor.setVisibility(INVISIBLE);

                layout.addView(tvItem, tvParmas);
                layout.addView(ivCursor);
                addView(layout, lp);

                tvList.add(tvItem);
                mCursorList.add(ivCursor);
                mFragmentIDList.add(id);
                mFragmentList.add(FragmentUtils.getFragmentByID(id));
            }
        }
    }

    /**
     * index must be a valid tab position or get throws; calling it with the current index changes
     * nothing.
     */
    public void setTab(int index) {
        if (tvList.size() == 0) return;

        L.i(TAG, "setTab--->lastIndex:" + lastIndex + "  index:" + index);
        if (index != lastIndex) {
            if (lastIndex != -1) {
                tvList.get(lastIndex).setSelected(false);
                mCursorList.get(lastIndex).setVisibility(INVISIBLE);
            }
            tvList.get(index).setSelected(true);
            mCursorList.get(index).setVisibility(VISIBLE);
            lastIndex = index;
        }
    }

    public int getFragmentIdByPos(int pos) {
        // Returns -1 only when there are no tabs; a pos outside the list still throws.
        return mFragmentIDList == null || mFragmentIDList.size() == 0 ? -1 : mFragmentIDList.get(pos);
    }

    public List<Fragment> getFragmentList() {
        // Returns the internal list, so changes by the caller affect the bar.
        return mFragmentList;
    }

    private class TvItemClickListener implements OnClickListener {
        private int index;

        public TvItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            L.i(TAG, "onClick--->lastIndex:" + lastIndex + "  index:" + index);
            // lastIndex moves only in setTab, so the current tab's clicks are ignored, while
            // another tab is reported on every click until the host calls setTab.
            if (lastIndex != index) {
                if (mListener != null) mListener.onTabSelected(index);
                L.i(TAG, "onClick2--->lastIndex:" + lastIndex + "  index:" + index);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectListener {
        public void onTabSelected(int index);
    }
}
