/*
 * TextView helpers: setting text only when it is present, building spannable strings that color
 * every occurrence of a pattern or make it clickable, and a CountDown wrapper over Android's
 * CountDownTimer that reports remaining whole intervals to a listener. The span builders return
 * null on any failure, and the three-argument setText handles that by falling back to the plain
 * string.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtil {

    /**
     * Leaves the current text untouched for null, empty or "null" strings.
     */
    public static void setText(TextView textView, String string) {
        if (!TextUtil.isNull(string)) {
            textView.setText(string);
        }
    }

    /**
     * Prefers the spannable; when it is null, falls back to str under the same isNull check.
     */
    public static void setText(TextView textView, String str, SpannableStringBuilder string) {
        if (string != null) {
            textView.setText(string);
        } else if (!TextUtil.isNull(str)) {
            textView.setText(str);
        }
    }

    public static SpannableStringBuilder createTextColorSpan(Context context, String originStr, String changeStr, int colorId) {
        SpannableStringBuilder style;
        try {
            style = new SpannableStringBuilder(originStr);
            // changeStr is compiled as a regex, but the span end adds the length of changeStr
            // minus its backslashes, not the length of the match. The span therefore covers the
            // match when changeStr is literal text with its metacharacters escaped; for example,
            // "\\$5" spans 2 characters.
            Pattern compile = Pattern.compile(changeStr);
            Matcher matcher = compile.matcher(originStr);
            while (matcher.find()) {
                int start = matcher.start();
                int end = start + changeStr.replace("\\", "").length();
                // A new span is made per match, because setting an already attached span object
                // again moves it rather than adding another.
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(colorId));
                // EXCLUSIVE_INCLUSIVE extends the span over text later inserted at its end, but
                // not at its start.
                style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            // An invalid pattern or a missing color resource makes the whole result null.
            e.printStackTrace();
            style = null;
        }
        return style;
    }

    public static SpannableStringBuilder createTextClickSpan(String originStr, String changeStr, ClickableSpan clickableSpan) {
        SpannableStringBuilder style;
        try {
            style = new SpannableStringBuilder(originStr);
            Pattern compile = Pattern.compile(changeStr);
            Matcher matcher = compile.matcher(originStr);
            while (matcher.find()) {
                int start = matcher.start();
                int end = start + changeStr.replace("\\", "").length();
                style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            style = null;
        }
        return style;
    }

    public static CountDown createCounDown(long maxTime, long offsetTime, CountDown.OnTimeChange onTimeChange){
        CountDown countDown = new CountDown(maxTime, offsetTime, onTimeChange);
        return countDown;
    }

    public static class CountDown {

        private final CountDownTimer countDownTimer;

        public CountDown(long maxTime, final long offsetTime, final OnTimeChange onTimeChange) {
            countDownTimer = new CountDownTimer(maxTime, offsetTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The listener may be null, in which case both callbacks are skipped.
                    if (onTimeChange != null) {
                        // Reports remaining whole intervals: with maxTime 60000 and offsetTime
                        // 1000, a tick at 59500 ms left reports 59.
                        onTimeChange.currentTime(millisUntilFinished / offsetTime);
                    }
                }

                @Override
                public void onFinish() {
                    if (onTimeChange != null) {
                        onTimeChange.fnish();
                    }
                }
            };
        }

        public void start() {
            countDownTimer.start();
        }

        public void stop(){
            // After cancel there are no further ticks, and onFinish is not called.
            countDownTimer.cancel();
        }

        public interface OnTimeChange {

            void currentTime(long time);

            void fnish();
        }
    }
}
