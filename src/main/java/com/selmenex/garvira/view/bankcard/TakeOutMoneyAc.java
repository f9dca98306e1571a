/*
 * Withdrawal screen. It shows the payee bank details and the withdrawable balance from the
 * launching intent, takes an amount, and sends a withdrawal through RequestMemberOutCashPresenter.
 * init reads the extras, wires the listeners and renders the bean through refreshLayout. From the
 * second onResume on, the bean is fetched again through MemberInOutCashPresenter, and the success
 * callback feeds refreshLayout again. Submission uses the stock-trade login index when
 * RouterForJiaYin returns one, otherwise BusinessControlActivity.JIAYIN_INDEX, and otherwise a
 * trade-password dialog; a failed request also falls back to that dialog. Success opens
 * TakeOutMoneyResultAc.
 */
package com.selmenex.garvira.view.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.settings.MemberInOutCashBean;
import com.selmenex.garvira.presenter.settings.MemberInOutCashPresenter;
import com.selmenex.garvira.presenter.settings.RequestMemberOutCashPresenter;
import com.selmenex.garvira.utils.CashierInputFilter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.settings.IMemberInOutCashView;
import com.selmenex.garvira.view.settings.IRequestMemberOutCashView;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;
import com.selmenex.garvira.widget.MapEditLayout;
import com.selmenex.garvira.widget.MapTextLayout;
import com.selmenex.garvira.widget.dialog.TradePwdDialog;
import com.fendarel.RouterForJiaYin;

import java.math.BigDecimal;

/**
 * 提现
 */
public class TakeOutMoneyAc extends BaseActivity implements IRequestMemberOutCashView, IMemberInOutCashView
{
    /**
     * Extra key for the card id. An empty or absent value makes init show the add-card layout
     * instead of the bank info.
     */
    public final static String MOBID_KEY = "MOBID_KEY";
    /**
     * Extra key for the trade password, which is passed as the first argument of every balance
     * re-query in onResume.
     */
    public final static String TRADEPWD_KEY = "tradePwd";

    /**
     * Extra key for the Serializable MemberInOutCashBean used for the first render, before any
     * network refresh.
     */
    public final static String MEMBER_IN_OUT_CASH_BEAN_KEY = "member_in_out_cash_bean_key";
    private MapTextLayout mt_bank_address, mt_receiving_bank, mt_receiving_people, mt_canpull_money;
    private MapEditLayout mt_pull_money;
    private String mobiid, tradePwd;

    private TextView btn_addBackCard, btn_submit;
    private AppCompatTextView tv_key_bank_account, tv_value_bank_account;
    private LinearLayout layout_addBankcard, layout_bankInfo;

    /**
     * rbiid is the bean's mobiid and is sent as the card id with every withdrawal. pullMoney is
     * the last submitted amount, kept so the password dialog can send it again.
     */
    private String rbiid, pullMoney;
    /**
     * Both flags must be true for setBottomBtn to enable submission. isHaveBankCard is first set
     * from the intent in init, then overwritten from each bean in refreshLayout.
     */
    private boolean isHavePullMoney = false;
    private boolean isHaveBankCard = false;
    private RequestMemberOutCashPresenter requestMemberOutCashPresenter;
    private TradePwdDialog tradePwdDialog;
    private MemberInOutCashBean memberInOutCashBean;
    private MemberInOutCashPresenter memberInOutCashPresenter;
    /**
     * Skips the balance reload on the first onResume, because init has already rendered the bean
     * from the intent.
     */
    private boolean isFirstRequest = true;
    /**
     * Index last read from RouterForJiaYin, refreshed on each submit and each later resume.
     */
    private String stockTradeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_takeoutmoney);
        setTitle(R.string.business_manage_withdraw);
    }

    @Override
    protected void init()
    {
        mt_bank_address = (MapTextLayout) findViewById(R.id.mt_bank_address);
        mt_receiving_bank = (MapTextLayout) findViewById(R.id.mt_receiving_bank);
        mt_receiving_people = (MapTextLayout) findViewById(R.id.mt_receiving_people);
        mt_canpull_money = (MapTextLayout) findViewById(R.id.mt_canpull_money);
        mt_pull_money = (MapEditLayout) findViewById(R.id.mt_pull_money);

        tv_key_bank_account = (AppCompatTextView) findViewById(R.id.tv_key_bank_account);
        tv_value_bank_account = (AppCompatTextView) findViewById(R.id.tv_value_bank_account);
        btn_addBackCard = (TextView) findViewById(R.id.btn_addBackCard);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        layout_addBankcard = (LinearLayout) findViewById(R.id.layout_addBankcard);
        layout_bankInfo = (LinearLayout) findViewById(R.id.layout_bankInfo);

        // CashierInputFilter runs first, then the length filter caps the amount at 15 characters.
        mt_pull_money.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(15)});// filter
        mt_pull_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        requestMemberOutCashPresenter = new RequestMemberOutCashPresenter(this, this);
        memberInOutCashPresenter = new MemberInOutCashPresenter(this, this);

        mt_bank_address.setKey(getString(R.string.transferaccount_bank_addre));
        mt_receiving_bank.setKey(getString(R.string.transferaccount_receiving_bank));
        mt_receiving_people.setKey(getString(R.string.transferaccount_receiving_people));
        mt_canpull_money.setKey(getString(R.string.transferaccount_canpull_money));

        tv_key_bank_account.setText(getString(R.string.transferaccount_bank_account));

        // Listeners and the first render are attached only when the intent carries extras.
        final Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            mobiid = bundle.getString(MOBID_KEY);
            tradePwd = bundle.getString(TRADEPWD_KEY);
            // Picks the layout from the intent's card id; refreshLayout later decides again from
            // the bean's own mobiid.
            if (TextUtil.isNull(mobiid))
            {
                layout_addBankcard.setVisibility(View.VISIBLE);
                layout_bankInfo.setVisibility(View.GONE);
                isHaveBankCard = false;
            } else
            {
                isHaveBankCard = true;
                layout_addBankcard.setVisibility(View.GONE);
                layout_bankInfo.setVisibility(View.VISIBLE);
            }

            //添加银行卡点击事件
            btn_addBackCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startActivity(new Intent(TakeOutMoneyAc.this, MineBankCardAc.class));
                }
            });

            //银行卡,添加或更换
            layout_addBankcard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startActivity(new Intent(TakeOutMoneyAc.this, AddBankCardAc.class));
                }
            });

            //提交
            btn_submit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A trailing decimal point is dropped, so "12." is checked and submitted as
                    // "12".
                    pullMoney = mt_pull_money.getValue();
                    if (pullMoney.endsWith("."))
                    {
                        pullMoney = pullMoney.substring(0, pullMoney.length() - 1);
                    }

                    String canPullMoney = mt_canpull_money.getValue();
                    // The comparison is done on doubles. For example, an amount of 250.5 against a
                    // balance of 200 shows the over-limit toast and stops.
                    if (new BigDecimal(pullMoney).doubleValue() > new BigDecimal(canPullMoney).doubleValue())
                    {
                        ToastUtil.showNomal(getString(R.string.bankcard_canpullmoney_tips));
                        return;
                    }

                    // Amounts below 1, such as 0.5, are rejected, while exactly 1 passes.
                    if (new BigDecimal(pullMoney).doubleValue() < 1)
                    {
                        ToastUtil.showNomal(getString(R.string.bankcard_pullmoney_tips));
                        return;
                    }

                    //获取千龙的index
                    stockTradeIndex = RouterForJiaYin.getInstance().getStockTradeLoginIndex();
                    // When an index is present, the request is sent without a password: an empty
                    // string goes in the password slot and the index goes last.
                    if (!TextUtils.isEmpty(stockTradeIndex))
                    {
                        //千龙的提现方法
                        showProgress();
                        requestMemberOutCashPresenter.requestMemberInOutCash(pullMoney, rbiid, "", stockTradeIndex);
                    } else
                    {
                        //获取嘉银的index
                        if (!TextUtils.isEmpty(BusinessControlActivity.JIAYIN_INDEX))
                        {
                            //嘉银的提现
                            showProgress();
                            requestMemberOutCashPresenter.requestMemberInOutCash(pullMoney, rbiid, "", BusinessControlActivity.JIAYIN_INDEX);
                        }else
                        {
                            // With neither index, nothing is sent until the user confirms a
                            // password in the dialog.
                            showTradeDlg();
                        }

                    }
                }
            });

            //金额
            mt_pull_money.addTextChangedListener(new MapEditLayout.AddTextChangedListener()
            {
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count)
                {
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after)
                {
                }

                // Only emptiness is checked while typing; the range checks wait for submit.
                public void afterTextChanged(Editable arg0)
                {
                    if (TextUtil.isNull(arg0.toString()))
                    {
                        isHavePullMoney = false;
                    } else
                    {
                        isHavePullMoney = true;
                    }
                    setBottomBtn();
                }
            });

            // A missing bean leaves the fields blank, because refreshLayout does nothing for null.
            memberInOutCashBean = (MemberInOutCashBean) bundle.getSerializable(MEMBER_IN_OUT_CASH_BEAN_KEY);
            refreshLayout(memberInOutCashBean);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!isFirstRequest)
        {
            showProgress();
            // Follows the same order as the submit path: the stock-trade index first, otherwise
            // JIAYIN_INDEX, which TakeOutMoneyResultAc resets to empty.
            stockTradeIndex = RouterForJiaYin.getInstance().getStockTradeLoginIndex();
            LoggerUtils.debug("TakeOutMoneyAc","obnoniaIndex:"+stockTradeIndex);
            if (!TextUtils.isEmpty(stockTradeIndex))
            {
                memberInOutCashPresenter.requestMemberInOutCash(tradePwd,stockTradeIndex);
            }else
            {
                memberInOutCashPresenter.requestMemberInOutCash(tradePwd,BusinessControlActivity.JIAYIN_INDEX);

            }
        }
        isFirstRequest = false;
    }

    /**
     * Enables and restyles the submit button from the two flags. It runs after every text change
     * and every bean render, so either one can switch the button off again.
     */
    private void setBottomBtn()
    {
        if (isHavePullMoney && isHaveBankCard)
        {
            btn_submit.setEnabled(true);
            btn_submit.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else
        {
            btn_submit.setEnabled(false);
            btn_submit.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }

    }

    /**
     * Copies the bean into the rows and shows the card number after a prefix string. rbiid comes
     * from the bean, not the intent, so after a refresh the card layout follows the fetched data.
     */
    private void refreshLayout(final MemberInOutCashBean memberInOutCashBean)
    {
        if (memberInOutCashBean != null)
        {
            mt_bank_address.setValue(memberInOutCashBean.getBankAreaStr());
            mt_receiving_bank.setValue(memberInOutCashBean.getBankName());
            mt_receiving_people.setValue(memberInOutCashBean.getBankPayee());
            // The submit handler reads this value back as the upper limit for the amount.
            mt_canpull_money.setValue(memberInOutCashBean.getBalanceAmount());
            tv_value_bank_account.setText(getString(R.string.bankcard_bank_end_num) + memberInOutCashBean.getBankCardNo());

            rbiid = memberInOutCashBean.getMobiid();
            if (TextUtil.isNull(rbiid))
            {
                layout_addBankcard.setVisibility(View.VISIBLE);
                layout_bankInfo.setVisibility(View.GONE);
                isHaveBankCard = false;
            } else
            {
                isHaveBankCard = true;
                layout_addBankcard.setVisibility(View.GONE);
                layout_bankInfo.setVisibility(View.VISIBLE);
            }
            setBottomBtn();
        }
    }

    /**
     * This activity is not finished here, so it stays below the result screen in the back stack.
     */
    @Override
    public void onRequestMemberOutCashSuccess(String msg)
    {
        hideProgress();
        startActivity(new Intent(this, TakeOutMoneyResultAc.class));
    }

    /**
     * Any failed withdrawal, including one sent from the password dialog, reopens the dialog. The
     * failure message is not shown.
     */
    @Override
    public void onRequestMemberOutCashFailed(String msg)
    {
        hideProgress();
        showTradeDlg();
    }

    /**
     * Reloaded data replaces the shown details and can flip the card flag and the button state.
     */
    @Override
    public void onMemberInOutCashSuccess(MemberInOutCashBean bean)
    {
        hideProgress();
        refreshLayout(bean);
    }

    @Override
    public void onMemberInOutCashFailed(String message)
    {
        hideProgress();
        ToastUtil.showNomal(message);
    }

    /**
     * This screen takes no action on device-check results from the view interfaces.
     */
    @Override
    public void onCheckDeviceSuccess(String content)
    {

    }

    @Override
    public void onCheckDeviceFailed(String msg)
    {

    }

    /**
     * Builds a new dialog on each call and stores it in tradePwdDialog, so the confirm listener
     * reads that same instance.
     */
    private void showTradeDlg()
    {
        tradePwdDialog = new TradePwdDialog(this);
        tradePwdDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tradePwdDialog.setConfirmListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The password must be at least 6 characters and pass EditTextUtils.isLetterDigit;
                // for example, "abc12" fails on length. The request then carries the password with
                // an empty index, the opposite of the index path.
                if (!TextUtils.isEmpty(tradePwdDialog.getValue()) && tradePwdDialog.getValue().length() >= 6 && EditTextUtils.isLetterDigit(tradePwdDialog.getValue()))
                {
                    showProgress();
                    requestMemberOutCashPresenter.requestMemberInOutCash(pullMoney, rbiid,tradePwdDialog.getValue(),"");
                } else
                {
                    // Uses the application context with a long toast, unlike the ToastUtil
                    // messages elsewhere on this screen.
                    Toast.makeText(GarviRaApplication.application, getString(R.string.passport_password_error_warning), Toast.LENGTH_LONG).show();
                }

            }
        });
        tradePwdDialog.show();
    }
}
