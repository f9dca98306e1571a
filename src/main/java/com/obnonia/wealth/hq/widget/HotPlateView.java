/*
 * Shows a collapsible grid of stock quotes for one configured board, filled from one of two
 * network requests. initData reads the board's settings from an ini section into an Hq117Bean and
 * a StockCfgInfo. requestNetData then refreshes the icons and, when the network is connected,
 * sends the [145,24] request for stock type -24 or the [145,117] request otherwise. Results arrive
 * through showHq24Info or showHq117Result and replace the grid contents. initData has to run
 * before requestNetData and getHKRankBean, which read the beans it creates, and unRegister
 * detaches whichever presenters exist.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.bean.HKRankBean;
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.presenter.Hq117Presenter;
import com.obnonia.wealth.hq.presenter.Hq24Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq117View;
import com.obnonia.wealth.hq.view.IHq24View;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场动向
 */
public class HotPlateView extends LinearLayout implements IHq117View, IHq24View {


    private static final String TAG = HotPlateView.class.getSimpleName();
    @BindView(R.id.gridview)
    ExpandGridView gridView;

    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    private Context mContext;

    /**
     * 市场动向-折叠状态
     */
    private boolean isExpandHotPlate = true;
    /**
     * Backs the grid. It starts with six empty placeholders and is replaced entirely by each
     * accepted response; item clicks read its whole list.
     */
    private Adapter<StockInfo> mGridAdapter;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private StockCfgInfo mCfgInfo;
    /**
     * Always created in initView; the 24 presenter is created only on the first request that takes
     * the 24 path.
     */
    private Hq117Presenter mHq117Presenter = null;
    private Hq24Presenter mHq24Presenter;
    /**
     * Built once by getHKRankBean and reused for later 24 requests.
     */
    private HKRankBean mRank24Bean;
    private Hq117Bean mHq117Bean;

    /**
     * Toggles the collapsed flag, swaps the arrow icon to match, and hides or shows the grid; the
     * header row rlGroup is the tap target.
     */
    private View.OnClickListener mHotPlateExpandListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //面板展开OR舒缩
            if (isExpandHotPlate) {
                isExpandHotPlate = false;
            } else {
                isExpandHotPlate = true;
            }
            changeExpandImgSkin(SkinManager.getInstance().isDefaultSkin());
            gridView.setVisibility(isExpandHotPlate ? VISIBLE : GONE);
        }
    };

    private AdapterView.OnItemClickListener mHotPlateItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the whole current list together with the tapped position to the detail jump.
            PageSwitchUtils.jumpToStockDetail(mContext, mGridAdapter.getAll(), position);
        }
    };

    public HotPlateView(Context context) {
        super(context);
        initView(context);
    }


    public HotPlateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {

        mHq117Presenter = new Hq117Presenter(this);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_view_hot_plate, this, true);
        ButterKnife.bind(this);
        // The more icon's visibility is set from the initial expanded state only.
        ivMore.setVisibility(isExpandHotPlate ? VISIBLE : GONE);
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list page with the settings from initData; mCfgInfo is null until
                // initData has run.
                PageUtils.enterHqListPage(mContext, mCfgInfo);
            }
        });
        rlGroup.setOnClickListener(mHotPlateExpandListener);

        mGridAdapter = new Adapter<StockInfo>(getContext(), new int[]{R.layout.ql_item_girdview_plate_info}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                // Placeholder items have no name and show as --.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.zqmc) ? "--" : item.zqmc);

                TextView tvNow = helper.getView(R.id.tv_now);
                // The current price is hidden for items whose market is 9 or 21.
                tvNow.setVisibility((item.market == 9 || item.market == 21) ? GONE : VISIBLE);
                StockProcess.processNow(HotPlateView.this.getContext(), tvNow, item);

                TextView tvZd = helper.getView(R.id.tv_zd);
                StockProcess.processZd(HotPlateView.this.getContext(), tvZd, item);

                TextView tvFd = helper.getView(R.id.tv_fd);
                StockProcess.processFd(HotPlateView.this.getContext(), tvFd, item);
            }
        };
        // Six empty items give the grid its full size before any data arrives, matching the six
        // rows that the responses are checked against.
        List<StockInfo> gridList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            StockInfo bean = new StockInfo();
            gridList.add(bean);
        }
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(mHotPlateItemListener);

        mGridAdapter.replaceAll(gridList);

    }

    /**
     * 117初始化数据
     */
    public void initData(String name) {
        // Reads len, c1, main_no, second_no and field_push from the ini section named by name;
        // missing keys fall back to 0 or to empty text.
        MIniFile mIniFile = QlMobileApp.getInstance().getHqIniFile();
        int len = mIniFile.ReadInt(name, "len", 0);
        String value = mIniFile.ReadString(name, "c1", "");
        // c1 is a comma-separated record; positions 1 to 5 hold the label, the market, the stock
        // type, the sort field id and the isUp flag, where nonzero means true.
        int market = STD.GetValueInt(value, 2, ',');

        mHq117Bean = new Hq117Bean();
        mHq117Bean.mainNo = (byte) mIniFile.ReadInt(name, "main_no", 0);
        mHq117Bean.secondNo = (byte) mIniFile.ReadInt(name, "second_no", 0);
        mHq117Bean.label = STD.GetValue(value, 1, ',');
        mHq117Bean.market = (byte) market;
        mHq117Bean.stockType = (byte) STD.GetValueInt(value, 3, ',');
        int filedId = STD.GetValueInt(value, 4, ',');
        boolean isUp = STD.GetValueInt(value, 5, ',') == 0 ? false : true;

        // The sort type sent in the request is derived from the field id and the direction by
        // HqSortUtils.
        mHq117Bean.sortType = (byte) HqSortUtils.byFiledIdGetSortType(filedId, isUp);
        String strPush = mIniFile.ReadString(name, "field_push", "");
        // Every entry of field_push must be a decimal in -128..127, otherwise Byte.parseByte
        // throws. A missing or empty key gives no push ids.
        String[] stockFiled = TextUtils.isEmpty(strPush) ? new String[0] : strPush.split(",");
        byte[] fix = new byte[stockFiled.length];
        int i = 0;
        for (String s : stockFiled) {
            fix[i] = Byte.parseByte(s);
            i++;
        }
        mHq117Bean.filed = fix;
        // len is narrowed to a short and becomes the row count of the 117 request.
        mHq117Bean.num = (short) len;

        mCfgInfo = new StockCfgInfo();
        mCfgInfo.label = mHq117Bean.label;
        mCfgInfo.market = market;
        mCfgInfo.stockType = mHq117Bean.stockType;
        // Reads position 4 of c1 again, the same sort field id as filedId, narrowed to a byte.
        mCfgInfo.sortFiled = (byte) STD.GetValueInt(value, 4, ',');
        // sortState is 1 when the isUp flag is set and 2 otherwise.
        mCfgInfo.sortState = isUp ? 1 : 2;
    }

    /**
     * Refreshes both icons for the current skin; requestNetData calls it at the start of every
     * request.
     */
    private void changeSkin() {
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        changeExpandImgSkin(isDefaultSkin);
        ivMore.setImageResource(isDefaultSkin ? R.mipmap.see_more_white : R.mipmap.see_more_black);
    }

    private void changeExpandImgSkin(boolean isDefaultSkin) {
        int resDown = isDefaultSkin ? R.mipmap.redarrow_down_white : R.mipmap.redarrow_down_black;
        int resRight = isDefaultSkin ? R.mipmap.redarrow_right_white : R.mipmap.redarrow_right_black;
        // Down arrow when expanded and right arrow when collapsed, each in the current skin's
        // variant.
        ivExpand.setImageResource(isExpandHotPlate ? resDown : resRight);
    }

    public void register117() {
        if (mHq117Presenter != null)
            mHq117Presenter.register();
    }

    public void register24() {
        if (mHq24Presenter != null)
            mHq24Presenter.register();
    }

    public void unRegister() {
        if (mHq117Presenter != null)
            mHq117Presenter.unregister();
        if (mHq24Presenter != null)
            mHq24Presenter.unregister();
    }

    public void requestNetData() {
        changeSkin();
        // Without a network connection nothing is sent and the grid keeps what it shows.
        if (NetUtils.isNetWorkConnected(mContext)) {
            // 港股板块走[145,24]，其余走[145,117]
            if (mCfgInfo.stockType == -24) {
                L.i(TAG, "开始请求[145,24]");
                if (mHq24Presenter == null)
                    mHq24Presenter = new Hq24Presenter(this);
                // The presenter is registered on every request, before the request is sent.
                register24();
                mHq24Presenter.request_24();
            } else {
                L.i(TAG, "开始请求[145,117]");
                if (mHq117Presenter == null) mHq117Presenter = new Hq117Presenter(this);
                register117();
                mHq117Presenter.request_117(mHq117Bean);
            }
        }
    }

    /*============================ 港股市场动向数据实现 start =============================*/

    @Override
    public HKRankBean getHKRankBean() {
        // Built lazily from the beans that initData created, then cached, so later initData calls
        // do not change it. It takes the market as board id, the sort type and push fields from
        // the 117 bean, page 24 and six rows.
        if (mRank24Bean == null) {
            mRank24Bean = new HKRankBean();
            mRank24Bean.boardId = String.valueOf(mCfgInfo.market);
            mRank24Bean.sortType = mHq117Bean.sortType;
            mRank24Bean.fix = mHq117Bean.filed;
            mRank24Bean.pageId = 24;
            mRank24Bean.num = 6;
        }

        return mRank24Bean;
    }

    @Override
    public void showHq24Info(StockListData listData) {
        // Accepts any non-empty list tagged page 24; other pages and null or empty results leave
        // the grid unchanged.
        if (mGridAdapter != null && !(listData == null || listData.mStockInfos == null) && listData.mStockInfos.size() != 0) {
            if (listData.pageId == 24) {
                L.i(TAG, "PLATE--->" + listData.pageId + "  size:" + listData.mStockInfos.size());
                mGridAdapter.replaceAll(listData.mStockInfos);
            }
        }
    }

    /*============================ 港股市场动向数据实现 end =============================*/


    /*============================ 117市场动向数据实现 start =============================*/

    @Override
    public void showHq117Result(StockListData result) {
        // Only a list of exactly six items whose main and second numbers match this view's request
        // replaces the grid, so responses for other boards and lists of any other size are
        // ignored.
        if (mGridAdapter != null && !(result == null || result.mStockInfos == null) && result.mStockInfos.size() == 6) {
            if (mHq117Bean != null && mHq117Bean.mainNo == result.mainNo && mHq117Bean.secondNo == result.secondNo) {
                L.i(TAG, "PLATE--->" + result.pageId + "  size:" + result.mStockInfos.size());
                mGridAdapter.replaceAll(result.mStockInfos);
            }
        }
    }

    /*============================ 117市场动向数据实现 end =============================*/
}
