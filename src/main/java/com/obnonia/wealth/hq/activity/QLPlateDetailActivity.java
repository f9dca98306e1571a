/*
 * Reuses the trend and K-line activity unchanged, except that isPlate always returns true.
 */
package com.obnonia.wealth.hq.activity;

public class QLPlateDetailActivity extends QLTrendKLineActivity {

    @Override
    protected boolean isPlate() {
        return true;
    }
}
