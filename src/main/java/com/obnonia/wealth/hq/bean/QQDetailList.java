/*
 * Wraps a list of QQDetailResponse entries that starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class QQDetailList {
    public List<QQDetailResponse> qqDetails = new ArrayList<>();
}
