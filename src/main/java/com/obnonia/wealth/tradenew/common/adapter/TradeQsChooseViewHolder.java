/*
 * Draws one QsBean row: a name, an icon, one small image per supported market, and a divider that
 * is hidden on the last row. Each market image name is mapped through ImageConfigUtils and gets a
 * "_night" suffix when the skin is not the default. The market images are rebuilt on every bind. A
 * click reports the position tag stored by updateItemView to the listener.
 */
package com.obnonia.wealth.tradenew.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.ImageConfigUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.QsListInfo;

import java.util.ArrayList;

public class TradeQsChooseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;
    private TradeQsChooseAdapter.OnClickTradeQsChooseItemListener mListener;

    private LinearLayout traderimg;
    private ImageView icon;
    private TextView name;
    private View line;

    public TradeQsChooseViewHolder(View view, Context context, TradeQsChooseAdapter.OnClickTradeQsChooseItemListener listener) {
        super(view);
        // The whole row is clickable; onClick unboxes the tag that updateItemView stores, so the
        // row must be bound before it can be clicked.
        view.setOnClickListener(this);
        mContext = context;
        mListener = listener;

        name = (TextView) view.findViewById(R.id.tv_title);
        traderimg = (LinearLayout) view.findViewById(R.id.traderimg);
        icon = (ImageView) view.findViewById(R.id.icon);
        line=view.findViewById(R.id.line);
    }


    public void updateItemView(QsListInfo.QsBean bean, int position, int dataSize) {
        itemView.setTag(position);

        name.setText(bean.name);
        icon.setImageResource(ImageUtils.getMipmapImageResource(mContext,bean.icon));

        // The cast needs supportmarkets to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        dealMarketImgs((ArrayList<String>) bean.supportmarkets);
        // Visibility is set in both branches because holders are recycled. With 5 items, position
        // 4 hides the divider and positions 0 to 3 show it.
        if (position==dataSize-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
    private void dealMarketImgs(ArrayList<String> imgs){
        // Clears the images from the previous bind; without this, a recycled row would pile up
        // images from every bind.
        traderimg.removeAllViews();
        for(int j = 0; j < imgs.size(); j++){
            String imgName = ImageConfigUtils.getImageNameByJsonName(imgs.get(j));
            ImageView view = new ImageView(mContext);

            boolean isDefault = SkinManager.getInstance().isDefaultSkin();
            if (!isDefault) {
                // For example, a mapped name "abc" becomes "abc_night" under a non-default skin,
                // so a mipmap resource with that name is looked up instead.
                imgName = imgName + "_night";
            }
            view.setImageResource(ImageUtils.getMipmapImageResource(mContext,imgName));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A right margin of 10 raw pixels, not dp, spaces the market images apart.
            layoutParams.setMargins(0, 0, 10, 0);
            traderimg.addView(view,layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if(mListener != null){
            // Reports the index from the last bind, not the live adapter position.
            mListener.onItemClick((int)v.getTag());
        }
    }

}
