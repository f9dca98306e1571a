package com.selmenex.garvira.view.accountinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.host.HostApiRule.await;
import static standin.host.HostApiRule.awaitToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selmenex.garvira.R;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import standin.Users;
import standin.host.HostApiRule;
import standin.host.UserApi;

/** Account info: a new portrait and nickname; the HK trade password reset opened from its jystock:// link. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    @Test
    public void portraitAndNickname() throws Exception {
        Users.User u = Users.shared().register("13900000020", "abc12345");
        HostApiRule.loginAs(u.phone);
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        AccountInfoOverviewFragment overview = (AccountInfoOverviewFragment) info.getSupportFragmentManager().findFragmentById(R.id.accountinfo_fragment);
        // the photo the camera or gallery hands back
        overview.onAccomplish(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), null, null);
        await(() -> !PassportManager.getInstance().getHeadImg().isEmpty());
        assertEquals(u.headUrl, PassportManager.getInstance().getHeadImg());
        assertTrue(new URL(u.headUrl).openStream().read() >= 0);

        info.findViewById(R.id.layout_account_info_nickname).performClick();
        await(() -> fragment(info) instanceof AccountInfoNicknameFragment && fragment(info).getView() != null);
        ((TextView) info.findViewById(R.id.edit_modify_nickname)).setText("李四");
        info.findViewById(R.id.titlebar_right_text).performClick();
        awaitToast("该昵称已被使用");
        ((TextView) info.findViewById(R.id.edit_modify_nickname)).setText("老王");
        info.findViewById(R.id.titlebar_right_text).performClick();
        await(() -> fragment(info) instanceof AccountInfoOverviewFragment);
        assertEquals("老王", u.nickname);
        assertEquals("老王", PassportManager.getInstance().getUserNickname());
    }

    private static Fragment fragment(AccountInfoActivity info) {
        return info.getSupportFragmentManager().findFragmentById(R.id.accountinfo_fragment);
    }

    @Test
    public void resetTradePasswordFromItsLink() throws Exception {
        Users.User u = HostApiRule.loginAs("13800000001");
        String before = u.tradePassword;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jystock://setstocktransactionpwd"));
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.getComponentName());
        SetStockTransactionPasswordAc reset = Robolectric.buildActivity(SetStockTransactionPasswordAc.class, link).setup().get();
        reset.findViewById(R.id.send_verify_send_code).performClick();
        await(() -> UserApi.sent.containsKey(u.phone + "/4"));
        ((TextView) reset.findViewById(R.id.edit_set_transaction_pwd_id_card)).setText("110101199001010000");
        ((TextView) reset.findViewById(R.id.edit_set_transaction_pwd_email)).setText(u.email);
        ((TextView) reset.findViewById(R.id.edit_set_transaction_pwd_verify_code)).setText(UserApi.sent.get(u.phone + "/4"));
        reset.findViewById(R.id.btn_submit).performClick();
        awaitToast("邮箱或证件号码与开户资料不符");
        ((TextView) reset.findViewById(R.id.edit_set_transaction_pwd_id_card)).setText(u.idNo);
        reset.findViewById(R.id.btn_submit).performClick();
        awaitToast("新的交易密码已通过邮件发送，请查收!");
        assertFalse(before.equals(u.tradePassword));
        u.tradePassword = before;
    }
}
