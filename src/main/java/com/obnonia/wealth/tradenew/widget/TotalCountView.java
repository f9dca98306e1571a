/*
 * Shows the header of an asset home page: a total in one selected currency, a profit figure built
 * from zfdykList, and up to three exchange-rate rows. showMoneyInfo picks the selected currency
 * and draws the total, and a tap on rlLeft moves to the next currency and redraws everything.
 * Rates come one of two ways, chosen by mQlApp.qsdm: they are computed locally from each
 * MoneyInfoBean's exChangeRate, or they are requested through TradeNew0X2503Presenter and
 * delivered to the showTrade0X2503Info callbacks. The rate rows' tags hold the raw rate strings,
 * and the total and profit code later read them back as conversion factors. showMoneyInfo must run
 * before a tap or a profit refresh, since it fills moneyTypes and totalmoneytypes.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.ZFDYKBean;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.MaximumSupportMoneytypesBean;
import com.obnonia.wealth.tradenew.common.presenter.TradeNew0X2503Presenter;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade0X2503View;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 资产首页布局顶部容器
 */
public class TotalCountView extends RelativeLayout implements ITrade0X2503View {

    /**
     * Its qsdm field decides whether rates are computed locally (any value but QSDM.DONGFANG) or
     * fetched through the presenter.
     */
    private QlMobileApp mQlApp;

    /**
     * Container of the rate rows; showMoneyInfo shows it only when more than one currency is
     * present.
     */
    private View huiLvView;
    private TextView huiLv1;
    private TextView huiLv2;
    private TextView huiLv3;
    private TextView zzcNum;
    private TextView zzcNum1;
    private TextView zfdykNum;
    private TextView zfdykBl;
    private RelativeLayout rlLeft;
    private TextView zzcTitle;
    private TextView zfdykTitle;
    /**
     * Selected currency code as a string. "0" means none has been chosen yet, and showMoneyInfo
     * and getRateInfo_DongFang both test for that value before replacing it.
     */
    private String moneyType = ZERO_STR;
    private HomePageConfigBean mHomePageConfigBean;
    /**
     * Raw list of currency codes in list order, rebuilt by each showMoneyInfo call; the tap cycle
     * walks this order and setMoneyExChangeRateInfo checks membership in it.
     */
    private List moneyTypes;
    /**
     * Set from outside; showZFDYKInfo does nothing while this is null or empty.
     */
    public List<ZFDYKBean> zfdykList;
    private List<MoneyInfoBean> mMoneyInfoList;
    private List<HomePageConfigBean.TotalmoneytypesBean> totalmoneytypes;

    private static final String ZERO_STR = "0";
    /**
     * Four decimals for the rate text, using the default locale's symbols.
     */
    private DecimalFormat df = new DecimalFormat("0.0000");
    /**
     * Locale.US pins the decimal separator to '.', which setZZCNumInfo's split on "." and the
     * Double.parseDouble round trips in showZFDYKInfo and setZFDYKInfo depend on.
     */
    private DecimalFormat df1 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Created in initView with this view as its target; its replies come back through the
     * showTrade0X2503Info methods below.
     */
    public TradeNew0X2503Presenter mTradeNew0X2503Presenter;
    /**
     * Written by getRateInfo_DongFang just before its requests and read again by the callbacks to
     * label the result, so a label follows the most recent request's values.
     */
    private String fromMoneyType, toMoneyType, toMoneyType1, toMoneyType2;
    /**
     * Each holds the last rate of its callback; a reply with a sign other than 0 or 1, or with a
     * non-positive reverse rate, reuses the previous value, starting from "0".
     */
    private String exch_rate = "0";
    private String exch_rate1 = "0";
    private String exch_rate2 = "0";

    /**
     * The two shorter constructors delegate here, so initView runs once for every instance.
     */
    public TotalCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only stores the bean; nothing is redrawn until a show method runs.
     */
    public void setHomePageConfigBean(HomePageConfigBean mHomePageConfigBean) {
        this.mHomePageConfigBean = mHomePageConfigBean;
    }

    public void setMoneyInfoList(List<MoneyInfoBean> moneyInfoList) {
        this.mMoneyInfoList = moneyInfoList;
    }

    public TotalCountView(Context context) {
        this(context, null);
    }

    public TotalCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binds the child views, wires the currency tap and creates the presenter; runs once from the
     * constructor.
     */
    private void initView(Context context) {
        mQlApp = QlMobileApp.getInstance();
        // attachToRoot is true, so the inflated children become children of this layout and the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.total_count_view, this, true);
        rlLeft = view.findViewById(R.id.rl_left);
        zzcTitle = view.findViewById(R.id.zzc_title);
        zfdykTitle = view.findViewById(R.id.zfdyk_title);
        zfdykNum = view.findViewById(R.id.zfdyk_num);
        zfdykBl = view.findViewById(R.id.zfdyk_bl);
        zzcNum = view.findViewById(R.id.zzc_num);
        zzcNum1 = view.findViewById(R.id.zzc_num_1);
        huiLv1 = view.findViewById(R.id.tv_huilv_1);
        huiLv2 = view.findViewById(R.id.tv_huilv_2);
        huiLv3 = view.findViewById(R.id.tv_huilv_3);
        huiLvView = view.findViewById(R.id.ll_huilv);
        // A tap on the left area switches the selected currency.
        rlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoneyZZCInfo();
            }
        });
        mTradeNew0X2503Presenter = new TradeNew0X2503Presenter(this);
    }

    /**
     * Chooses the selected currency and draws the total. With one currency that currency is used.
     * With several, only currencies that have a config entry are collected; the current moneyType
     * is kept if it is among them, an unset "0" first becomes "4", and with no match the list's
     * first entry is used. Example: list [1, 2, 4], moneyType "0" and config entries for all
     * three: moneyType becomes "4", matches the third entry and is kept. If the config lacked "4",
     * no match occurs and "1" is chosen.
     */
    public void showMoneyInfo(List<MoneyInfoBean> mMoneyInfoList, HomePageConfigBean homePageConfigBean) {
        mHomePageConfigBean = homePageConfigBean;
        // A fresh list each call, so codes from an earlier account list do not linger in the tap
        // cycle.
        moneyTypes = new ArrayList();
        this.mMoneyInfoList = mMoneyInfoList;
        MoneyInfoBean mMoneyInfoBean = null;
        boolean flag = false;
        // homePageConfigBean must not be null; getTotalmoneytypesBean and setZZCTitle iterate this
        // list later.
        totalmoneytypes = mHomePageConfigBean.getTotalmoneytypes();
        if (mMoneyInfoList != null && !mMoneyInfoList.isEmpty()) {
            // With a single currency, or none, the title's compound drawables are cleared and the
            // rate rows are hidden.
            if (mMoneyInfoList.size() > 1) {
                huiLvView.setVisibility(View.VISIBLE);
            } else {
                zzcTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                huiLvView.setVisibility(View.GONE);
            }
        } else {
            zzcTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            huiLvView.setVisibility(View.GONE);
        }

        if (mMoneyInfoList != null && !mMoneyInfoList.isEmpty()) {
            if (mMoneyInfoList.size() == 1) {
                MoneyInfoBean moneyInfoBean = mMoneyInfoList.get(0);
                moneyTypes.add(moneyInfoBean.moneyType);
                moneyType = moneyInfoBean.moneyType;
                // Outside DONGFANG the rates are computed before showZZCInfo, because showZZCInfo
                // reads the rate tags that showExChangeRateInfo writes. With DONGFANG no rate work
                // starts here.
                if (mQlApp.qsdm != QSDM.DONGFANG) {
                    showExChangeRateInfo();
                }
                showZZCInfo(moneyInfoBean);
            } else {
                // With nothing chosen yet, "4" is tried first.
                if (TextUtils.equals(moneyType, ZERO_STR)) {
                    moneyType = "4";
                }
                for (MoneyInfoBean moneyInfoBean : mMoneyInfoList) {
                    HomePageConfigBean.TotalmoneytypesBean totalmoneytypesBean = getTotalmoneytypesBean(moneyInfoBean.moneyType);
                    // A currency with no config entry is left out of moneyTypes, so the tap cycle
                    // skips it, though it can still be picked by the fallback below.
                    if (totalmoneytypesBean != null) {
                        moneyTypes.add(moneyInfoBean.moneyType);
                        if (TextUtils.equals(moneyInfoBean.moneyType, moneyType)) {
                            flag = true;
                            mMoneyInfoBean = moneyInfoBean;
                        }
                    }
                }
                // No collected currency matched moneyType, so the first list entry is used even if
                // it has no config entry.
                if (!flag) {
                    mMoneyInfoBean = mMoneyInfoList.get(0);
                }
                moneyType = mMoneyInfoBean.moneyType;

                if (mQlApp.qsdm != QSDM.DONGFANG) {
                    showExChangeRateInfo();
                }
                showZZCInfo(mMoneyInfoBean);
            }
        }
    }

    /**
     * Moves the selection to the next code in moneyTypes, wrapping from the last to the first,
     * then refreshes the rates, the total and the profit for the new currency. Nothing happens
     * with fewer than two codes.
     */
    private void setMoneyZZCInfo() {
        if (moneyTypes == null || moneyTypes.isEmpty()) {
            return;
        }
        // The raw list is copied into a String array to compare by index.
        String[] mts = new String[moneyTypes.size()];
        moneyTypes.toArray(mts);
        if (mts.length >= 2) {
            for (int i = 0; i < mts.length; i++) {
                // Example with codes [4, 1, 2]: moneyType "1" sits at index 1, which is not past
                // length minus two, so index 2 gives "2"; moneyType "2" sits at the last index and
                // wraps to index 0, giving "4".
                if (TextUtils.equals(moneyType, mts[i])) {
                    // 切换到下一个币种，最后一个之后回到第一个
                    if (i != 0 && i > mts.length - 2) {
                        if (i == mts.length - 1) {
                            i = 0;
                        }
                    } else {
                        i++;
                    }
                    // The position is found in moneyTypes, and the bean is looked up in
                    // mMoneyInfoList by that currency.
                    MoneyInfoBean bean = getMoneyExChangeRateInfo(mts[i]);
                    // moneyType is updated before the refresh calls because showExChangeRateInfo,
                    // showZZCInfo and showZFDYKInfo all read it.
                    moneyType = bean.moneyType;
                    if (mQlApp.qsdm != QSDM.DONGFANG) {
                        showExChangeRateInfo();
                    } else {  // 通过0X2503请求获取汇率
                        // Null leaves the just-set moneyType in place; the new rates arrive later
                        // through the callbacks, which also redraw the profit.
                        getRateInfo_DongFang(null);
                    }
                    showZZCInfo(bean);
                    // The profit is recomputed in the new currency with whatever rate tags are
                    // present at this moment.
                    showZFDYKInfo();
                }
            }
        }
    }

    /**
     * 重新获取当前持仓汇率
     */
    public void getRateInfo_DongFang(String curMoneyType) {
        // curMoneyType applies only while no currency has been chosen.
        if (TextUtils.equals(moneyType, ZERO_STR) && curMoneyType != null) {
            moneyType = curMoneyType;
        }
        // mMoneyInfoList must already be set, through setMoneyInfoList or showMoneyInfo. Only its
        // first four entries take part in the requests.
        int listSize = mMoneyInfoList.size();
        if (listSize > 0) {
            MoneyInfoBean moneyInfoBean1 = mMoneyInfoList.get(0);
            // With one currency the pair is that currency to itself, and setHuiLv1_DongFang hides
            // the first row when both sides match.
            if (listSize == 1) {
                fromMoneyType = moneyInfoBean1.moneyType;
                toMoneyType = moneyInfoBean1.moneyType;
                mTradeNew0X2503Presenter.request_0X2503(fromMoneyType, toMoneyType, "0", 98);
            } else if (listSize == 2) {
                MoneyInfoBean moneyInfoBean2 = mMoneyInfoList.get(1);
                fromMoneyType = moneyType;
                // If moneyType matches neither entry, toMoneyType keeps its value from an earlier
                // call.
                if (TextUtils.equals(moneyType, moneyInfoBean1.moneyType)) {
                    toMoneyType = moneyInfoBean2.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean2.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                }
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType, fromMoneyType, "0", 98);
            } else if (listSize == 3) {
                MoneyInfoBean moneyInfoBean2 = mMoneyInfoList.get(1);
                MoneyInfoBean moneyInfoBean3 = mMoneyInfoList.get(2);
                fromMoneyType = moneyType;
                if (TextUtils.equals(moneyType, moneyInfoBean1.moneyType)) {
                    toMoneyType = moneyInfoBean2.moneyType;
                    toMoneyType1 = moneyInfoBean3.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean2.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                    toMoneyType1 = moneyInfoBean3.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean3.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                    toMoneyType1 = moneyInfoBean2.moneyType;
                }
                // With two or more currencies the pair is reversed: each other currency is
                // requested against the selected one. The showTrade0X2503Info* callbacks pass
                // toMoneyType* first and fromMoneyType second when labelling the result.
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType, fromMoneyType, "0", 98);
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType1, fromMoneyType, "0", 99);
            } else if (listSize >= 4) {
                MoneyInfoBean moneyInfoBean2 = mMoneyInfoList.get(1);
                MoneyInfoBean moneyInfoBean3 = mMoneyInfoList.get(2);
                MoneyInfoBean moneyInfoBean4 = mMoneyInfoList.get(3);
                fromMoneyType = moneyType;
                if (TextUtils.equals(moneyType, moneyInfoBean1.moneyType)) {
                    toMoneyType = moneyInfoBean2.moneyType;
                    toMoneyType1 = moneyInfoBean3.moneyType;
                    toMoneyType2 = moneyInfoBean4.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean2.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                    toMoneyType1 = moneyInfoBean3.moneyType;
                    toMoneyType2 = moneyInfoBean4.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean3.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                    toMoneyType1 = moneyInfoBean2.moneyType;
                    toMoneyType2 = moneyInfoBean4.moneyType;
                } else if (TextUtils.equals(moneyType, moneyInfoBean4.moneyType)) {
                    toMoneyType = moneyInfoBean1.moneyType;
                    toMoneyType1 = moneyInfoBean2.moneyType;
                    toMoneyType2 = moneyInfoBean3.moneyType;
                }
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType, fromMoneyType, "0", 98);
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType1, fromMoneyType, "0", 99);
                mTradeNew0X2503Presenter.request_0X2503(toMoneyType2, fromMoneyType, "0", 100);
            }

        }
    }

    /**
     * Builds the total for the selected currency. Outside DONGFANG, with several currencies, each
     * other currency's total is multiplied by its rate tag, and the selected currency's own total
     * is added unconverted. Example with selected "4": a "1" total of 1000 at rate 1.1 gives 1100,
     * a "2" total of 100 at rate 7.8 gives 780, and an own total of 5000 gives 6880.00. Under
     * DONGFANG only the selected currency's own total is shown.
     */
    private void showZZCInfo(MoneyInfoBean moneyInfoBean) {
        double zzc = 0, zzc_rmb = 0, zzc_hkd = 0, zzc_usd = 0;
        // The title is set first, from the same moneyType.
        setZZCTitle();
        // moneyType must be a numeric string here, since it goes through Integer.parseInt.
        MarketTagBean.TimeLinessBean current_ben = TradeHqMarketUtil.getHqSourceByMoneyType(Integer.parseInt(moneyType));
        if (moneyTypes.size() > 1) {
            if (mQlApp.qsdm != QSDM.DONGFANG) {
                String hl1 = ZERO_STR;
                String hl2 = ZERO_STR;
                // A row with no tag counts as rate "0", so that currency adds nothing to the
                // total.
                if (huiLv1.getTag() != null) {
                    hl1 = huiLv1.getTag().toString();
                }
                if (huiLv2.getTag() != null) {
                    hl2 = huiLv2.getTag().toString();
                }

                MarketTagBean.TimeLinessBean hkd_ben = TradeHqMarketUtil.getHqSourceByMoneyType(Integer.parseInt("4"));
                MarketTagBean.TimeLinessBean rmb_ben = TradeHqMarketUtil.getHqSourceByMoneyType(Integer.parseInt("1"));
                MarketTagBean.TimeLinessBean usd_ben = TradeHqMarketUtil.getHqSourceByMoneyType(Integer.parseInt("2"));

                // Which currency each tag belongs to depends on the selection, mirroring
                // setMoneyExChangeRateInfo: for "4", hl1 is "1" and hl2 is "2"; for "1", hl1 is
                // "4" and hl2 is "2"; for "2", hl1 is "1" and hl2 is "4".
                if (TextUtils.equals(moneyType, "4")) {
                    for (MoneyInfoBean bean : mMoneyInfoList) {
                        if (TextUtils.equals(bean.moneyType, "1")) {

                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (TextUtils.isEmpty(hl1)) {
                                hl1 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl1);
                            if (rmb_ben != null) {
                                // When that currency's quote-source config has firstSource 1, the
                                // totalMoneySum field replaces totalMoney as the amount.
                                if (rmb_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_rmb = totalMoneySum * hl;
                        } else if (TextUtils.equals(bean.moneyType, "2")) {
                            if (TextUtils.isEmpty(hl2)) {
                                hl2 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl2);
                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (usd_ben != null) {
                                if (usd_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_usd = totalMoneySum * hl;
                        }
                    }
                    zzc = zzc_rmb + zzc_usd;
                } else if (TextUtils.equals(moneyType, "1")) {
                    for (MoneyInfoBean bean : mMoneyInfoList) {
                        if (TextUtils.equals(bean.moneyType, "4")) {
                            if (TextUtils.isEmpty(hl1)) {
                                hl1 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl1);
                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (hkd_ben != null) {
                                if (hkd_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_hkd = totalMoneySum * hl;
                        } else if (TextUtils.equals(bean.moneyType, "2")) {
                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (TextUtils.isEmpty(hl2)) {
                                hl2 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl2);
                            if (usd_ben != null) {
                                if (usd_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_usd = totalMoneySum * hl;
                        }
                    }
                    zzc = zzc_hkd + zzc_usd;
                } else if (TextUtils.equals(moneyType, "2")) {
                    for (MoneyInfoBean bean : mMoneyInfoList) {
                        if (TextUtils.equals(bean.moneyType, "1")) {
                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (TextUtils.isEmpty(hl1)) {
                                hl1 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl1);
                            if (rmb_ben != null) {
                                if (rmb_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_rmb = totalMoneySum * hl;
                        } else if (TextUtils.equals(bean.moneyType, "4")) {
                            double totalMoneySum = Double.parseDouble(bean.totalMoney);
                            if (TextUtils.isEmpty(hl2)) {
                                hl2 = ZERO_STR;
                            }
                            double hl = Double.parseDouble(hl2);
                            if (hkd_ben != null) {
                                if (hkd_ben.mHqSourceBean.firstSource == 1) {
                                    totalMoneySum = Double.parseDouble(bean.totalMoneySum);
                                }
                            }
                            zzc_hkd = totalMoneySum * hl;
                        }
                    }
                    zzc = zzc_rmb + zzc_hkd;
                }
            }
        }
        // The same totalMoney or totalMoneySum choice applies to the selected currency, whose
        // amount needs no rate.
        double totalMoneySum = Double.parseDouble(moneyInfoBean.totalMoney);
        if (current_ben != null) {
            if (current_ben.mHqSourceBean.firstSource == 1) {
                totalMoneySum = Double.parseDouble(moneyInfoBean.totalMoneySum);
            }
        }
        // The sum is rounded to two decimals with a '.' separator before it is split for display.
        setZZCNumInfo(df1.format(zzc + totalMoneySum));
    }

    /**
     * Splits the formatted total at the dot: the integer part goes to zzcNum through
     * getQianfeiwei, and the fraction goes through getDecimalValue with its first character
     * dropped before it reaches zzcNum1.
     */
    private void setZZCNumInfo(String zzcnum) {
        if (zzcnum.indexOf(".") != -1) {
            String[] num = zzcnum.split("\\.");
            zzcNum.setText(DigitFormatUtil.getQianfeiwei(num[0], false));
            String value = DigitFormatUtil.getDecimalValue(num[1], 2);
            zzcNum1.setText(value.substring(1, value.length()));
        } else {
            zzcNum.setText(zzcnum);
        }
    }

    /**
     * With one currency a fixed title is shown; otherwise the configured title for moneyType is
     * used, and the text stays unchanged when no config entry exists.
     */
    private void setZZCTitle() {
        if (moneyTypes.size() == 1) {
            zzcTitle.setText("总资产");
        } else {
            HomePageConfigBean.TotalmoneytypesBean bean = getTotalmoneytypesBean(moneyType);
            if (bean != null) {
                zzcTitle.setText(bean.getMoneytitle());
            }
        }
    }

    /**
     * Linear search comparing each entry's money type as a string; returns the first match or
     * null. totalmoneytypes must not be null.
     */
    private HomePageConfigBean.TotalmoneytypesBean getTotalmoneytypesBean(String moneyType) {
        HomePageConfigBean.TotalmoneytypesBean bean = null;
        for (HomePageConfigBean.TotalmoneytypesBean mBean : totalmoneytypes) {
            if (TextUtils.equals(String.valueOf(mBean.getMoneytype()), moneyType)) {
                bean = mBean;
                break;
            }
        }
        return bean;
    }

    /**
     * Sums cost (zcb) and value (zsz) per currency code bz, ignoring other codes, converts the two
     * non-selected currencies with the rate tags and adds the selected currency's sums as they
     * are. A rate tag that is empty or "0" leaves that currency out of both sums. Example with
     * selected "4": "4" cost 1000 and value 1100, "1" cost 100 and value 120 at rate 1.1 give cost
     * 1110 and value 1232, so zfdyk is 122 and the ratio about 10.99.
     */
    public void showZFDYKInfo() {
        double zcb_rmb = 0, zcb_hkd = 0, zcb_usd = 0,
                zsz_rmb = 0, zsz_hkd = 0, zsz_usd = 0,
                zcb = 0, zsz = 0, zfdyk, zfdykbl = 0;
        if (zfdykList == null || zfdykList.isEmpty()) {
            return;
        }
        // hl1 and hl2 map to currencies according to the selection, as described in showZZCInfo.
        double hl1 = 0, hl2 = 0;
        String hl1Str = ZERO_STR;
        String hl2Str = ZERO_STR;

        if (huiLv1.getTag() != null) {
            hl1Str = huiLv1.getTag().toString();
        }
        if (huiLv2.getTag() != null) {
            hl2Str = huiLv2.getTag().toString();
        }
        for (ZFDYKBean bean : zfdykList) {
            if (TextUtils.equals(bean.bz, "4")) {
                zcb_hkd += bean.zcb;
                zsz_hkd += bean.zsz;
            } else if (TextUtils.equals(bean.bz, "1")) {
                zcb_rmb += bean.zcb;
                zsz_rmb += bean.zsz;
            } else if (TextUtils.equals(bean.bz, "2")) {
                zcb_usd += bean.zcb;
                zsz_usd += bean.zsz;
            }
        }

        if (TextUtils.equals(moneyType, "4")) {
            if (!TextUtils.isEmpty(hl1Str) && !TextUtils.equals(hl1Str, ZERO_STR)) {
                hl1 = Double.parseDouble(hl1Str);
                zcb_rmb = zcb_rmb * hl1;
                zsz_rmb = zsz_rmb * hl1;
                zcb += zcb_rmb;
                zsz += zsz_rmb;
            }
            if (!TextUtils.isEmpty(hl2Str) && !TextUtils.equals(hl2Str, ZERO_STR)) {
                hl2 = Double.parseDouble(hl2Str);
                zcb_usd = zcb_usd * hl2;
                zsz_usd = zsz_usd * hl2;
                zcb += zcb_usd;
                zsz += zsz_usd;
            }
            zcb += zcb_hkd;
            zsz += zsz_hkd;
        } else if (TextUtils.equals(moneyType, "1")) {
            if (!TextUtils.isEmpty(hl1Str) && !TextUtils.equals(hl1Str, ZERO_STR)) {
                hl1 = Double.parseDouble(hl1Str);
                zcb_hkd = zcb_hkd * hl1;
                zsz_hkd = zsz_hkd * hl1;
                zcb += zcb_hkd;
                zsz += zsz_hkd;
            }
            if (!TextUtils.isEmpty(hl2Str) && !TextUtils.equals(hl2Str, ZERO_STR)) {
                hl2 = Double.parseDouble(hl2Str);
                zcb_usd = zcb_usd * hl2;
                zsz_usd = zsz_usd * hl2;
                zcb += zcb_usd;
                zsz += zsz_usd;
            }
            zcb += zcb_rmb;
            zsz += zsz_rmb;
        } else if (TextUtils.equals(moneyType, "2")) {
            if (!TextUtils.isEmpty(hl1Str) && !TextUtils.equals(hl1Str, ZERO_STR)) {
                hl1 = Double.parseDouble(hl1Str);
                zcb_rmb = zcb_rmb * hl1;
                zsz_rmb = zsz_rmb * hl1;
                zcb += zcb_rmb;
                zsz += zsz_rmb;
            }
            if (!TextUtils.isEmpty(hl2Str) && !TextUtils.equals(hl2Str, ZERO_STR)) {
                hl2 = Double.parseDouble(hl2Str);
                zcb_hkd = zcb_hkd * hl2;
                zsz_hkd = zsz_hkd * hl2;
                zcb += zcb_hkd;
                zsz += zsz_hkd;
            }
            zcb += zcb_usd;
            zsz += zsz_usd;
        }

        // The cost is rounded to two decimals first, so both the difference and the ratio use the
        // rounded cost.
        String zcbStr = df1.format(zcb);
        zcb = Double.parseDouble(zcbStr);
        zfdyk = zsz - zcb;
        // A zero or negative cost leaves the ratio at 0 and avoids dividing by zero.
        if (zcb > 0) {
            zfdykbl = zfdyk / zcb * 100;
        }
        setZFDYKInfo(zfdyk, zfdykbl);
    }

    /**
     * Rounds both numbers to two decimals and colours them by sign, prefixing '+' when positive. A
     * value that rounds to zero is shown as plain "0" in the main text colour. mHomePageConfigBean
     * and its yk_baseinfn must be set before this runs.
     */
    public void setZFDYKInfo(double zfdyk, double zfdykbl) {
        zfdykTitle.setText(mHomePageConfigBean.getYk_baseinfn().getTitle());
        String zfdykStr = df1.format(zfdyk);
        String zfdykblStr = df1.format(zfdykbl);
        double parseDouble = Double.parseDouble(zfdykStr);
        double parseDouble1 = Double.parseDouble(zfdykblStr);


        if (parseDouble > 0) {
            zfdykNum.setText("+" + DigitFormatUtil.getQianfeiwei(zfdykStr, true));
            zfdykNum.setTextColor(getResources().getColor(R.color.qlColorUp));
            zfdykBl.setText("+" + zfdykblStr + "%");
            zfdykBl.setTextColor(getResources().getColor(R.color.qlColorUp));
        } else if (parseDouble == 0) {
            zfdykNum.setText("0");
            zfdykNum.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        } else {
            zfdykNum.setText(DigitFormatUtil.getQianfeiwei(zfdykStr, true));
            zfdykBl.setText(zfdykblStr + "%");
            zfdykNum.setTextColor(getResources().getColor(R.color.qlColorDown));
            zfdykBl.setTextColor(getResources().getColor(R.color.qlColorDown));
        }
        // A ratio that rounds to zero overrides the text and colour chosen above.
        if (parseDouble1 == 0) {
            zfdykBl.setText("0" + "%");
            zfdykBl.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        }
    }

    /**
     * 获取各货币类型对应汇率
     */
    public void showExChangeRateInfo() {
        // multiple is 1, so multiplying or dividing by it changes nothing. For selected "4", each
        // rate is the bean's exChangeRate. For "1", hl1 is 1 over rate "1" and hl2 works out to
        // rate "2" times hl1. For "2", hl2 is 1 over rate "2" and hl1 is rate "1" times hl2.
        // Example with selection "1" and rates 0.9 and 7.8: hl1 = 1.1111 and hl2 = 8.6667. A
        // missing bean leaves its rate at 0.
        double hl1 = 0, hl2 = 0, multiple = 1;
        MoneyInfoBean bean1 = getMoneyExChangeRateInfo("1");
        MoneyInfoBean bean2 = getMoneyExChangeRateInfo("2");
        if (TextUtils.equals(moneyType, "4")) {
            if (bean1 != null) {
                hl1 = Double.parseDouble(bean1.exChangeRate) / multiple;
            }
            if (bean2 != null) {
                hl2 = Double.parseDouble(bean2.exChangeRate) / multiple;
            }
        } else if (TextUtils.equals(moneyType, "1")) {
            if (bean1 != null) {
                hl1 = multiple / Double.parseDouble(bean1.exChangeRate);
            }
            if (bean2 != null) {
                hl2 = multiple / (multiple / Double.parseDouble(bean2.exChangeRate) * multiple) * hl1;
            }
        } else if (TextUtils.equals(moneyType, "2")) {
            if (bean2 != null) {
                hl2 = multiple / Double.parseDouble(bean2.exChangeRate);
            }
            if (bean1 != null) {
                hl1 = multiple / (multiple / Double.parseDouble(bean1.exChangeRate) * multiple) * hl2;
            }
        }
        // The rates are passed as the strings of the doubles; these strings end up as the row
        // tags.
        setMoneyExChangeRateInfo(moneyType, String.valueOf(hl1), String.valueOf(hl2));
    }

    /**
     * Returns the first bean with the given code, or null. The tap cycle passes codes taken from
     * this same list, so its lookup finds a bean.
     */
    private MoneyInfoBean getMoneyExChangeRateInfo(String type) {
        MoneyInfoBean moneyInfoBean = null;
        for (MoneyInfoBean bean : mMoneyInfoList) {
            if (TextUtils.equals(bean.moneyType, type)) {
                moneyInfoBean = bean;
                break;
            }
        }
        return moneyInfoBean;
    }

    /**
     * Builds each row's label from the selection and from which codes are in moneyTypes, then
     * shows a rate only when it is positive. A non-positive hl1 leaves the first row's earlier
     * text and tag in place, while a non-positive hl2 hides the second row.
     */
    private void setMoneyExChangeRateInfo(String moneyType, String hl1, String hl2) {
        String hl1Text = "", hl2Text = "";

        if (TextUtils.equals(moneyType, "4")) {
            if (moneyTypes.contains("1")) {
                hl1Text = "CNY/HKD: ";
            }
            if (moneyTypes.contains("2")) {
                hl2Text = "USD/HKD: ";
            }
        } else if (TextUtils.equals(moneyType, "1")) {
            if (moneyTypes.contains("4")) {
                hl1Text = "HKD/CNY: ";
            }
            if (moneyTypes.contains("2")) {
                hl2Text = "USD/CNY: ";
            }
        } else if (TextUtils.equals(moneyType, "2")) {
            if (moneyTypes.contains("1")) {
                hl1Text = "CNY/USD: ";
            }
            if (moneyTypes.contains("4")) {
                hl2Text = "HKD/USD: ";
            }
        }
        if (Double.parseDouble(hl1) > 0) {
            huiLv1.setText(hl1Text + df.format(Double.parseDouble(hl1)));
            // The raw string is stored as the tag for showZZCInfo and showZFDYKInfo, and the
            // listener is told only when the first row gets a new rate.
            huiLv1.setTag(hl1);
            if (listener != null) {
                listener.ratioChanged();
            }
        }
        if (Double.parseDouble(hl2) > 0) {
            huiLv2.setVisibility(View.VISIBLE);
            huiLv2.setText(hl2Text + df.format(Double.parseDouble(hl2)));
            huiLv2.setTag(hl2);
        } else {
            huiLv2.setVisibility(View.GONE);
        }

    }

    /**
     * Labels the first row with the simplified names of both currencies and a four-decimal rate.
     * It hides the row when both sides are the same currency and does nothing for a non-positive
     * rate.
     */
    public void setHuiLv1_DongFang(String fromMoneyType, String toMoneyType, String hl) {
        if (Double.parseDouble(hl) > 0) {
            if (TextUtils.equals(fromMoneyType, toMoneyType)) {
                huiLv1.setVisibility(View.GONE);
            } else {
                huiLv1.setVisibility(View.VISIBLE);
            }
            MaximumSupportMoneytypesBean bean1 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(fromMoneyType);
            MaximumSupportMoneytypesBean bean2 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(toMoneyType);
            huiLv1.setText(bean1.getSimplified() + "/" + bean2.getSimplified() + ": " + df.format(Double.parseDouble(hl)));
            huiLv1.setTag(hl);
            if (listener != null) {
                listener.ratioChanged();
            }
        }
    }

    /**
     * Same as the first row's setter, but the row is never hidden here and no listener is
     * notified.
     */
    public void setHuiLv2_DongFang(String fromMoneyType, String toMoneyType, String hl) {
        if (Double.parseDouble(hl) > 0) {
            huiLv2.setVisibility(View.VISIBLE);
            MaximumSupportMoneytypesBean bean1 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(fromMoneyType);
            MaximumSupportMoneytypesBean bean2 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(toMoneyType);
            huiLv2.setText(bean1.getSimplified() + "/" + bean2.getSimplified() + ": " + df.format(Double.parseDouble(hl)));
            huiLv2.setTag(hl);
        }
    }

    /**
     * Same as the second row's setter, applied to the third row.
     */
    public void setHuiLv3_DongFang(String fromMoneyType, String toMoneyType, String hl) {
        if (Double.parseDouble(hl) > 0) {
            huiLv3.setVisibility(View.VISIBLE);
            MaximumSupportMoneytypesBean bean1 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(fromMoneyType);
            MaximumSupportMoneytypesBean bean2 = NewTradeGlobalUtil.getMoneyTypesBeanByMoneyType(toMoneyType);
            huiLv3.setText(bean1.getSimplified() + "/" + bean2.getSimplified() + ": " + df.format(Double.parseDouble(hl)));
            huiLv3.setTag(hl);
        }
    }

    /**
     * Only the total digits are reset; the rate rows, their tags and the profit text keep their
     * values.
     */
    public void clearData() {
        zzcNum.setText("----");
        zzcNum1.setText("--");
    }

    @Override
    public void showTrade0X2503Info(MoneyInfoBean moneyInfoBean) {
        if (Double.parseDouble(moneyInfoBean.sign) == 0) {
            exch_rate = moneyInfoBean.exch_rate;
        } else if (Double.parseDouble(moneyInfoBean.sign) == 1) {
            double exch_rate_reverse = Double.parseDouble(moneyInfoBean.exch_rate_reverse);
            if (exch_rate_reverse > 0) {
                exch_rate = String.valueOf(Double.parseDouble(moneyInfoBean.exch_rate) / exch_rate_reverse);
            }
        }
        setHuiLv1_DongFang(toMoneyType, fromMoneyType, exch_rate);
        showZFDYKInfo();
    }

    @Override
    public void showTrade0X2503Info1(MoneyInfoBean moneyInfoBean) {
        if (Double.parseDouble(moneyInfoBean.sign) == 0) {
            exch_rate1 = moneyInfoBean.exch_rate;
        } else if (Double.parseDouble(moneyInfoBean.sign) == 1) {
            double exch_rate_reverse = Double.parseDouble(moneyInfoBean.exch_rate_reverse);
            if (exch_rate_reverse > 0) {
                exch_rate1 = String.valueOf(Double.parseDouble(moneyInfoBean.exch_rate) / exch_rate_reverse);
            }
        }
        setHuiLv2_DongFang(toMoneyType1, fromMoneyType, exch_rate1);
        showZFDYKInfo();
    }

    @Override
    public void showTrade0X2503Info2(MoneyInfoBean moneyInfoBean) {
        if (Double.parseDouble(moneyInfoBean.sign) == 0) {
            exch_rate2 = moneyInfoBean.exch_rate;
        } else if (Double.parseDouble(moneyInfoBean.sign) == 1) {
            double exch_rate_reverse = Double.parseDouble(moneyInfoBean.exch_rate_reverse);
            if (exch_rate_reverse > 0) {
                exch_rate2 = String.valueOf(Double.parseDouble(moneyInfoBean.exch_rate) / exch_rate_reverse);
            }
        }
        setHuiLv3_DongFang(toMoneyType2, fromMoneyType, exch_rate2);
        showZFDYKInfo();
    }

    @Override
    public void showError(String msg) {

    }



    /**
     * Optional; it is called only when the first rate row receives a positive rate.
     */
    private RatioUpdateListener listener;

    public void setRatioUpdateListener(RatioUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Notified after the first rate row's rate and tag change.
     */
    public interface RatioUpdateListener {
        void ratioChanged();
    }
}
