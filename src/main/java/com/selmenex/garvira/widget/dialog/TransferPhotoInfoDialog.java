/*
 * Offers take-photo, pick-from-album and cancel rows in a dialog anchored to the bottom of the
 * screen at 90% of its width. Only the cancel row closes the dialog by itself. The listeners set
 * for the other two rows run without dismissing, so they must close it if needed.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.basic.framework.Util.ScreenUtil;
import com.selmenex.garvira.R;

/**
 * 银行卡照片提示弹窗
 */
public class TransferPhotoInfoDialog extends Dialog {

    private View mView;
    private TextView tvTakePhoto;//拍照
    private TextView tvPickPhoto;//相册选择
    private TextView tvCancle;
    public TransferPhotoInfoDialog(@NonNull Context context) {
        super(context, R.style.dialog_black_bg);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.dialog_transferphotoinfo, null);
        setContentView(mView);
        initViews();
    }

    private void initViews() {
        tvTakePhoto = (TextView) findViewById(R.id.tv_takePhoto);
        tvPickPhoto = (TextView) findViewById(R.id.tv_pickPhoto);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * Replaces any earlier listener on the row; the pick-photo setter works the same way.
     */
    public void setTakePhotoListener(View.OnClickListener clickListener) {
        tvTakePhoto.setOnClickListener(clickListener);
    }
    public void setPickPhotoListener(View.OnClickListener clickListener) {
        tvPickPhoto.setOnClickListener(clickListener);
    }
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Width and bottom gravity are reapplied on each show: a 1080 px screen gives a 972 px
        // wide dialog.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);

        getWindow().setAttributes(p); //设置生效

        getWindow().setGravity(Gravity.BOTTOM); //设置对话框位置

        super.show();
    }
}
