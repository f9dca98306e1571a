/*
 * Shows a square, non-cancelable dialog during voice recording and switches its icon, volume image
 * and hint text between the recording, too-short and want-cancel states. show() must run first,
 * because it creates the Dialog and binds the three view fields. Every other method does nothing
 * unless that dialog exists and is showing. dismiss() drops the dialog reference, so each show()
 * builds a fresh dialog and rebinds the views to it.
 */
package chat.icloudsoft.userwebchatlib.widget.component.voice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.utils.ScreenUtil;

/**
 * @description 录音声音大小弹出框
 */

@SuppressLint("InflateParams")
public class RecordDialog {
    private Dialog dialog;
    private ImageView icon;
    private ImageView voice;
    private TextView text;

    private Context context;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // A new Dialog is created on every call, so the icon, voice and text fields always refer
        // to the views of the latest dialog.
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 用我们自己定义的视图填充Dialog
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voice_dialog_manager, null);
        dialog.setContentView(view);

        icon = dialog.findViewById(R.id.dialog_icon);
        voice = dialog.findViewById(R.id.dialog_voice);
        text = dialog.findViewById(R.id.recorder_dialogtext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        /**
         * 修改宽高
         */
        lp.width = ScreenUtil.getScreenWidth(context) / 2;
        // Both sides come from the screen width, so the window is a square half the screen wide;
        // on a 1080-pixel-wide screen it is 540 by 540.
        lp.height = ScreenUtil.getScreenWidth(context) / 2;
        window.setAttributes(lp);
        // The back key and outside touches cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    // 正在录音
    public void recording() {
        // All three views become visible, and the volume image keeps whichever drawable
        // setVoiceLevel set last.
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voice.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);

            text.setText(R.string.shouzhishanghua);
        }
    }

    // 录制时间过短
    public void tooShort() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            // The volume meter is hidden so that only the warning icon and text show.
            voice.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.voice_to_short);
            text.setText(R.string.tooshort);
        }
    }

    // 想要取消
    public void wantCancel() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voice.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.cancel);
            text.setText(R.string.str_recorder_want_cancel);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference turns later state calls into no-ops until show() runs again.
            dialog = null;
        }
    }

    /**
     * 通过level来设置图片
     *
     * @param level 音量
     */
    public void setVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            int id;
            // Because level is an int, these ranges are exact matches: 1 selects tb_voice1, 2
            // selects tb_voice2, and anything else, including 0, negatives and values above 2,
            // selects tb_voice3. Drawables are looked up by name at runtime through getIdentifier.
            if (level >= 1 && level < 2) {
                id = context.getResources().getIdentifier("tb_voice1", "drawable", context.getPackageName());
            } else if (level >= 2 && level < 3) {
                id = context.getResources().getIdentifier("tb_voice2", "drawable", context.getPackageName());
            } else {
                id = context.getResources().getIdentifier("tb_voice3", "drawable", context.getPackageName());
            }
            voice.setImageResource(id);
        }
    }
}
