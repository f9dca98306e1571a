package com.basic.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.basic.framework.R;

/**
 * 请求进度框：透明背景上的一个转圈进度，点击外部不消失，返回键可取消
 */
public class BkProgressDialog extends Dialog {

    private BkProgressDialog(Context context) {
        super(context, R.style.dialog_translucent_bg);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    /**
     * 每个页面一个进度框
     */
    public static BkProgressDialog getInstance(Context context) {
        return new BkProgressDialog(context);
    }
}
