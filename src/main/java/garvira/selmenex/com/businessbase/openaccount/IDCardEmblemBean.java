/*
 * Holds an ID card's issue and end-date text, defaulting to empty.
 */
package garvira.selmenex.com.businessbase.openaccount;

public class IDCardEmblemBean {
    public String issue = "";
    public String end_date = "";
}
