/*
 * Hosts CurrencyAssetAdapter in a horizontal RecyclerView and owns the list the adapter displays.
 * The same mMoneyInfos instance is handed to the adapter, so each method changes that list in
 * place and then calls notifyDataSetChanged. Card clicks are passed on to an optional listener as
 * a position only.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAssetView extends RecyclerView {

    /**
     * Shared by reference with the adapter; assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<MoneyInfoBean> mMoneyInfos = new ArrayList<>();
    private CurrencyAssetAdapter mAdapter;
    Context mContext;
    private OnMoneyTypeItemClickListener listener;

    public CurrencyAssetView(Context context) {
        this(context, null);
    }


    public CurrencyAssetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyAssetView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        setLayoutManager(linearLayoutManager);
        mAdapter = new CurrencyAssetAdapter(context, mMoneyInfos);
        setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickLitener(new CurrencyAssetAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                if (listener != null) listener.onMoneyItemClick(position);
            }
        });
    }

    /**
     * Appends rather than replaces, so each call adds one more placeholder card. Its moneyList
     * gets one empty entry per configured column, or two when columns is null, and none when the
     * config or its moneytypedata is null. Because onCreateViewHolder reads the first item's
     * moneyList size, this placeholder decides how many child views the first holders get.
     */
    public void setCurrencyData(HomePageConfigBean mHomePageConfigBean){
        MoneyInfoBean bean = new MoneyInfoBean();
        bean.moneyType = "";
        bean.totalMoney = "";
        bean.exChangeRate = "";
        bean.totalStkValue = "";
        bean.moneyName = "";
        bean.deposite = "";
        bean.avaiable = "";
        bean.buyAble = "";
        bean.frozenMoney = "";
        if (mHomePageConfigBean != null && mHomePageConfigBean.getMoneytypedata() != null){
            List<HomePageConfigBean.MoneytypedataBean.ColumnsBean> columns = mHomePageConfigBean.getMoneytypedata().getColumns();
            if (columns != null){
                int lumns = columns.size();
                for (int i = 0;i<lumns;i++){
                    MoneyInfoBean.MoneyBean moneyBean = new MoneyInfoBean.MoneyBean();
                    moneyBean.bz = 0;
                    moneyBean.name = "";
                    moneyBean.no = 0;
                    moneyBean.value = "";
                    bean.moneyList.add(moneyBean);
                }
            }else {
                for (int i = 0;i<2;i++){
                    MoneyInfoBean.MoneyBean moneyBean = new MoneyInfoBean.MoneyBean();
                    moneyBean.bz = 0;
                    moneyBean.name = "";
                    moneyBean.no = 0;
                    moneyBean.value = "";
                    bean.moneyList.add(moneyBean);
                }
            }
        }

        mMoneyInfos.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, then tells the listener only after the adapter has been notified.
     */
    public void upDateDatas(List<MoneyInfoBean> datas){
        mMoneyInfos.clear();
        mMoneyInfos.addAll(datas);
        mAdapter.notifyDataSetChanged();

        if (listener != null) listener.onDataChanged();
    }

    public void setOnMoneyTypeItemClickListener(OnMoneyTypeItemClickListener listener){
        this.listener = listener;
    }

    public interface OnMoneyTypeItemClickListener{
        void onMoneyItemClick(int position);
        void onDataChanged();
    }
}
