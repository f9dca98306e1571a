/*
 * Blocking screen that logs the user out as soon as it is created. Taps on the full-screen layout
 * are swallowed and back presses are ignored, so the login button is the only way out. That button
 * starts PassportActivity with extras asking to return to the main page, then finishes this
 * screen.
 */
package com.selmenex.garvira.view.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;

public class KickOffActivity extends Activity {

    private TextView btn_login_again;
    
    private FrameLayout kickOffLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kickoff);
        
        // 退出登录
        LoginOutUtil.loginout();
        
        kickOffLayout = (FrameLayout) findViewById(R.id.framelayout_kickoff);
        
        // 拦截点击事件，阻止事件向后层继续传递
        kickOffLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
            }
        });

        btn_login_again = (TextView) findViewById(R.id.btn_login_again);

        btn_login_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到登录界面
                Intent login_intent = new Intent(getApplicationContext(), PassportActivity.class);
                login_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These two extras go to PassportActivity unchanged; this screen sets them but
                // never reads them.
                login_intent.putExtra("key_back_main_page", true);
                login_intent.putExtra("argType", "mainPager");
                startActivity(login_intent);

                // Finishing removes the blocking screen, so back from the login flow does not land
                // on it again.
                finish();
            }
        });

    }

    /**
     * The empty override turns off back navigation, so the user cannot dismiss the screen without
     * going through login again.
     */
    @Override
    public void onBackPressed() {
    }
}
