/*
 * One row of the "mine" list, built by inflating a label and info layout into itself. setData
 * fills the label text and chooses a left icon through MineUtils from the item id and the current
 * skin. setRightLabel shows or hides the info text.
 */
package com.obnonia.wealth.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DrawableUtils;

public class MineItemView extends LinearLayout {
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private Context mContext;

    public MineItemView(Context context) {
        super(context);
        initView(context);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_item_recyclerview_mine, this, true);
        // Must follow the inflate, because the bound views exist only once the layout has been
        // attached to this view.
        ButterKnife.bind(this);
    }

    public void setData(SetInfo item, boolean isDefaultSkin) {
        tvLabel.setText(item.label);
        // With resId 5 and the default skin, this asks for the black order-centre icon; an id
        // outside 0 to 5 yields 0.
        changeSkin(MineUtils.getResIDByID(item.resId, isDefaultSkin));
    }

    public void changeSkin(int resId) {
        // Only the left drawable is set; the other three sides are passed as 0.
        DrawableUtils.setAroundDrawable(mContext, tvLabel, resId, 0, 0, 0);
    }

    public void setRightLabel(String label) {
        // Null and empty both hide the view, so the row takes no space on the right.
        tvInfo.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        tvInfo.setText(TextUtils.isEmpty(label) ? "" : label);
    }
}
