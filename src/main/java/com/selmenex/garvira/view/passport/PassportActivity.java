/*
 * Hosts the login, registration and password-retrieval screens in one container, starting with
 * LoginFragment and swapping fragments by an int type. In the static JUMP_MAIN_PAGE_TYPE it stores
 * the intent's "argType" extra, which LoginFragment reads after a successful login to choose the
 * next screen. When the intent asks for it, pressing back on the login screen opens MainActivity
 * instead of the default back handling.
 */
package com.selmenex.garvira.view.passport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

public class PassportActivity extends BaseActivity {

    /**
     * Static so LoginFragment can read it. It is overwritten on every onCreate and is null when
     * the extra is absent.
     */
    public static String JUMP_MAIN_PAGE_TYPE = "";   //跳转主页的页面标识

    public static final String KEY_BACK_MAIN_PAGE = "key_back_main_page"; //跳转登录页面时是否返回主页，默认为false
    private boolean isBackMainPage = false;

    @Override
    protected void init() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport);
        // Only a fresh start adds LoginFragment; after recreation the fragment manager restores
        // the fragment that was showing.
        if (savedInstanceState == null) {
            LoginFragment loginFragment = new LoginFragment();
            displayTargetFragment(loginFragment);
        }
        getBaseView().isAssit = false;

        //获取使用App跳转主页的页面标识
        Intent intent = getIntent();
        // Read after the first fragment transaction is committed; LoginFragment only reads it
        // after a login reply.
        JUMP_MAIN_PAGE_TYPE = intent.getStringExtra("argType");

        isBackMainPage = intent.getBooleanExtra(KEY_BACK_MAIN_PAGE, false); //是否跳转到主页
    }

    /**
     * Replaces without touching the back stack, so back on this fragment leaves the activity.
     * commitAllowingStateLoss lets the commit run even after state has been saved, accepting that
     * it may be lost on restore.
     */
    public void displayTargetFragment(Fragment targetFragment) {
        if (targetFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.layout_passport_fragment, targetFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Pushed onto the back stack, so back returns to the previous fragment, e.g. from
            // RegisterFragment to LoginFragment.
            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.replace(R.id.layout_passport_fragment, fragment);


            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public final static int PASSPORT_LOGIN = 0x1;
    public final static int PASSPORT_LOGIN_REGISTER = 0x2;
    public final static int PASSPORT_PASSWORD_RETRIEVAL = 0x3;

    /**
     * Each call creates a new fragment instance; unknown types are ignored.
     */
    public void addFragment(int fragmentType) {
        switch (fragmentType) {
            case PASSPORT_LOGIN: {
                LoginFragment loginFragment = new LoginFragment();
                addFragment(loginFragment);
                break;
            }
            case PASSPORT_LOGIN_REGISTER: {
                RegisterFragment registerFragment = new RegisterFragment();
                addFragment(registerFragment);
                break;
            }
            case PASSPORT_PASSWORD_RETRIEVAL: {
                PasswordRetrievalFragment passwordRetrievalFragment = new PasswordRetrievalFragment();
                addFragment(passwordRetrievalFragment);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Applies only while LoginFragment is showing. MainActivity is started and the flag
        // cleared, so a second back press uses default handling. This activity is not finished
        // here.
        if (isBackMainPage) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_passport_fragment);
            if (currentFragment instanceof LoginFragment) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("argType", PassportActivity.JUMP_MAIN_PAGE_TYPE);
                startActivity(intent);
                isBackMainPage = false;
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
