/*
 * Drives a three-tab file picker whose fragments only display what one background scan of the
 * media store finds. The constructor queues FileScanTask, which fills three static lists on a
 * worker thread; PagerLoadCallback then posts MSG_LOADED to ResultHandler, which fires the
 * RefreshListener and pushes each list into its fragment. Picks in any tab come back through
 * per-tab listener objects that all forward to the single FileSelectListener kept here.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.data.callback.QueryCallBack;
import chat.icloudsoft.userwebchatlib.ui.file.fragment.ApkFragment;
import chat.icloudsoft.userwebchatlib.ui.file.fragment.DocFragment;
import chat.icloudsoft.userwebchatlib.ui.file.fragment.OtherFragment;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择PagerAdapter，
 * 此Adapter负责加载所有文件，各子Fragment只做显示
 */

public class FilePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Message code ResultHandler checks before pushing the scanned lists into the fragments; a
     * message with any other code only fires the refresh callback.
     */
    public static int MSG_LOADED = 1001;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the pager, and scan results are delivered on that thread.
     */
    final ResultHandler handler;

    // 加载资源ContentResolver
    public static ContentResolver resolver;
    static {
        // Runs once when the class is loaded, calling ContextHelper.getContext() at that moment;
        // the same resolver then serves every scan.
        resolver = ContextHelper.getContext().getContentResolver();
    }

    // apk文件集合
    static List<FileBean> apkFiles = new ArrayList<>();
    // 文档文件集合
    static List<FileBean> docFiles = new ArrayList<>();
    // 其他文件集合
    static List<FileBean> zipFiles = new ArrayList<>();


    /**
     * Tab order is fixed here: index 0 documents, 1 APKs, 2 other files, and the titles array is
     * indexed the same way.
     */
    private ArrayList<Fragment> fragments;
    private String titles[] = null;
    DocFragment docFragment;
    ApkFragment apkFragment;
    OtherFragment otherFragment;


    public FilePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        handler = new ResultHandler(this);
        fragments = new ArrayList<Fragment>();

        docFragment = new DocFragment();
        apkFragment = new ApkFragment();
        otherFragment = new OtherFragment();

        fragments.add(docFragment);
        fragments.add(apkFragment);
        fragments.add(otherFragment);


        titles = context.getResources().getStringArray(R.array.file_title_tab_view);
        // 加载文件内容
        loadFiles(new PagerLoadCallback(this));
        // loadFiles only queues the scan, so at this point the fragments usually have no files
        // yet; data arrives later through ResultHandler.
        notifyDataSetChanged();
        bindListeners();

    }

    /**
     * 注册子fragments的监听
     */
    private void bindListeners() {
        if (docFragment != null) {
            docFragment.setListener(new DocSelectionListener(this));
        }

        if (apkFragment != null) {
            apkFragment.setListener(new ApkSelectionListener(this));
        }

        if (otherFragment != null) {
            otherFragment.setListener(new OtherSelectionListener(this));
        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // Requires the file_title_tab_view array to hold an entry for each of the three fragments.
        return titles[position];

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 从本地读取所需类型的文件：
     *
     * @param back 加载完成的回调函数
     */
    private void loadFiles(QueryCallBack back) {
        // Runs FileScanTask off the UI thread; the callback it gets is invoked from that worker
        // thread.
        ThreadHelper.postWorkerThread(new FileScanTask(this, back));
    }

    /**
     * 文件选择变化监听
     */
    FileSelectListener selectListener;

    public void setSelectListener(FileSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 文件加载完成之后的监听器
     */
    RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    /**************DEFINE INTERFACE************************/
    // 文件加载完成回调接口
    public interface RefreshListener {
        void onRefresh();
    }

    // 文件选择回调接口
    public interface FileSelectListener {
        void onFileSelected(FileBean file);
    }
}
