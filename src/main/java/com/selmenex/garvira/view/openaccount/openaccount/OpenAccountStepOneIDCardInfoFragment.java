/*
 * Shows the identity-card step of account opening. It pre-fills fields and card images from
 * OpenAccountDataManager and local files, derives the name's pinyin and the birthday and sex from
 * typed values, and enables the next button only while every field holds text. Every text watcher
 * ends in checkSubmitBtnAvailable, so both typing and programmatic fills re-evaluate the button.
 * Tapping next runs isOKSubmit, disables the button and asks the presenter for a verification
 * token; the token starts an RPSDK liveness check, and a pass calls presenter.saveIdentityInfo.
 * The interface getters expose the form values, with sex and long-term validity converted to
 * codes.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.basic.framework.filemanager.FileUtils;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepOneIDCardPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import garvira.selmenex.com.businessbase.openaccount.IDCardBean;
import garvira.selmenex.com.businessbase.openaccount.IDCardEmblemBean;
import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.specter.SpecterManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountStepOneIDCardInfoFragment extends BaseFragment implements IOpenAccountStepOneDCardInfoView {

    /**
     * Created in initView, so it is null before then; onVerifyToken4RPBioOnlyNoPicSuccess checks
     * for that before using it.
     */
    private OpenAccountStepOneIDCardPresenter openAccountStepOneIDCardPresenter;

    /**
     * Decoded from local files in refreshLayouts. They stay null until then, or when a file is
     * missing or cannot be decoded, and the bitmap getters then return null.
     */
    private Bitmap frontBitmap = null;
    private Bitmap backBitmap = null;

    private ImageView IDCardFrontPage;
    private ImageView IDCardBackPage;
    private EditText nameEdit;
    private EditText IDcardNumberEdit;
    private TextView nextBtn;

    private EditText namePinyinEdit;


    private TextView sexView;
    private TextView birthdayEdit;
    private EditText locationEdit;
    private TextView periodOfValidityView;

    private DatePickerDialog datePickerDialog;



    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_one_idcard_info;
    }

    @Override
    protected void lazyLoad() {
        //do Nothing
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter must exist before the next button can be tapped, because the click handler
        // calls it without a null check.
        openAccountStepOneIDCardPresenter = new OpenAccountStepOneIDCardPresenter(this, this);
        nextBtn = view.findViewById(R.id.openaccount_idcard_info_next);
        IDCardFrontPage = view.findViewById(R.id.idcard_front_page);
        IDCardBackPage = view.findViewById(R.id.idcard_back_page);


        nameEdit = view.findViewById(R.id.edit_idcard_name);
        namePinyinEdit = view.findViewById(R.id.edit_idcard_name_pinyin);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole pinyin is rebuilt from the full text on every change rather than
                // patched, so deletions and pastes are handled the same way as typing.
                String content = s.toString();

                //创建一个 HanyuPinyinOutputFormat 对象
                HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                //设置大小写格式
                defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                //设置声调样式，不带声调
                defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

                // For each character, pinyin4j's first reading is used, uppercase and without
                // tone; characters with no reading, such as Latin letters or digits, are copied
                // unchanged. Readings are joined with one space and none follows the last, so a
                // two-character name gives "READING1 READING2" and a one-character name gives its
                // single reading.
                if (!TextUtils.isEmpty(content)) {
                    String pinyin = "";
                    // If pinyin4j rejects the output format, the partial string built so far is
                    // still written below.
                    try {
                        int length = content.length();
                        for (int num = 0; num < length; num++) {
                            char temp = content.charAt(num);
                            if (num == length - 1) {
                                String[] result = PinyinHelper.toHanyuPinyinStringArray(temp, defaultFormat);
                                if (result == null || result.length == 0) {
                                    pinyin += temp;// 匹配不到就保存原有汉字
                                } else {
                                    pinyin += result[0];// 默认取第一个读音
                                }
                                // 我这里把空格作为每个拼音的分隔符
                            } else {
                                String[] str = PinyinHelper.toHanyuPinyinStringArray(temp, defaultFormat);
                                if (str == null || str.length == 0) {
                                    pinyin += temp + " ";// 匹配不到就保存原有汉字
                                } else {
                                    pinyin += (str[0] + " ");// 默认取第一个读音
                                }
                            }
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                    // toUpperCase also raises copied Latin letters, so an input of "ab" yields "A
                    // B". Setting this text fires namePinyinEdit's own watcher, which checks the
                    // button a second time.
                    namePinyinEdit.setText(pinyin.toUpperCase());
                } else {
                    // Clearing the name clears the pinyin too, which keeps the button disabled.
                    namePinyinEdit.setText("");
                }

                checkSubmitBtnAvailable();
            }
        });

        namePinyinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnAvailable();
            }
        });


        IDcardNumberEdit = view.findViewById(R.id.edit_idcard_number);
        IDcardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an 18-character number is decoded. Characters at indexes 6 to 13 are read
                // as year, month and day, so YYYYMMDD in those positions fills the birthday as
                // YYYY-MM-DD. Input of any other length leaves birthday and sex as they were.
                String idNumber = s.toString();
                if (!TextUtils.isEmpty(idNumber) && idNumber.length() == 18) {
                    String subStrA = idNumber.substring(6, 10);
                    String subStrB = idNumber.substring(10, 12);
                    String subStrC = idNumber.substring(12, 14);
                    // This setText fires birthdayEdit's watcher, and the sex update below fires
                    // sexView's watcher, so the button is rechecked several times per keystroke.
                    birthdayEdit.setText(subStrA + "-" + subStrB + "-" + subStrC);

                    // The character at index 16 decides sex by parity: 7 gives male and 4 gives
                    // female. A non-digit there makes Integer.valueOf throw, which clears the sex
                    // field and so disables the button.
                    String sexStr = idNumber.substring(16, 17);
                    try {
                        int sex = Integer.valueOf(sexStr);
                        if (sex % 2 == 0) {
                            sexView.setText(getString(R.string.female));
                        } else {
                            sexView.setText(getString(R.string.male));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sexView.setText("");
                    }
                }

                checkSubmitBtnAvailable();
            }
        });


        // birthdayEdit and sexView are assigned after the ID-number watcher that writes to them.
        // That order works only because no text reaches the ID field until refreshLayouts runs at
        // the end of initView.
        birthdayEdit = view.findViewById(R.id.textview_idcard_birthday);
        birthdayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnAvailable();
            }
        });

        sexView = view.findViewById(R.id.edit_idcard_sex);
        sexView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnAvailable();
            }
        });


        locationEdit = view.findViewById(R.id.edit_idcard_location);
        locationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnAvailable();
            }
        });


        periodOfValidityView = view.findViewById(R.id.textview_idcard_period_of_validity);
        periodOfValidityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnAvailable();
            }
        });


        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first failing rule, isOKSubmit shows a toast and returns false, leaving
                // the button clickable so the user can correct the field and retry.
                if (isOKSubmit()) {
                    // The button is disabled before the request so repeated taps cannot start a
                    // second verification. The failure callbacks, the audit fail and cancel
                    // branches, and the delayed handler after an upload each restore it.
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                    //直接请求视频认证
                    openAccountStepOneIDCardPresenter.verifyToken4RPBioOnlyNoPic();
                    showProgress();
                }
            }
        });


        periodOfValidityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap and always opens at the same fixed initial
                // date, not at the value already in the field.
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month index 2 becomes "03". Month
                        // and day are padded to two digits, so day 5 becomes "05", giving
                        // yyyy-MM-dd, the same shape as the birthday derived from the ID number.
                        int month1 = month + 1;
                        String monthStr = "";
                        if (month1 < 10) {
                            monthStr = "0" + month1;
                        } else {
                            monthStr = "" + month1;
                        }

                        String dayOfMonthStr = "";
                        if (dayOfMonth < 10) {
                            dayOfMonthStr = "0" + dayOfMonth;
                        } else {
                            dayOfMonthStr = "" + dayOfMonth;
                        }
                        periodOfValidityView.setText(year + "-" + monthStr + "-" + dayOfMonthStr);
                    }
                }, 2000, 0, 1);

                datePickerDialog.show();
            }
        });


        // The long-term button puts the display label itself into the field;
        // getCertificatesExpiryTime converts that label into a fixed date string when it is read.
        View longLifeBtn = view.findViewById(R.id.tv_idcard_period_of_validity_long_life);
        longLifeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 长期
                periodOfValidityView.setText(getString(R.string.openaccount_step_one_idcard_info_long_life));
            }
        });


        // Called first so the button starts disabled for an empty form. refreshLayouts then fills
        // the fields, and each fill re-runs the check through the watchers; it must come after all
        // the findViewById calls, because the ID-number watcher writes to birthdayEdit and
        // sexView.
        checkSubmitBtnAvailable();

        // 填充具体数值
        refreshLayouts();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this step always restores this title, hides the
        // back button and, only when the host is OpenAccountActivity, shows its right button.
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();

        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity)getHoldingActivity()).showRightBtn();
        }
    }

    /**
     * 跳去认证手机页面
     */
    private void jumpToVerifyPhonePage() {
        // Moves the host to the OPEN_ACCOUNT_BANK_CARD step. It does nothing when the fragment is
        // detached or hosted by any other activity.
        Activity activity = getActivity();
        if (activity != null && activity instanceof OpenAccountActivity) {
            ((OpenAccountActivity)activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_BANK_CARD);
        }
    }


    /**
     * Clickability and background always change together. With clickable set to false, the view
     * ignores taps, so the listener never fires while the disabled drawable is shown.
     */
    private void checkSubmitBtnAvailable() {
        boolean isSubmitBtnAvailable = isSubmitBtnAvailable();
        if (isSubmitBtnAvailable) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            nextBtn.setClickable(false);
            nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    /**
     * Presence check only: each of the seven fields must hold at least one character. Length and
     * format rules wait for isOKSubmit at tap time, so the button can be enabled for values that
     * isOKSubmit will still reject.
     */
    private boolean isSubmitBtnAvailable() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        String namePinyin = namePinyinEdit.getText().toString();
        if (TextUtils.isEmpty(namePinyin)) {
            return false;
        }

        String idNumber = this.IDcardNumberEdit.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            return false;
        }


        String birthday = birthdayEdit.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            return false;
        }

        String sex = sexView.getText().toString();
        if (TextUtils.isEmpty(sex)) {
            return false;
        }

        String validityPeriod = periodOfValidityView.getText().toString();
        if (TextUtils.isEmpty(validityPeriod)) {
            return false;
        }

        String location = locationEdit.getText().toString();
        if (TextUtils.isEmpty(location)) {
            return false;
        }
        return true;
    }

    /**
     * Stricter rules checked on tap: name and pinyin need at least two characters, the ID number
     * exactly 18 characters with the first 17 digits, and the address at least five characters.
     * Birthday, sex and validity are not rechecked beyond the presence check that enabled the
     * button.
     */
    private boolean isOKSubmit() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            String hint = getString(R.string.openaccount_step_one_error_name);
            ToastUtil.showNomal(hint);
            return false;
        }

        String namePinyin = namePinyinEdit.getText().toString();
        if (TextUtils.isEmpty(namePinyin) || namePinyin.length() < 2) {
            String hint = getString(R.string.openaccount_step_one_error_name_pinyin);
            ToastUtil.showNomal(hint);
            return false;
        }

        String idNumber = this.IDcardNumberEdit.getText().toString();
        if (TextUtils.isEmpty(idNumber) || idNumber.length() != 18) {
            String hint = getString(R.string.openaccount_step_one_error_id_card);
            ToastUtil.showNomal(hint);
            return false;
        } else {
            // Only the first 17 characters must be digits; the 18th is not checked, so a letter in
            // that position passes.
            String frontPartStr = idNumber.substring(0, 17);
            boolean isNumeric = isNumeric(frontPartStr);
            if (!isNumeric) {
                String hint = getString(R.string.openaccount_step_one_error_id_card);
                ToastUtil.showNomal(hint);
                return false;
            }
        }

        String location = locationEdit.getText().toString();
        if (TextUtils.isEmpty(location) || location.length() < 5) {
            String hint = getString(R.string.openaccount_step_one_error_address);
            ToastUtil.showNomal(hint);
            return false;
        }

        return true;
    }

    private boolean isNumeric(String str) {
        // The star quantifier also matches an empty string, but the only caller always passes
        // exactly 17 characters.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onUploadIDCardInfoSuccess(String response) {
        // An empty response skips parsing but still reaches the delayed button reset and
        // hideProgress below.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                String code = result.optString("code", "");
                // Only code "200" counts as success: the address is saved under "userOcrAddr" and
                // the flow moves on. Any other code shows the server message, if present, and
                // stays on this step.
                if (code.equals("200")) {
                    SharedPreferencesUtils.putKeyValueApply(getContext(), "userOcrAddr", locationEdit.getText().toString());
                    jumpToVerifyPhonePage();
                } else {
                    String message = result.optString("message", "");
                    if (!TextUtils.isEmpty(message))
                        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The button is re-enabled 500 ms later on every outcome, including success and JSON
        // errors. The handler holds this fragment weakly and skips the reset if the fragment has
        // been collected.
        ResetBtnHandler resetBtnHandler = new ResetBtnHandler(OpenAccountStepOneIDCardInfoFragment.this);
        resetBtnHandler.sendEmptyMessageDelayed(-1, 500);
        hideProgress();
    }

    @Override
    public void onUploadIDCardInfoFailed(String failureMessage) {
        // The null check covers a callback that arrives before initView has bound the button.
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        if (!TextUtils.isEmpty(failureMessage))
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        hideProgress();
    }

    @Override
    public String getRealName() {
        return nameEdit == null ? "" : nameEdit.getText().toString();
    }

    @Override
    public String getRealNamePinyin() {
        return namePinyinEdit == null ? "" : namePinyinEdit.getText().toString();
    }

    /**
     * Returns "2" only when the field shows exactly the female label; the male label, empty text
     * and a missing view all give "1".
     */
    @Override
    public String getSex() {
        if (sexView == null) {
            return "1";
        } else {
            String sexStr = sexView.getText().toString();
            return getString(R.string.female).equals(sexStr) ? "2" : "1";
        }
    }

    @Override
    public String getBirthday() {
        return birthdayEdit == null ? "" : birthdayEdit.getText().toString();
    }

    @Override
    public String getIDCardNo() {
        return IDcardNumberEdit == null ? "" : IDcardNumberEdit.getText().toString();
    }

    /**
     * The long-term label is replaced by a fixed date string. Any other text, including an empty
     * field, is returned exactly as shown.
     */
    @Override
    public String getCertificatesExpiryTime() {
        return periodOfValidityView == null ? "" : (
                getString(R.string.openaccount_step_one_idcard_info_long_life).equals(periodOfValidityView.getText().toString()) ?
                        "9999-12-31" :
                        periodOfValidityView.getText().toString()
        );
    }

    @Override
    public String getAddress() {
        return locationEdit == null ? "" : locationEdit.getText().toString();
    }

    /**
     * Returns the image decoded from the front file, so it is null if that file failed to load.
     */
    @Override
    public Bitmap getNationalEmblemIDCardBitmap() {
        return frontBitmap;
    }

    @Override
    public Bitmap getFaceIDCardBitmap() {
        // Returns the image decoded from the back file, null under the same conditions.
        return backBitmap;
    }


    /**
     * A usable response is turned into a token by the presenter and passed to RPSDK.start, which
     * runs the liveness check on the current activity and reports back through onAuditResult.
     */
    @Override
    public void onVerifyToken4RPBioOnlyNoPicSuccess(String response) {
        // All three are needed to start the check. If any is missing, the else branch restores the
        // button and hides progress so the user can retry.
        if (!TextUtils.isEmpty(response) && openAccountStepOneIDCardPresenter != null && getActivity() != null) {
            String verifyToken = openAccountStepOneIDCardPresenter.getVerifyToken(response);

            RPSDK.start(verifyToken, getActivity(), new RPSDK.RPCompletedListener() {

                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    // On pass, progress stays shown and the button stays disabled; only the fail
                    // and cancel branches restore them here. Every outcome sends a SpecterManager
                    // event carrying the entered name, and an error while building that event is
                    // printed and ignored.
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        //验证通过的处理
                        // 人脸认证成功
                        openAccountStepOneIDCardPresenter.saveIdentityInfo();
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put("username", nameEdit.getText().toString());
                            SpecterManager.getInstance().doEvent("RealPersonBioOnlyResult_Success", jobj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                        // 验证失败的处理
                        if (nextBtn != null) {
                            // Failure and cancel differ only in the toast text and event name;
                            // both make the form usable again.
                            nextBtn.setClickable(true);
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        }
                        hideProgress();
                        Toast.makeText(GarviRaApplication.application, getString(R.string.ocr_verify_failed), Toast.LENGTH_LONG).show();

                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put("username", nameEdit.getText().toString());
                            SpecterManager.getInstance().doEvent("RealPersonBioOnlyResult_Fail", jobj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                        // 验证取消的处理
                        if (nextBtn != null) {
                            nextBtn.setClickable(true);
                            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        }
                        hideProgress();
                        Toast.makeText(GarviRaApplication.application, getString(R.string.ocr_verify_cancel), Toast.LENGTH_LONG).show();

                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put("username", nameEdit.getText().toString());
                            SpecterManager.getInstance().doEvent("RealPersonBioOnlyResult_Cancel", jobj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else {
            // Reached when the response is empty, the presenter is missing or the fragment has
            // lost its activity.
            if (nextBtn != null) {
                nextBtn.setClickable(true);
                nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            }
            hideProgress();
        }
    }

    @Override
    public void onVerifyToken4RPBioOnlyNoPicFailed(String failureMessage) {
        // Same recovery as an upload failure: the button is re-enabled at once, and the server
        // message is shown only if it is non-empty.
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        if (!TextUtils.isEmpty(failureMessage))
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        hideProgress();
    }


    private void refreshLayouts() {
        // Reads the shared static openAccountData. The emblem block sits inside the ID-bean check,
        // so an expiry date is restored only when front-side data also exists.
        if (OpenAccountDataManager.openAccountData != null
                && OpenAccountDataManager.openAccountData.getIdCardBean() != null) {
            IDCardBean idCardBean = OpenAccountDataManager.openAccountData.getIdCardBean();
            if (idCardBean != null) {
                // These setText calls fire the watchers, so pinyin, birthday and sex are derived
                // from the restored values and the button is rechecked.
                this.IDcardNumberEdit.setText(idCardBean.idcardNum);
                this.nameEdit.setText(idCardBean.name);
                this.locationEdit.setText(idCardBean.address);
            }

            IDCardEmblemBean idCardEmblemBean = OpenAccountDataManager.openAccountData.getIdCardEmblemBean();
            if (idCardEmblemBean != null) {
                String date = idCardEmblemBean.end_date;
                if (!TextUtils.isEmpty(date)) {
                    // An eight-character yyyyMMdd value becomes yyyy-MM-dd, the same shape the
                    // date picker writes. The long_life_a text is shown as the long-term label.
                    // Any other value leaves the field unchanged, so the user must pick a date.
                    if (date.length() == 8) {
                        //20300312
                        date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
                        periodOfValidityView.setText(date);
                    } else if (getString(R.string.openaccount_step_one_idcard_info_long_life_a).equals(date)) {
                        periodOfValidityView.setText(getString(R.string.openaccount_step_one_idcard_info_long_life));
                    }
                }

            }
        }

        //加载本地图片，用于上传
        String filePathFront = FileUtils.getFilePath(GarviRaApplication.application, "ocr")
                + "/front_id_card_open_account_extend.jpg";
        // decodeFile returns null when the file is missing or unreadable, and setImageBitmap(null)
        // then shows no image. These same bitmaps are what the getters return.
        frontBitmap = BitmapFactory.decodeFile((filePathFront));
        String filePathBack = FileUtils.getFilePath(GarviRaApplication.application, "ocr")
                + "/back_id_card_open_account_extend.jpg";
        backBitmap = BitmapFactory.decodeFile(filePathBack);
        IDCardFrontPage.setImageBitmap(frontBitmap);
        IDCardBackPage.setImageBitmap(backBitmap);
    }


    /**
     * Called only from ResetBtnHandler. Unlike checkSubmitBtnAvailable, it re-enables the button
     * without looking at the fields.
     */
    private void resetBtn() {
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds it and runs the reset there.
     */
    class ResetBtnHandler extends Handler {

        private WeakReference<OpenAccountStepOneIDCardInfoFragment> weakReference;

        public ResetBtnHandler(OpenAccountStepOneIDCardInfoFragment openAccountStepOneIDCardInfoFragment) {
            if (openAccountStepOneIDCardInfoFragment != null) {
                weakReference = new WeakReference<OpenAccountStepOneIDCardInfoFragment>(openAccountStepOneIDCardInfoFragment);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; any message triggers the reset as long as the
            // fragment is still reachable.
            OpenAccountStepOneIDCardInfoFragment openAccountStepOneIDCardInfoFragment = weakReference.get();
            if (openAccountStepOneIDCardInfoFragment != null) {
                openAccountStepOneIDCardInfoFragment.resetBtn();
            }
        }
    }
}
