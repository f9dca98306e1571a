/*
 * Shows market tags as fixed-width tiles, each with a name, an optional icon and a border that
 * reflects selection. onCreateViewHolder sizes each new tile from the screen width, the item count
 * and the given spacing, so that up to four tiles share the row width. onBindViewHolder then
 * styles the tile from the bean's isSelected flag and the current skin. A tap on a tile goes to
 * the listener with the holder's adapter position; the adapter does not change selection itself.
 */
package com.obnonia.wealth.tradenew.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.ArrayList;

public class MarketTagAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from the constructor; tile widths are fixed when holders are created, so
     * existing tiles do not resize if the list size changes later.
     */
    private ArrayList<MarketTagBean> datas;
    private Context context;
    /**
     * Pixels subtracted once for each gap between tiles when a tile width is worked out.
     */
    private int spacing;

    public MarketTagAdapter(Context context, ArrayList datas, int spacingInPixels) {
        this.context = context;
        this.datas = datas;
        spacing = spacingInPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.markettag_item, parent, false);
        // Width is set before the holder is built, so every tile has its size before its first
        // bind.
        setViewWidth(view);
        MarketTagViewHolder holder = new MarketTagViewHolder(view, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketTagViewHolder marketHolder = (MarketTagViewHolder) holder;
        marketHolder.updateItemView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Width is screen width minus 30dp of margin minus the gaps, divided among the tiles. For
     * example, with a 1080px screen, dip2px giving 90, spacing 20 and 3 items: (1080 - 90 - 2*20)
     * / 3 = 316 (integer division).
     */
    private void setViewWidth(View view) {
        if (datas != null) {
            if (datas.size() <= 4) {
                view.setLayoutParams(new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30) - (datas.size() - 1) * spacing) / datas.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
            } else if (datas.size() > 4) {
                // With more than four items the width is fixed for four tiles and three gaps. With
                // the same numbers: (1080 - 90 - 60) / 4 = 232, so four tiles fill the width and
                // the rest scroll.
                view.setLayoutParams(new ViewGroup.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30) - spacing * 3) / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Being an inner class, the holder reads the adapter's lienster field at click time, so a
     * listener set after tiles exist still receives their clicks.
     */
    public class MarketTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context mContext;
        private final LinearLayout llMarket;
        private TextView mNameTv;
        private ImageView mIconImg;

        public MarketTagViewHolder(View view, Context context) {
            super(view);
            mContext = context;
            llMarket = (LinearLayout) view.findViewById(R.id.market_item);
            mNameTv = (TextView) view.findViewById(R.id.name);
            mIconImg = (ImageView) view.findViewById(R.id.icon);
            // Only the inner market_item layout takes clicks, not the whole root view.
            llMarket.setOnClickListener(this);
        }

        public void updateItemView(MarketTagBean bean) {
            mNameTv.setText(bean.name);
            if (!TextUtils.isEmpty(bean.icon)){
                mIconImg.setVisibility(View.VISIBLE);
                mIconImg.setImageResource(ImageUtils.getMipmapImageResource(mContext,bean.icon));
            }else {
                mIconImg.setVisibility(View.GONE);
            }
            // Under the default skin, colours come through SkinManager; otherwise they come
            // straight from resources, with separate night-style backgrounds for selected and
            // unselected tiles.
            boolean isDefault=SkinManager.getInstance().isDefaultSkin();
            if (isDefault) {
                if (bean.isSelected) {
                    mNameTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_basic_text));
                    itemView.setBackgroundResource(R.drawable.market_tag_selected_border);
                } else {
                    mNameTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
                    itemView.setBackgroundResource(R.drawable.market_tag_border);
                }
            }else {
                if (bean.isSelected) {
                    mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_basic_text));
                    itemView.setBackgroundResource(R.drawable.market_tag_night_seclct);
                } else {
                    mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_second_main_text));
                    itemView.setBackgroundResource(R.drawable.market_tag_night_no_select);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (lienster != null) {
                // getAdapterPosition gives the current position rather than the one at bind time;
                // it can be RecyclerView.NO_POSITION while a removal is still pending layout.
                lienster.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickLienster {
        void onItemClick(View view, int position);
    }

    private OnItemClickLienster lienster;

    public void setOnItemClickListener(OnItemClickLienster listener) {
        lienster = listener;
    }
}
