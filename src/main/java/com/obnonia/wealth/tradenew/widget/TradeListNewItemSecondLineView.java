/*
 * Builds the expandable second row of one trade list item: a trend chart area, a bar of quick-menu
 * buttons built from configuration, and a list of today's fills that belong to the row. Data comes
 * in through init (adapter, menu config, row model), notifyModel, notifyTrendData and
 * notifyStatuData. Menu clicks either toggle the chart area or pass the current model to the
 * adapter's mOnItemTrendClickListener. open shows or hides the row and then recomputes which menu
 * items are visible and enabled from the model's fields. init must run before notifyTrendData,
 * open or a chart click, since it sets qlMobileApp and fills the menu bar.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.widget.StockTrendLayout;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.util.ArrayList;
import java.util.List;

public class TradeListNewItemSecondLineView extends LinearLayout {

    /**
     * The last pair accepted by notifyTrendData; stockInfo also decides where a chart tap
     * navigates.
     */
    private TrendData trendData;
    private StockInfo stockInfo;
    StockTrendLayout mTrendView;
    LinearLayout mMenuView;
    LinearLayout mStatuView;
    /**
     * Pixel height given to mTopView when the chart is opened, and the value reported to the
     * listener.
     */
    int trendViewHeight;
    LinearLayout mTopView;
    Context mContext;
    /**
     * Set in init rather than in the constructor, so the US-market checks in notifyTrendData and
     * the chart click need init to have run.
     */
    private QlMobileApp qlMobileApp;
    TradeListContentModel model;
    /**
     * Flipped by every qkm001 click; it starts false, so the first click opens the chart.
     */
    private boolean isTrendOpen;
    MySingleLineHVAdapter mAdapter;
    TableProtocolConfigBean.OtherConfigEntity mConfigEntity;
    MenuItemView trendMenuItem;
    /**
     * Shown only for market 3 when PermissionsUtils.isRealTimeHKPerm() is false.
     */
    TextView mYanshiHint;

    public MySingleLineHVAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(MySingleLineHVAdapter adapter) {
        mAdapter = adapter;
    }

    public TradeListNewItemSecondLineView(Context context) {
        this(context, null);
    }

    public TradeListNewItemSecondLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeListNewItemSecondLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Called from the constructor, so every child view is bound before init builds the menu into
     * mMenuView.
     */
    public void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.ql_new_item_single_line_second_hvlist, this, true);
        mTopView = findViewById(R.id.topView);
        mTrendView = findViewById(R.id.trend);
        mTrendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until notifyTrendData has stored a stockInfo; market 16 also
                // needs a logged-in user and US permission, and any other market opens the detail
                // page directly.
                if (stockInfo != null) {
                    if (stockInfo.market == 16) {
                        //美股判断系统用户与美股权限
                        if (qlMobileApp.isHqUserLogin && PermissionsUtils.isHasUsPerm()) {
                            PageSwitchUtils.jumpToStockDetail(mContext, stockInfo);
                        } else {
                            Toast.makeText(context, "没有美股权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        PageSwitchUtils.jumpToStockDetail(mContext, stockInfo);
                    }
                }

            }
        });
        mYanshiHint = findViewById(R.id.tv_yanshi_hint);
        mMenuView = findViewById(R.id.menu);
        mStatuView = findViewById(R.id.statu);
        // 180 dp converted to pixels; at a density of 3 this is 540 px.
        trendViewHeight = DensityUtils.dip2px(mContext, 180);
    }

    /**
     * createMenuItem appends a full set of items on each call without clearing mMenuView first.
     */
    public void init(MySingleLineHVAdapter adapter, TableProtocolConfigBean.OtherConfigEntity configEntity, TradeListContentModel contentModel) {
        mAdapter = adapter;
        mConfigEntity = configEntity;
        model = contentModel;
        qlMobileApp = QlMobileApp.getInstance();
        createMenuItem();
    }

    /**
     * Only replaces the model; menu states follow it on the next open call.
     */
    public void notifyModel(TradeListContentModel model) {
        this.model = model;
    }

    public void notifyTrendData(TrendData trendData, StockInfo stockInfo) {
        // A null argument leaves the previously shown chart and stock untouched.
        if (trendData == null || stockInfo == null) return;

        this.trendData = trendData;
        this.stockInfo = stockInfo;
        if (stockInfo.market == 16) {//美股且无权限，清空分时
            // Without permission the chart is cleared and the method returns before the stock or
            // the delay hint is updated.
            if (!qlMobileApp.isHqUserLogin || !PermissionsUtils.isHasUsPerm()) {
                mTrendView.clear();
                return;
            }
        }
        mTrendView.updateTrend(trendData);
        mTrendView.updateStock(stockInfo);
        if (stockInfo != null && stockInfo.market == 3) {
            mYanshiHint.setVisibility(!PermissionsUtils.isRealTimeHKPerm() ? View.VISIBLE : View.GONE);
        } else {
            mYanshiHint.setVisibility(View.GONE);
        }
    }

    /**
     * A null list keeps the current rows; otherwise the rows are cleared and rebuilt as one
     * separator line plus one TodayBargView per matching bean. Nothing is added when nothing
     * matches or the model is not selected.
     */
    public void notifyStatuData(List<TodayBarBean> nextDatas) {
        if (nextDatas == null) return;
        List<TodayBarBean> currentDatas = dealStatuData(nextDatas);
        mStatuView.removeAllViews();
        if (currentDatas == null || currentDatas.size() == 0 || !model.isSelected()) return;
        mStatuView.addView(addAline());
        for (int i = 0; i < currentDatas.size(); i++) {
            TodayBargView todayBargView = new TodayBargView(mContext);
            todayBargView.setData(currentDatas.get(i));
            mStatuView.addView(todayBargView);
        }

    }

    /**
     * A 1 px, full-width line with 20 px side margins; its colour depends on whether the default
     * skin is active.
     */
    private View addAline() {
        View line = new View(mContext);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineLp.setMargins(20, 0, 20, 0);
        if (SkinManager.getInstance().isDefaultSkin()) {
            line.setBackgroundResource(R.color.qlColorDarkGray);
        } else {
            line.setBackgroundResource(R.color.qlColorBorderBlack);
        }
        line.setLayoutParams(lineLp);
        return line;
    }

    /**
     * Keeps the beans whose entrustNo equals the model's field 193, in input order. For example,
     * if three beans arrive and two match, two rows are shown. A bean with a null entrustNo never
     * matches.
     */
    private ArrayList<TodayBarBean> dealStatuData(List<TodayBarBean> nextDatas) {
        ArrayList<TodayBarBean> currentDatas = new ArrayList<>();
        for (TodayBarBean bean : nextDatas) {
            if (model.getFieldAllDataMap().get(193).equals(bean.entrustNo)) {
                currentDatas.add(bean);
            }
        }
        return currentDatas;
    }

    /**
     * This and the three request methods below each hand the current model to the adapter's
     * listener. They do nothing if the adapter or its listener is unset.
     */
    public void requestBuy() {
        if (mAdapter != null && mAdapter.mOnItemTrendClickListener != null) {
            mAdapter.mOnItemTrendClickListener.onItemBuyClick(model);
        }
    }


    public void requestSale() {

        if (mAdapter != null && mAdapter.mOnItemTrendClickListener != null) {
            mAdapter.mOnItemTrendClickListener.onItemSaleClick(model);
        }
    }

    public void requestChangeOrder() {
        if (mAdapter != null && mAdapter.mOnItemTrendClickListener != null) {
            mAdapter.mOnItemTrendClickListener.onItemChangeOrderClick(model);
        }
    }

    public void requestDisentrustOrder() {
        if (mAdapter != null && mAdapter.mOnItemTrendClickListener != null) {
            mAdapter.mOnItemTrendClickListener.onItemDisentrustOrderClick(model);
        }
    }

    /**
     * The menu is recomputed even when the row is being hidden.
     */
    public void open(boolean isOpen) {
        setVisibility(isOpen ? VISIBLE : GONE);

        dealMenuItem();
    }

    /**
     * The first loop makes every item visible again, undoing any hiding from an earlier pass. The
     * second loop then applies the rules for each item id.
     */
    private void dealMenuItem() {
        if (mMenuView == null) return;
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            mMenuView.getChildAt(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            MenuItemView itemView = (MenuItemView) mMenuView.getChildAt(i);
            if (itemView.configBean.getId().equals("qkm001")) {
                if (model.isTrendEnable()) {
                    itemView.setEnabled(true);
                } else {
                    // A disabled qkm001 also collapses the chart, without notifying the listener;
                    // isTrendOpen keeps its value.
                    itemView.setEnabled(false);
                    trendViewDeal(View.GONE, false);
                }
            }
            // With qsdm 106 and a US model, only qkm001 stays in the centred row. Items are made
            // visible again at the start of each pass.
            if (QlMobileApp.getInstance().qsdm == QSDM.DONGFANG && model.isMarketUS()) {
                if (!itemView.configBean.getId().equals("qkm001")) {
                    mMenuView.setGravity(Gravity.CENTER);
                    mMenuView.getChildAt(i).setVisibility(View.GONE);
                }
            } else {
                //判断是否可改单
                if (itemView.configBean.getId().equals("qkm004")) {
                    // For this qsdm value the qkm004 item is hidden instead of being enabled or
                    // disabled.
                    if (QlMobileApp.getInstance().qsdm == QSDM.JIAYIN) {
                        mMenuView.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        // If the key is missing, the whole pass ends here, so later items keep the
                        // state set by the first loop. A value of "0" disables the item.
                        if (!model.getFieldAllDataMap().containsKey(1922)) return;
                        if (model.getFieldAllDataMap().get(1922).equals("0")) {
                            itemView.setEnabled(false);
                        } else {
                            itemView.setEnabled(true);
                        }
                    }

                }
                if (itemView.configBean.getId().equals("qkm005")) {
                    // Same rule for qkm005 with field 1254: a missing key ends the pass, and "0"
                    // disables the item.
                    if (!model.getFieldAllDataMap().containsKey(1254)) return;
                    if (model.getFieldAllDataMap().get(1254).equals("0")) {
                        itemView.setEnabled(false);
                    } else {
                        itemView.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Only View.VISIBLE opens the area, at trendViewHeight, and the listener hears the height only
     * when isTrendClick is true. Any other value simply hides it.
     */
    public void trendViewDeal(int visible, boolean isTrendClick) {
        if (visible == View.VISIBLE) {
            LayoutParams layoutParams = (LayoutParams) mTopView.getLayoutParams();
            layoutParams.height = trendViewHeight;
            mTopView.setLayoutParams(layoutParams);
            mTopView.setVisibility(VISIBLE);
            if (isTrendClick) {
                mAdapter.mOnItemTrendClickListener.onItemTrendClick(trendViewHeight);
            }
        } else {
            mTopView.setVisibility(GONE);
        }
    }


    private void createMenuItem() {
        // An empty quickmenus list leaves the bar with no items and no click handlers.
        int itemCount = mConfigEntity.getQuickmenus().size();
        if (itemCount == 0) return;
        for (TableProtocolConfigBean.OtherConfigEntity.QuickmenusEntity bean : mConfigEntity.getQuickmenus()) {
            MenuItemView itemView = new MenuItemView(mContext);
            itemView.setContentInParentPosition(MenuItemView.Position.CENTER);
            itemView.init(bean);
            // The qkm001 item is kept in trendMenuItem.
            if (bean.getId().equals("qkm001")) {
                trendMenuItem = itemView;
            }
            mMenuView.addView(itemView);
        }
        int i = ScreenUtils.getScreenWidth(mContext) / itemCount;
        // Width 0 with weight 1 splits the bar evenly; with four items, each takes a quarter of
        // mMenuView's width.
        for (int index = 0; index < itemCount; index++) {
            MenuItemView itemView = (MenuItemView) mMenuView.getChildAt(index);
            LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
        }

        // Each item's click switches on its config id; an id outside qkm001 to qkm005 does
        // nothing.
        for (int index = 0; index < mMenuView.getChildCount(); index++) {
            final MenuItemView itemView = (MenuItemView) mMenuView.getChildAt(index);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (itemView.configBean.getId()) {
                        case "qkm001":
                            if (!isTrendOpen) {
                                // The arrow points down while the chart is open and up once it is
                                // closed; the flag flips after the area changes.
                                itemView.direction.setImageResource(R.mipmap.down_icon_small);
                                trendViewDeal(View.VISIBLE, true);
                            } else {
                                itemView.direction.setImageResource(R.mipmap.up_icon_small);
                                trendViewDeal(View.GONE, true);
                            }
                            isTrendOpen = !isTrendOpen;
                            break;
                        case "qkm002":
                            requestBuy();
                            break;
                        case "qkm003":
                            requestSale();
                            break;
                        case "qkm004":
                            requestChangeOrder();
                            break;
                        case "qkm005":
                            requestDisentrustOrder();
                            break;
                    }
                }
            });
        }
    }

    /**
     * One button in the quick-menu bar, with a name, an icon drawn from the config's icon names,
     * and an expand arrow used only by qkm001.
     */
    static class MenuItemView extends LinearLayout {
        TextView name;
        ImageView icon;
        ImageView direction;
        TableProtocolConfigBean.OtherConfigEntity.QuickmenusEntity configBean;
        Context mContext;
        StateListDrawable drawable;
        LinearLayout content;

        public MenuItemView(Context context) {
            super(context);
            mContext = context;
            initView(context);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (!enabled) {
                icon.setImageDrawable(mContext.getResources().getDrawable(ImageUtils.getMipmapImageResource(mContext, configBean.getDisableIcon())));
                name.setTextColor(Color.GRAY);
            } else {
                icon.setImageDrawable(drawable);
                if (SkinManager.getInstance().isDefaultSkin()) {
                    name.setTextColor(Color.BLACK);
                } else {
                    name.setTextColor(Color.WHITE);
                }
            }
        }

        /**
         * Needs configBean set before initImage, and setEnabled relies on both configBean and
         * drawable, so init must come before any setEnabled call.
         */
        public void init(TableProtocolConfigBean.OtherConfigEntity.QuickmenusEntity bean) {
            configBean = bean;
            name.setText(bean.getName());
            initImage();
            if (!bean.getId().equals("qkm001")) {
                direction.setVisibility(GONE);
            }
        }

        /**
         * StateListDrawable uses the first matching state in the order added, so a pressed item
         * shows the clicked icon and an unpressed one the normal icon.
         */
        void initImage() {
            if (configBean != null) {
                drawable = new StateListDrawable();
                Drawable selected = mContext.getResources().getDrawable(ImageUtils.getMipmapImageResource(mContext, configBean.getClickedIcon()));
                Drawable unSelected = mContext.getResources().getDrawable(ImageUtils.getMipmapImageResource(mContext, configBean.getNormalIcon()));
                Drawable unEnable = mContext.getResources().getDrawable(ImageUtils.getMipmapImageResource(mContext, configBean.getDisableIcon()));
                drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, unSelected);
                drawable.addState(new int[]{-android.R.attr.enabled}, unEnable);
                icon.setImageDrawable(drawable);
            }
        }

        public void initView(Context context) {
            LayoutInflater.from(context).inflate(R.layout.ql_new_item_single_line_menu_item, this, true);
            name = (TextView) findViewById(R.id.name);
            icon = findViewById(R.id.icon);
            direction = findViewById(R.id.direction);
            content = findViewById(R.id.content);
        }

        /**
         * The cast requires content's parent to be a RelativeLayout. Rules are added, not
         * replaced, so calling this twice with different positions leaves both rules set.
         */
        public void setContentInParentPosition(Position position) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
            switch (position) {
                case LEFT:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case RIGHT:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case CENTER:
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
            }
            content.setLayoutParams(lp);
        }

        public static enum Position {
            LEFT, RIGHT, CENTER
        }
    }

    /**
     * One fill row showing time, ratio, price and count. It is an inner class, so it needs an
     * enclosing instance, as in notifyStatuData.
     */
    public class TodayBargView extends LinearLayout {
        private Context mContext;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;

        public TodayBargView(Context context) {
            this(context, null);
        }

        public TodayBargView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TodayBargView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            LayoutInflater.from(mContext).inflate(R.layout.ql_today_barg_view, this, true);
            tv1 = (TextView) findViewById(R.id.tv1);
            tv2 = (TextView) findViewById(R.id.tv2);
            tv3 = (TextView) findViewById(R.id.tv3);
            tv4 = (TextView) findViewById(R.id.tv4);
        }

        public void setData(TodayBarBean bean) {
            tv1.setText(bean.getBartime());
            tv2.setText(bean.getBarRatio());
            tv3.setText(bean.getBarPrice());
            tv4.setText(bean.getBarCount());
        }
    }


    /**
     * entrustNo is not set by the constructor; callers assign it so that dealStatuData can match
     * the bean to a row.
     */
    public static class TodayBarBean {
        private String barTime;
        private String barPrice;
        private String barCount;
        private String barRatio;
        public String entrustNo;

        /**
         * Arguments come in the order time, ratio, price, count, which differs from the field
         * order.
         */
        public TodayBarBean(String time, String barRatio, String barPrice, String barCount) {
            this.barTime = time;
            this.barCount = barCount;
            this.barPrice = barPrice;
            this.barRatio = barRatio;
        }

        public String getBartime() {
            return barTime;
        }

        public void setBartime(String bartime) {
            this.barTime = bartime;
        }

        public String getBarPrice() {
            // Adds a label to the stored value; for example, barPrice "10.5" is returned as
            // "成交价：10.5".
            return "成交价：" + barPrice;
        }

        public void setBarPrice(String barPrice) {
            this.barPrice = barPrice;
        }

        public String getBarCount() {
            // Adds the volume label in the same way, so the count and its label appear together in
            // one TextView.
            return "量：" + barCount;
        }

        public void setBarCount(String barCount) {
            this.barCount = barCount;
        }

        public String getBarRatio() {
            return barRatio;
        }

        public void setBarRatio(String barRatio) {
            this.barRatio = barRatio;
        }
    }
}
