/*
 * Decides whether the quick-order button shows for a security by checking its sub-type against a
 * comma-separated list in the quote INI file. Markets 1 and 2 share one key, markets 3 and 16 each
 * have their own, and every other market returns false.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.MIniFile;

public class OrderButtonManager {

    private static QlMobileApp qlApp;

    //判断是否要显示闪电委托按钮
    public static boolean isShowQuickOrder(int market, int type) {  //type 市场内的子分类
        boolean result = false;
        // The app instance and INI file are fetched on every call; the static field only keeps the
        // last instance fetched.
        qlApp = QlMobileApp.getInstance();
        MIniFile isIni = qlApp.getHqIniFile();

        switch (market) {
            case 1://沪
            case 2://深
                String str1 = isIni.ReadString("isShowQuickOrderHS", "isHSLightningTrade", "");
                if (!"".equals(str1)) {
                    // Matching is exact text. With "1,5,12", type 5 matches, but an entry " 5"
                    // with a space would not. An empty value means no type qualifies.
                    String[] array1 = str1.split(",");
                    for (int i = 0; i < array1.length; i++) {
                        if (String.valueOf(type).equals(array1[i])) {//配置中包含该类型
                            result = true;
                        }

                    }

                }
                break;
            case 3://港股
                String strHK = isIni.ReadString("isShowQuickOrderHK", "isHKLightningTrade", "");
                if (!"".equals(strHK)) {
                    String[] HKarray = strHK.split(",");
                    for (int i = 0; i < HKarray.length; i++) {
                        if (String.valueOf(type).equals(HKarray[i])) {//配置中包含该类型
                            result = true;
                        }
                    }

                }

                break;
            case 16://美股
                String strUS = isIni.ReadString("isShowQuickOrderUS", "isUSLightningTrade", "");
                if (!"".equals(strUS)) {
                    String[] array = strUS.split(",");
                    for (int i = 0; i < array.length; i++) {
                        if (String.valueOf(type).equals(array[i])) {//配置中包含该类型
                            result = true;
                        }
                    }

                }
                break;
            default:
                break;
        }

        return result;
    }
}
