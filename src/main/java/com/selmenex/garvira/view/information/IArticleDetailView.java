/*
 * Callbacks delivering a parsed ArticleDetail on success or a message on failure.
 */
package com.selmenex.garvira.view.information;

import com.selmenex.garvira.bean.information.ArticleDetail;

public interface IArticleDetailView {

    public void onArticleDetailSuccess(ArticleDetail articleDetail);

    public void onArticleDetailFailed(String message);

}
