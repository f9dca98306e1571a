/*
 * A trading amount input: it inflates a layout with an available-amount label, an amount field and
 * all, minus and plus buttons, then adds that layout as the only child of this LinearLayout. The
 * buttons go through onClick to doAll, doLower and doPlus. Each of these reads the field, changes
 * it by amountUnit or fills it, and writes the result back. doPlus and doAll use the
 * available-amount label text as the cap and the fill value, so that label should hold a plain
 * number. Every text change in the field, including ones made by the buttons and by resetData,
 * reaches the IEditTextWatcher through mEditWatcher.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;

public class TradeAmountView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = TradeAmountView.class.getSimpleName();

    private Context mContext;

    private TextView mTvAvailableText;
    private TextView mTvAvailableAmount;

    private TextView mTvAll;
    private TextView mTvLower;
    private TextView mTvPlus;
    private EditText mEtAmount;

    /**
     * Step used by plus and minus; it is replaced only when setAmountUnit gets text that parses as
     * an int.
     */
    private int amountUnit = 1000;

    /**
     * 金额输入框监听
     */
    private IEditTextWatcher mWatcher;

    /**
     * Only afterTextChanged does work: it passes the whole field text to mWatcher, and does
     * nothing while no watcher is set.
     */
    private TextWatcher mEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mWatcher != null) {
                mWatcher.afterTextChanged(s.toString());
            }
        }
    };

    /**
     * All three buttons share this listener, so the view id decides which action runs; any other
     * id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_money_all) {
            doAll();
        } else if (id == R.id.tv_lower) {
            doLower();
        } else if (id == R.id.tv_plus) {
            doPlus();
        }
    }

    public TradeAmountView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initListener, because initListener uses the views that initView
     * looks up.
     */
    public TradeAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ql_view_stock_amount, null, false);

        mTvAvailableText = root.findViewById(R.id.tv_avaiable_money_text);
        mTvAvailableAmount = root.findViewById(R.id.tv_avaiable_money);
        mTvAll = root.findViewById(R.id.tv_money_all);
        mTvLower = root.findViewById(R.id.tv_lower);
        mTvPlus = root.findViewById(R.id.tv_plus);
        mEtAmount = root.findViewById(R.id.et_fund_money);
        addView(root);
    }

    private void initListener() {
        mTvAll.setOnClickListener(this);
        mTvLower.setOnClickListener(this);
        mTvPlus.setOnClickListener(this);

        mEtAmount.addTextChangedListener(mEditWatcher);
    }

    public void setAvailableText(String text) {
        mTvAvailableText.setText(text);
    }

    public void setAvailableAmount(String amount) {
        mTvAvailableAmount.setText(amount);
    }

    public void setAmountHint(String hint) {
        mEtAmount.setHint(hint);
    }

    public String getAmount() {
        return mEtAmount.getText().toString();
    }

    /**
     * Clearing the field fires mEditWatcher, so a registered watcher receives an empty string.
     */
    public void resetData() {
        mTvAvailableAmount.setText("");
        mEtAmount.setText("");
        mTvAvailableAmount.requestFocus();
    }

    /**
     * Null or empty input keeps the current step; text that is not an int, such as "1.5", is
     * logged and also keeps it.
     */
    public void setAmountUnit(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            try {
                amountUnit = Integer.parseInt(unit);
            } catch (NumberFormatException e) {
                L.i(TAG, "setAmountUnit:unit" + unit);
            }
        }
    }

    /**
     * 增加数量，不超过可用数量
     */
    private void doPlus() {
        String amountStr = mEtAmount.getText().toString();
        // An empty field is set to one step, e.g. 1000, with no check against the available
        // amount.
        if (TextUtils.isEmpty(amountStr)) {
            mEtAmount.setText(NumConverter.convertNumberToString(amountUnit));
            mEtAmount.setSelection(mEtAmount.getText().toString().length());
        } else {
            // With available 3000, unit 1000 and field 2500: 2500 + 1000 = 3500 exceeds 3000, so
            // the field becomes 3000. An empty or zero available label means no cap. Both parses
            // come before the addition, so if either fails, amount is still 0 and 0 is written
            // back.
            double available = 0;
            double amount = 0;
            try {
                if (!TextUtils.isEmpty(mTvAvailableAmount.getText().toString())) {
                    available = Double.parseDouble(mTvAvailableAmount.getText().toString());
                }
                amount = Double.parseDouble(mEtAmount.getText().toString());
                amount += amountUnit;
                if (amount > available && available != 0) {
                    amount = available;
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "NumberFormatException:doPlus:mEtAmount" + mEtAmount.getText().toString());
            }
            mEtAmount.setText(NumConverter.convertNumberToString(amount));
            // Moves the cursor to the end of the new text.
            mEtAmount.setSelection(mEtAmount.getText().toString().length());
        }
    }

    /**
     * 减少数量，最小为0
     */
    private void doLower() {
        String amountStr = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            // 为空时置为0
            mEtAmount.setText("0");
            mEtAmount.setSelection(mEtAmount.getText().toString().length());
        } else {
            // Field 500 with unit 1000 gives -500, which is clamped to 0; text that fails to parse
            // leaves amount at 0, and that is written back.
            double amount = 0;
            try {
                amount = Double.parseDouble(mEtAmount.getText().toString());
                amount -= amountUnit;
                if (amount < 0) {
                    amount = 0;
                }
            } catch (NumberFormatException e) {
                L.i(TAG, "NumberFormatException:doLower:mEtAmount" + mEtAmount.getText().toString());
            }
            mEtAmount.setText(NumConverter.convertNumberToString(amount));
            mEtAmount.setSelection(mEtAmount.getText().toString().length());
        }
    }

    /**
     * 最大数值
     */
    private void doAll() {
        // Copies the label text as-is without parsing it, so whatever setAvailableAmount stored
        // becomes the amount; an empty label gives "0".
        if (!TextUtils.isEmpty(mTvAvailableAmount.getText().toString())) {
            mEtAmount.setText(mTvAvailableAmount.getText().toString());
        } else {
            mEtAmount.setText("0");
        }
        mEtAmount.setSelection(mEtAmount.getText().toString().length());
    }

    public void setEditTextWatcher(IEditTextWatcher onEditTextChangeListener) {
        mWatcher = onEditTextChangeListener;
    }

    /**
     * Callback for the amount field; it receives the full text after each change.
     */
    public interface IEditTextWatcher {

        void afterTextChanged(String text);
    }
}
