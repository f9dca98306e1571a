/*
 * Runs the first account-opening step, in which the user photographs the front and back of an
 * identity card. Each photo is decoded at reduced size, compressed, shown in its preview and also
 * written to an "ocr" folder. The next button unlocks only once both sides have come back.
 * Pressing next disables the button and starts the presenter's face upload; its success starts the
 * emblem upload, and that success moves the holding activity to the card-info step and then
 * schedules a delayed reset of previews and flags. Each failure callback re-enables the button for
 * a retry.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.ImageUtil;
import com.basic.framework.Util.NetworkUtil;
import com.basic.framework.Util.permission.PermissionInfo;
import com.basic.framework.base.BaseFragment;
import com.basic.framework.filemanager.FileUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountOcrPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 开户第一步：拍摄身份证
 */
public class OpenAccountStepOneTakeIDCardFragment extends BaseFragment implements IOpenAccountStepOneTakeIDCardView {
    /**
     * Built in initView with this fragment as both arguments; its upload requests report back
     * through the onUpload... callbacks below.
     */
    private OpenAccountOcrPresenter openAccountOcrPresenter;
    private TextView takePicNextBtn;
    //拍照
    private ImageView takeIDCardFrontBtn, takeIDCardBackBtn;
    //已经拍摄好的图片
    private ImageView openaccount_takepic_idcard_back, openaccount_takepic_idcard_front;
    //跳转相机请求码
    private final int RESULT_CODE_ID_CARD_FRONT = 10001;
    /**
     * Matched in onActivityResult to tell which side came back, so the front and back codes must
     * stay distinct.
     */
    private final int RESULT_CODE_ID_CARD_BACK = 10002;
    /**
     * Each flag is set only after that side's photo decoded and compressed; both must be true for
     * isSubmitBtnAvailable, and resetLayout clears them.
     */
    private boolean isFrontCardReturned = false, isBackCardReturned = false;
    //输出照片文件
    private File frontIDCardFile, backIDCardFile;
    //身份证正、反面位图
    private Bitmap frontIDCardBitmap, backIDCardBitmap;
    //身份证正、反面文件名称
    private final String FRONT_ID_CARD_FILE_NAME = "front_id_card_open_account.jpg";
    /**
     * These names, together with the "/selmenexStock" folder under the external cache dir, are
     * rebuilt in onActivityResult to decode the photo. The click handlers and the decode path must
     * use the same location.
     */
    private final String BACK_ID_CARD_FILE_NAME = "back_id_card_open_account.jpg";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_one_takeidpic;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before any listener is attached, so the next button's handler always has a
        // presenter to call.
        openAccountOcrPresenter = new OpenAccountOcrPresenter(this, this);
        takePicNextBtn = (TextView) view.findViewById(R.id.openaccount_takepic_idcard_next);
        takeIDCardFrontBtn = (ImageView) view.findViewById(R.id.openaccount_takepic_camera_front);
        takeIDCardBackBtn = (ImageView) view.findViewById(R.id.openaccount_takepic_camera_back);
        openaccount_takepic_idcard_back = (ImageView) view.findViewById(R.id.openaccount_takepic_idcard_back);
        openaccount_takepic_idcard_front = (ImageView) view.findViewById(R.id.openaccount_takepic_idcard_front);
        // The camera is launched by tapping the preview image; the separate camera icon view has
        // no listener here and is only hidden once that side is captured.
        openaccount_takepic_idcard_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建目标位置
                File folder = new File(getActivity().getExternalCacheDir() + "/selmenexStock");
                // mkdir creates only this last folder level, so it relies on the external cache
                // directory already existing.
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // The same file name is reused on every tap, so a retake overwrites the earlier
                // photo.
                frontIDCardFile = new File(folder, FRONT_ID_CARD_FILE_NAME);
                takePhoto(frontIDCardFile, RESULT_CODE_ID_CARD_FRONT);
            }
        });
        openaccount_takepic_idcard_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建目标位置
                File folder = new File(getActivity().getExternalCacheDir() + "/selmenexStock");
                if (!folder.exists()) {
                    folder.mkdir();
                }
                backIDCardFile = new File(folder, BACK_ID_CARD_FILE_NAME);
                takePhoto(backIDCardFile, RESULT_CODE_ID_CARD_BACK);
            }
        });
        // Starts the two-stage upload: face first, emblem only after the face succeeds.
        takePicNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so a second tap cannot start a parallel upload
                // chain; the failure callbacks re-enable it and resetLayout disables it again.
                takePicNextBtn.setClickable(false);
                takePicNextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                showProgress();
                openAccountOcrPresenter.uploadIDCardOCRFace();
            }
        });
        // Applies the current flags, so on a fresh fragment with no photos the button starts
        // disabled.
        refreshSubmitBtn();
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * 调用相机拍照
     */
    private void takePhoto(File file, int requestCode) {
        //6.0额外申请
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the camera opens only from the accept callback; if the
            // permission is not granted, no capture starts.
            checkSelfPermission(new PermissionInfo(new String[]{Manifest.permission.CAMERA}, false) {
                @Override
                public void onPermissionAccept() {
                    //申请权限成功
                    super.onPermissionAccept();
                    takePhotoReally(file, requestCode);
                }
            });
        } else {
            //6.0以下，直接启动拍照
            takePhotoReally(file, requestCode);
        }
    }

    private void takePhotoReally(File file, int requestCode) {
        // Above API 19 the output file is passed as a content URI from FileProvider, whose
        // authority string must match the provider declared for the app; older devices get a plain
        // file URI.
        if (Build.VERSION.SDK_INT > 19) {
            //讲output包裹
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = FileProvider.getUriForFile(getContext(), "com.selmenex.garvira.provider", file);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //通过开户界面启动拍照
            startActivityForResult(getImageByCamera, requestCode);
        } else { // 低版本手机
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            //通过开户界面启动拍照
            startActivityForResult(getImageByCamera, requestCode);
        }
    }

    /**
     * 生命周期回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because the holding activity's title and buttons are shared between
        // steps.
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        if(getHoldingActivity() instanceof OpenAccountActivity){
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bitmap references so the fragment no longer holds them after destruction.
        if (frontIDCardBitmap != null) {
            frontIDCardBitmap = null;
        }
        if (backIDCardBitmap != null) {
            backIDCardBitmap = null;
        }
    }

    /**
     * 跳转页面的返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture leaves the previous preview and flag
        // untouched.
        if (requestCode == RESULT_CODE_ID_CARD_FRONT && resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, for example
            // 4000x3000 becomes 1000x750, which is one sixteenth of the pixels.
            newOpts.inSampleSize = 4;
            // The path is rebuilt from the cache folder and name, and it must match the file
            // passed to the camera in the front click handler.
            Bitmap faceBitmapTemp = BitmapFactory.decodeFile(getActivity().getExternalCacheDir() + "/selmenexStock/" + FRONT_ID_CARD_FILE_NAME, newOpts);
            if (faceBitmapTemp == null) {
                // If nothing could be decoded, the method returns without setting the flag, so the
                // next button stays as it was.
                return;
            }
            // Keeps the compressed copy; the decoded temp is recycled right after and must not be
            // used again.
            frontIDCardBitmap = ImageUtil.compressImage(faceBitmapTemp, 1024);
            faceBitmapTemp.recycle();
            System.gc();
            if (frontIDCardBitmap != null) {
                // The flag is set even if this save fails, because saveForUpload only logs its
                // exceptions.
                saveForUpload(frontIDCardBitmap, "front_id_card_open_account_extend.jpg");
                isFrontCardReturned = true;
                openaccount_takepic_idcard_front.setImageBitmap(frontIDCardBitmap);
                takeIDCardFrontBtn.setVisibility(View.GONE);
                refreshSubmitBtn();
            }
        } else if (requestCode == RESULT_CODE_ID_CARD_BACK && resultCode == Activity.RESULT_OK) {
            // Mirrors the front branch for the back side, using its own request code, file name
            // and views.
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 4;
            Bitmap nationalEmblemBitmapTemp = BitmapFactory.decodeFile(getActivity().getExternalCacheDir() + "/selmenexStock/" + BACK_ID_CARD_FILE_NAME, newOpts);
            if (nationalEmblemBitmapTemp == null) {
                return;
            }
            backIDCardBitmap = ImageUtil.compressImage(nationalEmblemBitmapTemp, 1024);
            nationalEmblemBitmapTemp.recycle();
            System.gc();
            if (backIDCardBitmap != null) {
                saveForUpload(backIDCardBitmap, "back_id_card_open_account_extend.jpg");
                isBackCardReturned = true;
                openaccount_takepic_idcard_back.setImageBitmap(backIDCardBitmap);
                takeIDCardBackBtn.setVisibility(View.GONE);
                refreshSubmitBtn();
            }
        }
    }


    /**
     * 压缩后的照片存到 ocr 目录, 身份证信息页从那里读出来上传
     */
    private void saveForUpload(Bitmap bitmap, String name) {
        // Try-with-resources closes the stream. The "_extend" names differ from the camera
        // outputs, so the originals in the cache folder are not overwritten.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFilePath(GarviRaApplication.application, "ocr") + "/" + name)) {
            // Writes the compressed bitmap as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**************************************************************************
     * 跳页
     *************************************************************************/
    private void jumpToTakeIDCardFragment() {
        Activity activity = getActivity();
        // Does nothing unless the fragment is attached to OpenAccountActivity, which owns step
        // navigation.
        if (activity != null && activity instanceof OpenAccountActivity) {
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_ID_CARD_INFO);
        }
    }

    /**************************************************************************
     * 设置提交按钮的样式
     *************************************************************************/
    private void refreshSubmitBtn() {
        // Skips styling if the button has not been bound yet.
        if (takePicNextBtn != null) {
            if (isSubmitBtnAvailable()) {
                takePicNextBtn.setClickable(true);
                takePicNextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            } else {
                takePicNextBtn.setClickable(false);
                takePicNextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            }
        }
    }

    private boolean isSubmitBtnAvailable() {
        return isFrontCardReturned && isBackCardReturned;
    }


    /**
     * 网络返回接口
     */
    @Override
    public void onUploadIDCardOCRFaceSuccess(boolean isSuccess) {
        // The face result chains into the emblem upload only when it reports success; a false
        // result re-enables the button and hides progress.
        if (isSuccess && openAccountOcrPresenter != null) {
            openAccountOcrPresenter.uploadIDCardOCREmblem();
        } else {
            if (takePicNextBtn != null) {
                takePicNextBtn.setClickable(true);
                takePicNextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                hideProgress();
            }
        }
    }

    @Override
    public void onUploadIDCardOCRFaceFailed(String msg) {
        if (takePicNextBtn != null) {
            takePicNextBtn.setClickable(true);
            takePicNextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            hideProgress();
        }
        // With a network available, a fixed face-side error text is shown. When offline, the
        // presenter's message is shown only if it is non-empty.
        if (NetworkUtil.isNetWork(GarviRaApplication.application)) {
            Toast.makeText(GarviRaApplication.application, getString(R.string.openaccount_step_one_error_idcard_face), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(GarviRaApplication.application, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUploadIDCardOCREmblemSuccess(boolean isSuccess) {
        // Returns early when the views are no longer bound.
        if (takePicNextBtn == null || openaccount_takepic_idcard_front == null || openaccount_takepic_idcard_back == null) {
            return;
        }
        hideProgress();
        if (isSuccess) {

            // Navigation happens first, and the reset is posted with a 500 ms delay so the
            // previews clear after this screen has been left.
            jumpToTakeIDCardFragment();
            //延迟恢复画面样式
            new ResetLayoutHandler(this).sendEmptyMessageDelayed(-1, 500);

        } else {
            takePicNextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            takePicNextBtn.setClickable(true);
        }
    }

    @Override
    public void onUploadIDCardOCREmblemFailed(String msg) {
        if (takePicNextBtn != null) {
            takePicNextBtn.setClickable(true);
            takePicNextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            hideProgress();
        }
        if (NetworkUtil.isNetWork(GarviRaApplication.application)) {
            // Same rule as the face failure, but with the emblem-side error text.
            Toast.makeText(GarviRaApplication.application, getString(R.string.openaccount_step_one_error_idcard_national_emblem), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(GarviRaApplication.application, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Bitmap getFrontIDCardBitmap() {
        return frontIDCardBitmap;
    }

    @Override
    public Bitmap getBackIDCardBitmap() {
        return backIDCardBitmap;
    }


    /**************************************************************************
     * 重置画面样式
     *************************************************************************/
    private void resetLayout() {
        // Clears flags and bitmaps and restores the placeholder card images; the photo files on
        // disk are left in place.
        isFrontCardReturned = false;
        isBackCardReturned = false;
        frontIDCardBitmap = null;
        backIDCardBitmap = null;
        if (openaccount_takepic_idcard_front != null) {
            openaccount_takepic_idcard_front.setImageResource(R.drawable.idcard_cn_front);
        }
        if (openaccount_takepic_idcard_back != null) {
            openaccount_takepic_idcard_back.setImageResource(R.drawable.idcard_cn_back);
        }
        if (takeIDCardFrontBtn != null) {
            takeIDCardFrontBtn.setVisibility(View.VISIBLE);
        }
        if (takeIDCardBackBtn != null) {
            takeIDCardBackBtn.setVisibility(View.VISIBLE);
        }
        if (takePicNextBtn != null) {
            takePicNextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            takePicNextBtn.setClickable(false);
        }
    }

    /**
     * handler延迟发送Message，目标是重置画面样式
     */
    class ResetLayoutHandler extends Handler {
        //内部类引用外部类，弱引用处理
        private WeakReference<OpenAccountStepOneTakeIDCardFragment> weakReference;

        /**
         * Holds the fragment only weakly, so a pending delayed message does not keep it alive; the
         * reference is set only when the argument is non-null.
         */
        public ResetLayoutHandler(OpenAccountStepOneTakeIDCardFragment fragment) {
            if (fragment != null) {
                weakReference = new WeakReference<>(fragment);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            OpenAccountStepOneTakeIDCardFragment fragmentTemp = weakReference.get();
            // If the fragment has already been collected, the message is ignored.
            if (fragmentTemp != null) {
                fragmentTemp.resetLayout();
            }
        }
    }
}
