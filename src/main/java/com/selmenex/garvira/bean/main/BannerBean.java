package com.selmenex.garvira.bean.main;

/**
 * banner
 */
public class BannerBean {

    private String pic;
    private String skipUrl;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
