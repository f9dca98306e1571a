package cn.feng.skin.manager.base;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the skin loader's base fragment (Android-Skin-Loader, package cn.feng.skin). As with
 * SkinBaseFragmentActivity, the app's fragments read skin colours themselves, so this base adds
 * nothing to the support Fragment.
 */
public class SkinBaseFragment extends Fragment {
}
