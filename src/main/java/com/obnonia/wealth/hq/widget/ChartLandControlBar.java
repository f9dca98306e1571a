/*
 * Builds a horizontal row of equal-width tabs from a list of labels, with at most one selected at
 * a time. The selected tab has blue text and a visible underline; the others use the skin's main
 * text colour. setChildGrooup rebuilds the tabs and must run before any click can happen, since
 * the click listeners are installed there. lastIndex is shared by setChildGrooup, clearSelected
 * and the click listener, with -1 meaning no selection. A click moves the selection and reports a
 * period code to the registered listener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;

import java.util.ArrayList;
import java.util.List;

public class ChartLandControlBar extends LinearLayout{

    /**
     * Reported for the first tab, and for any tab index that has no period of its own in the click
     * mapping.
     */
    public static final int TREND=-1;

    private Context mContext;

    private List<View> childList=new ArrayList<>();

    /**
     * This is an index into childList, or -1 when no tab is highlighted.
     */
    private int lastIndex=0;   //上次选择的
    /**
     * Read once when the bar is constructed, so every later reset to the unselected look uses this
     * same colour.
     */
    private int defaultColorId;

    private OnChartControlBarListener mOnChartControlBarListener;

    public ChartLandControlBar(Context context) {
        super(context);
        mContext=context;
        initViews();
    }

    public ChartLandControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initViews();
    }

    private void initViews(){
        defaultColorId= SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        setOrientation(HORIZONTAL);

    }

    /**
     * 设置子项
     * @param childNameList
     * @param defaultIndex
     */
    public void setChildGrooup(List<String> childNameList,int defaultIndex){
        // Old tabs and the old selection are cleared first, so lastIndex can never point into a
        // list of tabs that has been replaced.
        removeAllViews();
        childList.clear();
        lastIndex=-1;
        int index=0;
        // Zero width with weight 1 splits the bar evenly. For example, five labels each get a
        // fifth of the width. The same params object is shared by every tab.
        LayoutParams params=new LayoutParams(0,LayoutParams.MATCH_PARENT,1);
        for(String lable:childNameList){
            // The view is inflated without a parent, so it gets no layout params from one; the
            // shared params are set on it explicitly just below.
            View view= LayoutInflater.from(mContext).inflate(R.layout.ql_view_item_chart_control_bar,null,false);
            view.setLayoutParams(params);
            TextView tv_label=view.findViewById(R.id.tv_label);
            View line_label=view.findViewById(R.id.line_label);

            tv_label.setText(lable);

            // If defaultIndex matches no child, every label is drawn unselected and lastIndex
            // stays -1.
            if(defaultIndex==index){
                tv_label.setTextColor(mContext.getResources().getColor(R.color.qlColorTextBlue));
                line_label.setVisibility(VISIBLE);
                lastIndex=index;
            }else{
                tv_label.setTextColor(defaultColorId);
                line_label.setVisibility(GONE);
            }

            childList.add(view);
            addView(view);
            // Each listener captures its own tab position, which it later uses to index childList
            // and to choose the period code.
            view.setOnClickListener(new MyOnClickListener(index));
            index++;
        }
    }

    /**
     * 清空已选择，如显示分时图，控制条无选择
     */
    public void clearSelected(){
        // With no selection there is nothing to reset, and childList.get is never called with -1.
        if(lastIndex!=-1) {
            View lastView = childList.get(lastIndex);
            TextView tv_label = lastView.findViewById(R.id.tv_label);
            tv_label.setTextColor(defaultColorId);
            lastView.findViewById(R.id.line_label).setVisibility(GONE);
            lastIndex = -1;   //无选择
        }
    }

    public void setOnChartControlBarListener(OnChartControlBarListener onChartControlBarListener) {
        mOnChartControlBarListener = onChartControlBarListener;
    }

    class MyOnClickListener implements OnClickListener{
        private int index;
        public MyOnClickListener(int index){
            this.index=index;
        }
        @Override
        public void onClick(View v) {

            // Clicking the tab that is already selected changes nothing and does not notify the
            // listener.
            if(lastIndex==index)  //重复点击
            {
                return;
            }
            // Guards against clicks arriving when the bar has no tabs.
            if(childList.size()==0){
                return;
            }

            View currentView=childList.get(index);
            currentView.findViewById(R.id.line_label).setVisibility(VISIBLE);
            // 设置显示颜色
            TextView tv_label=currentView.findViewById(R.id.tv_label);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.qlColorTextBlue));

            // The previous tab is reset only if one was selected, for example not after
            // clearSelected has run.
            if(lastIndex!=-1) {
                View lastView = childList.get(lastIndex);
                lastView.findViewById(R.id.line_label).setVisibility(GONE);
                tv_label = lastView.findViewById(R.id.tv_label);
                tv_label.setTextColor(defaultColorId);
            }
            lastIndex=index;   //更新当前选择位置

            // The tab position maps to a period code: tab 0 gives TREND (-1), tabs 1–3 give 1–3,
            // and tab 4 gives 5. Any tab beyond 4 keeps TREND.
            int curPeroid=TREND;
            switch (index){
                case 0:curPeroid=TREND; break;
                case 1:curPeroid= 1; break;
                case 2:curPeroid= 2; break;
                case 3:curPeroid= 3; break;
                case 4:curPeroid= 5; break;
            }

            // The listener is optional, and the highlight still moves without one.
            if(mOnChartControlBarListener!=null){
                mOnChartControlBarListener.OnChildClickListener(curPeroid);
            }
        }
    }

    public interface OnChartControlBarListener {
        //当横屏 控制条被单击时，点击哪个，就把选择那个周期
        void OnChildClickListener(int period);

    }
}
