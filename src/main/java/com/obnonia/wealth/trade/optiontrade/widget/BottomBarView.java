/*
 * Builds a row of equal-width tabs from a list of TradeListBean. Each tab shows the bean's
 * listName over an icon taken from BottomBarImgs by position. A tab click only records the index
 * and notifies the listener. The highlight moves only when the caller later calls setCurPosition,
 * which keeps curIndex and lastIndex in step. setDateViews must run before setCurPosition, since
 * both index into the tabs it creates.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeListBean;

import java.util.ArrayList;
import java.util.List;

public class BottomBarView extends LinearLayout {

    private final String TAG = BottomBarView.class.getSimpleName();

    private Context mContext;

    /**
     * Index of the requested tab; it is kept across setDateViews rebuilds and selected again after
     * each one.
     */
    private int curIndex = 0;

    /**
     * Index that setCurPosition last highlighted; clicks compare against it to skip repeat
     * notifications.
     */
    private int lastIndex = 0;

    private List<TextView> viewList = new ArrayList<TextView>();

    private int textSelectedColor;

    private int textColor;

    private HScrollTitleBar.OnItemClickListener mItemClickListener;

    /**
     * Icons by tab position; its length (four) caps how many tabs setDateViews will build.
     */
    public int[] BottomBarImgs = new int[]{R.drawable.btn_order_selector, R.drawable.btn_banky_selector,
            R.drawable.btn_lock_selector, R.drawable.btn_exercise_selector};

    public BottomBarView(Context context) {
        super(context);
        initViews(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.mContext = context;
        this.setOrientation(HORIZONTAL);

    }

    public interface OnItemClickListener {
        void onItemClick(int poi);
    }

    /**
     * Deselects lastIndex and selects index. When both are 0 nothing changes, because setDateViews
     * already selected tab 0. Example: lastIndex 0, index 2 selects tab 2, clears tab 0 and sets
     * lastIndex to 2. index must be within the built tabs, or ArrayList.get throws.
     */
    public void setCurPosition(int index) {
        this.curIndex = index;
        if (curIndex != 0 || lastIndex != 0) {
            viewList.get(curIndex).setSelected(true);
            viewList.get(lastIndex).setSelected(false);
        }
        lastIndex = curIndex;
    }

    public void setDateViews(List<TradeListBean> list) {
        this.removeAllViews();
        viewList.clear();
        // A list longer than BottomBarImgs leaves the bar with no tabs at all.
        if (list.size() <= BottomBarImgs.length) {
            int i = 0;
            for (TradeListBean data : list) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                tv.setLayoutParams(lp);
                // The view id is the tab position, and the click handler reads it back as the
                // index.
                tv.setId(i);
                tv.setText(data.listName);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
                tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.toolbar_text_color_selector));
                DrawableUtils.setAroundDrawable(mContext, tv, 0, BottomBarImgs[i], 0, 0);
                tv.setOnClickListener(mClickListener);
                this.addView(tv);
                viewList.add(tv);
                i++;
            }
            // Reselects the remembered curIndex, so a rebuild keeps the same tab highlighted.
            viewList.get(curIndex).setSelected(true);
        }
    }


    /**
     * Stores the clicked position but leaves the highlight and lastIndex alone. Clicking the tab
     * that setCurPosition last set reports nothing.
     */
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            curIndex = id;
            if (curIndex != lastIndex && mItemClickListener != null) {
                mItemClickListener.onItemClick(id);
            }
        }
    };

    public void setOnItemClickListener(HScrollTitleBar.OnItemClickListener listener) {
        this.mItemClickListener = listener;

    }



}
