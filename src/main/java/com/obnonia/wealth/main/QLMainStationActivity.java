/*
 * Lets the user choose, for the hq, trade, cert and news address groups, between automatic
 * connection and a manually picked server, and saves that choice in preferences. initData reads
 * the saved mode and the four candidate address lists. In automatic mode setAddrSwitch greys out
 * and disables the rows; otherwise setAddrUnswitch enables them and each row shows its saved pick.
 * Tapping an enabled row opens a picker, and showSingleChoiceIosDialog stores the chosen entry
 * under a per-group key; for hq and cert it also reconnects when the pick differs from the live
 * connection. hqPresenter is registered in initData, unregistered in onStop, and reports hq
 * reconnect results through HqSuccess and HqFailed.
 */
package com.obnonia.wealth.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.HqLoginUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.HqLoginBean;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.login.IHqView;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.manager.SecurePrefManager;

import java.util.ArrayList;
import java.util.List;

public class QLMainStationActivity extends BaseActivity implements IHqView {

    private static final String TAG = QLMainStationActivity.class.getSimpleName();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.rl_hq)
    RelativeLayout rl_hq;
    @BindView(R.id.rl_trade)
    RelativeLayout rl_trade; //交易主站
    @BindView(R.id.rl_cert)
    RelativeLayout rl_cert; //认证主站
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.tv_cert)
    TextView tv_cert;
    @BindView(R.id.tv_hq)
    TextView tv_hq;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.tv_news)
    TextView tv_news;

    /**
     * Skin-aware main text colour that setAddrUnswitch applies; initData reads it before its first
     * possible setAddrUnswitch call, so it is never used unset there.
     */
    private int colorId;
    private HqPresenter hqPresenter;
    /**
     * Candidate entries for each group are '|'-separated strings: field 1 is shown as the ip and
     * field 2 as the name. They are loaded once in initData and only read afterwards.
     */
    private List<String> hqAddrLists;
    private List<String> tradeAddrLists;
    private List<String> certAddrLists;
    private List<String> newsAddrLists;
    /**
     * True while automatic mode is on; kept equal to the mains_station_switch preference, which
     * reads as true when it was never saved.
     */
    private boolean isSwitch;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_main_station;
    }

    @Override
    protected void initData() {
        // Only the row is hidden; the trade address list is still loaded and its preference keys
        // are still handled below.
        if (HqLoginUtils.isHiddenTrade()) {
            rl_trade.setVisibility(View.GONE);
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("label"));

        isSwitch = qlApp.spUtils.getBoolean("mains_station_switch", true);
        // Each call pairs a preference key with a config key, and the list it returns feeds that
        // row's picker in onClick.
        hqAddrLists = AddrUtils.ResaveAddr("addr_hq", "HqIp");
        tradeAddrLists = AddrUtils.ResaveAddr("addr_trade", "GpIp");
        certAddrLists = AddrUtils.ResaveAddr("addr_cert", "RzIp");
        newsAddrLists = AddrUtils.ResaveAddr("addr_message", "NewsIp");

        hqPresenter = new HqPresenter(this);
        hqPresenter.register();

        // Must run before setAddrUnswitch on the manual branch below, since that method applies
        // colorId to all four labels.
        colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);

        if (isSwitch) {
            setAddrSwitch();
        } else {
            setAddrUnswitch();

            // Each saved pick is a whole entry string; an empty value, which switching automatic
            // mode back on writes, shows the unset text.
            String hqIp = qlApp.spUtils.getString("switch_addr_hq");
            L.i(TAG, "hpIp:" + hqIp);
            String tradeIp = qlApp.spUtils.getString("switch_addr_trade");
            String certIp = qlApp.spUtils.getString("switch_addr_cert");
            String newsIp = qlApp.spUtils.getString("switch_addr_news");

            if (!TextUtils.isEmpty(hqIp)) {
                // Only field 2 is shown, so an entry whose fields are A and B displays B.
                tv_hq.setText(STD.GetValue(hqIp, 2, '|'));
            } else {
                tv_hq.setText(R.string.ql_unset);
            }
            if (!TextUtils.isEmpty(tradeIp)) {
                tv_trade.setText(STD.GetValue(tradeIp, 2, '|'));
            } else {
                tv_trade.setText(R.string.ql_unset);
            }
            if (!TextUtils.isEmpty(certIp)) {
                tv_cert.setText(STD.GetValue(certIp, 2, '|'));
            } else {
                tv_cert.setText(R.string.ql_unset);
            }
            if (!TextUtils.isEmpty(newsIp)) {
                tv_news.setText(STD.GetValue(newsIp, 2, '|'));
            } else {
                tv_news.setText(R.string.ql_unset);
            }
        }
    }

    /**
     * The four row cases only fire in manual mode, because setAddrSwitch disables those rows while
     * automatic mode is on.
     */
    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.rl_hq, R.id.rl_trade, R.id.rl_cert, R.id.rl_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch:
                if (isSwitch) {
                    // Turning automatic mode off resets the labels to unset but leaves the stored
                    // picks as they are.
                    isSwitch = false;
                    setAddrUnswitch();
                    tv_hq.setText(R.string.ql_unset);
                    tv_trade.setText(R.string.ql_unset);
                    tv_cert.setText(R.string.ql_unset);
                    tv_news.setText(R.string.ql_unset);
                } else {
                    // Turning automatic mode on wipes all four saved picks to empty strings, so
                    // manual mode later starts every group as unset until it is picked again.
                    isSwitch = true;
                    setAddrSwitch();
                    iv_switch.setImageResource(R.mipmap.rbtn_on);
                    qlApp.spUtils.putString("switch_addr_hq", "");
                    qlApp.spUtils.putString("switch_addr_trade", "");
                    qlApp.spUtils.putString("switch_addr_cert", "");
                    qlApp.spUtils.putString("switch_addr_news", "");
                }
                // Saved after either branch so the next initData restores the same mode.
                qlApp.spUtils.putBoolean("mains_station_switch", isSwitch);
                break;
            case R.id.rl_hq:
                // Each item label is built as name(ip) from fields 2 and 1; an entry with fields A
                // and B gives B(A). The whole entry is passed as the second argument, and
                // item.addr is what a pick later stores.
                final List<SheetItem> hqList = new ArrayList<>();
                for (String addr : hqAddrLists) {
                    String name = STD.GetValue(addr, 2, '|');
                    String ip = STD.GetValue(addr, 1, '|');
                    SheetItem item = new SheetItem(name + "(" + ip + ")", addr);
                    item.addrName = name;
                    hqList.add(item);
                }
                // An empty candidate list shows a toast instead of opening an empty picker.
                if (hqList.size() < 1) {
                    showShortText("无可选择的地址");
                } else {
                    showSingleChoiceIosDialog(view, hqList);
                }
                break;
            case R.id.rl_trade:
                // Same as the hq case, built from tradeAddrLists.
                final List<SheetItem> tradeList = new ArrayList<>();
                for (String addr : tradeAddrLists) {
                    String name = STD.GetValue(addr, 2, '|');
                    String ip = STD.GetValue(addr, 1, '|');
                    SheetItem item = new SheetItem(name + "(" + ip + ")", addr);
                    item.addrName = name;
                    tradeList.add(item);
                }
                if (tradeList.size() < 1) {
                    showShortText("无可选择的地址");
                } else {
                    showSingleChoiceIosDialog(view, tradeList);
                }
                break;
            case R.id.rl_cert:
                // Same as the hq case, built from certAddrLists.
                final List<SheetItem> certList = new ArrayList<>();
                for (String addr : certAddrLists) {
                    String name = STD.GetValue(addr, 2, '|');
                    String ip = STD.GetValue(addr, 1, '|');
                    SheetItem item = new SheetItem(name + "(" + ip + ")", addr);
                    item.addrName = name;
                    certList.add(item);
                }
                if (certList.size() < 1) {
                    showShortText("无可选择的地址");
                } else {
                    showSingleChoiceIosDialog(view, certList);
                }
                break;
            case R.id.rl_news:
                // Same as the hq case, built from newsAddrLists.
                final List<SheetItem> newsList = new ArrayList<>();
                for (String addr : newsAddrLists) {
                    String name = STD.GetValue(addr, 2, '|');
                    String ip = STD.GetValue(addr, 1, '|');
                    SheetItem item = new SheetItem(name + "(" + ip + ")", addr);
                    item.addrName = name;
                    newsList.add(item);
                }
                if (newsList.size() < 1) {
                    showShortText("无可选择的地址");
                } else {
                    showSingleChoiceIosDialog(view, newsList);
                }
                break;
        }
    }


    private void showSingleChoiceIosDialog(View view, List<SheetItem> sheetItemList) {
        // The clicked row id is captured so one listener can send the pick to the right label,
        // preference key and reconnect path.
        final int clickedId = view.getId();
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(this);
        dialog.builder();
        dialog.setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        if (clickedId == R.id.rl_hq) {
                            tv_hq.setText(item.addrName);
                            qlApp.spUtils.putString("switch_addr_hq", item.addr);
                            // Reconnects only when the picked entry differs from the address the
                            // hq connection last succeeded on. If HqFailed is then called, the
                            // full configured list is retried instead.
                            if (!TextUtils.equals(item.addr, qlApp.mHqNet.successConnectAddress)) {//判断改变的地址是否改变
                                L.i(TAG, "重新设置行情地址");
                                List<String> addr = new ArrayList<>();
                                addr.add(item.addr);
                                hqPresenter.initHqNet(addr);
                            }
                        } else if (clickedId == R.id.rl_trade) {
                            // Trade and news picks are only displayed and saved; no reconnect is
                            // started for them.
                            tv_trade.setText(item.addrName);
                            qlApp.spUtils.putString("switch_addr_trade", item.addr);
                        } else if (clickedId == R.id.rl_cert) {
                            tv_cert.setText(item.addrName);
                            qlApp.spUtils.putString("switch_addr_cert", item.addr);
                            // Cert reconnects through qlApp directly rather than through
                            // hqPresenter, again only when the entry differs from the live cert
                            // address.
                            if (!TextUtils.equals(item.addr, qlApp.mCertNet.successConnectAddress)) {//判断地址是否改变
                                List<String> addr = new ArrayList<>();
                                addr.add(item.addr);
                                qlApp.initCertNet(addr);
                            }
                        } else if (clickedId == R.id.rl_news) {
                            tv_news.setText(item.addrName);
                            qlApp.spUtils.putString("switch_addr_news", item.addr);
                        }
                    }
                });
        // The title is chosen from the same captured row id.
        if (clickedId == R.id.rl_hq) {
            dialog.setTitle("行情主站");
        } else if (clickedId == R.id.rl_trade) {
            dialog.setTitle("交易主站");
        } else if (clickedId == R.id.rl_cert) {
            dialog.setTitle("认证主站");
        } else if (clickedId == R.id.rl_news) {
            dialog.setTitle("资讯主站");
        }
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // hqPresenter is only assigned in initData, hence the null check.
        if (hqPresenter != null) {
            hqPresenter.unregister();
        }
    }

    @Override
    public HqLoginBean getHqLoginBean() {
        HqLoginBean bean = new HqLoginBean();
        bean.phone = SecurePrefManager.getInstance().getString("username");
        bean.password = SecurePrefManager.getInstance().getString("userpwd");
        bean.passport = qlApp.mPassport;
        bean.version = mContext.getResources().getString(R.string.ql_version);
        bean.qsdm = qlApp.mIniFile.ReadInt("broker", "code", 0);
        return bean;
    }

    @Override
    public void HqSuccess() {

    }

    @Override
    public void HqFailed() {
        L.i(TAG, "设置行情连接失败");
        hqPresenter.initHqNet(AddrUtils.ResaveAddr("addr_hq", "HqIp"));
    }

    /**
     * Automatic-mode look: all four rows are disabled and their labels show the auto-connected
     * text in the hint colour. Stored picks are not touched here.
     */
    private void setAddrSwitch() {
        iv_switch.setImageResource(R.mipmap.rbtn_on);
        rl_hq.setEnabled(false);
        rl_trade.setEnabled(false);
        rl_cert.setEnabled(false);
        rl_news.setEnabled(false);
        tv_hq.setTextColor(getResources().getColor(R.color.qlColorTextHint));
        tv_hq.setText(R.string.ql_auto_connected);
        tv_trade.setTextColor(getResources().getColor(R.color.qlColorTextHint));
        tv_trade.setText(R.string.ql_auto_connected);
        tv_cert.setTextColor(getResources().getColor(R.color.qlColorTextHint));
        tv_cert.setText(R.string.ql_auto_connected);
        tv_news.setTextColor(getResources().getColor(R.color.qlColorTextHint));
        tv_news.setText(R.string.ql_auto_connected);

    }


    /**
     * Manual-mode look: rows are enabled and labels use colorId. The label text is left to the
     * caller, which shows either the saved picks or the unset text.
     */
    private void setAddrUnswitch() {
        iv_switch.setImageResource(R.mipmap.rbtn_off);
        rl_hq.setEnabled(true);
        rl_trade.setEnabled(true);
        rl_cert.setEnabled(true);
        rl_news.setEnabled(true);
        tv_hq.setTextColor(colorId);
        tv_trade.setTextColor(colorId);
        tv_cert.setTextColor(colorId);
        tv_news.setTextColor(colorId);
    }
}
