/*
 * Quotation option group: a count, a title, a description and a list of SubType entries that
 * starts empty.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.util.ArrayList;
import java.util.List;

public class QuotationInfo {
    public int quotationNum;
    public String quotationTitle;
    public String quotationDes;
    public List<SubType> quotationTypes = new ArrayList<>();

}
