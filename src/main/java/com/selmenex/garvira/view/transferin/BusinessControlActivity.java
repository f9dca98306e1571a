/*
 * Business management screen with three entries: deposit, withdraw and fund records. Deposit opens
 * TransferAccountActivity marked as coming from "mine", and fund records opens FundRecordActivity
 * directly. Withdraw first runs a device check through MemberInOutCashPresenter. A "200" reply
 * then requests cash-out data with a trade login index, or with a trade password from a dialog
 * when no index exists. Any other reply logs the user out. A successful cash-out reply opens
 * TakeOutMoneyAc and caches its index in the static JIAYIN_INDEX, which outlives this activity and
 * lets later withdrawals skip the password dialog.
 */
package com.selmenex.garvira.view.transferin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.settings.MemberInOutCashBean;
import com.selmenex.garvira.presenter.settings.MemberInOutCashPresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.bankcard.TakeOutMoneyAc;
import com.selmenex.garvira.view.fundrecord.FundRecordActivity;
import com.selmenex.garvira.view.pub.KickOffActivity;
import com.selmenex.garvira.view.settings.IMemberInOutCashView;
import com.selmenex.garvira.widget.dialog.TradePwdDialog;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;
import com.fendarel.RouterForJiaYin;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.businessbase.pub.PubContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务管理页面
 */
public class BusinessControlActivity extends BaseActivity implements IMemberInOutCashView
{
    /**
     * 缓存的佳荫交易索引
     */
    public static String JIAYIN_INDEX = "";
    private LinearLayout layout_deposit;
    private LinearLayout layout_withdraw;
    private LinearLayout layout_fund_record;
    /**
     * Created only by showTradeDlg, so it stays null until the password path has been taken once;
     * onMemberInOutCashSuccess reads its value and closes it.
     */
    private TradePwdDialog tradePwdDialog;
    /**
     * Built in init(); the withdraw click checks it for null rather than relying on init() having
     * run.
     */
    private MemberInOutCashPresenter memberInOutCashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up the three entry
        // views in it.
        setContentView(R.layout.activity_business_manage);
        initViews();
        getBaseView().setTitle(getString(R.string.business_manage_page));
    }

    @Override
    protected void init()
    {
        memberInOutCashPresenter = new MemberInOutCashPresenter(this, this);
    }

    private void initViews()
    {
        layout_deposit = (LinearLayout) findViewById(R.id.layout_deposit);
        layout_deposit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Intent intent = new Intent(BusinessControlActivity.this, TransferAccountActivity.class);
                Bundle bundle = new Bundle();
                // "mine" tells TransferAccountActivity where the user came from; on its result
                // step the close button then opens MainActivity with "minePager" instead of just
                // finishing.
                bundle.putString("argType", "mine");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        layout_withdraw = (LinearLayout) findViewById(R.id.layout_withdraw);
        layout_withdraw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (memberInOutCashPresenter != null)
                {
                    // Withdraw does not open the cash-out page directly; the presenter's device
                    // check answers through onCheckDeviceSuccess or onCheckDeviceFailed.
                    memberInOutCashPresenter.checkDeviceId();
                }
            }
        });

        layout_fund_record = (LinearLayout) findViewById(R.id.layout_fund_record);
        layout_fund_record.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Intent launchFundRecordIntent = new Intent(BusinessControlActivity.this, FundRecordActivity.class);
                startActivity(launchFundRecordIntent);
            }
        });
    }

    @Override
    public void onMemberInOutCashSuccess(MemberInOutCashBean memberInOutCashBean)
    {
        hideProgress();
        if (memberInOutCashBean != null)
        {
            Intent intent = new Intent(this, TakeOutMoneyAc.class);
            Bundle bundle = new Bundle();
            bundle.putString("MOBID_KEY", memberInOutCashBean.getMobiid());
            // The dialog is closed only here, on success, so a failed request
            // (onMemberInOutCashFailed) leaves it open for another try; when the index path was
            // used and no dialog was ever shown, an empty password is passed on.
            if (tradePwdDialog != null && tradePwdDialog.getValue() != null)
            {
                bundle.putString("tradePwd", tradePwdDialog.getValue());
                tradePwdDialog.cancel();
            } else
            {
                bundle.putString("tradePwd", "");
            }
            // Overwritten only with a non-empty value, so a reply without an index keeps the one
            // cached earlier.
            if (!TextUtils.isEmpty(memberInOutCashBean.getIndexMsg()))
            {
                JIAYIN_INDEX = memberInOutCashBean.getIndexMsg();
            }
            bundle.putSerializable("member_in_out_cash_bean_key", memberInOutCashBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onMemberInOutCashFailed(String failureMessage)
    {
        hideProgress();
        if (!TextUtils.isEmpty(failureMessage))
        {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCheckDeviceSuccess(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code", "");
            if ("200".equals(code))
            {
                // Index precedence: the router's trade login index first, then the cached
                // JIAYIN_INDEX, and only when both are empty the password dialog; requests sent
                // with an index carry an empty password.
                final String obnoniaIndex = RouterForJiaYin.getInstance().getStockTradeLoginIndex();
                LoggerUtils.debug("BusinessControlActivity", "obnoniaIndex:" + obnoniaIndex);
                if (TextUtils.isEmpty(obnoniaIndex))
                {
                    LoggerUtils.debug("BusinessControlActivity", "jiayinIndex:" + JIAYIN_INDEX);
                    if (!TextUtils.isEmpty(JIAYIN_INDEX))
                    {
                        showProgress();
                        memberInOutCashPresenter.requestMemberInOutCash("", JIAYIN_INDEX);
                    } else
                    {
                        showTradeDlg();
                    }
                } else
                {
                    showProgress();
                    memberInOutCashPresenter.requestMemberInOutCash("", obnoniaIndex);
                }
            } else
            {
                // Any code other than "200" ends the session, whether or not a message comes with
                // it.
                final String message = jsonObject.optString("message", "");
                if (!TextUtils.isEmpty(message))
                {
                    Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                }
                //退出并清除当前信息
                jumpToKickOffPage();
            }
        } catch (JSONException e)
        {
            // A body that is not valid JSON is only logged: no toast, no navigation, and no
            // progress indicator to hide, since none was shown before the device check.
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckDeviceFailed(String failureMessage)
    {
        // Only the message is shown; the device check was started without showProgress, so there
        // is nothing to hide.
        if (!TextUtils.isEmpty(failureMessage))
        {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void showTradeDlg()
    {
        // Each call builds a new dialog and replaces the field, so onMemberInOutCashSuccess reads
        // whichever dialog was shown last.
        tradePwdDialog = new TradePwdDialog(BusinessControlActivity.this);
        tradePwdDialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        tradePwdDialog.setConfirmListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The password must have at least 6 characters and pass
                // EditTextUtils.isLetterDigit: "abc12" (5 chars) gets the warning toast, while
                // "abc123" is sent with an empty index; the dialog stays open while the request
                // runs.
                if (!TextUtils.isEmpty(tradePwdDialog.getValue()) && tradePwdDialog.getValue().length() >= 6 && EditTextUtils.isLetterDigit
                        (tradePwdDialog.getValue()))
                {
                    showProgress();
                    memberInOutCashPresenter.requestMemberInOutCash(tradePwdDialog.getValue(), "");
                } else
                {
                    Toast.makeText(GarviRaApplication.application, getString(R.string.passport_password_error_warning), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        tradePwdDialog.show();

    }

    /**
     * 清除账户信息并跳转到下线提示页面
     */
    private void jumpToKickOffPage()
    {
        // Nothing is cleared and no page opens while PubContext.context is null; otherwise account
        // info is cleared and the user logged out before KickOffActivity starts.
        if (PubContext.context != null)
        {
            PassportManager.getInstance().clearAccountInfo();
            LoginOutUtil.loginout();
            final Intent intent = new Intent(this, KickOffActivity.class);
            startActivity(intent);
        }
    }
}
