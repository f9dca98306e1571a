/*
 * Holds the order-entry inputs for an option contract: price, quantity (hands), an FOK checkbox
 * and a covered (备兑) checkbox. Price text reaches tv_price from step buttons, the price keyboard
 * popup, the current-price row or setPriceValue. Every change to that text goes through
 * mpriceWatcher, which sets jglb and FOK visibility and reports both to OnChangListener. Hand text
 * flows the same way through mhandWatcher. setStockInfo and setBindPopupWindowView must be called
 * before the price popup is opened, since it reads mStockInfo.market and anchors on mBindView.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.trade.common.bean.PriceType;
import com.obnonia.wealth.trade.common.widget.HandPoupWindow;
import com.obnonia.wealth.trade.common.widget.PricePoupWindow;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OptionInputParameteView extends LinearLayout {
    private final String TAG        = OptionInputParameteView.class.getSimpleName();
    private       View   mBindView; /*绑定在哪个view下*/
    private       Context           mContext;
    private LinearLayout ll_price_del, ll_price_add;
    private TextView     tv_del_unit, tv_add_unit, tv_price, tv_price_now, tv_hand_del, tv_hand_add, tv_hand;
    private TextView      tv_fd, tv_buy_num, tv_sell_num; /*买卖开*/
    private CheckBox      cb_fok, cb_bd; /*fok、备兑*/
    private LinearLayout  ll_price_now;
    /**
     * Last price text seen. mpriceWatcher refreshes it on every change, tapping tv_price refreshes
     * it, and the step buttons read and write it.
     */
    private String        wtPriceTmp;
    /**
     * Set by mpriceWatcher. It is true only for a numeric price or one of the four FOK-capable
     * labels, and it gates whether toggling cb_fok rewrites the price label.
     */
    private boolean       isShowFok = false;
    private StockInfo     mStockInfo; /*合约信息*/
    private OnChangListener mOnChangListener;
    private boolean         fokIsChecked  = false;
    /**
     * Passed as the step argument to NumConverter and to PricePoupWindow. The default 4 stays in
     * effect until setStockInfo replaces it with priceTimes.
     */
    private int             priceUnit     = 4;
    /**
     * Price-type code chosen by mpriceWatcher from the price text and combined with fokIsChecked
     * in PriceType.getPriceType. Text that matches no case leaves the previous code in place.
     */
    private int             jglb          =  1;
    /*fok勾选切换价格文字，备兑勾选通知监听*/
    private CheckBox.OnCheckedChangeListener mCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.cb_fok) {
                if (isShowFok) {
                    // Stored before setText below, so mpriceWatcher, which runs inside setText,
                    // already sees the new FOK state.
                    fokIsChecked = isChecked;
                    String rial = tv_price.getText().toString().trim();
                    // contains() matches both plain and F-suffixed labels, so "对手价F" with FOK
                    // cleared becomes "对手价" again. Numeric prices match no branch and are set back
                    // unchanged.
                    if(rial.contains("对手价")){
                        if(isChecked){
                            rial = "对手价F";
                        }else{
                            rial = "对手价";
                        }
                    }else if(rial.contains("挂单价")){
                        if(isChecked){
                            rial = "挂单价F";
                        }else{
                            rial = "挂单价";
                        }
                    }else if(rial.contains("涨停价")){
                        if(isChecked){
                            rial = "涨停价F";
                        }else{
                            rial = "涨停价";
                        }
                    }else if(rial.contains("跌停价")){
                        if(isChecked){
                            rial = "跌停价F";
                        }else{
                            rial = "跌停价";
                        }
                    }
                    // Even when unchanged, setting the text fires mpriceWatcher, which reports the
                    // price type again with the new FOK flag.
                    tv_price.setText(rial);
                }
            } else if (id == R.id.cb_bd) {
                if (mOnChangListener != null) {
                    mOnChangListener.onBeiDuiChang(isChecked);
                }
            }
        }
    };
    /************************************委托价************************************/
    /*退委托价，增加委托价*/
    private View.OnClickListener mPriceOperListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stepping only works on a numeric price. When the field shows a label such as 挂单价,
            // both buttons do nothing.
            if (!isNumber(wtPriceTmp)) {
                return;
            }
            int id = v.getId();
            if (id == R.id.ll_price_del) {
                // A price already at zero is not decremented.
                if (Double.parseDouble(wtPriceTmp) == 0) {
                    return;
                }
                wtPriceTmp = NumConverter.wtPriceDel(wtPriceTmp, priceUnit);
            } else if (id == R.id.ll_price_add) {
                wtPriceTmp = NumConverter.wtPriceAdd(wtPriceTmp, priceUnit);
            }
            // Writing the text fires mpriceWatcher, which copies the value back into wtPriceTmp
            // and notifies the listener.
            tv_price.setText(wtPriceTmp);
        }
    };
    /************************************手数************************************/
    /*退手数，增加手数*/
    private View.OnClickListener mHandOperListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String hand = tv_hand.getText().toString().trim();
            if (TextUtils.isEmpty(hand)) {
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_hand_del) {/*退手数*/
                // Hands step with a second argument of 0. If the stepped result is below zero, the
                // method returns and the old text stays.
                hand = NumConverter.wtPriceDel(hand, 0);
                if (Double.parseDouble(hand) < 0) {
                    return;
                }
            } else if (id == R.id.tv_hand_add) {/*增加手数*/
                hand = NumConverter.wtPriceAdd(hand, 0);
            }
            tv_hand.setText(hand);
        }
    };
    private View.OnClickListener mOtherClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_price) {
                // Refreshed from the field so the popup opens with what is shown now, whether a
                // number or a label. The isNumber result tells the popup which kind it is.
                wtPriceTmp = tv_price.getText().toString();
                // Marked selected while the popup is open. The dismiss listener clears it.
                tv_price.setSelected(true);
                PricePoupWindow pw   = new PricePoupWindow(mContext, wtPriceTmp, isNumber(wtPriceTmp), priceUnit, mStockInfo.market);
                pw.setKbListener(kbPriceClickListener);
                pw.showPopupWindow(mBindView);
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_price.setSelected(false);
                    }
                });
            } else if (id == R.id.tv_hand) {
                String hand = tv_hand.getText().toString();
                if (TextUtils.isEmpty(hand)) {
                    // An empty field opens the popup at 0, because Integer.parseInt below cannot
                    // parse an empty string.
                    hand = "0";
                }
                tv_hand.setSelected(true);
                HandPoupWindow poupWindow = new HandPoupWindow(mContext, Integer.parseInt(hand));
                poupWindow.setKbHandListener(handClickListener);
                poupWindow.showPopupWindow(mBindView);
                poupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_hand.setSelected(false);
                    }
                });
            }
        }
    };
    /*键盘监听事件*/
    private PricePoupWindow.KbPriceClickListener kbPriceClickListener = new PricePoupWindow.KbPriceClickListener() {
        @Override
        public void onClick(String text) {
            // Keyboard text goes straight into tv_price, so mpriceWatcher handles validation and
            // notification.
            tv_price.setText(text);
        }
    };
    /*键盘监听事件*/
    private HandPoupWindow.KbHandClickListener handClickListener = new HandPoupWindow.KbHandClickListener() {
        @Override
        public void onClick(String text) {
            tv_hand.setText(text);
        }
    };
    private TextWatcher mpriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Reset on each change so FOK is hidden unless this text qualifies.
            isShowFok = false;
            String pricetemp = s.toString();
            wtPriceTmp = pricetemp;
            // Numbers are checked first. For example, "3.25" gives jglb 1 (limit) with FOK shown.
            if (isNumber(s.toString())) {
                isShowFok = true;
                jglb = 1;/*限价委托*/
            }else{
                // The first four labels use contains() so their F-suffixed forms map to the same
                // code. For example, "挂单价F" gives jglb 2 with FOK shown. The market-order labels
                // below need an exact match and keep FOK hidden.
                if (pricetemp.contains("对手价")) {
                    isShowFok = true;
                    jglb = 1;/*对手价*/
                } else if (pricetemp.contains("挂单价")) {
                    isShowFok = true;
                    jglb = 2;/*挂单*/
                } else if (pricetemp.contains("涨停价")) {
                    isShowFok = true;
                    jglb = 3;/*涨停价*/
                } else if (pricetemp.contains("跌停价")) {
                    isShowFok = true;
                    jglb = 4;/*跌停价*/
                } else if (TextUtils.equals(pricetemp,"市价转限")) {
                    jglb = 6;//市价转限
                } else if (TextUtils.equals(pricetemp,"市价FOK")) {
                    jglb = 8;//市价FOK
                } else if (TextUtils.equals(pricetemp,"市价IOC")) {
                    jglb = 7;//市价IOC
                } else if (TextUtils.equals(pricetemp,"对方最优价")) {
                    jglb = 20;//对方最优价
                } else if (TextUtils.equals(pricetemp,"本方最优价")) {
                    jglb = 21;//本方最优价
                } else if (TextUtils.equals(pricetemp,"即时成交剩余撤销")) {
                    jglb = 22;//即时成交剩余撤销
                } else if (TextUtils.equals(pricetemp,"五档即成剩撤")) {
                    jglb = 23;//五档即成剩撤
                } else if (TextUtils.equals(pricetemp,"全额成交或撤销")) {
                    jglb = 24;//全额成交或撤销
                }
            }
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout, so the row does
            // not shift.
            cb_fok.setVisibility(isShowFok ? VISIBLE : INVISIBLE);
            if (mOnChangListener != null) {
                // fokIsChecked holds the box's last toggled state. It is only updated while
                // isShowFok was true.
                mOnChangListener.onPriceChang(wtPriceTmp, PriceType.getPriceType(jglb, fokIsChecked));
            }
        }
    };
    private TextWatcher mhandWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            String stmp = s.toString();
            /*空手数按0处理*/
            if (TextUtils.isEmpty(stmp)) {
                // An empty field is reported as 0 hands.
                stmp = "0";
            }
            // BigDecimal.intValue drops any fraction, so "12.7" is reported as 12. Text BigDecimal
            // cannot parse throws NumberFormatException.
            BigDecimal b = new BigDecimal(stmp);
            if (mOnChangListener != null) {
                mOnChangListener.onHandChang(b.intValue());
            }
        }
    };
    public OptionInputParameteView(Context context) {
        this(context, null);
    }
    /**
     * initView must run before initListener, because listeners are attached to the views that
     * initView looks up.
     */
    public OptionInputParameteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initListener();
    }
    /**
     * 加载控件
     */
    private void initView() {
        // Attaches the layout directly under this LinearLayout, so findViewById below can find its
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_order_inputparamete, this, true);
        ll_price_del = findViewById(R.id.ll_price_del);
        ll_price_add = findViewById(R.id.ll_price_add);
        tv_del_unit = findViewById(R.id.tv_del_unit);
        tv_add_unit = findViewById(R.id.tv_add_unit);
        tv_price = findViewById(R.id.tv_price);
        ll_price_now = findViewById(R.id.ll_price_now);
        tv_price_now = findViewById(R.id.tv_price_now);
        tv_fd = findViewById(R.id.tv_fd);
        tv_hand_del = findViewById(R.id.tv_hand_del);
        tv_hand_add = findViewById(R.id.tv_hand_add);
        tv_hand = findViewById(R.id.tv_hand);
        tv_buy_num = findViewById(R.id.tv_buy_num);
        tv_sell_num = findViewById(R.id.tv_sell_num);
        cb_fok = findViewById(R.id.cb_fok);
        cb_bd = findViewById(R.id.cb_bd);
    }
    /**
     * 加载控件监听
     */
    private void initListener() {
        ll_price_del.setOnClickListener(mPriceOperListener);
        ll_price_add.setOnClickListener(mPriceOperListener);
        tv_hand_del.setOnClickListener(mHandOperListener);
        tv_hand_add.setOnClickListener(mHandOperListener);
        tv_price.setOnClickListener(mOtherClickListener);
        tv_hand.setOnClickListener(mOtherClickListener);
        cb_fok.setOnCheckedChangeListener(mCheckedChangeListener);
        cb_bd.setOnCheckedChangeListener(mCheckedChangeListener);
        tv_price.addTextChangedListener(mpriceWatcher);
        tv_hand.addTextChangedListener(mhandWatcher);
        // Tapping the current-price row copies its displayed text into the price field, which then
        // goes through mpriceWatcher.
        ll_price_now.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_price.setText(tv_price_now.getText().toString());
            }
        });
    }
    /*设置价格*/
    public void setPriceValue(String pricevalue) {
        tv_price.setText(pricevalue);
    }
    /*设置价格、手数、备兑变化监听*/
    public void setOnChangListener(OnChangListener listener) {
        this.mOnChangListener = listener;
    }
    /*设置手数*/
    public void setHandValue(String handvalue) {
        tv_hand.setText(handvalue);
    }
    /*设置价格和手数绑定弹窗的视图.弹出位置View*/
    public void setBindPopupWindowView(View rootView) {
        this.mBindView = rootView;
    }
    /*设置期权信息*/
    public void setStockInfo(StockInfo stockinfo) {
        this.mStockInfo = stockinfo;
        // The contract's priceTimes becomes the step argument used by the price buttons and the
        // price popup.
        priceUnit = stockinfo.priceTimes;
        // Builds the current-price text and colour from now and ZRJSJ, passing priceTimes for both
        // precision arguments.
        StockItemData stockItemData = StockUtils.getStockItemByPrice(mContext, stockinfo.now, stockinfo.ZRJSJ, stockinfo
                .priceTimes,
                stockinfo.priceTimes);
        tv_price_now.setText(stockItemData.stockItem);
        tv_price_now.setTextColor(stockItemData.colorId);
        // Fills tv_fd from the same StockInfo.
        StockProcess.processFd(mContext, tv_fd, stockinfo);
    }
    /*设置最大可买开、卖开数*/
    public void setMaxAmount(Boolean flag, String amount) {
        if (flag) {
            tv_buy_num.setText("买开:" + amount);
        } else {
            tv_sell_num.setText("卖开:" + amount);
        }
    }
    /**
     * Greys out and disables the covered checkbox when isShow is false. The checked state is only
     * applied while it is enabled, and a change of checked state reaches onBeiDuiChang through
     * mCheckedChangeListener.
     */
    public void setBeidui(boolean isShow, boolean isbeidui) {
        int colorId = R.color.qlColorTextmain;
        if (!isShow) {
            colorId = R.color.qlColorTextHint;
        }
        cb_bd.setTextColor(getResources().getColor(colorId));
        cb_bd.setEnabled(isShow);
        if (cb_bd.isEnabled()) {
            cb_bd.setChecked(isbeidui);
        }
    }
    /**
     * Returns false for null. The pattern needs at least one leading digit, so "" and labels such
     * as "对手价" fail, while "10" and "3.25" pass.
     */
    private boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        String regex = "^[0-9]+(.[0-9]*)?$";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(str);
        return ma.matches();
    }
    /**
     * Callbacks fired from the watchers and the covered checkbox. Price arrives as raw text plus
     * the code from PriceType.getPriceType, and hands arrive as a truncated int.
     */
    public interface OnChangListener {
        void onPriceChang(String wtPrice, int priceType);
        void onHandChang(int hand);
        void onBeiDuiChang(boolean isBeiDui);
    }
}
