/*
 * Builds the personal-account tab of the main screen. It shows a header with the login and
 * account-opening state, a title bar with message and settings entries, a set of menu rows, and an
 * advertising banner at the bottom. initView binds views and click handlers once, and onResume
 * refreshes the unread-message flag and the header each time the tab resumes. Click routing and
 * header styling both combine the login state from PassportManager with the open-account progress
 * and in-king progress from OpenAccountDataManager. The banner is first drawn from URLs cached in
 * default SharedPreferences, then refreshed by a delayed Handler request whose callbacks rewrite
 * that cache.
 */
package com.selmenex.garvira.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity;

import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.base.BaseFragment;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.main.BannerBean;
import com.selmenex.garvira.presenter.StockBannerPresenter;
import com.selmenex.garvira.presenter.message.MessageWhetherPresenter;
import com.selmenex.garvira.view.accountinfo.AccountInfoActivity;
import com.selmenex.garvira.view.collection.MyCollectionActivity;
import com.selmenex.garvira.view.message.IMessageWhetherView;
import com.selmenex.garvira.view.message.MessageCenterActivity;
import com.selmenex.garvira.view.pub.ComingSoonActivity;
import com.selmenex.garvira.view.settings.MySettingsActivity;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.view.stockgroup.IStockBannerView;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.GlideCircleTransform;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.selmenex.garvira.widget.dialog.CustomServiceTelDialog;

import java.util.List;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * Serves as the view for two presenters. MessageWhetherPresenter reports unread-message state
 * through the onWhetherMessage callbacks, and a StockBannerPresenter built for each request
 * reports the bottom banner through the onGetBanner callbacks.
 */
public class MainMineFragment extends BaseFragment implements IMessageWhetherView, IStockBannerView {

    private LinearLayout linearlayout_mine_header_bg, layout_mine_account_status, layout_mine_titlebar;
    private TextView textview_mine_account_status, mine_nickname;
    private ImageView imageview_mine_account_status, mine_avatar, titlebar_setting, bottomBanner, mineGradeImage;
    private RelativeLayout large_layout_mine_item_business, large_layout_mine_item_award, large_layout_mine_item_invitation;
    private FrameLayout titlebar_message_layout;
    private View titlebar_message_reddot;

    /**
     * Created in initView and set to null in onDestroy. onResume calls it without a null check, so
     * initView must have run first, while onWhetherMessageSuccess returns early once it has been
     * cleared.
     */
    private MessageWhetherPresenter messageWhetherPresenter;

    /**
     * Built on the first call to jumpToOpenAccountConfirmDialog and reused afterwards, so its text
     * and button listeners are set only once.
     */
    private CommonDialog openAccountConfirmDlg;
    /**
     * Built lazily in showTelDlg and kept for the fragment's lifetime; the call and online-service
     * listeners dismiss this same instance.
     */
    private CustomServiceTelDialog telDialog;

    /**
     * Keys in default SharedPreferences for the last banner image URL and its click-through URL.
     * An empty image value makes initView request the banner after 500 ms instead of drawing a
     * cached image first.
     */
    private final String KEY_MINE_BOTTOM_BANNER_PIC = "mine_bottom_banner_pic";
    private final String KEY_MINE_BOTTOM_BANNER_SKIP_URL = "mine_bottom_banner_skip_url";

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //隐藏标题栏
        hideTitle();
        mine_nickname = (TextView) rootView.findViewById(R.id.mine_nickname);
        mineGradeImage = (ImageView) rootView.findViewById(R.id.mine_user_grade_image);
        bottomBanner = (ImageView) rootView.findViewById(R.id.iv_mine_bottom_banner);

        linearlayout_mine_header_bg = (LinearLayout) rootView.findViewById(R.id.linearlayout_mine_header_bg);
        layout_mine_account_status = (LinearLayout) rootView.findViewById(R.id.layout_mine_account_status);
        // Does nothing when logged out. When logged in, only open progress 1 together with in-king
        // progress 2 switches MainActivity to its trade page; any other pair, such as 1 and 0, or
        // 3 with anything, opens the account progress page directly.
        layout_mine_account_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PassportManager.getInstance().isLogin()) {
                    if (OpenAccountDataManager.getOpenAccountProgress() == 1) {
                        if (OpenAccountDataManager.getInKingProgress() == 2) {
                            // The instanceof check also rejects null, and it keeps the cast valid
                            // if the fragment is hosted by another activity.
                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.jumpToTradePage();
                            }
                        } else {
                            jumpToOpenAccount();
                        }
                    } else {
                        jumpToOpenAccount();
                    }
                }
            }
        });
        textview_mine_account_status = (TextView) rootView.findViewById(R.id.textview_mine_account_status);
        imageview_mine_account_status = (ImageView) rootView.findViewById(R.id.imageview_mine_account_status);

        //==========头部布局如下=================================================
        layout_mine_titlebar = (LinearLayout) rootView.findViewById(R.id.layout_mine_titlebar);
        // The title bar row is vertically centred in the bar's empty space below the status bar.
        // For example, a 48 px bar, a 24 px icon and a 72 px status bar give (48 - 24) / 2 + 72 =
        // 84 px of top margin. The float is truncated before the integer halving, so 25.5 becomes
        // 25 and then 12.
        int statusHeight = ScreenUtil.getStatusBarHeight(getContext());
        //获取图标的大小
        float iconSize = (getResources().getDimension(R.dimen.title_bar_icon_wh));
        //头部空的高度
        float headSpaceHeight = (getResources().getDimension(R.dimen.title_bar_height)) - iconSize;
        //标题栏上边距
        int marTop = ((int) headSpaceHeight) / 2 + statusHeight;
        // The cast requires the title bar's parent to be a RelativeLayout; otherwise this line
        // throws ClassCastException.
        RelativeLayout.LayoutParams relayoutParames = (RelativeLayout.LayoutParams) layout_mine_titlebar.getLayoutParams();
        relayoutParames.setMargins(0, marTop, 0, 0);
        layout_mine_titlebar.setLayoutParams(relayoutParames);

        //设置红点
        titlebar_message_reddot = rootView.findViewById(R.id.titlebar_message_reddot);
        // Applies the current static unread flag as soon as the dot view exists, before any
        // message request has answered.
        setMessageRedDot();
        titlebar_message_layout = (FrameLayout) rootView.findViewById(R.id.titlebar_message_layout);
        titlebar_message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMessageCenterPage();
            }
        });

        titlebar_setting = (ImageView) rootView.findViewById(R.id.titlebar_setting);
        titlebar_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(getActivity(), MySettingsActivity.class);
                startActivity(settingsIntent);
            }
        });
        //==========头部布局结束=================================================

        large_layout_mine_item_business = (RelativeLayout) rootView.findViewById(R.id.large_layout_mine_item_business);
        // Open progress -1, 0, 2 or 3 always shows the confirmation dialog. Any other value, such
        // as 1 or 4, then checks the in-king progress: 2 opens business control, and anything else
        // also falls back to the dialog.
        large_layout_mine_item_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isContinue = false;//是否开户操作
                int progress = OpenAccountDataManager.getOpenAccountProgress();
                if (progress == -1 || progress == 0 || progress == 2 || progress == 3) {
                    isContinue = true;
                }
                if (isContinue) {
                    jumpToOpenAccountConfirmDialog();
                } else {
                    //开户后
                    int inKingProgress = OpenAccountDataManager.getInKingProgress();
                    if (inKingProgress == 2) {
                        //进度查询结果为2的时候才能跳转，否则先弹出开户提示框
                        jumpToBusinessControl();
                    } else {
                        jumpToOpenAccountConfirmDialog();
                    }
                }
            }
        });

        rootView.findViewById(R.id.large_layout_mine_item_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myCollectionIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(myCollectionIntent);
            }
        });

        rootView.findViewById(R.id.large_layout_mine_item_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTelDlg();
            }
        });

        rootView.findViewById(R.id.large_layout_mine_item_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHelpCenter();
            }
        });

        mine_avatar = (ImageView) rootView.findViewById(R.id.mine_avatar);
        mine_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAccountInfoPage();
            }
        });
        // The fragment is passed for both constructor arguments, as it is for the banner presenter
        // in the handler.
        messageWhetherPresenter = new MessageWhetherPresenter(this, this);

        large_layout_mine_item_award = (RelativeLayout) rootView.findViewById(R.id.large_layout_mine_item_award);
        large_layout_mine_item_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The award and invitation rows share the coming-soon page and differ only in the
                // title string passed to it.
                jumpToComingSoonPage(getString(R.string.mine_item_award));
            }
        });

        large_layout_mine_item_invitation = (RelativeLayout) rootView.findViewById(R.id.large_layout_mine_item_invitation);
        large_layout_mine_item_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToComingSoonPage(getString(R.string.mine_item_invitation));
            }
        });

        //我的页面底部广告
        final String oldUrl = SharedPreferencesUtils.getValueFromDefaultSP(getContext(), KEY_MINE_BOTTOM_BANNER_SKIP_URL, "");
        // Both cached values are read once here. The click listener below captures oldUrl, so a
        // later cache update does not change what this listener opens.
        final String oldPic = SharedPreferencesUtils.getValueFromDefaultSP(getContext(), KEY_MINE_BOTTOM_BANNER_PIC, "");
        // With no cached image, the first banner request is sent after 500 ms; with one, the
        // cached image is drawn now and the request waits 5 s.
        if (TextUtils.isEmpty(oldPic)) {
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            // The default banner drawable serves as both placeholder and error image, so a failed
            // load still leaves a picture in place.
            Glide.with(getContext())
                    .load(oldPic)
                    .error(R.drawable.mine_banner_default)
                    .placeholder(R.drawable.mine_banner_default)
                    .into(new GlideDrawableImageViewTarget(bottomBanner) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            bottomBanner.setImageDrawable(resource);
                            // The click listener is attached only after the image is ready and
                            // only when a cached click-through URL exists. A failed load or an
                            // empty URL leaves the banner without a listener.
                            if (!TextUtils.isEmpty(oldUrl)) {
                                bottomBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key_web_url", oldUrl);
                                        // The cached-banner path passes key_is_hide_collect,
                                        // whereas the fresh-banner path in onGetBannerSuccess
                                        // passes key_is_show_right_layout; the web page receives
                                        // different extras depending on which path set the
                                        // listener.
                                        bundle.putBoolean("key_is_hide_collect", true);
                                        startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtras(bundle));
                                    }
                                });
                            }
                        }
                    });
            // The cached banner is shown first, and the fresh request then runs five seconds later
            // through the handler below.
            handler.sendEmptyMessageDelayed(0, 5000);//5s后调用接口
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Message what 0 is the only case handled, and it is sent only by initView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A new presenter is created for each request and is not kept in a field;
                    // results come back through onGetBannerSuccess or onGetBannerFailed.
                    StockBannerPresenter stockBannerPresenter = new StockBannerPresenter(MainMineFragment.this, MainMineFragment.this);
                    // Requests the banner list with a fixed identifier string.
                    stockBannerPresenter.getStockBanner("6629b3-1dbb-9314-702f-0869-3839-57c3e3");
                    break;
            }
        }
    };

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
    }

    @Override
    public void onResume() {
        // The message request is asynchronous, so the dot set right after it still reflects the
        // flag from an earlier response. The fresh value arrives later through
        // onWhetherMessageSuccess.
        super.onResume();
        messageWhetherPresenter.getMessageWhether(false);
        setMessageRedDot();
        // Re-reads the login and account state each time, so changes made on other screens show up
        // on return.
        refreshLoginStatus();
        setMessageRedDot();
    }

    /**
     * Public so that other classes can refresh the header. It reads PassportManager and
     * OpenAccountDataManager on every call and keeps no state of its own.
     */
    public void refreshLoginStatus() {
        // Returns without effect until initView has bound these views, for example when it is
        // called before the view is created.
        if (linearlayout_mine_header_bg == null || layout_mine_account_status == null || textview_mine_account_status == null || imageview_mine_account_status == null || mine_avatar == null || mine_nickname == null) {
            return;
        }
        if (PassportManager.getInstance().isLogin()) {
            int openProgress = OpenAccountDataManager.getOpenAccountProgress();
            // This list includes 4, unlike the business-row click handler. With progress 4 the
            // header still shows the open-account state, but tapping the business row checks the
            // in-king progress instead of showing the dialog.
            if (openProgress == -1 || openProgress == 0 || openProgress == 2 || openProgress == 3 || openProgress == 4) {
                linearlayout_mine_header_bg.setBackgroundResource(R.drawable.mine_openaccount_no_bg);
                layout_mine_account_status.setBackgroundResource(R.drawable.mine_header_account_unavailable_bg);
                textview_mine_account_status.setText(getString(R.string.mine_header_account_openaccount));
                imageview_mine_account_status.setImageResource(R.drawable.mine_header_account_openaccount);
            } else {
                int inKingProgress = OpenAccountDataManager.getInKingProgress();
                // With open progress outside the list, such as 1, only in-king progress 2 gives
                // the overview header. Any other value shows the deposit text on the unavailable
                // background.
                if (inKingProgress == 2) {
                    linearlayout_mine_header_bg.setBackgroundResource(R.drawable.mine_openaccount_ok_bg);
                    textview_mine_account_status.setText(getString(R.string.mine_header_account_overview));
                    imageview_mine_account_status.setImageResource(R.drawable.mine_header_account_overview);
                    layout_mine_account_status.setBackgroundResource(R.drawable.mine_header_account_available_bg);
                } else {
                    linearlayout_mine_header_bg.setBackgroundResource(R.drawable.mine_openaccount_no_bg);
                    layout_mine_account_status.setBackgroundResource(R.drawable.mine_header_account_unavailable_bg);
                    textview_mine_account_status.setText(getString(R.string.mine_header_account_deposit));
                    imageview_mine_account_status.setImageResource(R.drawable.mine_header_account_deposit);
                }
            }
            //头像和登录名字
            if (PassportManager.getInstance().isLogin()) {
                mine_nickname.setText(PassportManager.getInstance().getUserNickname());
            }
            // Loads the avatar with a circle transform. An empty URL or a failed load both end
            // with the default avatar.
            String mineHeadImg = PassportManager.getInstance().getHeadImg();
            if (!TextUtils.isEmpty(mineHeadImg)) {
                Glide.with(this).load(mineHeadImg).
                        transform(new GlideCircleTransform(getContext()))
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar)
                        .into(mine_avatar);
            } else {
                mine_avatar.setImageResource(R.drawable.default_avatar);
            }
            //显示用户等级标识
            if (PassportManager.getInstance().getUserGrade() == 8) {
                mineGradeImage.setVisibility(View.VISIBLE);
            } else {
                mineGradeImage.setVisibility(View.GONE);
            }
        } else {
            // When logged out, the header is reset to the open-account style and the user-specific
            // avatar and nickname are cleared.
            linearlayout_mine_header_bg.setBackgroundResource(R.drawable.mine_openaccount_no_bg);
            layout_mine_account_status.setBackgroundResource(R.drawable.mine_header_account_unavailable_bg);
            textview_mine_account_status.setText(getString(R.string.mine_header_account_openaccount));
            imageview_mine_account_status.setImageResource(R.drawable.mine_header_account_openaccount);
            mine_avatar.setImageResource(R.drawable.default_avatar);
            mine_nickname.setText("");
        }

    }

    private void launchAccountInfoPage() {
        Intent launchAccountInfoIntent = new Intent(getActivity(), AccountInfoActivity.class);
        // Starts through getActivity() directly, so it requires the fragment to be attached when
        // the avatar is tapped.
        getActivity().startActivity(launchAccountInfoIntent);
    }

    private void jumpToMessageCenterPage() {
        Intent launchMessageCenterIntent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(launchMessageCenterIntent);
    }

    @Override
    public void onWhetherMessageSuccess(String systemDatas) {
        if (messageWhetherPresenter == null) {
            return;
        }
        // Stores the parsed flag in the static PassportManager.hasNewMessage field, which
        // setMessageRedDot compares with 1. It then asks MainActivity to refresh its own red dot;
        // this fragment's dot updates on the next call to setMessageRedDot.
        PassportManager.hasNewMessage = messageWhetherPresenter.hasNewMessage(systemDatas);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshMessageReddot();
        }
    }

    @Override
    public void onWhetherMessageFailed(String message) {

    }

    public void setMessageRedDot() {
        if (titlebar_message_reddot != null) {
            // Only the value 1 shows the dot; any other value hides it. Before initView binds the
            // view, the method does nothing.
            if (PassportManager.hasNewMessage == 1) {
                titlebar_message_reddot.setVisibility(View.VISIBLE);
            } else {
                titlebar_message_reddot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a queued 500 ms or 5 s banner request
        // never runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Clearing the presenter makes a late onWhetherMessageSuccess callback return early.
        messageWhetherPresenter = null;
    }

    private void jumpToOpenAccountConfirmDialog() {
        // Creates the dialog only once. The positive button opens the account progress page, and
        // the negative button only dismisses the dialog.
        if (openAccountConfirmDlg == null) {
            openAccountConfirmDlg = new CommonDialog(getActivity());
            openAccountConfirmDlg.setContent(getString(R.string.openaccount_business_dlg_confirm));
            openAccountConfirmDlg.setNegativeButton(getString(R.string.openaccount_dlg_confirm_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openAccountConfirmDlg != null) {
                        openAccountConfirmDlg.dismiss();
                    }
                }
            });
            openAccountConfirmDlg.setPositiveButton(getString(R.string.openaccount_dlg_confirm_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOpenAccount();
                }
            });
        }
        // The isShowing check stops repeated taps from calling show again while the dialog is
        // already visible.
        if (!openAccountConfirmDlg.isShowing()) {
            openAccountConfirmDlg.show();
        }
    }

    private void jumpToBusinessControl() {
        // The intent is built with getHoldingActivity() but started with getActivity(), so both
        // must be available.
        Intent launchBusinessManagerIntent = new Intent(getHoldingActivity(), BusinessControlActivity.class);
        getActivity().startActivity(launchBusinessManagerIntent);
    }

    private void jumpToOpenAccount() {
        Intent jumpToOpenAccountIntent = new Intent(getHoldingActivity(), StockAccountProgressActivity.class);
        startActivity(jumpToOpenAccountIntent);
    }

    /**
     * 该页面暂未实现
     */
    private void jumpToComingSoonPage(String title) {
        Intent comingSoonIntent = new Intent(getActivity(), ComingSoonActivity.class);
        // The coming-soon page receives the tapped row's label under key_title.
        comingSoonIntent.putExtra("key_title", title);
        startActivity(comingSoonIntent);
    }

    /**
     * 帮助中心，采用跳转网页方式
     */
    private void jumpToHelpCenter() {
        Intent launchWebView = new Intent(getActivity(), CommonWebViewActivity.class);
        // The help center is a web page opened in CommonWebViewActivity with its title taken from
        // the help row's string.
        launchWebView.putExtra("key_web_url", "http://static.example/helpCenter/");
        launchWebView.putExtra("key_web_title", getString(R.string.mine_item_help));
        // Passes false for key_is_show_right_layout, the same extra and value the fresh banner
        // click uses.
        launchWebView.putExtra("key_is_show_right_layout", false);
        startActivity(launchWebView);
    }

    private void showTelDlg() {
        // The dialog and its three listeners are set up once; each later tap only shows the
        // existing dialog if it is not already visible.
        if (telDialog == null) {
            telDialog = new CustomServiceTelDialog(getContext());
            telDialog.setChinaTelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A separate confirmation dialog is built on every tap of a phone option. Its
                    // negative button gets only a label here.
                    final CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setContent(getString(R.string.custom_service_tel_china_num));
                    commonDialog.setPositiveButton(getString(R.string.custom_service_btn_call), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + getString(R.string.custom_service_tel_china_num).replace(" ", "")));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Only the outer service dialog is dismissed here; the confirmation
                            // dialog is handled inside CommonDialog.
                            telDialog.dismiss();
                        }
                    });
                    commonDialog.setNegativeButton(getString(R.string.custom_service_btn_cancel));
                    commonDialog.show();
                }
            });
            telDialog.setHongKongTelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the first phone option, using the other number string.
                    final CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setContent(getString(R.string.custom_service_tel_hongkong_num));
                    commonDialog.setPositiveButton(getString(R.string.custom_service_btn_call), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + getString(R.string.custom_service_tel_hongkong_num).replace(" ", "")));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            telDialog.dismiss();
                        }
                    });
                    commonDialog.setNegativeButton(getString(R.string.custom_service_btn_cancel));
                    commonDialog.show();
                }
            });
            telDialog.setOnlineServiceListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the online chat session with the account id, nickname and head image
                    // read from PassportManager when the option is tapped.
                    Intent it = new Intent(getActivity(), SessionDetailsActivity.class);
                    it.putExtra("hostNum", "YOUR_HOST_NUM");
                    it.putExtra("custId", PassportManager.getInstance().getMid());
                    it.putExtra("imUserNick", PassportManager.getInstance().getUserNickname());
                    it.putExtra("strIMUserheadimgurl", PassportManager.getInstance().getHeadImg());
                    startActivity(it);
                    telDialog.dismiss();
                }
            });
        }
        if (!telDialog.isShowing()) {
            telDialog.show();
        }
    }

    @Override
    public void onGetBannerSuccess(List<BannerBean> beanList) {
        // Only the first banner in the list is used, and an empty list clears the cache.
        if (beanList.size() > 0) {
            final BannerBean bannerBean = beanList.get(0);
            // An empty image URL counts the same as no banner and takes the reset branch below.
            if (!TextUtils.isEmpty(bannerBean.getPic())) {
                Glide.with(getContext())
                        .load(bannerBean.getPic())
                        .placeholder(R.drawable.mine_banner_default)
                        .error(R.drawable.mine_banner_default)
                        .into(new GlideDrawableImageViewTarget(bottomBanner) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                bottomBanner.setImageDrawable(resource);
                                if (!TextUtils.isEmpty(bannerBean.getSkipUrl())) {
                                    // As on the cached path, the listener is attached only after
                                    // the image is ready and only when this banner has a
                                    // click-through URL.
                                    bottomBanner.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("key_web_url", bannerBean.getSkipUrl());
                                            bundle.putBoolean("key_is_show_right_layout", false);
                                            startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtras(bundle));
                                        }
                                    });
                                }
                            }
                        });
                // Both cache entries are written at once, before the image finishes loading, so
                // the next initView draws this banner from the cache even if this load fails.
                SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_SKIP_URL, bannerBean.getSkipUrl());
                SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_PIC, bannerBean.getPic());
            } else {
                // The empty-image and empty-list branches set the background rather than the
                // image, then clear both cache keys. This makes the next creation request the
                // banner after 500 ms.
                bottomBanner.setBackgroundResource(R.drawable.mine_banner_default);
                SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_SKIP_URL, "");
                SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_PIC, "");
            }
        } else {
            bottomBanner.setBackgroundResource(R.drawable.mine_banner_default);
            SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_SKIP_URL, "");
            SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_PIC, "");
        }
    }

    @Override
    public void onGetBannerFailed(String message) {
        // A failed request also clears the cache, so the next initView skips the cached image and
        // requests the banner after 500 ms.
        bottomBanner.setBackgroundResource(R.drawable.mine_banner_default);
        SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_SKIP_URL, "");
        SharedPreferencesUtils.putKeyValueApply(getContext(), KEY_MINE_BOTTOM_BANNER_PIC, "");
    }
}
