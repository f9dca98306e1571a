/*
 * Static helpers that do decimal arithmetic with BigDecimal: they scale integer or float values by
 * powers of ten, add, subtract, multiply and divide with half-up or ceiling rounding, and parse or
 * format the results as strings. Most divide overloads check for a zero divisor and return an
 * empty string or 0 instead of throwing, while a few pass it straight to BigDecimal. wtPriceAdd
 * and wtPriceDel reuse Int2Decimal to build one unit of the last decimal place, and formatNumber
 * delegates to convertNumberToString. There is no shared state, so calls may come in any order.
 */
package com.obnonia.wealth.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumConverter {

    /**
     * Divides value by 10^len and rounds half up to pointLen decimals, so 12345 with len 2 and
     * pointLen 1 is 123.45 rounded to "123.5". For small non-negative len, Math.pow gives an exact
     * double, so the divisor is an exact power of ten.
     */
    public static String Int2Decimal(int value,int len,int pointLen){
        BigDecimal bigValue = new BigDecimal(value);
        BigDecimal bigScale = new BigDecimal(Math.pow(10, len));
        BigDecimal val = bigValue.divide(bigScale,pointLen,BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    /**
     * With no target scale, BigDecimal keeps just the digits the exact quotient needs: 12345 with
     * len 2 gives "123.45" and 1200 with len 2 gives "12". len must be non-negative, since 10^-1
     * as a double is not exactly 0.1 and an unbounded divide by it throws ArithmeticException.
     */
    public static String Int2Decimal(int value,int len){
        BigDecimal bigValue = new BigDecimal(value);
        BigDecimal bigScale = new BigDecimal(Math.pow(10, len));
        BigDecimal val = bigValue.divide(bigScale);
        return val.toString();
    }

    /**
     * Same as the three-argument Int2Decimal but for long values; the quotient is computed exactly
     * before rounding, so large values keep their digits.
     */
    public static String Long2Decimal(long value,int len,int pointLen){
        BigDecimal bigValue = new BigDecimal(value);
        BigDecimal bigScale = new BigDecimal(Math.pow(10, len));
        BigDecimal val = bigValue.divide(bigScale,pointLen,BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }


    /**
     * Unlike the other scaling helpers, scale here is the divisor itself, not an exponent: 1.5f
     * with scale 100 and pointLen 3 gives "0.015". String.valueOf builds the BigDecimal from the
     * float's short decimal text (1.1f becomes 1.1), not its binary expansion. A scale of 0 makes
     * divide throw ArithmeticException.
     */
    public static String Float2Decimal(float value,int scale,int pointLen){
        BigDecimal bigValue = new BigDecimal(String.valueOf(value));
        BigDecimal bigScale = new BigDecimal(scale);
        BigDecimal val = bigValue.divide(bigScale,pointLen,BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    /**
     * Divides by 10^len like Int2Decimal but takes the double through its decimal text, so 123.45
     * with len 2 and pointLen 4 gives "1.2345".
     */
    public static String Double2Decimal(double value,int len,int pointLen){
        BigDecimal bigValue = new BigDecimal(String.valueOf(value));
        BigDecimal bigScale = new BigDecimal(Math.pow(10,len));
        BigDecimal val = bigValue.divide(bigScale,pointLen,BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }


    public static int add(int value1,int value2){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.add(bigValue2);
        // intValue keeps only the low 32 bits, so a sum past int range wraps as plain int addition
        // would; the same holds for sub.
        return val.intValue();
    }

    /**
     * Both strings must be valid decimal numbers: null throws NullPointerException and malformed
     * text NumberFormatException.
     */
    public static int add(String value1,String value2){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.add(bigValue2);
        // The exact sum is rounded half up to a whole number, away from zero: "1.2" + "1.3" = 2.5
        // gives 3, and "-1.2" + "-1.3" gives -3.
        return val.setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static String add(String value1,String value2,int point){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.add(bigValue2);
        // setScale both rounds and pads: "1.005" + "0" with point 2 gives "1.01", and "1" + "2"
        // gives "3.00".
        val = val.setScale(point,BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    public static int sub(int value1,int value2){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.subtract(bigValue2);
        return val.intValue();
    }

    public static String divide(int value1,int value2, int point){
        String strRet = "";
        // A zero divisor returns "" rather than letting BigDecimal throw, so callers must handle
        // an empty string; otherwise 10 / 3 with point 2 gives "3.33".
        if(value2==0){
            strRet = "";
        }else{
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.toString();
        }
        return strRet;
    }

    public static double divide(double value1,int value2, int point){
        double strRet = 0;
        if(value2==0){
            strRet = 0;
        }else{
            // new BigDecimal(double) takes the exact binary value, not the decimal text that
            // Double2Decimal uses. So 2.675, stored just below 2.675, divided by 1 with point 2
            // gives 2.67, not 2.68. A zero divisor yields 0.
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.doubleValue();
        }
        return strRet;
    }

    /**
     * The quotient is rounded as in the double overload, then narrowed to float, so 1 / 3 with
     * point 2 returns the float nearest 0.33.
     */
    public static float divide(double value1, double value2, int point) {
        float strRet = 0;
        if (value2 == 0) {
            strRet = 0;
        } else {
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2, point, BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();
        }
        return strRet;
    }

    /**
     * The text keeps exactly point decimals, e.g. 1 / 4 with point 3 gives "0.250", and a zero
     * divisor gives "".
     */
    public static String divideStr(double value1, double value2, int point) {
        String strRet = "";
        if (value2 == 0) {
            strRet = "";
        } else {
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2, point, BigDecimal.ROUND_HALF_UP);
            strRet = val.toString();
        }
        return strRet;
    }

    /**
     * value1/value2 四舍五入取整
     * @param value1
     * @param value2
     * @return
     */
    public static int divide(int value1,int value2){
        int res=0;
        BigDecimal bigValue1;
        BigDecimal bigValue2;
        // A zero divisor returns 0 instead of throwing.
        if (value2==0){
           return res;
        }
        bigValue1 = new BigDecimal(value1);
        bigValue2 = new BigDecimal(value2);
        // Scale 0 with HALF_UP rounds to the nearest integer, with halves going away from zero: 7
        // / 2 gives 4 and -7 / 2 gives -4.
        res = bigValue1.divide(bigValue2,0,BigDecimal.ROUND_HALF_UP).intValue();
        return res;
    }

    public static int divide(int value1,float value2) {
        int res=0;
        BigDecimal bigValue1;
        BigDecimal bigValue2;
        if (value2==0){
            return res;
        }
        bigValue1 = new BigDecimal(value1);
        // The float is widened to its exact binary value, so 1 / 0.1f divides by
        // 0.100000001490116... and gets 9.99999985..., which still rounds to 10.
        bigValue2 = new BigDecimal(value2);
        res = bigValue1.divide(bigValue2,0,BigDecimal.ROUND_HALF_UP).intValue();
        return res;
    }

    /**
     * value1/value2 向上取整
     * @param value1
     * @param value2
     * @return
     */
    public static int divideCeil(int value1,int value2){
        int res=0;
        BigDecimal bigValue1;
        BigDecimal bigValue2;
        // As in divide, a zero divisor returns 0 before any BigDecimal is built.
        if (value2==0){
            return res;
        }
        bigValue1 = new BigDecimal(value1);
        bigValue2 = new BigDecimal(value2);
        // The quotient keeps value1's scale of 0, so 7/2 gives 4 and -7/2 gives -3.
        res = bigValue1.divide(bigValue2,BigDecimal.ROUND_CEILING).intValue();
        return res;
    }

    public static int divideCeil(int value1,float value2){
        int res=0;
        BigDecimal bigValue1;
        BigDecimal bigValue2;
        if (value2==0){
            return res;
        }
        bigValue1 = new BigDecimal(value1);
        bigValue2 = new BigDecimal(value2);
        // The quotient keeps value1's scale of 0, as in the int overload, so 7 / 2.5f (2.8) gives
        // 3 and 5 / 2.5f gives 2.
        res = bigValue1.divide(bigValue2,BigDecimal.ROUND_CEILING).intValue();
        return res;
    }

    /**
     * No zero check here: a zero value2 lets BigDecimal.divide throw ArithmeticException. A
     * rounded quotient beyond int range is cut to its low 32 bits by intValue.
     */
    public static int divide(long value1,int value2){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.divide(bigValue2,0,BigDecimal.ROUND_HALF_UP);
        return val.intValue();
    }

    public static int divide(long value1,double value2){
        int strRet = 0;
        // A zero divisor gives 0; otherwise the exact binary value of value2 is used and the
        // quotient is rounded half up to a whole number.
        if(value2!=0){
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2,0,BigDecimal.ROUND_HALF_UP);
            strRet = val.intValue();
        }
        return strRet;
    }

    public static int divide(int value1,double value2){
        int strRet = 0;
        if(value2!=0){
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2,0,BigDecimal.ROUND_HALF_UP);
            strRet = val.intValue();
        }
        return strRet;
    }

    public static float divide(int value1,double value2, int point){
        float strRet = 0;
        if(value2==0){
            strRet = 0;
        }else{
            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();
        }
        return strRet;
    }

    /**
     * Here value2 is an exponent, not a divisor, so the call means value1 / 10^value2: 12345 with
     * value2 2 and point 2 gives 123.45f. With an int first argument, divide(int, int, int) is
     * chosen instead, and there the second argument is a plain divisor.
     */
    public static float divide(long value1, int value2, int point){
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(Math.pow(10,value2));
        BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
        return val.floatValue();
    }


    /**
     * accValue1/accValue2，保留point位小数
     * @param accValue1
     * @param accValue2
     * @param point
     * @return
     */
    public static String divide(float accValue1,float accValue2, int point){
        String strRet = "";
        if(accValue2==0){
            strRet = "";
        }else{
            // Both floats go in at their exact binary values, and a zero divisor gives "". 1f / 8f
            // with point 2 is 0.125, rounded half up to "0.13".
            BigDecimal bigValue1 = new BigDecimal(accValue1);
            BigDecimal bigValue2 = new BigDecimal(accValue2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.toString();
        }
        return strRet;
    }

    public static float divide(float accValue1, int accValue2, int point){
        float strRet = 0;
        if(accValue2==0){
            strRet = 0;
        }else{
            BigDecimal bigValue1 = new BigDecimal(accValue1);
            BigDecimal bigValue2 = new BigDecimal(accValue2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();
        }
        return strRet;
    }

    /**
     * Works like the String overload for two floats but returns a float, with 0 for a zero
     * divisor.
     */
    public static float divideF(float accValue1, float accValue2, int point){
        float strRet = 0;
        if(accValue2!=0){
            BigDecimal bigValue1 = new BigDecimal(accValue1);
            BigDecimal bigValue2 = new BigDecimal(accValue2);
            BigDecimal val = bigValue1.divide(bigValue2,point,BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();
        }
        return strRet;
    }



    /**
     * accValue1/10^priceTimes，保留point位小数
     * @param accValue1
     * @param priceTimes
     * @param point
     * @return
     */
    public static float divideScale(float accValue1, int priceTimes, int point) {
        double div = 10;
        // Resolves to divide(double, double, int) with the float widened, so 12345f with
        // priceTimes 2 and point 2 gives 123.45f.
        return divide(accValue1, Math.pow(div,priceTimes), point);
    }

    /**
     * accValue1/10^priceTimes
     * @param accValue1
     * @param priceTimes
     * @param point
     * @return
     */
    public static String divideScaleStr(float accValue1, int priceTimes, int point) {
        double div = 10;
        // Resolves to divideStr, so the text keeps exactly point decimals: 12345f with priceTimes
        // 2 and point 3 gives "123.450".
        return divideStr(accValue1, Math.pow(div,priceTimes), point);
    }



    public static String wtPriceAdd(String wtPrice,int pricePoint){
        String strRet = "";
        // A null or empty price returns "" without parsing.
        if(TextUtils.isEmpty(wtPrice)){
            strRet = "";
        }else{
            BigDecimal bigValue1 = new BigDecimal(wtPrice);
            // Int2Decimal(1, p, p) is one unit in the last price decimal, "0.01" for pricePoint 2,
            // so "12.34" becomes "12.35". setScale then pads or rounds to pricePoint digits, so
            // "12" becomes "12.01".
            BigDecimal bigValue2 = new BigDecimal(Int2Decimal(1,pricePoint,pricePoint));
            BigDecimal val = bigValue1.add(bigValue2);
            val = val.setScale(pricePoint,BigDecimal.ROUND_HALF_UP);
            strRet = val.toString();
        }
        return strRet;
    }



    public static String wtPriceDel(String wtPrice, int pricePoint) {
        String strRet = "";
        if (TextUtils.isEmpty(wtPrice)) {
            strRet = "";
        } else {
            BigDecimal bigValue1 = new BigDecimal(wtPrice);
            BigDecimal bigValue2 = new BigDecimal(Int2Decimal(1, pricePoint,pricePoint));
            // Subtracts the same one-unit step with no lower bound, so "0.00" with pricePoint 2
            // becomes "-0.01".
            BigDecimal val = bigValue1.subtract(bigValue2);
            val = val.setScale(pricePoint, BigDecimal.ROUND_HALF_UP);
            strRet = val.toString();
        }
        return strRet;
    }

    public static int getDateFromQLTime(int day){
        // Unpacks three bit fields and writes them as decimal digits: bits 20-31 times 10000, plus
        // bits 16-19 times 100, plus bits 11-15. Fields 2020, 5 and 17 give 20200517, and the
        // lowest 11 bits are ignored.
        return ((day >> 20) & 0x0FFF) * 10000 + ((day >> 16) & 0x0F) * 100 + ((day >> 11) & 0x1F);
    }

    /**
     * 获取时分秒 hhmmss
     * @param hms
     * @return
     */
    public static int getTimeFromQLTime(int hms){
        // Bits 6-10 become the hour digits and bits 0-5 the minute digits of hhmm00, so fields 9
        // and 30 give 93000. Seconds are always 00, and bits above 10 are ignored.
        return ((hms >> 6) & 0x1F) * 10000 + (hms & 0x3F) * 100;
    }


    /**
     * As in the long divide with point, value2 is an exponent: 12345 with value2 2 and point 1
     * gives 123.45, rounded half up to 123.5 and returned boxed as Double.
     */
    public static java.lang.Double DoubleDecimal(int value1, int value2, int point) {
        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(Math.pow(10, value2));
        BigDecimal val = bigValue1.divide(bigValue2, point, BigDecimal.ROUND_HALF_UP);
        return val.doubleValue();
    }

    /**
     * Here value2 is a plain divisor, not an exponent; a zero divisor returns value2 itself, which
     * is 0.
     */
    public static float FloatDecimal(int value1, int value2, int point) {

        float strRet = 0;

        if (value2 == 0) {

            strRet = value2;

        } else {

            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2, point, BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();

        }
        return strRet;
    }

    public static float FloatDecimal(float value1, float value2, int point) {

        float strRet = 0;

        if (value2 == 0) {

            strRet = value2;

        } else {

            BigDecimal bigValue1 = new BigDecimal(value1);
            BigDecimal bigValue2 = new BigDecimal(value2);
            BigDecimal val = bigValue1.divide(bigValue2, point, BigDecimal.ROUND_HALF_UP);
            strRet = val.floatValue();

        }
        return strRet;
    }

    /**
     * No zero check, so a value2 of 0 throws ArithmeticException. The quotient is rounded half up
     * to a whole number and returned as text, with 7 / 2 giving "4".
     */
    public static String FloatDecimal(int value1, int value2) {

        BigDecimal bigValue1 = new BigDecimal(value1);
        BigDecimal bigValue2 = new BigDecimal(value2);
        BigDecimal val = bigValue1.divide(bigValue2, 0, BigDecimal.ROUND_HALF_UP);

        return val.toString();

    }

    /**
     * The exact binary product is rounded half up to a whole number, so 1.5f * 3f = 4.5 gives 5;
     * intValue keeps only the low 32 bits of larger results.
     */
    public static int multiply(float accValue1,float accValue2){
        BigDecimal bigValue1 = new BigDecimal(accValue1);
        BigDecimal bigValue2 = new BigDecimal(accValue2);
        BigDecimal val = bigValue1.multiply(bigValue2);
        val = val.setScale(0, BigDecimal.ROUND_HALF_UP);//四舍五入并取整
        return val.intValue();
    }

    public static float multiply(double accValue1, float accValue2) {
        BigDecimal bigValue1 = new BigDecimal(accValue1);
        BigDecimal bigValue2 = new BigDecimal(accValue2);
        BigDecimal val = bigValue1.multiply(bigValue2);
        val = val.setScale(0, BigDecimal.ROUND_HALF_UP);//四舍五入并取整
        return val.floatValue();
    }

    /**
     * accValue1*10^unit
     * @param accValue1
     * @param unit
     * @return  返回int类型的BigDecimal 对象值
     */
    public static int multiply(float accValue1, int unit){
        // Multiplies by 10^unit as a float. 1.23f is stored as 1.2300000190..., so times 100 it is
        // 123.0000019..., which rounds to 123.
        return multiply(accValue1,(float) Math.pow(10,unit));
    }

    /**
     * accValue1*10^unit
     * @param accValue1
     * @param unit
     * @return  返回int类型的BigDecimal 对象值
     */
    public static int multiply(String accValue1,int unit){
        BigDecimal bigValue1 = new BigDecimal(accValue1);
        // The string is parsed exactly, so "1.235" with unit 2 is 123.5, which rounds half up to
        // 124.
        BigDecimal bigValue2 = new BigDecimal(Math.pow(10,unit));
        BigDecimal val = bigValue1.multiply(bigValue2);
        val = val.setScale(0, BigDecimal.ROUND_HALF_UP);//四舍五入并取整
        return val.intValue();
    }

    /**
     * accValue1*accValue2
     * @param accValue1
     * @param accValue2
     * @return  返回四舍五入后的BigDecimal 实例 String类型的 值  注意 这里的精度是控制的 小数点之后的位数
     */
    public static String multiply(String accValue1,String accValue2,int printPicesLength){
        BigDecimal bigValue1 = new BigDecimal(accValue1);
        BigDecimal bigValue2 = new BigDecimal(accValue2);
        BigDecimal val = bigValue1.multiply(bigValue2);
        // After rounding, the value goes through float and Float.toString, so trailing zeros are
        // dropped: "1.5" * "2" with 2 decimals gives "3.0", and "2.5" * "0.5" with 1 decimal gives
        // 1.25, rounded to "1.3".
        return val.setScale(printPicesLength, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * accValue1*accValue2
     * @param accValue1，accValue2
     * @return  float类型的BigDecimal 对象值
     */
    public static String multiply(float accValue1,float accValue2,int printPicesLength){
        BigDecimal bigValue1 = new BigDecimal(accValue1);
        BigDecimal bigValue2 = new BigDecimal(accValue2);
        BigDecimal val = bigValue1.multiply(bigValue2);
        // Gives the same float-based text as the String overload, but the inputs enter at their
        // exact binary values.
        return val.setScale(printPicesLength, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * 将String类型的数据转换成int类型的数据
     * @param obj
     * @return
     */
    public static int getInt(String obj){
        int strRet = 0;
        if (!TextUtils.isEmpty(obj)) {
            BigDecimal bigValue = new BigDecimal(obj);
            // setScale(0) without a rounding mode only accepts values whose fraction is zero: "12"
            // and "12.0" give 12, while "12.5" throws ArithmeticException. Null or empty text
            // returns 0.
            strRet = bigValue.setScale(0).intValue();
        }
        return strRet;
    }

    /**
     * 将String类型的数据转换成double类型的数据
     * @param obj
     * @return
     */
    public static double getDoble(String obj){
        double strRet = 0;
        if (!TextUtils.isEmpty(obj)) {
            BigDecimal bigValue = new BigDecimal(obj);
            // The same setScale(0) rule applies, so only whole numbers pass despite the double
            // result: "3.00" gives 3.0 and "3.5" throws ArithmeticException.
            strRet = bigValue.setScale(0).doubleValue();
        }
        return strRet;
    }

    public static float getFloat(String obj){
        float strRet = 0;
        if (!TextUtils.isEmpty(obj)) {
            BigDecimal bigValue = new BigDecimal(obj);
            // Follows the same whole-number rule as getInt and getDoble, with 0 for null or empty
            // text.
            strRet = bigValue.setScale(0).floatValue();
        }
        return strRet;
    }


    public static String convertNumberToString(Number number){
        // The pattern allows at most two fraction digits and drops trailing zeros, so 3.10 formats
        // as "3.1" and 1.234 as "1.23"; DecimalFormat rounds HALF_EVEN by default.
        String pattern = "############.##";
        return convertNumberToString(number, pattern);
    }

    /**
     * 根据模式将数字转换成字符串
     * @param number
     * @return
     */
    public static String convertNumberToString(Number number, String pattern){
        String rtnStr = null;
        DecimalFormat format = null;
        // Any exception, such as from a malformed pattern or a null number, is logged with the
        // pattern, and null is returned, so callers must allow a null result.
        try {
            format = new DecimalFormat(pattern);
            rtnStr = format.format(number);
        } catch (Exception e) {
            L.i("pattern=="+pattern);
            e.printStackTrace();
        }
        return rtnStr;
    }

    public static float scaleValue(float floatvalue,int point){
        // new BigDecimal(float) uses the float's exact binary value before the half-up rounding,
        // and the result is then narrowed back to float.
        BigDecimal bigValue1 = new BigDecimal(floatvalue);
        return bigValue1.setScale(point, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /**
     * 格式化数字小数点的显示规则,小数点后位数不足补0，超出部分舍入
     * @param floatvalue
     * @param point 小数点后位数
     * @return
     */
    public static String formatNumber(Number floatvalue,int point){
        // Any point other than 3 or 4 falls back to two fraction digits, so point 1 or 5 still
        // yields two. The 0 before the decimal point forces a leading digit and the 0s after it
        // pad: 1.5 with point 3 gives "1.500", and 0.5 with point 2 gives "0.50".
        String rtnStr = "###########0.00";
        switch (point){
            case 3:
                rtnStr = "###########0.000";
                break;
            case 4:
                rtnStr = "###########0.0000";
                break;
        }
        return convertNumberToString(floatvalue, rtnStr);
    }
}
