/*
 * A bare amount field with minus and plus buttons that step the value by an integer unit, 1 by
 * default. Whether the field can be edited is read once, from the amount_editable attribute,
 * during construction. When it is false, the field cannot take focus, both buttons are hidden, and
 * doPlus and doLower do nothing. The hint comes from the amount_hint attribute. There is no upper
 * cap and no change callback, so callers read the value with getAmount.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.AttrsTool;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;

/**
 * 只含数量输入
 */
public class TradeOnlyAmountView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = TradeOnlyAmountView.class.getSimpleName();

    private Context mContext;

    private TextView mTvLower;
    private TextView mTvPlus;
    private EditText mEtAmount;

    private boolean isEditAble = true;
    private int amountUnit = 1;

    private String hintStr;

    public TradeOnlyAmountView(Context context) {
        this(context, null);
    }

    public TradeOnlyAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView reads hintStr and finds the views, so it must run before initListener and
        // updateHintText, which use them.
        initView(attrs);
        initListener();
        updateHintText();
    }

    private void initView(AttributeSet attrs) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ql_view_amount, null, false);
        hintStr = AttrsTool.getString(attrs, "amount_hint");
        isEditAble = AttrsTool.getBoolean(attrs, "amount_editable");

        mTvLower = root.findViewById(R.id.tv_amount_lower);
        mTvPlus = root.findViewById(R.id.tv_amount_plus);
        mEtAmount = root.findViewById(R.id.et_amount);
        // Only the non-editable case is applied here; editable views keep the focus and visibility
        // set by the layout.
        if (!isEditAble) {
            mEtAmount.setFocusable(isEditAble);
            mTvLower.setVisibility(GONE);
            mTvPlus.setVisibility(GONE);
        }
        addView(root);
    }

    private void updateHintText() {
        mEtAmount.setHint(hintStr);
    }

    private void initListener() {
        mTvLower.setOnClickListener(this);
        mTvPlus.setOnClickListener(this);
    }

    public void setAmountHint(String hint) {
        mEtAmount.setHint(hint);
    }

    public String getAmount() {
        return mEtAmount.getText().toString();
    }

    /**
     * Writes the text directly even when the view is not editable, so this is how a fixed amount
     * gets shown.
     */
    public void setAmount(String amount) {
        mEtAmount.setText(amount);
    }

    public void resetData() {
        mEtAmount.setText("");
    }

    /**
     * Null or empty text is ignored; non-integer text is logged and also keeps the previous step.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_amount_lower) {
            doLower();
        } else if (id == R.id.tv_amount_plus) {
            doPlus();
        }
    }

    /**
     * 增加数量
     */
    private void doPlus() {
        // Field 7 with unit 1 becomes 8, with no upper bound; an empty field becomes one step.
        // Unparseable text leaves amount at 0, and that is written back.
        if (isEditAble) {
            String amountStr = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amountStr)) {
                mEtAmount.setText(NumConverter.convertNumberToString(amountUnit));
                mEtAmount.setSelection(mEtAmount.getText().toString().length());
            } else {
                double amount = 0;
                try {
                    amount = Double.parseDouble(mEtAmount.getText().toString());
                    amount += amountUnit;
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException:doPlus:mEtAmount" + mEtAmount.getText().toString());
                }
                mEtAmount.setText(NumConverter.convertNumberToString(amount));
                mEtAmount.setSelection(mEtAmount.getText().toString().length());
            }
        }
    }

    /**
     * 减少数量，最小为0
     */
    private void doLower() {
        // Field 1 with unit 5 gives -4, which is clamped to 0; an empty field becomes "0".
        if (isEditAble) {
            String amountStr = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amountStr)) {
                // 为空时置为0
                mEtAmount.setText("0");
                mEtAmount.setSelection(mEtAmount.getText().toString().length());
            } else {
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
    }
}
