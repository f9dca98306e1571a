/*
 * Shows a guide overlay on top of an activity's content frame. A Builder collects the activity,
 * the overlay layout, the confirm view id, a tag, a target view and whether a touch closes it.
 * builder() then inflates the layout, moves its border image over a child of the target chosen by
 * the tag, and wires the confirm click and touch handling. show() adds the overlay to the content
 * frame and hide() removes it, so builder() must run before show().
 */
package com.obnonia.wealth.common.widget;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.ScreenUtils;

public class GuideTipView {

    private Activity mActivity;
    private OnClickCallback onclickListener;
    private int mGuideViewLayout;
    private int mConfirmViewId;
    private View mTragetView;
    private String tipTag;
    private View layoutView;
    private final String TAG = GuideTipView.class.getSimpleName();
    private FrameLayout rootLayout;
    /**
     * When true, any touch on the overlay outside the confirm view removes it; when false, touches
     * are still absorbed and the overlay stays.
     */
    private boolean mCancel = false;

    private GuideTipView() {
    }

    private void setLayoutView() {
        // The activity's content frame, which becomes the parent that show() adds the overlay to.
        rootLayout = (FrameLayout) mActivity.findViewById(android.R.id.content);
        layoutView = View.inflate(mActivity, mGuideViewLayout, null);
        adjustViewPosition();
    }

    private void adjustViewPosition() {
        // Only the two known tags move the border; any other tag, a missing tag or no target
        // leaves the border where the layout puts it.
        if (mTragetView == null || TextUtils.isEmpty(tipTag)) return;
        switch (tipTag) {
            case "tip_trend_index":
                View trendDownView = mTragetView.findViewById(R.id.trendDownView);
                changeBorderViewPosition(trendDownView);
                break;
            case "tip_kline_index":
                View view = mTragetView.findViewById(R.id.kLineDownView2);
                changeBorderViewPosition(view);
                break;
        }
    }

    private void changeBorderViewPosition(View view) {
        if (layoutView != null) {
            int[] mTragetLocation = new int[2];
            view.getLocationInWindow(mTragetLocation);
            int[] viewSize = getViewSize(view);
            ImageView ivBorder = (ImageView) layoutView.findViewById(R.id.iv_broder);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBorder.getLayoutParams();
            layoutParams.leftMargin = mTragetLocation[0];
            // Window coordinates include the status bar from API 21 on, so its height is
            // subtracted to get a margin within the content frame; older versions use the raw y
            // value.
            layoutParams.topMargin = mTragetLocation[1] - ScreenUtils.getStatusHeight(mActivity);
            if (Build.VERSION.SDK_INT < 21)
                layoutParams.topMargin = mTragetLocation[1];
            layoutParams.width = viewSize[0];
            layoutParams.height = viewSize[1];
            ivBorder.setLayoutParams(layoutParams);
            ivBorder.requestLayout();
        }
    }

    private int[] getViewSize(View view) {
        int size[] = {-1, -1};
        // These are zero until the target has been laid out, so builder() needs the target
        // measured first for the border to get a size.
        size[0] = view.getWidth();
        size[1] = view.getHeight();
        return size;
    }

    private void setConfirmClick() {
        if (layoutView != null) {
            View view = layoutView.findViewById(mConfirmViewId);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onclickListener != null) {
                            onclickListener.onClickedConfirmView();
                        }
                    }
                });
            }
        }
    }

    private void setCloseOnTouchOutside() {
        if (layoutView != null) {
            layoutView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the overlay blocks input to the
                    // views beneath it whether or not it closes.
                    if (mCancel) {
                        hide();
                    }
                    return true;
                }
            });
        }
    }

    public void hide() {
        if (rootLayout != null && layoutView != null) {
            rootLayout.removeView(layoutView);
        }
    }

    /**
     * Needs rootLayout from builder(); calling it again without hide() adds a view that already
     * has a parent, which Android rejects.
     */
    public void show() {
        rootLayout.addView(layoutView);
    }

    public static class Builder {

        private GuideTipView tipView = new GuideTipView();

        public Builder(Activity activity) {
            tipView.mActivity = activity;
        }

        public Builder(Fragment fragment){
            tipView.mActivity = fragment.getActivity();
        }

        public Builder setGuildViewLayout(@LayoutRes int layoutId) {
            tipView.mGuideViewLayout = layoutId;
            return this;
        }

        public Builder setConfirmViewId(@IdRes int id) {
            tipView.mConfirmViewId = id;
            return this;
        }

        public Builder setTipTag(String tipTag) {
            tipView.tipTag = tipTag;
            return this;
        }

        public Builder setTragetView(View view) {
            tipView.mTragetView = view;
            return this;
        }

        public Builder setCloseOnTouchOutside(boolean cancel) {
            tipView.mCancel = cancel;
            return this;
        }

        /**
         * A missing tag is only logged and the overlay is still built. setLayoutView runs first
         * because the confirm and touch setup both need the inflated layoutView.
         */
        public GuideTipView builder() {
            if (TextUtils.isEmpty(tipView.tipTag)) {
                L.e("GuideTipUtil", "the guide page must set tag");
            }
            tipView.setLayoutView();
            tipView.setConfirmClick();
            tipView.setCloseOnTouchOutside();
            return tipView;
        }

        /**
         * The confirm handler reads the callback when clicked, so setting it before or after
         * builder() both work.
         */
        public Builder setOnclickListener(OnClickCallback callback) {
            tipView.setOnclickListener(callback);
            return this;
        }
    }

    public void setOnclickListener(OnClickCallback onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnClickCallback {
        void onClickedConfirmView();
    }
}
