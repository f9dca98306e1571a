package com.obnonia.wealth.tradenew.common.jsonbean;

/**
 * The client's public address from the IP lookup: ip (cip), area code (cid) and area name (cname).
 */
public class AddressInfo {
    private String cip;
    private String cid;
    private String cname;

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
