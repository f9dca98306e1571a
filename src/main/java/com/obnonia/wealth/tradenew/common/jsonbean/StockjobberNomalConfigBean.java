/*
 * Holds general settings: one flag, a market count, a version string, a nested
 * SettingVersioninfoBean and a list of TabbarsBean entries. All are reached through getters and
 * setters that store and return references exactly as given.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class StockjobberNomalConfigBean {

    /**
     * Primitive boolean, so it reads as false until set.
     */
    private boolean siteselect_support;
    /**
     * A standalone int that nothing here ties to any list's length; unset it reads as 0.
     */
    private int marketNum;
    private String ver;
    private SettingVersioninfoBean setting_versioninfo;
    /**
     * Not copied: changes made through getTabbars() alter this bean's list, and the getter returns
     * null until setTabbars is called.
     */
    private List<TabbarsBean> tabbars;

    public boolean isSiteselect_support() {
        return siteselect_support;
    }

    public void setSiteselect_support(boolean siteselect_support) {
        this.siteselect_support = siteselect_support;
    }

    public int getMarketNum() {
        return marketNum;
    }

    public void setMarketNum(int marketNum) {
        this.marketNum = marketNum;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public SettingVersioninfoBean getSetting_versioninfo() {
        return setting_versioninfo;
    }

    public void setSetting_versioninfo(SettingVersioninfoBean setting_versioninfo) {
        this.setting_versioninfo = setting_versioninfo;
    }

    public List<TabbarsBean> getTabbars() {
        return tabbars;
    }

    public void setTabbars(List<TabbarsBean> tabbars) {
        this.tabbars = tabbars;
    }

    /**
     * Together with ver on the outer bean this gives two independent version strings plus an int
     * num; no method compares or syncs them.
     */
    public static class SettingVersioninfoBean {
        private int num;
        private String insideversion;
        private String copyright;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getInsideversion() {
            return insideversion;
        }

        public void setInsideversion(String insideversion) {
            this.insideversion = insideversion;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }
    }

    public static class TabbarsBean {
        /**
         * Stored as plain text; nothing here resolves it to a class or screen, so any value is
         * accepted.
         */
        private String controller_name;
        private String tabbar_name;
        private String icon;

        public String getController_name() {
            return controller_name;
        }

        public void setController_name(String controller_name) {
            this.controller_name = controller_name;
        }

        public String getTabbar_name() {
            return tabbar_name;
        }

        public void setTabbar_name(String tabbar_name) {
            this.tabbar_name = tabbar_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
