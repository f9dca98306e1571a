/*
 * Full-width quick trade chooser offering quick buy, quick sell, order cancel, and jumps to the
 * buy or sell trade pages. getInstance hands out one shared instance. setDatas must run before
 * use: it supplies the stock and hosting Activity and registers for EventBus events, which
 * unRigister removes. Each choice goes through clickQuickTradeType, which opens a buy/sell popup
 * or an activity when logged in. Otherwise it remembers the choice and starts login, and a
 * DialogLoginSucessEvent replays it. Timeout and disconnect events log the session out and close
 * the buy/sell popups.
 */
package com.obnonia.wealth.tradenew.quickorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.activity.NewTradeQueryActivity;
import com.obnonia.wealth.tradenew.common.activity.TradeBuySellActivity;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.event.DialogLoginSucessEvent;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.login.activity.QuickFullLoginActivity;
import com.obnonia.wealth.tradenew.widget.TradeLoginDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickTradePopWindow extends PopupWindow {
	public static final int QUICK_BUY = 1; // 快速买入
	public static final int QUICK_SELL = 2; // 快速卖出
	public static final int QUICK_CANCLE = 3; // 快速撤单
	public static final int QUICK_TURN_BUY = 4; // 交易-买入页面
	public static final int QUICK_TURN_SELL = 5; // 交易-卖出页面

	private Context mContext;
	public DialogUtils dialogUtils;
	private StockInfo mStockInfo;
	private int popupHeight;
	private int quickType; // 快速交易的方式
	private String quickPrice; // 快速交易的价格
	private Activity activity;
	private View view, btnOrder;
	private ImageView ivQuickBuy, ivQuickSell, ivQuickCancle, ivClose; // 选择框的买卖、撤单、关闭按钮
	private TextView tvTurnBuy, tvTurnSell; // 交易功能按钮
	private QlMobileApp qlApp;
	private boolean isLongClickQuick;
	private QuickTradeBuySellPopWindow quickBuyPopwindow, quickSellPopwindow; // 快速买卖弹框
	/**
	 * Shared by getInstance and dismissChoosePop. getInstance ignores the context of later calls,
	 * so only setDatas replaces mContext.
	 */
	private static QuickTradePopWindow mWindow = null;
	private TradeLoginDialog dialog;
	private LinearLayout llContent;

	/**
	 * An existing instance is dismissed if showing rather than rebuilt, so callers of getInstance
	 * share one window.
	 */
	public static QuickTradePopWindow getInstance(Context context) {
		if (mWindow != null) {
			if (mWindow.isShowing())
				mWindow.dismiss();
		} else {
			mWindow = new QuickTradePopWindow(context);
		}
		return mWindow;
	}

	public QuickTradePopWindow(Context context) {
		mContext = context;
		qlApp = QlMobileApp.getInstance();
		initConfig();
		initViews();
	}

	/**
	 * The registration check matters because EventBus throws when a subscriber registers twice.
	 * The activity set here is required by turnToLoginPage, which calls activity.isFinishing().
	 */
	public void setDatas(Context context, StockInfo stockinfo, Activity activity) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		this.mContext = context;
		this.mStockInfo = stockinfo;
		this.activity = activity;
		llContent.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_main_bg));

	}

	private void initConfig() {
		// The same fixed height is used by showUp to place the window.
		popupHeight = (int) (mContext.getResources().getDimension(R.dimen.quick_new_order_popup_height));
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.ql_newtrade_quick_order, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(popupHeight);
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
		llContent = (LinearLayout) view.findViewById(R.id.ll_content);
		ivQuickBuy = (ImageView) view.findViewById(R.id.iv_quick_buy);
		ivQuickSell = (ImageView) view.findViewById(R.id.iv_quick_sell);
		ivQuickCancle = (ImageView) view.findViewById(R.id.iv_quick_cancle);
		ivClose = (ImageView) view.findViewById(R.id.iv_close);
		tvTurnBuy = (TextView) view.findViewById(R.id.tv_turn_trade);
		tvTurnSell = (TextView) view.findViewById(R.id.tv_turn_sell);

		ivQuickBuy.setOnClickListener(myClickListener);
		ivQuickSell.setOnClickListener(myClickListener);
		ivQuickCancle.setOnClickListener(myClickListener);
		ivClose.setOnClickListener(myClickListener);
		tvTurnBuy.setOnClickListener(myClickListener);
		tvTurnSell.setOnClickListener(myClickListener);
	}

	private View.OnClickListener myClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Buy, sell and both trade-page buttons first check FirstLoginUtil.isOriginLogin and
			// redirect to the password change page instead. Cancel skips that check.
			int i = v.getId();
			if (i == R.id.iv_close) {
				dismissChoosePop();

			} else if (i == R.id.iv_quick_buy) {
				if (FirstLoginUtil.isOriginLogin()) {
					FirstLoginUtil.JumpToChangeLoginPwd(mContext);
				} else {
					// Taps from this chooser pass an empty price and no long-click flag.
					clickQuickTradeType(QUICK_BUY, "", false);
					dismissChoosePop();
				}

			} else if (i == R.id.iv_quick_sell) {
				if (FirstLoginUtil.isOriginLogin()) {
					FirstLoginUtil.JumpToChangeLoginPwd(mContext);
				} else {
					clickQuickTradeType(QUICK_SELL, "", false);
					dismissChoosePop();
				}
			} else if (i == R.id.iv_quick_cancle) {
				clickQuickTradeType(QUICK_CANCLE, "", false);
				dismissChoosePop();
			} else if (i == R.id.tv_turn_trade) {
				if (FirstLoginUtil.isOriginLogin()) {
					FirstLoginUtil.JumpToChangeLoginPwd(mContext);
				} else {
					clickQuickTradeType(QUICK_TURN_BUY, "", false);
					dismissChoosePop();
				}
			} else if (i == R.id.tv_turn_sell) {
				if (FirstLoginUtil.isOriginLogin()) {
					FirstLoginUtil.JumpToChangeLoginPwd(mContext);
				} else {
					clickQuickTradeType(QUICK_TURN_SELL, "", false);
					dismissChoosePop();
				}
			}
		}
	};

	/**
	 * The arguments are stored before branching so that a login started here can be followed by
	 * onEvent(DialogLoginSucessEvent) replaying the same request.
	 */
	public void clickQuickTradeType(int type, String price, boolean isLongClick) {
		this.isLongClickQuick = isLongClick;
		this.quickType = type;
		this.quickPrice = price;
		switch (type) {
			case QUICK_BUY:
				if (qlApp.isNewTradeLogin) {
					// A new popup is built on every call and anchored to btnOrder, which
					// setParentView or showUp must have set first.
					quickBuyPopwindow = new QuickTradeBuySellPopWindow(mContext, "nt001");
					quickBuyPopwindow.showUp(btnOrder);
					quickBuyPopwindow.setStockInfo(mStockInfo, quickPrice, isLongClickQuick);
				} else {
					turnToLoginPage(type);
				}
				break;
			case QUICK_SELL:
				if (qlApp.isNewTradeLogin) {
					quickSellPopwindow = new QuickTradeBuySellPopWindow(mContext, "nt002");
					quickSellPopwindow.showUp(btnOrder);
					quickSellPopwindow.setStockInfo(mStockInfo, quickPrice, isLongClickQuick);
				} else {
					turnToLoginPage(type);
				}
				break;
			case QUICK_CANCLE:
				if (qlApp.isNewTradeLogin) {
					Intent intent = new Intent(mContext, NewTradeQueryActivity.class);
					intent.putExtra("queryid", "nt005");
					intent.putExtra("listname", "可撤/可改订单");
					mContext.startActivity(intent);
				} else {
					turnToLoginPage(type);
				}
				break;
			case QUICK_TURN_BUY:
				if (qlApp.isNewTradeLogin) {
					Intent it = new Intent(mContext, TradeBuySellActivity.class);
					TradeOrderBean tradeOrder = new TradeOrderBean();
					// mStockInfo from setDatas must be non-null here. Its market number is mapped
					// to the trade market id expected by the trade page.
					tradeOrder.stockCode = mStockInfo.zqdm;
					tradeOrder.stockName = mStockInfo.zqmc;
					tradeOrder.exchangeNum = TradeHqMarketUtil.getTradeHqMarketByHqNo(mContext, mStockInfo.market).getTrade_mid();
					tradeOrder.bsType = 1;//设置成买入
					it.putExtra("wherefrom", 2);
					it.putExtra("tradeOrder", tradeOrder);
					mContext.startActivity(it);
				} else {
					turnToLoginPage(type);
				}
				break;
			case QUICK_TURN_SELL:
				if (qlApp.isNewTradeLogin) {
					Intent it = new Intent(mContext, TradeBuySellActivity.class);
					TradeOrderBean tradeOrder = new TradeOrderBean();
					tradeOrder.stockCode = mStockInfo.zqdm;
					tradeOrder.stockName = mStockInfo.zqmc;
					tradeOrder.exchangeNum = TradeHqMarketUtil.getTradeHqMarketByHqNo(mContext, mStockInfo.market).getTrade_mid();
					tradeOrder.bsType = 2;//设置成卖出
					it.putExtra("wherefrom", 2);
					it.putExtra("tradeOrder", tradeOrder);
					mContext.startActivity(it);
				} else {
					turnToLoginPage(type);
				}
				break;
		}
	}

	/**
	 * Cancel and the two trade-page choices open the full login activity. Quick buy and sell use
	 * the login dialog instead: with the saved accounts if any, else with none when qlApp.qsdm is
	 * nonzero. With neither, nothing is shown.
	 */
	private void turnToLoginPage(int typeCode) {
		// Drops any stored sticky OutOffLoginEvent so a later subscriber does not receive it.
		EventBus.getDefault().removeStickyEvent(OutOffLoginEvent.class);
		// Closes an earlier login dialog so at most one is open.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog.dismiss();
			dialog = null;
		}
		if (typeCode == QUICK_TURN_BUY || typeCode == QUICK_TURN_SELL || typeCode == QUICK_CANCLE) {
			Intent intent = new Intent(mContext, QuickFullLoginActivity.class);
			intent.putExtra("needsend", 2);
			mContext.startActivity(intent);
		} else {
			// Saved accounts are a JSON list. Gson returns null for null input, which the check
			// below handles.
			String accountsInfo = qlApp.spUtils.getString("logined_account_info");
			@SuppressWarnings("unchecked")
			List<LoginedAccountInfo> infos = ( List<LoginedAccountInfo>) new Gson().fromJson(accountsInfo, new TypeToken<List<LoginedAccountInfo>>() {
			}.getType());
			// 队列有登录记录,直接弹出快捷登录界面,消息广播回调刷新界面
			if (infos != null && infos.size() > 0) {
				dialog = new TradeLoginDialog(mContext, activity);
				dialog.setLoginedAccount(infos, false);
				// The dialog needs a live Activity; if it is finishing, the chooser closes
				// instead.
				if (!activity.isFinishing()) {
					dialog.show();
				} else {
					dismissChoosePop();
				}
			} else if (qlApp.qsdm != 0) {
				dialog = new TradeLoginDialog(mContext, activity);
				dialog.setLoginedAccount(null, true);
				if (!activity.isFinishing()) {
					dialog.show();
				} else {
					dismissChoosePop();
				}
			}
		}
	}

	public void setParentView(View view) {
		btnOrder = view;
	}

	/**
	 * btnOrder is updated even when this call only dismisses. The window is shown with TOP gravity
	 * at y = anchor top + anchor height - popupHeight, so its bottom lines up with the anchor's
	 * bottom. For example, an anchor at 1500 with height 120 and a popupHeight of 400 gives 1220.
	 */
	public void showUp(View v) {
		btnOrder = v;
		if (isShowing()) {
			dismiss();
		} else {

			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int vHeight = v.getHeight();
			showAtLocation(v, Gravity.TOP, 0, location[1] + vHeight - popupHeight);
		}
	}

	/**
	 * Closes only the quick buy and sell popups, not this chooser. Each first gets its own
	 * dismissPopwindow, then is dismissed if still showing.
	 */
	public void dismissPopwindow() {
		if (quickBuyPopwindow != null) {
			quickBuyPopwindow.dismissPopwindow();
			if (quickBuyPopwindow.isShowing()) {
				quickBuyPopwindow.dismiss();
			}
		}
		if (quickSellPopwindow != null) {
			quickSellPopwindow.dismissPopwindow();
			if (quickSellPopwindow.isShowing()) {
				quickSellPopwindow.dismiss();
			}
		}
	}

	/**
	 * Acts on the shared instance from getInstance rather than on this.
	 */
	public void dismissChoosePop() {
		if (null != mWindow) {
			mWindow.dismiss();
		}
	}

	/**
	 * 股票列表 超时通知提示
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OutOffLoginEvent event) {
		// Removing the sticky event first keeps it from being delivered again. The flag set below
		// records that the timeout notice was shown.
		EventBus.getDefault().removeStickyEvent(OutOffLoginEvent.class);
		DialogShow(mContext, "提示", mContext.getString(R.string.out_login_time));
		qlApp.isOutTimeShowed = true;
		loginout();
		dismissPopwindow();
	}

	/**
	 * 快捷登录成功进行回调
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DialogLoginSucessEvent event) {
		// The buy/sell popups are closed before the remembered choice is replayed.
		dismissPopwindow();
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		// While the password must still be changed, only a cancel request is replayed alongside
		// the redirect. Buy, sell and the trade pages are not.
		if (FirstLoginUtil.isOriginLogin()) {
			FirstLoginUtil.JumpToChangeLoginPwd(mContext);
			if (quickType == QUICK_CANCLE) {
				clickQuickTradeType(quickType, quickPrice, isLongClickQuick);
			}
		} else {
			clickQuickTradeType(quickType, quickPrice, isLongClickQuick);
		}
	}


	/*****************************************
	 * event 事件处理：交易网络断开等状态处理
	 ************************************/
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DisconnectEvent event) {
		int tradeType = event.getType();
		int errorType = event.getErrorType();
		// Only new-trade events are handled. A disconnect logs out and closes popups, a lock only
		// closes popups, and both show their notice only while logged in. Another login always
		// shows its notice and logs out.
		switch (tradeType) {
			case DisconnectEvent.TYPE_NEW_TRADE:
				switch (errorType) {
					case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
						if (qlApp.isNewTradeLogin) {
							DialogShow(mContext, "提示", mContext.getString(R.string.trade_disconnect_msg));
						}
						loginout();
						dismissPopwindow();
						break;
					case HandlerDefine.MSG_NEW_TRADE_LOCK:
						if (qlApp.isNewTradeLogin) {
							DialogShow(mContext, "提示", mContext.getString(R.string.trade_lock_msg));
						}
						dismissPopwindow();
						break;
					case DisconnectEvent.MSG_OTHER_LOGIN:
						DialogShow(mContext, "提示", mContext.getString(R.string.trade_other_login));
						loginout();
						dismissPopwindow();
						break;
				}
				break;
		}

	}

	/**
	 * Uses the two-button form and shows nothing when leftbtn is empty.
	 */
	public void DialogShow(Context context, String leftbtn, String msg) {
		if (!TextUtils.isEmpty(leftbtn)) {
			DialogShow(context, leftbtn, msg, true);
		}
	}

	// 信息提示框
	public void DialogShow(Context context, String leftbtn, String msg, boolean twobtn) {
		// Any exception while building or showing the notice is caught and ignored.
		try {
			// An open notice is replaced so only the newest stays visible.
			if (null != dialogUtils && dialogUtils.isShowing()) {
				dialogUtils.cancel();
				dialogUtils.dismiss();
				dialogUtils = null;
			}
			dialogUtils = new DialogUtils(context, leftbtn, msg, null, twobtn);
			dialogUtils.show();
			// Both buttons only close the notice.
			dialogUtils.setonClick(new IClickCallBack() {
				@Override
				public void onClickOk() {
					dialogUtils.dismiss();
				}

				@Override
				public void onClickCancel() {
					dialogUtils.dismiss();
				}
			});
		} catch (Exception e) {
		}
	}

	// 登出：重置登录标记并关闭交易连接
	private void loginout() {
		// The saved "logined_account_info" JSON read by turnToLoginPage is left in place, so the
		// quick login dialog can still list those accounts.
		qlApp.isNewTradeLogin = false;
		qlApp.isClearTradePwd = false;
		qlApp.newsAccountInfo.mBasicInfo.LoginIndex = "";
		qlApp.loginedInfos.clear();
		qlApp.mTradeNewNet.closeConnect();
	}

	// 注销注册的event事件
	public void unRigister() {
		// The check keeps this harmless when setDatas never registered the window.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

}
