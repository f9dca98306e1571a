/*
 * Shows a file picker screen: a top bar with a back button, and a ViewPager of file-category pages
 * supplied by FilePagerAdapter, with TitleTabView tabs bound to it. onCreate binds the views and
 * then runs initTopMenu and initContent, which both use those views, so they must follow
 * setContentView and the findViewById calls. A LoadingDialog is shown while the pages load and is
 * closed by FileTabDismissListener when the adapter reports a refresh. A file chosen in a page
 * goes to FileSelectBroadcastListener, which broadcasts its path and finishes this activity.
 */
package chat.icloudsoft.userwebchatlib.ui.file.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;
import chat.icloudsoft.userwebchatlib.ui.file.adapter.FilePagerAdapter;
import chat.icloudsoft.userwebchatlib.utils.ActivityManager;
import chat.icloudsoft.userwebchatlib.widget.view.LoadingDialog;
import chat.icloudsoft.userwebchatlib.widget.view.TitleTabView;
import chat.icloudsoft.userwebchatlib.widget.view.TopMenuBar;

public class FileActivity extends BaseActivity implements View.OnClickListener {

    //region　Field

    ViewPager viewPager;
    TitleTabView titleTabView;
    TopMenuBar topMenuBar;
    /**
     * Package-private because FileTabDismissListener reads and dismisses it directly; it stays
     * null until initContent runs.
     */
    LoadingDialog loadingDialog;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_layout);

        viewPager = findViewById(R.id.activity_file_layout_viewpager);
        titleTabView = findViewById(R.id.activity_file_layout_ttv);
        topMenuBar = findViewById(R.id.activity_file_layout_top_menu);

        initTopMenu();
        initContent();

    }

    private void initTopMenu() {
        topMenuBar.setTitleText("文件列表");
        Button leftButton = topMenuBar.getLeftButton();
        leftButton.setBackground(getResources().getDrawable(R.drawable.selector_icon_top_back_btn));
        leftButton.setOnClickListener(this);
    }

    private void initContent() {

        // Shown before the adapter is attached so it covers the first load, and kept up until the
        // adapter calls onRefresh on the listener registered below.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FilePagerAdapter adapter = new FilePagerAdapter(fragmentManager, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not destroy and rebuild the category fragments and their lists.
        viewPager.setOffscreenPageLimit(3);
        titleTabView.setTitles(R.array.file_title_tab_view);
        // Tabs are bound after the adapter is set so they can follow the pager's pages; index 0
        // matches setCurrentItem(0) above.
        titleTabView.setViewPager(viewPager);
        titleTabView.setTitleItem(0);

        adapter.setRefreshListener(new FileTabDismissListener(this));
        adapter.setSelectListener(new FileSelectBroadcastListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the top bar's left button is handled; the activity leaves ActivityManager's stack
        // before finish, in the same order FileSelectBroadcastListener uses.
        if (view.getId() == R.id.title_btn_left) {
            ActivityManager.popStackActivity(this);
            finish();
        }
    }


    /**
     * Static so FileSelectBroadcastListener can reach it without an instance; when it is null, a
     * selection still broadcasts the path and closes the screen.
     */
    static OnFileSelectListener sFileSelectListener;

    public interface OnFileSelectListener {
        void onFileSelected(FileBean fileBean);
    }

}
