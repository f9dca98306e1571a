/*
 * Shows a read-only list of network status rows. initData first runs loadCfgIni, which builds rows
 * with only their labels set from the setting_网络状态子菜单 section of the bundled mine.cfg asset.
 * loadInfoData then fills each value by matching its label text, and initAdapter fills the
 * ListView once through replaceAll. The values come from the app's live connection objects: each
 * getter returns field 2 of the '|'-separated address as the name or field 1 as the address, and a
 * fixed placeholder text when nothing usable is found. initAdapter runs last, after the values are
 * in place.
 */
package com.obnonia.wealth.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class QLNetWorkActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lv_content)
    ListView lvContent;
    private Adapter<SetInfo> mAdapter;
    /**
     * Rows built by loadCfgIni; null until it runs.
     */
    private List<SetInfo> mSetinfoList;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_net_work;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("label"));
        loadCfgIni();
        loadInfoData();
        initAdapter();

    }

    private void initAdapter() {
        mAdapter = new Adapter<SetInfo>(QLNetWorkActivity.this, R.layout.ql_item_listview_net_state) {

            @Override
            protected void convert(AdapterHelper helper, SetInfo item) {
                helper.setText(R.id.tv_name, item.label);
                helper.setText(R.id.tv_value, item.value);
            }
        };
        lvContent.setAdapter(mAdapter);
        mAdapter.replaceAll(mSetinfoList);
    }

    private void loadInfoData() {
        // With no configured rows there is nothing to fill. A label matching none of the cases
        // below keeps whatever value SetInfo starts with.
        if (mSetinfoList == null || mSetinfoList.size() == 0) {
            return;
        } else {
            for (SetInfo info : mSetinfoList) {
                if (TextUtils.equals(info.label, "当前网络类型")) {
                    info.value = NetUtils.getNetworkType(this);
                } else if (TextUtils.equals(info.label, "认证服务器名称")) {
                    info.value = getCertNetName();
                } else if (TextUtils.equals(info.label, "认证服务器地址")) {
                    info.value = getCertNetAddr();
                } else if (TextUtils.equals(info.label, "行情服务器名称")) {
                    info.value = getHqNetName();
                } else if (TextUtils.equals(info.label, "行情服务器地址")) {
                    info.value = getHqNetAddr();
                } else if (TextUtils.equals(info.label, "交易服务器名称")) {
                    info.value = getTradeNetName();
                } else if (TextUtils.equals(info.label, "交易服务器地址")) {
                    info.value = getTradeNetAddr();
                }
            }
        }
    }

    /**
     * 如果不存在界面中输入的socket连接，获取cfg文件中的列表中地址的名字
     */

    private String getCertNetName() {
        // Cert is the only group that falls back to the first configured cert entry when there is
        // no live cert address, so it can still show a name while unconnected. The placeholder is
        // returned only when neither source yields a non-empty field 2.
        String HpAddress = "";
        if (qlApp.mCertNet == null || TextUtils.isEmpty(qlApp.mCertNet.successConnectAddress)) {
            List<String> addrList = AddrUtils.ResaveAddr("addr_cert", "RzIp");
            if (addrList.size() > 0) {
                HpAddress = addrList.get(0);
            }
        } else {
            HpAddress = qlApp.mCertNet.successConnectAddress;
        }
        if (!TextUtils.isEmpty(HpAddress)) {
            STD.GetValue(HpAddress, 1, '|');
            String hpName = STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(hpName)) {
                return hpName;
            }
        }
        return "未知认证服务器名称";
    }

    /**
     * 如果不存在界面中输入的socket连接，获取cfg文件中的列表中地址的地址
     */
    private String getCertNetAddr() {
        // Picks its source the same way as getCertNetName but returns field 1. With no live
        // address and an empty configured list it returns the not-connected text.
        String HpAddress = "";
        if (qlApp.mCertNet == null || TextUtils.isEmpty(qlApp.mCertNet.successConnectAddress)) {
            List<String> addrList = AddrUtils.ResaveAddr("addr_cert", "RzIp");
            if (addrList.size() > 0) {
                HpAddress = addrList.get(0);
            }
        } else {
            HpAddress = qlApp.mCertNet.successConnectAddress;
        }
        if (!TextUtils.isEmpty(HpAddress)) {
            String ip = STD.GetValue(HpAddress, 1, '|');
            STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
        }
        return "未连接认证服务器";
    }

    private String getHqNetName() {
        // Uses only the live hq connection: when there is none, or field 2 is empty, the
        // unknown-name text is returned.
        String HpAddress = "";
        if (null != qlApp.mHqNet && !TextUtils.isEmpty(qlApp.mHqNet.successConnectAddress)) {
            HpAddress = qlApp.mHqNet.successConnectAddress;
            STD.GetValue(HpAddress, 1, '|');
            String hpName = STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(hpName)) {
                return hpName;
            }
        }
        return "未知行情服务器名称";
    }

    private String getHqNetAddr() {
        // Uses only the live hq connection and returns field 1, or the not-connected text.
        String HpAddress = "";
        if (null != qlApp.mHqNet && !TextUtils.isEmpty(qlApp.mHqNet.successConnectAddress)) {
            HpAddress = qlApp.mHqNet.successConnectAddress;
            String ip = STD.GetValue(HpAddress, 1, '|');
            STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
        }
        return "未连接行情服务器";
    }


    private String getTradeNetName() {
        // The stock trade connection is checked first. The Rzrq connection is consulted only when
        // the stock one is null or has an empty address, not when the stock address merely has an
        // empty name field.
        String HpAddress = "";
        if (null != qlApp.mTradeStockNet && !TextUtils.isEmpty(qlApp.mTradeStockNet
                .successConnectAddress)) {
            HpAddress = qlApp.mTradeStockNet.successConnectAddress;
            STD.GetValue(HpAddress, 1, '|');
            String hpName = STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(hpName)) {
                return hpName;
            }
        } else if (null != qlApp.mTradeRzrqNet && !TextUtils.isEmpty(qlApp.mTradeRzrqNet
                .successConnectAddress)) {
            HpAddress = qlApp.mTradeRzrqNet.successConnectAddress;
            STD.GetValue(HpAddress, 1, '|');
            String hpName = STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(hpName)) {
                return hpName;
            }
        }
        return "未知交易服务器名称";
    }

    private String getTradeNetAddr() {
        // Same source order as getTradeNetName, returning field 1 instead.
        String HpAddress = "";
        if (null != qlApp.mTradeStockNet && !TextUtils.isEmpty(qlApp.mTradeStockNet
                .successConnectAddress)) {
            HpAddress = qlApp.mTradeStockNet.successConnectAddress;
            String ip = STD.GetValue(HpAddress, 1, '|');
            STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
        } else if (null != qlApp.mTradeRzrqNet && !TextUtils.isEmpty(qlApp.mTradeRzrqNet
                .successConnectAddress)) {
            HpAddress = qlApp.mTradeRzrqNet.successConnectAddress;
            String ip = STD.GetValue(HpAddress, 1, '|');
            STD.GetValue(HpAddress, 2, '|');
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
        }
        return "未连接交易服务器";
    }

    private void loadCfgIni() {
        // Parses the mine.cfg asset into a new MIniFile; a missing num reads as 0 and gives an
        // empty list.
        MIniFile iniFile = new MIniFile();
        String data = iniFile.getFromAssets(this, "mine.cfg");
        iniFile.setData(data);
        String key = "setting_网络状态子菜单";
        mSetinfoList = new ArrayList<>();
        int num = iniFile.ReadInt(key, "num", 0);

        // Keys run from c1 to c(num); for example, num 2 reads c1 and c2. Each label is field 1 of
        // the comma-separated value, and that label is the text loadInfoData matches on.
        for (int i = 0; i < num; i++) {
            SetInfo info = new SetInfo();
            String text = "c" + (i + 1);
            String s = iniFile.ReadString(key, text, "");
            info.label = STD.GetValue(s, 1, ',');
            mSetinfoList.add(info);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
