package com.obnonia.wealth.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页中的一张全屏图片
 */
public class IntroImageFragment extends Fragment {
    private static final String ARG_IMAGE_ID = "image_id";

    public static IntroImageFragment newInstance(int mipmapId) {
        IntroImageFragment fragment = new IntroImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_ID, mipmapId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(getArguments().getInt(ARG_IMAGE_ID));
        return imageView;
    }
}
