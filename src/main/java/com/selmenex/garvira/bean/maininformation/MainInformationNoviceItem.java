/*
 * Plain data holder for one listed article: title, tag, publish date, logo picture, link and id.
 */
package com.selmenex.garvira.bean.maininformation;

public class MainInformationNoviceItem {
    public String title;
    public String tag;
    public String publishDate;
    public String picLogo;
    public String url;
    public String aid;
}
