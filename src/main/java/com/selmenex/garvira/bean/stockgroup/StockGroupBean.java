package com.selmenex.garvira.bean.stockgroup;

import java.util.List;

/**
 * 组合收益曲线 (type 0..3 为时间段)
 */
public class StockGroupBean {

    private int type;
    private String cgiid;
    private InfoBean info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCgiid() {
        return cgiid;
    }

    public void setCgiid(String cgiid) {
        this.cgiid = cgiid;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }
    /**
     * 恒生指数和组合的收益点
     */
    public static class InfoBean {

        private List<HengSenBean> hengSen;
        private List<GroupBean> group;

        public List<HengSenBean> getHengSen() {
            return hengSen;
        }

        public void setHengSen(List<HengSenBean> hengSen) {
            this.hengSen = hengSen;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }
        /**
         * 恒生指数收益点
         */
        public static class HengSenBean {

            private String date;
            private String income;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }

        /**
         * 组合收益点
         */
        public static class GroupBean {

            private String date;
            private String income;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }
    }
}
