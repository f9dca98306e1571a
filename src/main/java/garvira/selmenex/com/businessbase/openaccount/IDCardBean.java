/*
 * Holds ID card name, number and address, defaulting to empty strings.
 */
package garvira.selmenex.com.businessbase.openaccount;

public class IDCardBean {
    public String name = "";
    public String idcardNum = "";
    public String address = "";
}
