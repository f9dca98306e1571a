/*
 * Builds the main home screen: a list whose header holds a rolling banner, four shortcut entries
 * and an article cover gallery, and whose rows show stock groups three to a row. Data arrives
 * through presenter callbacks that the fragment implements: banner, index info with articles and
 * groups, and app version. initView wires every view and then posts three delayed messages to a
 * handler that triggers the first loads, each skipped once its success flag is set.
 * Pull-to-refresh sets isReload and asks for banner and index info again, so the next index
 * success replaces the group list instead of appending. The shortcut clicks and refreshUserInfo
 * both branch on login state and on the two progress values read from OpenAccountDataManager.
 */
package com.selmenex.garvira.view.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.basic.framework.Util.ScreenUtil;
import com.basic.framework.base.BaseFragment;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.main.AppIndexArticleInfo;
import com.selmenex.garvira.bean.main.AppIndexInfo;
import com.selmenex.garvira.bean.main.AppIndexStockInfo;
import com.selmenex.garvira.bean.main.BannerBean;
import com.selmenex.garvira.bean.settings.AppVersionBean;
import com.selmenex.garvira.presenter.StockBannerPresenter;
import com.selmenex.garvira.presenter.main.AppIndexInfoPresenter;
import com.selmenex.garvira.presenter.main.UpdateAppVersionPresenter;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.view.obnonia.ObnoniaProxyActivity;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.view.stockgroup.IStockBannerView;
import com.selmenex.garvira.view.stockgroup.StockGroupDetailActivity;
import com.selmenex.garvira.view.transferin.TransferAccountActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;
import com.selmenex.garvira.widget.banner.RollHeaderView;
import com.selmenex.garvira.widget.dialog.UpdateVersionDialog;
import com.selmenex.garvira.widget.dialog.UpdateVersionTipsDialog;
import com.selmenex.garvira.widget.dialog.VersionUpdateDialog;
import com.selmenex.garvira.widget.ecogallery.EcoGalleryAdapterView;
import com.selmenex.garvira.widget.ecogallery.MainPageWGalleryAdapter;
import com.selmenex.garvira.widget.ecogallery.WGallery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;

/**
 * 主页面主要功能界面
 */
public class MainMainFragment extends BaseFragment implements IStockBannerView , IAppIndexInfoView ,IUpdateAppVersionView {

    /**
     * Set to true in initView and on every pull-to-refresh, and consumed by
     * onGetAppIndexInfoSuccess, which clears stockGroupList once and sets it back to false. An
     * index success that arrives while it is false appends to the groups already shown.
     */
    private boolean isReload = false;

    /**
     * The banner, the four shortcut items and the cover gallery all sit inside listHeadView, so
     * they scroll with the list rather than staying fixed above it.
     */
    private RollHeaderView rollHeaderView;
    private LinearLayout topLayout;
    /**
     * Shows article covers through initCover. It is hidden together with the group header whenever
     * there are no groups or the index request fails.
     */
    private WGallery viewpager_wgallery;
    private LinearLayout layout_main_page_item_a;
    private LinearLayout layout_main_page_item_b;
    private LinearLayout layout_main_page_item_c;
    private LinearLayout layout_main_page_item_d;

    private ImageView mainPageItemAIcon;
    private ImageView mainPageItemBIcon;
    private ImageView mainPageItemCIcon;
    private ImageView mainPageItemDIcon;

    private TextView mainPageItemAText;
    private TextView mainPageItemBText;
    private TextView mainPageItemCText;
    private TextView mainPageItemDText;

    /**
     * Its refreshing spinner is stopped only by the two index callbacks. The banner callbacks do
     * not touch it.
     */
    private VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;
    private ListViewAdapter stockGroupAdapter;
    /**
     * Backing data for stockGroupAdapter. Each adapter row shows three consecutive entries, so
     * list index = row * 3 + slot.
     */
    private List<AppIndexStockInfo> stockGroupList = new ArrayList<>();
    private ListView listView;
    private View listHeadView;
    /**
     * Used only for the three initial loads posted at the end of initView.
     */
    private DelayHalfOneSecondsInitAppHandler delayHalfOneSecondsInitAppHandler;
    private MainPageWGalleryAdapter wGalleryAdapter;

    /**
     * Static, so it is shared by every instance. onUpdateAppVersionSuccess does nothing while it
     * is false, and it is set back to false just before a dialog is shown. Nothing in this class
     * sets it to true.
     */
    public static boolean canShowUpdateTips = false;
    private AppVersionBean updateAppVersionBean;
    /**
     * These three flags are set only in their success callbacks and are never reset here.
     * refreshBanner, refreshStockGroup and checkAppVersion skip their request while the matching
     * flag is true. Pull-to-refresh calls the presenters directly and ignores the flags.
     */
    private boolean isBannerLoadSuccess = false;
    private boolean isZuheLoadSuccess = false;
    private boolean isCheckAppVersionSuccess = false;

    /**
     * Message codes for DelayHalfOneSecondsInitAppHandler. Each code triggers exactly one refresh
     * method in handleMessage.
     */
    private final int handler_what_banner = 1;
    private final int handler_what_group = 2;
    private final int handler_what_app_version = 3;

    @Override
    protected void init() {

    }

    /**
     * initView looks up vertical_swipe_refresh_layout and fg_main_list_view in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_main;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Runs in this order: size the refresh layout, build the list header and its shortcut
        // clicks, attach the adapter, pick item B's label, then schedule the first loads.
        hideTitle();
        verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.vertical_swipe_refresh_layout);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        // The cast requires the refresh layout's parent to be a LinearLayout. The top margin equal
        // to the status bar height keeps the content below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) verticalSwipeRefreshLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        verticalSwipeRefreshLayout.setLayoutParams(lp);
        verticalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh requests the banner and the index info again but not the app version.
                // Because isReload is set first, the next index success clears the old groups
                // before adding new ones.
                if (verticalSwipeRefreshLayout != null) {
                    isReload = true;
                    StockBannerPresenter stockBannerPresenter = new StockBannerPresenter(MainMainFragment.this, MainMainFragment.this);
                    // The same argument is passed by refreshBanner, so the initial load and a
                    // refresh ask for the same banner set.
                    stockBannerPresenter.getStockBanner("6629b3-1dbb-9314-702f-0869-3839-57c3e1");
                    AppIndexInfoPresenter appIndexInfoPresenter = new AppIndexInfoPresenter(MainMainFragment.this, MainMainFragment.this);
                    appIndexInfoPresenter.getAppIndexInfo();
                }
            }
        });

        listView = (ListView) rootView.findViewById(R.id.fg_main_list_view);
        // Inflated without a parent and then attached through addHeaderView, so the header takes
        // part in the list's scrolling and view layout.
        listHeadView = getActivity().getLayoutInflater().inflate(R.layout.item_main_selected_combination_list_head_view, null);
        listHeadView.findViewById(R.id.head_view_more_info_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored unless the fragment is hosted by MainActivity. The same
                // guard protects the trade and novice jumps.
                if(getActivity() != null && getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.jumpToInfoList();
                }
            }
        });
        topLayout = (LinearLayout) listHeadView.findViewById(R.id.main_page_top_layout);
        viewpager_wgallery = (WGallery) listHeadView.findViewById(R.id.viewpager_wgallery);
        listView.setHeaderDividersEnabled(false);
        // The header is added before setAdapter further down. On older platform versions, ListView
        // rejects addHeaderView once an adapter has been set.
        listView.addHeaderView(listHeadView);

        rollHeaderView = (RollHeaderView) topLayout.findViewById(R.id.main_page_top_banner);

        mainPageItemAText = (TextView) topLayout.findViewById(R.id.main_page_item_text_a);
        // Items A, C and D get fixed text and icons here. Item B's text and icon depend on account
        // state and are chosen by refreshUserInfo at the end of initView.
        mainPageItemAText.setText(R.string.main_page_item_mystock);

        mainPageItemBText = (TextView) topLayout.findViewById(R.id.main_page_item_text_b);

        mainPageItemCText = (TextView) topLayout.findViewById(R.id.main_page_item_text_c);
        mainPageItemCText.setText(R.string.main_page_item_transferin);

        mainPageItemDText = (TextView) topLayout.findViewById(R.id.main_page_item_text_d);
        mainPageItemDText.setText(R.string.main_page_item_novice);

        mainPageItemAIcon = (ImageView) topLayout.findViewById(R.id.main_page_item_image_a);
        mainPageItemAIcon.setImageResource(R.drawable.main_page_item_mystock);

        mainPageItemBIcon = (ImageView) topLayout.findViewById(R.id.main_page_item_image_b);

        mainPageItemCIcon = (ImageView) topLayout.findViewById(R.id.main_page_item_image_c);
        mainPageItemCIcon.setImageResource(R.drawable.main_page_item_transferin);

        mainPageItemDIcon = (ImageView) topLayout.findViewById(R.id.main_page_item_image_d);
        mainPageItemDIcon.setImageResource(R.drawable.main_page_item_novice);

        layout_main_page_item_a = (LinearLayout) topLayout.findViewById(R.id.layout_main_page_item_a);
        layout_main_page_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳到签龙－》再跳自营
                if (PassportManager.getInstance().isLogin()) {
                    // A logged-in user goes straight to ObnoniaProxyActivity. Otherwise the login
                    // page opens with the extra described below.
                    Intent launchSelfPageIntent = new Intent(getActivity(), ObnoniaProxyActivity.class);
                    startActivity(launchSelfPageIntent);
                } else {
                    // 启动登录页
                    Intent launchLoginIntent = new Intent(getActivity(), PassportActivity.class);
                    // Only this entry passes argType "obnoNia" to the login page. The other login
                    // launches in this fragment pass no extra.
                    launchLoginIntent.putExtra("argType", "obnoNia");
                    startActivity(launchLoginIntent);
                }
            }
        });

        layout_main_page_item_b = (LinearLayout) topLayout.findViewById(R.id.layout_main_page_item_b);
        layout_main_page_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 账号登录中才可进入开户流程，开户界面
                if (PassportManager.getInstance().isLogin()) {
                    // The progress values -1, 0, 2, 3 and 4 go straight to the open-account page.
                    // Any other value also consults the bank progress. For example, progress 5
                    // with bank progress 2 opens the trade page, while progress 5 with bank
                    // progress 0 or 1 opens the open-account page.
                    int openAccountProgress= OpenAccountDataManager.getOpenAccountProgress();
                    // 证券账户开户流程
                    if(openAccountProgress != -1 && openAccountProgress != 0 && openAccountProgress != 2 && openAccountProgress != 3 && openAccountProgress != 4){
                        // 银行开户中
                        int inKingProgress = OpenAccountDataManager.getInKingProgress();
                        if (inKingProgress == 2) {  //开户完成，跳下单
                            // Nothing happens if the host is not MainActivity, even though account
                            // opening is complete.
                            if(getActivity() != null && getActivity() instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.jumpToTradePage();
                            }
                        } else {
                            // 已登记
                            if (inKingProgress == 1) {
                                //正在开户审核
                                jumpToOpenAccount();
                            } else {
                                //开银行信息
                                jumpToOpenAccount();
                            }
                        }
                    } else {
                        // Reached for every listed early progress value, whatever the bank
                        // progress is.
                        jumpToOpenAccount();
                    }
                } else {
                    // 账户未登录，启动登录页
                    Intent launchLoginIntent = new Intent(getActivity(), PassportActivity.class);
                    startActivity(launchLoginIntent);
                }
            }
        });

        layout_main_page_item_c = (LinearLayout) topLayout.findViewById(R.id.layout_main_page_item_c);
        layout_main_page_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PassportManager.getInstance().isLogin()) {
                    // Unlike item B, this checks only the bank progress. A value of 2 opens the
                    // transfer page, and any other value, including 1, opens the open-account
                    // flow.
                    int inKingProgress = OpenAccountDataManager.getInKingProgress();
                    if (inKingProgress == 2) {//开户完成-》直接跳出金转入
                        jumpToTransferAccountPage();
                    } else {
                        // 已登记
                        if (inKingProgress == 1) {
                            //正在开户审核
                            jumpToOpenAccount();
                        } else {
                            //开银行信息
                            jumpToOpenAccount();
                        }
                    }
                } else {
                    // 账户未登录，启动登录页
                    Intent launchLoginIntent = new Intent(getActivity(), PassportActivity.class);
                    startActivity(launchLoginIntent);
                }
            }
        });

        layout_main_page_item_d = (LinearLayout) topLayout.findViewById(R.id.layout_main_page_item_d);
        layout_main_page_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item D needs no login and is delegated entirely to MainActivity.
                if(getActivity() != null && getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.jumpToNoviceList();
                }
            }
        });

        /**
         * 热门组合
         */
        stockGroupAdapter = new ListViewAdapter();
        // getCount returns 0 while stockGroupList is empty, so no rows appear until index info
        // arrives.
        listView.setAdapter(stockGroupAdapter);

        // Makes the first index success start from an empty list.
        isReload = true;

        //刷新用户信息
        refreshUserInfo();

        // The handler holds the fragment through a WeakReference and skips each message once that
        // reference is cleared.
        delayHalfOneSecondsInitAppHandler = new DelayHalfOneSecondsInitAppHandler(this);
        // All three messages use the same 100 ms delay. Each later send computes an equal or later
        // due time, so the main looper delivers them as group, banner, then version.
        delayHalfOneSecondsInitAppHandler.sendEmptyMessageDelayed(handler_what_group , 100);
        delayHalfOneSecondsInitAppHandler.sendEmptyMessageDelayed(handler_what_banner , 100);
        delayHalfOneSecondsInitAppHandler.sendEmptyMessageDelayed(handler_what_app_version , 100);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The single target for every shortcut state where account opening is not finished, whether
     * the account is registered, under review or not started.
     */
    private void jumpToOpenAccount() {
        Intent jumpToOpenAccountIntent = new Intent(getActivity(), StockAccountProgressActivity.class);
        startActivity(jumpToOpenAccountIntent);
    }

    /**
     * Reached only from item C when the bank progress equals 2. The extra argType "openAccount"
     * travels inside a Bundle rather than as a direct extra.
     */
    private void jumpToTransferAccountPage() {
        Intent intent = new Intent(getActivity(), TransferAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("argType", "openAccount");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onGetBannerSuccess(final List<BannerBean> bannerBeanList) {
        // The flag is set even for an empty result, so an empty banner list is not requested again
        // by refreshBanner. The loop expects a non-null list.
        isBannerLoadSuccess = true;
        List<String> urlList = new ArrayList<>();
        for(BannerBean bannerBean : bannerBeanList){
            urlList.add(bannerBean.getPic());
        }
        // With no pictures, the header shows the default drawable, does not start rolling and gets
        // no click listener.
        if (urlList.size() == 0) {
            rollHeaderView.setBackgroundResource(R.drawable.main_banner_default);
        } else {
            rollHeaderView.setImgUrlData(urlList);
            //开启轮播
            rollHeaderView.startRoll();
            // One URL is added per bean in order, so a clicked position i maps back to
            // bannerBeanList entry i. A bean with an empty skip URL ignores the click.
            rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                @Override
                public void HeaderViewClick(int position) {
                    //轮播图点击事件
                    if (!TextUtils.isEmpty(bannerBeanList.get(position).getSkipUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_web_url", bannerBeanList.get(position).getSkipUrl());
                        // Opens the web page with its right-side layout turned off.
                        bundle.putBoolean("key_is_show_right_layout", false);
                        startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtras(bundle));
                    }
                }
            });
        }
    }

    /**
     * The flag stays false on failure, but the handler posts only one banner message, so only a
     * pull-to-refresh asks again.
     */
    @Override
    public void onGetBannerFailed(String failureMessage) {
    }

    @Override
    public void onGetAppIndexInfoSuccess(AppIndexInfo appIndexInfo) {
        // Stops the pull spinner first, whether the payload is usable or not.
        verticalSwipeRefreshLayout.setRefreshing(false);
        isZuheLoadSuccess = true;
        // For example, after a refresh with 4 old groups and 6 new ones, the list is cleared and
        // then refilled to 6, giving 2 adapter rows instead of 4.
        if (isReload) {
            stockGroupList.clear();
            isReload = false;
        }
        if (appIndexInfo != null) {
            // Rebuilds the cover gallery from the articles before the groups are added. A non-null
            // payload is expected to carry a non-null stock result.
            initCover(appIndexInfo.getArticle());
            stockGroupList.addAll(appIndexInfo.getStock().getResult());
            stockGroupAdapter.notifyDataSetChanged();
            // The group header and the cover gallery are shown or hidden together based on the
            // group count alone. initCover separately toggles the article header.
            if (stockGroupList.size() > 0) {
                listHeadView.findViewById(R.id.layout_zuhe_list_view_header).setVisibility(View.VISIBLE);
                viewpager_wgallery.setVisibility(View.VISIBLE);
            } else {
                listHeadView.findViewById(R.id.layout_zuhe_list_view_header).setVisibility(View.GONE);
                viewpager_wgallery.setVisibility(View.GONE);
            }
        } else {
            // A null payload hides the group header and the gallery. If a reload was pending, the
            // list has already been cleared.
            listHeadView.findViewById(R.id.layout_zuhe_list_view_header).setVisibility(View.GONE);
            viewpager_wgallery.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAppIndexInfoFailed(String failureMessage) {
        // Failure hides the group section but leaves stockGroupList and isReload as they were. A
        // pending reload therefore still clears the list on the next success.
        verticalSwipeRefreshLayout.setRefreshing(false);
        listHeadView.findViewById(R.id.layout_zuhe_list_view_header).setVisibility(View.GONE);
        viewpager_wgallery.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateAppVersionSuccess(AppVersionBean appVersionBean) {
        // When the gate is closed the result is dropped and isCheckAppVersionSuccess stays false.
        // checkAppVersion runs only once from the handler, so this class does not request the
        // version again.
        if (canShowUpdateTips) {
            isCheckAppVersionSuccess = true;
            updateAppVersionBean = appVersionBean;
            if (updateAppVersionBean != null && updateAppVersionBean.getUpdateType() != null) {
                // Update type "1" shows an optional tips dialog. It is skipped when the
                // "is_no_more_ask" preference already equals the new version, so a version the
                // user declined stays quiet until a newer one appears.
                if (updateAppVersionBean.getUpdateType().equals("1")) {
                    String isNoMoreAskStr = SharedPreferencesUtils.getValueFromDefaultSP(getContext(), "is_no_more_ask", "");
                    if (isNoMoreAskStr == null || !isNoMoreAskStr.equals(updateAppVersionBean.getNewVersion())) {
                        UpdateVersionTipsDialog updateVersionTipsDialog = new UpdateVersionTipsDialog(getContext(), updateAppVersionBean.getNewVersion(), updateAppVersionBean.getUpdateContent(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Storage permission is checked at click time on Android M and
                                // later. If it is missing, the permission is requested on the
                                // activity with request code 1, the bean is stored in the static
                                // MainActivity.updateAppVersionBean and no download starts.
                                // Request code 2 marks the same situation for type "2".
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        MainActivity.updateAppVersionBean = updateAppVersionBean;
                                        return;
                                    } else {
                                        VersionUpdateDialog updateDialog = new VersionUpdateDialog(getContext());
                                        // The second downLoad argument is false for type "1" and
                                        // true for type "2". That is the only difference between
                                        // the two download calls.
                                        updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), false);
                                        updateDialog.setTitle("正在更新请稍后...");
                                    }
                                } else {
                                    VersionUpdateDialog updateDialog = new VersionUpdateDialog(getContext());
                                    updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), false);
                                    updateDialog.setTitle("正在更新请稍后...");
                                }
                            }
                        });
                        // The gate is closed before show, so a later success callback cannot stack
                        // a second dialog on this one.
                        canShowUpdateTips = false;
                        updateVersionTipsDialog.show();
                    }
                } else if (updateAppVersionBean.getUpdateType().equals("2")) {
                    // Type "2" shows UpdateVersionDialog without consulting "is_no_more_ask". Any
                    // other update type shows nothing and leaves canShowUpdateTips true.
                    UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(getContext(), updateAppVersionBean.getNewVersion(), updateAppVersionBean.getUpdateContent(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                                    MainActivity.updateAppVersionBean = updateAppVersionBean;
                                    return;
                                } else {
                                    VersionUpdateDialog updateDialog = new VersionUpdateDialog(getContext());
                                    updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), true);
                                    updateDialog.setTitle("正在更新请稍后...");
                                }
                            } else {
                                VersionUpdateDialog updateDialog = new VersionUpdateDialog(getContext());
                                updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), true);
                                updateDialog.setTitle("正在更新请稍后...");
                            }
                        }
                    });
                    canShowUpdateTips = false;
                    updateVersionDialog.show();
                }

            }
        }
    }

    /**
     * Failure leaves isCheckAppVersionSuccess false and shows nothing.
     */
    @Override
    public void onUpdateAppVersionFailed(String failureMessage) {

    }

    private void initCover(List<AppIndexArticleInfo> articles) {
        // Every call makes a new adapter that replaces the previous one. The click listener reads
        // wGalleryAdapter at click time, so it always resolves positions against the newest
        // articles.
        wGalleryAdapter = new MainPageWGalleryAdapter(getContext(), articles);
        viewpager_wgallery.setAdapter(wGalleryAdapter);
        viewpager_wgallery.setScalePivot(0);
        // The article header's visibility follows the gallery's item count. With two or more
        // covers the gallery starts on index 1. For example, 3 articles start on the second cover,
        // while a single article stays on index 0.
        if (viewpager_wgallery.getCount() > 0) {
            listHeadView.findViewById(R.id.layout_zixun_cover_view_header).setVisibility(View.VISIBLE);
            if (viewpager_wgallery.getCount() >= 2) {
                viewpager_wgallery.setSelection(1);
            }
        } else {
            listHeadView.findViewById(R.id.layout_zixun_cover_view_header).setVisibility(View.GONE);
        }
        viewpager_wgallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                if (wGalleryAdapter != null) {
                    AppIndexArticleInfo articleInfo = wGalleryAdapter.getItem(position);
                    if (articleInfo != null) {
                        // An article without a URL ignores the click. Otherwise the web page
                        // receives the article id, stock code, share title and share picture along
                        // with the URL.
                        if (!TextUtils.isEmpty(articleInfo.getUrl())) {
                            Intent launchWebView = new Intent(getContext(), CommonWebViewActivity.class);
                            launchWebView.putExtra("key_web_url", articleInfo.getUrl());
                            launchWebView.putExtra("key_article_aid", articleInfo.getAid());
                            launchWebView.putExtra("key_web_title", getString(R.string.information_information));
                            launchWebView.putExtra("key_stockCode", articleInfo.getStockCode());
                            launchWebView.putExtra("key_web_share_title", articleInfo.getTitle());
                            launchWebView.putExtra("key_web_share_imge", articleInfo.getPicLogo());
                            // The intent is started with FLAG_ACTIVITY_NEW_TASK.
                            launchWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launchWebView);
                        }
                    }
                }
            }
        });
    }

    public void refreshUserInfo(){
        // The null check makes this a no-op if it is called before initView has bound item B. Only
        // a logged-in user whose progress is outside {-1, 0, 2, 3, 4} and whose bank progress is 2
        // sees the trade label. For example, progress 1 with bank progress 2 shows trade, while
        // progress 3 with bank progress 2 shows open account. Every other combination shows open
        // account.
        if(mainPageItemBText != null && mainPageItemBIcon != null) {
            if (PassportManager.getInstance().isLogin()) {
                int openAccountProgress= OpenAccountDataManager.getOpenAccountProgress();
                // 证券账户开户流程
                if(openAccountProgress != -1 && openAccountProgress != 0 && openAccountProgress != 2 && openAccountProgress != 3 && openAccountProgress != 4){
                    // 银行开户中
                    if (OpenAccountDataManager.getInKingProgress() == 2) {
                        if (mainPageItemBIcon != null) {
                            mainPageItemBIcon.setImageResource(R.drawable.main_page_item_trade);
                        }
                        if (mainPageItemBText != null) {
                            mainPageItemBText.setText(R.string.main_page_item_trade);
                        }
                    } else {
                        if (mainPageItemBIcon != null) {
                            mainPageItemBIcon.setImageResource(R.drawable.main_page_item_open_account);
                        }
                        if (mainPageItemBText != null) {
                            mainPageItemBText.setText(R.string.main_page_item_openaccount);
                        }
                    }
                } else {
                    if (mainPageItemBIcon != null) {
                        mainPageItemBIcon.setImageResource(R.drawable.main_page_item_open_account);
                    }
                    if (mainPageItemBText != null) {
                        mainPageItemBText.setText(R.string.main_page_item_openaccount);
                    }
                }
            } else {
                if (mainPageItemBIcon != null) {
                    mainPageItemBIcon.setImageResource(R.drawable.main_page_item_open_account);
                }
                if (mainPageItemBText != null) {
                    mainPageItemBText.setText(R.string.main_page_item_openaccount);
                }
            }
        }
    }

    /**
     * Packs stockGroupList into rows of three. Row p shows entries 3p, 3p+1 and 3p+2, and the last
     * row may be partly filled.
     */
    public class ListViewAdapter extends BaseAdapter {

        private int viewCnt = 0;

        @Override
        public int getCount() {
            // viewCnt is the number of rows, rounded up: 7 groups give 7 / 3 = 2 plus 1 for the
            // remainder, so 3 rows. getView reads this cached value to find the last row, so it
            // relies on getCount having run after the latest list change.
            if (stockGroupList.size() == 0)
                return 0;
            viewCnt = stockGroupList.size() % 3 == 0 ? stockGroupList.size() / 3 : stockGroupList.size() / 3 + 1;
            return viewCnt;
        }

        @Override
        public Object getItem(int position) {
            // Returns the row index itself rather than a stock entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AppIndexStockInfo stockInfo;
            // Recycled row views are rebound completely. Listeners are replaced and slots 2 and 3
            // get their visibility set on every path below.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_main_selected_combination_list_view, null);
            }
            // The first slot always exists. Row 2, for example, starts at list index 6.
            stockInfo = stockGroupList.get(position * 3);
            convertView.findViewById(R.id.item_selected_layout_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent stockGroupIntent = new Intent(getContext(), StockGroupDetailActivity.class);
                    stockGroupIntent.putExtra("key_page_title", stockInfo.getGroupName());
                    stockGroupIntent.putExtra("key_stock_group_id", stockInfo.getCgiid());
                    stockGroupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(stockGroupIntent);
                }
            });
            TextView groupNameText1 = (TextView) convertView.findViewById(R.id.item_group_name_1);
            groupNameText1.setText(stockInfo.getGroupName());
            TextView returnRateText1 = (TextView) convertView.findViewById(R.id.item_group_total_return_rate_1);
            String rateStr1 = stockInfo.getTotalReturnRate();
            // Type "0" gets a "+ " prefix and a red-orange colour, type "1" is green and any other
            // type is grey. A null type clears the text without changing the colour.
            if (stockInfo.getType() != null) {
                if (stockInfo.getType().equals("0")) {
                    rateStr1 = "+ " + rateStr1;
                    returnRateText1.setTextColor(Color.rgb(240, 70, 20));
                    returnRateText1.setText(rateStr1);
                } else if (stockInfo.getType().equals("1")) {
                    returnRateText1.setTextColor(Color.rgb(0, 128, 43));
                    returnRateText1.setText(rateStr1);
                } else {
                    returnRateText1.setTextColor(Color.rgb(119, 119, 119));
                    returnRateText1.setText(rateStr1);
                }
            } else {
                returnRateText1.setText("");
            }
            ImageView itemImage1 = (ImageView) convertView.findViewById(R.id.item_group_img_1);
            if (!TextUtils.isEmpty(stockInfo.getHomePic())) {
                Glide.with(getContext())
                        .load(stockInfo.getHomePic())
                        .placeholder(R.drawable.main_peter_icon_default)
                        .error(R.drawable.main_peter_icon_default)
                        .into(itemImage1);
            }

            // On the last row the remainder decides which slots show. INVISIBLE keeps the slot's
            // space, so cards stay aligned. With 7 groups the last row is row 2 and the remainder
            // is 1, so only index 6 shows. With 8 groups, indexes 6 and 7 show and slot 3 is
            // hidden.
            if (position == viewCnt - 1) {
                if (stockGroupList.size() % 3 == 2) {
                    convertView.findViewById(R.id.item_selected_layout_2).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.item_selected_layout_3).setVisibility(View.INVISIBLE);
                    showItem2(convertView, position);
                } else if (stockGroupList.size() % 3 == 1) {
                    convertView.findViewById(R.id.item_selected_layout_2).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.item_selected_layout_3).setVisibility(View.INVISIBLE);

                } else {
                    convertView.findViewById(R.id.item_selected_layout_2).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.item_selected_layout_3).setVisibility(View.VISIBLE);
                    showItem2(convertView, position);
                    showItem3(convertView, position);
                }
            } else {
                // Rows before the last are always full, so both extra slots are filled.
                convertView.findViewById(R.id.item_selected_layout_2).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.item_selected_layout_3).setVisibility(View.VISIBLE);
                showItem2(convertView, position);
                showItem3(convertView, position);
            }
            return convertView;
        }

        private void showItem2(View convertView, int position) {
            // Binds slot 2 from index position*3+1 with the same click, colour and image rules as
            // slot 1. Callers call it only when that index exists.
            final AppIndexStockInfo stockInfo2 = stockGroupList.get(position * 3 + 1);
            convertView.findViewById(R.id.item_selected_layout_2).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.item_selected_layout_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent stockGroupIntent = new Intent(getContext(), StockGroupDetailActivity.class);
                    stockGroupIntent.putExtra("key_page_title", stockInfo2.getGroupName());
                    stockGroupIntent.putExtra("key_stock_group_id", stockInfo2.getCgiid());
                    stockGroupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(stockGroupIntent);
                }
            });
            TextView groupNameText2 = (TextView) convertView.findViewById(R.id.item_group_name_2);
            groupNameText2.setText(stockInfo2.getGroupName());
            TextView returnRateText2 = (TextView) convertView.findViewById(R.id.item_group_total_return_rate_2);
            String rateStr2 = stockInfo2.getTotalReturnRate();
            if (stockInfo2.getType() != null) {
                if (stockInfo2.getType().equals("0")) {
                    rateStr2 = "+ " + rateStr2;
                    returnRateText2.setTextColor(Color.rgb(240, 70, 20));
                    returnRateText2.setText(rateStr2);
                } else if (stockInfo2.getType().equals("1")) {
                    returnRateText2.setTextColor(Color.rgb(0, 128, 43));
                    returnRateText2.setText(rateStr2);
                } else {
                    returnRateText2.setTextColor(Color.rgb(119, 119, 119));
                    returnRateText2.setText(rateStr2);
                }
            } else {
                returnRateText2.setText("");
            }
            ImageView itemImage2 = (ImageView) convertView.findViewById(R.id.item_group_img_2);
            if (!TextUtils.isEmpty(stockInfo2.getHomePic())) {
                Glide.with(getContext())
                        .load(stockInfo2.getHomePic())
                        .placeholder(R.drawable.main_peter_icon_default)
                        .error(R.drawable.main_peter_icon_default)
                        .into(itemImage2);
            }
        }

        private void showItem3(View convertView, int position) {
            // Binds slot 3 from index position*3+2. It is called only for full rows, and on the
            // last row only when the group count is divisible by 3.
            final AppIndexStockInfo stockInfo3 = stockGroupList.get(position * 3 + 2);
            convertView.findViewById(R.id.item_selected_layout_3).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.item_selected_layout_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent stockGroupIntent = new Intent(getContext(), StockGroupDetailActivity.class);
                    stockGroupIntent.putExtra("key_page_title", stockInfo3.getGroupName());
                    stockGroupIntent.putExtra("key_stock_group_id", stockInfo3.getCgiid());
                    stockGroupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(stockGroupIntent);
                }
            });
            TextView groupNameText3 = (TextView) convertView.findViewById(R.id.item_group_name_3);
            groupNameText3.setText(stockInfo3.getGroupName());
            TextView returnRateText3 = (TextView) convertView.findViewById(R.id.item_group_total_return_rate_3);
            String rateStr3 = stockInfo3.getTotalReturnRate();
            if (stockInfo3.getType() != null) {
                if (stockInfo3.getType().equals("0")) {
                    rateStr3 = "+ " + rateStr3;
                    returnRateText3.setTextColor(Color.rgb(240, 70, 20));
                    returnRateText3.setText(rateStr3);
                } else if (stockInfo3.getType().equals("1")) {
                    returnRateText3.setTextColor(Color.rgb(0, 128, 43));
                    returnRateText3.setText(rateStr3);
                } else {
                    returnRateText3.setTextColor(Color.rgb(119, 119, 119));
                    returnRateText3.setText(rateStr3);
                }
            } else {
                returnRateText3.setText("");
            }
            ImageView itemImage3 = (ImageView) convertView.findViewById(R.id.item_group_img_3);
            if (!TextUtils.isEmpty(stockInfo3.getHomePic())) {
                Glide.with(getContext())
                        .load(stockInfo3.getHomePic())
                        .placeholder(R.drawable.main_peter_icon_default)
                        .error(R.drawable.main_peter_icon_default)
                        .into(itemImage3);
            }
        }
    }

    private void refreshStockGroup(){
        // Called only from the handler. It asks for index info unless a success has already been
        // recorded.
        if(!isZuheLoadSuccess) {
            AppIndexInfoPresenter appIndexInfoPresenter = new AppIndexInfoPresenter(this, this);
            appIndexInfoPresenter.getAppIndexInfo();
        }
    }

    private void refreshBanner(){
        // Uses the same banner argument as pull-to-refresh, and is skipped once a banner success
        // has been recorded.
        if(!isBannerLoadSuccess) {
            StockBannerPresenter stockBannerPresenter = new StockBannerPresenter(this, this);
            stockBannerPresenter.getStockBanner("6629b3-1dbb-9314-702f-0869-3839-57c3e1");
        }
    }

    private void checkAppVersion(){
        // The result only has an effect while canShowUpdateTips is true.
        if(!isCheckAppVersionSuccess) {
            UpdateAppVersionPresenter updateAppVersionPresenter = new UpdateAppVersionPresenter(this, this);
            updateAppVersionPresenter.UpdateAppVersion(getContext());
        }
    }

    /**
     * A non-static inner class, so it compares msg.what against the enclosing fragment's
     * handler_what_ constants. Each code starts one refresh.
     */
    class DelayHalfOneSecondsInitAppHandler  extends Handler{
        private WeakReference<MainMainFragment> weakReference;
        public DelayHalfOneSecondsInitAppHandler(MainMainFragment mainActivity){
            if(mainActivity != null){
                weakReference = new WeakReference<MainMainFragment>(mainActivity);
            }
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared reference yields null, and then every branch below is skipped.
            MainMainFragment mainMainFragment = weakReference.get();
            if(msg.what == handler_what_banner && mainMainFragment != null){
                mainMainFragment.refreshBanner();
            }
            if(msg.what == handler_what_group && mainMainFragment != null){
                mainMainFragment.refreshStockGroup();
            }
            if(msg.what == handler_what_app_version && mainMainFragment != null){
                mainMainFragment.checkAppVersion();
            }

        }
    }


}
