/*
 * Callbacks for a collection request's response text or failure message, plus current collected
 * state.
 */
package com.selmenex.garvira.view.information;

/**文章收藏
 */
public interface IArticleCollectionVoView {

    public void onArticleCollectionVoSuccess(String responseStr);

    public void onArticleCollectionVoFailed(String message);

    boolean getIsCollected();


}
