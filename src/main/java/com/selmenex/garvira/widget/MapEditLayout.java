/*
 * A form row made of a key label, a clearable text field, an optional unit and a divider,
 * configured from XML attributes or from defaults in code. Both constructors fill the fields first
 * and then call init. init inflates a horizontal or vertical layout and applies weights, hint,
 * required star, initial value, a length filter and input restrictions. It then installs a
 * text-change bridge to a single external listener. For the money type, parseMoney limits keys,
 * cuts a third decimal, reformats with separators and pads a trailing point after one second, and
 * getValue strips the commas. tempValue keeps the text across detach and re-attach.
 */
package com.selmenex.garvira.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.basic.framework.Util.NumberUtil;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.Util.TextViewUtil;
import com.basic.framework.widget.edit.ClearEditText;
import com.selmenex.garvira.R;
import com.selmenex.garvira.utils.EditTextUtils;

public class MapEditLayout extends LinearLayoutCompat {

    private AppCompatTextView tvKey, tvUnit;
    private com.basic.framework.widget.edit.ClearEditText edtText;
    private View vLine;

    /**
     * Compared against valueTextType: 0 aligns the field left, any other value aligns it right.
     */
    private int left = 0;
    private int right = 1;

    private String key;
    private String hint;
    private String value;
    private String unit;
    private float titleWeight;
    private float editWeight;
    private boolean showDivide;    //默认显示
    /**
     * The default -100 matches no ValueType ordinal; only 0, money's ordinal, changes behaviour.
     */
    private int valueType;    //输入值类型(带","的tag跟edit关联了，不能随意改动，跟editText联动的)
    private boolean notNull;
    private int maxLength;    //输入限制最大长度
    /**
     * Hint that revertHint restores: the XML hint, or the hint in place before the latest setHint.
     */
    private CharSequence originHint;
    private boolean editable;
    /**
     * Last value given to setValue, or the text saved at detach; reapplied when the view is
     * attached again.
     */
    private String tempValue;
    private boolean vertical;

    private int valueTextType;    //输入框文字对齐方式

    /**
     * Empties tempValue too, so a later re-attach does not bring the old text back.
     */
    public void clear() {
        tempValue = "";
        edtText.setText("");
    }

    /**
     * In code-created rows both weights are 0, so the layout's own weights stay. showDivide is
     * false, so the divider is INVISIBLE, and alignment is left, unlike the XML defaults.
     */
    public MapEditLayout(Context context) {
        super(context);
        maxLength = 20;
        valueType = -100;
        editable = true;
        init();
    }

    public MapEditLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read before init because init uses every one of them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.map_edt_layout, 0, 0);
        valueTextType = typedArray.getInt(R.styleable.map_edt_layout_valueTextType, left);
        hint = typedArray.getString(R.styleable.map_edt_layout_edText_hint);
        key = typedArray.getString(R.styleable.map_edt_layout_key);
        unit = typedArray.getString(R.styleable.map_edt_layout_unit);
        titleWeight = typedArray.getFloat(R.styleable.map_edt_layout_titleWeight, 1);
        editWeight = typedArray.getFloat(R.styleable.map_edt_layout_editTextWeight, 3);
        maxLength = typedArray.getInt(R.styleable.map_edt_layout_maxLength, 20);    //默认20个长度
        showDivide = typedArray.getBoolean(R.styleable.map_edt_layout_showDivides, true);
        notNull = typedArray.getBoolean(R.styleable.map_edt_layout_notNull, false);
        valueType = typedArray.getInt(R.styleable.map_edt_layout_keyboard_type, -100);    //默认输入值任意字符
        editable = typedArray.getBoolean(R.styleable.map_edt_layout_editable, true);
        value = typedArray.getString(R.styleable.map_edt_layout_value);
        vertical = typedArray.getBoolean(R.styleable.map_edt_layout_vertical, false);
        typedArray.recycle();
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as parent attaches the children to this row, so view is this row
        // itself.
        View view = LayoutInflater.from(this.getContext()).inflate(vertical ?
                R.layout.map_edit_vertical_layout : R.layout.map_edit_layout, this);
        tvKey = (AppCompatTextView) view.findViewById(R.id.tv_key);
        edtText = (ClearEditText) view.findViewById(R.id.edt_text);
        tvUnit = (AppCompatTextView) view.findViewById(R.id.tv_unit);
        vLine = view.findViewById(R.id.v_line);

        edtText.setGravity(valueTextType == left ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // A weight of 0 or below skips the override and keeps the weight set in the layout file.
        if (titleWeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvKey.getLayoutParams();
            layoutParams.weight = titleWeight;
            tvKey.requestLayout();
        }
        if (editWeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edtText.getLayoutParams();
            layoutParams.weight = editWeight;
            edtText.requestLayout();
        }
        // Without an XML hint, originHint stays null, and revertHint later turns it into "".
        if (!TextUtils.isEmpty(hint)) {
            originHint = hint;
            edtText.setHint(hint);
        } else {
            edtText.setHint(getResources().getString(R.string.basic_framework_please_enter));
        }
        if (!TextUtils.isEmpty(key)) {
            // For a required row, "*" is appended to key, and the span helper colours matches of
            // the pattern "\\*" red.
            if (isNotNull()) {
                key = key + "*";
                SpannableStringBuilder ssb = TextViewUtil.createTextColorSpan(
                        getContext(), key, "\\*", R.color.order_num_red);
                tvKey.setText(ssb);
            } else {
                tvKey.setText(key);
            }
        }
        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setText(unit);
        }

        //设置默认初始值
        if (!TextUtils.isEmpty(value)) {
            // Goes through setValue so tempValue also holds the initial value.
            setValue(value);
        }

        vLine.setVisibility(showDivide ? View.VISIBLE : View.INVISIBLE);
        // Defaults to 20 characters when the attribute is absent or the code constructor is used.
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//最大数量长度

        setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // 禁止输入，空格， 不得键入特殊字符
        EditTextUtils.setEditTextInhibitInputSpace(edtText);
        EditTextUtils.setEditTextInhibitInputSpeChat(edtText);
        // The bridge reads addTextChangedListener at event time, so a listener registered after
        // construction still gets every event.
        edtText.setiClearTextChanged(new ClearEditText.IClearTextChanged() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (addTextChangedListener != null) {
                    addTextChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (addTextChangedListener != null) {
                    addTextChangedListener.onTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addTextChangedListener != null) {
                    addTextChangedListener.afterTextChanged(s);
                }
            }
        });
        // Only money rows call parseMoney. It runs after the plain bridge is set, so its listener
        // is the one installed last.
        if (valueType == ValueType.money.ordinal()) {
            parseMoney();
        }
        // Applied last so the focus state holds on the fully built row.
        setEditable(editable);
    }

    /**
     * A non-editable row cannot take focus, so the keyboard cannot open; setValue still changes
     * its text.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        edtText.setFocusable(editable);
        edtText.setFocusableInTouchMode(editable);
    }

    /**
     * desc: 如果类型是money类型则对输入值做处理
     */
    private void parseMoney() {
        // Only digits, comma and point can be typed.
        edtText.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
        edtText.setiClearTextChanged(new ClearEditText.IClearTextChanged() {
            String bef;

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    // Each change cancels the pending pad, so "00" is added only when a trailing
                    // point stays untouched for a full second.
                    ha.removeCallbacks(runnable);
                    String source = s.toString();
                    // Matches a point followed by exactly three digits at the end and drops the
                    // last one: "12.345" becomes "12.34". The setText re-enters this method with
                    // "12.34", which falls through to the formatting branch.
                    if (source.matches(".+\\.\\d{3}$")) {
                        int lenthd = source.length() - 1;
                        edtText.setText(source.substring(0, lenthd));
                        edtText.setSelection(edtText.getText().toString().length());
                    } else if (source.endsWith(".")) {
                        //如果最后一个字符为点则延迟1秒执行,
                        ha.postDelayed(runnable, 1000);
                    } else {
                        // Commas are removed before formatting. The text is rewritten only when
                        // the result differs, which ends the recursion that setText causes.
                        String newStr = NumberUtil.commonFormatNumStr(source.replace(",", ""));
                        if (!source.equals(newStr)) {
                            edtText.setText(newStr);
                            edtText.setSelection(newStr.length());
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or formatting exception is swallowed, and the text is left as
                    // typed.
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                bef = s.toString();
                if (addTextChangedListener != null) {
                    addTextChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addTextChangedListener != null) {
                    addTextChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * ha and runnable are per-row and carry the delayed padding of a trailing point.
     */
    Handler ha = new Handler();
    EdtRunable runnable = new EdtRunable();

    class EdtRunable implements Runnable {
        @Override
        public void run() {
            // If the text still ends in a point after the delay, two zeros are added: "12."
            // becomes "12.00", with the cursor at the end.
            String inputText = edtText.getText().toString();
            if (inputText.endsWith(".")) {
                inputText = inputText + "00";
                edtText.setText(inputText);
                edtText.setSelection(edtText.getText().toString().length());
            }
        }
    }

    private boolean isContainsComma(String str) {
        return str.contains(",");
    }

    private boolean isContainsPoint(String str) {
        return str.contains(".");
    }

    /**
     * Pass-through; the row's text is carried by tempValue in onDetachedFromWindow and
     * onAttachedToWindow rather than here.
     */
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
        // getHandler() is null without attach info, and then nothing is restored. The zero-delay
        // post runs setText on a later turn of the message loop instead of inside the attach call.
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
     * 设置数值
     *
     * @param value
     */
    public void setValue(String value) {
        // Null or empty input becomes "", which is stored in tempValue as well.
        String content = TextUtils.isEmpty(value) ? "" : value;
        tempValue = content;
        edtText.setText(content);
    }

    public void setHint(String value) {
        String content = TextUtils.isEmpty(value) ? "" : value;
        // Example: with XML hint "A", setHint("B") saves "A", and a following setHint("C") saves
        // "B", so revertHint then shows "B".
        originHint = edtText.getHint();
        edtText.setHint(content);
    }

    /**
     * 将原始的hint制空
     */
    public void emptyHint() {
        // Calling this twice in a row saves "" as originHint, so revertHint afterwards shows no
        // hint.
        setHint("");
    }

    /**
     * 恢复原始hint
     */
    public void revertHint() {
        if (TextUtils.isEmpty(originHint)) {
            originHint = "";
        }
        edtText.setHint(originHint);
    }

    /**
     * 设置键盘回车点击事件
     */
    public void setImeOptions(int imePotions) {
        edtText.setImeOptions(imePotions);
    }

    /**
     * get value
     *
     * @return
     */
    public String getValue() {
        // Money rows return the text without separators: "1,234.50" gives "1234.50".
        return valueType == ValueType.money.ordinal() ?
                edtText.getText().toString().replace(",", "") :
                edtText.getText().toString();
    }

    public void setMaxLine(int maxLine) {
        edtText.setMaxLines(maxLine);
    }

    public void setMaxLength(int maxLength) {
        // Replaces the whole filter array and leaves the maxLength field unchanged.
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//最大数量长度
    }

    public ClearEditText getEdtText() {
        return edtText;
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputFlag) {
        edtText.setInputType(inputFlag);
    }

    /**
     * 设置过滤
     *
     * @param inputFilter
     */
    public void setFilters(InputFilter inputFilter) {
        // Replaces every filter, including the length filter set in init.
        edtText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 设置过滤
     *
     * @param inputfilters
     */
    public void setFilters(InputFilter[] inputfilters) {
        edtText.setFilters(inputfilters);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saves the text on detach so onAttachedToWindow can set it again.
        tempValue = edtText.getText().toString();
        handler.removeCallbacks(cancaleEndPointRunnable);
    }

    /**
     * 判断是否必填项
     *
     * @return
     */
    public boolean isNotNull() {
        return notNull;
    }

    Handler handler = new Handler();
    /**
     * Cuts the text at its first point: "12." becomes "12", and the cursor goes to 3 - 1 = 2, the
     * new end.
     */
    Runnable cancaleEndPointRunnable = new Runnable() {
        @Override
        public void run() {
            String exsitStr = edtText.getText().toString();
            if (!TextUtil.isNull(exsitStr) && exsitStr.endsWith(".")) {
                edtText.setText(exsitStr.substring(0, exsitStr.indexOf(".")));
                edtText.setSelection(exsitStr.length() - 1);
            }
        }
    };

    /**
     * Only one listener is held; a later addTextChangedListener call replaces the earlier one.
     */
    public interface AddTextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private AddTextChangedListener addTextChangedListener;

    public void addTextChangedListener(AddTextChangedListener addTextChangedListener) {
        this.addTextChangedListener = addTextChangedListener;
    }

    /**
     * money's ordinal, 0, is the value of the keyboard_type attribute that turns on money
     * handling.
     */
    enum ValueType {
        money,
    }
}
