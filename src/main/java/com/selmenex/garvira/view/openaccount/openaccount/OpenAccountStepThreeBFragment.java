/*
 * Runs one step of a multi-step account-opening flow, where the user picks one answer for each of
 * nine questions from string-array resources. initView binds nine text views and fills each with
 * the answer already stored in the shared OpenAccountDataManager.openAccountData. It gives each
 * view a click listener that opens a SingleChoiceDialog; a pick writes the text and the index back
 * and rechecks that all nine are answered. That check sets canRunNext and the next button's
 * background, and onResume repeats it. The next button moves the host activity to step 4 only
 * while canRunNext is true.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.SingleChoiceDialog;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

//开户流程-第三步B
public class OpenAccountStepThreeBFragment extends BaseFragment {
    /**
     * One view per question, in order. A view's current text is what checkInputValues tests, so
     * empty text means that question counts as unanswered.
     */
    private TextView chooseItemText1;
    private TextView chooseItemText2;
    private TextView chooseItemText3;
    private TextView chooseItemText4;
    private TextView chooseItemText5;
    private TextView chooseItemText6;
    private TextView chooseItemText7;
    private TextView chooseItemText8;
    private TextView chooseItemText9;
    /**
     * Looked up at the end of initView, after the nine listeners are attached. It is only used
     * from callbacks and onResume, which run after initView has finished, so it is set by then.
     */
    private TextView nextBtn;

    /**
     * One field shared by all nine listeners. Each click replaces it with a new dialog, and the
     * callback dismisses whatever dialog the field holds when a pick arrives.
     */
    private SingleChoiceDialog singleChoiceDialog;

    /**
     * Gate for the next button. It starts false, and only onResume or a completed pick sets it,
     * each from checkInputValues.
     */
    private boolean canRunNext = false;

    /**
     * Nothing to prepare here; all view binding and restoring happens in initView.
     */
    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain step_three_hint_tv_1 to step_three_hint_tv_9 and
        // open_account_btn_next. If any id is missing, findViewById returns null and the first
        // call on that view throws.
        return R.layout.fragment_open_account_step_three_b;
    }

    /**
     * No deferred loading; saved answers are read straight from the shared data in initView.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        chooseItemText1 = (TextView) view.findViewById(R.id.step_three_hint_tv_1);
        chooseItemText2 = (TextView) view.findViewById(R.id.step_three_hint_tv_2);
        chooseItemText3 = (TextView) view.findViewById(R.id.step_three_hint_tv_3);
        chooseItemText4 = (TextView) view.findViewById(R.id.step_three_hint_tv_4);
        chooseItemText5 = (TextView) view.findViewById(R.id.step_three_hint_tv_5);
        chooseItemText6 = (TextView) view.findViewById(R.id.step_three_hint_tv_6);
        chooseItemText7 = (TextView) view.findViewById(R.id.step_three_hint_tv_7);
        chooseItemText8 = (TextView) view.findViewById(R.id.step_three_hint_tv_8);
        chooseItemText9 = (TextView) view.findViewById(R.id.step_three_hint_tv_9);

        // A negative stored index means no answer yet, so the view keeps its layout text.
        // Otherwise the index picks directly from the matching array, so it must be below that
        // array's length; for example, a stored 2 shows the third string of select_1. The same
        // rule holds for the eight blocks below, each with its own getter and array.
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem1() >= 0){
            chooseItemText1.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_1)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem1()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem2() >= 0){
            chooseItemText2.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_2)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem2()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem3() >= 0){
            chooseItemText3.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_3)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem3()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem4() >= 0){
            chooseItemText4.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_4)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem4()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem5() >= 0){
            chooseItemText5.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_5)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem5()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem6() >= 0){
            chooseItemText6.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_6)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem6()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem7() >= 0){
            chooseItemText7.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_7)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem7()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem8() >= 0){
            chooseItemText8.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_8)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem8()]);
        }
        if(OpenAccountDataManager.openAccountData.getStepThreeBChooseItem9() >= 0){
            chooseItemText9.setText(getResources().getStringArray(R.array.open_account_step_three_b_select_9)[OpenAccountDataManager.openAccountData.getStepThreeBChooseItem9()]);
        }

        // Each click builds a new dialog from the question's array and passes the stored index as
        // the current choice. That index is negative when nothing has been picked yet.
        chooseItemText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_1,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem1(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                // The field is assigned before show(), so it normally holds this
                                // dialog. The check only guards the dismiss call.
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                // The shown text comes from the picked item, while the index goes
                                // to shared data. Both must be written: initView restores from the
                                // index, and checkInputValues reads the text.
                                chooseItemText1.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem1(index);

                                // Rechecked after every pick, so the button turns orange as soon
                                // as the ninth empty question gets an answer. It goes back to the
                                // disabled look if any view is still empty.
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

        // Same flow as the first question, bound to array select_2 and the second stored item.
        chooseItemText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_2,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem2(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText2.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem2(index);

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

        // Third question: array select_3, stored item 3, same dismiss, store and recheck sequence.
        chooseItemText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_3,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem3(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText3.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem3(index);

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

        // Fourth question: array select_4 and stored item 4.
        chooseItemText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_4,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem4(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText4.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem4(index);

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

        // Fifth question: array select_5 and stored item 5.
        chooseItemText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_5,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem5(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText5.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem5(index);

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

        // Sixth question: array select_6 and stored item 6.
        chooseItemText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_6,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem6(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText6.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem6(index);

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

        // Seventh question: array select_7 and stored item 7.
        chooseItemText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_7,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem7(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText7.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem7(index);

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

        // Eighth question: array select_8 and stored item 8.
        chooseItemText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_8,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem8(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText8.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem8(index);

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

        // Ninth question: array select_9 and stored item 9, the last view checkInputValues tests.
        chooseItemText9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleChoiceDialog = new SingleChoiceDialog(getContext(),
                        R.array.open_account_step_three_b_select_9,
                        OpenAccountDataManager.openAccountData.getStepThreeBChooseItem9(),
                        new Callback() {
                            @Override
                            public void OnItemSelected(int index, Object target) {
                                if(singleChoiceDialog != null) {
                                    singleChoiceDialog.dismiss();
                                }
                                chooseItemText9.setText(target.toString());
                                OpenAccountDataManager.openAccountData.setStepThreeBChooseItem9(index);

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

        // Assigned only here, after all the listeners above. The pick callbacks only read it
        // later, when the user selects an item.
        nextBtn = (TextView) view.findViewById(R.id.open_account_btn_next);
        // View.findViewById returns the view itself when its own id matches, so the listener ends
        // up on nextBtn.
        nextBtn.findViewById(R.id.open_account_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while any question is unanswered. canRunNext mirrors the last
                // checkInputValues result rather than calling it again.
                if (canRunNext) {
                    jumpToOpenAccountFour();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Base class work runs first; the host activity is then set up for this step each time the
        // fragment comes back to the front.
        super.onResume();

        // Shows the open-account title and hides the back button while this step is visible.
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        // The right button only exists on OpenAccountActivity, so it is shown only when that
        // activity is the holder.
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }

        // Needed because restoring texts in initView does not touch the button. Without this, a
        // user returning with all nine answers stored would see a disabled button with canRunNext
        // false. Example: all nine stored indices are 0 or more, so all texts are set, the check
        // returns true, and the button turns orange.
        if (checkInputValues()) {
            canRunNext = true;
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            canRunNext = false;
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    /**
     * Asks the host to switch to step 4. getActivity is null once the fragment is detached, and
     * the instanceof test is false for null or for another host, so the method then does nothing.
     */
    private void jumpToOpenAccountFour(){
        Activity ac = getActivity();
        if (ac != null && ac instanceof OpenAccountActivity) {
            ((OpenAccountActivity) ac).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_STEP_4);
        }
    }

    /**
     * 检查输入值
     */
    private boolean checkInputValues(){
        // Tests only the shown text, not the stored indices, so a view counts as answered whenever
        // its text is non-empty. One empty view among the nine is enough to return false.
        if(TextUtils.isEmpty(chooseItemText1.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText2.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText3.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText4.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText5.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText6.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText7.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText8.getText().toString()) ||
                TextUtils.isEmpty(chooseItemText9.getText().toString())){
            return false;
        }

        // Reached only when every one of the nine views has text, which enables moving to step 4.
        return true;
    }
}
