/*
 * Shows the user's account-opening progress and picks one of four layouts from a fetched schedule.
 * On every start it shows a loading placeholder and asks OpenAccountProgressPresenter for the
 * schedule. The result comes back through the IOpenAccountProgressView callbacks, which copy the
 * step, status and inKing values into fields and call initLayouts. The buttons then open the
 * account-opening, transfer or main screens, ask the presenter to clear the saved progress, or
 * offer a customer-service call. Clearing succeeds into a fresh opening flow that starts at step
 * -1.
 */
package com.selmenex.garvira.view.stockaccountprogress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.openaccount.OpenAccountScheduleBean;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.presenter.stockaccountprogress.OpenAccountProgressPresenter;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.view.transferin.TransferAccountActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.OpenAccountProgressView;
import com.selmenex.garvira.widget.TextViewSpannableClick;
import com.selmenex.garvira.widget.dialog.CommonDialog;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class StockAccountProgressActivity extends BaseActivity implements IOpenAccountProgressView
{

    private OpenAccountProgressView  openAccountProgressView;
    private TextView                 jumpBtn;
    private TextView                 openaccount_progress_jump_deposit;
    private LinearLayout             continueSubmitLayout;
    private LinearLayout             reopenLayout;
    private LinearLayout             continueLayout;
    private NoDataDefaultView        nodataview_stock_account_progress;
    private ScrollView               layout_stock_account_progress;
    /**
     * Step, status and inKing all start at -1, meaning no schedule has been loaded. initLayouts
     * routes any status that is not above 0 to the fresh-open layout.
     */
    private int                      currentStep = -1;
    private int                      openAccountStatus = -1;
    private int                      inKing = -1;
    /**
     * Despite the viewstub names, these are plain LinearLayouts looked up by id. Each layout
     * method shows or hides them as a group.
     */
    private LinearLayout             viewstub_account_progress_attractive;
    private LinearLayout             viewstub_account_progress_waiting;
    private LinearLayout             viewstub_account_progress_prepare;
    /**
     * Created lazily on the first reopen request and reused afterwards, so its listeners are set
     * only once.
     */
    private CommonDialog             commonDialog;
    private OpenAccountProgressPresenter openAccountProgressPresenter;
    private CommonDialog openAccountFailedDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The presenter is given this activity both as its context and as its view, so its results
        // arrive through the callbacks below. initViews must run before onStart, because
        // refreshLayout and every layout method dereference the looked-up views.
        super.onCreate(savedInstanceState);
        openAccountProgressPresenter = new OpenAccountProgressPresenter(this, this);
        setContentView(R.layout.activity_stock_account_progress);
        initViews();
        setTitle(R.string.status_openaccount);
        //重置记录时间
        UpdateUserInfoPresenter.record = -1;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the intent that getIntent returns, so later reads see the newest launch rather
        // than the original one.
        setIntent(intent);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        //未登录则关闭页面
        if (!PassportManager.getInstance().isLogin())
        {
            finish();
        }
        // Runs on every start, including a return from the opening or transfer screens, so the
        // progress is fetched again each time the page becomes visible.
        refreshLayout();
    }

    /**
     * 根据返回的OpenAccountScheduleBean 中的openAccountStatus和inKing的返回值来决定显示哪个布局
     */
    private void initLayouts()
    {
        // Requiring a value above 0 sends -1 (nothing loaded or just cleared) and 0 to the
        // fresh-open layout. Status 4 also goes there, and its button then shows the failure
        // dialog instead of starting. For example, status 2 with step 5 takes the continue layout.
        // Status 2 with step 1 or 9 starts fresh. Status 1 with inKing 2 or 3 shows transfer
        // waiting. Status 1 with inKing 0 falls to the final else.
        if (openAccountStatus != 4 && openAccountStatus > 0)
        {
            // openAccountStatus != 4为了区分清空开户记录和未开户的情况
            if (openAccountStatus == 1 && inKing == 1)
            {
                // 进度状态为：开户完成，可以转账
                initViewsTransferAccount();
            } else if (openAccountStatus == 2)
            {
                // openAccountStatus = 2 进入开户
                if(currentStep > 1  && currentStep <= 8){
                    //走到第二步及以后，可以继续开户或者重新开户
                    initViewsOpenAccountContinue();
                }else{
                    //其他步骤，从头开始开户
                    initViewsOpenAccount();
                }
            } else if (openAccountStatus == 3)
            {
                //3:等待审核状态
                intViewsOpenAccountWaiting();
            } else if (openAccountStatus == 1 && inKing == 3)
            {
                //1 和 3 的时候是待打款确认 待打款完成2.待转账打款
                initViewsTransferAccountWaiting();
            } else if (openAccountStatus == 1 && inKing == 2)
            {
                //进度状态为：1待转账时候是待打款
                initViewsTransferAccountWaiting();
            } else
            {
                //其余状态按全新开户处理
                initViewsOpenAccount();
            }
        } else
        {
            //没有记录到在开户页面
            initViewsOpenAccount();
        }
    }


    protected void initViews()
    {
        // All views are looked up once here. If one of these ids were missing from the layout, the
        // later setVisibility calls would throw.
        openAccountProgressView = findViewById(R.id.openaccount_progress_status);
        jumpBtn = findViewById(R.id.openaccount_progress_jump_open);
        continueSubmitLayout = findViewById(R.id.openaccount_progress_continue_open);
        reopenLayout = findViewById(R.id.openaccount_reopen);
        continueLayout = findViewById(R.id.openaccount_continue);
        openaccount_progress_jump_deposit = findViewById(R.id.openaccount_progress_jump_deposit);
        nodataview_stock_account_progress = findViewById(R.id.nodataview_stock_account_progress);
        layout_stock_account_progress = findViewById(R.id.layout_stock_account_progress);

        viewstub_account_progress_attractive = findViewById(R.id.viewstub_account_progress_attractive);
        viewstub_account_progress_waiting = findViewById(R.id.viewstub_account_progress_waiting);
        viewstub_account_progress_prepare = findViewById(R.id.viewstub_account_progress_prepare);
    }

    /**
     * openAccountStatus为0-1状态时，全新开户
     */
    private void initViewsOpenAccount()
    {
        // 进度状态为：开户中，进度为未开始；
        viewstub_account_progress_attractive.setVisibility(View.VISIBLE);
        viewstub_account_progress_waiting.setVisibility(View.GONE);
        viewstub_account_progress_prepare.setVisibility(View.VISIBLE);
        // Progress indicator status 1. postInvalidate requests a redraw so the custom view
        // repaints with the new value.
        openAccountProgressView.setCurrentStatus(1);
        openAccountProgressView.postInvalidate();
        jumpBtn.setText(R.string.openaccount_progress_jump_open);
        // The listener reads openAccountStatus when it is clicked, not when it is attached. A
        // refresh that changes the status therefore changes what this button does, even without
        // re-running this method.
        jumpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (openAccountStatus == 4){
                    showOpenAccountFailedDlg();
                }else{
                    // Step 0 is passed to OpenAccountActivity here, whereas the continue button
                    // passes the stored step.
                    beginOpenAccount(0);
                }
            }
        });
        jumpBtn.setVisibility(View.VISIBLE);
        continueSubmitLayout.setVisibility(View.GONE);
        openaccount_progress_jump_deposit.setVisibility(View.GONE);
    }

    /**
     * openAccountStatus为2过来的继续开户，check是否显示本界面
     */
    private void initViewsOpenAccountContinue()
    {
        // 进度状态为：开户中，进度为未开始；
        viewstub_account_progress_attractive.setVisibility(View.VISIBLE);
        viewstub_account_progress_waiting.setVisibility(View.GONE);
        viewstub_account_progress_prepare.setVisibility(View.VISIBLE);
        jumpBtn.setVisibility(View.GONE);
        // The single jump button is swapped for the pair of continue and reopen buttons shown
        // inside continueSubmitLayout.
        continueSubmitLayout.setVisibility(View.VISIBLE);
        openAccountProgressView.setCurrentStatus(1);
        openAccountProgressView.postInvalidate();

        reopenLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showReopenAccountDialog();
            }
        });
        continueLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the field value captured at the last successful fetch, which initLayouts
                // has already limited to the range 2..8.
                beginOpenAccount(currentStep);
            }
        });

        openaccount_progress_jump_deposit.setVisibility(View.GONE);
    }

    /**
     * 待审核布局
     */
    private void intViewsOpenAccountWaiting()
    {
        //3:等待审核状态
        viewstub_account_progress_attractive.setVisibility(View.GONE);
        viewstub_account_progress_prepare.setVisibility(View.GONE);
        viewstub_account_progress_waiting.setVisibility(View.VISIBLE);
        jumpBtn.setVisibility(View.VISIBLE);
        continueSubmitLayout.setVisibility(View.GONE);
        jumpBtn.setText(R.string.openaccount_back_main);
        jumpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // jumpToMainMainPage does not finish this screen itself, so the caller closes it
                // here.
                jumpToMainMainPage();
                finish();
            }
        });
        // 进度状态为：待审核
        openAccountProgressView.setCurrentStatus(2);
        openAccountProgressView.postInvalidate();
        // The text is rebuilt from scratch on each call: setText clears earlier content before the
        // spans are appended. Repeated refreshes therefore do not duplicate it.
        TextView waitingTextView = findViewById(R.id.textview_openaccount_waiting);
        String strB = getString(R.string.progress_openaccount_waiting_b);
        String strC = getString(R.string.progress_openaccount_waiting_c);
        String strD = getString(R.string.progress_openaccount_waiting_d);
        String strE = getString(R.string.progress_openaccount_waiting_e);
        waitingTextView.setText(R.string.progress_openaccount_waiting_a);
        SpannableString strSpannableB = new SpannableString(strB);
        TextViewSpannableClick textViewSpannableClickB = new TextViewSpannableClick(Color.BLACK, 1);
        // The span covers the whole of string B. Plain strings C and E are appended between and
        // after the styled B and D parts.
        strSpannableB.setSpan(textViewSpannableClickB, 0, strB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        waitingTextView.append(strSpannableB);
        waitingTextView.append(strC);
        // getColor(int) on Resources is used directly rather than through ContextCompat. The
        // number passed alongside the colour differs between the B and D spans.
        TextViewSpannableClick textViewSpannableClickD = new TextViewSpannableClick(getResources().getColor(R.color.app_orange), 2);
        SpannableString strSpannableD = new SpannableString(strD);
        strSpannableD.setSpan(textViewSpannableClickD, 0, strD.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        waitingTextView.append(strSpannableD);
        waitingTextView.append(strE);
        //响应点击事件的话必须设置以下,否则点击事件无响应
        waitingTextView.setMovementMethod(LinkMovementMethod.getInstance());
        openaccount_progress_jump_deposit.setVisibility(View.GONE);
    }

    /**
     * openAccountStatus == 1 && inKing == 1 可以转账
     */
    private void initViewsTransferAccount()
    {
        // 进度状态为：开户完成，可以转账
        viewstub_account_progress_attractive.setVisibility(View.VISIBLE);
        viewstub_account_progress_waiting.setVisibility(View.GONE);
        viewstub_account_progress_prepare.setVisibility(View.GONE);
        // Uses the same indicator status 3 as initViewsTransferAccountWaiting. The two differ in
        // which containers are shown and in the button's action.
        openAccountProgressView.setCurrentStatus(3);
        openAccountProgressView.postInvalidate();
        jumpBtn.setText(R.string.transferaccount_immediately);
        jumpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // jumpToDepositPage finishes this activity after starting the transfer screen, so
                // no extra finish is needed here.
                jumpToDepositPage();
            }
        });
        jumpBtn.setVisibility(View.VISIBLE);
        continueSubmitLayout.setVisibility(View.GONE);
        openaccount_progress_jump_deposit.setVisibility(View.GONE);
    }

    /**
     * 1 和 3 的时候是待打款确认 待打款完成2.待转账打款
     */
    private void initViewsTransferAccountWaiting()
    {
        viewstub_account_progress_waiting.setVisibility(View.VISIBLE);
        viewstub_account_progress_prepare.setVisibility(View.GONE);
        viewstub_account_progress_attractive.setVisibility(View.GONE);
        jumpBtn.setVisibility(View.VISIBLE);
        continueSubmitLayout.setVisibility(View.GONE);
        jumpBtn.setText(R.string.openaccount_back_main);
        jumpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                jumpToMainMainPage();
                finish();
            }
        });
        // This is the only layout that shows the separate deposit button. Every other layout
        // method hides it, so switching layouts on a later refresh removes it again.
        openaccount_progress_jump_deposit.setVisibility(View.VISIBLE);
        openaccount_progress_jump_deposit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                jumpToDepositPage();
            }
        });

        openAccountProgressView.setCurrentStatus(3);
        openAccountProgressView.postInvalidate();
        // Reuses the same waiting TextView as the review-waiting layout, with transfer strings A
        // to C instead of waiting strings A to E.
        TextView waitingTextView = findViewById(R.id.textview_openaccount_waiting);
        String strB = getString(R.string.progress_transferaccount_waiting_b);
        String strC = getString(R.string.progress_transferaccount_waiting_c);
        waitingTextView.setText(R.string.progress_transferaccount_waiting_a);
        SpannableString strSpannableB = new SpannableString(strB);
        TextViewSpannableClick textViewSpannableClickB = new TextViewSpannableClick(Color.BLACK, 1);
        strSpannableB.setSpan(textViewSpannableClickB, 0, strB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        waitingTextView.append(strSpannableB);
        waitingTextView.append(strC);
        //响应点击事件的话必须设置以下,否则点击事件无响应
        waitingTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void init()
    {

    }


    private void beginOpenAccount(int currentStep)
    {
        // The parameter shadows the currentStep field. Callers pass 0 from the fresh-open button,
        // the stored step from the continue button, and -1 after progress is cleared.
        Intent openAccountIntent = new Intent(this, OpenAccountActivity.class);
        openAccountIntent.putExtra("key_stock_account_progress", currentStep);
        startActivity(openAccountIntent);
    }

    /**
     * 显示重新开户的dialog
     */
    private void showReopenAccountDialog()
    {
        if (commonDialog == null)
        {
            commonDialog = new CommonDialog(this);
            commonDialog.setContent(getString(R.string.reopen_account_dialog_content));
            commonDialog.setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The null check guards the field that the listener reads, although the dialog
                    // is always assigned before it can be shown.
                    if (null != commonDialog)
                    {
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (commonDialog != null)
                    {
                        // The dialog is dismissed before the clear request is sent. The outcome
                        // then arrives through onEmptyOpenAccountDataSuccess or
                        // onEmptyOpenAccountDataFailed.
                        commonDialog.dismiss();
                    }
                    openAccountProgressPresenter.emptyOpenAccountData();
                }
            });
        }
        commonDialog.show();
    }

    /**
     * 清空开户进度成功后的回调接口
     *
     * @param requestBody
     */
    @Override
    public void onEmptyOpenAccountDataSuccess(String requestBody)
    {
        // Resetting to -1 makes any later initLayouts call, and the button listeners that read
        // these fields, treat the account as never started. beginOpenAccount then receives -1 as
        // the step extra.
        currentStep = -1;
        openAccountStatus = -1;
        inKing = -1;
        beginOpenAccount(currentStep);
    }

    /**
     * 清空开户进度失败后的回调接口
     *
     * @param message
     */
    @Override
    public void onEmptyOpenAccountDataFailed(String message)
    {
        if (!TextUtils.isEmpty(message))
        {
            // The application context is used for the toast, so the message can still show if this
            // activity is finishing. An empty or null message shows nothing.
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetOpenAccountScheduleSuccess(OpenAccountScheduleBean data)
    {
        // A null bean is treated like a network failure. It shows the no-network placeholder and
        // hides the content, but leaves the stored fields untouched.
        if (data != null)
        {
            layout_stock_account_progress.setVisibility(View.VISIBLE);
            nodataview_stock_account_progress.setVisibility(View.GONE);

            currentStep = data.getCurrentStep();
            openAccountStatus = data.getOpenAccountStatus();
            inKing = data.getInKing();
            // The fields must be assigned before initLayouts runs, because it branches on them and
            // the click listeners later read them.
            initLayouts();
        } else
        {
            nodataview_stock_account_progress.setVisibility(View.VISIBLE);
            nodataview_stock_account_progress.setHint(getString(R.string.no_data_no_network));
            nodataview_stock_account_progress.setIcon(R.drawable.empty_default_bg_networkerror);
            layout_stock_account_progress.setVisibility(View.GONE);
        }
    }

    /**
     * 获取开户进度失败后的回调接口
     *
     * @param message
     */
    @Override
    public void onGetOpenAccountScheduleFailed(String message)
    {
        if (!TextUtils.isEmpty(message))
        {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
        // This guards against the callback arriving when the views are not set, so only the
        // non-null case updates the placeholder.
        if (null != nodataview_stock_account_progress && null != layout_stock_account_progress)
        {
            nodataview_stock_account_progress.setVisibility(View.VISIBLE);
            nodataview_stock_account_progress.setHint(getString(R.string.no_data_no_network));
            nodataview_stock_account_progress.setIcon(R.drawable.empty_default_bg_networkerror);
            layout_stock_account_progress.setVisibility(View.GONE);
        }
    }

    /**
     * 为了通过查询进度，正确将页面显示到正确的状态
     */
    private void refreshLayout()
    {
        // The loading placeholder replaces the content until one of the schedule callbacks
        // switches it to the chosen layout or the error placeholder.
        nodataview_stock_account_progress.setVisibility(View.VISIBLE);
        nodataview_stock_account_progress.setHint(getString(R.string.no_data_loading));
        nodataview_stock_account_progress.setIcon(R.drawable.empty_default_bg_loading);
        layout_stock_account_progress.setVisibility(View.GONE);
        openAccountProgressPresenter.getOpenAccountSchedule();
    }

    private void jumpToDepositPage()
    {
        Intent intent = new Intent(StockAccountProgressActivity.this, TransferAccountActivity.class);
        Bundle bundle_account = new Bundle();
        // Both values are passed as string extras under fixed keys. What TransferAccountActivity
        // does with them is decided on the receiving side.
        bundle_account.putString("argType", "openAccount");
        bundle_account.putString("transferFirstSuccess", "transferFirstSuccess");
        intent.putExtras(bundle_account);
        startActivity(intent);
        StockAccountProgressActivity.this.finish();
    }

    private void jumpToMainMainPage()
    {
        Intent indexIntent = new Intent(StockAccountProgressActivity.this, MainActivity.class);
        // Only the "argType" extra is set. This method leaves finishing to its callers.
        indexIntent.putExtra("argType", "mainPager");
        startActivity(indexIntent);

    }

    private void showOpenAccountFailedDlg(){
        // Built once and reused; the isShowing check below stops a second show call while it is
        // already on screen.
        if (null == openAccountFailedDlg)
        {
            openAccountFailedDlg = new CommonDialog(this);
            openAccountFailedDlg.setContent(getString(R.string.openaccount_failed_warning));
            openAccountFailedDlg.setNegativeButton(getString(R.string.openaccount_failed_warning_cancel), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (null != openAccountFailedDlg)
                    {
                        openAccountFailedDlg.dismiss();
                    }
                }
            });
            openAccountFailedDlg.setPositiveButton(getString(R.string.openaccount_failed_warning_confirm), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // With CALL_PHONE granted, ACTION_CALL dials the number from the
                    // custom_service_open_account resource immediately and closes the dialog.
                    // Otherwise a runtime request with code 100 is made and the dialog stays open,
                    // so the user can tap again after granting.
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED)
                    {
                        //已有拨打电话权限，直接拨打客服电话
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.custom_service_open_account)));
                        startActivity(callIntent);
                        openAccountFailedDlg.dismiss();
                    } else
                    {
                        String[] permissionArray = new String[]{Manifest.permission.CALL_PHONE};
                        ActivityCompat.requestPermissions(StockAccountProgressActivity.this, permissionArray, 100);
                    }
                }
            });
        }
        if(!openAccountFailedDlg.isShowing()){
            openAccountFailedDlg.show();
        }
    }
}
