/*
 * Android screen that shows a trade query list and the controls for choosing its market and its
 * date or date range. initData reads the query id and title from the intent, picks which header
 * row to show for that id, seeds start and end as yyyyMMdd strings and puts a query fragment into
 * fl_content with them as arguments. Clicks, picker popups and the market popup then rewrite the
 * shared fields start, end and isSelectMonth and report them through the listeners registered via
 * the two setters. EventBus logout and disconnect events close the screen.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.trade.common.widget.DatePickerWindow;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.fragment.TradeNewChangeOrderQueryFragment;
import com.obnonia.wealth.tradenew.common.fragment.TradeNewQueryFragment;
import com.obnonia.wealth.tradenew.common.presenter.SupportMarketPresenter;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.IMarketView;
import com.obnonia.wealth.tradenew.widget.MarketPickPopWindow;
import com.obnonia.wealth.tradenew.widget.YearMonthPickerWindow;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMarketView so that SupportMarketPresenter, built with this as its view, can hand
 * back the market list through finishDeconfigMarketTag.
 */
public class NewTradeQueryActivity extends BaseActivity implements IMarketView {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_market)
    RelativeLayout rlMarket;
    @BindView(R.id.rl_time1)
    RelativeLayout rlTime1;
    @BindView(R.id.ll_time2)
    LinearLayout llTime2;

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_market)
    ImageView ivMarket;
    /**
     * Taken from the "queryid" extra; it picks the branch in initData and is passed to the
     * fragment as "fun_id".
     */
    private String queryId;
    /**
     * Title override from the "listname" extra; when empty, the title falls back to
     * NewTradeGlobalUtil's default for queryId.
     */
    private String listname;
    /**
     * Null until finishDeconfigMarketTag runs; showMarketWindow does nothing while it is null or
     * empty, and its isSelected flags are rewritten on each pick.
     */
    private List<MarketTagBean> marketBeans;
    /**
     * Only the market popup is kept here, which lets onPause dismiss it; the year-month picker
     * uses a local of the same name instead.
     */
    private MarketPickPopWindow mWindow;
    /**
     * Query bounds as yyyyMMdd strings: equal in day mode, first and last day of the month in
     * month mode, and set independently in range mode. They stay null when queryId matches no date
     * branch.
     */
    private String start, end;

    private SupportMarketPresenter marketPresenter;
    /**
     * False means day mode, where tvDate reads "yyyy年MM月dd日", and true means month mode, where it
     * reads "yyyy年MM月". Every handler picks its parse pattern from this flag, so the flag and the
     * tvDate text must change together.
     */
    private boolean isSelectMonth = false;
    private BaseFragment mFragment;
    private OnQueryMarketChangeListener marketChangeListener;
    /**
     * Every call site checks this for null first, so date changes are silently kept in the fields
     * when nobody has registered.
     */
    private OnQueryDateChangeListener mDateChangeListener;

    /**
     * Receives the picked market id after it has been parsed from its string form to int.
     */
    public interface OnQueryMarketChangeListener {
        public void onNewTradeQueryListener(int marketid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the market popup when the screen leaves the foreground so it is not left attached
        // to a paused window.
        if(mWindow != null && mWindow.isShowing()){
            mWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check pairs with the guarded register in initData, so unregister runs only when a
        // subscription actually exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_new_trade_query;
    }

    @Override
    protected void initData() {
        // Registration comes first so that the sticky logout event, if already posted, is
        // delivered before any fragment is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getIntentData();
        marketPresenter = new SupportMarketPresenter(this, this);
        marketPresenter.decodeConfig(qlApp.qsTradeFile);
        tvTitle.setText(TextUtils.isEmpty(listname) ? NewTradeGlobalUtil.getDefultQueryTitle(queryId) : listname);
        // Change-order queries get their own fragment and a fixed title and return early, so they
        // never receive date arguments.
        if (TextUtils.equals("nt005", queryId)) {
            mFragment = TradeNewChangeOrderQueryFragment.getInstace();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
            tvTitle.setText("可撤/可改订单");
            return;
        } else if (TextUtils.equals("nt003", queryId) || TextUtils.equals("nt006", queryId) || TextUtils.equals("nt007", queryId)) {
            rlTime1.setVisibility(View.VISIBLE);
            tvDate.setText(DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyy年MM月dd日"));
            start = DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyyMMdd");
            end = DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyyMMdd");
        } else if (TextUtils.equals("nt004", queryId) || TextUtils.equals("nt008", queryId)) {//时间
            rlMarket.setVisibility(View.INVISIBLE);
            llTime2.setVisibility(View.VISIBLE);
            tvStart.setText(DateUtils.convertorDate(DateUtils.getLastMonthDate(3, "yyyyMMdd"), "yyyyMMdd", "yyyy年MM月dd日"));
            tvEnd.setText(DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyy年MM月dd日"));
            start = DateUtils.getLastMonthDate(3, "yyyyMMdd");
            end = DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyyMMdd");
        }
        // Keys read by the query fragment; "select_type" is always false here because
        // isSelectMonth has not yet been changed.
        Bundle args = new Bundle();
        args.putString("fun_id", queryId);
        args.putString("startdate", start);
        args.putString("enddate", end);
        args.putBoolean("select_type", isSelectMonth);
        mFragment = TradeNewQueryFragment.getInstace(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_month, R.id.rl_date, R.id.left_triangle, R.id.right_triangle, R.id.rl_start, R.id.rl_end, R.id.rl_market})
    public void onClick(View view) {
        // Dispatches on view id; each branch that changes the range updates start and end before
        // notifying the date listener.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.tv_day) {
            // Acts only when leaving month mode. Clicking the already active day tab is ignored.
            if (isSelectMonth) {
                isSelectMonth = false;
                selectMonth(isSelectMonth);
                String monthTime = tvDate.getText().toString().trim();
                //月份转日按照月末最后一天，例：2017年5月转日 默认显示 2017年5月31日
                Calendar MonthCal = DateUtils.convertorCalendar(monthTime, "yyyy年MM月");
                // The month is passed one-based (Calendar.MONTH + 1), the same way every
                // getSupportEndDayofMonth call in this class passes it.
                String time = DateUtils.getSupportEndDayofMonth(MonthCal.get(Calendar.YEAR), MonthCal.get(Calendar.MONTH) + 1, "yyyyMMdd");
                tvDate.setText(DateUtils.convertorDate(time, "yyyyMMdd", "yyyy年MM月dd日"));

                start = time;
                end = time;
                if (mDateChangeListener != null) {
                    mDateChangeListener.onDateChange(start, end, isSelectMonth);
                }
            }
        } else if (i == R.id.tv_month) {
            // Acts only when leaving day mode. The range widens to the whole month containing the
            // shown day.
            if (!isSelectMonth) {
                isSelectMonth = true;
                selectMonth(isSelectMonth);
                String dayTime = tvDate.getText().toString().trim();
                //将日转月，按照保留所选日所在的月 例：2017年5月15日，转月后默认为2017年5月
                tvDate.setText(DateUtils.convertorDate(dayTime, "yyyy年MM月dd日", "yyyy年MM月"));
                Calendar ca = DateUtils.convertorCalendar(dayTime, "yyyy年MM月dd日");

                // The begin-day helper takes Calendar's zero-based month while the end-day helper
                // takes it plus one, matching every other pair of calls in this class.
                start = DateUtils.getSupportBeginDayofMonth(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), "yyyyMMdd");
                end = DateUtils.getSupportEndDayofMonth(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, "yyyyMMdd");
                if (mDateChangeListener != null) {
                    mDateChangeListener.onDateChange(start, end, isSelectMonth);
                }
            }
        } else if (i == R.id.rl_date) {//选择时间
            // Opens the picker that matches the current mode; the new range is reported when the
            // picker is dismissed.
            String mTime = tvDate.getText().toString().trim();
            if (isSelectMonth) {
                showYearMonthDateDialog(mTime, tvDate);
            } else {
                showDateDialog(mTime, tvDate);
            }
        } else if (i == R.id.left_triangle) {//左三角
            // Steps back one month or one day, depending on the mode, parsing the displayed text
            // with the pattern for that mode.
            String leftTime = tvDate.getText().toString().trim();
            Calendar calendar;
            if (isSelectMonth) {
                calendar = DateUtils.convertorCalendar(leftTime, "yyyy年MM月");
                String lastMon = DateUtils.getLastOrNextMonth(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), "yyyyMM", -1);

                tvDate.setText(DateUtils.convertorDate(lastMon, "yyyyMM", "yyyy年MM月"));

                // Re-parses the new month string because calendar still holds the old month; the
                // bounds must come from the stepped value.
                calendar = DateUtils.convertorCalendar(lastMon, "yyyyMM");
                start = DateUtils.getSupportBeginDayofMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), "yyyyMMdd");
                end = DateUtils.getSupportEndDayofMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, "yyyyMMdd");
            } else {
                calendar = DateUtils.convertorCalendar(leftTime, "yyyy年MM月dd日");
                String lastDay = DateUtils.getLastOrNextDay(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), "yyyyMMdd", -1);

                tvDate.setText(DateUtils.convertorDate(lastDay, "yyyyMMdd", "yyyy年MM月dd日"));
                // In day mode both bounds are the same day, so the query covers exactly one date.
                start = lastDay;
                end = lastDay;
            }
            if (mDateChangeListener != null) {
                mDateChangeListener.onDateChange(start, end, isSelectMonth);
            }
        } else if (i == R.id.right_triangle) {//右三角
            // Mirror of the left arrow with an offset of +1; the same parse-then-reparse steps
            // apply in month mode.
            String rightTime = tvDate.getText().toString().trim();
            Calendar cal;
            if (isSelectMonth) {
                cal = DateUtils.convertorCalendar(rightTime, "yyyy年MM月");
                String nextMon = DateUtils.getLastOrNextMonth(this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), "yyyyMM", 1);

                tvDate.setText(DateUtils.convertorDate(nextMon, "yyyyMM", "yyyy年MM月"));

                cal = DateUtils.convertorCalendar(nextMon, "yyyyMM");
                start = DateUtils.getSupportBeginDayofMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), "yyyyMMdd");
                end = DateUtils.getSupportEndDayofMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, "yyyyMMdd");
            } else {
                cal = DateUtils.convertorCalendar(rightTime, "yyyy年MM月dd日");
                String nextDay = DateUtils.getLastOrNextDay(this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), "yyyyMMdd", 1);
                tvDate.setText(DateUtils.convertorDate(nextDay, "yyyyMMdd", "yyyy年MM月dd日"));
                start = nextDay;
                end = nextDay;
            }

            if (mDateChangeListener != null) {
                mDateChangeListener.onDateChange(start, end, isSelectMonth);
            }
        } else if (i == R.id.rl_start) {
            // Range mode only: each picker changes just its own bound. Nothing here checks that
            // start stays before end.
            String mstart = tvStart.getText().toString().trim();
            showDateDialog(mstart, tvStart);
        } else if (i == R.id.rl_end) {
            String mend = tvEnd.getText().toString().trim();
            showDateDialog(mend, tvEnd);

        } else if (i == R.id.rl_market) {//选择市场&品种
            // Does nothing until the presenter has delivered a non-empty market list.
            showMarketWindow();
        }
    }

    /**
     * Dims the window to 0.7 alpha while the day picker is open. The picker is given Calendar's
     * month plus one, and its callback month is written back as is. Which bound changes depends on
     * the id of the target view.
     */
    private void showDateDialog(String mdate, final TextView view) {
        Calendar calendar = DateUtils.convertorCalendar(mdate, "yyyy年MM月dd日");

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        final DatePickerWindow mpWindow = new DatePickerWindow(NewTradeQueryActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), new DatePickerWindow.OnSelectDateListener() {
            @Override
            public void onSelect(int year, int month, int day) {
                view.setText(year + "年" + DateUtils.unitFormat(month) + "月" + DateUtils.unitFormat(day) + "日");
                // tv_start and tv_end change one bound each, while tv_date sets both bounds to the
                // chosen day.
                if (view.getId() == R.id.tv_start)
                    start = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                else if (view.getId() == R.id.tv_end)
                    end = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                else if (view.getId() == R.id.tv_date) {
                    start = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                    end = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                }
            }
        });
        mpWindow.showPopupWindow(llRoot);
        // The listener fires on dismiss, not on select, so closing the picker without choosing
        // still reports the unchanged start and end. It also restores full alpha.
        mpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                if (mDateChangeListener != null) {
                    mDateChangeListener.onDateChange(start, end, isSelectMonth);
                }
            }
        });
    }


    /**
     * Month-mode picker: a pick sets start to the first of the chosen month and end to the last
     * day found by getSupportEndDayofMonth. The date listener is notified and the alpha restored
     * on dismiss.
     */
    private void showYearMonthDateDialog(String mdate, final TextView view) {
        Calendar calendar = DateUtils.convertorCalendar(mdate, "yyyy年MM月");
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        YearMonthPickerWindow mWindow = new YearMonthPickerWindow(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, new YearMonthPickerWindow.OnSelectListener() {
            @Override
            public void onSelect(int year, int month) {
                view.setText(year + "年" + DateUtils.unitFormat(month) + "月");
                // Day 1 is formatted with unitFormat so start has the same yyyyMMdd layout as the
                // other bounds.
                start = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(1);
                Calendar endCal = DateUtils.convertorCalendar(year + DateUtils.unitFormat(month), "yyyyMM");
                end = DateUtils.getSupportEndDayofMonth(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, "yyyyMMdd");
            }
        });
        mWindow.showPopupWindow(llRoot);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                if (mDateChangeListener != null) {
                    mDateChangeListener.onDateChange(start, end, isSelectMonth);
                }
            }
        });
    }

    private void showMarketWindow() {
        if (marketBeans == null || marketBeans.size() == 0)
            return;

        // The popup width is 130dp converted to pixels. Each pick reports the parsed market id,
        // refreshes the icon and label, and moves the isSelected flag.
        mWindow = new MarketPickPopWindow(NewTradeQueryActivity.this, new MarketPickPopWindow.OnMarketClickListener() {
            @Override
            public void onMarketClick(int position,String marketId) {
                // Integer.parseInt throws NumberFormatException if the id string is not numeric.
                marketChangeListener.onNewTradeQueryListener(Integer.parseInt(marketId));
                // A resource id of 0 means no mipmap matched the bean's icon name, so the icon
                // view is hidden rather than left showing the previous market.
                if (ImageUtils.getMipmapImageResource(NewTradeQueryActivity.this, marketBeans.get(position).icon) != 0) {
                    ivMarket.setVisibility(View.VISIBLE);
                    ivMarket.setImageResource(ImageUtils.getMipmapImageResource(NewTradeQueryActivity.this, marketBeans.get(position).icon));
                } else {
                    ivMarket.setVisibility(View.INVISIBLE);
                }
                tvMarket.setText(marketBeans.get(position).name);
                // Clears every flag before setting the picked one, so exactly one bean is marked
                // selected.
                for (MarketTagBean bean : marketBeans) {
                    bean.isSelected = false;
                }
                marketBeans.get(position).isSelected = true;
            }
        }, DensityUtils.dip2px(this, 130.0f));
        mWindow.updateMarketDatas(marketBeans);
        mWindow.showPopupWindow(rlMarket);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Either extra may be absent and then reads as null; both later uses go through TextUtils,
        // which accepts null.
        queryId = intent.getStringExtra("queryid");
        listname = intent.getStringExtra("listname");
    }

    /**
     * Sticky delivery means a logout event posted before this screen registered is still received,
     * so the screen closes as soon as it opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    @Override
    public void finishDeconfigMarketTag(List<MarketTagBean> marketList) {
        this.marketBeans = marketList;
        if (marketBeans.size() > 1) {
            int resId = ImageUtils.getMipmapImageResource(this, marketBeans.get(0).icon);
            if (resId != 0) {
                ivMarket.setVisibility(View.VISIBLE);
                ivMarket.setImageResource(resId);
            } else {
                ivMarket.setVisibility(View.INVISIBLE);
            }
            tvMarket.setText(marketBeans.get(0).name);
            marketBeans.get(0).isSelected = true;
        } else {
            rlMarket.setVisibility(View.INVISIBLE);
        }
    }

    private void selectMonth(boolean isSelectMonth) {
        // Swaps the main and secondary skin colours between the month and day tabs so the active
        // tab always uses the main colours.
        tvMonth.setTextColor(isSelectMonth ? SkinManager.getInstance().getColor(R.color.color_main_text) : SkinManager.getInstance().getColor(R.color.color_second_main_text));
        tvMonth.setBackgroundColor(isSelectMonth ? SkinManager.getInstance().getColor(R.color.color_main_bg) : SkinManager.getInstance().getColor(R.color.color_second_main_bg));
        tvDay.setTextColor(isSelectMonth ? SkinManager.getInstance().getColor(R.color.color_second_main_text) : SkinManager.getInstance().getColor(R.color.color_main_text));
        tvDay.setBackgroundColor(isSelectMonth ? SkinManager.getInstance().getColor(R.color.color_second_main_bg) : SkinManager.getInstance().getColor(R.color.color_main_bg));
    }

    public void setOnQueryMarketChangeListener(OnQueryMarketChangeListener marketChangeListener) {
        this.marketChangeListener = marketChangeListener;
    }

    public void setOnQueryDateChangeListener(OnQueryDateChangeListener listener) {
        this.mDateChangeListener = listener;
    }

    public interface OnQueryDateChangeListener {
        public void onDateChange(String startDate, String endDate, boolean selectMonth);
    }

    /**
     * The progress dialog is closed for any disconnect event. The screen finishes only for
     * new-trade events whose error is a disconnect, a lock or a login elsewhere; other types and
     * errors leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        closeProgressDialog();
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

}
