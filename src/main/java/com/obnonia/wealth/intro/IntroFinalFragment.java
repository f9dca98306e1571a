/*
 * Closing intro page where the user picks a black or white skin and then enters the app.
 * ButterKnife binds three image views and the click handlers in onCreateView, and initView
 * reapplies the black choice when the stored skin_style flag is true. Choosing black first
 * requests storage permissions through RxPermissions, then copies the black skin file from assets
 * to external storage and loads it with SkinManager. Choosing white restores the default theme.
 * The entry button posts EntryHomeEvent, which AppIntroActivity handles.
 */
package com.obnonia.wealth.intro;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class IntroFinalFragment extends Fragment {

    @BindView(R.id.iv_black)
    ImageView ivBlack;

    @BindView(R.id.iv_white)
    ImageView ivWhite;

    @BindView(R.id.iv_intro_skin)
    ImageView ivIntroSkin;

    /**
     * Returned by ButterKnife.bind; onDestroyView releases the bindings through it.
     */
    private Unbinder unbinder;

    /**
     * Holds the permission subscriptions so onDestroyView can drop any that have not delivered
     * yet.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ql_fragment_intro_final, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind keeps a late permission result from touching view fields that
        // unbind sets to null.
        disposables.clear();
        unbinder.unbind();
    }

    private void initView() {
        boolean is_black_skin = QlMobileApp.getInstance().spUtils.getBoolean("skin_style");
        // For a stored black skin the images are set at once, and selectedBlack runs again to copy
        // and load the skin file. When the flag is false, the layout's own images stay.
        if (is_black_skin) {
            ivBlack.setImageResource(R.mipmap.intro_skin_black_selected);
            ivWhite.setImageResource(R.mipmap.intro_skin_white_normal);
            ivIntroSkin.setImageResource(R.mipmap.intro_4_black);
            selectedBlack();
        }

    }

    @OnClick(R.id.iv_black)
    public void selectedBlack() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Both storage permissions are requested together; RxPermissions emits one Boolean that is
        // true only if all of them were granted.
        disposables.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>(){
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            ivBlack.setImageResource(R.mipmap.intro_skin_black_selected);
                            ivWhite.setImageResource(R.mipmap.intro_skin_white_normal);
                            ivIntroSkin.setImageResource(R.mipmap.intro_4_black);
                            // The flag is saved before the file work, so initView will reapply
                            // black on the next visit even if loading below does not finish.
                            QlMobileApp.getInstance().spUtils.putBoolean("skin_style", true);
                            String SKIN_NAME = "black.skin";
                            // The target path is black.skin at the root of external storage.
                            // copyApkFromAssets is given the asset name and this path, and
                            // SkinManager then loads from the same absolute path.
                            String SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator + SKIN_NAME;
                            FileUtils.copyApkFromAssets(getActivity(), SKIN_NAME, SKIN_DIR);
                            File skin = new File(SKIN_DIR);
                            SkinManager.getInstance().load(skin.getAbsolutePath(), null);
                        }else {
                            // On refusal nothing changes: the images, the stored flag and the
                            // active skin stay as they were.
                            Toast.makeText(getActivity(),"请前往权限管理授权存储权限,否则不支持黑色换肤!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }));



    }

    @OnClick(R.id.iv_white)
    public void selectedWhite() {
        ivBlack.setImageResource(R.mipmap.intro_skin_black_normal);
        ivWhite.setImageResource(R.mipmap.intro_skin_white_selected);
        ivIntroSkin.setImageResource(R.mipmap.intro_4_white);
        // White needs no file or permission: it resets the flag and goes back to the built-in
        // theme.
        QlMobileApp.getInstance().spUtils.putBoolean("skin_style", false);
        SkinManager.getInstance().restoreDefaultTheme();
    }

    @OnClick(R.id.btn_entry)
    public void entryHomePage() {
        // The fragment does not navigate itself; AppIntroActivity receives the event and starts
        // the main screen.
        EventBus.getDefault().post(new EntryHomeEvent());
    }

}
