/*
 * Reports whether the current wall-clock time in the Asia/Shanghai zone falls in 9:00–9:14 or
 * 16:01–16:07. It formats the current time as HH:mm:ss, splits it, and tests the hour and minute.
 */
package com.obnonia.wealth.tradenew.common.utils;

import com.obnonia.wealth.common.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DatesUtil {
    private static final String TAG = DatesUtil.class.getSimpleName();

    //  获取当前时间是否处于9:00-9:14或16:01-16:07之间
    public static boolean getCurrentTimeMiss() {
        boolean result = false;

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date = new Date();
        try {
            // Formatting and reparsing in the same zone keeps only the time of day; if parsing
            // fails, the original Date is formatted below instead.
            date = sdf2.parse(sdf2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String time = sdf2.format(date);
        L.d(TAG, "当前时间：" + time);
        String[] times = time.split(":");
        if (times.length == 3) {
            int hh = Integer.parseInt(times[0], 10);
            int mm = Integer.parseInt(times[1], 10);

            if ( (hh == 9)){
                if ( (mm >= 0 && mm < 15)) {
                    result = true;
                }
            }else if((hh == 16)){
                // Minute 0 is excluded here, so 16:00:30 gives false while 16:07:59 gives true.
                if ( (mm > 0 && mm < 8)) {
                    result = true;
                }
            }
        }

        return result;
    }

}
