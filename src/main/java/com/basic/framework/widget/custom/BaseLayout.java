/*
 * Builds a reusable page frame: a toolbar with title, left, center and right slots, a content area
 * filled through a ViewStub, and overlays for no-network and no-data states. Construction inflates
 * the frame and binds its views. It then wires the navigation button and applies any global title
 * bar config. On KitKat and later inside an Activity, it also makes the status bar translucent and
 * pads the toolbar below it. Content is supplied through setContentView, which inflates the stub
 * and then attaches the keyboard helper if the toolbar is shown and isAssit is true. Keyboard open
 * and close events pass through that helper to the listener set by setiOnkeybordListner.
 */
package com.basic.framework.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.R;
import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.Util.SoftkeyboardUtil;
import com.basic.framework.config.FrameworkConfig;
import com.basic.framework.config.TitleBarConfig;

import java.lang.reflect.Field;

public class BaseLayout extends LinearLayout {
    /**
     * Bound once in initView from the inflated frame; the public methods below dereference these
     * without null checks.
     */
    Toolbar toolbar;
    ViewStub viewStub;
    TextView rightBtn;
    AppCompatImageView ivNodata;
    TextView tvTitle;
    FrameLayout customLayout;
    FrameLayout rigtStub;
    FrameLayout leftStub;
    LinearLayout llNoNetwork;
    AppCompatButton tvConnectedNetwork;
    /**
     * Created only by assist(), so it stays null until content is inflated or the title is shown
     * while the toolbar is visible and isAssit is true; resetLayoutHeight and isSoftKeybordOpen
     * wrap their calls in try/catch for that case.
     */
    private SoftkeyboardUtil.StatusBarFitHelp statusBarFitHelp;
    /**
     * Read at event time by the wrapper listener built in assist, so it can be set before or after
     * assist runs.
     */
    SoftkeyboardUtil.StatusBarFitHelp.IOnkeybordListner iOnkeybordListner;
    /**
     * When null, the navigation button falls back to the host Activity's onBackPressed.
     */
    View.OnClickListener navigationOnClickListener;
    /**
     * Checked by assist(); set it to false before setContentView or showTitle to skip the keyboard
     * helper.
     */
    public boolean isAssit = true;

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLayout(Context context) {
        super(context);
        init();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setNavigationOnClickListener(View.OnClickListener l) {
        this.navigationOnClickListener = l;
    }

    /**
     * initView must run first because every later step dereferences the bound views.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_title_layout, this);
        initView(view);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationOnClickListener != null) {
                    // The custom listener receives the toolbar, not the clicked navigation view.
                    navigationOnClickListener.onClick(toolbar);
                } else {
                    // Back handling works only when the view's context is an Activity; otherwise
                    // the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }

            }
        });
        // A failing config read is logged and ignored, so the layout still builds with its XML
        // defaults.
        try {
            readTitleBarConfig(FrameworkConfig.getTitleBarConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a translucent status bar the toolbar would draw under it, so the status bar height
        // is added both as top padding and to the layout height; e.g. a 56px toolbar under a 24px
        // status bar becomes 80px tall with its content starting at 24px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
            findViewById(R.id.toolbar).setPadding(0, statusBarHeight, 0, 0);
            findViewById(R.id.toolbar).getLayoutParams().height += statusBarHeight;
        }
        tvConnectedNetwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > 10) {
                    //  3.0 以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    getContext().startActivity(new Intent(
                            android.provider.Settings.ACTION_SETTINGS));
                } else {
                    getContext().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Only logs an exception and does nothing else when assist has not created the helper yet.
     */
    public void resetLayoutHeight() {
        try {
            statusBarFitHelp.resetLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Drawable object wins over a drawable resource id; the id is used only when the Drawable is
     * null and the id is positive. Color ids and text sizes of zero or less count as unset.
     */
    private void readTitleBarConfig(TitleBarConfig titleBarConfig) throws Exception {
        if (titleBarConfig != null) {
            Drawable drawable = titleBarConfig.getBackBtnDrawable();
            int backgoundColor = titleBarConfig.getBackgoundColorId();
            int backBtnDrawable = titleBarConfig.getBackBtnDrawableId();
            float titleTextSize = titleBarConfig.getTitleTextSize();

            if (drawable != null)
                toolbar.setNavigationIcon(drawable);
            if (drawable == null && backBtnDrawable > 0)
                toolbar.setNavigationIcon(backBtnDrawable);

            if (backgoundColor > 0) {
                // The color id is first tried as a background resource; if that throws, it is read
                // as a color value and applied directly.
                try {
                    toolbar.setBackgroundResource(backgoundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                    toolbar.setBackgroundColor(getResources().getColor(backgoundColor));
                }
            }
            if (titleTextSize > 0) {
                // The configured size is converted from pixels by ScreenUtil.px2dip before being
                // passed to setTextSize, which reads its argument as sp.
                tvTitle.setTextSize(ScreenUtil.px2dip(getContext(), titleTextSize));
            }
        }


    }

    private void initView(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        viewStub = (ViewStub) view.findViewById(R.id.view_stub);
        rightBtn = (TextView) view.findViewById(R.id.right_btn);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        customLayout = (FrameLayout) view.findViewById(R.id.custom_layout);
        rigtStub = (FrameLayout) view.findViewById(R.id.rigt_stub);
        leftStub = (FrameLayout) view.findViewById(R.id.left_stub);
        tvConnectedNetwork = view.findViewById(R.id.tv_connected_network);
        llNoNetwork = view.findViewById(R.id.ll_no_network);
        ivNodata = view.findViewById(R.id.iv_nodata);
    }

    /**
     * Null hides and empties the center slot but leaves the text title's visibility unchanged; a
     * non-null view replaces any previous one and hides the text title.
     */
    public void setCenterView(View view) {
        boolean isNull = view == null;
        customLayout.setVisibility(isNull ? GONE : VISIBLE);
        customLayout.removeAllViews();
        if (!isNull) {
            tvTitle.setVisibility(GONE);
            customLayout.addView(view, getDefultLayoutParams());
            view.requestLayout();
        }
    }

    @NonNull
    private FrameLayout.LayoutParams getDefultLayoutParams() {
        FrameLayout.LayoutParams defultLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        defultLayoutParams.gravity = Gravity.CENTER;
        return defultLayoutParams;
    }

    /**
     * Supplies views for the right, center and left slots, each built from a context.
     */
    public interface ICreateCustomView {

        View getRightView(Context context);

        View getCenterView(Context context);

        View getLeftView(Context context);
    }

    public interface IOnCustomViewCreate {
        void onCustomCreate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null listener keeps whatever click listener the button already had.
     */
    public void setRightBtn(String txt, OnClickListener onClickListener) {
        rightBtn.setVisibility(VISIBLE);
        setRightBtnText(txt);
        if (onClickListener != null) {
            this.rightBtn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shows the button with its current text; a null listener keeps the existing one.
     */
    public void setRightBtn(OnClickListener onClickListener) {
        rightBtn.setVisibility(VISIBLE);
        if (onClickListener != null) {
            this.rightBtn.setOnClickListener(onClickListener);
        }
    }

    public void cancelRightBtn() {
        rightBtn.setVisibility(View.GONE);
    }

    /**
     * Only changes the text; setRightBtnText also makes the button visible.
     */
    public void setRightBtn(String txt) {
        setRightBtnText(txt);
    }

    private void setRightBtnText(String txt) {
        rightBtn.setVisibility(VISIBLE);
        rightBtn.setText(txt);
    }

    public String getRightBtnText() {
        return rightBtn.getText().toString();
    }


    /**
     * Call once: ViewStub removes itself from its parent when inflated, so a second inflate of the
     * same stub throws.
     */
    public void setContentView(@LayoutRes int layoutResID) {
        if (viewStub != null) {
            inflate(layoutResID);
        }
    }

    /**
     * assist runs after the content is inflated and attaches the keyboard helper only if the
     * toolbar is currently shown.
     */
    private void inflate(@LayoutRes int layoutResID) {
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();
        assist();
    }

    public void setContentView(@LayoutRes int layoutResID, ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            // Set before inflate so the listener fires for this inflation.
            viewStub.setOnInflateListener(listener);
            inflate(layoutResID);
        }
    }

    public void hideTitle() {
        toolbar.setVisibility(GONE);
    }

    /**
     * Each call runs assist again, creating a new helper while the toolbar is shown and isAssit
     * holds; setTitle calls this too. isShown also requires every ancestor to be visible.
     */
    public void showTitle() {
        toolbar.setVisibility(VISIBLE);
        assist();
    }

    /**
     * Returns this so the call can be chained.
     */
    public BaseLayout setiOnkeybordListner(SoftkeyboardUtil.StatusBarFitHelp.IOnkeybordListner iOnkeybordListner) {
        this.iOnkeybordListner = iOnkeybordListner;
        return this;
    }

    private void assist() {
        if (toolbar.isShown() && isAssit) {//title可显示
            statusBarFitHelp = SoftkeyboardUtil.StatusBarFitHelp.assist(this);
            // The wrapper forwards to the field at event time, so events are dropped while that
            // field is null.
            statusBarFitHelp.setiOnkeybordListner(new SoftkeyboardUtil.StatusBarFitHelp.IOnkeybordListner() {
                @Override
                public void onOpen() {
                    if (iOnkeybordListner != null) {
                        iOnkeybordListner.onOpen();
                    }
                }

                @Override
                public void onHide() {
                    if (iOnkeybordListner != null) {
                        iOnkeybordListner.onHide();
                    }
                }
            });
        }
    }

    /**
     * Always shows the toolbar, even for a null title; null keeps the previous title text.
     */
    public void setTitle(String title) {
        showTitle();
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 隐藏返回按钮，设置为INVISIBLE
     */
    public void hideBackBtn() {
        // Reaches the toolbar's private navigation button by reflection. If the field is not found
        // or cannot be read, the exception is logged and nothing changes.
        Field mNavButtonView;
        try {
            mNavButtonView = Toolbar.class.getDeclaredField("mNavButtonView");
            mNavButtonView.setAccessible(true);
            View navButton = (View) mNavButtonView.get(toolbar);
            navButton.setVisibility(View.INVISIBLE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors hideBackBtn; only the visibility set differs.
     */
    public void showBackBtn() {
        Field mNavButtonView;
        try {
            mNavButtonView = Toolbar.class.getDeclaredField("mNavButtonView");
            mNavButtonView.setAccessible(true);
            View navButton = (View) mNavButtonView.get(toolbar);
            navButton.setVisibility(View.VISIBLE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setRightView(View view) {
        // The text button is hidden on every call, even with null, so a null view leaves neither
        // right control visible.
        rightBtn.setVisibility(GONE);
        rigtStub.removeAllViews();
        boolean isNull = view == null;
        rigtStub.setVisibility(isNull ? GONE : VISIBLE);
        if (!isNull) {
            rigtStub.addView(view, getDefultLayoutParams());
        }
    }

    /**
     * A non-null view hides the back button to take its place; null empties the slot but does not
     * show the back button again.
     */
    public void setLeftStub(View view) {
        leftStub.removeAllViews();
        boolean isNull = view == null;
        leftStub.setVisibility(isNull ? GONE : VISIBLE);
        LoggerUtils.infoN(getClass().getSimpleName(), "isNull:" + isNull);
        if (!isNull) {
            hideBackBtn();
            leftStub.addView(view, getDefultLayoutParams());
        }
    }

    /**
     * Same as setLeftStub except that the back button is left as it is.
     */
    public void showHengFengLogo(View view) {
        leftStub.removeAllViews();
        boolean isNull = view == null;
        leftStub.setVisibility(isNull ? GONE : VISIBLE);
        LoggerUtils.infoN(getClass().getSimpleName(), "isNull:" + isNull);
        if (!isNull) {
            leftStub.addView(view, getDefultLayoutParams());
        }
    }

    /**
     * Once the stub has been inflated, ViewStub forwards setVisibility to the inflated content, so
     * this swaps the content for the no-network panel.
     */
    public void notWorkValidate() {
        viewStub.setVisibility(GONE);
        llNoNetwork.setVisibility(VISIBLE);
    }

    /**
     * Before setContentView, setting a ViewStub to VISIBLE makes it inflate on its own, so call
     * this only after content is set.
     */
    public void networkConnected() {
        viewStub.setVisibility(VISIBLE);
        llNoNetwork.setVisibility(GONE);
    }

    public void showNodataView(boolean isNoData) {
        ivNodata.setVisibility(isNoData ? VISIBLE : GONE);
    }

    /**
     * Returns false when the helper has not been created.
     */
    public boolean isSoftKeybordOpen() {
        boolean open = false;
        try {
            open = statusBarFitHelp.isOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return open;
    }


}
