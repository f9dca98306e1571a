/*
 * Builds the web page URL for a stock view from a view type, security code, market number and
 * category. The public overload rejects a zero type or an empty code, then picks one of three
 * private builders by market. Stock and Hong Kong pages start from baseUrl plus a fixed folder,
 * while market 16 pages start from the Cordova launch URL with a hash route. Each builder adds a
 * page name chosen by view type, then the code and a market value as the _c and _m query
 * parameters.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;

import org.apache.cordova.Config;

/**
 * 根据传入的条件，返回Url
 */

public class WebviewUrlUtils {

    /**
     * Shared prefix of the stock and Hong Kong page URLs; the market 16 builder does not use it.
     */
    public static String baseUrl = "http://mf10.example/";
    public static String HS_suffix = "aStocks/";

    public static String HK_suffix = "hkStocks/";

    /**
     * 根据传入的参数返回url
     */
    public static String getUrlWithViewType(int type, String zqdm, int market, int zqlb) {
        // Delegates with isBlack false, so no theme parameter is appended.
        return getUrlWithViewType(type, zqdm, market, zqlb, false);
    }

    public static String getUrlWithViewType(int type, String zqdm, int market, int zqlb, boolean isBlack) {
        String web_url = "";
        // A zero type or a null or empty code yields an empty string rather than null, so callers
        // can test the result with isEmpty.
        if (type == 0 || TextUtils.isEmpty(zqdm)) {
            return web_url;
        }
        // Markets 1 and 2 are sent on as _m values 0 and 1; for example type 4, code 600000 and
        // market 1 give baseUrl plus aStocks/index.html?_c=600000&_m=0.
        if (market == 1) {
            web_url = appendStockSuffix(type, zqdm, 0);
        } else if (market == 2) {
            web_url = appendStockSuffix(type, zqdm, 1);
        } else if (market == 3 || market == 17) {
            // Markets 3 and 17 share the Hong Kong page and send _m=2, or _m=5 when zqlb is 11;
            // zqlb is read only here.
            int m = 2;
            if (zqlb == 11) {
                m = 5;
            }
            web_url = appendHKSuffix(type, zqdm, m);
        } else if (market == 16) {
            web_url = appendUSSuffix(type, zqdm, market);
        } else {
            // Any other market number goes to the stock page with its own value as _m.
            web_url = appendStockSuffix(type, zqdm, market);
        }
        if (isBlack) {
            // Appended after the query string, which works because every builder ends its URL with
            // a query that already contains a question mark.
            web_url += "&_s=black ";
        }
        return web_url;
    }

    private static String appendStockSuffix(int viewType, String zqdm, int market) {
        StringBuilder builer = new StringBuilder();
        builer.append(baseUrl);
        builer.append(HS_suffix);
        // View types other than 1, 3, 4 and 5 add no page name, so the path becomes aStocks/.html.
        switch (viewType) {
            case 4:
                builer.append("index");
                break;
            case 3:
                builer.append("remind");
                break;
            case 5:
                builer.append("page6");
                break;
            case 1:
                builer.append("news");
                break;
            default:
                break;
        }
        builer.append(".html?_c=");
        builer.append(zqdm);
        builer.append("&_m=");
        builer.append(market);
        return builer.toString();
    }

    private static String appendUSSuffix(int viewType, String zqdm, int market) {
        StringBuilder builer = new StringBuilder();
        // Starts from the launch URL in the Cordova configuration rather than baseUrl, and the
        // page name becomes a hash route after #/.
        builer.append(Config.parser.getLaunchUrl());
        builer.append("#/");
        // Type 3 has no route here, unlike the other two builders, so it and any other unmatched
        // type give #/?_c=... with no page name.
        switch (viewType) {
            case 4:
                builer.append("dsc");

                break;
            case 5:
                builer.append("finance");
                break;
            case 1:
                builer.append("usNewsList");
                break;
            default:
                break;
        }

        builer.append("?_c=");
        builer.append(zqdm);
        builer.append("&_m=");
        builer.append(market);
        return builer.toString();
    }

    /**
     * Same layout as appendStockSuffix under the hkStocks folder; market here is the already
     * mapped _m value, not the caller's market.
     */
    private static String appendHKSuffix(int viewType, String zqdm, int market) {
        StringBuilder builer = new StringBuilder();
        builer.append(baseUrl);
        builer.append(HK_suffix);
        switch (viewType) {
            case 4:
                builer.append("index");
                break;
            case 3:
                builer.append("remind");
                break;
            case 5:
                builer.append("page6");
                break;
            case 1:
                builer.append("news");
                break;
            default:
                break;
        }

        builer.append(".html?_c=");
        builer.append(zqdm);
        builer.append("&_m=");
        builer.append(market);
        return builer.toString();
    }

}
