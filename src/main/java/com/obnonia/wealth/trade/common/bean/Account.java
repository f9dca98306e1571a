/*
 * Holds one trading login: its name, password, market code and list of shares.
 */
package com.obnonia.wealth.trade.common.bean;

import java.util.ArrayList;
import java.util.List;

public class Account {
    public String accName;
    public String accPwd;
    public int market;
    public List<Shares> lst = new ArrayList<>();
}
