/*
 * Builds a header row of equal-weight, centred labels from a list of strings, with optional thin
 * dividers between labels. tvFiledList holds only the labels in list order. The later methods act
 * on it: setTextSize, setWeights and upDataTopViews. setWeights and upDataTopViews do nothing
 * unless their input size matches the label count.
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

import java.util.ArrayList;
import java.util.List;

public class ListTopView extends LinearLayout{

    private final String TAG = ListTopView.class.getSimpleName();

    private Context mContext;

    /**
     * Labels only, with no dividers, so index i is the i-th string even though child positions
     * differ when dividers are added.
     */
    private List<TextView> tvFiledList = new ArrayList<>();

    public ListTopView(Context context) {
        super(context);
        initViews(context);
    }

    public ListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        this.mContext = context;
        this.setOrientation(HORIZONTAL);
    }

    public void initTopViews(List<String> list, boolean isHavaDivider){
        removeAllViews();
        tvFiledList.clear();
        // An empty list leaves the row with no children.
        if(list.size()>0){
            int i = 0;
            for (String data : list){
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                tv.setLayoutParams(lp);
                tv.setId(i);
                tv.setText(data);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.M_Font));
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mContext.getResources().getColor(R.color.qlColorTextmain));
                this.addView(tv);
                if(isHavaDivider){

                    // A divider goes after every label except the last, so n labels get n-1
                    // dividers.
                    if (i != list.size()-1){
                        View dividerView = new View(mContext);
                        dividerView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.divider),ViewGroup.LayoutParams.MATCH_PARENT));
                        dividerView.setBackgroundResource(R.color.qlColorDivider);
                        this.addView(dividerView);
                    }
                }
                tvFiledList.add(tv);
                i++;
            }
        }
    }

    /**
     * The one-argument TextView.setTextSize treats the value as scaled pixels (sp). initTopViews,
     * by contrast, applies a raw pixel size.
     */
    public void setTextSize(int _px){
        if (tvFiledList.size() > 0) {
            for (TextView tv : tvFiledList) {
                tv.setTextSize(_px);
            }
        }
    }
    /**
     * Needs one weight per label. A length mismatch changes nothing, and matching weights replace
     * each label's layout params with width 0 and the given weight.
     */
    public void setWeights(int[] weights){
        if (tvFiledList.size() == weights.length) {
            int i = 0;
            for (TextView tv : tvFiledList) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,weights[i]);
                tv.setLayoutParams(params);
                i++;
            }
        }
    }

    /**
     * Updates texts in place only when the list has exactly one string per label; otherwise
     * nothing changes.
     */
    public void upDataTopViews(List<String> list){
        if (tvFiledList.size() == list.size()) {
            int i = 0;
            for (TextView tv : tvFiledList) {
                tv.setText(list.get(i));
                i++;
            }
        }
    }
}
