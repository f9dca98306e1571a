/*
 * Builds the profile tab: a header that shows login state, nickname and avatar, and a list of rows
 * read from the mine.cfg asset. initData builds the rows once; each onResume reapplies skin colors
 * and icons and refreshes the login header, which adds or hides a LoginedView row. Tapping the
 * avatar runs a chain: a permission check, the camera or album picker, a system crop at 200 by
 * 200, then a file upload whose returned URL is loaded back with Glide. The fields cameraPath and
 * lastCameraFilePath carry the chosen image path between createFileDir, onActivityResult and
 * uploadImage. Row taps go through OnItemListener, which opens a web route or an activity chosen
 * by label or resource id.
 */
package com.obnonia.wealth.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.R2;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.jsonbean.UploadAvatarResp;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.manager.SecurePrefManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {

    /**
     * Camera and album launches both use this code, so both results land in the same
     * onActivityResult branch, which resolves lastCameraFilePath and starts the crop.
     */
    public static final int REQUEST_CODE_SELECT = 100;//选择图片的requestCode
    /**
     * Camera and album choices for the avatar sheet. The list is filled on the first avatar tap
     * and then reused, so the size check keeps later taps from adding duplicates. Index 0 is the
     * camera entry, and the sheet callback relies on that.
     */
    private List<SheetItem> mSheetItemList = new ArrayList<>();
    /**
     * Request code of the crop activity; its result carries the cropped bitmap that gets uploaded.
     */
    private static final int PHOTO_REQUEST_CUT = 200;
    private static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;

    @BindView(R2.id.btn_log_reg)
    Button btnLogReg;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_account)
    TextView tvAccount;

    /**
     * Holds the config-driven rows and, when logged in, the LoginedView appended after them.
     */
    @BindView(R2.id.ll_group)
    LinearLayout llGroup;

    //查看行情样式
    private MineItemView chageSkinView;
    //设置
    private MineItemView settingView;
    //网络监测
    private MineItemView netView;
    //版本信息
    private MineItemView versionView;
    //修改密码
    private MineItemView pwdView;
    //订单中心
    private MineItemView orderCenterView;

    /**
     * Created on the first logged-in refresh and afterwards only shown or hidden, so it is added
     * to llGroup once.
     */
    private LoginedView mLoginedView;


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_mine;
    }


    @Override
    protected void initData() {
        // Rows are built here rather than in onResume; onResume only restyles the views kept in
        // the row fields.
        loadCfgIni();
    }

    /**
     * Reads section mine of the mine.cfg asset. Key num gives the row count, and keys c0 to
     * c(num-1) each hold a comma-separated value: field 1 is the label and field 2 the resource
     * id, as STD numbers fields. With num missing the count defaults to 0 and no rows are built.
     */
    private void loadCfgIni() {
        boolean isDefault = SkinManager.getInstance().isDefaultSkin();
        // Clears earlier rows so a repeated call does not stack duplicates.
        llGroup.removeAllViews();
        MIniFile iniFile = new MIniFile();
        String s = iniFile.getFromAssets(getContext(), "mine.cfg");
        iniFile.setData(s);
        int count = iniFile.ReadInt("mine", "num", 0);
        for (int i = 0; i < count; i++) {
            SetInfo info = new SetInfo();
            String ss = iniFile.ReadString("mine", "c" + i, "");
            info.label = STD.GetValue(ss, 1, ',');
            info.resId = STD.GetValueInt(ss, 2, ',');
            // Labels are matched by substring in this order, and the first match wins; a label
            // containing 修改密码, for example, matches 密码 and becomes pwdView. Each named field keeps
            // its view so onResume and loginStateView can restyle or hide it. If two entries match
            // the same branch, the field keeps only the later view.
            if (info.label.contains("换肤")) {
                chageSkinView = new MineItemView(mContext);
                chageSkinView.setData(info, isDefault);
                chageSkinView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(chageSkinView);
            } else if (info.label.contains("关于")) {
                versionView = new MineItemView(mContext);
                versionView.setData(info, isDefault);
                versionView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(versionView);
            } else if (info.label.contains("主站")) {
                settingView = new MineItemView(mContext);
                settingView.setData(info, isDefault);
                settingView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(settingView);
            } else if (info.label.contains("网络")) {
                netView = new MineItemView(mContext);
                netView.setData(info, isDefault);
                netView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(netView);
            } else if (info.label.contains("密码")) {
                pwdView = new MineItemView(mContext);
                pwdView.setData(info, isDefault);
                pwdView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(pwdView);
            } else if (info.label.contains("订单中心")) {
                orderCenterView = new MineItemView(mContext);
                orderCenterView.setData(info, isDefault);
                orderCenterView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(orderCenterView);
            } else {
                MineItemView itemView = new MineItemView(mContext);
                itemView.setData(info, isDefault);
                itemView.setOnClickListener(new OnItemListener(info));
                llGroup.addView(itemView);
            }
        }

        // The version text is set after the loop because the about row may sit at any position in
        // the config.
        if (versionView != null) {
            versionView.setRightLabel(getString(R.string.ql_version));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restyled on every resume because the skin can change while another page is in front.
        llHeader.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorTitle));
        loginStateView(QlMobileApp.getInstance().isHqUserLogin);
        // The default skin uses the black icon set and any other skin the white set. Each row is
        // null-checked because the config may leave it out.
        boolean isDefault = SkinManager.getInstance().isDefaultSkin();
        if (chageSkinView != null) {
            // The right label follows the stored skin_style flag, while the icon follows
            // isDefault, so the two come from separate sources.
            boolean isBlack = QlMobileApp.getInstance().spUtils.getBoolean("skin_style");
            chageSkinView.setRightLabel(getString(isBlack ? R.string.skin_black : R.string.skin_white));
            chageSkinView.changeSkin(isDefault ? R.mipmap.mine_skin_black : R.mipmap.mine_skin_white);
        }

        if (settingView != null) {
            settingView.changeSkin(isDefault ? R.mipmap.mine_setting_black : R.mipmap.mine_setting_white);
        }

        if (netView != null) {
            netView.changeSkin(isDefault ? R.mipmap.mine_net_black : R.mipmap.mine_net_white);
        }
        if (versionView != null) {
            versionView.changeSkin(isDefault ? R.mipmap.mine_version_black : R.mipmap.mine_version_white);
        }
        if (pwdView != null) {
            pwdView.changeSkin(isDefault ? R.mipmap.mine_pwd_black : R.mipmap.mine_pwd_white);
        }
        if (orderCenterView != null) {
            orderCenterView.changeSkin(isDefault ? R.mipmap.mine_order_center_black : R.mipmap.mine_order_center_white);
        }
    }

    /**
     * Drives header and row visibility from one flag. Logged in shows nickname and account and
     * hides the login button; logged out does the reverse.
     */
    private void loginStateView(boolean isLogin) {
        // The avatar is reset first so a logged-out header never keeps the previous image; when
        // logged in, loadHeadImg replaces it once the image loads.
        ivAvatar.setImageResource(R.mipmap.default_avator);
        tvNick.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvAccount.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        btnLogReg.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (isLogin) {
            tvAccount.setText("账号:" + SecurePrefManager.getInstance().getString("username"));
            // Falls back to the placeholder 昵称 when no nickname is stored.
            tvNick.setText(TextUtils.isEmpty(QlMobileApp.getInstance().mNickName) ? "昵称" : QlMobileApp.getInstance().mNickName);
            loadHeadImg();
            if (mLoginedView == null) {
                mLoginedView = new LoginedView(mContext);
                // Logout calls back into this method with false, which hides this row along with
                // the password and order rows.
                mLoginedView.setOnLogoutListener(new LoginedView.onLogoutListener() {
                    @Override
                    public void onLogout() {
                        loginStateView(false);
                    }
                });
                llGroup.addView(mLoginedView);
            } else {
                mLoginedView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLoginedView != null) {
                mLoginedView.setVisibility(View.GONE);
            }
        }

        // The password and order-center rows follow the same login flag as the header.
        if (pwdView != null) {
            pwdView.setVisibility(isLogin? View.VISIBLE:View.GONE);
        }

        if (orderCenterView != null) {
            orderCenterView.setVisibility(isLogin? View.VISIBLE:View.GONE);
        }
    }


    /**
     * Returns true only for PERMISSION_GRANTED.
     */
    public boolean checkSelfPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @OnClick(R2.id.btn_log_reg)
    public void clickLoginRegisrer() {
        PageUtils.enterHqLoginPage(mContext);
    }

    /**
     * Does nothing when logged out. Without storage permission it only requests it with code 1 and
     * returns, so the user must tap again after granting to see the sheet.
     */
    @OnClick(R2.id.iv_avatar)
    public void uploadAvatar() {
        boolean isLogin = QlMobileApp.getInstance().isHqUserLogin;
        if (isLogin) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            boolean isPermitted = checkSelfPermission(getActivity(), permission);
            if (!isPermitted) {
                requestPermissions(new String[]{permission}, 1);
            } else {
                if (mSheetItemList.size() == 0) {
                    mSheetItemList.add(new SheetItem("拍照"));
                    mSheetItemList.add(new SheetItem("从相册选择"));
                }
                SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(mContext);
                dialog.builder();
                dialog.setSheetItems(mSheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                        // Permission is checked again when a choice is made; if it is missing, the
                        // choice is ignored.
                        boolean isPermitted = checkSelfPermission(getActivity(), permission);
                        if (isPermitted) {
                            // which 0 is the first sheet item, the camera entry added above; any
                            // other index opens the album.
                            if (which == 0) {
                                startCamera();
                            } else {
                                pickImageFromGallery();
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in uploadAvatar. Only a denial gives feedback; a grant just
        // waits for the next avatar tap.
        if (requestCode == 1) {
            // The try keeps an empty grantResults array from throwing out of the callback.
            try {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showShortText("请前往权限管理授权存储权限,否则不支持头像保存!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void showShortText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Routed through createFileDir so the album launch shares REQUEST_CODE_SELECT with the camera;
     * the chosen image comes back as the result Uri.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        createFileDir(intent);
    }

    //拍照获取相片
    private void startCamera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        createFileDir(intent);
    }

    /**
     * Resolves the capture target and launches the intent. cameraPath is resolved once and cached:
     * DCIM/Camera/ if it exists, else DCIM/camera/, else the DCIM root. Each launch then gets a
     * fresh name, the folder plus the current millisecond count plus .jpg, stored in
     * lastCameraFilePath for onActivityResult and uploadImage.
     */
    private void createFileDir(Intent intent) {
        try {
            // Ensures an Images folder exists under external storage; the target path built below
            // does not use it.
            File f = new File(Environment.getExternalStorageDirectory() + "/Images");
            if (!f.exists()) {
                f.mkdirs();
            }

            if (TextUtils.isEmpty(cameraPath)) {
                cameraPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM) + "/Camera/";
                boolean isE = new File(cameraPath).exists();
                if (!isE) {
                    cameraPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM) + "/camera/";
                    isE = new File(cameraPath).exists();
                    if (!isE) {
                        cameraPath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM) + "/";
                    }
                }
            }
            lastCameraFilePath = cameraPath + String.valueOf(System.currentTimeMillis()) + ".jpg";
            Uri uri = Uri.fromFile(new File(lastCameraFilePath));
            // 指定摄像头拍照后保存的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Any exception in this block is swallowed, so the tap simply has no effect.
            this.startActivityForResult(intent, REQUEST_CODE_SELECT);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the nickname editor, prefilled with the current label text when it is not empty.
     */
    @OnClick(R2.id.tv_nick)
    public void EditNick(){
        String nicheng = tvNick.getText().toString();
        EditNickDialog dialog = new EditNickDialog(mContext).builder();
        if (!TextUtils.isEmpty(nicheng)) {
            dialog.setNCText(nicheng);
        }
        dialog.setOnEditNickListener(new EditNickDialog.OnEditNickListener() {
            @Override
            public void onEdit(final String nick) {
                // Blank input only shows a toast; no request is made.
                if(TextUtils.isEmpty(nick)){
                    Toast.makeText(mContext,"请输入昵称",Toast.LENGTH_SHORT).show();
                }else{
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", QlMobileApp.getInstance().mQl18User);
                    map.put("nickName", nick);
                    // Posts userId and the new nickname. On success the label and the app-wide
                    // nickname update without the response body being read; on failure the event
                    // is only logged and both stay unchanged.
                    RequestFactory.getRequestManager().post("https://www.broker.example/SecurityInterface/UpdateUserNickName.ashx", map, new IRequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            tvNick.setText(nick);
                            QlMobileApp.getInstance().mNickName= nick;
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            L.i(TAG, "onFailure");
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    /**
     * DCIM folder chosen by createFileDir, cached for the fragment's lifetime.
     */
    private String cameraPath;
    /**
     * Path of the image being processed. createFileDir sets it to the new capture target,
     * onActivityResult overwrites it with a picked image's path, and uploadImage uses its file
     * name as the upload name.
     */
    private String lastCameraFilePath;


    /**
     * Maps a content Uri to a file path by reading the MediaStore DATA column of the first row.
     * Returns an empty string when the query yields no cursor, and the cursor is closed in finally
     * even if the read throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = "";
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null,
            null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return res;
    }


    /**
     * Writes the bitmap as JPEG at quality 80 and returns fileName, or null when an IOException
     * occurs. An existing file is deleted and recreated first so old bytes are replaced, and the
     * stream is closed in finally either way.
     */
    private String saveBitmap(Bitmap bitmap, String fileName) {
        OutputStream os = null;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            fileName = null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }


    /**
     * Builds a DCIM path with the same Camera, camera, root fallback as createFileDir, but with a
     * local variable, so it probes the folders on every call. For sname avatar on a device with
     * DCIM/Camera, it yields that folder plus avatar.jpg.
     */
    private String getPath(String sname) {
        String cameraPath = "";
        File f = new File(Environment.getExternalStorageDirectory() + "/Images");
        if (!f.exists()) {
            f.mkdirs();
        }

        if (TextUtils.isEmpty(cameraPath)) {
            cameraPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/Camera/";
            boolean isE = new File(cameraPath).exists();
            if (!isE) {
                cameraPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM) + "/camera/";
                isE = new File(cameraPath).exists();
                if (!isE) {
                    cameraPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM) + "/";
                }
            }
        }
        cameraPath += sname + ".jpg";
        return cameraPath;
    }


    /**
     * Compresses the cropped bitmap in memory as JPEG at quality 80 and posts it as a file
     * together with userId and version 2. The upload's file name is read from lastCameraFilePath,
     * the image picked or captured earlier in this flow.
     */
    public void uploadImage(Bitmap bitmap) {
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

            Map<String, String> map = new HashMap<>();
            map.put("userId", QlMobileApp.getInstance().mQl18User);
            map.put("version", "2");
            RequestFactory.getRequestManager().postFile("https://www.broker.example/SecurityInterface/UpdateUserProfile.ashx", map,
                    bos.toByteArray(), new File(lastCameraFilePath).getName(), new IRequestCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        UploadAvatarResp resp = new Gson().fromJson(response, UploadAvatarResp.class);
                        // Code 100 marks success: the returned ImgUrl is stored app-wide and
                        // reloaded into the header. A response that cannot be parsed lands in the
                        // catch and shows the same failure toast.
                        if (resp.Code == 100) {
                            showShortText("头像上传成功");
                            QlMobileApp.getInstance().mHeadImgUrl = resp.ImgUrl;
                            loadHeadImg();
                        } else {
                            showShortText("头像上传失败");
                        }
                    } catch (Exception e) {
                        showShortText("头像上传失败");
                    }
                    // The buffer is closed in both callbacks once the request has finished with
                    // its bytes.
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showShortText("头像上传失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored avatar URL into a SimpleTarget that sets the drawable on ivAvatar directly.
     * dontAnimate skips the transition when the image replaces the default that loginStateView
     * set.
     */
    private void loadHeadImg() {
        Glide.with(mContext)
                .load(QlMobileApp.getInstance().mHeadImgUrl)
                .dontAnimate()
                .error(R.mipmap.default_avator)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivAvatar.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Starts the system crop action with a 1:1 aspect ratio and a 200 by 200 output. return-data
     * asks for the bitmap in the result's data extra, which onActivityResult reads for
     * PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(TAG, "onActivityResult--->resultCode:" + resultCode + "  requestCode:" + requestCode);
        try {
            // Only RESULT_OK continues the chain; a cancel from camera, album or crop shows the
            // same toast.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_SELECT) {
                    // An album pick returns a Uri: content Uris are resolved through MediaStore,
                    // and others by their path. When data or its Uri is null, lastCameraFilePath
                    // keeps the capture target set by createFileDir.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            if (uri.toString().startsWith("content")) {
                                lastCameraFilePath = getRealPathFromURI(uri);
                            } else {
                                lastCameraFilePath = uri.getPath();
                            }
                        }
                    }
                    // Crops only when the file really exists, so an empty capture or an unresolved
                    // path stops the chain here.
                    if (new File(lastCameraFilePath).exists()) {
                        Uri fileUri = Uri.fromFile(new File(lastCameraFilePath));
                        crop(fileUri);
                    }
                } else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
                    // The cropped bitmap arrives in the data extra because crop asked for
                    // return-data.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    uploadImage(bitmap);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "取消头像上传", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes a row tap by its config entry. The password check comes first and goes by label; the
     * order-center check comes next and goes by resource id through MineUtils. Every other row
     * opens the activity that MineUtils maps the id to, passing the label as extra label.
     */
    private class OnItemListener implements View.OnClickListener {
        private SetInfo info;

        public OnItemListener(SetInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if (info.label.contains("修改密码")) {
                // Both web routes go through PageUtils.openUrlPage; the order center adds
                // reLogin=1 to its route and passes true as the last argument.
                PageUtils.openUrlPage(mContext, "修改密码", "#/changePwd", false);
            } else if (MineUtils.isOrderCenterItem(info.resId)) {
                PageUtils.openUrlPage(mContext, null, "#/mall/center?reLogin=1", true);
            } else {
                Intent intent = new Intent(mContext, MineUtils.getActivityByID(info.resId));
                intent.putExtra("label", info.label);
                startActivity(intent);
            }
        }
    }
}
