/*
 * Shows a horizontal, scrollable strip of market tags between left and right arrow images, with
 * selected tags marked and clicks reported to OnMarketClickListener. The view owns mDatas and
 * shares it by reference with MarketTagAdapter. updateMarkets and click handling change it in
 * place, then call notifyDataSetChanged. A scroll listener toggles the arrow images according to
 * which items are completely visible, but only when more than four tags are loaded.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.adapter.MarketTagAdapter;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  自定义市场tagView
 */

public class MarketTagView extends RelativeLayout {
    private RecyclerView mRecyclerView;
    private ImageView mIconLeft;
    private ImageView mIconRight;
    private MarketTagAdapter mAdapter;
    /**
     * This pixel gap is given to both MarketDecoration and MarketTagAdapter.
     */
    private int spacingInPixels = 20;
    private Context mContext;
    /**
     * The list is shared by reference with the adapter. It is cleared and refilled, never
     * reassigned, so the adapter always sees the current tags.
     */
    private ArrayList<MarketTagBean> mDatas = new ArrayList<>();
    private int lastClickPosition = 0;

    public MarketTagView(Context context) {
        // Constructors chain down to the three-argument one, so initView runs once on every
        // construction path.
        this(context, null);
    }

    public MarketTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.market_tag_view,this, true);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mIconLeft = (ImageView) findViewById(R.id.icon_left);
        mIconRight = (ImageView) findViewById(R.id.icon_right);



        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new MarketDecoration(spacingInPixels));
        /*条目不超过四个时隐藏左箭头*/
        if (mDatas.size() <= 4){
            mIconLeft.setVisibility(View.INVISIBLE);
        }
        mAdapter = new MarketTagAdapter(mContext,mDatas,spacingInPixels);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // With four or fewer tags, the arrows are left as updateMarkets set them.
                if (mDatas.size() > 4) {
                    // This branch is checked first, so when every tag fits fully on screen the
                    // left arrow is hidden and the right one shown.
                    if (firstItemPosition == 0){//第一个可见
                        mIconLeft.setVisibility(View.INVISIBLE);
                        mIconRight.setVisibility(View.VISIBLE);
                    }else if (lastItemPosition == (itemCount-1)){//最后一个可见
                        mIconLeft.setVisibility(View.VISIBLE);
                        mIconRight.setVisibility(View.INVISIBLE);
                    }else{//中间
                        mIconLeft.setVisibility(View.VISIBLE);
                        mIconRight.setVisibility(View.VISIBLE);
                    }
                }


            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mAdapter.setOnItemClickListener(new MarketTagAdapter.OnItemClickLienster() {
            @Override
            public void onItemClick(View v, int position) {
                // Out-of-range positions are ignored. Otherwise every flag is cleared, the tapped
                // tag is marked, the strip is redrawn, and the tag is reported with its position.
                if (position >= 0 && position < mDatas.size()){
                    lastClickPosition = position;
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).isSelected = false;
                    }
                    MarketTagBean currentMarketSelected = mDatas.get(position);
                    currentMarketSelected.isSelected = true;
                    mAdapter.notifyDataSetChanged();
                    if (listener != null){
                        listener.onMarketItemClick(position,currentMarketSelected);
                    }
                }

            }

        });


    }


    /**
     * 根据tradeHQMarket  市场信息数据，显示不同市场tag
     * @param marketTagList
     */
    public void updateMarkets(List<MarketTagBean> marketTagList){
        // The list must be non-empty, because get(0) below throws IndexOutOfBoundsException
        // otherwise. Only the first tag is set selected; flags already true on other incoming
        // beans are kept.
        mDatas.clear();
        mIconRight.setVisibility(View.INVISIBLE);
        mDatas.addAll(marketTagList);
        mDatas.get(0).isSelected = true;
        // More than four tags shows the left arrow; four or fewer hides it. The right arrow stays
        // hidden until a scroll updates it.
        if (mDatas.size() <= 4){
            mIconLeft.setVisibility(View.INVISIBLE);
        }else {
            mIconLeft.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void changeBgColor(boolean isDefaultSkin){
        // Both arrow images are chosen by the isDefaultSkin flag, then the tags are redrawn.
        mIconLeft.setImageResource(isDefaultSkin ? R.mipmap.left_icon_night : R.mipmap.left_icon);
        mIconRight.setImageResource(isDefaultSkin ? R.mipmap.right_icon_night : R.mipmap.right_icon);
        mAdapter.notifyDataSetChanged();
    }

    /*条目点击回调监听器*/
    private OnMarketClickListener listener;
    public interface OnMarketClickListener{
        void onMarketItemClick(int position, MarketTagBean tagBean);
    }

    public void setOnMarketClickListener(OnMarketClickListener clickListener){
        this.listener = clickListener ;
    }


}
