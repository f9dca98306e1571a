/*
 * Builds one row view of a trade list from a TradeListContentModel. The constructor inflates the
 * row layout and creates one NewHVItemView per content column. The first getFrozenCount() columns
 * go into the frozen group and the rest into the movable group. The constructor then binds the
 * model's data. When a config entity is given, a second-line view is also set up, and setData
 * fills and opens it according to the model's selected flag. setData can be called again to rebind
 * this view to another model; columns are matched by index.
 */
package com.obnonia.wealth.tradenew.common.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.widget.MySingleLineHVAdapter;
import com.obnonia.wealth.tradenew.widget.NewHVItemView;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.ArrayList;
import java.util.List;

public class HJTradeListContentViewModel extends LinearLayout {
    public static final String TAG = HJTradeListContentViewModel.class.getSimpleName();
    Context mContext;
    TradeListContentModel model;
    LinearLayout ll_movegroup,ll_frozengroup;

    List<NewHVItemView> colTexts = new ArrayList<NewHVItemView>();
    TradeListNewItemSecondLineView secondLineView;

    boolean isSupportQuickmenu;
    MySingleLineHVAdapter mAdapter;
    private int lineItemCount;

    public HJTradeListContentViewModel(Context context, MySingleLineHVAdapter adapter, TradeListContentModel model, TableProtocolConfigBean.OtherConfigEntity otherConfigEntity, int lineItemCount) {
        super(context);
        mContext = context;
        mAdapter = adapter;
        this.model = model;
        this.lineItemCount = lineItemCount;
        // The layout is inflated before the first-line setup because initFirstLineView and
        // initSecondLineView look up their child groups by id in it.
        LayoutInflater.from(context).inflate(R.layout.hj_ql_new_item_single_line_hvlist, this, true);
        initFirstLineView();

        // Without a config entity the second line is never looked up, so secondLineView stays
        // null; isSupportQuickmenu stays false, which keeps setData from touching it.
        if (otherConfigEntity == null) {
            isSupportQuickmenu = false;
        } else {
            isSupportQuickmenu = otherConfigEntity.isSupport_quickmenu();
            initSecondLineView(otherConfigEntity);
        }
        // The first bind passes null for the bar, stock and trend data, so only a later setData
        // call can deliver real values to the second line.
        setData(model, null, null, null);

    }

    public void initSecondLineView(TableProtocolConfigBean.OtherConfigEntity otherConfigEntity) {
        secondLineView = (TradeListNewItemSecondLineView) findViewById(R.id.secondView);
        secondLineView.init(mAdapter, otherConfigEntity, model);
    }


    public void initFirstLineView() {
        ll_movegroup = (LinearLayout) findViewById(R.id.ll_movegroup);
        ll_frozengroup = (LinearLayout) findViewById(R.id.ll_frozengroup);

        // Each column gets an equal share of the screen width less 20dp. For example, with a 1080
        // px screen and 20dp = 60 px at density 3, four items per line gives (1080 - 60) / 4 = 255
        // px. A lineItemCount of 0 makes this integer division throw ArithmeticException.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 20)) / lineItemCount;

        colTexts.clear();
        for (int i = 0; i < model.getAllContent().size(); i++) {

            NewHVItemView field = new NewHVItemView(mContext);
            field.init(model.getAllContent().get(i).getType());
            LayoutParams lp = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Indexes below the frozen count fill the frozen group and the rest fill the movable
            // group. With a frozen count of 1 and three columns, column 0 is frozen and columns 1
            // and 2 are movable.
            if (i < model.getFrozenCount()) {
                ll_frozengroup.addView(field, lp);
            } else {
                ll_movegroup.addView(field, lp);
            }

            colTexts.add(field);
        }
    }

    public void setData(TradeListContentModel model, List<TradeListNewItemSecondLineView.TodayBarBean> nextDatas, StockInfo stockInfo, TrendData trendData) {
        this.model = model;
        // Only a selected model pushes the bar, trend and model data into the second line. open is
        // called on every bind with the selected flag, so an unselected model passes false.
        if (isSupportQuickmenu) {

            if (model.isSelected()) {
                secondLineView.notifyStatuData(nextDatas);
                secondLineView.notifyTrendData(trendData, stockInfo);
                secondLineView.notifyModel(model);
            }
            secondLineView.open(model.isSelected());
        }
        // colTexts was sized from the model given to the constructor, so any later model needs at
        // least that many content items. Content item i of the current model feeds column i.
        for (int i = 0; i < colTexts.size(); i++) {
            NewHVItemView field = colTexts.get(i);
            if (field != null)
                field.setData(model.getAllContent().get(i), model);
        }
    }


}
