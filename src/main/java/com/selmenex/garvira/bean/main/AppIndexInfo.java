package com.selmenex.garvira.bean.main;

import java.util.List;

/**
 * 首页数据: 文章和组合
 */
public class AppIndexInfo {

    private List<AppIndexArticleInfo> article;
    private StockPage stock;

    public List<AppIndexArticleInfo> getArticle() {
        return article;
    }

    public void setArticle(List<AppIndexArticleInfo> article) {
        this.article = article;
    }

    public StockPage getStock() {
        return stock;
    }

    public void setStock(StockPage stock) {
        this.stock = stock;
    }
    /**
     * 组合分页
     */
    public static class StockPage {

        private String hasNext;
        private List<AppIndexStockInfo> result;

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public List<AppIndexStockInfo> getResult() {
            return result;
        }

        public void setResult(List<AppIndexStockInfo> result) {
            this.result = result;
        }
    }
}
