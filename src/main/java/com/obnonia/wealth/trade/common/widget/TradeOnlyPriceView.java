/*
 * A price field with minus and plus buttons that step the price by a decimal unit, 0.01 by
 * default. The layout is inflated straight into this RelativeLayout, the view sets its own red
 * rectangle background, and the hint comes from amount_hint in the AdjustAmountView styleable. Any
 * change to the field calls priceChanged on the IPriceViewWatcher set by setPriceViewWatcher,
 * whether the change is typed, made by a button or made by resetData. The callback carries no
 * text, so listeners read the current value with getPrice.
 */
package com.obnonia.wealth.trade.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;

/**
 * 只含委托价格 输入框
 */
public class TradeOnlyPriceView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = TradeOnlyPriceView.class.getSimpleName();

    private Context mContext;

    private TextView mTvLower;
    private TextView mTvPlus;
    private EditText mEtPrice;

    /**
     * Price step as a double; setPriceUnit can replace it with any text that Double.parseDouble
     * accepts, such as "0.001".
     */
    private double amountUnit = 0.01;
    private String hintStr;

    /**
     * 价格监听
     */
    private IPriceViewWatcher mWather;

    /**
     * Forwards only the after-change event, and only while a watcher is set.
     */
    private TextWatcher mPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mWather != null) {
                mWather.priceChanged();
            }
        }
    };

    public interface IPriceViewWatcher {
        void priceChanged();
    }


    public TradeOnlyPriceView(Context context) {
        this(context, null);
    }

    public TradeOnlyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Order matters: initView assigns hintStr and the views, and initListener and
        // updateHintText then use them.
        initView(attrs);
        initListener();
        updateHintText();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_price, this, true);
        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_red));
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.AdjustAmountView);
        hintStr = array.getString(R.styleable.AdjustAmountView_amount_hint);

        mTvLower = findViewById(R.id.tv_price_lower);
        mTvPlus = findViewById(R.id.tv_price_plus);
        mEtPrice = findViewById(R.id.et_price);
    }

    private void updateHintText() {
        mEtPrice.setHint(hintStr);
    }

    private void initListener() {
        mTvLower.setOnClickListener(this);
        mTvPlus.setOnClickListener(this);

        mEtPrice.addTextChangedListener(mPriceWatcher);
    }

    public void setPriceHint(String hint) {
        mEtPrice.setHint(hint);
    }

    public String getPrice() {
        return mEtPrice.getText().toString();
    }

    public void resetData() {
        mEtPrice.setText("");
    }

    /**
     * Null or empty text keeps the current step; unparseable text is logged and also keeps it.
     */
    public void setPriceUnit(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            try {
                amountUnit = Double.parseDouble(unit);
            } catch (NumberFormatException e) {
                L.i(TAG, "setAmountUnit:unit" + unit);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_price_lower) {
            doLower();
        } else if (id == R.id.tv_price_plus) {
            doPlus();
        }
    }

    /**
     * 加价
     */
    private void doPlus() {
        String amountStr = mEtPrice.getText().toString();
        // An empty field is set to one step, e.g. 0.01. Otherwise 10.00 plus 0.01 gives 10.01,
        // with no upper bound, and NumConverter turns the sum back into text.
        if (TextUtils.isEmpty(amountStr)) {
            mEtPrice.setText(NumConverter.convertNumberToString(amountUnit));
            mEtPrice.setSelection(mEtPrice.getText().toString().length());
        } else {
            double amount = 0;
            try {
                amount = Double.parseDouble(mEtPrice.getText().toString());
                amount += amountUnit;
            } catch (NumberFormatException e) {
                L.i(TAG, "NumberFormatException:doPlus:mEtAmount" + mEtPrice.getText().toString());
            }
            // setText here triggers mPriceWatcher, so each button press also notifies the watcher.
            mEtPrice.setText(NumConverter.convertNumberToString(amount));
            mEtPrice.setSelection(mEtPrice.getText().toString().length());
        }
    }

    /**
     * 降价
     */
    private void doLower() {
        String amountStr = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            // 为空时置为0
            mEtPrice.setText("0");
            mEtPrice.setSelection(mEtPrice.getText().toString().length());
        } else {
            double amount = 0;
            try {
                // 0.005 minus 0.01 is negative, so it is clamped to 0; unparseable text also
                // leaves 0, and that is written back.
                amount = Double.parseDouble(mEtPrice.getText().toString());
                amount -= amountUnit;
                if (amount < 0) {
                    amount = 0;
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "NumberFormatException:doLower:mEtAmount" + mEtPrice.getText().toString());
            }
            mEtPrice.setText(NumConverter.convertNumberToString(amount));
            mEtPrice.setSelection(mEtPrice.getText().toString().length());
        }
    }

    /**
     * Replaces any earlier watcher; passing null stops the notifications.
     */
    public void setPriceViewWatcher(IPriceViewWatcher watcher) {
        mWather = watcher;
    }
}
