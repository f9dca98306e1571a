package chat.icloudsoft.userwebchatlib.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.ui.file.activity.FileActivity;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 附件面板：相册选图、拍照、选择文件。
 * 选中或拍好的图片以本地文件交给 ChoosePictureListener / TakePictureListener；
 * 文件由 FileActivity 以本地广播返回。
 */
public class AttachmentOneFragment extends Fragment implements View.OnClickListener {

    static final int REQUEST_PICK = 0x101;
    static final int REQUEST_CAMERA = 0x102;
    static final int REQUEST_CAMERA_PERMISSION = 0x103;

    private ChoosePictureListener choosePictureListener;
    private TakePictureListener takePictureListener;
    private File cameraFile;

    public void setChoosePictureListener(ChoosePictureListener choosePictureListener) {
        this.choosePictureListener = choosePictureListener;
    }

    public void setTakePictureListener(TakePictureListener takePictureListener) {
        this.takePictureListener = takePictureListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("cameraFile");
            if (path != null) {
                cameraFile = new File(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attachment_one_layout, container, false);
        view.findViewById(R.id.fragment_attachment_picture).setOnClickListener(this);
        view.findViewById(R.id.fragment_attachment_camera).setOnClickListener(this);
        view.findViewById(R.id.fragment_attachment_file).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_attachment_picture) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK);
        } else if (id == R.id.fragment_attachment_camera) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                takePicture();
            }
        } else if (id == R.id.fragment_attachment_file) {
            startActivity(new Intent(getActivity(), FileActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 照片写入缓存目录，经 FileProvider（包名 + ".provider"）交给相机
     */
    private void takePicture() {
        File dir = new File(getActivity().getCacheDir(), "imcc_picture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cameraFile = new File(dir, UUID.randomUUID() + ".jpg");
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null && choosePictureListener != null) {
                choosePictureListener.PicSuccess(file);
            }
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            if (takePictureListener != null) {
                takePictureListener.PicSuccess(cameraFile);
            }
        }
    }

    /**
     * 相册返回的是 content Uri，复制成缓存中的文件后再上传
     */
    private File copyToCache(Uri uri) {
        File dir = new File(getActivity().getCacheDir(), "imcc_picture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, UUID.randomUUID() + ".jpg");
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (IOException e) {
            LogUtil.showLogE("AttachmentOneFragment", "copy failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 相册选图完成
     */
    public interface ChoosePictureListener {
        void PicSuccess(File file);
    }

    /**
     * 拍照完成
     */
    public interface TakePictureListener {
        void PicSuccess(File file);
    }
}
