/*
 * Restricts what can be typed into a money field to digits and one dot, with no leading dot, no
 * digit after a lone 0, at most two places after the dot, and an integer part of at most twelve
 * digits. filter() returns "" to refuse the new text, returns the replaced range of dest to leave
 * the field as it was, or returns text that includes the source to accept it. The checks run in
 * order: allowed characters, dot rules, length limits, and finally a numeric maximum.
 */
package com.selmenex.garvira.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.basic.framework.Util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此类是为EdiText输入框输入值进行控制
 */
public class CashierInputFilter implements InputFilter {
    Pattern mPattern;

    private static final int POINTER_LENGTH = 2;

    private static final int POINTER_LENGTH_INDEXT = 12;//输入.的时候，截取.前面长度

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    private static final Long MAX_VALUE = Long.MAX_VALUE;

    public CashierInputFilter() {
        // Applied with matches(), so the whole source must consist of digits and dots; an empty
        // string also matches.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * source       新输入的字符串
     * start        新输入的字符串起始下标
     * end          新输入的字符串终点下标
     * dest         输入之前文本框内容
     * dstart       原内容起始坐标
     * dend         原内容终点坐标
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证非法字符
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning "" lets the deletion go through.
            return "";
        }
        Matcher matcher = mPattern.matcher(source);

        //原内容中已有小数点
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {//出现非数字或者.
                return "";
            } else {
                // Any input holding a "." is refused here. Other input goes on to the length checks.
                if (sourceText.contains(POINTER)) {//只能输入一个小数点
                    return "";
                }
            }
            //如果.的右边要输入内容需要判断
            int index = destText.indexOf(".");
            // The test uses the cursor position, not a digit count. For "12.3" with the cursor at
            // the end, dend is 4, and 4 - 2 = 2, so the input is allowed. For "12.35", 5 - 2 = 3,
            // so it is refused.
            if (dend - index > POINTER_LENGTH) {//超出小数点位数
                return dest.subSequence(dstart, dend);
            }

        } else {

            if (!matcher.matches()) {//出现非数字或者.
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {//空内容不能先输入.
                    return "";
                }
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {//0不能输入数值
                    return "";
                }
            }
        }
        String beforPointText = null;
        if (destText.contains(".")) {
            beforPointText = destText.substring(0, destText.indexOf("."));
        }

        // Without a dot, digits are refused once the text is longer than 11, so the integer part
        // stops at twelve digits. A dot is refused only when the text is longer than twelve.
        if (destText.length() > POINTER_LENGTH_INDEXT && POINTER.equals(source.toString())) {//阻止:超过十二位长度后再输入小数点
            return "";
        } else if (!destText.contains(".") && destText.length() > POINTER_LENGTH_INDEXT - 1 && !POINTER.equals(source.toString())) {
            return "";
        } else if (destText.contains(".") && destText.indexOf(".") >= dend && !TextUtil.isNull(beforPointText)
                && beforPointText.length() > POINTER_LENGTH_INDEXT - 1) {//向.左边插入长度大于11，防止输入.后跳到插入值后面
            return "";
        } else {
            //判断最大值
            double sumText = Double.parseDouble(destText + sourceText);
            // The value tested is dest with the source appended at the end, whatever the cursor
            // position. On success the replaced range is kept and the source follows it, so for a
            // plain insert (dstart == dend) the result is just the source.
            if (sumText > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
            //验证通过
            return dest.subSequence(dstart, dend) + sourceText;
        }
    }
}
