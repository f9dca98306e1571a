/*
 * Holds a list of CqItem records that starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class CqData {
   public List<CqItem> mCqItemList = new ArrayList<>();
}
