/*
 * Hosts two switchable pages under a horizontal title bar, a grid page and a list page, both
 * placed in the fl_content container. On first visibility it labels the two tabs and adds only the
 * grid fragment. Later tab clicks swap the two pages with show and hide inside one transaction,
 * and the list fragment is added the first time its tab is picked.
 */
package com.obnonia.wealth.hq.fragment;

import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseLazyFragment {

    @BindView(R.id.titlebar)
    HScrollTitleBar mTitleBar;

    private HqListFragment hqListFragment;
    private IndexGridFragment indexGridFragment;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_index;
    }

    @Override
    public void onFirstUserVisible() {
        List<String> titles = new ArrayList<>();
        titles.add("宫格");
        titles.add("列表");
        mTitleBar.updateViews(titles);
        mTitleBar.setOnItemClickListener(mItemClickListener);

        // Both fragments are created here, but only the grid is committed now. The list fragment's
        // isAdded check later decides between add and show.
        indexGridFragment = new IndexGridFragment();
        hqListFragment = new HqListFragment();
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        fragTransaction.add(R.id.fl_content,indexGridFragment);
        fragTransaction.commit();
    }

    @Override
    public void onUserVisible() {

    }

    private HScrollTitleBar.OnItemClickListener mItemClickListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            // Tab 0 acts only once the grid is added. Any position other than 0 or 1 still commits
            // an empty transaction.
            if (position == 0 && indexGridFragment.isAdded()) {
                fragTransaction.show(indexGridFragment);
                fragTransaction.hide(hqListFragment);
            } else if (position == 1) {
                fragTransaction.hide(indexGridFragment);
                if (!hqListFragment.isAdded()) {
                    fragTransaction.add(R.id.fl_content,hqListFragment);
                }else{
                    fragTransaction.show(hqListFragment);
                }
            }
            fragTransaction.commit();
        }
    };

}
