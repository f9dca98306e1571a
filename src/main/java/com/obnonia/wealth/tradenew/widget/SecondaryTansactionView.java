/*
 * A compound row that shows up to four trade-entry slots, each with an icon and a name, plus a
 * fifth "more" slot that opens a SecondaryEntryDialog holding the remaining entries.
 * updateSecondaryEntry stores the list, fills the slots and works out which entries go to the
 * dialog. onClick reads that same stored state, so clicks do nothing useful until an update has
 * run. Every selection, from a slot or from the dialog, is passed to one OnSecondaryClickListener.
 * The container background follows the skin at construction, and changeBgColor restyles the slots
 * afterwards.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.NextTradeEntryBean;

import java.util.ArrayList;
import java.util.List;

public class SecondaryTansactionView extends LinearLayout implements View.OnClickListener{
    private Context mContext;
    private SecondaryEntryDialog dialog;
    private LinearLayout father;
    private LinearLayout llOne;
    private ImageView ivOne;
    private TextView tvOne;
    private LinearLayout llTwo;
    private ImageView ivTwo;
    private TextView tvTwo;
    private LinearLayout llThree;
    private ImageView ivThree;
    private TextView tvThree;
    private LinearLayout llFour;
    private ImageView ivFour;
    private TextView tvFour;
    private LinearLayout llFive;
    private ImageView ivMore;
    /**
     * Holds the caller's list reference itself, not a copy, so later changes to that list also
     * change what onClick returns for each slot.
     */
    private List<NextTradeEntryBean> nextEntryBeens;
    /**
     * Holds entries from index 4 onward. It is rebuilt only when more than four entries arrive;
     * otherwise it keeps its previous contents, but the hidden fifth slot cannot be clicked then.
     */
    private List<NextTradeEntryBean> dialogDatas;
    private OnSecondaryClickListener listener;

    public SecondaryTansactionView(Context context) {
        this(context,null);
    }

    public SecondaryTansactionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SecondaryTansactionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        // Attaching to this view makes the layout's children this view's own children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.secondary_tansaction_view, this, true);
        father=(LinearLayout) findViewById(R.id.father);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        ivOne = (ImageView) findViewById(R.id.iv_one);
        tvOne = (TextView) findViewById(R.id.tv_one);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        ivTwo = (ImageView) findViewById(R.id.iv_two);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        llThree = (LinearLayout) findViewById(R.id.ll_three);
        ivThree = (ImageView) findViewById(R.id.iv_three);
        tvThree = (TextView) findViewById(R.id.tv_three);
        llFour = (LinearLayout) findViewById(R.id.ll_four);
        ivFour = (ImageView) findViewById(R.id.iv_four);
        tvFour = (TextView) findViewById(R.id.tv_four);
        llFive = (LinearLayout) findViewById(R.id.ll_five);
        // The "more" icon uses the iv_five id inside the fifth slot.
        ivMore = (ImageView) findViewById(R.id.iv_five);
        setlistener();
        // The skin is checked only once here; a later skin switch does not change this background.
        if(SkinManager.getInstance().isDefaultSkin()){
            father.setBackgroundResource(R.drawable.ql_secondary_entry_bg);
        }else{
            father.setBackgroundResource(R.drawable.ql_secondary_entry_bg_night);
        }
    }

    private void setlistener() {
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llFour.setOnClickListener(this);
        llFive.setOnClickListener(this);
    }

    /**
     * Callers treat a result of 0 as no drawable for the name and hide the icon.
     */
    private int getImageResource(String iconName) {
        int resId = 0;
        resId = ImageUtils.getMipmapImageResource(mContext,iconName);
        return resId;
    }

    public void updateSecondaryEntry(List<NextTradeEntryBean> nextEntryBeens){
        this.nextEntryBeens=nextEntryBeens;
        // Null or empty hides all five slots and returns early, so dialogDatas keeps whatever an
        // earlier call left in it.
        if(nextEntryBeens == null || nextEntryBeens.size() == 0){
            llOne.setVisibility(GONE);
            llTwo.setVisibility(GONE);
            llThree.setVisibility(GONE);
            llFour.setVisibility(GONE);
            llFive.setVisibility(GONE);
            return;
        }
        // Example: with 6 entries the fifth slot is shown and dialogDatas gets entries 4 and 5,
        // while entries 0 to 3 fill the four fixed slots below.
        if(nextEntryBeens.size() > 4){
            llFive.setVisibility(VISIBLE);
            dialogDatas=new ArrayList<>();
            for (int i = 4; i< nextEntryBeens.size() ; i++){
                dialogDatas.add(nextEntryBeens.get(i));
            }
        }else{
            llFive.setVisibility(GONE);
        }
        // Each branch shows one slot per entry and hides the unused ones. A missing icon is made
        // INVISIBLE, not GONE, so it keeps its space and the name stays in the same position.
        if(nextEntryBeens.size() == 1){
            llTwo.setVisibility(GONE);
            llThree.setVisibility(GONE);
            llFour.setVisibility(GONE);
            llOne.setVisibility(VISIBLE);
            // The resource lookup runs twice per slot, once for the test and once for the image.
            if(getImageResource(nextEntryBeens.get(0).normalIcon) != 0){
                ivOne.setVisibility(VISIBLE);
                ivOne.setImageResource(getImageResource(nextEntryBeens.get(0).normalIcon));
            }else{
                ivOne.setVisibility(INVISIBLE);
            }
            tvOne.setText(nextEntryBeens.get(0).name);
        }else if(nextEntryBeens.size() == 2){
            llThree.setVisibility(GONE);
            llFour.setVisibility(GONE);
            llOne.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(0).normalIcon) != 0){
                ivOne.setVisibility(VISIBLE);
                ivOne.setImageResource(getImageResource(nextEntryBeens.get(0).normalIcon));
            }else{
                ivOne.setVisibility(INVISIBLE);
            }
            tvOne.setText(nextEntryBeens.get(0).name);
            llTwo.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(1).normalIcon) != 0){
                ivTwo.setVisibility(VISIBLE);
                ivTwo.setImageResource(getImageResource(nextEntryBeens.get(1).normalIcon));
            }else{
                ivTwo.setVisibility(INVISIBLE);
            }
            tvTwo.setText(nextEntryBeens.get(1).name);
        }else if(nextEntryBeens.size() == 3){
            llFour.setVisibility(GONE);
            llOne.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(0).normalIcon) != 0){
                ivOne.setVisibility(VISIBLE);
                ivOne.setImageResource(getImageResource(nextEntryBeens.get(0).normalIcon));
            }else{
                ivOne.setVisibility(INVISIBLE);
            }
            tvOne.setText(nextEntryBeens.get(0).name);
            llTwo.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(1).normalIcon) != 0){
                ivTwo.setVisibility(VISIBLE);
                ivTwo.setImageResource(getImageResource(nextEntryBeens.get(1).normalIcon));
            }else{
                ivTwo.setVisibility(INVISIBLE);
            }
            tvTwo.setText(nextEntryBeens.get(1).name);
            llThree.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(2).normalIcon) != 0){
                ivThree.setVisibility(VISIBLE);
                ivThree.setImageResource(getImageResource(nextEntryBeens.get(2).normalIcon));
            }else{
                ivThree.setVisibility(INVISIBLE);
            }
            tvThree.setText(nextEntryBeens.get(2).name);
        }else if(nextEntryBeens.size() >= 4){
            llOne.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(0).normalIcon) != 0){
                ivOne.setVisibility(VISIBLE);
                ivOne.setImageResource(getImageResource(nextEntryBeens.get(0).normalIcon));
            }else{
                ivOne.setVisibility(INVISIBLE);
            }
            tvOne.setText(nextEntryBeens.get(0).name);
            llTwo.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(1).normalIcon) != 0){
                ivTwo.setVisibility(VISIBLE);
                ivTwo.setImageResource(getImageResource(nextEntryBeens.get(1).normalIcon));
            }else{
                ivTwo.setVisibility(INVISIBLE);
            }
            tvTwo.setText(nextEntryBeens.get(1).name);
            llThree.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(2).normalIcon) != 0){
                ivThree.setVisibility(VISIBLE);
                ivThree.setImageResource(getImageResource(nextEntryBeens.get(2).normalIcon));
            }else{
                ivThree.setVisibility(INVISIBLE);
            }
            tvThree.setText(nextEntryBeens.get(2).name);
            llFour.setVisibility(VISIBLE);
            if(getImageResource(nextEntryBeens.get(3).normalIcon) != 0){
                ivFour.setVisibility(VISIBLE);
                ivFour.setImageResource(getImageResource(nextEntryBeens.get(3).normalIcon));
            }else{
                ivFour.setVisibility(INVISIBLE);
            }
            tvFour.setText(nextEntryBeens.get(3).name);
        }
    }

    @Override
    public void onClick(View v) {
        // Each slot checks the stored list size before indexing, so a click on a slot whose entry
        // is absent does nothing.
        int id = v.getId();
        if (id == R.id.ll_one) {
            if(nextEntryBeens != null && nextEntryBeens.size() >= 1){
                if(listener != null){
                    listener.onSecondaryClick(nextEntryBeens.get(0));
                }
            }
        } else if (id == R.id.ll_two) {
            if(nextEntryBeens != null && nextEntryBeens.size() >= 2){
                if(listener != null){
                    listener.onSecondaryClick(nextEntryBeens.get(1));
                }
            }
        } else if (id == R.id.ll_three) {
            if(nextEntryBeens != null && nextEntryBeens.size() >= 3){
                if(listener != null){
                    listener.onSecondaryClick(nextEntryBeens.get(2));
                }
            }
        } else if (id == R.id.ll_four) {
            if(nextEntryBeens != null && nextEntryBeens.size() >= 4){
                if(listener != null){
                    listener.onSecondaryClick(nextEntryBeens.get(3));
                }
            }
        } else if (id == R.id.ll_five) {
            // Any dialog that is already open is closed and dropped first, so this view holds at
            // most one dialog at a time.
            if(dialog != null){
                dialog.disMissDialog();
                dialog=null;
            }
            dialog = new SecondaryEntryDialog(mContext);
            // The dialog is built and given its data and listener before show is called. It
            // receives the dialogDatas list from the most recent update.
            dialog.builder().setNextEntryDatas(dialogDatas);
            dialog.setDialogItemClickListener(new SecondaryEntryDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(int position, NextTradeEntryBean data){
                    if(listener != null){
                        listener.onSecondaryClick(data);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The selector drawables are swapped on all five slots whether they are visible or not.
     */
    public void changeBgColor(boolean isDefaultSkin){
        llOne.setBackgroundResource(isDefaultSkin?R.drawable.ll_bg_white_selector:R.drawable.ll_bg_black_selector);
        llTwo.setBackgroundResource(isDefaultSkin?R.drawable.ll_bg_white_selector:R.drawable.ll_bg_black_selector);
        llThree.setBackgroundResource(isDefaultSkin?R.drawable.ll_bg_white_selector:R.drawable.ll_bg_black_selector);
        llFour.setBackgroundResource(isDefaultSkin?R.drawable.ll_bg_white_selector:R.drawable.ll_bg_black_selector);
        llFive.setBackgroundResource(isDefaultSkin?R.drawable.ll_bg_white_selector:R.drawable.ll_bg_black_selector);
        // The "more" icon is swapped only while the fifth slot is visible. If that slot becomes
        // visible later, its icon is not swapped until this method runs again.
        if(llFive.getVisibility() == VISIBLE){
            ivMore.setImageResource(isDefaultSkin?R.mipmap.more_icon_small:R.mipmap.more_icon_small_night);
        }
    }

    /**
     * Closes the open dialog but keeps the reference, so a later click on the fifth slot dismisses
     * it again before making a new one.
     */
    public void disMissDialog(){
        if(dialog != null){
            dialog.disMissDialog();
        }
    }

    public void setOnSecondaryClickListener(OnSecondaryClickListener listener) {
        this.listener=listener;
    }

    public interface OnSecondaryClickListener {
        void onSecondaryClick(NextTradeEntryBean nextEntryBeens);
    }
}
