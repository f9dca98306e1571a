/*
 * Shows a scrollable list of contract quotes filtered by market, code and four filter keys, and
 * lets the user change that filter on a separate screen. initData creates the presenters,
 * registers Hq26, reads the field layout from config and restores a saved filter choice. Once
 * field info arrives, showHqFiledInfo sets up the scroll view and requests the Hq26 menu;
 * showHq26Info picks the filter and requests the first Hq28 page. Scroll, header and filter-result
 * events all change the shared request bean mBean and request Hq28 again. Hq28 answers are kept
 * for item clicks and passed to HysxPresenter, and loadListData puts rows into the scroll view.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.HybjBean;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.presenter.Hq26Presenter;
import com.obnonia.wealth.hq.presenter.Hq28Presenter;
import com.obnonia.wealth.hq.presenter.HysxPresenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.HybjFilterUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq26View;
import com.obnonia.wealth.hq.view.IHq28View;
import com.obnonia.wealth.hq.view.IHysxDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约报价
 */
public class QLHybjActivity extends BaseActivity implements IHq26View, IHq28View, IHysxDataView {

    private static final String TAG = QLHybjActivity.class.getSimpleName() ;

    @BindView(R.id.hv_scroll_view)
    SigleLineHVScrollView mHvScrollView ;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Menu entries from the last non-empty Hq26 answer. The first entry is the default filter, and
     * the whole list is passed to the filter screen.
     */
    private List<TypeTmenu> mTypeTmenus = new ArrayList<>() ;

    @BindView(R.id.tv_hysxtype)
    TextView tv_hysxtype ;
    /**
     * Field list sent with every Hq28 request. It is set only in showHqFiledInfo.
     */
    private List<Integer> mRequestKey ;

    private StockListData stockListData ;

    private Hq26Presenter mHq26Presenter ;
    private Hq28Presenter mHq28Presenter ;
    private HysxPresenter mHysxPresenter ;

    /**
     * One request bean is reused for all Hq28 requests. The listeners change its sort and paging,
     * and a filter choice changes its market, code and filter keys.
     */
    private HybjBean mBean ;
    /**
     * The filter keys start at -1 until a choice is restored or returned. They also drive the
     * labels built in showHysxType.
     */
    private int direction = -1 ;
    private int date = -1 ;
    private int xsd = -1 ;
    private int hyd = -1 ;
    private byte[] fix;

    /**
     * Page size for the first page, after a header sort and after a filter change.
     */
    private short requestNum = 20 ;

    /**
     * Set once a saved choice is restored, so showHq26Info keeps that choice instead of the first
     * menu entry.
     */
    private boolean isChose = false ;

    /**
     * True while mHq26Presenter is unregistered by onPause, so onResume registers it again.
     */
    private boolean mHq26Unregistered = false ;



    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_hybj;
    }

    @Override
    protected void initData() {
        mHq28Presenter = new Hq28Presenter(this);
        mHq26Presenter = new Hq26Presenter(this) ;

        mHysxPresenter = new HysxPresenter(this,this);

        // Hq26 is registered here, but Hq28 only in onResume.
        mHq26Presenter.register();
        mBean = new HybjBean() ;

        mHysxPresenter.getFiledFromCfgFile("HysxFiled");


        // Restores the last filter choice from preferences, stored as HybjBean JSON under
        // "hybj_chose", while "hybj_is_save" is on. A missing "hybj_chose" leaves the defaults.
        String json = qlApp.spUtils.getBoolean("hybj_is_save") ? qlApp.spUtils.getString("hybj_chose") : "";
        // When saving is off, the input is empty; Gson returns null for it, so the defaults stay.
        HybjBean mHybjBean = new Gson().fromJson(json, HybjBean.class);
        if (mHybjBean != null){
            mBean.market = mHybjBean.market;
            mBean.code = mHybjBean.code;
            mBean.direction = mHybjBean.direction;
            mBean.date = mHybjBean.date;
            mBean.xsd = mHybjBean.xsd;
            mBean.hyd = mHybjBean.hyd;
            mBean.name = mHybjBean.name;
            // The int copies are set too, because showHysxType reads these and not mBean.
            direction = mHybjBean.direction;
            date = mHybjBean.date;
            xsd = mHybjBean.xsd;
            hyd = mHybjBean.hyd;
            isChose = true ;
        }

        tv_title.setText("合约筛选");
    }

    private SigleLineHVScrollView.OnRefreshListener mOnRefreshListener = new SigleLineHVScrollView.OnRefreshListener() {
        @Override
        public void onLoadMore(int start, int num, int fieldId, boolean isSupportSort) {
            // Paging uses the start and count supplied by the scroll view. The sort type is
            // derived from the field id and whether that field supports sorting.
            mBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(fieldId,isSupportSort);
            mBean.startPos = (short) start;
            mBean.num = (short) num ;

            mHq28Presenter.request_hq_28(mBean,mRequestKey);
        }
    };

    private SigleLineHVScrollView.OnHeaderClickedListener mHeadClickListener = new SigleLineHVScrollView.OnHeaderClickedListener() {
        @Override
        public void onHeaderGroupClick(int fieldId, boolean isSupportSort, TextView view) {
            mBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(fieldId,isSupportSort);
            // A header click restarts at position 0 with requestNum, so a new sort always reloads
            // the first page.
            mBean.startPos = 0 ;
            mBean.num = requestNum ;

            mHq28Presenter.request_hq_28(mBean,mRequestKey);
        }

        @Override
        public void onFixHeaderClick(View view) {
            if (view instanceof TextView){
                ((TextView)view).setText("名称");
            }
        }
    };

    private SigleLineHVScrollView.OnItemClickListener mItemClickListener = new SigleLineHVScrollView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // stockListData stays null until the first Hq28 answer; position indexes its
            // mStockInfos.
            if (stockListData != null){
                PageSwitchUtils.jumpToStockDetail(mContext,stockListData.mStockInfos,position);
            }
        }
    };

    @Override
    public void showHqFiledInfo(HVScrollFiledInfo hvScrollFiledInfo) {
        // All listeners are attached before any request is sent. The default sort uses field id
        // 188, the same id applied after a filter change.
        mHvScrollView.setScrollFiledNum(3);
        mHvScrollView.setHeadGroupData(hvScrollFiledInfo.mMoveHead);
        mHvScrollView.setIsSupportSort(true);
        mHvScrollView.setIsShowFixTextView(true);
        mHvScrollView.setFixHead("名称");
        mHvScrollView.setDefaultSort(188, true);
        mHvScrollView.setOnHeaderClickedListener(mHeadClickListener);
        mHvScrollView.setOnItemClickedListener(mItemClickListener);
        mHvScrollView.setOnRefreshListener(mOnRefreshListener);

        fix = hvScrollFiledInfo.fix;
        mRequestKey = hvScrollFiledInfo.requestFiledList ;
        // Hq26 is requested only after mRequestKey is set, so the Hq28 request made from
        // showHq26Info carries the field list.
        mHq26Presenter.request_hq_26(0,0);
    }

    @Override
    public void loadListData(List<List<StockItemData>> listDatas) {
        mHvScrollView.loadListData(listDatas);
    }

    @OnClick({R.id.tv_back,R.id.iv_hysx})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_hysx:
                Intent intent = new Intent(this,QLHybjFilterActivity.class);
                TMenu tMenu = new TMenu() ;
                // Current menus are sent as TMenu JSON; the choice returns through
                // onActivityResult with request code 100.
                tMenu.menuList.addAll(mTypeTmenus);
                intent.putExtra("hybj_filter_menu",new Gson().toJson(tMenu));
                startActivityForResult(intent,100);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mHq28Presenter.register();
        // initData already registered Hq26 for the first resume, so it is registered again only
        // after onPause has unregistered it.
        if (mHq26Unregistered){
            mHq26Presenter.register();
            mHq26Unregistered = false ;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHq28Presenter.unregister();

        mHq26Presenter.unregister();
        mHq26Unregistered = true ;
    }

    @Override
    public void showHq28Info(StockListData stockListData) {
        // Kept so item clicks can open the matching stock.
        this.stockListData = stockListData ;
        mHysxPresenter.processStockInfo(stockListData);
    }

    @Override
    public void showHq26Info(List<TypeTmenu> typeTmenuList) {
        // A null or empty answer is ignored, leaving the previous menus and request in place.
        if (typeTmenuList == null || typeTmenuList.size() <= 0){
            return;
        }
        mTypeTmenus.clear();
        mTypeTmenus.addAll(typeTmenuList);
        // Without a saved choice, the first menu entry supplies market, code and name, and the
        // filter bytes stay -1.
        if (!isChose){
            mBean.market = mTypeTmenus.get(0).market;
            mBean.code = mTypeTmenus.get(0).code;
            mBean.direction = (byte) direction;
            mBean.date = (byte) date;
            mBean.xsd = (byte) xsd;
            mBean.hyd = (byte) hyd;
            mBean.name = mTypeTmenus.get(0).name;
        }
        // The flag is set to 0x01 before each fresh first-page request.
        mBean.flag = (byte)0x01;

        mBean.startPos = 0 ;
        mBean.num = requestNum ;
        mHq28Presenter.request_hq_28(mBean,mRequestKey);
        showHysxType(mBean.name);
    }

    private void showHysxType(String name) {
        // Labels come from the int fields, so callers must update them before calling this method,
        // as onActivityResult does.
        String hyType = HybjFilterUtils.byKeyGetHyType(direction);
        String hyDate = HybjFilterUtils.byKeyGetHyDate(date);
        String hyXsd = HybjFilterUtils.byKeyGetHyXsd(xsd);
        String hyHyd = HybjFilterUtils.byKeyGetHyHyd(hyd);
        tv_hysxtype.setText(name + "+" + hyType +"+" + hyDate + "+" + hyXsd + "+" + hyHyd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the filter request (code 100) is handled.
        if (resultCode == RESULT_OK && requestCode == 100){
            // The scroll view is reset first, so rows from the previous filter do not mix with the
            // new first page.
            mHvScrollView.resetSigleLineHVScrollView();
            HybjBean mHybjBean = (HybjBean) data.getSerializableExtra("hybj_chose");
            mBean.market = mHybjBean.market;
            mBean.code = mHybjBean.code;
            mBean.direction = mHybjBean.direction;
            mBean.date = mHybjBean.date;
            mBean.xsd = mHybjBean.xsd;
            mBean.hyd = mHybjBean.hyd;
            mBean.name = mHybjBean.name;
            // The sort returns to the default field 188, matching the setup in showHqFiledInfo.
            mBean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(188,true);

            mBean.flag = (byte)0x01;
            mBean.startPos = 0 ;
            mBean.num = requestNum ;
            mHq28Presenter.request_hq_28(mBean,mRequestKey);

            // The int copies are updated before showHysxType so the label matches the new request.
            direction = mHybjBean.direction;
            date = mHybjBean.date;
            xsd = mHybjBean.xsd;
            hyd = mHybjBean.hyd;

            showHysxType(mHybjBean.name);
        }
    }
}
