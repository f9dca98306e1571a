/*
 * Lets the user pick a trade-account clear option from the list in a passed SupportRowsBean, with
 * the current one marked from the "setting_clear" preference. A tap stores the option's id and
 * then either posts a TradePwdClearSetEvent or returns the option name with result code 100,
 * depending on the "needsend" extra, before closing. The adapter is built in initData before
 * getIntentData fills it. Each item's isSelect flag drives its check icon. Sticky logout events
 * and trade disconnect events close the screen.
 */
package com.obnonia.wealth.tradenew.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.tradenew.common.bean.SupportRowsBean;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.event.TradePwdClearSetEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易账号清空设置
 *
 */
public class TradeTradelockActivity extends BaseActivity  {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_trade_lock)
    ListView mListview;
    private SPUtils spUtils;
    private SupportRowsBean rowsBean;
    private List<SupportRowsBean.ListBean> datas;
    private Adapter<SupportRowsBean.ListBean> adapter;
    /**
     * Read from the "needsend" extra with default 0. Only 1 switches the tap from returning a
     * result to posting an event. TradeSettingActivity does not set this extra, so it always gets
     * a result back.
     */
    private int needSendEvent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_setting_tradelock;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        spUtils = SPUtils.getInstance(mContext);
        // Rows show name and subname, with the check icon only on the selected item. The separator
        // is hidden when the position equals datas.size() - 1, so a three-item list has lines
        // under the first two only.
        adapter = new Adapter<SupportRowsBean.ListBean>(this, new int[]{R.layout.ql_item_listview_tradeclear}) {
            @Override
            protected void convert(AdapterHelper helper, SupportRowsBean.ListBean item) {
                TextView tvTitle = (TextView) helper.getView(R.id.title);
                tvTitle.setText(item.name);
                TextView tvSubTitle = (TextView) helper.getView(R.id.subtitle);
                tvSubTitle.setText(item.subname);
                ImageView imageView = (ImageView) helper.getView(R.id.iv);
                imageView.setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
                FrameLayout line = (FrameLayout) helper.getView(R.id.line);
                if (helper.getPosition() == datas.size() - 1){
                    line.setVisibility(View.GONE);
                }else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(itemClickListener);
        // Called last because it feeds the options into the adapter created above.
        getIntentData();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
    private void getIntentData() {
        needSendEvent = getIntent().getIntExtra("needsend",0);
        // Without the row bean the list stays empty and the layout's title is kept.
        rowsBean = (SupportRowsBean) getIntent().getSerializableExtra("value");
        datas = new ArrayList<>();
        if (rowsBean != null) {
            tvTitle.setText(TextUtils.isEmpty(rowsBean.name) ? getString(R.string.trade_clear_setting) : rowsBean.name);
            datas.addAll(rowsBean.list);

            String setting = spUtils.getString("setting_clear");

            // An empty stored id means nothing has been chosen, so default_index is used when it
            // lies within the list. Otherwise every option whose id equals the stored string is
            // flagged.
            if (TextUtils.isEmpty(setting)) {
                if (rowsBean.default_index >= 0 && rowsBean.default_index < datas.size()) {
                    datas.get(rowsBean.default_index).isSelect = true;
                }
            } else {
                for (SupportRowsBean.ListBean bean : datas) {
                    if (bean.id.equals(setting)) {
                        bean.isSelect = true;
                    }
                }
            }

            adapter.replaceAll(datas);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // All flags are cleared first so the tapped option becomes the only checked one.
            for (SupportRowsBean.ListBean bean : datas) {
                bean.isSelect = false;
            }
            SupportRowsBean.ListBean bean = adapter.getItem(position);
            // The id is saved before finishing, so the settings screen and later visits read the
            // new choice.
            spUtils.putString("setting_clear", bean.id);
            bean.isSelect = true;
            adapter.notifyDataSetChanged();
            // In event mode no result is set, so a caller that started this screen for a result
            // sees no code 100 and keeps its label. The event itself carries no data.
            if (needSendEvent == 1){
                EventBus.getDefault().post(new TradePwdClearSetEvent());
            }else {
                Intent intent = new Intent();
                intent.putExtra("value", bean.name);
                setResult(100,intent);
            }
            finish();
        }
    };

    /**
     * Sticky, so a logout posted before registration still closes this screen as soon as it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    /**
     * The progress dialog is closed on every disconnect event. Finishing happens only for the
     * new-trade disconnect, lock and other-login errors.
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
                }
                break;
        }
    }
}
