/*
 * Shows an IPO subscription amount picker plus a configurable grid of derived money figures, and
 * keeps those figures in step with the chosen subscription plan. The host first calls
 * setShowDataTitles to build the figure rows, then feeds plans (setAmountDatas), the financing
 * percent, related info, rate tiers, or an existing order's values (setChangeAmountAndMoney).
 * Tapping the amount opens IPOAmountChoosePopWindow when several plans exist. The chosen plan
 * becomes curBuyData, and updateRelateDatas recomputes the total, financed and occupied figures
 * from it and finanPercent. Every figure view starts null and is null-checked, so setters called
 * before the rows exist only change the amount and range text.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.ipo.bean.FinancRateBean;
import com.obnonia.wealth.tradenew.ipo.bean.IPOBuyPlanData;
import com.obnonia.wealth.tradenew.ipo.bean.IPORelatedInfo;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.utils.ImageResUtils;

import java.util.ArrayList;
import java.util.List;

public class IPOAmontDataView extends LinearLayout implements View.OnClickListener {
    private static final String TAG=IPOAmontDataView.class.getSimpleName();
    private Context mContext;
    private TextView tvAmountValue;
    private TextView tvRange;
    private RelativeLayout rlAmount;
    private LinearLayout layoutA;
    private TextView aValueText;
    private LinearLayout llLeft;
    private LinearLayout llRight;

    /**
     * Only lotSize and maxQtyPerEIPO are read here; being non-null is what lets updateRelateDatas
     * run at all.
     */
    private IPORelatedInfo relatedInfo;

    /**
     * These six rows are created only by setShowDataTitles from the codes "B" to "G"; until then
     * each stays null and every writer skips it.
     */
    private IPORelatedView totalAmountView;
    private IPORelatedView financeAmountView;
    private IPORelatedView occupiedAmountView;
    private IPORelatedView financeRatioView;
    private IPORelatedView financeRateView;
    private IPORelatedView totalInterestView;

    private List<String> leftTitles;
    private List<String> rightTitles;

    private FinanceRateDialog rateDialog;

    /**
     * Plans offered in the popup; it is emptied at the start of each setAmountDatas, and the popup
     * opens only when it holds more than one plan.
     */
    private List<IPOBuyPlanData> mAmountDatas;
    private List<FinancRateBean> mRateBeans;

    private IPOAmountChoosePopWindow choosePopWindow;

    /**
     * The currently selected plan, set from the first plan or by a popup choice; updateRelateDatas
     * and the rate fallback derive their numbers from its entrustMoney.
     */
    private IPOBuyPlanData curBuyData;

    /**
     * A bare percentage string with no "%" sign, multiplied into entrustMoney and divided by 100
     * to get the financed amount.
     */
    private String finanPercent;
    private String serviceFee;

    /**
     * When true, setAmountDatas does not preselect the first plan, so values from
     * setChangeAmountAndMoney are not overwritten.
     */
    private boolean isChangeOrder;

    public IPOAmontDataView(Context context) {
        this(context, null);
    }

    public IPOAmontDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        mAmountDatas=new ArrayList<>();
        mRateBeans=new ArrayList<>();
        initView();
        initListener();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_ipo_amount_view,this,true);
        rlAmount= (RelativeLayout) findViewById(R.id.rl_amount);
        tvAmountValue= (TextView) findViewById(R.id.tv_amount_value);
        tvRange= (TextView) findViewById(R.id.tv_range);
        layoutA= (LinearLayout) findViewById(R.id.ll_a);
        aValueText= (TextView) findViewById(R.id.a_value);
        llLeft= (LinearLayout) findViewById(R.id.ll_left);
        llRight= (LinearLayout) findViewById(R.id.ll_right);
    }

    private void initListener() {
        tvAmountValue.setOnClickListener(this);
    }

    public void setIschangeOrder(boolean ischangeOrder){
        isChangeOrder=ischangeOrder;
    }

    /**
     * Fills the amount, total and derived figures from an existing order, using the order's own
     * financeRate instead of finanPercent; a null bean changes nothing.
     */
    public void setChangeAmountAndMoney(IPOTradeBean extraData){
        if(extraData!=null){
            tvAmountValue.setText(DigitFormatUtil.getQianfeiwei(extraData.entrustAmount,false));
            if(totalAmountView!=null){
                totalAmountView.updateValue(DigitFormatUtil.getQianfeiwei(extraData.entrustMoney,true));
            }

            String financeRate=extraData.financeRate;
            // Without a financing rate only the amount and total are refreshed; the ratio,
            // financed and occupied rows keep their old text.
            if(!TextUtils.isEmpty(financeRate)){
                if(financeRatioView!=null){
                    financeRatioView.updateValue(financeRate+"%");
                }

                if(extraData!=null){
                    // The financed value is entrustMoney times the rate over 100, e.g. 20000 at
                    // rate "50" gives 10000; getaddOrSubValue with false then combines it with
                    // entrustMoney for the occupied row.
                    String rongVlaue=DigitFormatUtil.getDivisionValue(DigitFormatUtil.getMultiply(extraData.entrustMoney,financeRate),"100");
                    String cashVlaue=DigitFormatUtil.getaddOrSubValue(extraData.entrustMoney,rongVlaue,false);

                    if(financeAmountView!=null){
                        financeAmountView.updateValue(DigitFormatUtil.getQianfeiwei(rongVlaue,true));
                    }
                    if(occupiedAmountView!=null){
                        occupiedAmountView.updateValue(DigitFormatUtil.getQianfeiwei(cashVlaue,true));
                    }
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Only the amount text is registered for clicks; with zero or one plan there is nothing to
        // choose, so no popup opens.
        if(id==R.id.tv_amount_value&&mAmountDatas!=null&&mAmountDatas.size()>1){
            showAmountChoosePop();
        }
    }

    public void setRelatedDatas(IPORelatedInfo info){
        relatedInfo=info;
        if(relatedInfo!=null){
            //先显示申购范围
            if(TextUtils.isEmpty(relatedInfo.lotSize)||TextUtils.isEmpty(relatedInfo.maxQtyPerEIPO)){
                tvRange.setText("");
            }else{
                tvRange.setText(DigitFormatUtil.getQianfeiwei(relatedInfo.lotSize,false)+" ~ "+DigitFormatUtil.getQianfeiwei(relatedInfo.maxQtyPerEIPO,false));
            }

            // Recomputes the figures now that relatedInfo is non-null, using whatever curBuyData
            // and finanPercent are already set.
            updateRelateDatas();
        }

    }

    public void setAmountDatas(List<IPOBuyPlanData> datas){
        // The old list is cleared before the null check, so a null or empty input leaves no plans
        // but keeps the current text, arrow icon and curBuyData.
        mAmountDatas.clear();
        if(datas==null||datas.isEmpty())return;
        //如果是改单的话是不需要显示默认数值的
        if(!isChangeOrder){
            // The first plan becomes the default selection; its total and amount are shown, but
            // the financed and occupied rows wait for updateRelateDatas.
            curBuyData=datas.get(0);
            if(curBuyData!=null){
                if(totalAmountView!=null){
                    totalAmountView.updateValue(DigitFormatUtil.getQianfeiwei(curBuyData.entrustMoney,true));
                }

                tvAmountValue.setText(DigitFormatUtil.getQianfeiwei(curBuyData.entrustAmount,false));
            }
        }


        if(datas.size()>1){
            // The arrow icon, chosen by skin through ImageResUtils, signals that tapping opens a
            // choice; it is removed when only one plan exists.
            tvAmountValue.setCompoundDrawablesWithIntrinsicBounds(0,0, ImageResUtils.getResIDByID(SkinManager.getInstance().isDefaultSkin()),0);
        }else{
            tvAmountValue.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // Copies the elements into the view's own list, so later changes to the caller's list do
        // not alter the popup contents.
        mAmountDatas.addAll(datas);
    }

    public void setRateBeans(List<FinancRateBean> rateBeans){
        mRateBeans.clear();
        // The old tiers are dropped first; a null or empty input leaves no tiers and skips the
        // rate lookup.
        if(rateBeans==null||rateBeans.isEmpty())return;
        mRateBeans.addAll(rateBeans);

        // The lookup needs the financed amount: the financed row's shown value after removeStr,
        // else entrustMoney times finanPercent over 100 from curBuyData, else an empty string.
        if(financeRateView!=null&&financeRateView.isTextViewVisiable()){
            String rong="";
            if(financeAmountView!=null){
                rong=DigitFormatUtil.removeStr(financeAmountView.getValue());
            }else if(curBuyData!=null){
                rong=DigitFormatUtil.getDivisionValue(DigitFormatUtil.getMultiply(curBuyData.entrustMoney,finanPercent),"100");
            }

            // A single tier applies whatever the amount is.
            if(rateBeans.size()==1){
                financeRateView.updateValue(rateBeans.get(0).finacRate+"%");
            }else{
                // Tiers are read as ascending thresholds: an amount at or above the last threshold
                // takes the last rate.
                if(DigitFormatUtil.compareTo(rong,rateBeans.get(rateBeans.size()-1).finacAmount)>=0){
                    financeRateView.updateValue(rateBeans.get(rateBeans.size()-1).finacRate+"%");
                }else if(rateBeans.size()>1){
                    // Otherwise the tier i with threshold i at or below the amount and threshold
                    // i+1 above it wins; e.g. thresholds 0, 100000, 500000 with amount 200000 pick
                    // the middle rate. An amount below the first threshold matches nothing and the
                    // shown rate is left as it was.
                    for(int i=0;i<rateBeans.size()-1;i++){
                        if(DigitFormatUtil.compareTo(rong,rateBeans.get(i).finacAmount)>=0&&DigitFormatUtil.compareTo(rong,rateBeans.get(i+1).finacAmount)<0){
                            financeRateView.updateValue(rateBeans.get(i).finacRate+"%");
                        }
                    }
                }
            }
        }

        if(totalInterestView!=null&&totalInterestView.isTextViewVisiable()&&financeRateView!=null){
            String rateStr=DigitFormatUtil.removeStr(financeRateView.getValue());

        }


    }

    /**
     * Rebuilds both columns from code lists: "A" toggles the fixed layoutA row, "B" to "G" each
     * create one titled figure row, and other codes are ignored.
     */
    public void setShowDataTitles(List<String> lefts,List<String> rights){
        // Removing views does not null the fields; a code absent from both new lists keeps
        // pointing at the view an earlier call created.
        llLeft.removeAllViews();
        llRight.removeAllViews();
        if(lefts!=null){
            leftTitles=lefts;
            if(leftTitles.contains("A")){
                layoutA.setVisibility(VISIBLE);
            }else{
                layoutA.setVisibility(GONE);
            }

            int leftNum=leftTitles.size();
            for(int i=0;i<leftNum;i++){
                if(TextUtils.equals(leftTitles.get(i),"B")){
                    totalAmountView=new IPORelatedView(mContext);
                    totalAmountView.setTitle("申购总额");
                    llLeft.addView(totalAmountView);
                }else if(TextUtils.equals(leftTitles.get(i),"C")){
                    financeAmountView=new IPORelatedView(mContext);
                    financeAmountView.setTitle("融资金额");
                    llLeft.addView(financeAmountView);
                }else if(TextUtils.equals(leftTitles.get(i),"D")){
                    occupiedAmountView=new IPORelatedView(mContext);
                    occupiedAmountView.setTitle("占用金额");
                    llLeft.addView(occupiedAmountView);
                }else if(TextUtils.equals(leftTitles.get(i),"E")){
                    financeRatioView=new IPORelatedView(mContext);
                    financeRatioView.setTitle("融资比例");
                    llLeft.addView(financeRatioView);
                }else if(TextUtils.equals(leftTitles.get(i),"F")){
                    financeRateView=new IPORelatedView(mContext);
                    financeRateView.setIvMoreVisiable();
                    financeRateView.setTitle("融资利率");
                    llLeft.addView(financeRateView);
                }else if(TextUtils.equals(leftTitles.get(i),"G")){
                    totalInterestView=new IPORelatedView(mContext);
                    totalInterestView.setTitle("利息总额");
                    llLeft.addView(totalInterestView);
                }
            }
        }

        if(rights!=null){
            // The right list is processed after the left, so a code present in both leaves its
            // field pointing at the right-column view and the left copy is never updated.
            rightTitles=rights;
            int rightNum=rightTitles.size();
            for(int i=0;i<rightNum;i++){
                if(TextUtils.equals(rightTitles.get(i),"B")){
                    totalAmountView=new IPORelatedView(mContext);
                    totalAmountView.setTitle("申购总额");
                    llRight.addView(totalAmountView);
                }else if(TextUtils.equals(rightTitles.get(i),"C")){
                    financeAmountView=new IPORelatedView(mContext);
                    financeAmountView.setTitle("融资金额");
                    llRight.addView(financeAmountView);
                }else if(TextUtils.equals(rightTitles.get(i),"D")){
                    occupiedAmountView=new IPORelatedView(mContext);
                    occupiedAmountView.setTitle("占用金额");
                    llRight.addView(occupiedAmountView);
                }else if(TextUtils.equals(rightTitles.get(i),"E")){
                    financeRatioView=new IPORelatedView(mContext);
                    financeRatioView.setTitle("融资比例");
                    llRight.addView(financeRatioView);
                }else if(TextUtils.equals(rightTitles.get(i),"F")){
                    financeRateView=new IPORelatedView(mContext);
                    financeRateView.setIvMoreVisiable();
                    financeRateView.setTitle("融资利率");
                    llRight.addView(financeRateView);
                }else if(TextUtils.equals(rightTitles.get(i),"G")){
                    totalInterestView=new IPORelatedView(mContext);
                    totalInterestView.setTitle("利息总额");
                    llRight.addView(totalInterestView);
                }
            }
        }

        // Only the rate row gets a "more" action, which lists the current rate tiers in a dialog.
        if(financeRateView!=null){
            financeRateView.setMoreClickListener(new IPORelatedView.MoreClickListener() {
                @Override
                public void clickMore() {
                    // Any dialog still showing is closed first so a second tap replaces it rather
                    // than stacking another.
                    if(rateDialog!=null&&rateDialog.isShowing()){
                        rateDialog.dismiss();
                        rateDialog.cancel();
                        rateDialog=null;
                    }

                    rateDialog=new FinanceRateDialog(mContext);
                    rateDialog.show();
                    // The dialog is given the live mRateBeans list after show(), so it displays
                    // the tiers stored at tap time.
                    rateDialog.setRateDatas(mRateBeans);
                }
            });
        }

    }

    /**
     * Nothing is recomputed until setRelatedDatas has stored non-null info; the total needs
     * curBuyData, and the ratio and financed values also need a non-empty finanPercent.
     */
    public void updateRelateDatas(){
        if(relatedInfo!=null){
            if(totalAmountView!=null&&curBuyData!=null){
                totalAmountView.updateValue(DigitFormatUtil.getQianfeiwei(curBuyData.entrustMoney,true));
            }


            if(!TextUtils.isEmpty(finanPercent)){
                if(financeRatioView!=null){
                    financeRatioView.updateValue(finanPercent+"%");
                }
                if(curBuyData!=null){
                    // Same formula as the order path: e.g. entrustMoney 50000 with finanPercent
                    // "90" gives a financed value of 45000.
                    String rongVlaue=DigitFormatUtil.getDivisionValue(DigitFormatUtil.getMultiply(curBuyData.entrustMoney,finanPercent),"100");
                    String cashVlaue=DigitFormatUtil.getaddOrSubValue(curBuyData.entrustMoney,rongVlaue,false);

                    if(financeAmountView!=null){
                        financeAmountView.updateValue(DigitFormatUtil.getQianfeiwei(rongVlaue,true));
                    }
                    if(occupiedAmountView!=null){
                        occupiedAmountView.updateValue(DigitFormatUtil.getQianfeiwei(cashVlaue,true));
                    }
                }

            }
            }
        }

        public void updateServiceFee(String fee){
            serviceFee=fee;
        }

        /**
         * Updates only the ratio row; the financed and occupied rows change on the next
         * updateRelateDatas.
         */
        public void setFinanPercent(String percent){
            finanPercent=percent;
            if(financeRatioView!=null){
                financeRatioView.updateValue(finanPercent+"%");
            }
        }

    /**
     * A fresh popup is built on each tap, sized to rlAmount, and its choice updates curBuyData,
     * the amount text and the derived figures.
     */
    private void showAmountChoosePop() {
        choosePopWindow=new IPOAmountChoosePopWindow(mContext, rlAmount, new IPOAmountChoosePopWindow.OnSingleChoiceClickListener() {
            @Override
            public void onSingleClick(IPOBuyPlanData bean) {
                curBuyData=bean;
                if(curBuyData!=null){
                    tvAmountValue.setText(DigitFormatUtil.getQianfeiwei(curBuyData.entrustAmount,false));
                }

                updateRelateDatas();
            }
        });

        String curValue=tvAmountValue.getText().toString();
        // The number extracted from the shown amount text is used to highlight the matching plan
        // row.
        String curNum= DigitFormatUtil.getNumInStr(curValue);
        choosePopWindow.updateMarketDatas(mAmountDatas,curNum);
        // mContext must be an Activity here, because the cast reaches the window's decor view for
        // positioning.
        choosePopWindow.showPopupWindow(rlAmount,((Activity)mContext).getWindow().getDecorView());
    }

    /**
     * Closes both the plan popup and the rate dialog if open; the host should call this before its
     * window goes away.
     */
    public void disMissDialogs(){
        if(choosePopWindow!=null&&choosePopWindow.isShowing()){
            choosePopWindow.dismiss();
        }
        if(rateDialog!=null&&rateDialog.isShowing()){
            rateDialog.dismiss();
            rateDialog.cancel();
            rateDialog=null;
        }
    }

    public String getAmount(){
        String msg="";
        if(tvAmountValue!=null){
            msg=tvAmountValue.getText().toString();
        }
        return msg;
    }

    public String getAViewValue(){
        String msg="";
        if(aValueText!=null){
            msg=aValueText.getText().toString();
        }
        return msg;
    }

    /**
     * Each getter returns the row's current shown text, or an empty string when that row was never
     * created.
     */
    public String getBViewValue(){
        String msg="";
        if(totalAmountView!=null){
            msg=totalAmountView.getValue();
        }
        return msg;
    }

    public String getCViewValue(){
        String msg="";
        if(financeAmountView!=null){
            msg=financeAmountView.getValue();
        }
        return msg;
    }

    public String getDViewValue(){
        String msg="";
        if(occupiedAmountView!=null){
            msg=occupiedAmountView.getValue();
        }
        return msg;
    }

    public String getEViewValue(){
        String msg="";
        if(financeRatioView!=null){
            msg=financeRatioView.getValue();
        }
        return msg;
    }

    public String getFViewValue(){
        String msg="";
        if(financeRateView!=null){
            msg=financeRateView.getValue();
        }
        return msg;
    }

    public String getGViewValue(){
        String msg="";
        if(totalInterestView!=null){
            msg=totalInterestView.getValue();
        }
        return msg;
    }

    /**
     * Clears only what is displayed; the plan and tier lists, curBuyData and finanPercent keep
     * their values, so a later updateRelateDatas fills the figures again.
     */
    public void resetData(){
        tvAmountValue.setText("");
        tvAmountValue.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tvRange.setText("");
        aValueText.setText("");
        if(totalAmountView!=null){
            totalAmountView.updateValue("");
        }
        if(financeAmountView!=null){
            financeAmountView.updateValue("");
        }
        if(occupiedAmountView!=null){
            occupiedAmountView.updateValue("");
        }
        if(financeRatioView!=null){
            financeRatioView.updateValue("");
        }
        if(financeRateView!=null){
            financeRateView.updateValue("");
        }
        if(totalInterestView!=null){
            totalInterestView.updateValue("");
        }
    }
    }
