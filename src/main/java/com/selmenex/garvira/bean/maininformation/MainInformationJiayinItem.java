/*
 * Plain data holder for one dated entry with text, an image address and a tag, all strings.
 */
package com.selmenex.garvira.bean.maininformation;

public class MainInformationJiayinItem {
    public String date;
    public String content;
    public String imageUrl;
    public String tag;
}
