/*
 * Checks whether an OTC account can be opened with the issuer the user picked, then either reports
 * the first blocking problem to the view or shows the agreement dialog. The checks run in a fixed
 * order: the issuer code, any existing account with that issuer, the risk assessment, and then the
 * issuer's agreement list. In this document Trade6033Presenter fills mSupplierList and
 * Trade6027Presenter fills mProdAccountList, and both read field 1203 for the codes compared here.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.IOpenAccountView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Otc开户界面的Presenter
 */


public class OtcOpenAccountPresenter {

    private static final String TAG = OtcOpenAccountPresenter.class.getSimpleName();

    private QlMobileApp mobileApp;
    private IOpenAccountView mView;

    public OtcOpenAccountPresenter(IOpenAccountView openAccountView) {
        this.mView = openAccountView;
        mobileApp = QlMobileApp.getInstance();
    }

    public void doCommitCheck(ProductBean productBean, ProductRiskBean productRiskBean, int selection) {
        // Missing beans or an index past the end of the supplier list return silently; for
        // example, two suppliers with selection 2 gives 2 < 3.
        if (productBean == null || productBean.mSupplierList.size() < selection + 1 || productRiskBean == null) {
            return;
        }
        String fxjg = productBean.mSupplierList.get(selection).mFxjgCode;
        if (TextUtils.isEmpty(fxjg)) {
            mView.showError("发行机构不正确");
            return;
        }
        for (ProductBean.ProductAccount item : productBean.mProdAccountList) {
            // A match on any existing account's institution code blocks a second opening with the
            // same issuer.
            if (!TextUtils.isEmpty(fxjg) && TextUtils.equals(item.jgdm, fxjg)) {
                mView.showError("该机构您已经开户，不允许再开户");
                return;
            }
        }
        // An empty level or "0" counts as never assessed, so the user is offered the assessment
        // page instead of an error.
        if (TextUtils.isEmpty(productRiskBean.riskLevel) || TextUtils.equals(productRiskBean.riskLevel, "0")) {
            mView.turnFxcpPage("您未进行过风险测评，请到风险测评菜单进行测评。是否立即进行风险测评？");
            return;
        }
        List<ProtocalBean> protocalBeanList = mobileApp.configManager.decodProtocalList(productBean.mSupplierList.get(selection).mProtocalList);
        // A null or empty agreement list ends the check with neither an error nor a dialog.
        if (protocalBeanList != null && protocalBeanList.size() != 0) {
            String title = "OTC开户";
            List<String> rows = new ArrayList<>();
            rows.add("尊敬的客户：");
            rows.add("");
            rows.add("\t请您在正式开户前，按照系统给定的先后顺序和提示仔细阅读如下条目对应的内容，全部同意接受后方可提交开户请求：");
            int count = protocalBeanList.size();
            for (int i = 0; i < count; i++) {
                // Numbering starts at 1, so two agreements give the rows "\t1、" and "\t2、"
                // followed by their names.
                rows.add("\t" + (i + 1) + "、" + protocalBeanList.get(i).protocalName);
            }

            rows.add("");
            rows.add("请您确认是否继续操作");
            mView.showDialog(title, rows);
        }

    }


}
