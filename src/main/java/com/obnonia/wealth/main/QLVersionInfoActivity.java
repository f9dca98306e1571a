/*
 * Shows an about screen built from string resources and titled by the caller's "label" extra, and
 * the back icon finishes it. Taps on the info text are counted, and on the seventh tap diagnostic
 * values are appended to the same builder and shown. These values are the debug flag, the trade
 * server version from trade_server.ini, the push id, the user, the third-party open ids, the web
 * base URL and the permission list. Because mBuilder is shared, initData must run first, and the
 * diagnostics extend the about text rather than replace it.
 */
package com.obnonia.wealth.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.utils.WebviewUrlUtils;

public class QLVersionInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Tap counter that is only ever incremented, so the equality test below fires once per
     * activity instance.
     */
    private int clickCount = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private StringBuilder mBuilder;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_version_info;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // SettingFragment starts screens with the "label" extra, so the title matches the list
        // entry that was tapped.
        tvTitle.setText(getIntent().getStringExtra("label"));

        mBuilder = new StringBuilder();
        mBuilder.append(getString(R.string.ql_about_name));
        mBuilder.append("\n");
        mBuilder.append(getString(R.string.ql_about_label));
        // The version string is appended directly after the about label, with no separator between
        // them.
        mBuilder.append(getString(R.string.ql_version));
        mBuilder.append("\n");
        mBuilder.append(getString(R.string.ql_company));

        tvInfo.setText(mBuilder.toString());
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.tv_info)
    public void ClickShowHideInfo() {
        clickCount++;
        // Equality rather than a threshold: only the seventh tap appends the dump, and later taps
        // do not append it again.
        if (clickCount == 7) {
            QlMobileApp qlApp = QlMobileApp.getInstance();
            MIniFile commConfig = qlApp.getMIniFile("trade_server.ini");

            mBuilder.append("\n");
            mBuilder.append("isDebug:");
            mBuilder.append(qlApp.getIsDebug());
            mBuilder.append("\n");
            mBuilder.append("trade_server:");
            // An empty string is shown when trade_server.ini has no ver key in the base section.
            mBuilder.append(commConfig.ReadString("base", "ver", ""));
            mBuilder.append("\n");
            mBuilder.append("JPush regId:");
            mBuilder.append(qlApp.spUtils.getString("jpush_regid"));
            mBuilder.append("\n");
            mBuilder.append("ql18 user:");
            mBuilder.append(qlApp.mQl18User);
            mBuilder.append("\n");
            mBuilder.append("QQ openId:");
            mBuilder.append(qlApp.spUtils.getString("openid_qq"));
            mBuilder.append("\n");
            mBuilder.append("微信 openId:");
            mBuilder.append(qlApp.spUtils.getString("openid_wx"));
            mBuilder.append("\n");
            mBuilder.append("微博 openId:");
            mBuilder.append(qlApp.spUtils.getString("openid_wb"));
            mBuilder.append("\n");
            mBuilder.append("html url:");
            mBuilder.append(WebviewUrlUtils.baseUrl);
            mBuilder.append("\n");
            mBuilder.append("权限:");

            mBuilder.append(qlApp.permissionsListStr);
            tvInfo.setText(mBuilder.toString());
        }
        if (clickCount > 7) {
            qlApp.IsPrintLog(!qlApp.getIsDebug());
        }
    }
}
