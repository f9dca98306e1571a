/*
 * Small popup offering buy and sell, placed over an anchor view. The constructor inflates and
 * sizes the layout, then wires both buttons. A tap reports QuickTradePopWindow.QUICK_BUY or
 * QUICK_SELL to the listener given at construction and closes the popup. showPopWindow toggles, so
 * calling it while the popup is visible dismisses it.
 */
package com.obnonia.wealth.tradenew.quickorder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;

public class QuickTradeLongClickPopWindow extends PopupWindow{

	private OnClickBtnListener listener;
	private Context mContext;
	private View view;
	private TextView tvBuy,tvSell;

	public QuickTradeLongClickPopWindow(Context context,OnClickBtnListener listener) {
		mContext = context;
		this.listener = listener;
		initConfig();
		initViews();
	}

	private void initConfig() {
	    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    view = inflater.inflate(R.layout.ql_longclick_quick_order, null);
		view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.bg_border_white: R.drawable.bg_border_black);

		// The popup needs a height before it is shown, so measuring with UNSPECIFIED gives the
		// content's natural height to use below. Width stays fixed at 110dp.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		setContentView(view);
		setWidth(DensityUtils.dip2px(mContext, 110));
		setHeight(view.getMeasuredHeight());
		// 设置弹出窗体可点击
		setFocusable(true);
		setOutsideTouchable(true);

		// 实例化一个ColorDrawable颜色为主背景色
		ColorDrawable dw = new ColorDrawable(SkinManager.getInstance().getColor(R.color.color_main_bg));
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);

		// 设置弹出窗体动画效果
		setAnimationStyle(android.R.style.Animation_Dialog);

		update();
	}

	private void initViews() {
		tvBuy = (TextView) view.findViewById(R.id.tv_buy);
		tvSell = (TextView) view.findViewById(R.id.tv_sell);

		tvBuy.setOnClickListener(myClickListener);
		tvSell.setOnClickListener(myClickListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists when initViews
	 * attaches it.
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.tv_buy) {
				// A null listener only skips the callback; the popup still closes.
				if (listener != null)
					listener.onClick(QuickTradePopWindow.QUICK_BUY);
				dismiss();
			} else if (i == R.id.tv_sell) {
				if (listener != null)
					listener.onClick(QuickTradePopWindow.QUICK_SELL);
				dismiss();
			}
		}
	};

	public void showPopWindow(View anchorView) {
		if (isShowing()) {
			dismiss();
		} else {
			int vHeight = anchorView.getHeight();
			// The drop-down position starts below the anchor. Shifting it up by the anchor height
			// plus 25dp puts the popup's top 25dp above the anchor's top, 5dp to the right.
			showAsDropDown(anchorView, DensityUtils.dip2px(mContext, 5), -vHeight-DensityUtils.dip2px(mContext, 25));
		}
	}

	// 点击事件监听
	public interface OnClickBtnListener {
		/**
		 * type is QuickTradePopWindow.QUICK_BUY or QUICK_SELL.
		 */
		void onClick(int type);
	}

}
