/*
 * Shows the signed-in user's avatar and nickname and lets the user replace the avatar. Tapping the
 * avatar row opens a dialog to take or pick a photo, and each path is permission-gated on API 23
 * and above. The picture comes back through onActivityResult to PhotoUtils, which hands it to
 * onAccomplish. That stores it in the bitmap field (exposed through getAvatarBitmap) and posts a
 * message to UploadAvatarHandler, which calls the presenter's uploadAvatar. The upload reply
 * reaches onUploadAvatarSuccess, which on code "200" saves the new image URL globally and reloads
 * the view.
 */
package com.selmenex.garvira.view.accountinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.Util.PhotoUtils;
import com.basic.framework.Util.permission.PermissionInfo;
import com.basic.framework.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.accountinfo.AccountInfoPresenter;
import com.selmenex.garvira.widget.GlideCircleTransform;
import com.selmenex.garvira.widget.dialog.TransferPhotoInfoDialog;

import java.io.File;
import java.lang.ref.WeakReference;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoOverviewFragment extends BaseFragment implements IAccountInfoView,PhotoUtils.OnAccomplishCallBack{

    private RelativeLayout layout_account_info_avatar;
    private RelativeLayout layout_account_info_nickname;
    private ImageView accountinfo_avatar;
    private TextView accountinfo_nickname;
    /**
     * One instance serves both capture paths and onActivityResult, so results are handed back to
     * the same object that started the request.
     */
    private PhotoUtils photoUtils;
    private TransferPhotoInfoDialog transferPhotoInfoDialog;
    private AccountInfoPresenter accountInfoPresenter;
    private UploadAvatarHandler uploadAvatarHandler;
    /**
     * Last photo delivered by onAccomplish. It stays null until a photo arrives and is returned
     * unchanged by getAvatarBitmap.
     */
    private Bitmap bitmap;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        layout_account_info_avatar = (RelativeLayout) rootView.findViewById(R.id.layout_account_info_avatar);
        layout_account_info_nickname = (RelativeLayout) rootView.findViewById(R.id.layout_account_info_nickname);
        accountinfo_avatar= (ImageView) rootView.findViewById(R.id.accountinfo_avatar);
        accountinfo_nickname = (TextView) rootView.findViewById(R.id.accountinfo_nickname);

        photoUtils = new PhotoUtils();

        // The dialog's two buttons route to takeAPhoto and selectPhoto. The dialog is closed again
        // in onActivityResult, not by these listeners.
        this.transferPhotoInfoDialog = new TransferPhotoInfoDialog(getHoldingActivity());
        this.transferPhotoInfoDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAPhoto();
            }
        });
        this.transferPhotoInfoDialog.setPickPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhoto();
            }
        });

        layout_account_info_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferPhotoInfoDialog.show();
            }
        });

        layout_account_info_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getHoldingActivity();
                // Only an AccountInfoActivity host can switch to the nickname screen; under any
                // other host the tap does nothing.
                if (activity != null && activity instanceof AccountInfoActivity){
                    ((AccountInfoActivity) activity).addFragment(AccountInfoActivity.FRAGMENT_ACCOUNT_INFO_NICKNAME);
                }
            }
        });

        // The presenter and handler are created here, so onAccomplish depends on initView having
        // run before a photo result arrives.
        this.accountInfoPresenter = new AccountInfoPresenter(this,this);
        this.uploadAvatarHandler = new UploadAvatarHandler(this);

        // When no URL is stored, the layout's own image stays. Otherwise Glide loads it with a
        // circular crop and shows avatar_s both while loading and on error.
        String headPortrait = PassportManager.getInstance().getHeadImg();
        if (!TextUtils.isEmpty(headPortrait)){
            Glide.with(this).load(headPortrait).transform(new GlideCircleTransform(getContext())).placeholder(R.drawable.avatar_s).error(R.drawable.avatar_s).into(accountinfo_avatar);
        }
    }

    @Override
    protected void init() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountinfo_overview;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and right view are set on every resume rather than once, so they are restored
        // whenever this fragment comes back to the foreground.
        getHoldingActivity().setTitle(R.string.account_info_overview);
        getHoldingActivity().getBaseView().setRightView(null);

        // When not logged in, the nickname text is left as it was.
        if (PassportManager.getInstance().isLogin()){
            accountinfo_nickname.setText(PassportManager.getInstance().getUserNickname());
        }
    }

    public void selectPhoto() {
        // On API 23 and above the gallery is opened only from onPermissionAccept, after
        // WRITE_EXTERNAL_STORAGE is granted. Older versions open it directly.
        if (Build.VERSION.SDK_INT >= 23){
            checkSelfPermission(new PermissionInfo(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},false){
                @Override
                public void onPermissionAccept() {
                    super.onPermissionAccept();
                    photoUtils.doPickPhotoFromGallery(getActivity(),true);
                }
            });
        }else{
            photoUtils.doPickPhotoFromGallery(getActivity(),true);
        }
    }

    private void takeAPhoto() {
        // Same gating as selectPhoto, but with the CAMERA permission before starting capture.
        if (Build.VERSION.SDK_INT >= 23){
            checkSelfPermission(new PermissionInfo(new String[]{Manifest.permission.CAMERA},false){
                @Override
                public void onPermissionAccept() {
                    super.onPermissionAccept();
                    photoUtils.doTakePhoto(getActivity(),true);
                }
            });
        }else{
            photoUtils.doTakePhoto(getActivity(),true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed for every result, including cancelled ones. PhotoUtils then gets
        // this fragment as its callback, so onAccomplish runs when it finishes.
        this.transferPhotoInfoDialog.cancel();
        this.photoUtils.onActivityResult(getActivity(), requestCode, resultCode, data, this);
    }

    @Override
    public void onModifyNicknameSuccess(String response) {

    }

    @Override
    public void onModifyNicknameFailed(String failureMessage) {

    }

    @Override
    public void onUploadAvatarSuccess(String response) {
        // Nothing happens for an empty reply or when the avatar view is missing.
        if (!TextUtils.isEmpty(response) && accountinfo_avatar != null){
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject resultJson = jsonObject.optJSONObject("result");
                // A missing code defaults to "" and takes the failure branch, which shows the
                // server message only if one is present.
                String code = jsonObject.optString("code","");
                //如果更新成功，则更新全局的头像信息
                if ("200".equals(code)) {
                    if (resultJson != null){
                        String headImgPath = resultJson.optString("headImg","");
                        if (!TextUtils.isEmpty(headImgPath)){
                            // The URL is saved globally before loading, so later reads of
                            // getHeadImg (as in initView) show the new avatar.
                            PassportManager.getInstance().saveHeadImg(headImgPath);
                            Glide.with(this).load(headImgPath).transform(new GlideCircleTransform(getContext())).placeholder(R.drawable.avatar_s).error(R.drawable.avatar_s).into(accountinfo_avatar);
                        }
                    }
                }else{
                    String message = jsonObject.optString("message","");
                    if (!TextUtils.isEmpty(message))
                        Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the user gets no feedback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUploadAvatarFailed(String failureMessage) {

    }

    @Override
    public String getNickName() {
        return null;
    }

    @Override
    public Bitmap getAvatarBitmap() {
        return bitmap;
    }

    private void uploadAvatar(){
        if (this.accountInfoPresenter != null) this.accountInfoPresenter.uploadAvatar();
    }

    @Override
    public void onAccomplish(Bitmap photo, byte[] photoBytes, File file) {
        bitmap = photo;
        // The upload is posted instead of called directly. The handler was created on the thread
        // that ran initView, so uploadAvatar runs on that thread's looper after this callback
        // returns. The what value -1 is ignored.
        uploadAvatarHandler.sendEmptyMessage(-1);
    }
    /**
     * Holds the fragment weakly so a pending message does not keep it alive; if the fragment is
     * gone, the message is dropped.
     */
    class UploadAvatarHandler extends Handler {

        private WeakReference<AccountInfoOverviewFragment> weakReference;

        public UploadAvatarHandler(AccountInfoOverviewFragment fragment){
            this.weakReference= new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            AccountInfoOverviewFragment infoOverviewFragment = weakReference.get();

            if (infoOverviewFragment != null){
                infoOverviewFragment.uploadAvatar();
            }
        }
    }
}
