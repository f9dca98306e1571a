/*
 * Shows the first part of the third account-opening step: eight labels, each opening a
 * single-choice dialog over its own string array, and a next button that submits the answers. Each
 * choice is stored as an array index in the shared static OpenAccountDataManager.openAccountData.
 * The same data is read back to restore label text when the view is rebuilt. After every pick and
 * on each resume, all eight labels are checked for text, and the result sets canRunNext and swaps
 * the next button's background. Tapping next while canRunNext is true disables the button, shows
 * progress and hands this fragment to a new OpenAccountStepThreePresenter, whose view getters at
 * the end expose the eight indices as strings. The success and failure callbacks both re-enable
 * the button and hide progress, and only success moves the activity to OPEN_ACCOUNT_STEP_4.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepThreePresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.SingleChoiceDialog;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

/**
 * 描述: 开户三子步骤A
 */

public class OpenAccountStepThreeAFragment extends BaseFragment implements IOpenAccountStepThreeView {

    /**
     * Label N always pairs with StepThreeAChooseItemN in openAccountData and with the string array
     * open_account_step_three_a_select_N, so changing one of the three means changing all of them.
     */
    private TextView chooseItemText1;   // 第1个选择标签
    private TextView chooseItemText2;   // 第2个选择标签
    private TextView chooseItemText3;   // 第3个选择标签
    private TextView chooseItemText4;   // 第4个选择标签
    private TextView chooseItemText5;   // 第5个选择标签
    private TextView chooseItemText6;   // 第6个选择标签
    private TextView chooseItemText7;   // 第7个选择标签
    private TextView chooseItemText8;   // 第8个选择标签
    /**
     * Assigned only after the eight label listeners are wired in initView; onResume relies on it
     * already being set, and the result callbacks check it for null.
     */
    private TextView nextBtn;   // 下一步按钮
    /**
     * Holds the most recently opened dialog; each label tap replaces it with a new instance.
     */
    private SingleChoiceDialog singleChoiceDialog;  // 单选对话框
    /**
     * Mirrors the last checkInputValues result; only the next button's click handler reads it.
     */
    private boolean canRunNext = false; // 是否可以继续下一步

    /**
     * Nothing is prepared before the view exists; all setup happens in initView.
     */
    @Override
    protected void init() {
    }

    /**
     * Binds the views, restores label text from the saved indices, then wires the clicks;
     * restoring first means a rebuilt view already shows earlier answers when onResume runs its
     * check.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 初始化控件
        chooseItemText1 = (TextView) view.findViewById(R.id.step_three_hint_tv_1);  // 第1个选择标签
        chooseItemText2 = (TextView) view.findViewById(R.id.step_three_hint_tv_2);  // 第2个选择标签
        chooseItemText3 = (TextView) view.findViewById(R.id.step_three_hint_tv_3);  // 第3个选择标签
        chooseItemText4 = (TextView) view.findViewById(R.id.step_three_hint_tv_4);  // 第4个选择标签
        chooseItemText5 = (TextView) view.findViewById(R.id.step_three_hint_tv_5);  // 第5个选择标签
        chooseItemText6 = (TextView) view.findViewById(R.id.step_three_hint_tv_6);  // 第6个选择标签
        chooseItemText7 = (TextView) view.findViewById(R.id.step_three_hint_tv_7);  // 第7个选择标签
        chooseItemText8 = (TextView) view.findViewById(R.id.step_three_hint_tv_8);  // 第8个选择标签

        // 初始化文本
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem1() >= 0) {
            // A negative stored index means no choice yet, so the label keeps its layout text;
            // otherwise the index selects the array entry, e.g. a stored 2 shows the third string.
            // A stored index must be below the array's length.
            chooseItemText1.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_1)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem1()]);
        }
        // The other seven labels follow the same rule, each with its own index and array.
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem2() >= 0) {
            chooseItemText2.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_2)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem2()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem3() >= 0) {
            chooseItemText3.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_3)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem3()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem4() >= 0) {
            chooseItemText4.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_4)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem4()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem5() >= 0) {
            chooseItemText5.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_5)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem5()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem6() >= 0) {
            chooseItemText6.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_6)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem6()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem7() >= 0) {
            chooseItemText7.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_7)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem7()]);
        }
        if (OpenAccountDataManager.openAccountData.getStepThreeAChooseItem8() >= 0) {
            chooseItemText8.setText(getResources().getStringArray(R.array.open_account_step_three_a_select_8)[OpenAccountDataManager.openAccountData.getStepThreeAChooseItem8()]);
        }

        // 第1个选择标签点击事件
        chooseItemText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog per tap, built from this label's array with the stored index
                // passed as the current selection, so reopening it starts from the earlier pick.
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_1, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem1(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        // Closes the dialog held in the field before the label and saved state are
                        // updated.
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        // Label text is set before the check below because checkInputValues reads
                        // the labels, not the stored indices.
                        chooseItemText1.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem1(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            // The button state is recomputed on every pick, so it becomes enabled
                            // only when this pick fills the last empty label.
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                // Shown only after the field is assigned, so the callback can reach the dialog
                // through the field.
                singleChoiceDialog.show();
            }
        });

        // 第2个选择标签点击事件
        chooseItemText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels two to eight repeat the first label's flow with their own array, stored
                // index and setter; a change to one handler usually needs the same change in the
                // other seven.
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_2, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem2(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText2.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem2(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第3个选择标签点击事件
        chooseItemText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_3, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem3(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText3.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem3(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第4个选择标签点击事件
        chooseItemText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_4, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem4(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText4.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem4(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第5个选择标签点击事件
        chooseItemText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_5, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem5(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText5.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem5(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第6个选择标签点击事件
        chooseItemText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_6, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem6(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText6.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem6(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第7个选择标签点击事件
        chooseItemText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_7, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem7(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText7.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem7(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 第8个选择标签点击事件
        chooseItemText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(), R.array.open_account_step_three_a_select_8, OpenAccountDataManager.openAccountData.getStepThreeAChooseItem8(), new Callback() {
                    @Override
                    public void OnItemSelected(int selectItem, Object selectText) {
                        if (singleChoiceDialog != null) {
                            singleChoiceDialog.dismiss();
                        }
                        chooseItemText8.setText(selectText.toString());
                        // 保存当前选择的项
                        OpenAccountDataManager.openAccountData.setStepThreeAChooseItem8(selectItem);
                        // 检查输入值
                        if (checkInputValues()) {
                            canRunNext = true;
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        } else {
                            canRunNext = false;
                            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        }
                    }
                });
                singleChoiceDialog.show();
            }
        });

        // 下一步按钮
        nextBtn = (TextView) view.findViewById(R.id.open_account_btn_next);
        // A tap while canRunNext is false is ignored without any message.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canRunNext) {
                    // Progress stays visible until one of the two result callbacks hides it.
                    showProgress();
                    // Made unclickable and grey until a result callback arrives, so repeated taps
                    // cannot start a second submission while one is pending.
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                    // 初始化开户第三步之Present层
                    OpenAccountStepThreePresenter openAccountStepThreePresenter = new OpenAccountStepThreePresenter(OpenAccountStepThreeAFragment.this, OpenAccountStepThreeAFragment.this);
                    // 提交数据
                    openAccountStepThreePresenter.saveOpenAccountFinInvestment();
                }
            }
        });
    }

    /**
     * Does nothing; no data is loaded when the page becomes visible.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the eight step_three_hint_tv ids and open_account_btn_next,
        // since initView casts each lookup to TextView.
        return R.layout.fragment_open_account_step_three_a;
    }

    /**
     * Runs on every return to this page; besides setting up the title bar, it recomputes
     * canRunNext so the button matches the labels restored in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 设置标题，并隐藏返回按钮
        getHoldingActivity().setTitle(R.string.status_openaccount);
        // The right-hand button is shown only when the host is OpenAccountActivity; other hosts
        // get just the title and a hidden back button.
        getHoldingActivity().hideBackBtn();
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }

        // 检查输入值
        if (checkInputValues()) {
            // Uses nextBtn from initView, with the same flag-and-background pairing as the pick
            // callbacks.
            canRunNext = true;
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            canRunNext = false;
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    /**
     * 跳转到开户三子步骤B
     */
    private void jumpToOpenAccountThreeB() {
        // getActivity() returns null once the fragment is detached, for example if the result
        // arrives after the user has left; the jump is then skipped.
        Activity activity = getActivity();
        // instanceof is false for null as well, so the explicit null test does not change the
        // outcome.
        if (activity != null && activity instanceof OpenAccountActivity) {
            // 52: 开户三子步骤B
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_STEP_4);
        }
    }

    /**
     * 检查输入值
     */
    private boolean checkInputValues() {
        // Returns true only when all eight labels show non-empty text; one empty label is enough
        // for false. Readiness comes from displayed text, so any non-empty text in a label counts
        // as answered.
        if (TextUtils.isEmpty(chooseItemText1.getText().toString())
                || TextUtils.isEmpty(chooseItemText2.getText().toString())
                || TextUtils.isEmpty(chooseItemText3.getText().toString())
                || TextUtils.isEmpty(chooseItemText4.getText().toString())
                || TextUtils.isEmpty(chooseItemText5.getText().toString())
                || TextUtils.isEmpty(chooseItemText6.getText().toString())
                || TextUtils.isEmpty(chooseItemText7.getText().toString())
                || TextUtils.isEmpty(chooseItemText8.getText().toString())) {
            return false;
        }
        return true;
    }


    /**
     * Re-enables the button before jumping, so the button is usable if the user returns to this
     * page.
     */
    @Override
    public void onOpenAccountStepThreeSuccess(String response) {
        // The null check lets the callback skip the button when initView has not assigned it.
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        // 跳转至开户三子步骤B
        jumpToOpenAccountThreeB();
        // Progress is hidden after the jump request, whether or not the jump actually happened.
        hideProgress();
    }

    /**
     * Restores the button so the user can resubmit without changing any choice.
     */
    @Override
    public void onOpenAccountStepThreeFailed(String message) {
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        // A null or empty message shows no toast, but the button is still re-enabled and progress
        // hidden.
        if (!TextUtils.isEmpty(message)) {
            // Uses the application context, so the toast does not depend on this fragment still
            // being attached.
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
        hideProgress();
    }

    /**
     * First question's index as a decimal string, e.g. a stored 3 gives "3"; a negative unset
     * value keeps its minus sign. Like the seven getters after it, this returns only the index,
     * never the label text.
     */
    @Override
    public String getAnnualIncome() {
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem1();
    }

    @Override
    public String getNetAssetValue() {
        // Second question's index; question numbers follow the label order on the page.
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem2();
    }

    @Override
    public String getMajorWealthSource() {
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem3();
    }

    @Override
    public String getObjective() {
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem4();
    }

    @Override
    public String getInvestmentExperience() {
        // Fifth question's index, converted the same way as the first.
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem5();
    }

    @Override
    public String getRiskTolerance() {
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem6();
    }

    @Override
    public String getInvestmentLife() {
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem7();
    }

    @Override
    public String getInvestmentAmount() {
        // Eighth and last question's index; the eight getters map one-to-one onto the eight labels
        // in order.
        return "" + OpenAccountDataManager.openAccountData.getStepThreeAChooseItem8();
    }
}
