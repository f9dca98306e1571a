/*
 * Base fragment that builds its view inside a BaseLayout with the title bar hidden. It inflates
 * the subclass's layout into the stub and then calls initView and init. Data loads lazily:
 * lazyLoad runs once, the first time the fragment is both resumed and visible to the user.
 * Progress, success and failure callbacks, permission checks and results are forwarded to the
 * hosting BaseActivity, and title and right-button calls go to the BaseLayout.
 */
package com.basic.framework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.basic.framework.R;
import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.Util.permission.PermissionInfo;
import com.basic.framework.mvp.view.BaseView;
import com.basic.framework.widget.custom.BaseLayout;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Built once and reused on later onCreateView calls, so the fragment keeps its inflated views
     * when its view is recreated.
     */
    private BaseLayout baseView;
    protected BaseActivity baseActivity;
    protected boolean isVisible;
    private AppCompatImageView ivNodata;
    private int layoutId;

    protected BaseActivity getHoldingActivity() {
        return baseActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        baseActivity = (BaseActivity) context;
    }



    public void checkSelfPermission(PermissionInfo permissionInfo){
        // Checks run through the host's CheckPermissionHelp; with another host type the call does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkSelfPermission(permissionInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the same helper that checkSelfPermission uses.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getPermissionHelp().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        if (baseView == null) {
            baseView = new BaseLayout(getHoldingActivity());
            // ivNodata comes from BaseLayout's own view tree, so it exists before the subclass
            // layout is inflated.
            ivNodata =baseView.findViewById(R.id.iv_nodata);
            layoutId = getLayoutId();
            baseView.hideTitle();
            baseView.isAssit = false;
            // A layout id of 0 falls back to defult_fragment; initView and then init run only once
            // the stub inflates, with the savedInstanceState of this first creation.
            baseView.setContentView(layoutId == 0 ? R.layout.defult_fragment: layoutId,new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    initView(baseView,savedInstanceState);
                    init();
                }
            });
        } else {
            // On reuse, the retained view may still be attached to its previous container, which
            // must drop it before the view is returned again.
            ViewGroup parent = (ViewGroup) baseView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return baseView;
    }

    protected abstract int getLayoutId();
    protected abstract void initView(View view, Bundle savedInstanceState);
    protected abstract void init();
    protected abstract void lazyLoad();

    /**
     * Set after the first lazyLoad, so later visibility changes never load again.
     */
    protected boolean isInit;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Example: in a ViewPager, an off-screen page gets false and onInvisible; when it is
        // swiped in after resuming, it gets true and runs lazyLoad once.
        if (isResumed() && isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean userVisibleHint = getUserVisibleHint();
        // Covers a visible hint set before the fragment resumed, when setUserVisibleHint could not
        // yet call onVisible.
        if (userVisibleHint && !isInit) {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        LoggerUtils.infoN("fragment_destroy", getClass().getSimpleName() + "_destroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void onVisible() {
        if (!isInit) {
            lazyLoad();
            isInit = true;
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onFailure() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFailure();
        }
    }

    @Override
    public void onSuccess() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onSuccess();
        }
    }

    @Override
    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }


    @Override
    public void hideProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public boolean isFinish() {
        // Needs an attached activity; getActivity() is not checked here.
        return getActivity().isFinishing();
    }

    public void startAc(byte acTarget){
        // Delegates to the two-argument form with a null bundle.
        startAc(acTarget,null);
    }
    public void startAc(byte acTarget, Bundle bundle){

    }
    public void startAcForResult(byte acTarget, int requestCode){
        // Delegates with a null bundle.
        startAcForResult(acTarget,requestCode,null);
    }
    public void startAcForResult(byte acTarget,int requestCode, Bundle bundle){

    }

    @Override
    public void showProgress(boolean showProgress) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(showProgress);
        }
    }

    @Override
    public boolean isShowProgress() {
        // Reports false when the host is not a BaseActivity.
        boolean showProgress = false;
        if (getActivity() instanceof BaseActivity) {
            showProgress = ((BaseActivity) getActivity()).isShowProgress();
        }
        return showProgress;
    }

    @Override
    public void showNoDataView(boolean showNodataView) {
        // Only this fragment's own no-data image is toggled, not the host's.
        ivNodata.setVisibility(showNodataView?View.VISIBLE:View.GONE);
    }

    @Override
    public void isMaxListCount(boolean isMaxCount) {

    }


    public void hideBackBtn() {
        baseView.hideBackBtn();
    }

    public void showBackBtn() {
        baseView.showBackBtn();
    }

    public void hideTitle() {
        baseView.hideTitle();
    }

    public void showTitle() {
        baseView.showTitle();
    }

    public void setTitle(String title) {
        baseView.setTitle(title);
    }

    public void setTitle(int titleId) {
        baseView.setTitle(getString(titleId));
    }

    public void setRightBtn(String text) {
        baseView.setRightBtn(text);
    }

    public void setRightBtn(int textId) {
        baseView.setRightBtn(getString(textId));
    }

    public String getRightBtnText() {
        return baseView.getRightBtnText();
    }

    public com.basic.framework.widget.custom.BaseLayout getBaseView() {
        return baseView;
    }

    public void setRightBtn(String text, View.OnClickListener onClickListener) {
        baseView.setRightBtn(text, onClickListener);
    }


    public void setRightBtn(View.OnClickListener onClickListener) {
        baseView.setRightBtn(onClickListener);
    }

}
