/*
 * Deposit photo step: the user enters an amount and attaches a transfer voucher picture taken with
 * the camera or picked from the gallery. The submit button is enabled only while both an amount
 * and a photo are present. Submitting sends the compressed bitmap, the amount, a timestamp file
 * name and rbiid through InCashPresente. A "200" reply either opens the account progress screen
 * and finishes the host, or moves TransferAccountActivity to its result step. Picture results come
 * back through the host's onActivityResult, are handed to PhotoUtils, and return through
 * onAccomplish.
 */
package com.selmenex.garvira.view.transferin;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.basic.framework.Util.ImageUtil;
import com.basic.framework.Util.PhotoUtils;
import com.basic.framework.Util.SoftkeyboardUtil;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.Util.permission.PermissionInfo;
import com.basic.framework.base.BaseActivity;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.settings.InCashPresente;
import com.selmenex.garvira.utils.CashierInputFilter;
import com.selmenex.garvira.view.settings.InCashView;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.widget.ClearEditText;
import com.selmenex.garvira.widget.dialog.TransferPhotoInfoDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransferPhotoInfoFragment extends BaseFragment implements InCashView, PhotoUtils.OnAccomplishCallBack {
    private TextView btnTransferPhotoNext;
    private ClearEditText etTransferHkFund;
    private ImageView imageTransferAccountPhoto;
    private TransferPhotoInfoDialog transferPhotoInfoDialog;
    private PhotoUtils photoUtils;
    /**
     * Set only in onAccomplish; the compressed bitmap that is both shown and uploaded.
     */
    private Bitmap upLoadBitmap;
    private File file;
    /**
     * The name of the timestamp file built in initView; only this name is sent with the upload,
     * and nothing in this class writes the file.
     */
    private String upLoadImgName;
    private InCashPresente inCashPresente;
    private android.widget.ImageView layoutTransferaccountVoucher;
    private String transferFirstSuccess;

    /**
     * rbiid and transferFirstSuccess come in the arguments, so the framework can build the page
     * again after the activity was recreated.
     */
    public TransferPhotoInfoFragment() {
    }

    /**
     * Together with isHavePhoto, this decides in setBottomBtn whether submitting is possible.
     */
    private boolean isInputed = false;
    private boolean isHavePhoto = false;
    private String rbiid;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must be present; jumpToTransferAccountTargetStep step 0 always sets rbiid
        // and the flag.
        rbiid = getArguments().getString("rbiid");
        transferFirstSuccess = getArguments().getString(TransferAccountActivity.transferFirstSuccess);
        etTransferHkFund = (ClearEditText) view.findViewById(R.id.et_transfer_hk_fund);
        layoutTransferaccountVoucher = (ImageView) view.findViewById(R.id.layout_transfer_voucher);
        imageTransferAccountPhoto = (ImageView) view.findViewById(R.id.image_transferaccount_photo);
        btnTransferPhotoNext = (TextView) view.findViewById(R.id.btn_transfer_photo_next);
        transferPhotoInfoDialog = new TransferPhotoInfoDialog(getHoldingActivity());
        photoUtils = new PhotoUtils();
        // Pictures are kept under the app's external cache, in a selmenexStock folder.
        File dirFile = new File(getActivity().getExternalCacheDir() + "/selmenexStock");
        if (!dirFile.exists()) {
            // mkdir creates only the last folder level, and its result is not checked.
            dirFile.mkdir();
        }
        // "yyyyMMddHHmmss" gives a 14-digit name with second resolution, plus ".jpg"; it is fixed
        // once per view creation, so every upload from this page uses the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        file = new File(dirFile, str + ".jpg");
        upLoadImgName = file.getName();
    }

    @Override
    protected void init() {
        // CashierInputFilter runs first, then the hard limit of 15 characters.
        etTransferHkFund.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(15)});
        etTransferHkFund.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layoutTransferaccountVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferPhotoInfoDialog.show();
            }
        });
        btnTransferPhotoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tempFund = etTransferHkFund.getText().toString();
                // The button is enabled only when text exists; an amount of "0" or "0.00" parses
                // to 0 and gets the tips toast, while "12.5" is submitted.
                if (null != tempFund && 0 >= Float.valueOf(tempFund)) {
                    ToastUtil.showNomal(getString
                            (R.string.transferaccount_money_tips));
                } else {
                    showProgress();
                    inCashPresente.requestInCash(upLoadBitmap, tempFund, upLoadImgName, rbiid);
                }
            }
        });
        transferPhotoInfoDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAPhoto();
            }

        });
        transferPhotoInfoDialog.setPickPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhoto();
            }
        });
        etTransferHkFund.setiClearTextChanged(new ClearEditText.IClearTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                String str = s.toString();
                int findIdx = str.indexOf(".");
                if (findIdx < 0) {
                    if (str.length() > 12) {
                        etTransferHkFund.setText(str.substring(0, 12));
                        etTransferHkFund.setSelection(start);
                    }
                } else if ((str.length() - findIdx) > 3) {
                    etTransferHkFund.setText(str.substring(0, start) + str.substring(start + 1, str.length()));
                    etTransferHkFund.setSelection(start);
                } else if (findIdx > 12) {
                    etTransferHkFund.setText(str.substring(0, start) + str.substring(start + 1, str.length()));
                    etTransferHkFund.setSelection(start);
                }
                // The flag follows the text as received, before any trimming above.
                if (TextUtil.isNull(str)) {
                    isInputed = false;
                } else {
                    isInputed = true;
                }
                setBottomBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        inCashPresente = new InCashPresente(this, this);
    }

    private void setBottomBtn() {
        // Both conditions are needed: the button is enabled with the orange background, otherwise
        // disabled with the grey one.
        if (isInputed && isHavePhoto) {
            btnTransferPhotoNext.setEnabled(true);
            btnTransferPhotoNext.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        } else {
            btnTransferPhotoNext.setEnabled(false);
            btnTransferPhotoNext.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay up over the next screen.
        SoftkeyboardUtil.closeEdiTextSoft(etTransferHkFund);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the transfer host, the fund-records button is removed, the back button is shown and
        // the step-1 close view is hidden; other hosts are left untouched.
        if (getHoldingActivity() instanceof TransferAccountActivity) {
            getHoldingActivity().cancelRightBtn();
            getHoldingActivity().showBackBtn();
            ((TransferAccountActivity) getHoldingActivity()).hideRightBtn();
        }
    }

    /**
     * 6.0以上存储权限请求与回调
     */
    public void selectPhoto() {
        // From API 23 on, WRITE_EXTERNAL_STORAGE is requested at runtime and the gallery opens
        // only in onPermissionAccept; below that, the install-time grant is enough.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionInfo permissionInfo = new PermissionInfo(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false) {
                @Override
                public void onPermissionAccept() {
                    super.onPermissionAccept();
                    photoUtils.doPickPhotoFromGallery(getActivity(), false);
                }
            };
            checkSelfPermission(permissionInfo);
        } else {
            photoUtils.doPickPhotoFromGallery(getActivity(), false);
        }
    }

    /**
     * 6.0以上照相权限请求与回调
     */
    private void takeAPhoto() {
        // Same runtime gate as selectPhoto, with the CAMERA permission, before the camera opens.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionInfo permissionInfo = new PermissionInfo(
                    new String[]{Manifest.permission.CAMERA}, false) {
                @Override
                public void onPermissionAccept() {
                    super.onPermissionAccept();
                    photoUtils.doTakePhoto(getActivity(), false);
                }
            };
            checkSelfPermission(permissionInfo);
        } else {
            photoUtils.doTakePhoto(getActivity(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser dialog is closed first; PhotoUtils then handles the result and calls
        // onAccomplish on this fragment.
        transferPhotoInfoDialog.cancel();
        photoUtils.onActivityResult(getActivity(), requestCode, resultCode, data, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transferphotoinfo;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void inCashSuccess(String errorTips, String code) {
        hideProgress();
        if (!"200".equals(code)) {
            ToastUtil.showNomal(errorTips);
        } else {
            TransferAccountActivity activity = (TransferAccountActivity) getHoldingActivity();
            if (activity instanceof BaseActivity) {
                if (TransferAccountActivity.transferFirstSuccess.equals(transferFirstSuccess)) {
                    startActivity(new Intent(getHoldingActivity(), StockAccountProgressActivity.class));
                    activity.finish();
                } else {
                    activity.jumpToTransferAccountTargetStep(1, "", "");
                }

            }
        }
    }

    @Override
    public void inCashFailed(String errorMsg) {
        hideProgress();
        if (!TextUtil.isNull(errorMsg)) {
            ToastUtil.showNomal(errorMsg);
        }
    }

    @Override
    public void onAccomplish(Bitmap bitmap, byte[] bmpData, File file) {
        // A null bitmap leaves the photo state unchanged, but the button is still refreshed. The
        // result of compressImage with 2048 is shown and later uploaded, and the bitmap passed in
        // is recycled. If any of this throws, isHavePhoto drops back to false and submitting stays
        // disabled.
        if (bitmap != null) {
            try {
                isHavePhoto = true;
                upLoadBitmap = ImageUtil.compressImage(bitmap, 2048);
                bitmap.recycle();
                layoutTransferaccountVoucher.setImageBitmap(upLoadBitmap);
                imageTransferAccountPhoto.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                isHavePhoto = false;
            }
        }
        setBottomBtn();
    }


}
