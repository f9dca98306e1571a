/*
 * Builds an order-entry widget with a price field and an amount field, each with step buttons,
 * plus labels for two limit prices, an available amount and a current price. Callers push data in
 * through setStockInfo or the single setters, which format integer prices with priceDot decimals
 * and write them into the fields and labels. Clicks go through onClick to helpers that step the
 * price via NumConverter, step the amount by amountUnit, copy a limit label into the price field,
 * or fill the amount with a share of the number in the available-amount label. That label text is
 * the state shared between setTradeMaxAmount and the amount helpers, and priceDot and amountUnit
 * must be set before the prices or amounts that depend on them. Edits and touches are passed to
 * optional listeners registered through setters.
 */
package com.obnonia.wealth.trade.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.trade.common.utils.TextDifColorUtils;

/**
 * Implements OnClickListener itself, so one onClick serves every clickable child registered in
 * initListener.
 */
public class TradePriceAmountView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = TradePriceAmountView.class.getSimpleName();
    private TextView tv_price_lower;
    private TextView tv_price_plus;
    private TextView tv_amount_plus;
    private TextView tv_amount_lower;
    private EditText mEtStockPrice;
    private EditText mEtStockAmount;
    private TextView mTvDT;
    private TextView mTvZT;
    private TextView mTvAvaiableAmount;
    private TextView mTvAmountAll;
    private TextView mTvAmountHalf;
    private TextView mTvAmountThird;
    private TextView mTvAmountQuarter;
    private RelativeLayout rl_sub_amount;
    private RelativeLayout rl_sub_subtract;
    private RelativeLayout mRlDtZt;
    private TextView mTvSjwt;
    private TextView mTvPriceNow;
    /**
     * When true, both setTradePrice overloads call showPriceChangedAnimaion after writing a price.
     */
    private boolean IS_SHOW_PRICE_CHANGED_ANIMATION = true;
    /**
     * When true, doAmountPlus caps the stepped amount at the available amount parsed from the
     * label.
     */
    private boolean IS_LIMIT_MAX_TRADE_AMOUNT = true;
    /**
     * Keys passed to doClickAmount and compared with equals in getTradeAmount(String).
     */
    private static final String POSITION_ALL = "all";
    private static final String POSITION_HALF = "half";
    private static final String POSITION_THIRD = "third";
    private static final String POSITION_QUARTER = "quarter";
    /**
     * Formatted limit prices stored only by the int overloads of setPriceDT and setPriceZT; the
     * String overloads update the labels but not these fields.
     */
    private String dtPrice;
    private String ztPrice;
    /**
     * Decimal places used for every int-to-text price conversion and for the price step buttons;
     * setPriceDots keeps it at 1 or more.
     */
    private int priceDot = 2;
    private int amountDot = 2;
    /**
     * Step for the amount buttons and rounding unit for proportional amounts; setAmountUnit keeps
     * it at 1 or more, so the modulo in getTradeAmount never divides by zero.
     */
    private int amountUnit = 100;
    /**
     * Last parsed available amount, overwritten on each amount-plus click before it is compared.
     */
    private int aviableAmount = 0;
    /**
     * Initial input length limits, applied once by doDefaultSetting during initView.
     */
    private int priceMaxLength = 8;
    private int amountMaxLength = 11;
    private Context mContext;

    public TextView getmTvSjwtTextView() {
        return mTvSjwt;
    }

    private sjwtTextClickedListener mSjwtTextClickedListener;

    public TradePriceAmountView(Context context) {
        this(context, null);
    }

    /**
     * mContext is assigned before initView because inflation and later drawable lookups use it,
     * and initListener runs after initView because it attaches to the views found there.
     */
    public TradePriceAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        // attachToRoot true puts the inflated children directly inside this LinearLayout, so the
        // findViewById calls below search this view's own subtree.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_stock_price_amount,this,true);

        setOrientation(LinearLayout.VERTICAL);
        mEtStockPrice = findViewById(R.id.et_sub_price);
        mEtStockAmount = findViewById(R.id.et_sub_amount);
        mTvDT = findViewById(R.id.tv_sub_dt);
        mTvZT = findViewById(R.id.tv_sub_zt);
        mTvAvaiableAmount = findViewById(R.id.tv_avaiable_amount);
        mTvAmountAll = findViewById(R.id.tv_acmount_all);
        mTvAmountHalf = findViewById(R.id.tv_acmount_half);
        mTvAmountThird = findViewById(R.id.tv_acmount_one_third);
        mTvAmountQuarter = findViewById(R.id.tv_acmount_quarter);
        rl_sub_subtract = findViewById(R.id.rl_sub_subtract);
        tv_price_lower = findViewById(R.id.tv_price_lower);
        tv_price_plus = findViewById(R.id.tv_price_plus);
        rl_sub_amount = findViewById(R.id.rl_sub_amount);
        tv_amount_plus = findViewById(R.id.tv_amount_plus);
        tv_amount_lower = findViewById(R.id.tv_amount_lower);
        mTvSjwt = findViewById(R.id.tv_sjwt);
        mRlDtZt = findViewById(R.id.rl_dt_zt);
        mTvPriceNow = findViewById(R.id.tv_price_now);
        doDefaultSetting();
    }

    private void doDefaultSetting() {
        setEditMaxLength(mEtStockPrice, priceMaxLength);
        setEditMaxLength(mEtStockAmount, amountMaxLength);
    }

    private void initListener() {
        tv_price_lower.setOnClickListener(this);
        tv_price_plus.setOnClickListener(this);
        tv_amount_lower.setOnClickListener(this);
        tv_amount_plus.setOnClickListener(this);
        mTvDT.setOnClickListener(this);
        mTvZT.setOnClickListener(this);
        mTvAmountAll.setOnClickListener(this);
        mTvAmountHalf.setOnClickListener(this);
        mTvAmountThird.setOnClickListener(this);
        mTvAmountQuarter.setOnClickListener(this);
        // The price watcher forwards every price change, including each setText made by this
        // class, to the price-changed listener.
        mEtStockPrice.addTextChangedListener(mStockPriceChangeWathcer);
        mEtStockAmount.addTextChangedListener(mStockAmountChangeWathcer);
        mEtStockPrice.setOnTouchListener(mStockPriceTouchedListener);
        mEtStockAmount.setOnTouchListener(mStockAmountTouchedListener);
        mTvSjwt.setOnClickListener(this);
    }

    /**
     * priceDot is set first because every later price conversion in this call uses it. Types 301
     * and 1571 take the first sell price, and others take the first buy price. While the chosen
     * price is 0, the current price and then yesterday are tried.
     */
    public void setStockInfo(StockInfo mStockInfo, int tradeType) {
        L.i(TAG, "setStockInfo");
        if (mStockInfo != null) {
            setPriceDots(mStockInfo.priceTimes);
            int price;
            if (tradeType == 301 || tradeType == 1571)
                price = mStockInfo.sellprice[0];
            else
                price = mStockInfo.buyprice[0];
            if (price == 0)
                price = mStockInfo.now;
            if (price == 0)
                price = mStockInfo.yesterday;
            // If all three fallbacks are 0, setTradePrice ignores the value and the field keeps
            // its previous text.
            setTradePrice(price);
            setPriceDT(mStockInfo.downprice, getContext());
            setPriceZT(mStockInfo.upprice, getContext());
        }
    }

    /**
     * A zero limit counts as absent, so the label and dtPrice keep their previous values;
     * otherwise the price is formatted with priceDot for both digit arguments of Int2Decimal and
     * put into the resource format string.
     */
    public void setPriceDT(int priceDT, Context context) {
        if (priceDT != 0) {
            dtPrice = NumConverter.Int2Decimal(priceDT, priceDot, priceDot);
            mTvDT.setText(String.format(context.getString(R.string.ql_sjwt_price_down), dtPrice));
        }
    }

    public void setPriceZT(int priceZT, Context context) {
        if (priceZT != 0) {
            ztPrice = NumConverter.Int2Decimal(priceZT, priceDot, priceDot);
            mTvZT.setText(String.format(context.getString(R.string.ql_sjwt_price_up), ztPrice));
        }
    }

    /**
     * Unlike the int overload, this shows the text as given, without formatting, and leaves
     * dtPrice unchanged.
     */
    public void setPriceDT(String priceDT, Context context) {
        if (!TextUtils.isEmpty(priceDT)) {
            mTvDT.setText(String.format(context.getString(R.string.ql_sjwt_price_down), priceDT));
        }
    }

    public void setPriceZT(String priceZT, Context context) {
        if (!TextUtils.isEmpty(priceZT)) {
            mTvZT.setText(String.format(context.getString(R.string.ql_sjwt_price_up), priceZT));
        }
    }

    /**
     * Zero is ignored, so an unknown price never overwrites the field. The cursor is moved to the
     * end so that further typing appends to the new value.
     */
    public void setTradePrice(int price) {
        L.i(TAG, "setTradePrice" + price);
        if (price != 0) {
            String wtprice = NumConverter.Int2Decimal(price, priceDot, priceDot);
            mEtStockPrice.setText(wtprice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            if (IS_SHOW_PRICE_CHANGED_ANIMATION) showPriceChangedAnimaion();
        }
    }

    public void setTradePrice(String price) {
        L.i(TAG, "setTradePrice" + price);
        // Text containing a minus sign is rejected along with empty text, so dash placeholders and
        // negative values never reach the field.
        if (!TextUtils.isEmpty(price) && !price.contains("-")) {
            mEtStockPrice.setText(price);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            if (IS_SHOW_PRICE_CHANGED_ANIMATION) showPriceChangedAnimaion();
        }
    }

    /**
     * The label written here is later parsed back by getTradeAmount(String) and doAmountPlus;
     * empty input shows 0, which makes every proportional amount 0.
     */
    public void setTradeMaxAmount(String maxAmount, int tradeType) {
        if (!TextUtils.isEmpty(maxAmount))
            TextDifColorUtils.showTradeAmountInfo(mTvAvaiableAmount, maxAmount, tradeType);
        else
            TextDifColorUtils.showTradeAmountInfo(mTvAvaiableAmount, "0", tradeType);
    }

    /**
     * Empty or unparseable text gives 0, so a caller cannot tell a blank field from a zero price.
     */
    public float getTradePrice() {
        float result = 0;
        if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
            try {
                result = Float.parseFloat(mEtStockPrice.getText().toString());
            } catch (NumberFormatException e) {
                result = 0;
                L.i(TAG, "NumberFormatException:getTradePrice:" + mEtStockPrice.getText().toString());
            }
        }
        return result;
    }

    /**
     * The text is parsed as an int and returned as a float, so text with a decimal point or beyond
     * int range fails parsing and gives 0.
     */
    public float getTradeAmount() {
        int result = 0;
        if (TextUtils.isEmpty(mEtStockAmount.getText().toString())) {
            return result;
        }
        try {
            result = Integer.parseInt(mEtStockAmount.getText().toString());
        } catch (NumberFormatException e) {
            result = 0;
            L.i(TAG, "NumberFormatException:getTradeAmount:" + mEtStockAmount.getText().toString());
        }
        return result;
    }

    private void showPriceChangedAnimaion() {
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and ids not listed fall through and do nothing. A click on the
        // market-order label is forwarded only when a listener is registered.
        int id = v.getId();
        if (id == R.id.tv_price_lower)
            doPriceLower();
        else if (id == R.id.tv_price_plus)
            doPricePlus();
        else if (id == R.id.tv_amount_lower)
            doAmountLower();
        else if (id == R.id.tv_amount_plus) {
            doAmountPlus();
        } else if (id == R.id.tv_sub_dt) {

            L.i(TAG,"tv_sub_dt");

            doPriceDt();
        } else if (id == R.id.tv_sub_zt)
            doPriceZt();
        else if (id == R.id.tv_acmount_all)
            doClickAmount(POSITION_ALL);
        else if (id == R.id.tv_acmount_half)
            doClickAmount(POSITION_HALF);
        else if (id == R.id.tv_acmount_one_third)
            doClickAmount(POSITION_THIRD);
        else if (id == R.id.tv_acmount_quarter)
            doClickAmount(POSITION_QUARTER);
        else if (id == R.id.tv_sjwt) {
            if (mSjwtTextClickedListener != null) mSjwtTextClickedListener.sjwtTextClicked();
        }
    }

    /**
     * Always overwrites the amount field, even with 0 when the available label has no digits or
     * the position is unknown.
     */
    public void doClickAmount(String position) {
        int result = getTradeAmount(position);
        mEtStockAmount.setText(String.valueOf(result));
        mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
    }

    /**
     * Reads the available amount from the label's digits, not from a stored field. Fractions round
     * up to a whole amountUnit: with unit 100, half of 1250 is 625 and becomes 700, and a third of
     * 1000 is 333 and becomes 400. A rounded amount above the available amount drops back one
     * unit, so half of 50 gives 0. POSITION_ALL is never rounded, an unknown position gives 0, and
     * digits that overflow an int give 0.
     */
    private int getTradeAmount(String position) {
        int result = 0;
        // Only the digits 0 to 9 survive getNumInStr, so any label prefix or separator is dropped
        // before parsing.
        String amount = getNumInStr(mTvAvaiableAmount.getText().toString()).trim();
        if (!TextUtils.isEmpty(amount)) {
            int tempAmount = 0;
            try {
                tempAmount = Integer.parseInt(amount);
            } catch (Exception e) {
                return result;
            }
            // partial positions are rounded up to a whole multiple of amountUnit
            if (position.equals(POSITION_ALL)) result = tempAmount;
            else if (position.equals(POSITION_HALF)) {
                result = tempAmount / 2;
                if (result % amountUnit > 0)
                    result = (result / amountUnit + 1) * amountUnit;
            } else if (position.equals(POSITION_THIRD)) {
                result = tempAmount / 3;
                if (result % amountUnit > 0)
                    result = (result / amountUnit + 1) * amountUnit;
            } else if (position.equals(POSITION_QUARTER)) {
                result = tempAmount / 4;
                if (result % amountUnit > 0)
                    result = (result / amountUnit + 1) * amountUnit;
            }
            // Example with unit 100 and available 1250: a quarter is 312, rounded up to 400, which
            // is kept because it is not above 1250.
            if (result > tempAmount)
                result -= amountUnit;
        }
        return result;
    }

    private void doPriceZt() {
        // The price is whatever follows the first three characters of the limit label, the same
        // prefix length as the placeholder texts written by doReset.
        String ztPrice = mTvZT.getText().toString().substring(3);
        if (!TextUtils.isEmpty(ztPrice)) {
            mEtStockPrice.setText(ztPrice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
        }
    }

    private void doPriceDt() {
        String dtPrice = mTvDT.getText().toString().substring(3);
        if (!TextUtils.isEmpty(dtPrice)) {
            mEtStockPrice.setText(dtPrice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
        }
    }

    /**
     * Amounts below one unit are left as they are, for example 50 with unit 100 stays 50, so this
     * button never makes the amount negative. Unparseable text is replaced by 0, because setText
     * still runs with the initial value.
     */
    private void doAmountLower() {
        if (!TextUtils.isEmpty(mEtStockAmount.getText().toString())) {
            int Amount = 0;
            try {
                Amount = Integer.parseInt(mEtStockAmount.getText().toString());
                if (Amount >= amountUnit) Amount = Amount - amountUnit;
            } catch (NumberFormatException e) {
                L.i(TAG, "doAmountLower:NumberFormatException:" + mEtStockAmount.getText().toString());
            }
            mEtStockAmount.setText(String.valueOf(Amount));
            mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
        }
    }

    /**
     * An empty amount field gets one unit, but only once a price has been entered; with no price
     * the click does nothing.
     */
    private void doAmountPlus() {
        if(TextUtils.isEmpty(mEtStockAmount.getText().toString()) ){
            if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
                mEtStockAmount.setText(String.valueOf(amountUnit));
                mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
            }
        }else {
            // This zeroing is replaced below whenever the label parses, and an empty label makes
            // that parse throw instead.
            if (TextUtils.isEmpty(mTvAvaiableAmount.getText().toString()))
                aviableAmount = 0;
            int Amount = 0;
            try {
                Amount = Integer.parseInt(mEtStockAmount.getText().toString());
                Amount += amountUnit;
                // The cap applies only when the whole label parses as a non-zero integer. If the
                // label does not parse, the exception skips the cap after Amount was already
                // raised, so 300 still becomes 400; if the field does not parse, Amount stays 0
                // and the field is set to 0.
                aviableAmount = Integer.parseInt(mTvAvaiableAmount.getText().toString());
                if (IS_LIMIT_MAX_TRADE_AMOUNT && Amount > aviableAmount && aviableAmount != 0)
                    Amount = aviableAmount;
            } catch (NumberFormatException e) {
                L.i(TAG, "doAmountLower:NumberFormatException:" + mEtStockAmount.getText().toString());
            }
            mEtStockAmount.setText(String.valueOf(Amount));
            mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
        }
    }

    /**
     * NumConverter.wtPriceAdd computes the step and the formatting from the current priceDot; a
     * NumberFormatException leaves the field unchanged.
     */
    private void doPricePlus() {
        if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
            try {
                mEtStockPrice.setText(NumConverter.wtPriceAdd(mEtStockPrice.getText().toString(), priceDot));
                mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            } catch (NumberFormatException e) {
                L.i(TAG, "doPricePlus:NumberFormatException:" + mEtStockPrice.getText().toString());
            }
        }
    }

    private void doPriceLower() {
        if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
            try {
                // A zero price is written back as it is rather than stepped down, and that rewrite
                // still notifies the price-changed listener.
                if (Float.parseFloat(mEtStockPrice.getText().toString()) == 0) {
                    mEtStockPrice.setText(mEtStockPrice.getText().toString());
                    mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
                } else {
                    mEtStockPrice.setText(NumConverter.wtPriceDel(mEtStockPrice.getText().toString(), priceDot));
                    mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "doPriceLower:NumberFormatException:" + mEtStockPrice.getText().toString());
            }
        }
    }

    /**
     * Values below 1 are ignored. Only conversions made after this call use the new value; text
     * already in the fields is not reformatted.
     */
    public void setPriceDots(int dot) {
        if (dot >= 1)
            priceDot = dot;
    }

    public void setAmountUnit(int unit) {
        if (unit >= 1)
            amountUnit = unit;
    }

    public void setPriceMaxLength(int maxLength) {
        setEditMaxLength(mEtStockPrice, maxLength);
    }

    public void setAmountMaxLength(int maxLength) {
        setEditMaxLength(mEtStockAmount, maxLength);
    }

    /**
     * setFilters replaces every existing filter on the field with one length filter; a negative
     * length is ignored and the old filters stay.
     */
    private void setEditMaxLength(EditText editText, int Length) {
        if (editText != null && Length >= 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Length)});
    }

    /**
     * One type can match more than one branch: 140 gets both the restyle and the market-price
     * layout. The restyle replaces the available-amount label and both hints, and gives the
     * containers and step buttons blue backgrounds.
     */
    @TargetApi(23)
    public void setViewType(int tradeType) {

        if (tradeType == 302 || tradeType == 202 || tradeType == 205 || tradeType == 207
                ||tradeType==140||tradeType==142||tradeType==114||tradeType == 230||tradeType==182){
            mTvAvaiableAmount.setText("可卖");
            mEtStockPrice.setHint("卖出价");
            mEtStockAmount.setHint("卖出量");
            rl_sub_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_subtract.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            tv_price_lower.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_rectangle_blue));
            tv_price_plus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_rectangle_blue));
            tv_amount_lower.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_rectangle_blue));
            tv_amount_plus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_rectangle_blue));

            // On the four step buttons these selector drawables replace the rectangles set just
            // above; the two containers keep the rectangle.
            tv_price_lower.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_bg_blue_white_seletor));
            tv_price_plus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_bg_blue_white_seletor));
            tv_amount_plus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_bg_blue_white_seletor));
            tv_amount_lower.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_bg_blue_white_seletor));

            tv_price_lower.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_price_plus.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_amount_plus.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_amount_lower.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
        }
        if (tradeType == 140 || tradeType == 139) {
            // setPirceType(true) makes the current-price label visible, so hiding it has to come
            // after this call.
            setPirceType(true);
            mTvPriceNow.setVisibility(View.GONE);
        }
        if (tradeType == 157) {
            mEtStockPrice.setHint("委托价格");
        }

    }

    /**
     * true hides the step buttons and limit labels and shows the market-order label and the
     * current price; false sets the opposite visibility for each.
     */
    public void setPirceType(boolean IS_SJWT_Select) {
        if (IS_SJWT_Select) {
            rl_sub_subtract.setVisibility(GONE);
            mRlDtZt.setVisibility(GONE);
            mTvSjwt.setVisibility(VISIBLE);
            mTvPriceNow.setVisibility(VISIBLE);
        } else {
            rl_sub_subtract.setVisibility(VISIBLE);
            mRlDtZt.setVisibility(VISIBLE);
            mTvSjwt.setVisibility(GONE);
            mTvPriceNow.setVisibility(GONE);
        }
    }

    /**
     * Only types 210 and 218 change anything: the limit labels and market-order label are shown,
     * the step buttons and current price hidden, and the amount hint and available label replaced.
     */
    public void setPirceType(int tradeType) {
        if (tradeType == 210||tradeType==218) {
            rl_sub_subtract.setVisibility(GONE);
            mRlDtZt.setVisibility(VISIBLE);
            mTvSjwt.setVisibility(VISIBLE);
            mTvPriceNow.setVisibility(GONE);
            mEtStockAmount.setHint("过户数量");
            mTvAvaiableAmount.setText("可过户数量");
        }
    }

    /**
     * Zero is ignored, and the price is formatted with the current priceDot; the context parameter
     * is not used.
     */
    public void setPriceNow(int priceNow, Context context) {
        if (priceNow != 0) {
            TextDifColorUtils.showNowPriceInfo(mTvPriceNow, NumConverter.Int2Decimal(priceNow, priceDot, priceDot));
        }
    }

    public void setPriceNow(String priceNow) {
        if (!TextUtils.isEmpty(priceNow))
            TextDifColorUtils.showNowPriceInfo(mTvPriceNow, priceNow);
    }

    public void setSjwtType(String type) {
        if (!TextUtils.isEmpty(type)) mTvSjwt.setText(type);
    }

    public String getSjwtType() {
        return mTvSjwt.getText().toString();
    }

    /**
     * Clearing the price field fires the price watcher with an empty string. The available label
     * is reset to 0, so the proportional amount buttons give 0 until setTradeMaxAmount runs again.
     */
    public void doReset(int tradeType) {
        mEtStockPrice.setText("");
        mEtStockAmount.setText("");
        TextDifColorUtils.showTradeAmountInfo(mTvAvaiableAmount, "0", tradeType);
        mTvDT.setText("跌停：----");
        mTvZT.setText("涨停：----");
    }

    /**
     * Returning false reports the touch without consuming it, so the EditText still handles focus
     * and the cursor.
     */
    private View.OnTouchListener mStockPriceTouchedListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mEditTouchedListener != null)
                mEditTouchedListener.editPriceTouched((EditText) view);
            return false;
        }
    };

    private View.OnTouchListener mStockAmountTouchedListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mEditTouchedListener != null)
                mEditTouchedListener.editAmountTouched((EditText) view);
            return false;
        }
    };

    private TextWatcher mStockPriceChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Called after each change, typed or set by this class, with the full current text of
            // the field.
            if (mEditPriceChangedListener != null) {
                L.i(TAG, "mEditPriceChangedListener");
                mEditPriceChangedListener.editPriceChanged(editable.toString());
            }
        }
    };

    private TextWatcher mStockAmountChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Callback for clicks on the market-order label, forwarded from onClick.
     */
    public interface sjwtTextClickedListener {
        void sjwtTextClicked();
    }

    public void setSjwtTextClickedListener(sjwtTextClickedListener SjwtTextClickedListener) {
        mSjwtTextClickedListener = SjwtTextClickedListener;
    }

    public interface editPriceChangedListener {
        void editPriceChanged(String editText);
    }

    private editPriceChangedListener mEditPriceChangedListener;

    public void setEditPriceChangedListener(editPriceChangedListener mEditPriceChangedListener) {
        this.mEditPriceChangedListener = mEditPriceChangedListener;
    }

    /**
     * Callbacks fired from the two touch listeners with the touched field, before the field
     * processes the touch itself.
     */
    public interface editTouchedListener {
        void editPriceTouched(EditText mEtPrice);

        void editAmountTouched(EditText mEtAmount);
    }

    private editTouchedListener mEditTouchedListener;

    public void setEditTouchedListener(editTouchedListener mEditTouchedListener) {
        this.mEditTouchedListener = mEditTouchedListener;
    }

    /**
     * Keeps only the characters 0 to 9 in their order and drops everything else, so "1,250" gives
     * "1250" and "12.5" gives "125"; null or empty input gives an empty string.
     */
    public String getNumInStr(String str) {
        String strNum = "";
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                    strNum += str.charAt(i);
                }
            }
        }
        return strNum;
    }

}
