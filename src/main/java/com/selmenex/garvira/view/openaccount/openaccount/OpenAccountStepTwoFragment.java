/*
 * Collects the personal-information step of account opening: marital status, email, education,
 * housing, residential address and employment details, and submits them through
 * OpenAccountStepTwoPresenter. Every input writes into the shared static
 * OpenAccountDataManager.openAccountData, either as a string from a text watcher or as an array
 * index from a SingleChoiceDialog callback, and the IOpenAccountStepTwoView getters read the
 * values back from that object. Each change also reruns checkSubmitBtnAvailable, which makes the
 * next button clickable once the required fields are non-empty. A click then runs isOKSubmit's
 * format and length rules, asks the user to confirm the email and calls savePersonalData, whose
 * success or failure callback unlocks the button and, on code "200", moves the host activity to
 * step 3A. initView attaches every listener before loading stored values, so loading also fires
 * the watchers and writes the values back.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.StringUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.model.city.DbManager;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepTwoPresenter;
import com.selmenex.garvira.view.ProvinceListAC;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.Callback;
import com.selmenex.garvira.widget.dialog.singlechoicedialog.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第二步：个人信息
 */
public class OpenAccountStepTwoFragment extends BaseFragment implements IOpenAccountStepTwoView {
    /**
     * Request code for the residential address picker; onActivityResult uses it to store the
     * returned province and city as the home address.
     */
    public static final int REQUEST_CODE_RETRIEVE_PROVINCE = 101;
    /**
     * Request code for the company address picker; the distinct value lets onActivityResult route
     * the same four extras to the company fields instead.
     */
    public static final int REQUEST_CODE_COMPANY_RETRIEVE_PROVINCE = 103;
    /**
     * Submit button; checkSubmitBtnAvailable switches its clickable flag and background, the
     * confirm action locks it while a request runs, and both upload callbacks unlock it.
     */
    private TextView nextBtn;
    private TextView marriageChoiceView;
    private TextView textview_others;
    private EditText edit_personal_email;
    private TextView textview_personal_education;
    private TextView textview_personal_situation;
    private TextView textview_personal_address;
    private TextView textview_job_status;
    private TextView textview_working_years;
    private TextView textview_profession;
    private TextView textview_company_address;
    private EditText edit_position;
    private EditText edit_company;
    private EditText edit_input_company_address_detail;
    private EditText edit_input_address_detail;
    /**
     * controlDetailLayout shows this layout for job status 0 or 1 and layoutOthers for status 2;
     * any other status hides both.
     */
    private LinearLayout layoutOccupation;
    private LinearLayout layoutOthers;

    /**
     * Created on the first confirm request and reused afterwards; its content and mail address are
     * set again before every show.
     */
    private CommonDialog confirmEmailDialog;
    /**
     * Holds the most recently opened choice dialog; each showChoices call replaces it, and every
     * selection callback dismisses it through this field.
     */
    private SingleChoiceDialog singleChoiceDialog;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        nextBtn = (TextView) rootView.findViewById(R.id.openaccount_step_three_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reaches the email confirmation only after isOKSubmit passes; until every
                // required field is non-empty the button is also not clickable.
                if (isOKSubmit()) {
                    showEmailConfirmDialog();
                }
            }
        });

        // All views are looked up before any text is set, because every watcher calls
        // checkSubmitBtnAvailable, which reads most of these views.
        marriageChoiceView = (TextView) rootView.findViewById(R.id.textview_personal_marriage);//婚姻状况
        textview_others = (TextView) rootView.findViewById(R.id.textview_others);
        edit_personal_email = (EditText)rootView.findViewById(R.id.edit_personal_email);
        textview_personal_education= (TextView)rootView.findViewById(R.id.textview_personal_education);
        textview_personal_situation= (TextView)rootView.findViewById(R.id.textview_personal_situation);
        textview_personal_address= (TextView)rootView.findViewById(R.id.textview_personal_address);
        edit_input_address_detail= (EditText)rootView.findViewById(R.id.edit_input_address_detail);

        textview_job_status= (TextView)rootView.findViewById(R.id.textview_job_status);
        textview_working_years= (TextView)rootView.findViewById(R.id.textview_working_years);
        edit_position= (EditText)rootView.findViewById(R.id.edit_position);
        textview_profession= (TextView)rootView.findViewById(R.id.textview_profession);

        edit_input_company_address_detail= (EditText)rootView.findViewById(R.id.edit_input_company_address_detail);
        edit_company= (EditText)rootView.findViewById(R.id.edit_company);
        textview_company_address= (TextView)rootView.findViewById(R.id.textview_company_address);

        marriageChoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored index preselects the current entry; the callback stores the chosen
                // position in open_account_marriage, so 0 means its first entry, and setting the
                // text fires the watcher below.
                showChoices(R.array.open_account_marriage, OpenAccountDataManager.openAccountData.getMarriage(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        marriageChoiceView.setText(content);
                        OpenAccountDataManager.openAccountData.setMarriage(position);
                    };
                });
            }
        });
        // Choice views change only through setText, so this watcher just rechecks the button; the
        // stored index is written by the selection callback.
        marriageChoiceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        edit_personal_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The email is stored on every change, so getEmail and showEmailConfirmDialog see
                // the typed value without reading the view.
                OpenAccountDataManager.openAccountData.setEmail(editable.toString());
                checkSubmitBtnAvailable();
            }
        });

        textview_personal_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as marital status: preselect the stored education index, store the
                // picked position and show its text.
                showChoices(R.array.open_account_education, OpenAccountDataManager.openAccountData.getEducation(), new Callback() { //学历
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        textview_personal_education.setText(content);
                        OpenAccountDataManager.openAccountData.setEducation(position);
                    };
                });
            }
        });
        textview_personal_education.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        textview_personal_situation.setOnClickListener(new View.OnClickListener() {//住房情况
            @Override
            public void onClick(View v) {
                // Same pattern for housing status, stored as an index into
                // open_account_live_status.
                showChoices(R.array.open_account_live_status, OpenAccountDataManager.openAccountData.getLiveStatus(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        textview_personal_situation.setText(content);
                        OpenAccountDataManager.openAccountData.setLiveStatus(position);
                    };
                });
            }
        });
        textview_personal_situation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        textview_personal_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the province and city picker; the result arrives in onActivityResult under
                // this request code.
                launchProvinceList(REQUEST_CODE_RETRIEVE_PROVINCE);
            }
        });
        // This watcher does not touch the stored address; onActivityResult rebuilds it after
        // setting this text.
        textview_personal_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        edit_input_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the full address as province + city + detail, e.g. "A省" + "B市" + "C路1号"
                // gives "A省B市C路1号"; getMaillingAddress returns this combined string.
                OpenAccountDataManager.openAccountData.setAddress(OpenAccountDataManager.openAccountData.getAddress_province()+OpenAccountDataManager.openAccountData.getAddress_city()+editable.toString());
                checkSubmitBtnAvailable();
            }
        });

        textview_job_status.setOnClickListener(new View.OnClickListener() { //职业状态
            @Override
            public void onClick(View v) {
                showChoices(R.array.open_account_job_status, OpenAccountDataManager.openAccountData.getJobStatus(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        // The index is stored before the text is set, because the watcher's check
                        // picks its branch from the stored job status rather than from the text;
                        // controlDetailLayout then clears the fields of the group that no longer
                        // applies.
                        OpenAccountDataManager.openAccountData.setJobStatus(position); //记录
                        textview_job_status.setText(content);
                        //控件隐藏与显示
                        controlDetailLayout();
                    };
                });
            }
        });
        textview_job_status.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        // Used only by controlDetailLayout, which first runs after this point.
        layoutOccupation = (LinearLayout) rootView.findViewById(R.id.layout_occupation_detail);
        layoutOthers = (LinearLayout) rootView.findViewById(R.id.layout_occupation_others);

        edit_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The company name is stored on every change and read back by getCompany.
                OpenAccountDataManager.openAccountData.setCompany(editable.toString());
                checkSubmitBtnAvailable();
            }
        });//公司名称

        textview_company_address.setOnClickListener(new View.OnClickListener() {//公司地址
            @Override
            public void onClick(View v) {
                // Same picker as the home address, but its result updates the company province and
                // city.
                launchProvinceList(REQUEST_CODE_COMPANY_RETRIEVE_PROVINCE);
            }
        });
        textview_company_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilt from the stored company province and city plus the detail field, so a
                // new picker result or the clearing in controlDetailLayout refreshes the combined
                // company address.
                OpenAccountDataManager.openAccountData.setCompanyAddressDetail(OpenAccountDataManager.openAccountData.getCompany_address_province()+OpenAccountDataManager.openAccountData.getCompany_address_city()+edit_input_company_address_detail.getText().toString());
                checkSubmitBtnAvailable();
            }
        });

        edit_input_company_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same combination as above, but with the freshly edited detail text;
                // getCompanyAddress returns this value.
                OpenAccountDataManager.openAccountData.setCompanyAddressDetail(OpenAccountDataManager.openAccountData.getCompany_address_province()+OpenAccountDataManager.openAccountData.getCompany_address_city()+editable.toString());
                checkSubmitBtnAvailable();
            }
        });

        textview_profession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profession choice, stored as an index into open_account_profession; getIndustry
                // returns it.
                showChoices(R.array.open_account_profession, OpenAccountDataManager.openAccountData.getProfession(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        OpenAccountDataManager.openAccountData.setProfession(position);
                        textview_profession.setText(content);
                    };
                });
            }
        });
        textview_profession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        edit_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored on every change; isOKSubmit later requires at least 2 characters for job
                // status 0 or 1.
                OpenAccountDataManager.openAccountData.setPosition(editable.toString());
                checkSubmitBtnAvailable();
            }
        });

        textview_working_years.setOnClickListener(new View.OnClickListener() { //工作年限
            @Override
            public void onClick(View v) {
                // Working years choice, stored as an index into open_account_working_years;
                // getWorkingLife returns it.
                showChoices(R.array.open_account_working_years, OpenAccountDataManager.openAccountData.getWorkingYears(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        OpenAccountDataManager.openAccountData.setWorkingYears(position);
                        textview_working_years.setText(content);
                    };
                });
            }
        });
        textview_working_years.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        textview_others.setOnClickListener(new View.OnClickListener() { // 其他类型
            @Override
            public void onClick(View v) {
                // Choice used when the job status is 2, stored as an index into
                // open_account_occupation_others.
                showChoices(R.array.open_account_occupation_others, OpenAccountDataManager.openAccountData.getOthers(), new Callback() {
                    public void OnItemSelected(int position, Object data) {
                        if(singleChoiceDialog != null){
                            singleChoiceDialog.dismiss();
                        }
                        String content = (String) data;
                        OpenAccountDataManager.openAccountData.setOthers(position);
                        textview_others.setText(content);
                    };
                });
            }
        });
        textview_others.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitBtnAvailable();
            }
        });

        // Runs first so that an OCR address, when the preference holds one, replaces the stored
        // address and possibly the province and city before the address views are filled below.
        setOcrUserAddrInfo();
        // From here each setText fires the matching watcher, so loaded values are written back to
        // the data object and the button state is rechecked after every field.
        setDefaultValue(marriageChoiceView, OpenAccountDataManager.openAccountData.getMarriage(), R.array.open_account_marriage);
        // The email watcher writes the same value back to the data object.
        edit_personal_email.setText(OpenAccountDataManager.openAccountData.getEmail());
        setDefaultValue(textview_personal_education, OpenAccountDataManager.openAccountData.getEducation(), R.array.open_account_education);
        setDefaultValue(textview_personal_situation, OpenAccountDataManager.openAccountData.getLiveStatus(), R.array.open_account_live_status);
        // The job status text is restored here, but the two detail layouts are set only by
        // controlDetailLayout at the end, after every field has been loaded.
        setDefaultValue(textview_job_status, OpenAccountDataManager.openAccountData.getJobStatus(), R.array.open_account_job_status);

        // The company watcher writes the same value back.
        edit_company.setText(OpenAccountDataManager.openAccountData.getCompany());
        // The stored company address is read first: the next line's watcher rebuilds
        // companyAddressDetail from the detail field, which is still empty. The detail field then
        // gets the stored address without its province and city, which the watchers add again.
        String companyAddress = OpenAccountDataManager.openAccountData.getCompanyAddressDetail();
        textview_company_address.setText(OpenAccountDataManager.openAccountData.getCompany_address_province()+OpenAccountDataManager.openAccountData.getCompany_address_city());
        edit_input_company_address_detail.setText(addressDetail(companyAddress, OpenAccountDataManager.openAccountData.getCompany_address_province(), OpenAccountDataManager.openAccountData.getCompany_address_city()));
        setDefaultValue(textview_profession, OpenAccountDataManager.openAccountData.getProfession(), R.array.open_account_profession);
        edit_position.setText(OpenAccountDataManager.openAccountData.getPosition());
        setDefaultValue(textview_working_years, OpenAccountDataManager.openAccountData.getWorkingYears(), R.array.open_account_working_years);

        // Setting this text only rechecks the button; the stored address is then rebuilt by the
        // detail watcher when the next line sets the detail text.
        textview_personal_address.setText(OpenAccountDataManager.openAccountData.getAddress_province()+OpenAccountDataManager.openAccountData.getAddress_city());
        // Setting this text fires the detail watcher. That watcher stores province + city + this
        // text as the address, so the field gets the stored address without its province and city.
        edit_input_address_detail.setText(addressDetail(OpenAccountDataManager.openAccountData.getAddress(), OpenAccountDataManager.openAccountData.getAddress_province(), OpenAccountDataManager.openAccountData.getAddress_city()));
        // Restored last among the choices; controlDetailLayout clears it again unless the job
        // status is 2.
        setDefaultValue(textview_others, OpenAccountDataManager.openAccountData.getOthers(), R.array.open_account_occupation_others);

        //控件隐藏与显示
        controlDetailLayout();

        // Final recheck after controlDetailLayout has cleared the fields that do not apply to the
        // stored job status.
        checkSubmitBtnAvailable();
    }

    @Override
    protected void init() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_two;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the step title and hides the back button on every resume; the right button is shown
        // only when the host is an OpenAccountActivity.
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        if(getHoldingActivity() instanceof OpenAccountActivity){
            ((OpenAccountActivity)getHoldingActivity()).showRightBtn();
        }
    }

    /**
     * 跳转到手机验证界面
     */
    private void jumpToVerifyPhonePage(){
        Activity activity = getActivity();
        // Only an OpenAccountActivity host can switch steps; with any other host the call does
        // nothing.
        if(activity != null && activity instanceof OpenAccountActivity){
            ((OpenAccountActivity)activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_STEP_3A);
        }
    }

    private void showChoices(int resId, int defaultPostion, Callback callback){
        // A new dialog is built on every call, preselecting defaultPostion in the string array
        // resId; the callback receives the chosen position and its string.
        singleChoiceDialog = new SingleChoiceDialog(getContext(), resId, defaultPostion, callback);
        singleChoiceDialog.show();
    }

    private void setDefaultValue(TextView textView, int position, int resId){
        // -1 is the value written when a choice is cleared, so it leaves the view's text
        // unchanged.
        if(textView != null && position != -1){
            String[] datas = getContext().getResources().getStringArray(resId);
            // The length check keeps the index in range: with four entries, positions 0 to 3 show
            // text and position 4 is skipped.
            if(datas != null && datas.length > position){
                String defaultValue = datas[position];
                if(!TextUtils.isEmpty(defaultValue)){
                    textView.setText(datas[position]);
                }
            }
        }
    }

    /**
     * 控件显示与隐藏判断
     */
    private void controlDetailLayout(){
        // Job status 0 or 1 keeps the employment details and drops the "others" choice, status 2
        // does the reverse, and any other status, -1 included, drops both groups. Each setText
        // here fires that view's watcher, which rechecks the button.
        if(OpenAccountDataManager.openAccountData.getJobStatus() == 1 || OpenAccountDataManager.openAccountData.getJobStatus() == 0){
            layoutOccupation.setVisibility(View.VISIBLE);
            layoutOthers.setVisibility(View.GONE);
            // The others watcher only rechecks the button, so the stored index is reset to -1
            // here.
            textview_others.setText("");
            OpenAccountDataManager.openAccountData.setOthers(-1);//保存数据
        } else if(OpenAccountDataManager.openAccountData.getJobStatus() == 2){
            layoutOccupation.setVisibility(View.GONE);
            layoutOthers.setVisibility(View.VISIBLE);
            edit_company.setText("");
            OpenAccountDataManager.openAccountData.setCompany("");//保存数据

            // Clearing this view fires its watcher, which briefly stores the old province and city
            // plus the detail text; the next line overwrites that with an empty string.
            textview_company_address.setText("");
            OpenAccountDataManager.openAccountData.setCompanyAddressDetail("");//保存数据
            // Province and city are cleared before the detail field, so the detail watcher fired
            // below rebuilds the company address as "" + "" + "" instead of reusing the old
            // province and city.
            OpenAccountDataManager.openAccountData.setCompany_address_province("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_city("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_province_code("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_city_code("");//保存数据

            edit_input_company_address_detail.setText("");

            // The watchers on profession and working years only recheck the button, so their
            // indexes must be reset to -1 explicitly; position is cleared in both places as well.
            textview_profession.setText("");
            OpenAccountDataManager.openAccountData.setProfession(-1);//保存数据

            edit_position.setText("");
            OpenAccountDataManager.openAccountData.setPosition("");//保存数据

            textview_working_years.setText("");
            OpenAccountDataManager.openAccountData.setWorkingYears(-1);//保存数据
        } else {
            layoutOccupation.setVisibility(View.GONE);
            layoutOthers.setVisibility(View.GONE);
            edit_company.setText("");
            OpenAccountDataManager.openAccountData.setCompany("");//保存数据

            // Same clearing order as the status-2 branch: province and city are emptied before the
            // detail field so that its watcher stores an empty company address.
            textview_company_address.setText("");
            OpenAccountDataManager.openAccountData.setCompanyAddressDetail("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_province("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_city("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_province_code("");//保存数据
            OpenAccountDataManager.openAccountData.setCompany_address_city_code("");//保存数据

            edit_input_company_address_detail.setText("");

            textview_profession.setText("");
            OpenAccountDataManager.openAccountData.setProfession(-1);//保存数据

            edit_position.setText("");
            OpenAccountDataManager.openAccountData.setPosition("");//保存数据

            textview_working_years.setText("");
            OpenAccountDataManager.openAccountData.setWorkingYears(-1);//保存数据

            // This branch also clears the "others" choice, since neither detail group applies.
            textview_others.setText("");
            OpenAccountDataManager.openAccountData.setOthers(-1);//保存数据
        }

    }

    /**
     * 显示邮箱确认框
     */
    private void showEmailConfirmDialog(){
        // Reads the stored email kept in step by the email watcher; an empty email returns without
        // any message.
        String email = OpenAccountDataManager.openAccountData.getEmail();
        if(!TextUtils.isEmpty(email)){
            // A second format check, with the same message as isOKSubmit.
            if(!StringUtil.isEmail(email)){
                ToastUtil.showNomal(getString(R.string.open_account_step_two_correct_email));
                return;
            }

            // Built once with its buttons; later calls reuse it and only refresh the text below.
            if(confirmEmailDialog == null){
                confirmEmailDialog = new CommonDialog(getActivity());
                confirmEmailDialog.setTitle(R.string.dialog_title_important);
                confirmEmailDialog.setNegativeButton(getString(R.string.dialog_cancel_a), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmEmailDialog.dismiss();
                    }
                });

                confirmEmailDialog.setPositiveButton(getString(R.string.dialog_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is locked and progress shown while the request runs; both
                        // upload callbacks unlock it and hide the progress.
                        showProgress();
                        nextBtn.setClickable(false);
                        nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);

                        // A new presenter is created for every confirmation, with this fragment
                        // passed for both arguments; this class implements
                        // IOpenAccountStepTwoView, whose getters and upload callbacks follow.
                        OpenAccountStepTwoPresenter openAccountStepTwoPresenter = new OpenAccountStepTwoPresenter(OpenAccountStepTwoFragment.this, OpenAccountStepTwoFragment.this);
                        openAccountStepTwoPresenter.savePersonalData();
                    }
                });

            }


            // Set on every show so the reused dialog always displays the current email.
            confirmEmailDialog.setContent(getString(R.string.open_account_step_two_email_confirm_again));
            confirmEmailDialog.setMailAddress(email);
            confirmEmailDialog.show();
        }
    }

    private void checkSubmitBtnAvailable(){
        // Only the clickable flag and background change; the click listener stays attached, and a
        // tap on a non-clickable button is ignored.
        if(isSubmitBtnAvailable()){
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            nextBtn.setClickable(false);
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    private boolean isSubmitBtnAvailable(){
        // Checks only for empty view text; lengths and email format are left to isOKSubmit at
        // click time, so a one-character position enables the button but fails isOKSubmit.
        String strMarryChoice = marriageChoiceView.getText().toString();
        if(TextUtils.isEmpty(strMarryChoice)){
            return false;
        }

        String strEmail = edit_personal_email.getText().toString();
        if(TextUtils.isEmpty(strEmail)){
            return false;
        }

        String strEducation = textview_personal_education.getText().toString();
        if(TextUtils.isEmpty(strEducation)){
            return false;
        }

        String strLiveStatus = textview_personal_situation.getText().toString();
        if(TextUtils.isEmpty(strLiveStatus)){
            return false;
        }

        String strResidentialAddress = textview_personal_address.getText().toString();
        if(TextUtils.isEmpty(strResidentialAddress)){
            return false;
        }

        String strResidentialDetailAddress = edit_input_address_detail.getText().toString();
        if(TextUtils.isEmpty(strResidentialDetailAddress)){
            return false;
        }

        String strJobStatus = textview_job_status.getText().toString();
        if(TextUtils.isEmpty(strJobStatus)){
            return false;
        }else if(OpenAccountDataManager.openAccountData.getJobStatus() == 0 || OpenAccountDataManager.openAccountData.getJobStatus() == 1){
            String company = edit_company.getText().toString();
            if(TextUtils.isEmpty(company)){
                return false;
            }

            String companyDetailAddress = edit_input_company_address_detail.getText().toString();
            if(TextUtils.isEmpty(companyDetailAddress)){
                return false;
            }

            // This is the province and city text from the picker, separate from the typed detail
            // checked above.
            String strCompanyAddress = textview_company_address.getText().toString();//公司地址
            if(TextUtils.isEmpty(strCompanyAddress)){
                return false;
            }

            String profession = textview_profession.getText().toString();
            if(TextUtils.isEmpty(profession)){
                return false;
            }

            String position = edit_position.getText().toString();
            if(TextUtils.isEmpty(position)){
                return false;
            }

            String workYear = textview_working_years.getText().toString();
            if(TextUtils.isEmpty(workYear)){
                return false;
            }
        }else{
            // Also required for statuses other than 0, 1 and 2, since only 0 and 1 take the
            // employment branch.
            String strOthers = textview_others.getText().toString();
            if(TextUtils.isEmpty(strOthers)){
                return false;
            }
        }
        return true;
    }

    /**
     * 是否可以提交数据
     */
    private boolean isOKSubmit(){
        // Checks in order, stopping at the first failure with its own toast: a valid email, an
        // address detail of at least 5 characters and, for job status 0 or 1, a company name of at
        // least 4, a company address detail of at least 5 and a position of at least 2.
        boolean isOKSubmit = false;
        // Reads the stored email through the view getter rather than the edit text.
        String email = getEmail();
        if(!StringUtil.isEmail(email)){
            ToastUtil.showNomal(getString(R.string.open_account_step_two_correct_email));
            return isOKSubmit;
        }

        String strResidentialDetailAddress = edit_input_address_detail.getText().toString();
        // Lengths count characters, so "C路1号" has length 4 and is rejected while "C路12号" passes.
        if(TextUtils.isEmpty(strResidentialDetailAddress) || strResidentialDetailAddress.length() < 5){
            ToastUtil.showNomal(getString(R.string.open_account_step_two_error_address));
            return isOKSubmit;
        }

        int jobStatus = OpenAccountDataManager.openAccountData.getJobStatus();
        if(jobStatus == 0 || jobStatus == 1){
            String company = edit_company.getText().toString();
            // A company name of 3 characters fails here even though it already enabled the button.
            if(TextUtils.isEmpty(company) || company.length() < 4){
                ToastUtil.showNomal(getString(R.string.open_account_step_two_error_company));
                return isOKSubmit;
            }

            String companyDetailAddress = edit_input_company_address_detail.getText().toString();
            if(TextUtils.isEmpty(companyDetailAddress) || companyDetailAddress.length() < 5){
                ToastUtil.showNomal(getString(R.string.open_account_step_two_error_company_address));
                return isOKSubmit;
            }

            String position = edit_position.getText().toString();
            if(TextUtils.isEmpty(position) || position.length() < 2){
                ToastUtil.showNomal(getString(R.string.open_account_step_two_error_position));
                return isOKSubmit;
            }
        }

        isOKSubmit = true;
        return isOKSubmit;
    }

    private void launchProvinceList(int requestCode){
        // startActivityForResult on the fragment returns the result to this fragment's
        // onActivityResult with the same request code.
        Intent intent = new Intent(getActivity(), ProvinceListAC.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a result missing any of the four extras is ignored, leaving
        // the previous address untouched.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_RETRIEVE_PROVINCE){
            String addressProvinceName = data.getStringExtra("provinceName");
            String addressProvinceCode = data.getStringExtra("provinceCode");
            String addressCityName = data.getStringExtra("cityName");
            String addressCityCode = data.getStringExtra("cityCode");

            if(!TextUtils.isEmpty(addressProvinceName) && !TextUtils.isEmpty(addressProvinceCode) && !TextUtils.isEmpty(addressCityName) && !TextUtils.isEmpty(addressCityCode)){
                // The names and codes are replaced together, so they come from the same picker
                // result.
                OpenAccountDataManager.openAccountData.setAddress_province(addressProvinceName);
                OpenAccountDataManager.openAccountData.setAddress_province_code(addressProvinceCode);
                OpenAccountDataManager.openAccountData.setAddress_city(addressCityName);
                OpenAccountDataManager.openAccountData.setAddress_city_code(addressCityCode);

                // The watcher on this view only rechecks the button, so the stored address is
                // rebuilt here from the new province and city and the detail already entered.
                textview_personal_address.setText(OpenAccountDataManager.openAccountData.getAddress_province()+OpenAccountDataManager.openAccountData.getAddress_city());
                OpenAccountDataManager.openAccountData.setAddress(OpenAccountDataManager.openAccountData.getAddress_province()+OpenAccountDataManager.openAccountData.getAddress_city()+edit_input_address_detail.getText().toString());
            }
        } else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COMPANY_RETRIEVE_PROVINCE){
            String addressProvinceName = data.getStringExtra("provinceName");
            String addressProvinceCode = data.getStringExtra("provinceCode");
            String addressCityName = data.getStringExtra("cityName");
            String addressCityCode = data.getStringExtra("cityCode");

            if(!TextUtils.isEmpty(addressProvinceName) && !TextUtils.isEmpty(addressProvinceCode) && !TextUtils.isEmpty(addressCityName) && !TextUtils.isEmpty(addressCityCode)){
                OpenAccountDataManager.openAccountData.setCompany_address_province(addressProvinceName);
                OpenAccountDataManager.openAccountData.setCompany_address_province_code(addressProvinceCode);
                OpenAccountDataManager.openAccountData.setCompany_address_city(addressCityName);
                OpenAccountDataManager.openAccountData.setCompany_address_city_code(addressCityCode);

                // The four setters run first because setting this text fires the company address
                // watcher, which rebuilds the combined company address from the stored province
                // and city and the current detail text.
                textview_company_address.setText(OpenAccountDataManager.openAccountData.getCompany_address_province()+OpenAccountDataManager.openAccountData.getCompany_address_city());
            }
        }
    }

    @Override
    public void onUploadPersonInfoSuccess(String result) {
        // Only a code of "200" moves on to step 3A; otherwise a non-empty message is toasted, and
        // an empty result or unparsable JSON shows nothing.
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject json = new JSONObject(result);
                String statusCode = json.optString("code", "");
                // optString returns the code as text, so a numeric 200 and the string "200" both
                // match.
                if(statusCode.equals("200")){
                    jumpToVerifyPhonePage();
                }else{
                    String message = json.optString("message", "");
                    if(!TextUtils.isEmpty(message)){
                        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on every outcome, parsed or not, so progress is hidden and the button unlocked even
        // after a failed parse.
        hideProgress();

        if(nextBtn != null){
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
    }

    @Override
    public void onUploadPersonInfoFailed(String errorMessage) {
        // Unlocks the button and hides progress first, then toasts the error only when it is not
        // empty.
        hideProgress();

        if(nextBtn != null){
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }

        if(!TextUtils.isEmpty(errorMessage)){
            Toast.makeText(GarviRaApplication.application, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The view getters return values from the shared data object rather than reading views; the
     * watchers and choice callbacks keep the two in step.
     */
    @Override
    public String getEmail() {
        return OpenAccountDataManager.openAccountData.getEmail();
    }

    @Override
    public int getMaritalStatus() {
        // Index into open_account_marriage, or -1 when no choice is stored.
        return OpenAccountDataManager.openAccountData.getMarriage();
    }

    @Override
    public int getEducationLevel() {
        return OpenAccountDataManager.openAccountData.getEducation();
    }

    @Override
    public int getResidentialStatus() {
        return OpenAccountDataManager.openAccountData.getLiveStatus();
    }

    /**
     * Returns the combined province + city + detail string, rebuilt when either part changes.
     */
    @Override
    public String getMaillingAddress() {
        return OpenAccountDataManager.openAccountData.getAddress();
    }

    @Override
    public int getEmploymentStatus() {
        // 0 or 1 selects the employment fields and 2 the "others" choice, as in
        // controlDetailLayout.
        return OpenAccountDataManager.openAccountData.getJobStatus();
    }

    @Override
    public int getEmploymentOtherStatus() {
        // -1 whenever the job status is not 2 once controlDetailLayout has run, because both other
        // branches reset it.
        return OpenAccountDataManager.openAccountData.getOthers();
    }

    @Override
    public String getCompany() {
        return OpenAccountDataManager.openAccountData.getCompany();
    }

    @Override
    public String getCompanyAddress() {
        // Province + city + detail as built by the company watchers, or an empty string after
        // controlDetailLayout clears it for a status other than 0 or 1.
        return OpenAccountDataManager.openAccountData.getCompanyAddressDetail();
    }

    @Override
    public int getIndustry() {
        // Index into open_account_profession, or -1 after it is cleared.
        return OpenAccountDataManager.openAccountData.getProfession();
    }

    @Override
    public String getPosition() {
        return OpenAccountDataManager.openAccountData.getPosition();
    }

    @Override
    public int getWorkingLife() {
        return OpenAccountDataManager.openAccountData.getWorkingYears();
    }

    /**
     * The detail part of a stored address: the address without the province and city it starts
     * with, e.g. "A省B市C路1号" gives "C路1号". An address that does not start with them, such as
     * the OCR address already stripped of them, is returned as it is.
     */
    private static String addressDetail(String address, String province, String city) {
        // Empty province and city give the prefix "", which every address starts with, so
        // substring(0) returns the whole address.
        return address.startsWith(province + city) ? address.substring((province + city).length()) : address;
    }

    /**
     * 设置OCR获取的用户地址信息
     */
    private void setOcrUserAddrInfo(){
        // Reads the key "userOcrAddr" from the default shared preferences; the empty default skips
        // the whole method and leaves the stored address alone.
        String userOcrAddrInfo = SharedPreferencesUtils.getValueFromDefaultSP(getContext(),
                "userOcrAddr","");
        if(!TextUtils.isEmpty(userOcrAddrInfo)){
            String addrProvince = "";
            String addrProvinceCode = "";
            String addrCity = "";
            String addrCityCode = "";

            //匹配省份和城市
            HashMap<String,String> provinceMap = isMatchDBProvince(userOcrAddrInfo);
            // The city search is limited to the matched province's code; without a province match
            // no city is looked up.
            if(provinceMap != null){
                addrProvince = provinceMap.get("name");
                addrProvinceCode = provinceMap.get("code");
                if(!TextUtils.isEmpty(addrProvinceCode)){
                    HashMap<String,String> ciytMap = isMatchDBCity(userOcrAddrInfo,addrProvinceCode);
                    if(ciytMap != null){
                        addrCity = ciytMap.get("name");
                        addrCityCode = ciytMap.get("code");
                    }
                }
            }

            // Province and city are kept only if all four values were found; otherwise the full
            // OCR string is stored below as the address and the stored province and city stay as
            // they were.
            if(!TextUtils.isEmpty(addrProvince) && !TextUtils.isEmpty(addrProvinceCode) && !TextUtils.isEmpty(addrCity) &&
                    !TextUtils.isEmpty(addrCityCode)){
                OpenAccountDataManager.openAccountData.setAddress_province(addrProvince);
                OpenAccountDataManager.openAccountData.setAddress_province_code(addrProvinceCode);
                OpenAccountDataManager.openAccountData.setAddress_city(addrCity);
                OpenAccountDataManager.openAccountData.setAddress_city_code(addrCityCode);

                // replace removes every occurrence of each name, not only the leading one;
                // "A省B市C路1号" becomes "C路1号", which addressDetail later passes through unchanged.
                userOcrAddrInfo = userOcrAddrInfo.replace(addrProvince,"");
                userOcrAddrInfo = userOcrAddrInfo.replace(addrCity,"");
            }

            //保存修剪后的地址
            OpenAccountDataManager.openAccountData.setAddress(userOcrAddrInfo);
        }
    }

    /**
     * 匹配省份
     */
    private HashMap<String,String> isMatchDBProvince(String addressInfo){
        // Returns the first province row, in query order, whose name occurs anywhere in the
        // address, or null if none does; a new DbManager is made on each call.
        HashMap<String,String> result = null;
        DbManager dbManager = new DbManager(getActivity());
        ArrayList<HashMap<String,String>> provinceData = dbManager.queryAllProvinceData();
        for(HashMap<String,String> tempValue:provinceData){
            String naeme = tempValue.get("name");
            if(addressInfo.contains(naeme)){
                result = tempValue;
                break;
            }
        }
        return result;
    }

    /**
     * 匹配城市
     */
    private HashMap<String,String> isMatchDBCity(String addressInfo,String provinceId){
        // Same search as isMatchDBProvince, but over the cities of the province whose code is
        // passed as provinceId; the first contained name wins.
        HashMap<String,String> result = null;
        DbManager dbManager = new DbManager(getActivity());
        ArrayList<HashMap<String,String>> ciytData = dbManager.queryCiytAllData(provinceId);
        for(HashMap<String,String> tempValue:ciytData){
            String naeme = tempValue.get("name");
            if(addressInfo.contains(naeme)){
                result = tempValue;
                break;
            }
        }
        return result;
    }
}
