/*
 * Decides which password prompts to show before a bank query, transfer in or transfer out, and
 * then either sends the request directly or asks the view for a dialog. showBankInputDialog reads
 * the view's current BankInfo and picks the bank flag and broker flag for the chosen action.
 * getDialogStyle turns those two flags into a list of zero to two hint strings. The size and
 * content of that list decide whether to send with empty passwords, show a one- or two-field
 * dialog, or refuse with a tip.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOptionBankYanView;

import java.util.ArrayList;
import java.util.List;

public class OptionBankYanPresenter {
    private IOptionBankYanView mView;
    private String TAG = OptionBankYanPresenter.class.getSimpleName();

    private QlMobileApp mQlApp;

    public OptionBankYanPresenter(IOptionBankYanView mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * 0 查询,1 转入，2 转出
     *
     * @param type
     */
    public void showBankInputDialog(int type) {
        // With no current bank info the user gets a "no bank account" tip and nothing is sent.
        BankInfo mCurInfo= mView.getCurInfo();
        if (mView.getCurInfo() == null) {
            mView.showTipDialog("没有银行账号!");
        } else {
            String yhHint= "";
            String qsHint= "";
            int yhStyle=0;
            int qsStyle=0;
            // Any type other than 0, 1 or 2 leaves both flags at 0, which produces an empty list,
            // so the request is sent with no prompt.
            switch (type) {
                case 0:
                    yhStyle=mCurInfo.yeyhbz;
                    qsStyle=mCurInfo.yeqsbz;
                    break;
                case 1:
                    yhStyle=mCurInfo.yzqyhbz;
                    qsStyle=mCurInfo.yzqzjbz;
                    break;
                case 2:
                    yhStyle=mCurInfo.qzyhbz;
                    qsStyle=mCurInfo.qzzjbz;
                    break;
            }
            List<String> types = getDialogStyle(yhStyle,qsStyle);
            // No password is needed, so the request goes out at once with empty bank and broker
            // passwords.
            if (types.size()<1){
                mView.sendRequest(type, "", "");
            }else {
                if (types.size()==1){
                    // A single hint goes to the bank field when it mentions the bank; the
                    // both-flags-3 marker triggers a "query not supported" tip and stops; any
                    // other single hint goes to the broker field.
                    if (types.get(0).contains("银行")){
                        yhHint=types.get(0);
                    }else if (types.get(0).contains("不能查询")){
                        mView.showTipDialog("不支持查询!");
                        return;
                    }else {
                        qsHint=types.get(0);
                    }
                }else if(types.size()==2){
                    // The bank hint is always added before the broker hint, so index 0 is the bank
                    // prompt and index 1 the broker prompt.
                    yhHint=types.get(0);
                    qsHint=types.get(1);
                }
                mView.showBankInputDialog(type, yhHint, qsHint);
            }
        }
    }

    /**
     * A flag of 1 or 2 adds one hint for each side, bank first and broker second. Both flags equal
     * to 3 add only the cannot-query marker, so the list never exceeds two entries. For example,
     * yhbz 2 and qsbz 0 give just the bank fund password prompt, while yhbz 1 and qsbz 2 give the
     * bank query prompt followed by the trading password prompt.
     */
    private List<String> getDialogStyle(int yhbz, int qsbz) {
        List<String> mlists = new ArrayList<>();
        switch (yhbz) {
            case 1:
                mlists.add("请输入银行查询密码");
                break;
            case 2:
                mlists.add("请输入银行资金密码");
                break;
        }
        switch (qsbz) {
            case 1:
                mlists.add("请输入资金密码");
                break;
            case 2:
                mlists.add("请输入交易密码");
                break;
        }
        if (yhbz==3&&qsbz==3){
            mlists.add("不能查询");
        }
        L.d("yhbz=="+yhbz+"qsbz=="+qsbz);
        return mlists;
    }

}
