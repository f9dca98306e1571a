/*
 * Static helpers that map market numbers to an icon and a region class, map group numbers to a
 * label, and tell virtual lists from ordinary ones. They also render price text into a TextView as
 * coloured HTML. Ordinary groups are numbered 1 to 8. List types 109 to 112 count as virtual
 * lists, for which SelfCodeManager2 deletes a stock from every group.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

/**
 * 自选股状态转化获取类
 */

public class SelfCodeUtils {

    /**
     * These are the values getStokType can return. OTHER covers any market it does not list.
     */
    public static final int STOCK_OTHER = 0;
    public static final int STOCK_HS = 1;
    public static final int STOCK_HK = 2;
    public static final int STOCK_US = 3;


    /**
     * True only for the four type values 109, 110, 111 and 112. Every other value returns false.
     */
    public static boolean isVirtualSelfList(int selfListType) {
        return selfListType == 109
                || selfListType == 110
                || selfListType == 111
                || selfListType == 112;
    }

    //1-8为普通自选分组
    public static boolean isVirtualSelfListByGroup(int group) {
        // Groups 1 to 8 return false. Any larger number, such as 9, returns true. Zero and
        // negative numbers also return false.
        return group > 8;
    }


    /**
     * A null view is ignored. A mapped market makes the view visible and sets its icon. Any
     * unmapped market, such as 8 or 11, makes it INVISIBLE, which keeps its space in the layout.
     */
    public static void setStockType(ImageView imageView, int market) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            switch (market) {
                case 1:
                    imageView.setImageResource(R.mipmap.ic_self_sh);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.ic_self_sz);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.ic_self_hk);
                    break;
                case 4:
                    imageView.setImageResource(R.mipmap.ic_self_gzqh);
                    break;
                case 5:
                    imageView.setImageResource(R.mipmap.ic_self_wh);
                    break;
                case 6:
                    imageView.setImageResource(R.mipmap.ic_self_gwqh);
                    break;
                case 7:
                    imageView.setImageResource(R.mipmap.ic_self_spqh);
                    break;
                case 9:
                    imageView.setImageResource(R.mipmap.ic_self_bkzs);
                    break;
                case 10:
                    imageView.setImageResource(R.mipmap.ic_self_gjzs);
                    break;
                case 12:
                    imageView.setImageResource(R.mipmap.ic_self_hk_spqh);
                    break;
                case 13:
                    imageView.setImageResource(R.mipmap.ic_self_hk_llqh);
                    break;
                case 14:
                    imageView.setImageResource(R.mipmap.ic_self_hk_gzqh);
                    break;
                case 15:
                    imageView.setImageResource(R.mipmap.ic_self_hk_gpqh);
                    break;
                case 16:
                    imageView.setImageResource(R.mipmap.ic_self_us);
                    break;
                case 17:
                    imageView.setImageResource(R.mipmap.ic_self_ggt);
                    break;
                case 18:
                    imageView.setImageResource(R.mipmap.ic_self_shqq);
                    break;
                case 19:
                    imageView.setImageResource(R.mipmap.ic_self_szqq);
                    break;
                case 20:
                    imageView.setImageResource(R.mipmap.ic_self_gfzr);
                    break;
                case 21:
                    imageView.setImageResource(R.mipmap.ic_self_hk_bkzs);
                    break;
                case 100:
                    imageView.setImageResource(R.mipmap.ic_self_hssc);
                    break;
                default:
                    imageView.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    /**
     * Covers the same market numbers that setStockType gives icons. For example, 12 gives
     * STOCK_HK, 16 gives STOCK_US and 100 gives STOCK_HS. Any number not listed, such as 8, gives
     * STOCK_OTHER.
     */
    public static int getStokType(int market) {
        int stockType;

        switch (market) {
            case 3:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 21:
                stockType = STOCK_HK;
                break;
            case 5:
            case 6:
            case 10:
            case 16:
                stockType = STOCK_US;
                break;
            case 1:
            case 2:
            case 4:
            case 7:
            case 9:
            case 18:
            case 19:
            case 20:
            case 100:
                stockType = STOCK_HS;
                break;
            default:
                stockType = STOCK_OTHER;
                break;
        }
        return stockType;
    }

    /**
     * Builds one line with three coloured parts: the name, the current price and the change
     * percent. Nothing is drawn if the view or the stock is null.
     */
    public static void showCurStockInfo(Context mContext, TextView stockView, StockInfo stockInfo) {
        if (stockView != null && stockInfo != null) {
            int nTextMainColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            // Masking to the low 24 bits drops the alpha, so 0xFF333333 becomes "#333333". The
            // trailing "'>" closes the color attribute that the HTML literal below opens.
            String strZqmcHtmlStyle = String.format("#%06X", (0xFFFFFF & nTextMainColor)) + "'>";
            String strZqmc = stockInfo.zqmc;

            int pointDot = StockUtils.getStockPointDot(stockInfo);
            // The number of decimals comes from StockUtils. The price text and its colour come
            // from comparing now with yesterday.
            StockItemData nowItem = StockUtils.getStockItemByPrice(mContext, stockInfo.now, stockInfo.yesterday, stockInfo.priceTimes, pointDot);
            String strNowHtmlStyle = String.format("#%06X", (0xFFFFFF & nowItem.colorId)) + "'>";
            String strNow = nowItem.stockItem;

            // The change percent's text and colour come from StockUtils, and each is styled the
            // same way as the price.
            StockItemData percentItem = StockUtils.getStockItemPercent(mContext, stockInfo.zf, 2, 2);
            String strZfHtmlStyle = String.format("#%06X", (0xFFFFFF & percentItem.colorId)) + "'>";
            String strZf = percentItem.stockItem;

            // Every part is followed by &nbsp;, so the text always ends with a space.
            stockView.setText(Html.fromHtml(
                    "<font color='" + strZqmcHtmlStyle + strZqmc + "</font>&nbsp;"
                            + "<font color='" + strNowHtmlStyle + strNow + "</font>&nbsp;"
                            + "<font color='" + strZfHtmlStyle + strZf + "</font>&nbsp;"
            ));
        }
    }


    /**
     * Works like showCurStockInfo but leaves out the name, so only the price and the change
     * percent are shown.
     */
    public static void showCurPriceInfo(Context mContext, TextView stockView, StockInfo stockInfo) {
        if (stockView != null && stockInfo != null) {
            int pointDot = StockUtils.getStockPointDot(stockInfo);
            StockItemData nowItem = StockUtils.getStockItemByPrice(mContext, stockInfo.now, stockInfo.yesterday, stockInfo.priceTimes, pointDot);
            String strNowHtmlStyle = String.format("#%06X", (0xFFFFFF & nowItem.colorId)) + "'>";
            String strNow = nowItem.stockItem;

            StockItemData percentItem = StockUtils.getStockItemPercent(mContext, stockInfo.zf, 2, 2);
            String strZfHtmlStyle = String.format("#%06X", (0xFFFFFF & percentItem.colorId)) + "'>";
            String strZf = percentItem.stockItem;

            stockView.setText(Html.fromHtml(
                    "<font color='" + strNowHtmlStyle + strNow + "</font>&nbsp;"
                            + "<font color='" + strZfHtmlStyle + strZf + "</font>&nbsp;"
            ));
        }
    }

    /**
     * Returns the group label: "自选股" followed by the Chinese numeral for groups 1 to 8. For
     * example, 3 gives "自选股三". Any other number gives just "自选股".
     */
    public static String digtalToLetter(int digtal) {
        StringBuilder letter = new StringBuilder();
        letter.append("自选股");
        switch (digtal) {
            case 1:
                letter.append("一");
                break;
            case 2:
                letter.append("二");
                break;
            case 3:
                letter.append("三");
                break;
            case 4:
                letter.append("四");
                break;
            case 5:
                letter.append("五");
                break;
            case 6:
                letter.append("六");
                break;
            case 7:
                letter.append("七");
                break;
            case 8:
                letter.append("八");
                break;
            default:
                break;
        }
        return letter.toString();
    }
}
