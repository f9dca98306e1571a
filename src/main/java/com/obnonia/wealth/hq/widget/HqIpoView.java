/*
 * Inflates the IPO entry of the ranking screen into this vertical layout, binds its icon and
 * chooses the icon image from the active skin. A tap on the group row only writes a log line.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;

/**
 * @des: 涨幅榜 IPO模块
 */

public class HqIpoView extends LinearLayout {
    private static final String TAG = HqIpoView.class.getSimpleName();

    private Context mContext;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public HqIpoView(Context context) {
        this(context, null);
    }

    public HqIpoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ql_item_rank_ipo, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Binding must follow the inflate, because the icon view exists only after it.
        ButterKnife.bind(this);

        updateIconSkin();
    }

    @OnClick(R.id.rl_group)
    public void onClick() {
        L.i(TAG, "跳转到IPO webview界面");
    }

    /**
     * 更新IPO图标
     */
    public void updateIconSkin(){
        // The default skin gets the normal icon and any other skin the night icon; it is set only
        // when called, so a later skin switch needs another call.
        mIvIcon.setImageResource(SkinManager.getInstance().isDefaultSkin() ? R.mipmap.ipo_hq_icon : R.mipmap.ipo_hq_icon_nignt);
    }
}
