package com.obnonia.wealth.tradenew.ipo.bean;

import android.text.TextUtils;

import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One IPO row of the 0X2521 list: name, code, market and the detail rows (folding columns first,
 * then the more columns) shown when the row is expanded. Rows whose values come from 0X2522 start
 * empty and are filled by setMoreDatas.
 */
public class IPOExtensiveBean {
    public String name;
    public String code;
    public String exchangeNum;
    public String subName;
    /**
     * Prospectus link; stays null until a 0X2522 reply carries one.
     */
    public String url;
    public List<ChildItemBean> lineList = new ArrayList<>();
    private boolean open;

    /**
     * Market name and the currency code of the money type, e.g. "香港 HKD".
     */
    public void setSubName(String marketName, String moneyType) {
        String currency = NewTradeGlobalUtil.getSubNameByMoneyType(moneyType);
        subName = ((marketName == null ? "" : marketName) + " " + currency).trim();
    }

    public boolean isOpen() {
        return open;
    }

    public void changeOpen() {
        open = !open;
    }

    /**
     * Puts the 0X2522 values, keyed by column name, into the rows of the same title, and takes the
     * "url" entry as the prospectus link.
     */
    public void setMoreDatas(Map<String, String> datas) {
        if (datas == null) {
            return;
        }
        for (int i = 0; i < lineList.size(); i++) {
            ChildItemBean item = lineList.get(i);
            if (datas.containsKey(item.getTitle())) {
                lineList.set(i, new ChildItemBean(item.getTitle(), datas.get(item.getTitle())));
            }
        }
        if (datas.containsKey("url")) {
            url = datas.get("url");
            if (url == null) {
                url = "";
            }
        }
    }

    /**
     * One title/content detail row.
     */
    public static class ChildItemBean {
        private String title;
        private String content;

        public ChildItemBean(String title, String content) {
            this.title = title;
            this.content = TextUtils.isEmpty(content) ? "" : content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
