/*
 * Lists the login-time options passed in as a SupportRowsBean and marks the current choice from
 * the "loginingTime" preference. A tap stores the chosen minute value, returns the option name
 * with result code 100 and closes the screen. initData builds the adapter before calling
 * getIntentData, because getIntentData fills it through replaceAll. The isSelect flags on the
 * ListBean items decide which row shows the check icon. Sticky logout events and trade disconnect
 * events also close the screen.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录时效
 *
 */
public class TradeTimeLinessActvity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    private SupportRowsBean rowsBean;
    private Adapter<SupportRowsBean.ListBean> adapter;
    /**
     * The options copied from the intent's row bean. The click listener clears their flags, and
     * convert uses its size to find the last row.
     */
    private List<SupportRowsBean.ListBean> datas;
    private SPUtils spUtils;



    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        return R.layout.ql_activity_trade_setting_time_liness;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        spUtils = SPUtils.getInstance(mContext);

        // convert shows the check icon only for the selected item and hides the separator under
        // the last row. For example, with four options the item at position 3 has no line.
        adapter = new Adapter<SupportRowsBean.ListBean>(this, new int[]{R.layout.ql_item_listview_logintime}) {
            @Override
            protected void convert(AdapterHelper helper, SupportRowsBean.ListBean item) {
                TextView tvName = (TextView) helper.getView(R.id.tv_titleName);
                tvName.setText(item.name);
                ImageView imageView = (ImageView) helper.getView(R.id.iv_click);
                imageView.setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
                FrameLayout line = (FrameLayout) helper.getView(R.id.line);
                if (helper.getPosition() == datas.size() - 1){
                    line.setVisibility(View.GONE);
                }else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(itemClickListener);
        // Must run after the adapter is created and attached, since it pushes the options into
        // that adapter.
        getIntentData();
    }

    private void getIntentData() {
        // A missing extra leaves the list empty and the title as laid out.
        rowsBean = (SupportRowsBean) getIntent().getSerializableExtra("value");
        datas = new ArrayList<>();
        if (rowsBean != null) {
            tvTitle.setText(TextUtils.isEmpty(rowsBean.name) ? "登录时效" : rowsBean.name);
            tvTishi.setText(rowsBean.tip_firsttext);
            datas.addAll(rowsBean.list);
            // 0 means no stored choice, so default_index is selected when it lies within the list.
            // Otherwise every option whose minute equals the stored value is flagged.
            int time = spUtils.getInt("loginingTime");
            if (time == 0) {
                if (rowsBean.default_index >= 0 && rowsBean.default_index < datas.size()) {
                    datas.get(rowsBean.default_index).isSelect = true;
                }
            } else {
                for (SupportRowsBean.ListBean bean : datas) {
                    if (bean.minute == time) {
                        bean.isSelect = true;
                    }
                }
            }

            adapter.replaceAll(datas);

        }

    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }


    /**
     * Clears every flag so only the tapped option ends up checked. The minute value is saved
     * before finishing, so both the settings screen and the next visit read the new choice.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            for (SupportRowsBean.ListBean bean : datas) {
                bean.isSelect = false;
            }
            SupportRowsBean.ListBean bean = adapter.getItem(position);
            spUtils.putInt("loginingTime",bean.minute);
            bean.isSelect = true;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("value", bean.name);
            // Result code 100 and the "value" name extra are what
            // TradeSettingActivity.onActivityResult looks for under request code 1.
            setResult(100, intent);
            finish();
        }
    };

    /**
     * Sticky delivery closes this screen even if the logout event was posted before it registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    /**
     * Closes the progress dialog for any disconnect. The screen finishes only for new-trade
     * disconnect, lock or other-login errors.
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
