/*
 * Full-screen image preview. The pager's adapter wraps the static DataTemp.mImageList as it stands
 * at creation, and tapping a preview closes the screen through PreViewCloseListener.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.ui.adapter.ImagePreviewAdapter;
import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;
import chat.icloudsoft.userwebchatlib.utils.DataTemp;

/**
 * 预览界面
 */
public class PreViewActivitiy extends BaseActivity {

    ViewPager mViewPager;
    ImagePreviewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_layout);
        mViewPager = findViewById(R.id.activity_preview_layout_view_pager);
        // initView uses mViewPager, so the findViewById call above must run first.
        initView();
    }

    private void initView() {
        mAdapter = new ImagePreviewAdapter(this, DataTemp.mImageList);
        mViewPager.setAdapter(mAdapter);
        mAdapter.setListener(new PreViewCloseListener(this));
    }
}
