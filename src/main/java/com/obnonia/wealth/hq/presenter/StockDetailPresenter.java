/*
 * Keeps the position of the current stock in a menu's list and moves it left or right with
 * wraparound, asking the view to show the stock at each step. The constructor shows the stock at
 * pos and hides switching when the list has one entry.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;
import com.obnonia.wealth.hq.view.IStockDetailView;

public class StockDetailPresenter {

    private IStockDetailView mView;

    private MenuBean bean = null;
    private StockInfo stockInfo = null;
    private int index;

    public StockDetailPresenter(IStockDetailView mView, MenuBean menuBean, int pos) {
        this.mView = mView;
        this.bean = menuBean;
        this.index = pos;

        // ClickLeft and ClickRight read bean, so they need a non-null menu.
        if (bean != null) {
            if (bean.mExploreList.size() == 1) {
//                当前展示的只有一个股票 左右切换不可见
                mView.switchStockInVisible();
            }
//            获取当前股票
            stockInfo = bean.mExploreList.get(pos);

//            展示当前股票
            mView.showCurrentStock(pos, stockInfo);

        }
    }


    public void ClickLeft() {
        // From the first stock, wraps to the last; for example, in a list of 5, index 0 becomes 4.
        if (index == 0) {
            index = bean.mExploreList.size() - 1;
        } else {
            index--;
        }

        stockInfo = bean.mExploreList.get(index);
//        展示当前股票
        mView.showCurrentStock(index, stockInfo);
    }

    public void ClickRight() {
        // From the last stock, wraps to index 0.
        if (index == bean.mExploreList.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        stockInfo = bean.mExploreList.get(index);

//        展示当前股票
        mView.showCurrentStock(index, stockInfo);
    }
}
