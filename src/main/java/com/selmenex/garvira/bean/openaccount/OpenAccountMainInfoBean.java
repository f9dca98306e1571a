/*
 * Holds one account-opening record together with its list of PDF documents, with every value kept
 * as a String.
 */
package com.selmenex.garvira.bean.openaccount;

import java.util.List;

public class OpenAccountMainInfoBean {

    public MainInfo mainInfo;
    public List<PdfDataArr> pdfDataArr;

    /**
     * MainInfo and PdfDataArr are inner classes rather than static ones, so building one directly
     * in Java needs an enclosing OpenAccountMainInfoBean instance.
     */
    public class MainInfo {
        public String miid;
        public String cid;
        public String accountType;
        public String updateTime;
        public String autographPic;
        public String createTime;
        public String isReadKhzl;
    }

    public class PdfDataArr {
        public String name;
        /**
         * The order is a String, so sorting by it compares text unless it is parsed first.
         */
        public String order;
        public String date;
        public String realName;
        public String url;
    }
}
