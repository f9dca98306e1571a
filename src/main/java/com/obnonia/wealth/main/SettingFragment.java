/*
 * Builds the settings list from the "setting" section of the asset other.cfg. The num key gives
 * the entry count, and keys c1 to cN each hold a comma-separated label, mipmap icon name and
 * activity class name. The entries are kept in setList and shown through an adapter that sets each
 * label and its drawable. Tapping a row starts the entry's activity by class name and passes the
 * label as the "label" extra.
 */
package com.obnonia.wealth.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.MIniFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    /**
     * Filled in initData in config order, and the click listener indexes it by row position, so it
     * must stay in the same order as the adapter's items.
     */
    private List<SetInfo> setList = new ArrayList<>();

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_setting;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.setting);

        MIniFile mIniFile = new MIniFile();
        String retStr = mIniFile.getFromAssets(getContext(), "other.cfg");
        mIniFile.setData(retStr);
        String section = "setting";
        // A missing num key gives 0, which leaves the list empty.
        int num = mIniFile.ReadInt(section, "num", 0);
        for (int i = 0; i < num; i++) {
            SetInfo info = new SetInfo();
            // Keys are 1-based: with num 3, the loop reads c1, c2 and c3.
            String key = "c" + (i + 1);
            retStr = mIniFile.ReadString(section, key, "");
            // Fields 1, 2 and 3 of the comma-separated value are taken as the label, the icon name
            // and the class name.
            info.label = STD.GetValue(retStr, 1, ',');
            String imgName = STD.GetValue(retStr, 2, ',');
            // getIdentifier returns 0 when no mipmap has that name, so the entry then carries
            // resId 0.
            info.resId = getResources().getIdentifier(imgName, "mipmap", mContext.getPackageName());
            info.className = STD.GetValue(retStr, 3, ',');
            setList.add(info);
        }

        Adapter<SetInfo> mAdapter = new Adapter<SetInfo>(getContext(), new int[]{R.layout.ql_item_listview_setting}) {
            @Override
            protected void convert(AdapterHelper helper, SetInfo item) {
                TextView tvLabel = helper.getView(R.id.tv_label);
                tvLabel.setText(item.label);
                DrawableUtils.setAroundDrawable(mContext, tvLabel, item.resId, 0, 0, 0);
            }
        };
        mListview.setAdapter(mAdapter);
        mAdapter.replaceAll(setList);
        mListview.setOnItemClickListener(mItemClickListener);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position indexes setList directly, because the adapter was filled from this
            // same list.
            SetInfo info = setList.get(position);
            if (info != null) {
                Intent intent = new Intent();
                // The class name comes straight from other.cfg, so it must be a full class name of
                // an activity in this application's package.
                intent.setClassName(getActivity(), info.className);
                intent.putExtra("label", info.label);
                startActivity(intent);
            }
        }
    };
}
