/*
 * Shows a full-width popup menu of quick trade actions (buy, sell, cancel order, go to the trade
 * page) for one stock, and routes each choice onward. getInstance always builds a fresh window,
 * and showUp records the anchor view that every later popup is shown against. A buy or sell choice
 * opens a QuickStockBuySellPopwindow when the trade login flag is set; otherwise, and always for
 * cancel or turn-to-trade, the stock and a page code are saved to preferences and QLMainActivity
 * is launched. The buy/sell popup calls back to open a QuickStockConfirmPopwindow, whose result is
 * routed back to the popup chosen by quickType.
 */
package com.obnonia.wealth.trade.quickorder;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.main.QLMainActivity;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;

/**
 * 盘口下 快速买卖 菜单
 * 买入、卖出、撤单
 */
public class QuickStockTradePopwindow extends PopupWindow {

    private static final String TAG = QuickStockTradePopwindow.class.getSimpleName();

    /**
     * Static holder of the current menu; the click handler dismisses through this field rather
     * than through this, so it should point at the instance being clicked.
     */
    private static QuickStockTradePopwindow mWindow = null;
    private Context mContext;
    private View view;
    private int popupHeight;
    private StockInfo mStockInfo;
    private QlMobileApp qlApp;
    private TextView tvTurnOrder; // 去委托页

    private TextView tv_cancel; // 取消

    /**
     * Action codes kept in quickType; they are separate from the page codes 301, 302, 104 and 103
     * passed to turnToLoginPage.
     */
    public static final int QUICK_BUY = 1;
    public static final int QUICK_SELL = 2;
    public static final int QUICK_CANCLE = 3;
    public static final int QUICK_TURN_TRADE = 4;

    private ImageView ivQuickBuy;
    private ImageView ivQuickSell;
    private ImageView ivQuickCancle;

    /**
     * Written by clickQuickTradeType before any popup opens; the confirm listener sends every
     * value other than QUICK_BUY to the sell popup.
     */
    private int quickType; // 点击快速交易的类型

    private QuickStockBuySellPopwindow quickBuyPopwindow; // 快速买入pop
    private QuickStockBuySellPopwindow quickSellPopwindow; // 快速卖出pop
    private QuickStockConfirmPopwindow quickConfirmPopwindow; // 快速交易确认框pop

    /**
     * Set only in showUp and reused as the anchor for the buy/sell and confirm popups, so showUp
     * must run before any menu click.
     */
    private View btnOrder;
    /**
     * Replaced on each DialogShow call, so at most one tip dialog stays referenced.
     */
    public DialogUtils dialogUtils;


    /**
     * 获得 QuickStockTradePopwindow  的实例
     * @param c
     * @param stockInfo
     * @return
     */
    public static QuickStockTradePopwindow getInstance(Context c, StockInfo stockInfo) {

        // Dismisses and drops any earlier menu, so the static field holds one instance at a time.
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow = null;
        }
        mWindow = new QuickStockTradePopwindow(c, stockInfo);
        return mWindow;
    }

    /**
     * 构造方法
     * @param c
     * @param stockInfo
     */
    private QuickStockTradePopwindow(Context c, StockInfo stockInfo) {
        mContext = c;
        mStockInfo = stockInfo;
        qlApp = QlMobileApp.getInstance();
        initConfig();
        initViews();
    }

    /**
     * popupHeight serves both as the window height and as the vertical offset in showUp, so the
     * two stay in step.
     */
    private void initConfig() {
        // 获取菜单的高度
        popupHeight = (int) mContext.getResources().getDimension(R.dimen.quick_order_popup_height);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are ignored; width and height are
        // set explicitly below.
        view = inflater.inflate(R.layout.ql_dialog_quick_order, null);
        setContentView(view);
        // 设置弹出窗体的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        setFocusable(true);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // window dismiss it.
        setOutsideTouchable(true);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();

    }

    /**
     * All five views share one listener that dispatches on the view id.
     */
    private void initViews() {
        ivQuickBuy = (ImageView) view.findViewById(R.id.iv_quick_buy);
        ivQuickSell = (ImageView) view.findViewById(R.id.iv_quick_sell);
        ivQuickCancle = (ImageView) view.findViewById(R.id.iv_quick_cancle);
        tvTurnOrder = (TextView) view.findViewById(R.id.tv_turn_trade);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        ivQuickBuy.setOnClickListener(myClickListener);
        ivQuickSell.setOnClickListener(myClickListener);
        ivQuickCancle.setOnClickListener(myClickListener);
        tvTurnOrder.setOnClickListener(myClickListener);
        tv_cancel.setOnClickListener(myClickListener);
    }

    /**
     * Each action branch runs its action first, opening a popup or starting the activity, and only
     * then dismisses the menu.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {// 取消
                if (mWindow != null) {
                    mWindow.dismiss();
                }
            } else if (id == R.id.iv_quick_buy) {// 快速买入
                clickQuickTradeType(QUICK_BUY);

                if (mWindow != null) {
                    mWindow.dismiss();
                }
            } else if (id == R.id.iv_quick_sell) {// 快速卖出
                clickQuickTradeType(QUICK_SELL);

                if (mWindow != null) {
                    mWindow.dismiss();
                }
            } else if (id == R.id.iv_quick_cancle) {// 快速撤单
                clickQuickTradeType(QUICK_CANCLE);

                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }else if (id == R.id.tv_turn_trade) {// 转交易页下单
                clickQuickTradeType(QUICK_TURN_TRADE);

                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }
        }
    };

    private QuickStockBuySellPopwindow.IQuickBuySellListener quickBuySellListener = new QuickStockBuySellPopwindow.IQuickBuySellListener() {

        @Override
        public void showConfirmPopWindow(StockInfo stockInfo, int orderType, String price, String count) {
            quickConfirmPopwindow = QuickStockConfirmPopwindow.getInstance(mContext, stockInfo, orderType, price,
                    count);
            quickConfirmPopwindow.showUp(btnOrder);
            quickConfirmPopwindow.setmQuickConfirmClickListener(quickConfirmListener);
        }

        @Override
        public void showTipMsg(String msg) {
            showTipDialog(msg);
        }
    };

    private QuickStockConfirmPopwindow.onQuickConfirmClickListener quickConfirmListener = new QuickStockConfirmPopwindow
            .onQuickConfirmClickListener() {

        @Override
        public void confirm(int type) {
            // A type of 2 closes the order popup without sending; any other value commits the
            // order through the popup matching quickType.
            if (type == 2) { // 取消订单,窗口关闭
                // Example: quickType QUICK_SELL skips this branch and closes quickSellPopwindow,
                // provided it is still showing.
                if (quickType == QUICK_BUY) {
                    if (quickBuyPopwindow != null && quickBuyPopwindow.isShowing()) {
                        quickBuyPopwindow.dismissPopwindow();
                        quickBuyPopwindow.dismiss();
                    }
                } else {
                    if (quickSellPopwindow != null && quickSellPopwindow.isShowing()) {
                        quickSellPopwindow.dismissPopwindow();
                        quickSellPopwindow.dismiss();
                    }
                }
            } else { // 提交订单
                if (quickType == QUICK_BUY) {
                    if (quickBuyPopwindow != null && quickBuyPopwindow.isShowing()) {
                        quickBuyPopwindow.doOrderCommit();
                    }
                } else {
                    if (quickSellPopwindow != null && quickSellPopwindow.isShowing()) {
                        quickSellPopwindow.doOrderCommit();
                    }
                }
            }
        }
    };

    /**
     * 点击相应的按钮
     * @param quickTradeType 根据类型来进行区分操作
     */
    private void clickQuickTradeType(int quickTradeType) {
        // Stored before the switch so the later confirm callback knows which order popup to
        // address.
        quickType = quickTradeType;
        L.i(TAG, "clickQuickTradeType:" + quickType);
        switch (quickType) {
        case QUICK_BUY: // 快速买入

            // The login flag picks between opening the order popup in place and routing through
            // the main activity with the same code, 301 here.
            if(qlApp.isTradeStockLogin){
                quickBuyPopwindow = new QuickStockBuySellPopwindow(mContext, 301);
                // The popup is shown before its stock and listener are set; a fresh instance is
                // created on every buy click.
                quickBuyPopwindow.showUp(btnOrder);
                quickBuyPopwindow.setStockInfo(mStockInfo);
                quickBuyPopwindow.setQuickBuySellListener(quickBuySellListener);
            }else{
                turnToLoginPage(301);
            }
            break;
        case QUICK_SELL:
            if(qlApp.isTradeStockLogin){
                quickSellPopwindow = new QuickStockBuySellPopwindow(mContext, 302);
                quickSellPopwindow.showUp(btnOrder);
                quickSellPopwindow.setStockInfo(mStockInfo);
                quickSellPopwindow.setQuickBuySellListener(quickBuySellListener);
            }else{
                turnToLoginPage(302);
            }

            break;
        // Cancel and turn-to-trade never check the login flag and always go through the main
        // activity.
        case QUICK_CANCLE:
            turnToLoginPage(104);
            break;
        case QUICK_TURN_TRADE:
            turnToLoginPage(103);
            break;
        default:
            break;
        }
    }

    /**
     * 跳转登录界面
     * @param type 区分跳转到哪个tab页面
     */
    private void turnToLoginPage(int type){

        // With no stock or an empty stock code nothing is saved and no activity starts.
        if(mStockInfo == null || TextUtils.isEmpty(mStockInfo.zqdm)){
            return;
        }

        Intent intent = new Intent(mContext, QLMainActivity.class);
        intent.putExtra("fromWhere", "trendFragment");
        // The receiving side reads these preference keys and this flag, so the key strings must
        // stay identical there.
        qlApp.isQuickOrder = true;
        // 保留当前股票 code 等信息
        qlApp.spUtils.putString("quick_order_stock_code", mStockInfo.zqdm);
        qlApp.spUtils.putString("quick_order_stock_name", mStockInfo.zqmc);
        qlApp.spUtils.putInt("quick_order_stock_market", mStockInfo.market);

        qlApp.spUtils.putInt("quick_order_type", type);

        // REORDER_TO_FRONT brings an existing QLMainActivity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(intent);
        // The transition call casts mContext to Activity, so this path needs an Activity context
        // or the thread throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ((Activity)mContext).overridePendingTransition(R.anim.slide_out_to_left, R.anim.slide_out_to_right);
            }
        }).start();
    }

    /**
     * 设置价格
     * @param price
     */
    public void setTradePrice(String price){
        // Price updates are ignored while the confirm popup is showing; if both order popups were
        // showing, the buy popup would win.
        if(quickConfirmPopwindow == null || !quickConfirmPopwindow.isShowing()){
            if(quickBuyPopwindow != null && quickBuyPopwindow.isShowing()){
                quickBuyPopwindow.setTradePrice(price);
            }else if(quickSellPopwindow != null && quickSellPopwindow.isShowing()){
                quickSellPopwindow.setTradePrice(price);
            }
        }
    }

    private void showTipDialog(String msg) {
        DialogShow(mContext, "提示", msg);
    }

    /**
     * An empty or null title shows nothing.
     */
    public void DialogShow(Context cx, String title, String msg) {
        if (!TextUtils.isEmpty(title)) {
            DialogShow(cx, title, msg, true);
        }
    }

    public void DialogShow(Context cx, String title, String msg, boolean win) {
        // A dialog still showing is closed and replaced; any exception is caught and logged, so a
        // failed dialog never reaches the caller.
        try {
            if (dialogUtils != null && dialogUtils.isShowing()) {
                dialogUtils.cancel();
                dialogUtils.dismiss();
                dialogUtils = null;
            }
            dialogUtils = new DialogUtils(cx, title, msg, null, win);

            dialogUtils.show();
            // Both buttons only dismiss the dialog; the listener is attached after show.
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
        } catch (Exception er) {
            L.e(TAG, "DialogShow--->" + er.toString());
        }
    }


    /**
     * 显示自定义 pop window 窗口
     * @param parent window 依附的View
     */
    public void showUp(View parent) {
        // The anchor is recorded even when this call only hides the window.
        btnOrder = parent;
        // Acts as a toggle: calling it while showing hides the menu instead of showing it again.
        if (isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int vHeight = parent.getHeight();
            // y is the anchor's bottom edge minus popupHeight, so the window's bottom lines up
            // with the anchor's bottom; for example an anchor at screen y 1500 that is 120 tall,
            // with popupHeight 400, gives y 1220.
            showAtLocation(parent, Gravity.TOP, 0, location[1] + vHeight - popupHeight);
        }
    }

    /**
     * Closes the confirm popup, then both order popups, calling their dismissPopwindow even when
     * they are not showing; this menu itself stays open.
     */
    public void dismissPopwindow(){
        if(quickConfirmPopwindow != null && quickConfirmPopwindow.isShowing()){
            quickConfirmPopwindow.dismiss();
        }
        if(quickBuyPopwindow != null){
            quickBuyPopwindow.dismissPopwindow();
            if(quickBuyPopwindow.isShowing()){
                quickBuyPopwindow.dismiss();
            }
        }
        if(quickSellPopwindow != null){
            quickSellPopwindow.dismissPopwindow();
            if(quickSellPopwindow.isShowing()){
                quickSellPopwindow.dismiss();
            }
        }
    }
}
