/*
 * Runs the watchlist screen. It reads stock groups from the "self.cfg" ini file, lets the user
 * pick a group from a popup grid, and swaps a list child fragment or a grid child fragment into
 * fl_content. Quote requests for the chosen group go through Hq117Presenter and come back in
 * showHq117Result. That method toggles the empty-state views, caches up to 20 entries in
 * SharedPreferences and posts the rows as a Notify117DataEvent tagged with the group. Paging start
 * and sort order are kept separately for list and grid mode, and ServerUpdateSelfEvent adjusts
 * them before a re-request. EventBus and presenter registration follow visibility: loginState
 * registers while the fragment is shown, and onPause or hiding unregisters.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.dalsarix.adapter.RecyclerAdapter;
import com.dalsarix.adapter.RecyclerAdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.common.widget.popupwindow.CommonPopupWindow;
import com.obnonia.wealth.hq.activity.QLEditSelfActivity2;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.SelfClassifyItem;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.FailLoadLocalSelfEvent;
import com.obnonia.wealth.hq.event.Notify117DataEvent;
import com.obnonia.wealth.hq.event.ServerUpdateSelfEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.presenter.Hq117Presenter;
import com.obnonia.wealth.hq.utils.SelfCodeJson;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.view.IHq117View;
import com.obnonia.wealth.hq.widget.IndexHeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCodeMainFragment extends BaseFragment implements IHq117View {

    private static final String TAG = SelfCodeMainFragment.class.getSimpleName();

    /**
     * Argument key for whether the back arrow is shown; newInstance writes it and initData reads
     * it.
     */
    private static final String IShowBack = "isshowback";
    /**
     * Sent as mainNo on every quote request, and used as a filter in showHq117Result: results with
     * any other mainNo are dropped. The offline fallback stamps the same value on its rebuilt
     * data.
     */
    private static final int MAINNO = 5;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_self_list)
    TextView tvSelfList;

    @BindView(R.id.tv_self_grid)
    TextView tvSelfGrid;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.ll_add_self)
    FrameLayout mAddSelf;

    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @BindView(R.id.tv_add_self)
    TextView tvAddSelf;

    @BindView(R.id.index_head_view)
    IndexHeadView mIndexHeadView;

    /**
     * True means list mode. It picks the child fragment, the request secondNo, the field table,
     * and which startPos/sortType pair is read and updated.
     */
    private boolean isSelfList = true;
    private CommonPopupWindow mSelfPopupWindow = null;
    private List<SelfClassifyItem> selfClassifyList = new ArrayList<>();
    private RecyclerAdapter<SelfClassifyItem> mAdapter;
    /**
     * Layout position of the selected group in the popup, used only to highlight it. It starts at
     * 0, matching the first group that readSelfClassifyCfg selects.
     */
    private int mSelfListPosition;
    /**
     * Currently selected group. It stays null when the config has no groups, and then header and
     * quote requests are skipped.
     */
    private SelfClassifyItem mClickSelfClassifyItem;
    private Hq117Presenter mHq117Presenter = null;

    private SelfCodeListFragment mListFragment = null;
    private SelfCodeGridFragment mGridFragment = null;

    /**
     * Kept alongside EventBus.isRegistered so register and unregister stay paired for this
     * fragment.
     */
    private boolean isResigter = false;
    /**
     * The first header request calls requestData; every later one calls requestDataNoReg.
     */
    private boolean isFirstRequest = true;

    /**
     * The flag goes into the arguments Bundle, so the framework keeps it when it recreates the
     * fragment.
     */
    public static SelfCodeMainFragment newInstance(boolean isVisibleBack) {
        SelfCodeMainFragment mainFragment = new SelfCodeMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IShowBack, isVisibleBack);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        // Runs the same login-dependent sync as loginState, but only while the fragment is
        // visible.
        if (!isHidden()) {
            if (QlMobileApp.getInstance().isHqUserLogin) {// 登录状态
                SelfCodeManager2.getInstance().downloadSelfCode();
            } else {// 未登录, 上传数据
                SelfCodeManager2.getInstance().uploadSelfCode();
            }
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_selfcode_main;
    }

    @Override
    protected void initData() {
        // The start-position fields are declared further down the class; this logs whichever one
        // the current mode uses.
        L.i(TAG, "initData--->lastStartPos:" + (isSelfList ? startPos : startPosGrid));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, the back arrow keeps the visibility set in the layout.
            ivBack.setVisibility(bundle.getBoolean(IShowBack) ? View.VISIBLE : View.GONE);
        }

        // readSelfClassifyCfg selects the first group and starts the header request. The list
        // child is then added, because isSelfList starts as true.
        readSelfClassifyCfg();
        addFragment();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_edit_self)
    public void editSelfCode() {
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.txt_no_network));
        } else {
            Intent intent = new Intent(getActivity(), QLEditSelfActivity2.class);
            // Passes the current group, which is null if the config held no groups.
            intent.putExtra("self_code_group_item", mClickSelfClassifyItem);
            startActivity(intent);
        }
    }

    // 搜索
    @OnClick(R.id.view_search_stock)
    public void searchStock() {
        if (!NetUtils.isNetWorkConnected(mContext)) {
            showShortText(getString(R.string.no_network_tip));
        } else {
            PageUtils.enterSearchCodePage(mContext);
        }
    }

    // 登录
    @OnClick(R.id.btn_login)
    public void ClickLoginHq() {
        PageUtils.enterHqLoginPage(mContext);
    }

    @OnClick(R.id.tv_add_self)
    public void ClickAddSelf() {
        if (NetUtils.isNetWorkConnected(mContext)) {
            startActivity(new Intent(getActivity(), QLSearchCodeActivity.class));
        } else {
            Toast.makeText(mContext, getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers and re-syncs on each resume, which pairs with the unregister in onPause.
        loginState();
        L.i(TAG, "onResume--->lastStartPos:" + (isSelfList ? startPos : startPosGrid));
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i(TAG, "onPause--->lastStartPos:" + (isSelfList ? startPos : startPosGrid));
        // While paused, no EventBus events or presenter results are handled until loginState
        // registers again.
        unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding inside the same activity does not call onResume or onPause, so
        // loginState handles both directions here.
        loginState();
    }

    private void loginState() {
        if (!isHidden()) {
            register();
            if (QlMobileApp.getInstance().isHqUserLogin) {// 登录状态
                SelfCodeManager2.getInstance().downloadSelfCode();
            } else {// 未登录, 上传数据
                SelfCodeManager2.getInstance().uploadSelfCode();
            }

            boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
            // The skin picks which add-icon variant is drawn.
            DrawableUtils.setAroundDrawable(mContext, tvAddSelf, 0, isDefaultSkin ? R.mipmap.add : R.mipmap.add_black, 0, 0);

            // The login button is hidden when the hq user is logged in or when qsdm equals 10024;
            // otherwise it is shown.
            btnLogin.setVisibility(QlMobileApp.getInstance().isHqUserLogin || QlMobileApp.getInstance().qsdm
                    == 10024 ? View.GONE : View.VISIBLE);

            // Redraws the mode toggles, since the skin may have changed while the fragment was
            // hidden.
            selectedState();
        } else {
            unregister();
        }
    }

    private void register() {
        // Guards against a second register, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this) && !isResigter) {
            EventBus.getDefault().register(this);
            isResigter = true;
        }

        // The presenter is created on the first register and reused after that; unregister keeps
        // the instance.
        if (mHq117Presenter == null) {
            mHq117Presenter = new Hq117Presenter(this);
        }

        mHq117Presenter.register();
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(this) && isResigter) {
            EventBus.getDefault().unregister(this);
            isResigter = false;
        }
        
        if (mHq117Presenter != null) {
            mHq117Presenter.unregister();
        }
    }

    /**
     * 读取自选
     **/
    private void readSelfClassifyCfg() {
        // Clears the list first, so reading again does not duplicate groups.
        selfClassifyList.clear();
        MIniFile iniFile = QlMobileApp.getInstance().getMIniFile("self.cfg");
        String pSection = "grouplist";
        // Section "grouplist" holds "num" plus keys c1..cN. Each value is comma-separated: field 1
        // is the label and field 2 the type. The group number is the 1-based index, so num=2 reads
        // c1 and c2 as groups 1 and 2. A missing num gives 0 and an empty list.
        int num = iniFile.ReadInt(pSection, "num", 0);
        for (int i = 0; i < num; i++) {
            String key = "c" + (i + 1);
            String value = iniFile.ReadString(pSection, key, "");
            SelfClassifyItem item = new SelfClassifyItem();
            item.label = STD.GetValue(value, 1, ',');
            item.type = STD.GetValueInt(value, 2, ',');
            item.group = i + 1;
            selfClassifyList.add(item);
        }

        // The first group becomes the default selection and title.
        if (selfClassifyList.size() > 0) {
            tvTitle.setText(selfClassifyList.get(0).label);
            mClickSelfClassifyItem = selfClassifyList.get(0);
        }

        // 头布局数据请求
        requestHeaderData();
    }

    @OnClick({R.id.fl_title})
    public void changeSelfclassify() {
        // The popup and its adapter are built once, on first open, with the current
        // selfClassifyList. Later opens only rebind, so the highlight follows mSelfListPosition.
        if (mSelfPopupWindow == null) {
            mSelfPopupWindow = new CommonPopupWindow.Builder(mContext)//
                    .setView(R.layout.ql_view_popupwindow_recycleview)//
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//
                    .setBackGroundLevel(1.0f)//
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            // Shows four group labels per row.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                            mAdapter = new RecyclerAdapter<SelfClassifyItem>(mContext, new int[]{R.layout.ql_item_popupwindow_textview}) {
                                @Override
                                protected void convert(RecyclerAdapterHelper helper, final SelfClassifyItem item) {
                                    helper.setText(R.id.tv_label, item.label);

                                    // Only the row whose position equals mSelfListPosition gets
                                    // the basic colour.
                                    helper.setTextColor(R.id.tv_label, SkinManager.getInstance().getColor //
                                            (helper.getLayoutPosition() == mSelfListPosition ? R.color.qlColorBasic : R.color.qlColorTextmain));

                                    // The listener captures the item and its position at bind
                                    // time.
                                    helper.getView(R.id.tv_label).setOnClickListener(new OnTitleClickListener(item, helper.getLayoutPosition()));
                                }
                            };
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.replaceAll(selfClassifyList);
                        }
                    })
                    .setOutsideTouchable(true)//
                    .create();
        } else {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // Drops the popup below the title bar.
        mSelfPopupWindow.showAsDropDown(flTitle);
    }

    private class OnTitleClickListener implements View.OnClickListener {
        private SelfClassifyItem item;
        private int mPosition;

        public OnTitleClickListener(SelfClassifyItem item, int position) {
            this.item = item;
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The selection and highlight update even when the same group is tapped again.
            mClickSelfClassifyItem = item;
            mSelfListPosition = mPosition;

            if (item != null) {
                mSelfPopupWindow.dismiss();
                // Groups are compared by label text; when the label matches the title, only the
                // popup closes and nothing reloads.
                if (!TextUtils.equals(tvTitle.getText().toString(), item.label)) {
                    tvTitle.setText(item.label);
                    // Marks the next non-push result as isPCUpdate. Only the active mode's start
                    // position resets to 0; the other mode keeps its own.
                    isNeedInit = true;
                    if (isSelfList) {
                        startPos = 0;
                    } else {
                        startPosGrid = 0;
                    }
                    requestSelfCodeData();

                    // 头布局数据请求
                    requestHeaderData();
                }
            }
        }
    }

    /**
     * 请求头布局根据分组信息
     **/
    private void requestHeaderData() {
        // Skipped until the header view is bound and a group is selected.
        if (mIndexHeadView == null || mClickSelfClassifyItem == null) {
            return;
        }

        String mConfigKey = null;
        // The group's type picks the header config key: 2 and 3 get their own keys, and any other
        // value falls back to the last one.
        int type = SelfCodeManager2.getInstance().existTypeInGroup(mClickSelfClassifyItem.group);
        if (type == 2) {// 港股
            mConfigKey = "自选港股指数头部";
        } else if (type == 3) {// 美股
            mConfigKey = "美股指数头部";
        } else {// 沪深
            mConfigKey = "沪深指数头部";
        }

        mIndexHeadView.setData(mConfigKey);

        // Only the very first call uses requestData; the flag then switches every later call to
        // requestDataNoReg.
        if (isFirstRequest) {
            mIndexHeadView.requestData();
            isFirstRequest = false;
        } else {
            mIndexHeadView.requestDataNoReg();
        }
    }

    @OnClick(R.id.tv_self_list)
    public void changeListStyle() {
        // Tapping the mode already active does nothing.
        if (!isSelfList) {
            isSelfList = true;
            selfStyle();
        }
    }

    @OnClick(R.id.tv_self_grid)
    public void changeGridStyle() {
        if (isSelfList) {
            isSelfList = false;
            selfStyle();
        }
    }

    /**
     * The toggles are redrawn, the child fragment swapped, and the data re-requested with the new
     * mode's secondNo, field table, position and sort.
     */
    private void selfStyle() {
        selectedState();
        addFragment();
        requestSelfCodeData();
    }

    private void selectedState() {
        boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();

        if (defaultSkin) {
            DrawableUtils.setAroundDrawable(mContext, tvSelfList, isSelfList ? R.mipmap.ic_self_list_red : R.mipmap.ic_self_list_gray, 0, 0, 0);
            DrawableUtils.setAroundDrawable(mContext, tvSelfGrid, isSelfList ? R.mipmap.ic_self_grid_gray : R.mipmap.ic_self_grid_red, 0, 0, 0);
        } else {
            DrawableUtils.setAroundDrawable(mContext, tvSelfList, isSelfList ? R.mipmap.ic_self_list_red_black : R.mipmap.ic_self_list_gray_black, 0, 0, 0);
            DrawableUtils.setAroundDrawable(mContext, tvSelfGrid, isSelfList ? R.mipmap.ic_self_grid_gray_black : R.mipmap.ic_self_grid_red_black, 0, 0, 0);
        }

        tvSelfList.setTextColor(SkinManager.getInstance().getColor(isSelfList ? R.color.qlColorBasic : R.color.qlColorSecondText));
        tvSelfGrid.setTextColor(SkinManager.getInstance().getColor(!isSelfList ? R.color.qlColorBasic : R.color.qlColorSecondText));
    }

    /**
     * Both children are created once and reused. Hide and show keep their state, and each is added
     * to fl_content only the first time it is needed.
     */
    private void addFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        if (mGridFragment == null) {
            mGridFragment = SelfCodeGridFragment.newInstance();
        }

        if (mListFragment == null) {
            mListFragment = SelfCodeListFragment.newInstance();
        }

        if (isSelfList) {//列表
            if (mGridFragment.isAdded()) {
                ft.hide(mGridFragment);
            }

            if (mListFragment.isAdded()) {
                ft.show(mListFragment);
            } else {
                ft.add(R.id.fl_content, mListFragment);
            }
        } else {
            if (mListFragment.isAdded()) {
                ft.hide(mListFragment);
            }

            if (mGridFragment.isAdded()) {
                ft.show(mGridFragment);
            } else {
                ft.add(R.id.fl_content, mGridFragment);
            }
        }

        ft.commit();
    }

    private void removeAllFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (mListFragment != null && mListFragment.isAdded()) {
            ft.remove(mListFragment);
        }

        if (mGridFragment != null && mGridFragment.isAdded()) {
            ft.remove(mGridFragment);
        }
    }

    /**
     * Per-mode paging start sent as startPos; the two modes page independently.
     */
    private short startPos = 0;
    private short startPosGrid = 0;

    /**
     * Per-mode sort type sent with each request; it changes only through ServerUpdateSelfEvent.
     */
    private byte sortType;
    private byte sortTypeGrid;

    /**
     * Set by a group change or by the server update flag; the next non-push result consumes it.
     */
    private boolean isNeedInit = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerUpdateSelfEvent event) {
        // Ignored while hidden, so positions and sorts change only for a visible screen.
        if (!isHidden() && event != null) {
            L.i(TAG, "ServerUpdateSelfEvent--->lastStartPos:" + (isSelfList ? startPos : startPosGrid) + " updateEvent:"
                    + event.toString());
            requestHeaderData();

            isNeedInit = event.getPCUpdateFlag();
            if (isSelfList) {// 列表
                // A start of -1 means no position was given. The start then moves back by the
                // deleted count, clamped at 0: start 10 with 3 deleted gives 7, and start 2 with 5
                // deleted gives 0.
                if (event.getStartPos() != -1) {
                    startPos = event.getStartPos();
                } else {
                    startPos -= event.getDelCount();
                    if (startPos < 0) {
                        startPos = 0;
                    }
                }

                // The sort is kept unless the event carries a value other than -1.
                if (event.getSortType() != -1) {
                    sortType = event.getSortType();
                }
            } else {// 网格
                if (event.getStartPos() != -1) {
                    startPosGrid = event.getStartPos();
                } else {
                    startPosGrid -= event.getDelCount();
                    if (startPosGrid < 0) {
                        startPosGrid = 0;
                    }
                }

                if (event.getSortType() != -1) {
                    sortTypeGrid = event.getSortType();
                }
            }
            L.i(TAG, "ServerUpdateSelfEvent--->opered lastStartPos:" + (isSelfList ? startPos : startPosGrid)
                    + " updateEvent:" + event.toString());
            // Re-requests with the updated position and sort of the active mode.
            requestSelfCodeData();
        }
    }

    /**
     * 请求自选行情
     **/
    private void requestSelfCodeData() {
        // Nothing is requested until a group is selected.
        if (mClickSelfClassifyItem == null) {
            return;
        }

        Hq117Bean hqBean = new Hq117Bean();
        hqBean.mainNo = MAINNO;
        // secondNo is 1 for list and 2 for grid; the offline fallback sets the same values.
        hqBean.secondNo = isSelfList ? (byte) 1 : 2;
        hqBean.market = 101;
        hqBean.stockType = (byte) mClickSelfClassifyItem.type;
        // List and grid each ask for their own field table.
        hqBean.filed = isSelfList ? new byte[]{32, 1, 10, 5, 17, 23, 6, 15, 24, 26, 14, 18, 72, 73, 40, 62, 75, 16, 25, 9, 19, 2,
                7, 13, 11, 111, 80, 3, //
                4, 20} : new byte[]{32, 9, 10, 11, 19, 1, 5, 23, 24, 17, 20, 3, 4, 18};
        // 30 rows per request, the same limit the offline fallback applies.
        hqBean.num = 30;
        hqBean.sortType = isSelfList ? sortType : sortTypeGrid;
        hqBean.startPos = isSelfList ? startPos : startPosGrid;
        mHq117Presenter.request_117(hqBean);
    }

    /**
     * 请求显示自选行情
     **/
    @Override
    public void showHq117Result(StockListData result) {

        if (result == null || result.mainNo != MAINNO) {
            return;
        }

        Notify117DataEvent notifyEvent = new Notify117DataEvent(result);
        // Pushed updates skip the empty-state toggle, the isPCUpdate hand-off and the cache; only
        // direct replies do these.
        if (!result.isPush) {
            selfListVisible(result.mStockInfos.size() > 0);

            // isNeedInit is handed over once and then cleared, so only the first reply after a
            // group change or server flag is marked.
            notifyEvent.isPCUpdate = isNeedInit;
            if (isNeedInit) {
                isNeedInit = false;
            }

            saveSelfToLocalUseNoNet(result);
        }

        // Tags the event with the selected group's number before posting it on the default
        // EventBus.
        notifyEvent.group = mClickSelfClassifyItem.group;
        EventBus.getDefault().post(notifyEvent);
    }

    private void selfListVisible(boolean isVisible) {
        // Returns if either view is not bound.
        if (mAddSelf == null || flContent == null) {
            return;
        }

        // An empty result shows the add-stock panel and hides the content and both mode toggles; a
        // non-empty result reverses this.
        mAddSelf.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (!isVisible) {
            removeAllFragment();
        }

        flContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvSelfList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvSelfGrid.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    // 保存自选
    private void saveSelfToLocalUseNoNet(StockListData result) {
        // An empty reply leaves the previous cache in place.
        if (result == null || result.mStockInfos.size() == 0) {
            return;
        }

        int i = 0;
        // Only the first 20 stocks are stored, as Gson JSON of name, code and market under
        // "fail_local_self". Each non-empty reply overwrites the previous cache.
        final int saveNumberWhenNoNet = 20;
        SelfCodeJson selfCodeJson = new SelfCodeJson();
        for (StockInfo info : result.mStockInfos) {
            if (i == saveNumberWhenNoNet) {
                break;
            }

            SelfStockInfo selfStockInfo = new SelfStockInfo();
            selfStockInfo.name = info.zqmc;
            selfStockInfo.zqdm = info.zqdm;
            selfStockInfo.market = info.market;
            selfCodeJson.mSelfList.add(selfStockInfo);
            i++;
        }

        String codeJson = new Gson().toJson(selfCodeJson);
        SPUtils.getInstance(mContext).putString("fail_local_self", codeJson);
    }

    // 请求行情失败，加载本地自选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailLoadLocalSelfEvent event) {
        L.e(TAG, "[145,153]请求失败加载本地自选");
        // Falls back to the cached list so the screen still shows names and codes when the quote
        // request fails.
        requestFailToShowLocalSelf();
    }

    // 请求行情失败，加载本地自选
    private void requestFailToShowLocalSelf() {
        String codeJson = SPUtils.getInstance(mContext).getString("fail_local_self");
        // With nothing cached, nothing is shown or posted.
        if (TextUtils.isEmpty(codeJson)) {
            return;
        }

        SelfCodeJson selfCode = new Gson().fromJson(codeJson, SelfCodeJson.class);
        StockListData listData = new StockListData();
        final int requestNum = 30;
        int size = selfCode.mSelfList.size();
        // totalNum is the cached count capped at 30, so 12 cached entries give 12 and 45 give 30.
        listData.totalNum = size > requestNum ? requestNum : size;
        listData.mainNo = MAINNO;
        listData.secondNo = isSelfList ? (byte) 1 : 2;

        int i = 0;
        for (SelfStockInfo selfStockInfo : selfCode.mSelfList) {
            if (i >= requestNum) {
                break;
            }

            // Rebuilt rows carry only name, code and market, with no quote fields.
            StockInfo info = new StockInfo();
            info.zqmc = selfStockInfo.name;
            info.zqdm = selfStockInfo.zqdm;
            info.market = selfStockInfo.market;
            listData.mStockInfos.add(info);
            i++;
        }

        Notify117DataEvent notifyEvent = new Notify117DataEvent(listData);
        // Repeats the showHq117Result handling, so cached rows toggle the views and consume
        // isNeedInit the same way.
        if (!listData.isPush) {
            selfListVisible(listData.mStockInfos.size() > 0);

            notifyEvent.isPCUpdate = isNeedInit;
            if (isNeedInit) {
                isNeedInit = false;
            }
        }

        // Without a selected group, the views and flag are updated but no event is posted.
        if (mClickSelfClassifyItem == null) {
            return;
        }

        notifyEvent.group = mClickSelfClassifyItem.group;
        EventBus.getDefault().post(notifyEvent);
    }
}
