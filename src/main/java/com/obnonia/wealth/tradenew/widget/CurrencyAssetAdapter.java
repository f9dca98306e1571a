/*
 * Binds a list of MoneyInfoBean to cards sized from the display width. Each card shows a
 * currency's icon and names above two rows of label/value children, and its bottom section shows
 * or hides for all cards at once. onCreateViewHolder creates each holder's children from the first
 * item's moneyList size. onBindViewHolder adds more children when needed, fills them from the
 * item's moneyList and sets the card width from the item count. Tapping a card flips the shared
 * isOpen flag, reports the position and redraws every row. Text and icon sources depend on whether
 * the app's qsdm is DONGFANG.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.ImageConfigUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.jsonbean.MaximumSupportMoneytypesBean;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CurrencyAssetAdapter extends RecyclerView.Adapter<CurrencyAssetAdapter.MyViewHolder>{
    private Context context;
    private List<MoneyInfoBean> mMoneyInfos;
    /**
     * Shared by every card: one tap flips it and every row is redrawn, so all cards expand or
     * collapse together.
     */
    private boolean isOpen = false;//默认收起
    private static final String ZERO_STR = "0.00";
    private QlMobileApp mobileApp = QlMobileApp.getInstance();
     private int childCount;

    public CurrencyAssetAdapter(Context context, List<MoneyInfoBean> datas) {
        this.context = context;
        this.mMoneyInfos = datas;
    }

    /**
     * Must be set before any card can be tapped, because the click handler calls it directly.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
          // Only the first item's moneyList size is read. With an empty list the previous
          // childCount (initially 0) is kept, so new holders get just the two first-row children.
          if(mMoneyInfos.size() > 0){
                childCount = mMoneyInfos.get(0).moneyList.size();//默认所有的moneyList的size一样
          }
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.currencyasset_item, parent, false),context, childCount);

        return holder;
    }

    private void setViewWidth(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // One item spans the full display width, two items get half each, and more than two get
        // slightly less than half. For example, a 1080px display gives 540 for two items and (1080
        // - 83) / 2 = 498 for three, using integer division.
        if (mMoneyInfos.size() == 2) {
            width = width / 2;
        } else if (mMoneyInfos.size() > 2) {
            width=(width-width/13)/2;
        }
        params.width = width;

        view.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        setViewWidth(holder.itemView);

        final MoneyInfoBean moneyInfo = mMoneyInfos.get(position);

        // The divider lines are hidden on the first card, so they appear only between cards.
        if (position == 0) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        }

        if (!isOpen) {
            holder.llBottom.setVisibility(View.GONE);
            holder.ivExpand.setImageResource(R.mipmap.down_icon_small);
        } else {
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.ivExpand.setImageResource(R.mipmap.up_icon_small);
        }

        MaximumSupportMoneytypesBean moneytypesBean = new MaximumSupportMoneytypesBean();
        // Everything below, including the click handler, is set only when moneyType is non-empty.
        // A placeholder with an empty moneyType, like the one CurrencyAssetView.setCurrencyData
        // adds, gets only its width, dividers and expand state.
        if (!TextUtils.isEmpty(moneyInfo.moneyType)) {
            // For DONGFANG, the icon, name and short name all come from one
            // MaximumSupportMoneytypesBean looked up by moneyType. For other qsdm values they come
            // from separate NewTradeGlobalUtil and ImageConfigUtils lookups.
            if (mobileApp.qsdm == QSDM.DONGFANG){
                moneytypesBean = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(moneyInfo.moneyType);
            }
            String imageName = "";
            if (mobileApp.qsdm == QSDM.DONGFANG){
                imageName = moneytypesBean.getIcon();
            }else{
                imageName =ImageConfigUtils.getImageNameByMoneyType(moneyInfo.moneyType);
            }

            if (TextUtils.isEmpty(imageName)) {
                holder.moneyIcon.setVisibility(View.GONE);
            } else {
                holder.moneyIcon.setVisibility(View.VISIBLE);
                holder.moneyIcon.setImageResource(ImageUtils.getMipmapImageResource(context, imageName));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than captured at
                    // bind time, so it reflects the holder's current place in the adapter.
                    int clickPositon = holder.getAdapterPosition();
                    isOpen = !(isOpen);
                    mOnItemClickLitener.onItemClick(holder.itemView, clickPositon);
                    // A full refresh is needed because isOpen affects every visible card, not just
                    // the one tapped.
                    notifyDataSetChanged();
                }
            });

            if (mobileApp.qsdm == QSDM.DONGFANG) {
                holder.moneyName.setText(moneytypesBean.getName()+"资产");
                holder.moneySubName.setText(moneytypesBean.getSimplified());
            }else{
                holder.moneyName.setText(NewTradeGlobalUtil.getNameByMoneyType(moneyInfo.moneyType));
                holder.moneySubName.setText(NewTradeGlobalUtil.getSubNameByMoneyType(moneyInfo.moneyType));
            }

            // holder.childs is extended on the second row when this moneyList is longer than the
            // first one.
            for (int i = 0; i < moneyInfo.moneyList.size(); i++) {
                if (i >= holder.childs.size()) {
                    CurrencyAssetChildItemView child = new CurrencyAssetChildItemView(context);
                    holder.ll2.addView(child);
                    holder.childs.add(child);
                }
                CurrencyAssetChildItemView itemView = holder.childs.get(i);
                MoneyInfoBean.MoneyBean moneyBean = moneyInfo.moneyList.get(i);
                MarketTagBean.TimeLinessBean tlBean = TradeHqMarketUtil.getHqSourceByMoneyType(moneyBean.bz);
                if (moneyBean.no == 9985) {
                    // The value goes through BigDecimal, so "1234.50" is kept as is. An empty
                    // string is shown as ZERO_STR; a non-numeric one throws NumberFormatException.
                    String value = plainValue(moneyInfo.moneyMarketValue);
                    itemView.setData(new CurrencyAssetChildItemView.CurrencyAssetChildBean(moneyBean.name, value));
                } else if (moneyBean.no == 9983) {
                    String value = moneyInfo.totalMoney;
                    if (mobileApp.qsdm == QSDM.DONGFANG) {
                        value = plainValue(moneyInfo.totalMoneySum);
                    }else{
                        if (tlBean != null && tlBean.mHqSourceBean.firstSource == 1) {
                            value = plainValue(moneyInfo.totalMoneySum);
                        }
                    }

                    itemView.setData(new CurrencyAssetChildItemView.CurrencyAssetChildBean(moneyBean.name, value));
                } else {
                    itemView.setData(new CurrencyAssetChildItemView.CurrencyAssetChildBean(moneyBean.name, moneyBean.value));
                }
            }

        }
    }

    /**
     * Trims before parsing, so " 12.3 " becomes "12.3" and whitespace-only input also yields
     * ZERO_STR. toPlainString writes exponent forms in full, for example "1E+3" becomes "1000".
     */
    private String plainValue(String raw) {
        if (TextUtils.isEmpty(raw) || raw.trim().isEmpty()) {
            return ZERO_STR;
        }
        return new BigDecimal(raw.trim()).toPlainString();
    }

    @Override
    public int getItemCount() {
        return mMoneyInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        LinearLayout llBottom;
        View line1, line2;//竖线
        ImageView ivExpand;
        ImageView moneyIcon;//币种图标
        TextView moneyName;//币种名称
        TextView moneySubName;//币种外文名称
        /**
         * Child views in display order: the first two sit in ll1 and the rest in ll2.
         * onBindViewHolder indexes this list by moneyList position.
         */
        ArrayList<CurrencyAssetChildItemView> childs = new ArrayList<>();
        LinearLayout ll1, ll2;

        public MyViewHolder( View view, Context context, int childCount) {
            super(view);
            mContext = context;
            llBottom=(LinearLayout) view.findViewById(R.id.ll_bottom);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);

            ivExpand = (ImageView) view.findViewById(R.id.iv_expand);
            moneyIcon = (ImageView) view.findViewById(R.id.icon);
            moneyName = (TextView) view.findViewById(R.id.name);
            moneySubName = (TextView) view.findViewById(R.id.name_en);

            ll1 = (LinearLayout) itemView.findViewById(R.id.content1);
            // ll1 always receives exactly two children below. ll2 receives childCount minus two,
            // or none when childCount is 2 or less.
            ll2 = (LinearLayout) itemView.findViewById(R.id.content2);

            //两个组件
            for (int i = 0; i < 2; i++) {
                CurrencyAssetChildItemView itemView = new CurrencyAssetChildItemView(mContext);
                ll1.addView(itemView);
                childs.add(itemView);
            }
            //其余组件动态加载到第二行
            for (int i = 2; i < childCount; i++) {
                CurrencyAssetChildItemView itemView = new CurrencyAssetChildItemView(mContext);
                ll2.addView(itemView);
                childs.add(itemView);
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
