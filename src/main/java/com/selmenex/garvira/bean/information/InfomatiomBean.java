package com.selmenex.garvira.bean.information;

import java.util.List;

/**
 * 资讯列表: 文章分页 stockObj 和 banner 列表 bannerObj
 */
public class InfomatiomBean {

    public StockObj stockObj;
    public List<BannerObj> bannerObj;
    /**
     * 文章分页
     */
    public static class StockObj {

        public String hasNext;
        public List<Result> result;
        /**
         * 一篇文章
         */
        public static class Result {

            public String aid;
            public String title;
            public String url;
            public String picLogo;
            public String stockCode;
            public String tagName;
            public String createTime;
            public String publishDate;
            public String tag;
        }
    }

    /**
     * 一个 banner
     */
    public static class BannerObj {

        public String pic;
        public String skipUrl;
    }
}
