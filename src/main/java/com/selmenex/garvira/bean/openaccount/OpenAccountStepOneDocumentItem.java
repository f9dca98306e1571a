/*
 * One downloadable document entry for the first account-opening step, with a name, a hint text and
 * a link.
 */
package com.selmenex.garvira.bean.openaccount;

/**
 * 开户，步骤1，资料下载界面，item
 */

public class OpenAccountStepOneDocumentItem {
    /**
     * The empty-string defaults are always overwritten by the constructor, so passing null leaves
     * these fields null.
     */
    public String documentName = "";
    public String documentHint = "";
    public String documentLink = "";

    public OpenAccountStepOneDocumentItem(String documentName, String documentHint, String documentLink){
        this.documentName = documentName;
        this.documentHint = documentHint;
        this.documentLink = documentLink;
    }

}
