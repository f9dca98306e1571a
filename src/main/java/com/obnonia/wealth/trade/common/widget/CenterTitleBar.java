/*
 * Draws a segmented tab bar. updateViews builds one TextView per label inside ll_group, each with
 * its index as id. Its background depends on its position, so the first and last tabs get rounded
 * outer corners. curIndex and lastIndex track the selected and previous tab, and both the click
 * handler and setCurPosition recolor text and backgrounds from them. Only a user click that
 * changes the selection notifies the OnItemClickListener, with the new index; setCurPosition never
 * does.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CenterTitleBar extends RelativeLayout{
	private final static String TAG = CenterTitleBar.class.getSimpleName();
	private Context mContext;
	/**
	 * setMaxTabNum can only raise this value, never lower it.
	 */
	private int MAX_TAB_NUM = 5;
	private int curIndex = 0; // 当前索引
	private int lastIndex = 0; // 上一次索引
	private List<TextView> viewList = new ArrayList<>();
	private int frameColor;//外边框颜色
	private int backgroundColor; // 视图背景
	private int backgroundSelectColor; // 选中视图背景
	private int textColor; //字体颜色
	private int textSelectedColor; //选中字体颜色



	private LinearLayout llGroup;
	private OnItemClickListener mItemClickListener;


	/**
	 * Tab count from the last updateViews; the drawable pickers use it to find the last tab.
	 */
	private int mTotalLength;
	public CenterTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
        
		this.setHorizontalScrollBarEnabled(false);
		LayoutInflater.from(mContext).inflate(R.layout.ql_view_center_titlebar, this, true);

		// Colors and backgrounds come from CenterTitleBar XML attributes, and each falls back to
		// the default given in its read.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
				R.styleable.CenterTitleBar);

		llGroup = findViewById(R.id.ll_group);

		frameColor = typedArray.getInteger(R.styleable.CenterTitleBar_center_frame_color, R.drawable.bg_rectangle_red_radius);
		backgroundColor = typedArray.getInteger(R.styleable.CenterTitleBar_center_background, R.drawable.bg_rectangle_red);
		backgroundSelectColor = typedArray.getInteger(R.styleable.CenterTitleBar_center_background_selected, R.drawable.btn_red_full);

		textColor = typedArray.getColor(R.styleable.CenterTitleBar_center_text_color, getResources().getColor(R.color.qlColorRedBG));
		textSelectedColor = typedArray.getColor(R.styleable.CenterTitleBar_center_text_selected_olor, getResources().getColor(R.color.qlColorTradeWhiteBG));


	}

	public void changeSkin() {

	}

	public void setMaxTabNum(int num) {
		if(num > MAX_TAB_NUM) {
			MAX_TAB_NUM = num;
		}
	}

	public void updateViews(List<String> categoryList) {
		// A null or empty list leaves the current tabs untouched.
		if (null == categoryList || categoryList.size() == 0) {
			return;
		}

		// Only tabs this bar created are removed; any other children of ll_group stay.
		for (TextView oldTv : viewList) {
			llGroup.removeView(oldTv);
		}
		viewList.clear();

		int num = 0;

		mTotalLength = categoryList.size();

		for (String itemData : categoryList) {
			TextView tv = new TextView(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);

			tv.setPadding(DensityUtils.dip2px(mContext,10),DensityUtils.dip2px(mContext,3)
					,DensityUtils.dip2px(mContext,10),DensityUtils.dip2px(mContext,3));

			// The id doubles as the list index, which the click handler relies on.
			tv.setId(num);
			tv.setText(itemData);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(textColor);
			tv.setOnClickListener(mClickListener);

			tv.setBackgroundResource(getCurrentResource(num,mTotalLength));

			viewList.add(tv);

			llGroup.addView(tv);
			
			num++;
		}

		// curIndex survives a rebuild, so it must be below the new tab count or this lookup
		// throws.
		viewList.get(curIndex).setTextColor(textSelectedColor);
		viewList.get(curIndex).setBackgroundResource(getCurrentSelectedResource(curIndex,mTotalLength));
	}

	/**
	 * Picks the selected drawable by position. For 3 tabs, index 0 gets the left-rounded one,
	 * index 1 the square one and index 2 the right-rounded one. A single tab gets the fully
	 * rounded one, and an out-of-range index falls back to backgroundSelectColor.
	 */
	private Integer getCurrentSelectedResource(int curIndex, int totalLength) {
		if (totalLength == 0 || (curIndex+1) > totalLength){
			return backgroundSelectColor;
		}else if ((curIndex+1) == totalLength){
			return  totalLength == 1 ? R.drawable.btn_red_full : R.drawable.btn_red_full_right_radius ;
		}else if (curIndex == 0){
			return  R.drawable.btn_red_full_left_radius;
		}else {
			return  R.drawable.btn_red_full_no_radius;
		}
	}

	/**
	 * Same position rules as the selected picker, using the unselected drawables and
	 * backgroundColor as the fallback.
	 */
	private Integer getCurrentResource(int curIndex, int totalLength) {

		if (totalLength == 0  || (curIndex+1) > totalLength){
			return backgroundColor;
		}else if ((curIndex+1) == totalLength){
			return  totalLength == 1 ? R.drawable.bg_rectangle_red_radius : R.drawable.bg_rectangle_red_right_radius ;
		}else if (curIndex == 0){
			return  R.drawable.bg_rectangle_red_left_radius;
		}else {
			return  R.drawable.bg_rectangle_red;
		}
	}


	/**
	 * Skips recoloring when moving from tab 0 to tab 0, since updateViews already drew tab 0 as
	 * selected. It does not call the listener.
	 */
	public void setCurPosition(int position) {
		curIndex = position;

		if (!(curIndex == 0 && lastIndex == 0)) {
			viewList.get(curIndex).setTextColor(textSelectedColor);
			viewList.get(lastIndex).setTextColor(textColor);

            viewList.get(curIndex).setBackgroundResource(getCurrentSelectedResource(curIndex,mTotalLength));
			for (int i = 0; i < viewList.size(); i++) {
				if(i != curIndex) {
					viewList.get(i).setBackgroundResource(getCurrentResource(i,mTotalLength));
				}
			}
		}
		lastIndex = curIndex;
	}

	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The id set in updateViews is the tab's index.
			int id = v.getId();

			curIndex = id;

			// Tapping the already selected tab changes nothing and fires no callback.
			if (curIndex != lastIndex) {

				viewList.get(curIndex).setTextColor(textSelectedColor);
				viewList.get(lastIndex).setTextColor(textColor);
				viewList.get(curIndex).setBackgroundResource(getCurrentSelectedResource(curIndex,mTotalLength));

				// Every other tab is reset, not just the previous one, so stray highlights are
				// cleared.
				for (int i = 0; i < viewList.size(); i++) {
					if(i != curIndex) {
						viewList.get(i).setBackgroundResource(getCurrentResource(i,mTotalLength));
					}
				}

				lastIndex = curIndex;

				// 判断接口是否为空，不为空则调用接口
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(id);
				}
			}
		}
	};

	public interface OnItemClickListener {
		void onItemClick(int i);
	}

	public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
}
