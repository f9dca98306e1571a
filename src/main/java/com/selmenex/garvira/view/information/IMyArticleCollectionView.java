/*
 * Callbacks delivering a list of MyArticleCollection items on success, or a message string on
 * failure.
 */
package com.selmenex.garvira.view.information;

import com.selmenex.garvira.bean.information.MyArticleCollection;

import java.util.List;

/**收藏列表
 */
public interface IMyArticleCollectionView {
    public void onMyArticleCollectionSuccess(List<MyArticleCollection> myArticleCollectionList);

    public void onMyArticleCollectionFailed(String message);

}
