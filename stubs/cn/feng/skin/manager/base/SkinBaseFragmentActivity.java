package cn.feng.skin.manager.base;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the skin loader's base activity (Android-Skin-Loader, package cn.feng.skin). The
 * app's screens read their colours through SkinManager.getColor themselves and repaint on their own
 * skin-change event, so this base adds nothing to the support FragmentActivity.
 */
public class SkinBaseFragmentActivity extends FragmentActivity {
}
