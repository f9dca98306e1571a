/*
 * A table-cell view that inflates new_hv_item into itself and shows one large text, two smaller
 * texts and an icon. Callers pick a layout mode with init(type), which stores it and moves the
 * views with RelativeLayout rules and gravity. setData reads the same stored type to choose which
 * texts to fill from data.stockItems and how to colour them, so init must run first. Any type
 * outside 0, 1, 3, 4, 5, 6, 7, 8 and 10 falls into the right-aligned else branch in both methods,
 * which matches type 11.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.utils.FieldTransformUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;

public class NewHVItemView extends RelativeLayout {
    private ImageView icon;
    private TextView tvBig;
    private TextView tvSmall;
    private TextView tvSmall2;
    private LinearLayout ll_group;

    /**
     * Layout mode set by init and read again by setData; it stays 0 until init runs, so setData
     * alone takes the type 0 branch.
     */
    private int type;

    /**
     * Kept from the constructor for the fixed colour and market-icon lookups in setData.
     */
    private Context mContext;


    public NewHVItemView(Context context) {
        this(context, null);
    }

    public NewHVItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewHVItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // attachToRoot is true, so the inflated children sit directly under this RelativeLayout;
        // findViewById below works on them, and init can cast their layout params to
        // RelativeLayout.LayoutParams.
        LayoutInflater.from(context).inflate(R.layout.new_hv_item, this, true);
        tvBig = findViewById(R.id.tv1);
        tvSmall = findViewById(R.id.tv2);
        tvSmall2 = findViewById(R.id.tv3);
        icon = findViewById(R.id.img);
        ll_group = findViewById(R.id.ll);
    }

    /**
     * addRule only adds. Rules set by an earlier init call on the same view remain in force
     * alongside the new ones.
     */
    public void init(int type) {
        this.type = type;
        // Types 0 and 1 get identical layouts: a visible icon, the large text pinned top-left and
        // the group pinned left.
        if (type == 0) {
            icon.setVisibility(View.VISIBLE);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            // This cast holds only while the icon's parent in new_hv_item is a LinearLayout. The
            // right margin of 10 is in pixels, not dp.
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            iconParams.setMargins(0, 0, 10, 0);
            icon.setLayoutParams(iconParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);

        } else if (type == 1) {
            icon.setVisibility(View.VISIBLE);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            iconParams.setMargins(0, 0, 10, 0);
            icon.setLayoutParams(iconParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);

        } else if (type == 4) {
            // Same placement as type 0, but icon visibility and margin keep whatever the inflated
            // layout gave them.
            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);

        } else if (type == 11) {
            tvBig.setGravity(Gravity.RIGHT);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_RIGHT);
            tvBig.setLayoutParams(tvBigParams);

            // tvSmall2 is widened to MATCH_PARENT so that its right gravity has spare width to act
            // on; at wrap_content the text would not move.
            ViewGroup.LayoutParams tvSmallParams = tvSmall2.getLayoutParams();
            tvSmallParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvSmall2.setLayoutParams(tvSmallParams);
            tvSmall2.setGravity(Gravity.RIGHT);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_RIGHT);
            ll_group.setLayoutParams(llParams);
        } else if (type == 3) {
            // Only the large text is centred vertically; the group keeps its inflated position.
            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(CENTER_VERTICAL);
            tvBig.setLayoutParams(tvBigParams);
        } else if (type == 5) {
            // Types 5 and 10 both centre the large text in the parent and differ only in text
            // gravity, right here and left for type 10.
            tvBig.setGravity(Gravity.RIGHT);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(CENTER_IN_PARENT);
            tvBig.setLayoutParams(tvBigParams);
        } else if (type == 10) {
            tvBig.setGravity(Gravity.LEFT);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(CENTER_IN_PARENT);
            tvBig.setLayoutParams(tvBigParams);
        } else if (type == 6) {
            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);
        } else if (type == 7) {
            // GONE, unlike INVISIBLE, frees the icon's space in the group.
            icon.setVisibility(View.GONE);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);

        } else if (type == 8) {
            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_LEFT);
            tvBig.setLayoutParams(tvBigParams);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_LEFT);
            ll_group.setLayoutParams(llParams);

        } else {
            // Fallback for all other type values; it is the same as type 11.
            tvBig.setGravity(Gravity.RIGHT);

            LayoutParams tvBigParams = (LayoutParams) tvBig.getLayoutParams();
            tvBigParams.addRule(ALIGN_PARENT_TOP);
            tvBigParams.addRule(ALIGN_PARENT_RIGHT);
            tvBig.setLayoutParams(tvBigParams);

            ViewGroup.LayoutParams tvSmallParams = tvSmall2.getLayoutParams();
            tvSmallParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvSmall2.setLayoutParams(tvSmallParams);
            tvSmall2.setGravity(Gravity.RIGHT);

            LayoutParams llParams = (LayoutParams) ll_group.getLayoutParams();
            llParams.addRule(ALIGN_PARENT_RIGHT);
            ll_group.setLayoutParams(llParams);
        }
    }

    /**
     * Fills texts according to the type stored by init. Every branch reads stockItems index 0, and
     * all except types 3, 5 and 10 also read index 1, so a shorter list throws. Only type 0 uses
     * model, through its field keyed 1921.
     */
    public void setData(TradeListContentModel.ContentItemModel data, TradeListContentModel model) {
        if (type == 0) {
            tvBig.setText(data.stockItems.get(0));

            tvSmall.setText(data.stockItems.get(1));
            // The small text turns red only for the two status literals checked here; any other
            // value gets the skin's main text colour.
            if (data.stockItems.get(1).equals("委托取消") || data.stockItems.get(1).equals("已否决")) {
                tvSmall.setTextColor(Color.RED);
            } else {
                tvSmall.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
            }
            // The up or down colour depends only on whether item 0 equals the literal checked.
            // These colours come straight from resources, while the neutral colours go through
            // SkinManager.
            tvBig.setTextColor(data.stockItems.get(0).equals("买入") ?
                    mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));
            // When getEntrustImg returns -1 the icon is not touched, so it keeps any image it
            // already had.
            int img = FieldTransformUtil.getEntrustImg(model.getFieldAllDataMap().get(1921));
            if (img != -1) {
                icon.setImageResource(img);
            }
        } else if (type == 1) {
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
            tvSmall.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
            tvSmall2.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text_1));
            tvBig.setText(data.stockItems.get(0));

            String value = data.stockItems.get(1);
            // Without a pipe the value is shown as is, and the icon is left unchanged.
            if (value.contains("|")) {
                // text|money type|trade market number
                String[] split = value.split("\\|");

                // Zero widths let the weights share the whole row. With weights 2 and 1, tvSmall
                // gets two thirds and tvSmall2 one third of the space left after the icon.
                tvSmall.setWidth(0);
                tvSmall2.setWidth(0);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tvSmall2.getLayoutParams();
                params2.weight = 1;
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvSmall.getLayoutParams();
                params1.weight = 2;
                tvSmall2.setLayoutParams(params2);
                tvSmall.setLayoutParams(params1);

                tvSmall.setText(split[0]);
                tvSmall2.setText(NewTradeGlobalUtil.getSubNameByMoneyType(split[1]));

                // split needs at least three parts and split[2] must parse as an int, or this line
                // throws. The config found for that trade number supplies the icon name.
                TradeHqMarketConfigBean tradeHqMarketConfigBean = TradeHqMarketUtil.
                        getTradeHqMarketByTradeNo(mContext, Integer.parseInt(split[2]));
                icon.setImageResource(ImageUtils.getMipmapImageResource(mContext, tradeHqMarketConfigBean.getIcon()));
            } else {
                tvSmall.setText(value);

                // With only two items, tvSmall2 keeps any text it had before.
                if (data.stockItems.size() > 2) {
                    tvSmall2.setText(data.stockItems.get(2));
                }
            }
        } else if (type == 4) {
            tvBig.setText(data.stockItems.get(0));

            tvSmall.setText(data.stockItems.get(1));
            tvBig.setTextColor(data.stockItems.get(0).equals("买入") ?
                    mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));
            tvSmall.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
        } else if (type == 11) {
            // In type 11 the second item goes to tvSmall2 and is coloured up or down like the
            // large text in types 0 and 4, while the large text stays neutral.
            tvBig.setText(data.stockItems.get(0));

            tvSmall2.setText(data.stockItems.get(1));
            tvSmall2.setTextColor(data.stockItems.get(1).equals("买入") ?
                    mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));

            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));

        } else if (type == 3) {
            tvBig.setText(data.stockItems.get(0));
            tvBig.setTextColor(data.stockItems.get(0).equals("买入") ?
                    mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));

        } else if (type == 5) {
            tvBig.setText(data.stockItems.get(0));
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
        } else if (type == 10) {
            tvBig.setText(data.stockItems.get(0));
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
        } else if (type == 6) {
            // Types 6 and the fallback fill tvSmall2 in a secondary colour, while type 7 uses
            // tvSmall instead.
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
            tvSmall2.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
            tvBig.setText(data.stockItems.get(0));
            tvSmall2.setText(data.stockItems.get(1));
        } else if (type == 7) {
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
            tvSmall.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
            tvBig.setText(data.stockItems.get(0));
            tvSmall.setText(data.stockItems.get(1));
        } else if (type == 8) {
            // Type 8 applies the up or down colour to the small text rather than the large one.
            tvBig.setText(data.stockItems.get(0));

            tvSmall.setText(data.stockItems.get(1));
            tvSmall.setTextColor(data.stockItems.get(1).equals("买入") ?
                    mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));

            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
        } else {
            tvBig.setTextColor(SkinManager.getInstance().getColor(R.color.color_main_text));
            tvSmall2.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
            tvBig.setText(data.stockItems.get(0));
            tvSmall2.setText(data.stockItems.get(1));
        }
    }
}
