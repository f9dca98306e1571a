/*
 * Fills a grid of stock entries and opens a stock detail page when one is tapped. Construction
 * inflates the layout, binds the grid and attaches an adapter that shows each entry's trimmed name
 * and lets StockProcess.processFd fill and style the second text. updateBelongPlate swaps in a new
 * list, and a tap hands the adapter's whole list plus the tapped position to PageSwitchUtils.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;

import java.util.List;

public class BelongPlateView extends LinearLayout {

    private Context mContext;
    @BindView(R.id.expandGridView)
    ExpandGridView expandGridView;
    private  Adapter<StockInfo> mAdapter=null;

    public BelongPlateView(Context context) {
        super(context);
        init(context);
    }

    public BelongPlateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext=context;
        setOrientation(VERTICAL);
        // The layout is attached to this view first, because ButterKnife.bind finds expandGridView
        // among this view's children. initAdapter must come after the bind, or expandGridView is
        // still null when the adapter is set.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_belong_plate,this,true);
        ButterKnife.bind(this);
        initAdapter();

    }

    private void initAdapter(){
        mAdapter=new Adapter<StockInfo>(mContext,new int[]{R.layout.ql_item_gridview_belong_plate}) {

            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {

                L.i("MoneyFlowsView--->" + item.toString());
                // A null or empty name shows as a blank label. Any other name is shown with its
                // surrounding whitespace trimmed.
                helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.zqmc) ? "" : item.zqmc.trim());
                TextView tvFd=helper.getView(R.id.tv_fd);
                StockProcess.processFd(getContext(),tvFd,item);
            }
        };
        expandGridView.setAdapter(mAdapter);
    }

    public void updateBelongPlate(List<StockInfo> mList){
        // A null or empty list is ignored, so the grid keeps its previous items instead of being
        // cleared.
        if(mAdapter!=null && mList!=null && mList.size()!=0) {
            mAdapter.replaceAll(mList);
        }
    }

    @OnItemClick(R.id.expandGridView)
    public void onItemClick(int position){
        // The whole adapter list is passed along with the position, so the detail page receives
        // every item in the grid, not only the tapped one.
        PageSwitchUtils.jumpToStockDetail(mContext,mAdapter.getAll(),position);
    }
}
