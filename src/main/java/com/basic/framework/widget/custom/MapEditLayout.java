/*
 * Shows one labelled input row: a key label, an editable text field, an optional unit and a
 * divider line. The row is configured from XML attributes or code defaults. Both constructors set
 * the fields first and then call init, which inflates a horizontal or vertical layout. init then
 * applies weights, hint, required mark, value and length limit, and for the money type it adds
 * live number formatting. The text is mirrored in tempValue: setValue, clear and detaching store
 * it, and attaching posts it back into the field. getValue strips commas for money fields, so
 * callers get the number without separators.
 */
package com.basic.framework.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.R;
import com.basic.framework.Util.NumberUtil;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.Util.TextViewUtil;
import com.basic.framework.widget.edit.ClearEditText;

public class MapEditLayout extends LinearLayoutCompat {
    AppCompatTextView tvKey;
    View vLine;
    ClearEditText edtText;
    AppCompatTextView tvUnit;
    private String key;
    private String tempValue;  //keep old value
    private String value;
    private String unit;
    private String hint;
    private boolean showDivide;
    private int maxLength;
    private float editWeight;
    private float titleWeight;
    private boolean notNull;
    /**
     * Compared with ValueType ordinals; the default -100 matches none, so only a value of 0 turns
     * on money handling.
     */
    private int valueType;
    private boolean editable;
    /**
     * Chooses the layout inside init; only the XML constructor can set it, and it has no effect
     * after inflation.
     */
    private boolean vertical;
    /**
     * Restored by revertHint; set from the XML hint or by the latest setHint call.
     */
    private CharSequence originHint;
    /**
     * valueTextType equal to left gives left-aligned text; any other value right-aligns it.
     */
    private int left = 0;
    private int right = 1;
    private int valueTextType;

    /**
     * Uses the same defaults as the XML constructor; key, hint, unit and value stay null, so init
     * leaves the label as inflated and shows the default prompt.
     */
    public MapEditLayout(Context context) {
        super(context);
        titleWeight = 1.0f;
        editWeight = 3.0f;
        maxLength = 20;
        showDivide = true;
        valueType = -100;
        editable = true;
        init();
    }

    public MapEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute is read before init because init uses them all; the array is recycled
        // before inflation.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.map_edt_layout,
                0, 0);
        valueTextType = typedArray.getInt(R.styleable.map_edt_layout_mapEditValueShowType, left);
        hint = typedArray.getString(R.styleable.map_edt_layout_hintText);
        key = typedArray.getString(R.styleable.map_edt_layout_mapEditkey);
        unit = typedArray.getString(R.styleable.map_edt_layout_unit);
        titleWeight = typedArray.getFloat(R.styleable.map_edt_layout_title_weight, 1.0f);
        editWeight = typedArray.getFloat(R.styleable.map_edt_layout_edit_weight, 3.0f);
        maxLength = typedArray.getInt(R.styleable.map_edt_layout_maxLength, 20);
        showDivide = typedArray.getBoolean(R.styleable.map_edt_layout_show_divide, true);
        notNull = typedArray.getBoolean(R.styleable.map_edt_layout_not_null, false);
        valueType = typedArray.getInt(R.styleable.map_edt_layout_valueType, -100);
        editable = typedArray.getBoolean(R.styleable.map_edt_layout_editable, true);
        value = typedArray.getString(R.styleable.map_edt_layout_mp_value);
        vertical = typedArray.getBoolean(R.styleable.map_edt_layout_vertical, false);
        typedArray.recycle();
        init();
    }

    /**
     * Also empties tempValue, so a later attach cannot bring back the old text.
     */
    public void clear() {
        tempValue = "";
        edtText.setText("");
    }

    /**
     * Money is the only entry; its ordinal, 0, is the value the valueType attribute must hold.
     */
    enum ValueType {
        money,
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(vertical ? R.layout.map_edit_vertical_layout : R.layout.map_edit_layout, this);
        tvKey = (AppCompatTextView) view.findViewById(R.id.tv_key);
        edtText = (ClearEditText) view.findViewById(R.id.edt_text);
        tvUnit = (AppCompatTextView) view.findViewById(R.id.tv_unit);
        vLine = view.findViewById(R.id.v_line);
        edtText.setGravity(valueTextType == left ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // A weight of zero or less keeps the weight from the layout file; the casts require these
        // views to sit in a LinearLayout in the inflated layout.
        if (titleWeight > 0f) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvKey.getLayoutParams();
            layoutParams.weight = titleWeight;
            tvKey.requestLayout();
        }
        if (editWeight > 0f) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edtText.getLayoutParams();
            layoutParams.weight = editWeight;
            edtText.requestLayout();
        }
        // Only an XML hint becomes originHint; with the default prompt originHint stays null, so
        // revertHint then clears the hint.
        if (!TextUtils.isEmpty(hint)) {
            originHint = hint;
            edtText.setHint(hint);
        } else {
            edtText.setHint(getResources().getString(R.string.basic_framework_please_enter));
        }

        if (!TextUtils.isEmpty(key)) {
            // For required fields an asterisk is appended to key itself and colored with
            // order_num_red; e.g. Name becomes Name*, with only the * colored.
            if (isNotNull()) {
                key += "*";
                SpannableStringBuilder textColorSpan = TextViewUtil.createTextColorSpan(getContext(), key, "\\*", R.color.order_num_red);
                tvKey.setText(textColorSpan);
            } else {
                tvKey.setText(key);
            }
        }
        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setText(unit);
        }
        if (!TextUtils.isEmpty(value)) {
            // setValue also stores tempValue, so the XML value survives a detach and reattach.
            setValue(value);
        }
        vLine.setVisibility(showDivide ? VISIBLE : View.INVISIBLE);
        // Replaces any filters from the layout file; for money fields the inserted commas count
        // toward maxLength.
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (valueType == MapEditLayout.ValueType.money.ordinal()) {
            parseMoney();
        }
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setEditable(editable);
        // Consumes only hardware Enter key events; IME actions arrive with a null event, so they
        // are not consumed and keep their default handling, such as moving to the next field.
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Removing focusability blocks typing, while the text can still be set from code.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        edtText.setFocusable(editable);
        edtText.setFocusableInTouchMode(editable);
    }

    private void parseMoney() {
        // 只允许0-9以及逗号"," 点号"."
        edtText.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
        // Each change first cancels any pending dot completion. More than two digits after the dot
        // drops the last character, e.g. 12.345 becomes 12.34. A trailing dot waits a second.
        // Anything else is reformatted from the comma-free text and written back only if it
        // differs, which stops the setText re-entry from looping.
        edtText.setiClearTextChanged(new ClearEditText.IClearTextChanged() {
            String bef;

            @Override
            public void onTextChanged(CharSequence inputS, int start, int before, int count) {
                try {
                    ha.removeCallbacks(runnable);
                    String inputStr = inputS.toString();
                    if (inputStr.matches(".+\\.\\d{3}$")) {
                        // setText calls this listener again with the shortened text, which then
                        // takes the formatting branch.
                        edtText.setText(inputStr.substring(0, inputStr.length() - 1));
                        edtText.setSelection(edtText.getText().toString().length());
                    } else if (inputStr.endsWith(".")) {
                        ha.postDelayed(runnable, 1000);
                    } else {
                        String formatted = NumberUtil.commonFormatNumStr(inputStr.replace(",", ""));
                        if (!inputStr.equals(formatted)) {
                            edtText.setText(formatted);
                            edtText.setSelection(formatted.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                bef = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Created on the constructing thread; shared with the listener so each edit can cancel a
     * pending completion.
     */
    Handler ha = new Handler();
    EdtRunable runnable = new EdtRunable();

    /**
     * Re-reads the field when it runs, so 00 is added only if the text still ends with a dot; e.g.
     * 12. becomes 12.00.
     */
    class EdtRunable implements Runnable {
        @Override
        public void run() {
            String s = edtText.getText().toString();
            if (s.endsWith(".")) {
                s += "00";
                edtText.setText(s);
                edtText.setSelection(edtText.getText().toString().length());
            }
        }
    }

    private boolean isContainsComma(String inputStr) {
        return inputStr.contains(",");
    }

    private boolean isContainsPoint(String inputStr) {
        return inputStr.contains(".");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // tempValue is set by a previous detach, setValue or clear, so an attach restores only the
        // latest text. It is posted with zero delay so the text is set after the current attach pass.
        if (edtText != null && !TextUtil.isNull(tempValue)) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edtText.setText(tempValue);
                    }
                }, 0);
            }
        }
    }

    /**
     * Null or empty becomes empty; tempValue is updated so a later attach restores this same text.
     */
    public void setValue(String value) {
        String newValue = TextUtils.isEmpty(value) ? "" : value;
        tempValue = newValue;
        edtText.setText(newValue);
    }

    /**
     * Saves the currently shown hint before replacing it, so revertHint undoes only the latest
     * call; after setHint("A") then emptyHint(), originHint is A.
     */
    public void setHint(String hint) {
        String newHint = TextUtils.isEmpty(hint) ? "" : hint;
        originHint = edtText.getHint();
        edtText.setHint(newHint);
    }

    /**
     * The hint being cleared is kept in originHint for revertHint.
     */
    public void emptyHint() {
        setHint("");
    }

    public void revertHint() {
        if (TextUtils.isEmpty(originHint)) {
            originHint = "";
        }
        edtText.setHint(originHint);
    }

    public void setImeOptions(int imeOptions) {
        edtText.setImeOptions(imeOptions);
    }

    /**
     * Money fields have their commas stripped, e.g. 1,234.50 returns 1234.50; other types return
     * the text as shown.
     */
    public String getValue() {
        if (valueType == MapEditLayout.ValueType.money.ordinal()) {
            return edtText.getText().toString().replace(",", "");
        } else {
            return edtText.getText().toString();
        }
    }

    public void setMaxLine(int value) {
        edtText.setMaxLines(value);
    }

    /**
     * Replaces every input filter on the field with a single length filter.
     */
    public void setMaxLength(int value) {
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(value)});
    }

    public ClearEditText getEdtText() {
        return edtText;
    }

    public void setInputType(int input_type) {
        edtText.setInputType(input_type);
    }

    /**
     * Captures the current text so onAttachedToWindow can put it back after a reattach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tempValue = edtText.getText().toString();
    }

    /**
     * Reflects the not_null XML attribute, which is false in the code constructor; init uses it to
     * mark the key as required.
     */
    public boolean isNotNull() {
        return notNull;
    }
}
