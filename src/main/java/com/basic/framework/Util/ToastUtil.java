/*
 * Shows short toast-like messages: a success or error popup with an icon, a text-only popup, or a
 * plain system Toast. The popups share one static Dialog holding a vertical LinearLayout with an
 * icon above a text. instanceToast builds it on the current top activity, reuses it while that
 * activity stays on top, and rebuilds it when another activity is on top. Each show posts a
 * dismiss 1.5 s later, and a new show restarts that delay. All entry points catch their
 * exceptions, and the text-only variant falls back to a system Toast when the popup can't be
 * shown.
 */
package com.basic.framework.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.R;
import com.basic.framework.base.App;
import com.basic.framework.base.BasicApplication;
import com.basic.framework.config.FrameworkConfig;

public class ToastUtil {

    private static Toast toast;
    /**
     * Shared by all popup methods; its content view is linearLayout, which keeps its icon and text
     * views as tags under R.id.icon and R.id.text.
     */
    private static Dialog dialog;
    private static LinearLayout linearLayout;

    public static void showSuccToast(String content) {
        try {
            // If instanceToast returns early before any dialog was ever built, linearLayout is
            // null, and the resulting exception is caught below, so nothing is shown.
            instanceToast();
            TextView textView = (TextView) linearLayout.getTag(R.id.text);
            textView.setText(content);
            // getImageView also sets the 15 dp gap above the text, which showNomal resets to 0.
            ImageView imageView = getImageView(textView);
            imageView.setImageResource(R.mipmap.toast_gou_gou);
            imageView.setVisibility(View.VISIBLE);
            imageView.requestLayout();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showNomal(String content) {
        try {
            instanceToast();
            TextView textView = (TextView) linearLayout.getTag(R.id.text);
            textView.setText(content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Removes the gap left above the text by an earlier icon popup, since the same views
            // are reused.
            layoutParams.topMargin = 0;
            textView.requestLayout();
            ImageView imageView = (ImageView) linearLayout.getTag(R.id.icon);
            imageView.setImageResource(R.mipmap.toast_gou_gou);
            imageView.setVisibility(View.GONE);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback used when the popup could not be built or shown.
            Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showErrorToast(String content) {
        try {
            instanceToast();
            TextView textView = (TextView) linearLayout.getTag(R.id.text);
            textView.setText(content);
            ImageView imageView = getImageView(textView);
            imageView.setImageResource(R.mipmap.toast_xx);
            imageView.setVisibility(View.VISIBLE);
            imageView.requestLayout();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(String message) {
        try {
            // Plain system Toast on the application instance, independent of the dialog.
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ImageView getImageView(TextView textView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.dip2px(FrameworkConfig.getApplication(), 15);
        textView.requestLayout();
        return (ImageView) linearLayout.getTag(R.id.icon);
    }

    /**
     * Builds the dialog and its views for the top activity, or keeps the existing dialog when it
     * already belongs to that activity.
     */
    private static void instanceToast() throws Exception {
        Activity topActivity = ((BasicApplication) FrameworkConfig.getApplication()).getTopActivity();
        Context context = null;
        if (dialog != null) {
            context = dialog.getContext();
        }

        // Dialog wraps its activity in a ContextThemeWrapper when it is given a theme, so the base
        // context is unwrapped before it is compared with the top activity.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }

        if (dialog == null || topActivity != context) {
            // With no usable activity it returns without rebuilding, so the previous dialog,
            // possibly tied to an older activity, stays in use.
            if (topActivity == null || topActivity.isFinishing()) {
                return;
            }

            linearLayout = new LinearLayout(topActivity);
            linearLayout.setBackgroundResource(R.drawable.toast_black_bg);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            int dip2px = ScreenUtil.dip2px(topActivity, 15);
            linearLayout.setPadding(dip2px, dip2px, dip2px, dip2px);
            ImageView imageView = new ImageView(topActivity);
            TextView textView = new TextView(topActivity);
            textView.setTextSize(14);
            textView.setTextColor(topActivity.getResources().getColor(R.color.white));
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            // addView without params assigns default LinearLayout.LayoutParams, so this cast holds
            // and the margin puts space between the icon and the text below it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = dip2px;
            linearLayout.setTag(R.id.icon, imageView);
            linearLayout.setTag(R.id.text, textView);
            dialog = new Dialog(topActivity, R.style.dialog_translucent_bg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                };

                @Override
                public void show() {
                    super.show();
                    // Dismisses 1.5 s after the latest show: the pending runnable is removed
                    // first, so back-to-back shows extend the display rather than closing it
                    // early.
                    View decorView = ToastUtil.dialog.getWindow().getDecorView();
                    decorView.removeCallbacks(runnable);
                    decorView.postDelayed(runnable, 1500);
                }
            };
            // Not focusable, so the popup does not take input focus from the activity's window.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(linearLayout);
            // Neither the back key nor an outside touch closes it; the timed runnable does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
