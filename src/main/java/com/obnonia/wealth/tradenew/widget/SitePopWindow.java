/*
 * A drop-down popup that lists fixed site labels as stacked text rows. Clicking a row marks it
 * red, turns the other rows black, closes the popup and reports the label with a period value to
 * the listener. The constructor builds everything at once with three rows, and showUp opens or
 * closes the popup below an anchor view.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;

import java.util.ArrayList;

public class SitePopWindow  extends PopupWindow{
    private static final String TAG = SitePopWindow.class.getSimpleName();
    /**
     * The height is derived as 50 pixels per row, which matches the fixed height given to each
     * row, so all rows fit with no scrolling.
     */
    private int poupWidth, popupHeight;
    private View view;
    private Context mContext;
    private ArrayList<TextView> tvList = new ArrayList<>();
    private OnPeroidSelectedListener mListener = null;
    public SitePopWindow(Context context, int poupW) {
        mContext = context;
        // Three rows is also the length of the label array in initViews, and that length is the
        // upper limit for this count.
        initConfig(poupW,3);
    }

    private void initConfig(int poupW,int viewNum) {
        this.poupWidth = poupW;
        this.popupHeight = viewNum * 50;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_site_poupwindow, null);

        initViews(viewNum);

        // set the inflated view to PopupWindow
        setContentView(view);
        // set width
        setWidth(poupWidth);
        // set height
        setHeight(popupHeight);
        // set focusable
        setFocusable(true);
        // Focusable and outside-touchable together let a tap outside the popup dismiss it.
        setOutsideTouchable(true);

        // set background
        ColorDrawable dw = new ColorDrawable(0);
        // A colour value of 0 gives a fully transparent background behind the inflated layout.
        setBackgroundDrawable(dw);
        // set pop out animation
        setAnimationStyle(R.style.popwin_anim_style);

        // update the state of popupwindow
        update();
    }
    public void initViews(int viewNum) {
        TextView tvItem;
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // The i-th row takes the i-th label, so viewNum must not be larger than this array's three
        // entries.
        String strings[] ={"国际站点","国内站点","全部站点"};
        // add item
        for (int i = 0; i < viewNum; i++) {
            tvItem = new TextView(mContext);
            tvItem.setText(strings[i]);
            tvItem.setBackgroundResource(R.color.qlColorPageBg);
            tvItem.setTextColor(Color.BLACK);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
            // Field initialisers run before the constructor body, so mClickListener is already set
            // when the constructor calls this method.
            tvItem.setOnClickListener(mClickListener);
            tvItem.setTag(tvItem);
            tvList.add(tvItem);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 50 );
            ll.addView(tvItem, layoutParams);
        }
    }
    /**
     * Acts as a toggle: a second call while the popup is open closes it instead of opening it
     * again.
     */
    public void showUp(View  v) {
        if (isShowing()) {
            dismiss();
        }
        else {
            // The negative y offset moves the popup 10 pixels up, overlapping the anchor's bottom
            // edge.
            showAsDropDown(v,0,-10);
        }

    }
    public void setOnPeroidSelectedListener(OnPeroidSelectedListener listener) {
        mListener = listener;
    }
    public interface OnPeroidSelectedListener {
        public void onSelected( String label,int peroid);
    }

    private View.OnClickListener  mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            String label = ((TextView)v).getText().toString();
            // Every row reports the same period of 7, so the listener can tell rows apart only by
            // the label.
            int peroid = 7;


            for (TextView tv:tvList) {
                tv.setTextColor(Color.BLACK);
            }
            ((TextView)v).setTextColor(Color.RED);

            // The popup is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            if(mListener != null) {
                mListener.onSelected(label,peroid);
            }

        }
    };

}
