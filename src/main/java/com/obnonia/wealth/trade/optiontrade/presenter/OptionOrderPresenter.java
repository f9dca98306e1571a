/*
 * Turns quotes, position records and stored user preferences into the order buttons and
 * confirmation content of an option trading view, and builds the single OrderBean that the view
 * submits. The constructor reads the preferences and pushes the default price type and quantity to
 * the view. loadStyle(String, int) records the price type and fills the three order keys from the
 * current StockInfo, and pushed quotes passed to setStockInfo repeat that step. A key press goes
 * through setOnItemClickListener, then through the optional risk check, and then into
 * showOrderConfirmDialog. That method fills mOrderBean and either asks the view to confirm or
 * sends it at once; sendOrderRequest later resends the same bean. showPositionsDialog builds a
 * closing order from a position record in the same shared bean.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.trade.common.bean.PriceType;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.OrderTypeBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOptionOrderView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OptionOrderPresenter {

    /**
     * Receives every result of this presenter: key labels, prices, dialogs and the order to send.
     */
    private IOptionOrderView mOrderView;
    private Context mContext;
    /**
     * Used as the log tag for the released-margin log in showOrderConfirmDialog.
     */
    private String TAG = OptionOrderPresenter.class.getSimpleName();
    /**
     * Price-type code from loadStyle(String, int); it is copied into the order bean and checked
     * with PriceType.isSJ before the split hint is added.
     */
    private int mJglb;
    /**
     * Order quantity set by setHand; setOnItemClickListener refuses to build an order while it is
     * below 1.
     */
    private int mhand;
    private StockInfo mStockInfo;
    /**
     * Either a price-type text or a typed price. loadStyle matches it by substring, and isNumber
     * decides whether the confirmation shows "限价".
     */
    private String mPrice;
    private PositionInfo mPositionInfo;
    /**
     * Last buy and sell prices computed by loadStyle. showOrderConfirmDialog uses mBuyPrice when
     * mmlb is 1 and mSellPrice otherwise.
     */
    private String mBuyPrice;
    private String mSellPrice;
    /**
     * BUY_PING and SELL_PING share their values with pingCangType, so
     * showOrderConfirmDialog(pingCangType) chooses the matching close.
     */
    private final static int BUY = 1;//买入
    private final static int SELL = 2;//卖出
    private final static int BUY_PING = 3;//买入平仓
    private final static int SELL_PING = 4;//卖出平仓
    /**
     * Only showOrderStyle sets this, and only in three-key style; loadStyle and the three-key
     * close button read it.
     */
    private int pingCangType = 0;//0：无仓位  3:买平仓   4：卖平仓

    /**
     * Starts at 1 and keeps that value when the stored style text is none of the three known
     * texts. setOnItemClickListener and showPositionsDialog take their own orderType parameter,
     * which hides this field.
     */
    private int orderType = 1;//交易风格 0：传统下单  1：三键下单   2：四键下单

    /**
     * Capped at 10 when loaded; both split hints divide by it.
     */
    private int defaultDivideNum;//每笔委托的数量
    private int defaultDelayedTime;//撤单间隔时间
    private String defaultType;//默认委托类型：卖一价、对手价、挂单价...
    private String defaultNumber;//默认委托手数
    private boolean isWtcd;//是否委托超过多少手以后进行化单
    private boolean isConfirmTip;//是否开启委托确认提示
    private boolean isRiskTip;//是否开启风险提示
    /**
     * Only the traditional layout in setOnItemClickListener uses it: positions 0 and 1 set it, and
     * positions 2 and 3 read it.
     */
    private boolean isKc = true;//标记三按钮当前交易处于开仓还是平仓的状态，true开仓，false平仓

    private OptionDetailInfo mOptionDetailInfo;

    private QlMobileApp mQlApp;
    private OrderBean mOrderBean;
    private TMenu mTmenu;
    /**
     * isbeidui comes from the position's bdFlag and marks closing orders; isCheckbd comes from
     * setBeiDuiFlag and marks sell-open orders.
     */
    private boolean isbeidui;//是否支持备兑流程
    private boolean isCheckbd;

    /**
     * Calls setPrice and setHand on the view while it is being constructed, so the view must
     * accept calls before it holds this presenter.
     */
    public OptionOrderPresenter(Context context, IOptionOrderView view) {
        mQlApp = QlMobileApp.getInstance();
        this.mOrderView = view;
        this.mContext = context;
        mOrderBean = new OrderBean();
        initDefaultPrice();
    }

    /**
     * Reads the order preferences into fields and resolves the menu data used by getRiskMsg. The
     * numeric settings are parsed with Integer.parseInt, so they must be stored as integer text.
     */
    private void initDefaultPrice() {
        defaultType = mQlApp.spUtils.getString("default_jglb", "对手价");
        defaultNumber = mQlApp.spUtils.getString("default_kcsl", "1");

        String defaultDivideNumS = mQlApp.spUtils.getString("default_cdmdsl", "10");
        // For example, a stored "25" gives 10 and "5" gives 5; no lower bound is applied.
        if (Integer.parseInt(defaultDivideNumS) <= 10) {
            defaultDivideNum = Integer.parseInt(defaultDivideNumS);
        } else {
            defaultDivideNum = 10;
        }

        isWtcd = mQlApp.spUtils.getBoolean("is_wtcd", false);
        isConfirmTip = mQlApp.spUtils.getBoolean("is_confirm_tip", true);
        isRiskTip = mQlApp.spUtils.getBoolean("is_risk_tip", true);

        String defaultDelayedTimeS = mQlApp.spUtils.getString("default_cdjgsj", "200");
        defaultDelayedTime = Integer.parseInt(defaultDelayedTimeS);

        String defaultOrderFg = mQlApp.spUtils.getString("default_wtfg", "三键下单");
        if (defaultOrderFg.equals("传统下单"))
            orderType = 0;
        else if (defaultOrderFg.equals("三键下单"))
            orderType = 1;
        else if (defaultOrderFg.equals("四键下单"))
            orderType = 2;

        //内存中没有菜单数据时从本地存储读取
        if (mQlApp.mTMenu.menuList.size() <= 0) {
            mTmenu = new Gson().fromJson(mQlApp.spUtils.getString("txbj_menu"), TMenu.class);
        } else {
            mTmenu = mQlApp.mTMenu;
        }
        if (mTmenu == null) mTmenu = mQlApp.mTMenu;

        setDefaultValue();
    }

    /**
     * 设置默认价格和手数
     */
    public void setDefaultValue() {
        mOrderView.setPrice(defaultType);//设置价格默认值
        mOrderView.setHand(defaultNumber);//设置委托默认值
    }

    /**
     * 设置默认价格
     */
    public void setDefaultPrice() {
        mOrderView.setPrice(defaultType);//设置价格默认值
    }

    /**
     * 设置默认手数
     */
    public void setDefaultHand() {
        mOrderView.setHand(defaultNumber);//设置委托默认值
    }

    /**
     * 设置委托手数
     *
     * @param hand
     */
    public void setHand(int hand) {
        // Only stores the quantity; prices and keys are not refreshed.
        this.mhand = hand;

    }

    /**
     * 设置合约
     *
     * @param isPush true推送数据更新 false点击请求数据更新
     */
    public void setStockInfo(boolean isPush, StockInfo stockinfo) {
        mStockInfo = stockinfo;
        if (isPush) {
            loadStyle(true);
        }

    }

    /**
     * Fills the three keys (0 buy, 1 sell, 2 close) with prices taken from the quote, according to
     * the price type in mPrice. A typed numeric price matches none of the branches, so all three
     * keys show mPrice itself. mPrice must already be set, so loadStyle(String, int) must run
     * before the first pushed update. Only the non-push path also calls setBuyAndSell.
     */
    private void loadStyle(boolean isPush) {
        String buyPrice = mPrice;
        String sellPrice = mPrice;
        String pingPrice = mPrice;

        // The previous settlement price ZRJSJ is the base for every level lookup below, and all
        // four lookups pass priceTimes twice.
        int basePrice = mStockInfo.ZRJSJ;

        //当前卖档位
        StockItemData curSell_item = StockUtils.getStockItemByPrice(mContext, mStockInfo.sellprice[0], basePrice, mStockInfo.priceTimes, mStockInfo.priceTimes);
        //当前买档位
        StockItemData curBuy_item = StockUtils.getStockItemByPrice(mContext, mStockInfo.buyprice[0], basePrice, mStockInfo.priceTimes, mStockInfo.priceTimes);
        //当前涨停档位
        StockItemData curHigh_item = StockUtils.getStockItemByPrice(mContext, mStockInfo.upprice, basePrice, mStockInfo.priceTimes, mStockInfo.priceTimes);
        //当前跌停档位
        StockItemData curLow_item = StockUtils.getStockItemByPrice(mContext, mStockInfo.downprice, basePrice, mStockInfo.priceTimes, mStockInfo.priceTimes);

        // Counterparty price: buy at the best ask (sellprice[0]) and sell at the best bid. For
        // example, bid 0.1200 and ask 0.1210 give buy 0.1210 and sell 0.1200. A buy close uses the
        // ask and a sell close uses the bid.
        if (mPrice.contains("对手价")) {
            buyPrice = showResultByPrice(curSell_item.stockItem);
            sellPrice = showResultByPrice(curBuy_item.stockItem);
            if (pingCangType == 0) {
                pingPrice = "无仓位";
            } else if (pingCangType == BUY_PING) {
                pingPrice = showResultByPrice(curSell_item.stockItem);
            } else {
                pingPrice = showResultByPrice(curBuy_item.stockItem);
            }


        } else if (mPrice.contains("挂单价")) {
            buyPrice = showResultByPrice(curBuy_item.stockItem);
            sellPrice = showResultByPrice(curSell_item.stockItem);
            if (pingCangType == 0) {
                pingPrice = "无仓位";
            } else if (pingCangType == BUY_PING) {
                pingPrice = showResultByPrice(curBuy_item.stockItem);
            } else {
                pingPrice = showResultByPrice(curSell_item.stockItem);
            }

        } else if (mPrice.contains("涨停价")) {
            buyPrice = showResultByPrice(curHigh_item.stockItem);
            sellPrice = showResultByPrice(curHigh_item.stockItem);
            if (pingCangType == 0) {
                pingPrice = "无仓位";
            } else if (pingCangType == BUY_PING) {
                pingPrice = buyPrice;
            } else {
                pingPrice = sellPrice;
            }

        } else if (mPrice.contains("跌停价")) {
            buyPrice = showResultByPrice(curLow_item.stockItem);
            sellPrice = showResultByPrice(curLow_item.stockItem);
            if (pingCangType == 0) {
                pingPrice = "无仓位";
            } else if (pingCangType == BUY_PING) {
                pingPrice = buyPrice;
            } else {
                pingPrice = sellPrice;
            }

        }

        // Applying showResultByPrice again turns any remaining empty or "----" value into "0.000".
        // "无仓位" passes through unchanged and is shown on the close key.
        OrderTypeBean buy = new OrderTypeBean(showResultByPrice(buyPrice));
        OrderTypeBean sell = new OrderTypeBean(showResultByPrice(sellPrice));
        OrderTypeBean ping = new OrderTypeBean(showResultByPrice(pingPrice));

        mOrderView.setThreekeyData(0, buy);
        mOrderView.setThreekeyData(1, sell);
        mOrderView.setThreekeyData(2, ping);

        // These keep what the keys show, so the confirmation and the order use the displayed
        // prices.
        mBuyPrice = buyPrice;
        mSellPrice = sellPrice;

        if (!isPush) {
            mOrderView.setBuyAndSell(mBuyPrice, mSellPrice);
        }
    }

    /**
     * 设置合约、价格和价格类型
     *
     * @param price 价格
     * @param jglb  价格类型
     */
    public void loadStyle(String price, int jglb) {
        mPrice = price;
        mJglb = jglb;
        loadStyle(false);
    }


    /**
     * Replaces an empty or "----" quote with "0.000", for example "----" becomes "0.000"; any
     * other text, such as "0.125", is returned as it is.
     */
    private String showResultByPrice(String price) {
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, "----")) {
            price = "0.000";
        }
        return price;
    }

    /**
     * A null record is ignored, so the previous position and close state stay in force.
     */
    public void setPositionInfo(PositionInfo info) {
        if (info != null) {
            mPositionInfo = info;
            showOrderStyle(mPositionInfo);
            setBeidui(mPositionInfo);
        }

    }

    public void setOptionDetailInfo(OptionDetailInfo optionDetailInfo) {
        this.mOptionDetailInfo = optionDetailInfo;
    }


    //是否支持备兑
    private void setBeidui(PositionInfo info) {
        if (TextUtils.isEmpty(info.hyType)) {
            mOrderView.setBeidui(false, false);
        } else {
            if (TextUtils.equals(info.hyType, "C")) {
                mOrderView.setBeidui(true, false);
            } else {
                mOrderView.setBeidui(false, false);
            }
        }
        isbeidui = (info.bdFlag == 1) ? true : false;
    }
    

    /**
     * Only the three-key style changes the keys. A position of type 0 becomes a sell close (4) and
     * any other type a buy close (3); without a position, the close key shows no position. Keys 0
     * and 1 are relabelled each time, and prices are left empty for loadStyle to fill.
     */
    private void showOrderStyle(PositionInfo info) {
        if (orderType == 0) {
            //传统下单样式
        } else if (orderType == 1) {
            //三键下单样式
            if (info.isHasPosition) {
                if (info.type == 0) {
                    pingCangType = 4;
                    OrderTypeBean sell1 = new OrderTypeBean("", info.bdFlag == 1 ? "平备兑仓" : "卖平");
                    mOrderView.setThreekeyData(2, sell1);

                } else {
                    pingCangType = 3;
                    OrderTypeBean buy1 = new OrderTypeBean("", info.bdFlag == 1 ? "平备兑仓" : "买平");
                    mOrderView.setThreekeyData(2, buy1);
                }

            } else {
                pingCangType = 0;
                OrderTypeBean noposition = new OrderTypeBean("无仓位", "平仓");
                mOrderView.setThreekeyData(2, noposition);

            }
            OrderTypeBean buy = new OrderTypeBean("", "买开");
            mOrderView.setThreekeyData(0, buy);
            OrderTypeBean sell = new OrderTypeBean("", "卖开");
            mOrderView.setThreekeyData(1, sell);

        } else if (orderType == 2) {
            //四键下单样式
        }
    }


    /**
     * 风险提示
     */
    private String getRiskMsg() {
        String riskMsg = "";
        if (null != mOptionDetailInfo) {
            //1.计算虚实度(本地) ≤-10%是虚,≥10%是实
            double zsPrice = 0, xqPrice = 0;
            // Takes the underlying's previous price from the first menu item whose code equals
            // zqdm. With no match zsPrice stays 0, so a call gives getPrecent(0, x) = -100 and
            // warns, while a put gives getPrecent(x, 0) = 0 and does not.
            for (TypeTmenu items : mTmenu.menuList) {
                if (TextUtils.equals(items.code, mOptionDetailInfo.zqdm)) {
                    if (!TextUtils.isEmpty(items.yesterday))
                        zsPrice = Double.parseDouble(items.yesterday);
                    break;
                }
            }
            if (!TextUtils.isEmpty(mOptionDetailInfo.xqPrice))
                xqPrice = Double.parseDouble(mOptionDetailInfo.xqPrice);
            double returnPrecent;
            // For hyType "C" zsPrice is measured against xqPrice, and otherwise the arguments are
            // swapped. For example, zsPrice 2.7 and xqPrice 3.0 give -10.0, which triggers the
            // first branch, while xqPrice 2.7 and zsPrice 3.0 give -10.0, which triggers the
            // second.
            if (TextUtils.equals(mOptionDetailInfo.hyType, "C")) {
                L.i("认购虚实度==" + getPrecent(zsPrice, xqPrice));
                returnPrecent = getPrecent(zsPrice, xqPrice);
                if (returnPrecent <= -10) {
                    riskMsg = mContext.getResources().getString(R.string.order_risk_xs);
                }
            } else {
                L.i("认沽虚实度==" + getPrecent(xqPrice, zsPrice));
                returnPrecent = getPrecent(xqPrice, zsPrice);
                if (returnPrecent <= -10) {
                    riskMsg = mContext.getResources().getString(R.string.order_risk_xs);
                }
            }

            //2.计算剩余天数,剩余数=到期日-当前时间
            if (!TextUtils.isEmpty(mOptionDetailInfo.xqEndDate)) {
                // The days are counted on the calendar; an unparsable date counts as 0. Zero uses
                // the "today" text, and every other value up to 5, negatives included, is
                // formatted into the day-count text.
                int curDateDiff = DateUtils.daysBetweenCurDate(mOptionDetailInfo.xqEndDate);
                if (curDateDiff <= 5) {
                    if (curDateDiff == 0) {
                        riskMsg += mContext.getResources().getString(R.string.order_risk_today_dq);
                    } else {
                        riskMsg += String.format(mContext.getResources().getString(R.string.order_risk_dq), curDateDiff);
                    }
                }
            }

            //3.判断是否调整和是否新发行
            //changeFlag == 0 表示未调整
            if (mOptionDetailInfo.changeFlag != 0 || mOptionDetailInfo.hyName.endsWith("A") || mOptionDetailInfo.hyName.endsWith("B")) {
                riskMsg = riskMsg + mContext.getResources().getString(R.string.order_risk_tz);
            }

            // The closing tip is appended only when at least one warning was added.
            if (!TextUtils.isEmpty(riskMsg)) {
                riskMsg = riskMsg + mContext.getResources().getString(R.string.order_risk_tip);
            }
        }
        return riskMsg;
    }

    /**
     * 计算百分比 (a-b)/b * 100, 四舍五入，结果保留一位小数
     */
    public double getPrecent(double a, double b) {
        double resultD = 0;
        if (b != 0) {
            if (a == b) {
                resultD = 0;
            } else {
                resultD = (a - b) / b * 100;
                BigDecimal bigDecimal = new BigDecimal(resultD);
                L.i("a=" + a + ",---b=" + b);
                resultD = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        return resultD;
    }


    /**
     * Relabels the sell key as a covered open while checked. In three-key style, position 0 then
     * does nothing until the box is cleared.
     */
    public void setBeiDuiFlag(boolean isCheck) {
        OrderTypeBean sell = new OrderTypeBean("", isCheck ? "备兑开仓" : "卖开");
        mOrderView.setThreekeyData(1, sell);
        isCheckbd = isCheck;
    }

    /**
     * Builds the confirmation lines and mOrderBean for one of the four type codes. Any other code
     * leaves mmlb and kpcFlag at 0, so the price comes from mSellPrice. The bean is filled before
     * the dialog is shown, so sendOrderRequest can send it after confirmation.
     */
    public void showOrderConfirmDialog(int type) {
        ArrayList<String> list = new ArrayList();
        Bundle bundle = new Bundle();
        String kpTypeS = "", bsType = "", mmlx = "";
        int mmlb = 0, mKpcFlage = 0;
        boolean isbd = false;
        switch (type) {
            case BUY:
                //买开仓
                mmlb = 1;
                mKpcFlage = 1;
                kpTypeS = "买入开仓";
                bsType = "买卖类型：买入";
                mmlx = "开平类型：开仓";
                isbd = false;
                break;

            case SELL:
                //卖开仓
                mmlb = 2;
                mKpcFlage = 1;
                kpTypeS = "卖出开仓";
                bsType = "买卖类型：卖出";
                mmlx = "开平类型：开仓";
                isbd = isCheckbd;
                break;

            case BUY_PING:
                //买平仓
                mmlb = 1;
                mKpcFlage = 2;
                kpTypeS = "买入平仓";
                bsType = "买卖类型：买入";
                mmlx = "开平类型：平仓";
                isbd = isbeidui;
                break;

            case SELL_PING:
                //卖平仓
                mmlb = 2;
                mKpcFlage = 2;
                kpTypeS = "卖出平仓";
                bsType = "买卖类型：卖出";
                mmlx = "开平类型：平仓";
                isbd = isbeidui;
                break;
        }

        String wtPrice;
        if (mmlb == 1)
            wtPrice = mBuyPrice;
        else
            wtPrice = mSellPrice;


        bundle.putString("order_name", kpTypeS);
        bundle.putInt("order_color", mmlb == 1 ? mContext.getResources().getColor(R.color.qlColorUp) : mContext.getResources().getColor(R.color.qlColorDown));
        list.add("资金账号：" + mQlApp.optionAccountInfo.mBasicInfo.ZJZH);
        // Market 18 maps to account index 1 and every other market to 2; the order bean below uses
        // the same mapping for gdzh and market.
        list.add("股东账号：" + mQlApp.optionAccountInfo.getAccount(mStockInfo.market == 18 ? 1 : 2));
        list.add("合约代码：" + mStockInfo.zqdm + "(" + mStockInfo.zqmc + ")");
        list.add(bsType);
        list.add(mmlx);
        if (isbd) {
            list.add("备兑标识：备兑");
        }
        // A numeric mPrice means the user typed a limit price; otherwise the price-type text
        // itself is shown.
        if (isNumber(mPrice)) {
            list.add("价格类型：限价");
            list.add("委托价格：" + wtPrice);
        } else {
            list.add("价格类型：" + mPrice);
            list.add("委托价格：" + wtPrice);
        }

        list.add("委托数量：" + mhand);
        // A margin estimate is shown only for a sell open that is not covered, and
        // mOptionDetailInfo must be set. A non-numeric dwbjzPrice is overwritten with "0.0" on the
        // shared detail object before it is multiplied by the quantity.
        if (type == SELL && !isbd) {
            if (isNumber(mOptionDetailInfo.dwbjzPrice)) {
                list.add("保证金：" + NumConverter.multiply(mOptionDetailInfo.dwbjzPrice, mhand + "", 2) + " (预估值,仅供参考)");
            } else {
                mOptionDetailInfo.dwbjzPrice = "0.0";
                list.add("保证金：" + NumConverter.multiply(mOptionDetailInfo.dwbjzPrice, mhand + "", 2) + " (预估值,仅供参考)");
            }
        } else {
            //买平仓时按持仓占用保证金估算释放的保证金
            try {
                // Released margin is the position's margin divided by its actual holding, times
                // the quantity; for example, bzj 3000, sjcc 3 and quantity 2 give 2000.0. A parse
                // failure leaves this line out.
                if (type == BUY_PING && !TextUtils.isEmpty(mPositionInfo.bzj) && !TextUtils.isEmpty(mPositionInfo.sjcc)) {
                    float zybzjF = Float.parseFloat(mPositionInfo.bzj);
                    float sjyyNumF = Float.parseFloat(mPositionInfo.sjcc);
                    float sfBzj = zybzjF / sjyyNumF * mhand;
                    L.i(TAG, "占用保证金：" + mPositionInfo.bzj + " 实际持仓张数:" + mPositionInfo.sjcc
                            + "委托张数:" + mhand);
                    list.add("释放保证金：" + sfBzj + " (预估值,仅供参考)");
                }
            } catch (Exception ex) {
            }
        }

        //委托拆单提示
        if (!PriceType.isSJ(mJglb) && isWtcd && mhand > defaultDivideNum) {
            int spiltNumber;//分几笔
            int spiltNumberEnd;//最后1笔
            if (mhand % defaultDivideNum > 0) {
                spiltNumber = (mhand / defaultDivideNum) + 1;
            } else {
                spiltNumber = mhand / defaultDivideNum;
            }
            spiltNumberEnd = mhand % defaultDivideNum;
            if (spiltNumberEnd == 0) {
                list.add("将分成" + spiltNumber + "笔委托,每笔" + defaultDivideNum + "张");
            } else {
                list.add("将分成" + spiltNumber + "笔委托,前" + (spiltNumber - 1) + "笔每笔" + defaultDivideNum + "张,最后1笔" + spiltNumberEnd + "张");
            }
        }
        bundle.putStringArrayList("order_content", list);
        mOrderBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        mOrderBean.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        mOrderBean.gdzh = mQlApp.optionAccountInfo.getAccount(mStockInfo.market == 18 ? 1 : 2);
        mOrderBean.hydm = mStockInfo.zqdm;
        mOrderBean.market = mStockInfo.market == 18 ? 1 : 2;
        mOrderBean.kpcFlag = mKpcFlage;
        mOrderBean.mmlb = mmlb;
        // A non-numeric price, such as a price-type text, is sent as "0.0", and mJglb tells the
        // receiver which price type applies.
        if (isNumber(wtPrice)) {
            mOrderBean.wtPrice = wtPrice;
        } else {
            mOrderBean.wtPrice = "0.0";
        }

        mOrderBean.bdFlag = isbd ? 1 : 0;
        mOrderBean.jglb = mJglb;
        mOrderBean.wtNum = mhand;

        // With confirmation turned off, the order goes straight to the view; otherwise the view
        // shows the bundle and sendOrderRequest sends the order later.
        if (isConfirmTip) {
            mOrderView.showSecondConfirmDialog(bundle);
        } else {
            mOrderView.sendOrderRequest(mOrderBean);
        }

    }

    /**
     * Sends whatever mOrderBean last held, so it must follow showOrderConfirmDialog or
     * showPositionsDialog.
     */
    public void sendOrderRequest(){
        mOrderView.sendOrderRequest(mOrderBean);
    }
    
    /**
     * 提示风险弹窗
     */
    private void showRiskConfirmDialog(int type) {
        if (isRiskTip) {
            String risk = getRiskMsg();
            if (TextUtils.isEmpty(risk)) {
                showOrderConfirmDialog(type);
            } else {
                mOrderView.showRiskTipDialog(risk, type);
            }
        } else {
            showOrderConfirmDialog(type);
        }
    }


    //判断字符串是否是数字
    private boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^[0-9]+(.[0-9]*)?$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }


    /**
     * Rejects the press when no contract is set or the quantity is below 1. The orderType argument
     * chooses the layout: the traditional layout uses keys 0 and 1 to switch between open and
     * close and keys 2 and 3 to buy and sell. The three-key layout opens with 0 and 1 and closes
     * with 2, and the four-key layout maps each key to one action.
     */
    public void setOnItemClickListener(int orderType, int position) {
        if (null == mStockInfo) {
            mOrderView.showTipDialog("请选择有效合约!");
        } else if (mhand < 1) {
            mOrderView.showTipDialog("请输入手数!");
        } else {
            if (orderType == 0) {
                //传统下单
                if (position == 0) {
                    isKc = true;
                } else if (position == 1) {
                    isKc = false;
                } else if (position == 2) {
                    if (isKc) {
                        //买开仓
                        showRiskConfirmDialog(BUY);
                    } else {
                        //买平仓
                        showOrderConfirmDialog(BUY_PING);
                    }
                } else if (position == 3) {
                    if (isKc) {
                        //卖开仓
                        showRiskConfirmDialog(SELL);
                    } else {
                        //卖平仓
                        showOrderConfirmDialog(SELL_PING);
                    }
                }
            } else if (orderType == 1) {
                //三键下单
                if (position == 0) {
                    if (!isCheckbd) {
                        //买开仓
                        showRiskConfirmDialog(BUY);
                    }
                } else if (position == 1) {
                    //卖开仓
                    showRiskConfirmDialog(SELL);
                } else if (position == 2) {
                    //平仓
                    if (pingCangType != 0) {
                        // pingCangType is 3 or 4 here, which equals BUY_PING or SELL_PING.
                        showOrderConfirmDialog(pingCangType);
                    } else {
                        mOrderView.showTipDialog("您要平仓的合约可用数量为0,请选择有效合约进行平仓!");
                    }
                }
            } else if (orderType == 2) {
                //四键下单
                if (position == 0) {
                    //买开仓
                    showRiskConfirmDialog(BUY);
                } else if (position == 1) {
                    //卖开仓
                    showRiskConfirmDialog(SELL);
                } else if (position == 2) {
                    //买平仓
                    showOrderConfirmDialog(BUY_PING);
                } else if (position == 3) {
                    //卖平仓
                    showOrderConfirmDialog(SELL_PING);
                }
            }
        }
    }


    /**
     * Builds a closing order for a position record and always shows the confirmation, whatever
     * isConfirmTip says. Type 0 sells (mmlb 2) and any other type buys (1); the price-type code is
     * fixed at 1.
     */
    public void showPositionsDialog(int orderType, PositionInfo mTradeInfo) {
        //kpcFlag:1开仓、2平仓      mmlb:1买入、2卖出
        int mmlb = 2;
        Bundle bundle = new Bundle();
        bundle.putString("order_name","委托确认");
        ArrayList<String> list = new ArrayList();

        list.add("合约名称:" + mTradeInfo.hyName);
        list.add("合约代码:" + mTradeInfo.hydm);
        String price;
        // A type 0 position closes at the bid (buyPrice) and the other type at the ask
        // (sellPrice). An empty price falls back first to nowPrice and then to zrjsjPrice.
        if (mTradeInfo.type == 0) {
            //卖平仓
            price = mTradeInfo.buyPrice;
        } else {
            //买平仓
            price = mTradeInfo.sellPrice;
        }
        if (TextUtils.isEmpty(price))
            price = mTradeInfo.nowPrice;
        if (TextUtils.isEmpty(price)) {
            price = mTradeInfo.zrjsjPrice;
        }
        list.add("委托价格:" + price);

        int wtNum;
        // Available quantity may arrive as decimal text; the cast truncates it, so "12.0" gives 12
        // and "7.9" gives 7.
        if (mTradeInfo.kysl.contains(".")) {
            float temp = Float.parseFloat(mTradeInfo.kysl);
            wtNum = (int) temp;
        } else {
            wtNum = Integer.parseInt(mTradeInfo.kysl);
        }

        // orderType 1 passes 2 and orderType 2 passes 3 to NumConverter.divideCeil; any other
        // value keeps the full available quantity.
        if (orderType == 1) {
            wtNum = NumConverter.divideCeil(wtNum, 2);
        } else if (orderType == 2) {
            wtNum = NumConverter.divideCeil(wtNum, 3);
        }
        list.add("委托数量:" + wtNum);
        String tradeType;
        if (mTradeInfo.type == 0) {
            //卖平仓
            tradeType = "卖出平仓";
        } else {
            //买平仓
            tradeType = "买入平仓";
        }
        list.add("交易类型:" + tradeType);

        //委托拆单提示
        if (isWtcd && wtNum > defaultDivideNum) {
            int spiltNumber;//分几笔
            int spiltNumberEnd;//最后1笔
            if (wtNum % defaultDivideNum > 0) {
                spiltNumber = (wtNum / defaultDivideNum) + 1;
            } else {
                spiltNumber = wtNum / defaultDivideNum;
            }
            spiltNumberEnd = wtNum % defaultDivideNum;
            if (spiltNumberEnd == 0) {
                list.add("将分成" + spiltNumber + "笔委托,每笔" + defaultDivideNum + "张");
            } else {
                list.add("将分成" + spiltNumber + "笔委托,前" + (spiltNumber - 1) + "笔每笔" + defaultDivideNum + "张，最后1笔" + spiltNumberEnd + "张");
            }

        }

        // orderType 3 appends a second block with opening labels, the same price and the same
        // quantity. The bean below still describes only the closing order (kpcFlag 2).
        if (orderType == 3) {
            list.add(" ");
            list.add("合约名称:" + mTradeInfo.hyName);
            list.add("合约代码:" + mTradeInfo.hydm);
            if (mTradeInfo.type == 0) {
                //卖平仓
                price = mTradeInfo.buyPrice;
            } else {
                //买平仓
                price = mTradeInfo.sellPrice;
            }
            if (TextUtils.isEmpty(price))
                price = mTradeInfo.nowPrice;
            if (TextUtils.isEmpty(price)) {
                price = mTradeInfo.zrjsjPrice;
            }
            list.add("委托价格:" + price);
            list.add("委托数量:" + wtNum);
            if (mTradeInfo.type == 0) {
                //卖开仓
                tradeType = "卖出开仓";
            } else {
                //买开仓
                tradeType = "买入开仓";
            }
            list.add("交易类型:" + tradeType);

            //委托拆单提示
            if (isWtcd && wtNum > defaultDivideNum) {
                int spiltNumber;//分几笔
                int spiltNumberEnd;//最后1笔
                if (wtNum % defaultDivideNum > 0) {
                    spiltNumber = (wtNum / defaultDivideNum) + 1;
                } else {
                    spiltNumber = wtNum / defaultDivideNum;
                }
                spiltNumberEnd = wtNum % defaultDivideNum;
                if (spiltNumberEnd == 0) {
                    list.add("将分成" + spiltNumber + "笔委托,每笔" + defaultDivideNum + "张");
                } else {
                    list.add("将分成" + spiltNumber + "笔委托,前" + (spiltNumber - 1) + "笔每笔" + defaultDivideNum + "张，最后1笔" + spiltNumberEnd + "张");
                }

            }
        }

        bundle.putStringArrayList("order_content", list);
        mOrderBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        mOrderBean.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        mOrderBean.gdzh = mQlApp.optionAccountInfo.getAccount(mTradeInfo.tradeMarket);
        mOrderBean.hydm = mTradeInfo.hydm;
        mOrderBean.market = mTradeInfo.tradeMarket;
        mOrderBean.kpcFlag = 2; //平仓
        mOrderBean.mmlb = (mTradeInfo.type == 0) ? mmlb : 1;

        if (isNumber(price)) {
            mOrderBean.wtPrice = price;
        } else {
            mOrderBean.wtPrice = "0.0";
        }
        // Covered status is copied straight from the position record.
        mOrderBean.bdFlag = mTradeInfo.bdFlag;
        mOrderBean.jglb = 1;
        mOrderBean.wtNum = wtNum;

        mOrderView.showSecondConfirmDialog(bundle);
    }
}
