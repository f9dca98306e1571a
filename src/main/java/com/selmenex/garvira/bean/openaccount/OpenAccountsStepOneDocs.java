package com.selmenex.garvira.bean.openaccount;

import java.util.List;

/**
 * 开户文件列表
 */
public class OpenAccountsStepOneDocs {

    private List<OpenAccountFileListBean> openAccountFileList;

    public List<OpenAccountFileListBean> getOpenAccountFileList() {
        return openAccountFileList;
    }

    public void setOpenAccountFileList(List<OpenAccountFileListBean> openAccountFileList) {
        this.openAccountFileList = openAccountFileList;
    }
    /**
     * 一个开户文件
     */
    public static class OpenAccountFileListBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
