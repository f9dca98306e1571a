/*
 * A trade entry panel that inflates one layout holding a price field and an amount field, then
 * adds it as its only child. Step buttons change the price through NumConverter using priceDot
 * decimals, and change the amount by amountUnit. The dt and zt labels copy stored price strings
 * into the price field. The fraction shortcuts split the available amount, which is kept only as
 * the text of its TextView. Price edits and touches on either field go to the registered
 * callbacks. setPriceDots and setAmountUnit take effect only for later formatting and steps, so
 * call them before the int price setters.
 */
package com.obnonia.wealth.trade.quickorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;

/**
 * 快速下单 -- 委托价格和委托数量
 */
public class QuickTradePriceAmountView extends LinearLayout implements View.OnClickListener {
    /**
     * Tag for the log lines written when field text fails to parse.
     */
    private static final String TAG = QuickTradePriceAmountView.class.getSimpleName();
    /**
     * Keys passed from onClick to doClickAmount and compared with equals in
     * getTradeAmount(String); any other key leaves the amount at 0 before the final cap check.
     */
    private static final String POSITION_ALL = "all";
    private static final String POSITION_HALF = "half";
    private static final String POSITION_THIRD = "third";
    private static final String POSITION_TWO_THIRD = "two_third";
    private static final String POSITION_QUARTER = "quarter";
    /**
     * Kept for resources, drawables and strings in the animation, setViewType and resetData.
     */
    private Context mContext;
    private EditText mEtStockPrice, mEtStockAmount;
    private RelativeLayout mRlPriceLower, mRlPricePlus, mRlAmountLower, mRlAmountPlus;
    private TextView mTvDT, mTvZT, mTvAvaiableAmount;
    private TextView mTvAmountAll, mTvAmountHalf, mTvAmountThird, mTvAmountTwoThird, mTvAmountQuarter;
    private editPriceChangedListener mEditPriceChangedListener;
    private editTouchedListener mEditTouchedListener;
    private TextView mTvTradeTypeText;
    /**
     * rl_sub_price_lower, rl_sub_price_plus, rl_sub_amount_lower and rl_sub_amount_plus are found
     * by the same ids as mRlPriceLower, mRlPricePlus, mRlAmountLower and mRlAmountPlus, so they
     * are the same views; these fields are only restyled in setViewType.
     */
    private RelativeLayout rl_sub_subtract, rl_sub_price_lower, rl_sub_price_plus, rl_sub_amount, rl_sub_amount_lower,
            rl_sub_amount_plus;
    private TextView tv_price_lower, tv_price_plus, tv_amount_plus, tv_amount_lower;
    /**
     * Set only by the int overloads of setPriceDT and setPriceZT, and cleared by resetData;
     * doPriceDt and doPriceZt read them, so they do nothing until an int overload has run.
     */
    private String dtPrice, ztPrice;
    private boolean isShowPriceChangedAnimation = true;
    private boolean isLimitMaxTradeAmount = true;
    /**
     * amountUnit is the amount step and rounding unit; setAmountUnit keeps it equal to 10 to the
     * power amountDot, matching the defaults of 2 and 100.
     */
    private int priceDot = 2, amountDot = 2, amountUnit = 100;
    /**
     * Written only in doAmountPlus, where it holds the available amount last parsed for the cap.
     */
    private int aviableAmount = 0;
    private KeyboardPriceUtil keyboardUtil;
    /**
     * Defaults applied as InputFilter lengths by doDefaultSetting during initView.
     */
    private int priceMaxLength = 8, amountMaxLength = 11;

    /**
     * Delegates with null attributes, so inflation and listener setup run the same way for code
     * and XML creation.
     */
    public QuickTradePriceAmountView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initListener, because the listeners are attached to the views that
     * initView finds.
     */
    public QuickTradePriceAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        // Inflated without a parent; addView at the end of initView attaches it as the single
        // child of this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ql_view_quick_price_amount, null, false);
        mEtStockPrice = (EditText) view.findViewById(R.id.et_sub_price);
        mEtStockAmount = (EditText) view.findViewById(R.id.et_sub_amount);
        mRlPriceLower = (RelativeLayout) view.findViewById(R.id.rl_sub_price_lower);
        mRlPricePlus = (RelativeLayout) view.findViewById(R.id.rl_sub_price_plus);
        mTvDT = (TextView) view.findViewById(R.id.tv_sub_dt);
        mTvZT = (TextView) view.findViewById(R.id.tv_sub_zt);
        mTvAvaiableAmount = (TextView) view.findViewById(R.id.tv_avaiable_amount);
        mRlAmountLower = (RelativeLayout) view.findViewById(R.id.rl_sub_amount_lower);
        mRlAmountPlus = (RelativeLayout) view.findViewById(R.id.rl_sub_amount_plus);
        mTvAmountAll = (TextView) view.findViewById(R.id.tv_acmount_all);
        mTvAmountHalf = (TextView) view.findViewById(R.id.tv_acmount_half);
        mTvAmountThird = (TextView) view.findViewById(R.id.tv_acmount_one_third);
        mTvAmountTwoThird = (TextView) view.findViewById(R.id.tv_acmount_two_third);
        mTvAmountQuarter = (TextView) view.findViewById(R.id.tv_acmount_quarter);
        mTvTradeTypeText = (TextView) view.findViewById(R.id.tv_trade_type_text);
        rl_sub_subtract = (RelativeLayout) view.findViewById(R.id.rl_sub_subtract);
        rl_sub_price_lower = (RelativeLayout) view.findViewById(R.id.rl_sub_price_lower);
        rl_sub_price_plus = (RelativeLayout) view.findViewById(R.id.rl_sub_price_plus);
        tv_price_lower = (TextView) view.findViewById(R.id.tv_price_lower);
        tv_price_plus = (TextView) view.findViewById(R.id.tv_price_plus);
        rl_sub_amount = (RelativeLayout) view.findViewById(R.id.rl_sub_amount);
        rl_sub_amount_lower = (RelativeLayout) view.findViewById(R.id.rl_sub_amount_lower);
        rl_sub_amount_plus = (RelativeLayout) view.findViewById(R.id.rl_sub_amount_plus);
        tv_amount_plus = (TextView) view.findViewById(R.id.tv_amount_plus);
        tv_amount_lower = (TextView) view.findViewById(R.id.tv_amount_lower);
        // Filters set on an EditText also apply to setText, so text set by code that is longer
        // than the limit is cut as well.
        doDefaultSetting();
        addView(view);
    }

    private void doDefaultSetting() {
        setEditMaxLength(mEtStockPrice, priceMaxLength);
        setEditMaxLength(mEtStockAmount, amountMaxLength);
    }

    /**
     * Every clickable child routes to onClick; each field gets a change watcher and a touch
     * listener.
     */
    private void initListener() {
        mRlPriceLower.setOnClickListener(this);
        mRlPricePlus.setOnClickListener(this);
        mRlAmountLower.setOnClickListener(this);
        mRlAmountPlus.setOnClickListener(this);
        mTvDT.setOnClickListener(this);
        mTvZT.setOnClickListener(this);
        mTvAmountAll.setOnClickListener(this);
        mTvAmountHalf.setOnClickListener(this);
        mTvAmountThird.setOnClickListener(this);
        mTvAmountTwoThird.setOnClickListener(this);
        mTvAmountQuarter.setOnClickListener(this);
        mEtStockPrice.addTextChangedListener(mStockPriceChangeWathcer);
        mEtStockAmount.addTextChangedListener(mStockAmountChangeWathcer);
        mEtStockPrice.setOnTouchListener(mStockPriceTouchedListener);
        mEtStockAmount.setOnTouchListener(mStockAmountTouchedListener);
    }

    /**
     * Returns false so the touch is not consumed and the EditText still takes focus and places the
     * cursor; the callback runs for each touch event, so one tap can call it more than once.
     */
    private OnTouchListener mStockPriceTouchedListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mEditTouchedListener != null) {
                mEditTouchedListener.editPriceTouched((EditText) v);
            }
            return false;
        }
    };

    private OnTouchListener mStockAmountTouchedListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mEditTouchedListener != null) {
                mEditTouchedListener.editAmountTouched((EditText) v);
            }
            return false;
        }
    };

    /**
     * Forwards the whole text after every change, including changes made by this class through
     * setText, such as steps, dt/zt taps, setTradePrice and the empty string from resetData.
     */
    private TextWatcher mStockPriceChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEditPriceChangedListener != null) {
                mEditPriceChangedListener.editPriceChanged(s.toString());
            }
        }
    };

    /**
     * Amount edits are not forwarded to any callback.
     */
    private TextWatcher mStockAmountChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Updates only the label; the dtPrice field is shadowed by the parameter and is not stored, so
     * a later dt tap still uses the value from the int overload. Empty input keeps the previous
     * label.
     */
    public void setPriceDT(String dtPrice, Context context) {
        if (!TextUtils.isEmpty(dtPrice)) {
            mTvDT.setText(String.format(context.getString(R.string.ql_sjwt_price_down), dtPrice));
        }
    }

    public void setPriceZT(String ztPrice, Context context) {
        if (!TextUtils.isEmpty(ztPrice)) {
            mTvZT.setText(String.format(context.getString(R.string.ql_sjwt_price_up), ztPrice));
        }
    }

    /**
     * Zero counts as no price and is skipped; the formatted string uses priceDot as it stands at
     * call time and becomes the value doPriceDt writes.
     */
    public void setPriceDT(int price, Context context) {
        if (price != 0) {
            dtPrice = NumConverter.Int2Decimal(price, priceDot, priceDot);
            mTvDT.setText(String.format(context.getString(R.string.ql_sjwt_price_down), dtPrice));
        }
    }

    public void setPriceZT(int price, Context context) {
        if (price != 0) {
            ztPrice = NumConverter.Int2Decimal(price, priceDot, priceDot);
            mTvZT.setText(String.format(context.getString(R.string.ql_sjwt_price_up), ztPrice));
        }
    }

    /**
     * Zero is skipped. setText fires the price watcher, so the callback hears of the new price,
     * and the cursor is moved to the end for further typing.
     */
    public void setTradePrice(int price) {
        if (price != 0) {
            String wtprice = NumConverter.Int2Decimal(price, priceDot, priceDot);
            mEtStockPrice.setText(wtprice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            if (isShowPriceChangedAnimation) {
                showPriceChangedAnimaion();
            }
        }
    }

    /**
     * Empty strings are skipped; the text is written as given without reformatting to priceDot,
     * though the length filter still applies.
     */
    public void setTradePrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            mEtStockPrice.setText(price);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            if (isShowPriceChangedAnimation) {
                showPriceChangedAnimaion();
            }
        }
    }

    /**
     * This text is the only source of the available amount for the fraction shortcuts and for the
     * cap in doAmountPlus, so it needs to be a plain integer string; empty input keeps the old
     * value.
     */
    public void setTradeMaxAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            mTvAvaiableAmount.setText(amount);
        }
    }

    /**
     * Empty or non-numeric text yields 0, so callers cannot tell an invalid entry from a zero
     * price.
     */
    public float getTradePrice() {
        float price = 0;
        if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
            try {
                price = Float.parseFloat(mEtStockPrice.getText().toString());
            } catch (NumberFormatException e) {
                price = 0;
                L.i(TAG, "NumberFormatException:getTradePrice:" + mEtStockPrice.getText().toString());
            }
        }
        return price;
    }

    /**
     * Parsed as an integer, so text such as "150.5" logs and yields 0; the result is widened to
     * float.
     */
    public float getTradeAmount() {
        float amount = 0;
        if (!TextUtils.isEmpty(mEtStockAmount.getText().toString())) {
            try {
                amount = Integer.parseInt(mEtStockAmount.getText().toString());
            } catch (NumberFormatException e) {
                amount = 0;
                L.i(TAG, "NumberFormatException:getTradeAmount:" + mEtStockAmount.getText().toString());
            }
        }
        return amount;
    }

    private void showPriceChangedAnimaion() {
        // Shrinks, enlarges, then shrinks the price text, 300 ms apart. The later steps are posted,
        // so the UI thread is not held and each step is drawn. It always ends at S_Font.
        mEtStockPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
        mEtStockPrice.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtStockPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.L_Font));
            }
        }, 300);
        mEtStockPrice.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtStockPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
            }
        }, 600);
    }

    @Override
    public void onClick(View view) {
        // Each id matches one view registered in initListener; clicks from other views fall
        // through and do nothing.
        int id = view.getId();
        if (id == R.id.rl_sub_price_lower) {
            doPriceLower();
        } else if (id == R.id.rl_sub_price_plus) {
            doPricePlus();
        } else if (id == R.id.rl_sub_amount_lower) {
            doAmountLower();
        } else if (id == R.id.rl_sub_amount_plus) {
            doAmountPlus();
        } else if (id == R.id.tv_sub_dt) {
            doPriceDt();
        } else if (id == R.id.tv_sub_zt) {
            doPriceZt();
        } else if (id == R.id.tv_acmount_all) {
            doClickAmount(POSITION_ALL);
        } else if (id == R.id.tv_acmount_half) {
            doClickAmount(POSITION_HALF);
        } else if (id == R.id.tv_acmount_one_third) {
            doClickAmount(POSITION_THIRD);
        } else if (id == R.id.tv_acmount_two_third) {
            doClickAmount(POSITION_TWO_THIRD);
        } else if (id == R.id.tv_acmount_quarter) {
            doClickAmount(POSITION_QUARTER);
        }
    }

    /**
     * Writes the result even when it is 0, so an empty or non-integer available amount sets the
     * field to "0".
     */
    public void doClickAmount(String position) {
        int amount = 0;
        amount = getTradeAmount(position);
        mEtStockAmount.setText(String.valueOf(amount));
        mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
    }

    /**
     * Reads the available amount from its TextView. Empty or non-integer text gives 0. Every
     * fraction except "all" rounds up to a whole multiple of amountUnit. For example, 1050
     * available with a unit of 100: half is 525, which becomes 600. A third is 350, which becomes
     * 400. A rounded amount above the available amount drops back one unit: two-thirds of 160 is
     * 106, which becomes 200 and then 100.
     */
    private int getTradeAmount(String position) {
        int allAmount = 0;
        int amount = 0;
        if (!TextUtils.isEmpty(mTvAvaiableAmount.getText().toString())) {
            try {
                allAmount = Integer.parseInt(mTvAvaiableAmount.getText().toString());
            } catch (Exception e) {
                // Non-integer available text returns 0 at once, with no log line.
                return amount;
            }
            if (position.equals(POSITION_ALL)) {
                amount = allAmount;
            } else if (position.equals(POSITION_HALF)) {
                amount = allAmount / 2;
                if (amount % amountUnit > 0) {
                    amount = (amount / amountUnit + 1) * amountUnit;
                }
            } else if (position.equals(POSITION_THIRD)) {
                amount = allAmount / 3;
                if (amount % amountUnit > 0) {
                    amount = (amount / amountUnit + 1) * amountUnit;
                }
            } else if (position.equals(POSITION_TWO_THIRD)) {
                // Multiplies before dividing, so small amounts keep precision: 5 gives 10 / 3 = 3,
                // where dividing first would give 1 * 2 = 2.
                amount = allAmount * 2 / 3;
                if (amount % amountUnit > 0) {
                    amount = (amount / amountUnit + 1) * amountUnit;
                }
            } else if (position.equals(POSITION_QUARTER)) {
                amount = allAmount / 4;
                if (amount % amountUnit > 0) {
                    amount = (amount / amountUnit + 1) * amountUnit;
                }
            }
            // Applies to every key, but never to "all", which equals allAmount. Below one unit it
            // yields 0: available 50, half is 25, rounded to 100, then dropped to 0.
            if (amount > allAmount) {
                amount -= amountUnit;
            }
        }
        return amount;
    }

    /**
     * Reuses the string stored by setPriceZT(int); it does nothing after resetData, and unlike
     * setTradePrice it plays no animation.
     */
    private void doPriceZt() {
        if (!TextUtils.isEmpty(ztPrice)) {
            mEtStockPrice.setText(ztPrice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
        }
    }

    private void doPriceDt() {
        if (!TextUtils.isEmpty(dtPrice)) {
            mEtStockPrice.setText(dtPrice);
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
        }
    }

    /**
     * Does nothing on an empty field. An amount below one unit is left as it is, for example 50
     * stays 50, and text that does not parse is replaced by "0".
     */
    private void doAmountLower() {
        if (!TextUtils.isEmpty(mEtStockAmount.getText().toString())) {
            int amount = 0;
            try {
                amount = Integer.parseInt(mEtStockAmount.getText().toString());
                if (amount >= amountUnit) {
                    amount -= amountUnit;
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "doAmountLower:NumberFormatException:" + mEtStockAmount.getText().toString());
            }
            mEtStockAmount.setText(String.valueOf(amount));
            mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
        }
    }

    private void doAmountPlus() {
        // An empty amount becomes one unit, but only after a price has been entered.
        if (TextUtils.isEmpty(mEtStockAmount.getText().toString())) {
            if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
                mEtStockAmount.setText(String.valueOf(amountUnit));
                mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
            }
        } else {
            // The parse below overwrites this; with empty or non-integer available text that parse
            // throws after the increment, so the amount rises by one unit with no cap.
            if (TextUtils.isEmpty(mTvAvaiableAmount.getText().toString())) {
                aviableAmount = 0;
            }

            int amount = 0;
            try {
                amount = Integer.parseInt(mEtStockAmount.getText().toString());
                amount += amountUnit;
                aviableAmount = Integer.parseInt(mTvAvaiableAmount.getText().toString());

                // An available amount of 0 means no cap. With available 250 and amount 200: 200 +
                // 100 = 300, capped to 250, which need not be a multiple of the unit.
                if (isLimitMaxTradeAmount) {
                    if (amount > aviableAmount) {
                        if (aviableAmount != 0) {
                            amount = aviableAmount;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "doAmountLower:NumberFormatException:" + mEtStockAmount.getText().toString());
            }
            mEtStockAmount.setText(String.valueOf(amount));
            mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
        }
    }

    /**
     * The step size and rounding come from NumConverter.wtPriceAdd with the current priceDot; the
     * text is left unchanged if it throws NumberFormatException.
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
                // At zero the same text is set again, which still fires the price watcher and
                // moves the cursor, so the price is never stepped below zero here.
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
     * Values below 1 are ignored; the new value affects only later formatting and steps, not text
     * already shown.
     */
    public void setPriceDots(int priceDot) {
        if (priceDot >= 1) {
            this.priceDot = priceDot;
        }
    }

    /**
     * The argument is a power of ten: 2 gives a unit of 100 and 3 gives 1000. Values below 1 are
     * ignored, so the unit is always at least 10.
     */
    public void setAmountUnit(int dot) {
        if (dot >= 1) {
            this.amountDot = dot;
            amountUnit = (int) Math.pow(10, dot);
        }
    }

    public void setPriceMaxLength(int maxLength) {
        setEditMaxLength(mEtStockPrice, maxLength);
    }

    public void setAmountMaxLength(int maxLength) {
        setEditMaxLength(mEtStockAmount, maxLength);
    }

    private void setEditMaxLength(EditText editText, int maxLength) {
        if (editText != null && maxLength >= 0) {
            // setFilters replaces every filter the field had, including any from the layout XML; a
            // limit of 0 blocks all input.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setViewType(int type) {
        // Only this type value is handled: it sets the label text and switches the boxes and
        // buttons to the blue drawables and colours. Other values leave the style unchanged, and
        // no code shown here switches it back.
        if (type == 302) {
            mTvTradeTypeText.setText("可卖");
            rl_sub_subtract.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_price_lower.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_price_plus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_amount_lower.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));
            rl_sub_amount_plus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue));

            tv_price_lower.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_bg_blue_white_seletor));
            tv_price_plus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_bg_blue_white_seletor));
            tv_amount_plus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_bg_blue_white_seletor));
            tv_amount_lower.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_bg_blue_white_seletor));

            tv_price_lower.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_price_plus.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_amount_plus.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
            tv_amount_lower.setTextColor(mContext.getResources().getColor(R.color.btn_blue_text_seletor));
        }
    }

    public void resetData() {
        // Clearing the price fires the price callback with an empty string.
        mEtStockPrice.setText("");
        mEtStockAmount.setText("");
        // The labels are formatted with an empty value, and the stored prices are cleared so dt/zt
        // taps do nothing until the int setters run again.
        mTvZT.setText(String.format(mContext.getString(R.string.ql_sjwt_price_up), ""));
        mTvDT.setText(String.format(mContext.getString(R.string.ql_sjwt_price_down), ""));
        ztPrice = dtPrice = null;
        // Setting "0" makes every fraction shortcut give 0 and leaves doAmountPlus without a cap.
        mTvAvaiableAmount.setText("0");
    }

    /**
     * Receives the raw field text, which may be empty or not a number.
     */
    public interface editPriceChangedListener {
        public void editPriceChanged(String wtPrice);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setEditPriceChangedListener(editPriceChangedListener listener) {
        this.mEditPriceChangedListener = listener;
    }

    /**
     * Each method receives the EditText that was touched, once per touch event.
     */
    public interface editTouchedListener {
        public void editPriceTouched(EditText mEdit);

        public void editAmountTouched(EditText mEdit);
    }

    public void setEditTouchedListener(editTouchedListener listener) {
        this.mEditTouchedListener = listener;
    }

}
