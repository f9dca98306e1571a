/*
 * Pops up a drop-down table of held positions below an anchor view and turns a tapped row into a
 * TradeSearchBean for the caller. Rows are supplied with loadContentListData. changeTradeList then
 * filters them into mDatas, pushes that subset to the MyStickyHeadView table and sizes the popup.
 * A row tap looks up mDatas by position, so the table and mDatas must stay in step. The popup
 * dismisses itself after reporting a row.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeSearchBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;

import java.util.ArrayList;
import java.util.List;

public class HoldStockPopWindow extends PopupWindow {
	private final static String TAG = HoldStockPopWindow.class.getSimpleName();
	private Context mContext;
	

	public MyStickyHeadView mStickyHeadView;
	MyHVListView mHVListView;
	
	
	private int popupHeight; // popupWindow高度
	private int poupWidth;
	/**
	 * mAllDatas holds the full row set from the caller; mDatas is the filtered subset that is
	 * shown and indexed by taps.
	 */
	private List<TradeListContentModel> mAllDatas = new ArrayList<TradeListContentModel>();
	private List<TradeListContentModel> mDatas = new ArrayList<TradeListContentModel>();

	public HoldStockPopWindow(Context context, TableProtocolConfigBean configBean, String protocolName) {
		super();
		mContext = context;
		// The popup spans the screen width minus 30 dp.
		initConfig(ScreenUtils.getScreenWidth(context)- DensityUtils.dip2px(mContext,30), configBean ,protocolName);
	}
	
	private void initConfig(int width, TableProtocolConfigBean configBean , String protocolName) {
		poupWidth = width;
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ql_view_holdstock_poupwindow, null);
		view.setBackgroundResource(SkinManager.getInstance().isDefaultSkin()? R.drawable.new_trade_dialog_bg_white : R.drawable.new_trade_dialog_bg_black);
		mStickyHeadView = (MyStickyHeadView) view.findViewById(R.id.StickyHeadView);
		mHVListView = (MyHVListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
		mStickyHeadView.setListViewAndTitle(configBean, mHVListView, true ,4, protocolName);
		
		// onItemClickListener is a field initializer, so it is already set when the constructor
		// body reaches this line.
		mStickyHeadView.setOnItemClickedListener(onItemClickListener);
		setContentView(view);
		setWidth(poupWidth);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// This is a transparent background drawable with zero alpha.
		ColorDrawable dw = new ColorDrawable(0x0000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.popwin_anim_style);
		update();
	}

	/**
	 * 设置PopWindow 的高度
	 * @param heighet
     */
	public void setPopWindowHeighet(int heighet){
		this.setHeight(heighet);
	}

	
	public void loadContentListData(List<TradeListContentModel> infoList) {
		// Only the reference is stored; nothing is displayed until changeTradeList runs.
		mAllDatas = infoList;
	}
	
	
	/**
	 * A tradeTag of 0 keeps every row. Any other value keeps rows whose field 22 equals its
	 * decimal text; for example, tradeTag 2 keeps rows holding "2". Returns the number of rows now
	 * shown.
	 */
	public int changeTradeList(int tradeTag) {
		mDatas.clear();
		if (tradeTag == 0) {
			for (TradeListContentModel bean : mAllDatas) {
				mDatas.add(bean);
			}
		} else {
			for (TradeListContentModel bean : mAllDatas) {
				String tradeNo = bean.getFieldAllDataMap().get(22);
				if (tradeNo.equals(""+tradeTag)){
					mDatas.add(bean);
				}
			}
		}
		mStickyHeadView.loadContentListData(mDatas);

		// More than five rows caps the popup at 300 dp and lets the table scroll; five or fewer
		// rows wrap the content.
		if (mDatas.size() > 5){
			setPopWindowHeighet(DensityUtils.dip2px(mContext, 300));
		}else {
			setPopWindowHeighet(ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		
		return mDatas.size();
	}

	
	/**
	 * 在控件下方弹出，已显示时关闭
	 * 
	 * @param parent
	 *        点击哪个控件弹出 就传哪个控件
	 */
	public void showUp(View parent) {
		// This toggles: a second call while the popup is showing closes it instead of reopening
		// it.
		if (isShowing()) {
			dismiss();
			return;
		}
		showAsDropDown(parent,0,DensityUtils.dip2px(mContext, 5));
	}
	
	private OnHoldStockItemClickListener listener ;
	
	private  MyStickyHeadView.OnItemClickListener onItemClickListener = new MyStickyHeadView.OnItemClickListener() {
		@Override
		public void onItemClick(int position) {
			// Out-of-range positions are ignored and leave the popup open.
			if (position >= 0 && position < mDatas.size()) {
				TradeListContentModel tradeListContentModel = mDatas.get(position);
				String zqdm = tradeListContentModel.getFieldAllDataMap().get(183);
				String zqmc = tradeListContentModel.getFieldAllDataMap().get(184);
				// Field 22 must hold an integer string, or Integer.valueOf throws
				// NumberFormatException. That value serves both as tradeMarket and as the key for
				// the quote market id below.
				int tradeMarket = Integer.valueOf(tradeListContentModel.getFieldAllDataMap().get(22));
				TradeSearchBean tradeSearchBean = new TradeSearchBean();
				tradeSearchBean.zqmc = zqmc;
				tradeSearchBean.zqdm = zqdm;
				tradeSearchBean.market = (byte) TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext,tradeMarket).getHq_mid();
				tradeSearchBean.tradeMarket = tradeMarket;
				if(listener != null){
					listener.onHoldStockItemClick(tradeSearchBean);
				}
				HoldStockPopWindow.this.dismiss();
			}
		}
	};

	
	public void setOnHoldStockItemClickListener(OnHoldStockItemClickListener listener   ){
		this.listener = listener ;
 	}
	
	
	public interface OnHoldStockItemClickListener{
		void onHoldStockItemClick(TradeSearchBean tradeSearchBean);
	}



}
