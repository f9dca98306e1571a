/*
 * Callbacks a presenter uses to hand the screen the account-opening documents bean, or a failure
 * message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import com.selmenex.garvira.bean.openaccount.OpenAccountsStepOneDocs;

public interface IOpenAccountDocumentsView {

    void onGetOpenAccountDocumentsSuccess(OpenAccountsStepOneDocs docsBean);
    void onGetOpenAccountDocumentsFailed(String msg);
}
