/*
 * Two callbacks: response text on success, message on failure.
 */
package com.selmenex.garvira.view.information;

/**查询是否收藏资讯接口
 */
public interface IIsArticleCollectionView {
    void onIsArticleCollectionSuccess(String responseStr);
    void onIsArticleCollectionFailed(String message);
}
