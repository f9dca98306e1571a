/*
 * Downloads an update package while showing its progress, then hands the finished file to the
 * installer. Callers use downLoad(), which records whether closing should exit the app, starts a
 * DownLoadManager with this dialog as its listener and then shows the dialog. Progress callbacks
 * move the number bar. Completion starts installation and an error shows a toast, and both then
 * dismiss. Every dismissal, including the close text, goes through onDismiss, which cancels and
 * releases the manager and, when requested, exits the app.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.Util.DownLoadListener;
import com.basic.framework.Util.DownLoadManager;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.App;
import com.selmenex.garvira.R;
import com.selmenex.garvira.utils.AppUtils;
import com.selmenex.garvira.utils.ScreenUtil;
import com.selmenex.garvira.widget.progress.NumberProgressBar;

import java.io.File;

public class VersionUpdateDialog extends Dialog implements DialogInterface.OnDismissListener, DownLoadListener {
    private final View view;
    TextView tvTitle;
    NumberProgressBar np;
    TextView tvClose;
    LinearLayout llDialogDownLoad;
    private DownLoadManager downLoadManager;
    /**
     * This is set by downLoad. When it is true, any dismissal exits the whole app through App,
     * whether it comes from the close text, a finished download or an error.
     */
    private boolean dismissExit;

    public VersionUpdateDialog(Context context) {
        super(context,R.style.dialog_black_bg);
        setCanceledOnTouchOutside(false);
        // The back key and outside touches are blocked, so the close text is the only way for the
        // user to close the dialog.
        setCancelable(false);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_down_load,null);
        tvTitle= (TextView) view.findViewById(R.id.tv_title);
        np= (NumberProgressBar) view.findViewById(R.id.np);
        tvClose= (TextView) view.findViewById(R.id.tv_close);
        llDialogDownLoad= (LinearLayout) view.findViewById(R.id.ll_dialog_down_load);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Because the dialog registers itself as the dismiss listener, the same cleanup runs
        // however it is closed.
        setOnDismissListener(this);
    }
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    @Override
    public void show() {
        super.show();
        // The width is changed after super.show(), once the window is showing; the null check
        // skips resizing if no attributes are returned.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (null != attributes) {
            attributes.width = (int) (ScreenUtil.getScreenWidth(getContext())*0.8);
            getWindow().setAttributes(attributes);
        }
    }

    public void downLoad(String downLoadUrl,boolean dismissExit){
        this.dismissExit=dismissExit;
        downLoadManager=new DownLoadManager();
        // The listener is attached before the download starts, so no early progress or finish
        // callback is lost.
        downLoadManager.setDownLoadListener(this);
        downLoadManager.downLoad(downLoadUrl);
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        downLoadManager.cancel();
        // Cancelling and clearing the listener stops further progress, finish or error callbacks
        // from reaching a dismissed dialog.
        downLoadManager.setDownLoadListener(null);
        downLoadManager=null;
        if(dismissExit){
            App.getInstance().exit();
        }
    }

    @Override
    public void progress(int percent) {
        // The percent value goes straight to the bar with no range check.
        if(np!=null) np.setProgress(percent);
    }

    @Override
    public void onDownloadFinsh(String path, File file) {
        // Installation is launched before dismiss(), so when dismissExit is set the app exits only
        // after the installer has been started.
        AppUtils.installApk(getContext(),file.getAbsolutePath());
        dismiss();
    }

    @Override
    public void onError(String error) {
        ToastUtil.showErrorToast(error);
        dismiss();
    }
}
