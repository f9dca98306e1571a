/*
 * Shows a room creator's avatar, name and description in a centered dialog that only the close
 * icon dismisses; all three are bound once in the constructor. The avatar is fetched through Glide
 * and cropped to a circle, and the same default icon is shown while it loads and if loading fails.
 * showDialog, not show, applies the 80% width and centering, and it refuses to show over a
 * finishing activity or to show twice.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.basic.framework.Util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.tencent.liteav.nwd.widget.GlideCircleTransform;

/**
 * 直播间创建着信息
 */

public class LiveRoomCreaterInfoDialog
        extends Dialog {
    private final Context context;

    private final View mView;

    private String createrLogoUrl;

    private String createrName;

    private String createrDes;

    private int SCREEN_WIDTH = -1;

    DisplayMetrics displayMetrics = null;

    public LiveRoomCreaterInfoDialog(Context context, String createrLogoUrl, String createrName, String createrDes) {

        super(context, R.style.dialog_black_bg);
        this.context = context;
        this.createrLogoUrl = createrLogoUrl;
        this.createrName = createrName;
        this.createrDes = createrDes;

        // Back and outside touches are disabled, which leaves the close icon as the only built-in
        // way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mView = getLayoutInflater().inflate(R.layout.dialog_live_room_creater_info, null);
        // Views are found on mView before setContentView; this works because the lookup goes
        // through the inflated tree, not through the dialog.
        ImageView userLogoImage = (ImageView) mView.findViewById(R.id.tx_live_room_creater_logo_view);
        Glide.with(getContext())
             .load(createrLogoUrl)
             .transform(new GlideCircleTransform(getContext()))
             .placeholder(R.drawable.icon_live_room_default_room_creater)
             .error(R.drawable.icon_live_room_default_room_creater)
             .into(userLogoImage);

        TextView createrNameTv = (TextView) mView.findViewById(R.id.tx_live_room_creater_view);
        createrNameTv.setText(createrName);

        TextView createrDesTv = (TextView) mView.findViewById(R.id.tx_live_room_des_view);
        createrDesTv.setText(createrDes);

        ImageView closeBtn = (ImageView) mView.findViewById(R.id.tx_live_room_close_view);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mView);
    }

    public void showDialog() {

        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);

        getWindow().setAttributes(p); //设置生效

        getWindow().setGravity(Gravity.CENTER); //设置对话框显示的位置

        // Nothing is shown when the context is not an Activity, when that activity is finishing,
        // or when the dialog is already visible; the width and gravity above are still applied.
        if ((context instanceof Activity && !((Activity) context).isFinishing()) && !isShowing()) {
            super.show();
        }
    }

    /**
     * Caches the first positive width read from the display metrics, with -1 marking it as unread,
     * so a later change in screen width does not change the returned value.
     */
    public int getScreenWidth(Context context) {
        if (SCREEN_WIDTH > 0) {
            return SCREEN_WIDTH;
        }
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        SCREEN_WIDTH = displayMetrics.widthPixels;
        return SCREEN_WIDTH;
    }
}
