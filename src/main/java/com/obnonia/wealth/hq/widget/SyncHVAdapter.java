package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.HVListView;
import com.obnonia.wealth.hq.bean.ScrollFiledItem;
import com.obnonia.wealth.hq.event.ShowSelfTrendEvent;
import com.obnonia.wealth.hq.event.UpdateSelfTrendEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步滚动列表（SyncHVListView）的适配器：每行一个 SyncHVItemView，列数取该行字段数。
 * 同一时间最多展开一行分时：展开时发 ShowSelfTrendEvent(行号)，收起时发 ShowSelfTrendEvent(-1)，
 * 页面请求到的 UpdateSelfTrendEvent 画到展开的那一行上。行号是整张列表中的位置。
 */
public class SyncHVAdapter extends BaseAdapter {

    private Context mContext;
    private ListView mListView;
    private List<ScrollFiledItem> mDatas = new ArrayList<>();
    private boolean isShowZFbgColor = false;
    private int mExpandPos = -1;
    private SyncHVItemView mExpandView;

    public SyncHVAdapter(Context context, ListView listView) {
        mContext = context;
        mListView = listView;
    }

    public void setData(List<ScrollFiledItem> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setIsShowZFbgColor(boolean isShow) {
        isShowZFbgColor = isShow;
        notifyDataSetChanged();
    }

    /**
     * 收起已展开的分时
     */
    public void reset() {
        mExpandPos = -1;
        mExpandView = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScrollFiledItem item = mDatas.get(position);
        int colNum = item.filedList.size();
        // Rows with another column count cannot be reused.
        if (!(convertView instanceof SyncHVItemView) || !Integer.valueOf(colNum).equals(convertView.getTag())) {
            convertView = new SyncHVItemView(mContext, colNum);
            convertView.setTag(colNum);
        }
        SyncHVItemView itemView = (SyncHVItemView) convertView;
        itemView.setData(item.filedList, isShowZFbgColor);
        itemView.setStockType(item.market);
        boolean expand = position == mExpandPos;
        itemView.setExpandTrend(expand);
        if (expand) {
            mExpandView = itemView;
        } else if (mExpandView == itemView) {
            mExpandView = null;
        }
        itemView.setOnExpandTrendListener(new SyncHVItemView.onExpandTrendListener() {
            @Override
            public void onExpand(boolean isExpand) {
                setExpand(isExpand ? position : -1);
            }
        });
        View move = convertView.findViewById(R.id.ll_group);
        if (move != null && mListView instanceof HVListView) {
            int x = ((HVListView) mListView).getHeadScrollX();
            if (move.getScrollX() != x) {
                move.scrollTo(x, 0);
            }
        }
        return convertView;
    }

    private void setExpand(int position) {
        mExpandPos = position;
        if (position >= 0) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new ShowSelfTrendEvent(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateSelfTrendEvent event) {
        if (event != null && mExpandView != null) {
            mExpandView.updateSelfTrend(event.listData, event.stock);
        }
    }
}
