/*
 * Settings screen text: a title, the account and securities firm titles and a button label, plus a
 * list of SupportRowsBean rows that starts empty.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.util.ArrayList;
import java.util.List;

public class SettingBean {
    public String title;
    public String account_title;
    public String stockjobber_title;
    public String btn_titile;
    public List<SupportRowsBean> supportRowsBeens = new ArrayList<SupportRowsBean>();


}
