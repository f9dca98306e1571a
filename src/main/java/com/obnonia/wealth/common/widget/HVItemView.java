/*
 * Shows one stock row: a name column and a code column from the inflated layout, followed by extra
 * text columns built in code. setData fills the columns in order from a list of items and colours
 * their text or backgrounds. Tapping the expand controls flips an internal flag and reports it to
 * the listener. setExpandTrend then swaps the icon and shows or hides the trend area, and
 * updateSelfTrend feeds that area only while the flag is set.
 */
package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.widget.TrendSelfLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HVItemView extends RelativeLayout {
	public static final String TAG = HVItemView.class.getSimpleName();

	/**
	 * Holds the columns in the same order as the setData list: index 0 is the name, index 1 the
	 * code, then the generated columns.
	 */
	private List<TextView> colTexts = new ArrayList<TextView>();
	private TextView tv_zqmc;
	private TextView tv_zqdm;
	private ImageView ivExpand;
	private View viewExpand;
	private View divider;
	private LinearLayout llSelfTrend;
	private TrendSelfLayout mTrendView;
	private Context mContext;
	private boolean isExpand = false;

	/**
	 * Changes neither the icon nor visibility; it only clears the trend, flips the flag and
	 * reports the new state, so the listener has to call setExpandTrend for the row to change on
	 * screen.
	 */
	private OnClickListener operTrendListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			mTrendView.clear();

			isExpand = !isExpand;

			if (mListener != null) {
				mListener.onExpand(isExpand);
			}
		}
	};

	public void setShowExpand(boolean isShow) {
		ivExpand.setVisibility(isShow ? View.VISIBLE : View.GONE);
		divider.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (isShow) {
			ivExpand.setOnClickListener(operTrendListener);
			viewExpand.setOnClickListener(operTrendListener);

			tv_zqmc.setOnClickListener(operTrendListener);
			tv_zqdm.setOnClickListener(operTrendListener);
		}
	}

	/**
	 * Keeps isExpand matched to what is shown, so the next tap toggles from this state.
	 */
	public void setExpandTrend(boolean isShowTrend) {
		ivExpand.setImageResource(isShowTrend ? R.mipmap.self_trend_hide : R.mipmap.self_trend_show);
		llSelfTrend.setVisibility(isShowTrend ? View.VISIBLE : View.GONE);
		isExpand = isShowTrend;
	}

	public HVItemView(Context context, int num) {
		super(context);
		mContext = context;
		int defalutColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
		colTexts.clear();
		LayoutParams lp2;
		TextView field;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Each generated column gets a third of the width left after 100dp, e.g. 1080px at density
		// 3 gives (1080 - 300) / 3 = 260px.
		int width = (dm.widthPixels - DensityUtils.dip2px(context, 100)) / 3;
		View layout = LayoutInflater.from(context).inflate(R.layout.ql_item_hvlist, this, true);
		LinearLayout layout_group = (LinearLayout) layout.findViewById(R.id.ll_group);
		tv_zqmc = (TextView) layout.findViewById(R.id.tv_zqmc);
		colTexts.add(tv_zqmc);
		tv_zqdm = (TextView) layout.findViewById(R.id.tv_zqdm);
		colTexts.add(tv_zqdm);
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + "digital.ttf");
		// num counts the name and code columns, so num - 2 columns are created here, and none when
		// num is 2 or less.
		for (int i = 0; i < num - 2; i++) {
			field = new TextView(context);
			lp2 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
			field.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.L_Font));
			field.setPadding(0, DensityUtils.dip2px(mContext, 5), 0, DensityUtils.dip2px(mContext, 5));
			field.setGravity(Gravity.CENTER);
			field.setTextColor(defalutColor);
			field.setTypeface(typeFace);
			layout_group.addView(field, lp2);
			colTexts.add(field);
		}

		ivExpand = (ImageView) layout.findViewById(R.id.iv_expand);
		viewExpand = layout.findViewById(R.id.view_expand);
		divider = layout.findViewById(R.id.divider1);

		llSelfTrend = (LinearLayout) layout.findViewById(R.id.ll_self_trend);
		mTrendView = (TrendSelfLayout) layout.findViewById(R.id.self_trend);
	}

	public void setData(List<StockItemData> itemData) {
		setData(itemData, false);
	}

	/**
	 * A list shorter than the column list throws on get; the catch below logs it and leaves the
	 * remaining columns as they were.
	 */
	public void setData(List<StockItemData> itemData, boolean isShowBgColor) {
		TextView field;
		int colIdx = 0;
		try {
			for (Iterator<TextView> i = colTexts.iterator(); i.hasNext();) {
				field = (TextView) i.next();
				// A null field is skipped without advancing colIdx, so it takes no item from the
				// list.
				if (field == null) {
					continue;
				}
				field.setText(itemData.get(colIdx).stockItem);
				// A colorId of 0 means no colour and keeps the previous text colour.
				if (itemData.get(colIdx).colorId != 0 && !isShowBgColor)
					field.setTextColor(itemData.get(colIdx).colorId);

				if (isShowBgColor) {
					// -2 sets only the text colour, even when colorId is 0; -1 gives a transparent
					// rounded background with the skin's main text colour; any other value is used
					// as the background with the content text colour.
					if (itemData.get(colIdx).bgColorId == -2) {
						field.setTextColor(itemData.get(colIdx).colorId);
					} else {
						int bgColor;
						if (itemData.get(colIdx).bgColorId == -1) {
							bgColor = Color.parseColor("#00000000");
						} else {
							bgColor = itemData.get(colIdx).bgColorId;
						}
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(DensityUtils.dip2px(mContext, 3));
						gd.setColor(bgColor);
						field.setBackgroundDrawable(gd);

						field.setTextColor(itemData.get(colIdx).bgColorId == -1
								?
								SkinManager.getInstance().getColor(R.color.qlColorTextmain)
								: mContext.getResources().getColor(R.color.qlColorContent));
					}
				}
				colIdx += 1;

			}
		} catch (Exception e) {
			L.e(TAG, e.toString());
		}
	}

	private onExpandTrendListener mListener = null;

	public interface onExpandTrendListener {
		void onExpand(boolean isExpand);
	}

	public void setOnExpandTrendListener(onExpandTrendListener listener) {
		this.mListener = listener;
	}

	public void updateSelfTrend(TrendData listData, StockInfo stock) {
		// Updates arriving while the row is collapsed, or with null data, are dropped.
		if (isExpand && listData != null && stock != null) {
			mTrendView.updateTrend(listData);
			mTrendView.updateStock(stock);
		}
	}

}
