/*
 * Builds price-unit ranges from an asset whose top level is a JSON array, with one UsPriceUnitBean
 * per element.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.wealth.tradenew.common.bean.UsPriceUnitBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PriceUnitPraseUtil {
    /**
     * 美股下单获取单位
     */
    public static List<UsPriceUnitBean> getPriceUnit(Context context, String file) {
        // Returns null for an empty file name, but an empty list when the file is missing or is
        // not an array.
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        List<UsPriceUnitBean> list = new ArrayList<UsPriceUnitBean>();
        JsonParseUtil prase = new JsonParseUtil(context, file, true);
        List<JSONObject> mList = prase.ReadListJsonObj();
        for (int i = 0; i < mList.size(); i++) {
            JSONObject jsonObject = mList.get(i);
            UsPriceUnitBean usPriceUnitBean = new UsPriceUnitBean();
            // Bounds are read as strings and then parsed. An absent key becomes 0.0, while
            // non-numeric text throws NumberFormatException out of this method.
            usPriceUnitBean.minvalue = Double.parseDouble(prase.ReadString(jsonObject, "minvalue", "0"));
            usPriceUnitBean.maxvalue = Double.parseDouble(prase.ReadString(jsonObject, "maxvalue", "0"));
            usPriceUnitBean.priceunit = prase.ReadString(jsonObject, "priceunit", "");
            list.add(usPriceUnitBean);
        }
        return list;
    }
}
