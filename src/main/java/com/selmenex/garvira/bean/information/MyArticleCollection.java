package com.selmenex.garvira.bean.information;

/**
 * 收藏的文章
 */
public class MyArticleCollection {

    private String aid;
    private String title;
    private String logo;
    private String tagName;
    private String sourceArtileUrl;
    private String stockCode;
    private String createTime;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getSourceArtileUrl() {
        return sourceArtileUrl;
    }

    public void setSourceArtileUrl(String sourceArtileUrl) {
        this.sourceArtileUrl = sourceArtileUrl;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
