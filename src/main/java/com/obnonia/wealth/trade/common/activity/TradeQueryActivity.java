/*
 * Hosts a trade query screen. It reads a list name, a function id and a query type from the
 * launching Intent, has the app's config manager decode the function id into a query type, and
 * puts a TradeQueryFragment built from these values into R.id.fl_content. When the decoded type
 * contains "history", a date row appears whose start and end dates the user changes through a
 * DatePickerWindow. The chosen dates are kept in yyyyMMdd form, in fields separate from the
 * displayed text. Pressing query checks the range and hands the two strings to whichever
 * OnQueryClickListener was registered, and lock or disconnect events close the screen.
 */
package com.obnonia.wealth.trade.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.fragment.TradeQueryFragment;
import com.obnonia.wealth.trade.common.widget.DatePickerWindow;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeQueryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TradeQueryActivity.class.getSimpleName();
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView tv_back;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_query)
    TextView tv_query;
    private String listName;
    private String listFunc;
    private String tradeQueryType;
    /**
     * Query range in yyyyMMdd form. It is set in initData for history queries, overwritten by the
     * picker callback and read when query is pressed. The text views show the same dates in the
     * 年月日 form, so each pair has to be updated together.
     */
    private String start;
    private String end;
    private String queryType;
    private BaseFragment mFragment;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_query;
    }

    @Override
    protected void initData() {
        getIntentData();
        initListener();

        tv_back.setVisibility(View.VISIBLE);
        tv_title.setText(TextUtils.isEmpty(listName) ? "" : listName);
        // The decoded type decides below whether the date row is shown, and it is passed to the
        // fragment under query_type.
        queryType = QlMobileApp.getInstance().configManager.decodeQueryType(listFunc);

        // Fragment arguments are the decoded query type, the raw function id and the Intent's
        // trade_query_type.
        Bundle args = new Bundle();
        args.putString("query_type", queryType);
        args.putString("fun_id_name", listFunc);
        args.putString("trade_query_type", tradeQueryType);

        if (queryType.contains("history")) {
            //历史需要设置日期
            tv_start.setText(DateUtils.convertorDate(DateUtils.getLastMonthDate(1,
                    "yyyyMMdd"), "yyyyMMdd", "yyyy年MM月dd日"));
            tv_end.setText(DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyy年MM月dd日"));
            // start comes straight from DateUtils.getLastMonthDate(1, "yyyyMMdd") and end is the
            // current date converted to the same pattern, so both fields use the compact form that
            // onClick parses back with "yyyyMMdd". Only the text views get the 年月日 form, and only
            // this branch adds startdate and enddate to the arguments and shows ll_date.
            start = DateUtils.getLastMonthDate(1, "yyyyMMdd");
            end = DateUtils.convertorDate(DateUtils.getCurDate(), "yyyyMMdd", "yyyyMMdd");
            args.putString("startdate", start);
            args.putString("enddate", end);
            ll_date.setVisibility(View.VISIBLE);
            mFragment = TradeQueryFragment.getInstace(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
        } else {
            // Non-history queries get no date arguments and leave ll_date at its layout
            // visibility; start and end stay unset.
            mFragment = TradeQueryFragment.getInstace(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        listName = intent.getStringExtra("listName");
        listFunc = intent.getStringExtra("listFunc");
        tradeQueryType = intent.getStringExtra("trade_query_type");
    }

    private void initListener() {
        tv_back.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; only the four views registered in initListener route here.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                // The picker is seeded from the text currently shown, which is in the 年月日 form
                // that showDateDialog parses.
                String mstart = tv_start.getText().toString().trim();
                showDateDialog(mstart, tv_start);
                break;
            case R.id.tv_end:
                String mend = tv_end.getText().toString().trim();
                showDateDialog(mend, tv_end);
                break;
            case R.id.tv_query:
                //日期字符串转时间戳
                long starMillis = DateUtils.convertorCalendar(start, "yyyyMMdd").getTimeInMillis();
                long endMillis = DateUtils.convertorCalendar(end, "yyyyMMdd").getTimeInMillis();
                if (endMillis - starMillis < -1000) {
                    Toast.makeText(this, "结束日期小于开始日期", Toast.LENGTH_LONG).show();
                } else {
                    // The query reaches the listener set through setOnQueryClickListener only when
                    // the range passes, and it receives the yyyyMMdd strings.
                    mQueryClickListener.OnQueryClick(start, end);
                }
                break;
        }
    }

    /**
     * Opens a date picker for one of the two date text views. On selection it rewrites that view's
     * display text and the matching start or end field, chosen by the view's id.
     */
    private void showDateDialog(String mdate, final TextView view) {
        /**
         * yyyy年MM月dd日需要转成时间毫秒值 再转成日历
         */
        Calendar calendar = DateUtils.convertorCalendar(mdate, "yyyy年MM月dd日");
        //弹出时，背景变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener
        // below restores 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Calendar.MONTH is zero-based, so 1 is added: a March calendar gives 2 and the picker
        // receives 3. The callback's month is used unchanged in both strings, so it is treated as
        // one-based.
        DatePickerWindow mpWindow = new DatePickerWindow(TradeQueryActivity.this, calendar.get(Calendar.YEAR), calendar.get
                (Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), new DatePickerWindow.OnSelectDateListener() {
            @Override
            public void onSelect(int year, int month, int day) {
                view.setText(year + "年" + DateUtils.unitFormat(month) + "月" + DateUtils.unitFormat(day)+"日");
                // Any view other than tv_start updates end, so this method is meant to be called
                // only with tv_start or tv_end.
                if (view.getId() == R.id.tv_start) {
                    start = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                    L.e(TAG,start);
                } else {
                    end = year + DateUtils.unitFormat(month) + DateUtils.unitFormat(day);
                    L.e(TAG,end);
                }
            }
        });
        mpWindow.showPopupWindow(llRoot);
        //设置Poppupwindow关闭监听，当PopupWindow关闭的时候，背景恢复1.0f
        mpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Callback for the query button; it receives start and end as yyyyMMdd strings after the range
     * check in onClick.
     */
    public interface OnQueryClickListener {
        void OnQueryClick(String start, String end);
    }

    public void setOnQueryClickListener(OnQueryClickListener listener) {
        this.mQueryClickListener = listener;
    }

    private OnQueryClickListener mQueryClickListener;

    /**
     * Delivered on the main thread. It closes the screen on MSG_LOCK, on MSG_GP_DISCONNECT for
     * TYPE_STOCK, or on MSG_RZRQ_DISCONNECT for TYPE_RZRQ; every other combination is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        final int tradeType = event.getType();
        final int errorType = event.getErrorType();
        switch (tradeType) {
            case DisconnectEvent.TYPE_STOCK:
                switch (errorType) {
                    case HandlerDefine.MSG_LOCK:
                    case HandlerDefine.MSG_GP_DISCONNECT:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case DisconnectEvent.TYPE_RZRQ:
                switch (errorType) {
                    case HandlerDefine.MSG_LOCK:
                    case HandlerDefine.MSG_RZRQ_DISCONNECT:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
