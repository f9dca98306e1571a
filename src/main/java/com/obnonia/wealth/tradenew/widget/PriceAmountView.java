/*
 * Drives the price and quantity part of an Android trade order form: two input fields with plus
 * and minus buttons, a popup that makes the price follow a quote (latest, bid one, ask one), a
 * popup of position tiers (all, 1/2, 1/3, 1/4 of the maximum quantity), and configurable rows of
 * related figures such as available funds, cash, fees and order amount. The two-argument
 * constructor inflates the layout, wires the listeners and seeds the follow types and tiers. The
 * host then calls setMinStep before setStockInfo, since the stock-info path reads the step and lot
 * settings. It also calls setBuySellRelateDatas, which creates the row views that updateBuyDatas,
 * updateTaxData and setOrderMoney write to; rows that were never created are skipped. Shared state
 * carries results between calls: hqData picks which quote object is read, curType holds the follow
 * mode, and freightInfos holds the tier amounts.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.tradenew.common.bean.HoldStockInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;
import com.obnonia.wealth.tradenew.common.bean.SubType;
import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;
import com.obnonia.wealth.tradenew.common.bean.TradeItemBean;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.bean.UsPriceUnitBean;
import com.obnonia.wealth.tradenew.common.jsonbean.BuySellColumnsBean;
import com.obnonia.wealth.tradenew.common.jsonbean.BuySellRelateDataBean;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.EdittextStringUtil;
import com.obnonia.wealth.tradenew.common.utils.PriceUnitPraseUtil;
import com.obnonia.wealth.tradenew.common.utils.TradeTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格和数量
 */

public class PriceAmountView extends LinearLayout implements View.OnClickListener {
    /**
     * Log tag. The four position keys below are passed to doClickAmount, getTradeAmount and
     * DigitFormatUtil.getFreightAmount, and match freightInfos indexes 0 to 3 in the order all,
     * half, third, quarter.
     */
    private static final String TAG = PriceAmountView.class.getSimpleName();
    /**
     * 全仓
     */
    private static final String POSITION_ALL = "all";

    /**
     * 1/2仓
     */
    private static final String POSITION_HALF = "half";

    /**
     * 1/3仓
     */
    private static final String POSITION_THIRD = "third";

    /**
     * 1/4仓
     */
    private static final String POSITION_QUARTER = "quarter";

    /**
     * Set only by the two-argument constructor. Inflation, the related rows and both dialogs use
     * it, and the dialog methods cast it to Activity, so the view has to live in an Activity.
     */
    private Context mContext;

    //填写价格
    private EditText mEtStockPrice;
    //填写数量
    private EditText mEtStockAmount;
    //跟价标题
    private TextView tvPriceTitle;
    //价格减
    private ImageView ivPriceReduce;
    //价格加
    private ImageView ivPriceAdd;
    //跟价
    private ImageView ivFollow;
    //价格单位
    private TextView tvPriceUnit;
    //数量减
    private ImageView ivAmountReduce;
    //数量加
    private ImageView ivAmountAdd;
    //建仓
    private ImageView ivFreight;
    //数量单位
    private TextView tvAmountUnit;
    //左列首项为H时显示
    private LinearLayout ll1;
    //相关数据左右两列
    private LinearLayout llRelatedLeft, llRelatedRight;
    //价格单位
    private String priceUnit;
    //是否快速交易长按
    private boolean islongClick;
    //改单时是否已首次加载费用
    private boolean changeOrderFirstTax;
    //集合竞价
    private boolean isJingjia;
    //行情数据来源 1:TradeStockBean 2:StockInfo 0:无
    private int hqData;
    //买卖业务相关数据
    private BuySellRelateDataBean buySellRelateDatas;
    //买卖业务的左右数据
    private List<BuySellColumnsBean> leftColums, rightColums;
    //价格类型
    private SubType curType;
    /**
     * A new follow dialog is built on each tap of the follow button, and the previous one is
     * dismissed first. disMissDialogs also closes it.
     */
    private PriceChooseDialog priceDialog;
    /**
     * Position-tier dialog, handled the same way as priceDialog: replaced on each tap and closed
     * by disMissDialogs.
     */
    private AmountChooseDialog amountChooseDialog;
    //行情属性
    private StockInfo mStockInfo;
    /**
     * Quote source when hqData is 1. Its stepprice, unit, now and close fields are read, along
     * with the first entry of tenBuyprice and tenSellprice.
     */
    private TradeStockBean tradeStockBean;
    //当前交易类型
    private String tradeType;
    //当前币种
    private String moneyType;
    //股票持仓信息
    private List<HoldStockInfo> mDatas;
    //价格、数量变化监听
    private EditChangedListener mEditPriceChangedListener;
    //输入框点击监听
    private editTouchListener mEditTouchedListener;
    //保证金账户
    private boolean access;
    //订单金额
    private TextView buyorderMoney;
    //买卖相关数据项
    private TradeRelatedView buyAview, buyBview, buyCview, buyDview, buyGview, buyIview,
            sellAview, sellBview, sellCview, sellDview;
    //最小价格变动和最小交易量配置
    private MarketTagBean.MinStepBean minStepBean;
    /**
     * Read directly by setTradeAmountUnit through its firstSource, so setMinStep has to run before
     * setStockInfo.
     */
    private MarketTagBean.MinTradeBean minTradeBean;
    //价格分界（放大10000倍）
    public final int[] priceBounds = {0, 2500, 5000, 100000, 200000, 1000000, 2000000, 5000000, 10000000, 20000000, 50000000,
            99950000};
    //对应的最小变动价位（放大10000倍）
    public final int[] priceSteps = {0, 10, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};
    //市场ID
    private int marketID;
    //价格小数位数
    private int priceDot = 2;
    //价格输入框最大长度
    private int priceMaxLength = 8;
    //数量输入框最大长度
    private int amountMaxLength = 15;
    //最小交易数量
    private int amountUnit = 100;

    //跟价类型数据
    private List<SubType> follwDatas = new ArrayList<>();
    //建仓数据
    private List<TradeItemBean> freightInfos = new ArrayList<>();
    //买入可用信息
    private TradeBuyInfoBean buy2304info, buy2502info;
    //改单时的订单金额
    private String ddje;
    //是否改单
    private boolean isChangeOrder;
    /**
     * Checked by onClick before opening either popup. They are written only by setIvFollowBg and
     * setIvFreightBg, which keeps each flag matched to its button background.
     */
    private boolean ivFollowClickable, ivFregihtClickable;
    /**
     * Lets setEmprice fill the fixed-price field from the quote only once. doReset sets it back to
     * true, and so does setQuotationInfoAndTradeType when the field holds no usable price.
     */
    private boolean isFirstLoadPrice = true;
    /**
     * Limits the holding lookup in setSellMaxValue to one per stock. doReset sets it back to true.
     * setSellMaxAmount also sets it back when no holdings list is loaded yet, so a later
     * setStockInfo tries again.
     */
    private boolean loadSellMaxValue = true;

    /**
     * Touching the price field moves any follow mode back to fixed price (id 1). Later
     * setStockInfo calls then stop replacing the typed price with quote prices, because setEmprice
     * fills fixed price only on the first load.
     */
    private View.OnTouchListener mStockPriceTouchedListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (curType.id != 1) {
                tvPriceTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
                tvPriceTitle.setText("价格");
                curType = follwDatas.get(0);
            }

            if (mEditTouchedListener != null) {
                mEditTouchedListener.editPriceTouched((EditText) v);
            }
            // Returning false leaves the event to the EditText, so focus, the cursor and the
            // keyboard still work after the listener is told.
            return false;
        }
    };

    private View.OnTouchListener mStockAmountTouchedListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mEditTouchedListener != null) {
                mEditTouchedListener.editAmountTouched((EditText) v);
            }
            return false;
        }
    };

    //股票价格变化监听
    private TextWatcher mStockPriceChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every change, including setText calls from setTradePrice and the step
        // buttons. This keeps the tick shown in tvPriceUnit matched to the current price band
        // before the listener sees the text.
        @Override
        public void afterTextChanged(Editable s) {
            setPriceStepUnit();
            if (mEditPriceChangedListener != null) {
                L.i(TAG, "mEditPriceChangedListener");
                mEditPriceChangedListener.editPriceChanged(s.toString());
            }
        }
    };

    //股票数量变化监听
    private TextWatcher mStockAmountChangeWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener receives the text before commas are added. When the text is rewritten
            // below, setText fires this watcher again, so the listener is called a second time
            // with the formatted text.
            if (mEditPriceChangedListener != null) {
                L.i(TAG, "mEditPriceChangedListener");
                mEditPriceChangedListener.editAmountChanged(s.toString());
            }

            // Commas are stripped before comparing. The rewrite happens only when the stripped
            // amount differs from EdittextStringUtil.value.
            String theAmount = mEtStockAmount.getText().toString().trim().replaceAll(",", "");
            if (!(EdittextStringUtil.value.equals(theAmount))) {
                mEtStockAmount.setText(EdittextStringUtil.addComma(theAmount, mEtStockAmount));
                // The cursor is moved to the end after the text is replaced, so typing goes on
                // after the last digit.
                mEtStockAmount.setSelection(EdittextStringUtil.addComma(theAmount, mEtStockAmount).length());
            }
        }
    };

    /**
     * Only builds an empty LinearLayout. The layout, listeners and data are set up by the
     * two-argument constructor, which XML inflation uses.
     */
    public PriceAmountView(Context context) {
        super(context, null);
    }

    public PriceAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The order matters: initView finds the child views that initListener attaches to, and
        // initDatas fills follwDatas, which the price touch listener, the buttons and the follow
        // dialog read.
        initView();
        initListener();
        initDatas();
    }

    /**
     * 加载UI
     */
    private void initView() {
        // Vertical, so the inflated layout stacks. The layout is attached with this view as
        // parent, so the findViewById calls below find its children.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_new_trade_price_amount, this, true);
        mEtStockPrice = (EditText) findViewById(R.id.et_price);
        mEtStockAmount = (EditText) findViewById(R.id.et_amount);
        tvPriceTitle = (TextView) findViewById(R.id.tv_price_title);
        ivPriceReduce = (ImageView) findViewById(R.id.iv_price_reduce);
        ivPriceAdd = (ImageView) findViewById(R.id.iv_price_add);
        ivFollow = (ImageView) findViewById(R.id.iv_follow);
        tvPriceUnit = (TextView) findViewById(R.id.tv_price_unit);
        ivAmountReduce = (ImageView) findViewById(R.id.iv_amount_reduce);
        ivAmountAdd = (ImageView) findViewById(R.id.iv_amount_add);
        ivFreight = (ImageView) findViewById(R.id.iv_freight);
        tvAmountUnit = (TextView) findViewById(R.id.tv_amount_unit);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        llRelatedLeft = (LinearLayout) findViewById(R.id.ll_left);
        llRelatedRight = (LinearLayout) findViewById(R.id.ll_right);
        buyorderMoney = (TextView) findViewById(R.id.buy_order_money);
        doDefaultSetting();
    }

    /**
     * 默认设置
     */
    private void doDefaultSetting() {
        // setFilters replaces any filters set in the layout XML. Because TextView applies filters
        // to setText as well, the amount limit of 15 also counts the commas added by the amount
        // watcher: "999,999,999,999" is exactly 15 characters.
        setEditMaxLength(mEtStockPrice, priceMaxLength);
        setEditMaxLength(mEtStockAmount, amountMaxLength);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        //价格跟随数据
        follwDatas.add(new SubType("指定价", 1));
        // setEmprice, the touch listener and the dialog callback branch on ids 1 to 4. Index 0 has
        // to stay the fixed-price type (id 1), because every reset uses follwDatas.get(0).
        follwDatas.add(new SubType("跟最新", 2));
        follwDatas.add(new SubType("跟买一", 3));
        follwDatas.add(new SubType("跟卖一", 4));
        // The view starts in fixed-price mode, so the first setStockInfo fills the price once and
        // then leaves it alone.
        curType = follwDatas.get(0);
        //建仓数据
        TradeItemBean all = new TradeItemBean();
        // Every tier starts at "0", so chargeIvFreight counts none as available and the position
        // button stays disabled until real amounts come in.
        all.title = "全仓";
        all.value = "0";
        TradeItemBean half = new TradeItemBean();
        half.title = "1/2仓";
        half.value = "0";
        TradeItemBean third = new TradeItemBean();
        third.title = "1/3仓";
        third.value = "0";
        TradeItemBean quarter = new TradeItemBean();
        quarter.title = "1/4仓";
        quarter.value = "0";
        // The add order fixes the indexes that setFreightDatas, doClickAmount and amountLowerAndUp
        // use: 0 all, 1 half, 2 third, 3 quarter.
        freightInfos.add(all);
        freightInfos.add(half);
        freightInfos.add(third);
        freightInfos.add(quarter);
    }

    /**
     * 设置默认的交易类型
     *
     * @param tradeType
     */
    public void setQuickTradeType(String tradeType) {
        // Only stores the trade type. Unlike setQuotationInfoAndTradeType, it changes no field or
        // button state.
        this.tradeType = tradeType;
    }

    /**
     * 设置是否是集合竞价
     *
     * @param isJingjia
     * @param code
     */
    public void setQuotationInfoAndTradeType(boolean isJingjia, String tradeType, String code) {
        this.isJingjia = isJingjia;
        this.tradeType = tradeType;
        // In auction mode the price cannot be focused and shows "----". getTradePrice cannot parse
        // that text and reads it as 0, so the order amount is 0. The position button is turned
        // off, and for nt001 the buyable-quantity row is blanked.
        if (isJingjia) {
            mEtStockPrice.setFocusable(false);
            mEtStockPrice.setFocusableInTouchMode(false);
            if (!TextUtils.isEmpty(code)) {
                mEtStockPrice.setText("----");
            }
            setIvFreightBg(false);
            if (tradeType.equals("nt001") && buyDview != null) {
                buyDview.updateValueAndMoneyType("--", "", "");
            }
        } else {
            // Only focusableInTouchMode is restored. Setting it to true also makes the view
            // focusable again in Android.
            mEtStockPrice.setFocusableInTouchMode(true);
            if (!TextUtils.isEmpty(code)) {
                // A price of 0 covers both an empty field and the "----" left over from auction
                // mode. isFirstLoadPrice is set again so that setEmprice, which fills fixed price
                // only once, puts the quote price back.
                if (getTradePrice() <= 0) {
                    isFirstLoadPrice = true;
                    setEmprice();
                }
            } else {
                // With no stock code the price is cleared instead of refilled.
                mEtStockPrice.setText("");
            }
        }
    }

    /**
     * 设置最小价格变动和最小交易量配置
     */
    public void setMinStep(MarketTagBean.MinStepBean minStepBean, MarketTagBean.MinTradeBean minTradeBean, int marketID) {
        // Has to come before setStockInfo. setTradeAmountUnit reads minTradeBean, and
        // setPriceStepUnit and priceAddOrLower do nothing while minStepBean is null.
        this.minStepBean = minStepBean;
        this.minTradeBean = minTradeBean;
        this.marketID = marketID;
    }

    /**
     * One click handler serves all six buttons, and onClick picks the action by view id. The
     * watchers and touch listeners are separate objects.
     */
    private void initListener() {
        ivPriceReduce.setOnClickListener(this);
        ivPriceAdd.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        ivAmountReduce.setOnClickListener(this);
        ivAmountAdd.setOnClickListener(this);
        ivFreight.setOnClickListener(this);
        mEtStockPrice.addTextChangedListener(mStockPriceChangeWathcer);
        mEtStockAmount.addTextChangedListener(mStockAmountChangeWathcer);
        mEtStockPrice.setOnTouchListener(mStockPriceTouchedListener);
        mEtStockAmount.setOnTouchListener(mStockAmountTouchedListener);
    }

    /**
     * 设置卖出hint
     */
    public void setSellHint() {
        // Only the hints change. The placeholder "----" and other text stay as they are.
        mEtStockPrice.setHint("输入卖出价");
        mEtStockAmount.setHint("输入卖出量");
    }

    /**
     * 设置行情信息
     *
     * @param
     */
    public void setStockInfo(TradeStockBean mStockInfo, String tradeType) {
        L.i(TAG, "setStockInfo");
        if (null != mStockInfo) {
            tradeStockBean = mStockInfo;
            // hqData 1 tells setNowPrice, setBuyOnePrice, setSellOnePrice and setPriceStepUnit to
            // read tradeStockBean.
            hqData = 1;
            // The decimal places come from the step text. For "0.001" the dot is at index 1 and
            // the length is 5, giving 5 - 1 - 1 = 3. A step with no dot leaves priceDot unchanged.
            int indexOf = mStockInfo.stepprice.trim().indexOf(".");
            if (indexOf != -1) {
                setPriceDots(mStockInfo.stepprice.trim().length() - indexOf - 1);
            }
            // The lot size is set before setSellMaxValue because the tier amounts computed there
            // are floored to whole lots. setEmprice comes last so that it reads the quote just
            // stored.
            setTradeAmountUnit();
            setSellMaxValue(tradeType, mStockInfo.stockcode);
            setIvFollowBg(true);
            setEmprice();
        }
    }

    /**
     * Same steps as the TradeStockBean overload, but with hqData 2. Decimals are taken straight
     * from priceTimes, and setPriceDots ignores values below 1. The stock code comes from zqdm.
     */
    public void setStockInfo(StockInfo mStockInfo, String tradeType) {
        L.i(TAG, "setStockInfo");
        if (null != mStockInfo) {
            this.mStockInfo = mStockInfo;
            hqData = 2;
            setPriceDots(mStockInfo.priceTimes);
            setTradeAmountUnit();
            setSellMaxValue(tradeType, mStockInfo.zqdm);
            setIvFollowBg(true);
            setEmprice();
        }
    }

    /**
     * Fills the price from the quote according to curType. Fixed price (id 1) is filled only on
     * the first load after a reset; when editing an order or after a quick-trade long press, it
     * reformats the text already in the field to priceDot decimals instead of taking the quote.
     * Follow modes 2 to 4 refill on every call, so each new quote moves the price.
     */
    private void setEmprice() {
        if (curType.id == 1 && isFirstLoadPrice) {
            isFirstLoadPrice = false;
            if (isChangeOrder || islongClick) {
                setTradePrice(DigitFormatUtil.getValueFormString(mEtStockPrice.getText().toString(), priceDot, false));
            } else {
                setNowPrice();
            }
        } else if (curType.id == 2) {
            setNowPrice();
        } else if (curType.id == 3) {
            setBuyOnePrice();
        } else if (curType.id == 4) {
            setSellOnePrice();
        }
    }

    /**
     * 设置价格
     *
     * @param price
     */
    public void setTradePrice(int price) {
        L.i(TAG, "setTradePrice" + price);
        // A price of 0 is skipped, so the field keeps its previous text. Otherwise
        // NumConverter.Int2Decimal formats the value with priceDot decimals.
        if (price != 0) {
            String wtprice = NumConverter.Int2Decimal(price, priceDot, priceDot);
            // In auction mode the field is set to "----" whatever price is passed.
            if (isJingjia) {
                mEtStockPrice.setText("----");
            } else {
                mEtStockPrice.setText(wtprice);
            }
            // The cursor goes to the end, then the tick label is refreshed. The price watcher has
            // already refreshed it for the same text, so both calls give the same unit.
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            setPriceStepUnit();
        }
    }

    public void setTradePrice(String price) {
        L.i(TAG, "setTradePrice" + price);
        // Empty text, and any text containing "-", is skipped. This filters out placeholders such
        // as "--" and "----" as well as negative values. Accepted text is shown as given, with no
        // reformatting to priceDot.
        if (!TextUtils.isEmpty(price) && !price.contains("-")) {
            if (isJingjia) {
                mEtStockPrice.setText("----");
            } else {
                mEtStockPrice.setText(price);
            }
            mEtStockPrice.setSelection(mEtStockPrice.getText().toString().length());
            setPriceStepUnit();
        }
    }

    /**
     * 重置为指定价
     */
    public void resetPriceSubType() {
        // The same reset that the touch listener and the price buttons do inline: the title goes
        // back to the plain label and colour, and the mode goes back to follwDatas.get(0).
        if (curType.id != 1) {
            tvPriceTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
            tvPriceTitle.setText("价格");
            curType = follwDatas.get(0);
        }
    }

    /**
     * 设置是否是改单
     *
     * @param isChange
     */
    public void setIsChangeOrder(boolean isChange) {
        // Read by setEmprice and updateTaxData. It has to be set before setStockInfo for the
        // order's own price to be kept on first load.
        isChangeOrder = isChange;
    }

    /**
     * 设置是否快速交易长按
     *
     * @param
     */
    public void setIsQuickLongClick(boolean islongClick) {
        // Read only by setEmprice. A long-press entry keeps the price already in the field on
        // first load instead of taking the latest quote.
        this.islongClick = islongClick;
    }

    /**
     * 设置价格单位
     */
    private void setPriceStepUnit() {
        // Nothing is shown until setMinStep and a setStockInfo call have both run. doReset puts
        // hqData back to 0, which stops these updates until the next quote.
        if (minStepBean == null || hqData == 0) {
            return;
        }

        // Source 0 uses the quote's own step text, which only the TradeStockBean source has. With
        // a StockInfo quote the unit and label stay as they were.
        if (minStepBean.firstSource == 0) {
            if (hqData == 1 && tradeStockBean != null) {
                priceUnit = tradeStockBean.stepprice;
                tvPriceUnit.setText("单位:\b" + priceUnit);
            }
        } else if (minStepBean.firstSource == 1) {//使用指定值
            // Source 1 shows the configured unit whatever the price is.
            priceUnit = minStepBean.unit;
            tvPriceUnit.setText("单位:\b" + priceUnit);
        } else if (minStepBean.firstSource == 2) {//按价格表获取
            String str = mEtStockPrice.getText().toString().trim();
            // Market 9 uses the built-in band tables. An empty field shows the tick of the lowest
            // band.
            if (marketID == 9) {
                if (str.length() > 0) {
                    int price = 0;
                    try {
                        // Scaled by 10000 to match the priceBounds and priceSteps tables: "1.5"
                        // becomes 15000 and gets the 0.01 step. A bad number counts as 0, which
                        // gives the smallest step.
                        price = (int) (Double.parseDouble(str) * 10000);
                    } catch (NumberFormatException e) {
                        L.e(TAG, "857");
                    }
                    priceUnit = getPriceStep(price);
                    tvPriceUnit.setText("单位:\b" + priceUnit);
                } else {
                    priceUnit = getPriceStep(0);
                    tvPriceUnit.setText("单位:\b" + priceUnit);
                }

            } else if (marketID == 32) {
                // The band list is requested from PriceUnitPraseUtil with priceTablePath on every
                // call, which means on every edit of the price text.
                List<UsPriceUnitBean> hkPriceUnits = PriceUnitPraseUtil.getPriceUnit(mContext, minStepBean.priceTablePath);
                if (str.length() > 0) {

                    // A price that cannot be parsed counts as 0, and gets the unit of whichever
                    // band starts at 0, if there is one.
                    double price = 0;
                    try {
                        price = Double.parseDouble(str);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (hkPriceUnits != null && hkPriceUnits.size()>0) {
                        for (UsPriceUnitBean bean : hkPriceUnits) {
                            // Bands include their minimum and exclude their maximum, and the first
                            // match wins. A price in no band, or an empty field, leaves priceUnit
                            // and the label unchanged.
                            if (price >= bean.minvalue && price < bean.maxvalue) {
                                priceUnit = bean.priceunit;
                                tvPriceUnit.setText("单位:\b" + priceUnit);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置数量
     *
     * @param amount
     */
    public void setTradeAmount(long amount) {
        L.i(TAG, "setTradeAmount" + amount);
        // The value is formatted with DigitFormatUtil.getQianfeiwei before display. The amount
        // watcher then runs its own comma pass on the result.
        mEtStockAmount.setText(DigitFormatUtil.getQianfeiwei(String.valueOf(amount), false));
        mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
    }

    public void setTradeAmount(String amount) {
        L.i(TAG, "setTradeAmount" + amount);
        // The text is shown as given and the amount watcher formats it. Tier values arrive here
        // already formatted, and a "0" tier puts 0 in the field.
        mEtStockAmount.setText(amount);
        mEtStockAmount.setSelection(mEtStockAmount.getText().toString().length());
    }

    public String getMoneyType() {
        // Set by updateBuyDatas, setSellMaxAmount or updateSellMoneyType. It is empty after
        // doReset and null before any of these run.
        return moneyType;
    }

    /**
     * 获取价格
     *
     * @return
     */
    public float getTradePrice() {
        // Parses the raw text as a float. Empty text, "----" and anything else unparsable read as
        // 0, which callers take as no price. A float keeps about seven significant digits.
        float tradePrice = 0;
        if (!TextUtils.isEmpty(mEtStockPrice.getText().toString())) {
            try {
                tradePrice = Float.parseFloat(mEtStockPrice.getText().toString());
            } catch (NumberFormatException numberFormatException) {
                L.i(TAG, "NumberFormatException:getTradePrice:" + mEtStockPrice.getText().toString());
            }
        }
        return tradePrice;
    }

    public String getTradePriceStr() {
        // Raw field text, which can be "----" in auction mode or empty.
        return mEtStockPrice.getText().toString();
    }

    /**
     * 判断价格是否为空
     *
     * @return
     */
    public boolean isPriceisEmpty() {
        // Trimmed text is checked, so spaces alone count as empty, but "----" does not.
        return TextUtils.isEmpty(mEtStockPrice.getText().toString().trim());
    }

    /**
     * 判断数量是否为空
     *
     * @return
     */
    public boolean isAmountisEmpty() {
        return TextUtils.isEmpty(mEtStockAmount.getText().toString().trim());
    }

    /**
     * 获取数量
     *
     * @return
     */
    public long getTradeAmount() {
        // The empty check uses the text with commas removed, while the parse uses
        // DigitFormatUtil.getNumInStr on the raw text. A failed parse returns 0.
        long amount = 0;
        String theAmount = mEtStockAmount.getText().toString().trim().replaceAll(",", "");
        if (!TextUtils.isEmpty(theAmount)) {
            try {
                amount = Long.parseLong(DigitFormatUtil.getNumInStr(mEtStockAmount.getText().toString()));
            } catch (NumberFormatException e) {
                L.i(TAG, "NumberFormatException:getTradeAmount:" + mEtStockAmount.getText().toString());
            }
        }
        return amount;
    }

    /**
     * 获取当前选择的价格单位
     *
     * @return
     */
    public String getTradePriceUnit() {
        // Null until setPriceStepUnit picks a unit. doReset clears the label but not this field.
        return priceUnit;
    }

    /**
     * 获取数量的最小单位
     *
     * @return
     */
    public int getTradeAmountUnit() {
        // Defaults to 100 until setTradeAmountUnit or setMinTradeAmountUnit changes it. The step
        // buttons and tier rounding divide by it.
        return amountUnit;
    }

    /**
     * 设置最小数量
     *
     * @param unit
     */
    public void setMinTradeAmountUnit(int unit) {
        // The next setTradeAmountUnit call, which setStockInfo makes, can replace this value when
        // the configuration source is 0 or 1.
        amountUnit = unit;
    }

    /**
     * 获取买入可买数量
     *
     * @return
     */
    public String getBuyAvaliableNum() {
        // Digits taken from the buyable-quantity row D. Returns an empty string when that row was
        // not configured.
        return buyDview != null ? DigitFormatUtil.getNumInStr(buyDview.getValue()) : "";
    }

    /**
     * 获取最大卖出数量
     *
     * @return
     */
    public String getMaxSellAmount() {
        // Digits taken from the sell row A, which setSellMaxAmount fills with the holding count.
        // Returns an empty string when that row is missing.
        return sellAview != null ? DigitFormatUtil.getNumInStr(sellAview.getValue()) : "";
    }

    /**
     * 设置订单金额 委托金额
     */
    public void setOrderMoney(String tradeType) {
        if (tradeType.equals("nt001")) {
            float orderMoney = getOrderMoney();
            if (buyGview != null) {
                buyGview.updateValueAndMoneyType(orderMoney > 0 ? String.valueOf(orderMoney) : "--", moneyType, "");
            }
            if (orderMoney <= 0 && !isJingjia) {
                TradeTextUtil.setOrderTotalData(buyorderMoney, "--", moneyType, "", false);
                if (buyIview != null) {
                    buyIview.updateValueAndMoneyType("--", moneyType, "");
                }
            }
        } else if (tradeType.equals("nt002")) {
            float sellorderMoney = getOrderMoney();
            if (sellBview != null) {
                sellBview.updateValueAndMoneyType(sellorderMoney > 0 ? String.valueOf(sellorderMoney) : "--", moneyType, "");
            }
        }
    }

    /**
     * 设置最小交易量
     *
     * @param
     */
    public void setTradeAmountUnit() {
        // 股票当前最小交易量
        if (minTradeBean.firstSource == 0) {
            // Source 0 takes the lot size from whichever quote hqData names. With hqData 0 the old
            // amountUnit stays, but it is still shown.
            if (hqData == 1 && tradeStockBean != null) {
                amountUnit = tradeStockBean.unit;
            } else if (hqData == 2 && mStockInfo != null) {
                amountUnit = mStockInfo.VOLUNIT;
            }
            tvAmountUnit.setText("最少:\b" + amountUnit);
        } else if (minTradeBean.firstSource == 1) { //使用指定值
            // Source 1 uses the configured value. Any other source leaves both amountUnit and the
            // label untouched.
            amountUnit = minTradeBean.cfgvalue;
            tvAmountUnit.setText("最少:\b" + amountUnit);
        }
    }

    /**
     * 设置卖出可用数量
     *
     * @param tradeType
     * @param stockcode
     */
    public void setSellMaxValue(String tradeType, String stockcode) {
        // Only nt002 does the lookup, and only once until loadSellMaxValue is set again. The flag
        // is cleared before the call so that setSellMaxAmount can set it back when there are no
        // holdings yet.
        if (tradeType.equals("nt002") && loadSellMaxValue) {
            loadSellMaxValue = false;
            setSellMaxAmount(stockcode, tradeType);
        }
    }

    /**
     * 更新手续费及印花税显示
     */
    public void updateTaxData(OrderFeeBean feeBean, String tradetype) {
        if (tradetype.equals("nt001")) {

            // Price times amount, compared below with the cash in row B to decide how the total is
            // shown.
            float orderMoney = getOrderMoney();
            if (feeBean != null) {
                // ddje keeps the tradeFee from the first fee result seen while editing an order.
                // Later results do not replace it until doReset clears changeOrderFirstTax.
                if (!changeOrderFirstTax && isChangeOrder) {
                    changeOrderFirstTax = true;
                    ddje = feeBean.tradeFee;
                }

                double cashMoney = 0;
                if (buyBview != null) {
                    // Cash is the value of row B after DigitFormatUtil.removeStr. Without row B it
                    // stays 0, so any positive order on a margin account takes the flagged branch.
                    cashMoney = Double.valueOf(DigitFormatUtil.removeStr(buyBview.getValue()));
                }
                // 保证金账户且委托金额超过可用现金
                if (access && orderMoney > cashMoney) {
                    // Both branches show tradeFee with the fee suffix. Only the last argument
                    // differs, and it is true when a margin account's order is larger than its
                    // cash.
                    TradeTextUtil.setOrderTotalData(buyorderMoney, feeBean.tradeFee, moneyType, "(含费用)", true);
                } else {
                    TradeTextUtil.setOrderTotalData(buyorderMoney, feeBean.tradeFee, moneyType, "(含费用)", false);
                }
                if (isChangeOrder) {
                    // 改单时可用资金 = 可用资金 + 订单金额
                    if (buyAview != null && changeOrderFirstTax && buy2304info != null) {
                        if (!TextUtils.isEmpty(ddje)) {
                            // Available funds are buy2304info.avaiable plus ddje. When avaiable is
                            // empty, buy2502info.buyablemoney plus ddje is used instead, or ddje
                            // alone when there is no buy2502info. updateBuyDatas uses the same
                            // chain.
                            buyAview.updateValueAndMoneyType(TextUtils.isEmpty(buy2304info.avaiable) ? buy2502info == null ? ddje : DigitFormatUtil.getaddOrSubValue(buy2502info.buyablemoney, ddje, true) : DigitFormatUtil.getaddOrSubValue(buy2304info.avaiable, ddje, true), moneyType, "");
                        }
                    }
                }
                if (buyIview != null) {
                    buyIview.updateValueAndMoneyType(feeBean.taxFee, moneyType, "");
                }

            } else {
                TradeTextUtil.setOrderTotalData(buyorderMoney, "--", moneyType, "", false);

                if (buyIview != null) {
                    buyIview.updateValueAndMoneyType("--", moneyType, "");
                }
            }
        } else if (tradetype.equals("nt002")) {
            if (sellCview != null) {
                // For nt002, row C shows tradeFee with the fee suffix and row D shows taxFee.
                // Without a fee result both show "--" and row C drops the suffix.
                sellCview.updateValueAndMoneyType(feeBean == null ? "--" : feeBean.tradeFee, moneyType, feeBean == null ? "" : "(含费用)");
            }
            if (sellDview != null) {
                sellDview.updateValueAndMoneyType(feeBean == null ? "--" : feeBean.taxFee, moneyType, "");
            }
        }
    }

    /**
     * 判断保证金账户的委托金额是否超过可用现金
     */
    public boolean isOverTotalMoney() {
        // The same test updateTaxData uses to flag the total. It is true only when access is set
        // (AccountType "M" in setBuyBottomShowItems) and price times amount is larger than the
        // cash in row B, which counts as 0 when row B is missing.
        double cashMoney = 0;
        if (buyBview != null) {
            cashMoney = Double.valueOf(DigitFormatUtil.removeStr(buyBview.getValue()));
        }
        return getOrderMoney() > cashMoney && access;
    }

    /**
     * 获取委托金额
     */
    public float getOrderMoney() {
        // Returns 0 unless both fields have text. In auction mode "----" parses as 0, so the
        // result is 0 there as well. Example: 12.5 times 400 gives 5000.0.
        float orderMoney = 0;
        if (!isAmountisEmpty() && !isPriceisEmpty()) {
            orderMoney = getTradePrice() * getTradeAmount();
        }
        return orderMoney;
    }

    /**
     * 设置建仓信息
     *
     * @param tradeType
     */
    private void setFreightDatas(String tradeType) {
        // Tiers come from the maximum quantity, floored to whole lots by getTradeAmount. That
        // maximum is row D for nt001 and sell row A for nt002. If even the full amount is under
        // one lot, every tier is "0".
        long totalAmount = getTradeAmount(POSITION_ALL, tradeType);
        if (totalAmount < amountUnit) {
            freightInfos.get(0).value = "0";
            freightInfos.get(1).value = "0";
            freightInfos.get(2).value = "0";
            freightInfos.get(3).value = "0";
        } else {
            // Tier text is formatted with getQianfeiwei. chargeIvFreight and the amount buttons
            // take the digits back out with getNumInStr.
            freightInfos.get(0).value = DigitFormatUtil.getQianfeiwei(String.valueOf(totalAmount), false);
            // A fraction tier counts only if the plain quotient is at least one lot and lies
            // between the integer bounds. Example with total 1000 and unit 100: half is 500, the
            // bounds are 10*1000/22 = 454 and 10*1000/18 = 555, so it passes and getFreightAmount
            // supplies the shown value.
            long halfAmount = totalAmount / 2;
            if (halfAmount >= amountUnit && halfAmount <= 10 * totalAmount / 18 && halfAmount >= 10 * totalAmount / 22) {
                halfAmount = DigitFormatUtil.getFreightAmount(totalAmount, POSITION_HALF, amountUnit);
                freightInfos.get(1).value = DigitFormatUtil.getQianfeiwei(String.valueOf(halfAmount), false);
            } else {
                freightInfos.get(1).value = "0";
            }
            long thirdAmount = totalAmount / 3;

            // For total 1000: third is 333, and the bounds are 10*1000/32 = 312 and 10*1000/28 =
            // 357, so it passes.
            if (thirdAmount >= amountUnit && thirdAmount <= 10 * totalAmount / 28 && thirdAmount >= 10 * totalAmount / 32) {
                thirdAmount = DigitFormatUtil.getFreightAmount(totalAmount, POSITION_THIRD, amountUnit);
                freightInfos.get(2).value = DigitFormatUtil.getQianfeiwei(String.valueOf(thirdAmount), false);
            } else {
                freightInfos.get(2).value = "0";
            }
            long fouthAmount = totalAmount / 4;
            // For total 1000: quarter is 250, and the bounds are 10*1000/42 = 238 and 10*1000/38 =
            // 263, so it passes.
            if (fouthAmount >= amountUnit && fouthAmount <= 10 * totalAmount / 38 && fouthAmount >= 10 * totalAmount / 42) {
                fouthAmount = DigitFormatUtil.getFreightAmount(totalAmount, POSITION_QUARTER, amountUnit);
                freightInfos.get(3).value = DigitFormatUtil.getQianfeiwei(String.valueOf(fouthAmount), false);
            } else {
                freightInfos.get(3).value = "0";
            }
        }
    }

    /**
     * 设置股票价格小数点
     *
     * @param num
     */
    public void setPriceDots(int num) {
        // A count of zero or below is ignored and the previous decimals stay (2 by default), so a
        // priceTimes of 0 keeps whatever was there.
        if (num >= 1) {
            priceDot = num;
        }
    }

    private void setIvFollowBg(boolean clickable) {
        // Auction mode turns the follow button off whatever argument is passed. Otherwise the flag
        // and background follow the argument.
        if (isJingjia) {
            ivFollowClickable = false;
            ivFollow.setBackgroundResource(R.mipmap.follow_price_disable_icon_small);
        } else {
            ivFollowClickable = clickable;
            ivFollow.setBackgroundResource(clickable ? R.drawable.image_follow_bg : R.mipmap.follow_price_disable_icon_small);
        }
    }

    /**
     * 至少两个建仓档有值时建仓按钮可用
     */
    private void chargeIvFreight() {
        // Counts the tiers whose digits parse to more than 0.
        int avaliable = 0;
        for (TradeItemBean bean : freightInfos) {
            if (Long.decode(DigitFormatUtil.getNumInStr(bean.value)) > 0) {
                avaliable += 1;
            }
        }

        // Example with total 150 and unit 100: the all tier is 100, but half is 50, which is under
        // one lot, so only one tier counts and the button stays off. Two or more tiers turn it on,
        // except in auction mode unless the trade type is nt002.
        if (avaliable >= 2 && (!isJingjia || tradeType.equals("nt002"))) {
            setIvFreightBg(true);
        } else {
            setIvFreightBg(false);
        }
    }

    private void setIvFreightBg(boolean clickable) {
        // The flag and the background are set together, so the button's look always matches
        // whether onClick opens the tier popup.
        ivFregihtClickable = clickable;
        ivFreight.setBackgroundResource(clickable ? R.drawable.image_freight_bg : R.mipmap.freight_space_disable_icon_small);
    }

    private void setEditMaxLength(EditText editText, int length) {
        // Null views and negative lengths are ignored. Otherwise the new filter array replaces any
        // filters already on the field.
        if (null != editText && length >= 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public void doClickAmount(String type) {
        // Unknown keys do nothing. Values come from the last setFreightDatas run, and a "0" tier
        // writes 0 into the field.
        switch (type) {
            case POSITION_ALL:
                setTradeAmount(freightInfos.get(0).value);
                break;
            case POSITION_HALF:
                setTradeAmount(freightInfos.get(1).value);
                break;
            case POSITION_THIRD:
                setTradeAmount(freightInfos.get(2).value);
                break;
            case POSITION_QUARTER:
                setTradeAmount(freightInfos.get(3).value);
                break;
        }
    }

    /**
     * 计算数量
     */
    private long getTradeAmount(String type, String tradeType) {
        // Divides the maximum by 1, 2, 3 or 4, then floors to a whole number of lots. Example with
        // 2350 available and unit 100: all gives 2300, half gives 1175 then 1100, third gives 783
        // then 700, quarter gives 587 then 500. Other trade types, a missing row or unparsable
        // text give 0.
        long result = 0;

        String amount = "";
        if (tradeType.equals("nt001")) {
            amount = buyDview != null ? DigitFormatUtil.getNumInStr(buyDview.getValue()) : "";
        } else if (tradeType.equals("nt002")) {
            amount = sellAview != null ? DigitFormatUtil.getNumInStr(sellAview.getValue()) : "";
        }

        if (!TextUtils.isEmpty(amount)) {
            long tempAmount = 0;
            try {
                tempAmount = Long.parseLong(amount);
            } catch (Exception e) {
                // A failed parse returns 0 at once, so setFreightDatas sets every tier to "0".
                return result;
            }

            if (type.equals(POSITION_ALL)) {
                result = tempAmount;
                // Floors to a whole number of lots. An amountUnit of 0 would make the % and / here
                // throw ArithmeticException.
                if (result % amountUnit > 0) {
                    result /= amountUnit;
                    result *= amountUnit;
                }
            } else if (type.equals(POSITION_HALF)) {
                result = tempAmount / 2;
                if (result % amountUnit > 0) {
                    result /= amountUnit;
                    result *= amountUnit;
                }
            } else if (type.equals(POSITION_THIRD)) {
                result = tempAmount / 3;
                if (result % amountUnit > 0) {
                    result /= amountUnit;
                    result *= amountUnit;
                }
            } else if (type.equals(POSITION_QUARTER)) {
                result = tempAmount / 4;
                if (result % amountUnit > 0) {
                    result /= amountUnit;
                    result *= amountUnit;
                }
            }
        }
        return result;
    }

    /**
     * 重置UI
     */
    public void doReset() {
        // Puts the view back in its state before any quote. The first-price and sell-lookup flags
        // are set again, both fields are cleared, both buttons are turned off, the tiers are
        // zeroed and every related row shows "--". With hqData at 0 the price buttons and
        // setPriceStepUnit do nothing until the next setStockInfo.
        isFirstLoadPrice = true;
        loadSellMaxValue = true;
        // In auction mode the price keeps the "----" placeholder instead of being emptied.
        if (isJingjia) {
            mEtStockPrice.setText("----");
        } else {
            mEtStockPrice.setText("");
        }
        mEtStockAmount.setText("");
        setIvFollowBg(false);
        setIvFreightBg(false);
        for (TradeItemBean bean : freightInfos) {
            bean.value = "0";
        }
        hqData = 0;
        tvPriceUnit.setText("");
        tvAmountUnit.setText("");
        resetPriceSubType();
        moneyType = "";
        // Clearing this lets the next fee result while editing an order set ddje again. ddje
        // itself is not cleared here.
        changeOrderFirstTax = false;
        TradeTextUtil.setOrderTotalData(buyorderMoney, "--", "", "", false);
        if (buyGview != null) {
            buyGview.updateValueAndMoneyType("--", "", "");
        }
        if (buyIview != null) {
            buyIview.updateValueAndMoneyType("--", "", "");
        }
        if (buyAview != null) {
            buyAview.updateValueAndMoneyType("--", "", "");
        }
        if (buyBview != null) {
            buyBview.updateValueAndMoneyType("--", "", "");
        }
        if (buyCview != null) {
            buyCview.updateValueAndMoneyType("--", "", "");
        }
        if (buyDview != null) {
            buyDview.updateValueAndMoneyType("--", "", "");
        }
        if (sellDview != null) {
            sellDview.updateValueAndMoneyType("--", "", "");
        }
        if (sellBview != null) {
            sellBview.updateValueAndMoneyType("--", "", "");
        }
        if (sellAview != null) {
            sellAview.updateValueAndMoneyType("--", "", "");
        }
        if (sellCview != null) {
            sellCview.updateValueAndMoneyType("--", "", "");
        }
    }

    /**
     * Handles the six buttons registered in initListener and tells them apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_price_reduce) {
            // The price buttons need a quote (hqData not 0) and do nothing in auction mode.
            if (hqData != 0 && !isJingjia) {
                String str = mEtStockPrice.getText().toString();
                // 价格不小于且不等于一个价格单位时才可减
                if (!TextUtils.isEmpty(str) && DigitFormatUtil.compareTo(str, priceUnit) != -1
                        && DigitFormatUtil.compareTo(str, priceUnit) != 0) {
                    // A manual step moves any follow mode back to fixed price, so later quotes do
                    // not overwrite the stepped price.
                    if (curType.id != 1) {
                        tvPriceTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
                        tvPriceTitle.setText("价格");
                        curType = follwDatas.get(0);
                    }
                    priceAddOrLower(str, false);
                }
            }
        } else if (id == R.id.iv_price_add) {
            if (hqData != 0 && !isJingjia) {
                String str = mEtStockPrice.getText().toString();
                // An empty field steps up from 0, so the first tap gives one tick.
                if (TextUtils.isEmpty(str)) {
                    str = "0";
                }
                if (curType.id != 1) {
                    tvPriceTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_second_main_text));
                    tvPriceTitle.setText("价格");
                    curType = follwDatas.get(0);
                }
                priceAddOrLower(str, true);
            }
        } else if (id == R.id.iv_follow) {
            // The follow popup opens only while setIvFollowBg has the button enabled. That needs a
            // quote and no auction mode.
            if (ivFollowClickable) {
                showFollowPopWindow();
            }
        } else if (id == R.id.iv_amount_reduce) {
            // A buy in auction mode uses jingjiaAmountLowerOrUp. It differs on an empty field:
            // minus writes 0 there, while amountLowerAndUp leaves the field empty.
            if (isJingjia && tradeType.equals("nt001")) {
                jingjiaAmountLowerOrUp(DigitFormatUtil.getNumInStr(mEtStockAmount.getText().toString()), false);
            } else {
                amountLowerAndUp(DigitFormatUtil.getNumInStr(mEtStockAmount.getText().toString()), false);
            }
        } else if (id == R.id.iv_amount_add) {
            if (isJingjia && tradeType.equals("nt001")) {
                jingjiaAmountLowerOrUp(DigitFormatUtil.getNumInStr(mEtStockAmount.getText().toString()), true);
            } else {
                amountLowerAndUp(DigitFormatUtil.getNumInStr(mEtStockAmount.getText().toString()), true);
            }
        } else if (id == R.id.iv_freight && ivFregihtClickable) {
            showFreightPopWindow();
        }
    }

    /**
     * 加减价格
     *
     * @param str
     * @param isAdd true:加 false:减
     */
    private void priceAddOrLower(String str, boolean isAdd) {
        // Nothing happens without step settings or with empty text. Source 0 has no stepping here,
        // so the price buttons do nothing for it.
        if (minStepBean == null || str.length() <= 0) {
            return;
        }

        int price = 0;
        if (minStepBean.firstSource == 0) {
            return;
        } else if (minStepBean.firstSource == 1) {//使用指定值
            // Fixed step: DigitFormatUtil.getaddOrSubValue adds or subtracts priceUnit. If it
            // throws NumberFormatException the value stays "0", and setTradePrice(String) shows
            // that.
            String value = "0";
            try {
                value = DigitFormatUtil.getaddOrSubValue(str, priceUnit, isAdd);
            } catch (NumberFormatException e) {
                L.e(TAG, "858");
            }
            setTradePrice(value);
        } else if (minStepBean.firstSource == 2) { //按价格表获取
            if (marketID == 9) {
                try {
                    // The price is scaled by 10000, plus 1 when adding; getHKPriceByStep floors
                    // the extra 1 away, so 1.00 steps to 10100 or 9900.
                    price = isAdd ? DigitFormatUtil.getMultiply(str, 4) + 1 : DigitFormatUtil.getMultiply(str, 4);
                } catch (NumberFormatException e) {
                    L.e(TAG, "859");
                }
                // Converted back from the 10000 scale, so 10100 becomes 1.01. A negative result is
                // clamped to 0.
                double result = getHKPriceByStep(price, isAdd) / 10000.0;
                if (result < 0) {
                    result = 0;
                }
                // Three decimals, because the smallest table step, priceSteps[1]=10, is 0.001.
                setTradePrice(DigitFormatUtil.getValueAccountPriceDot(3, String.valueOf(result)));
            } else if (marketID == 32) {
                // Same arithmetic as source 1, but priceUnit here is the band unit that
                // setPriceStepUnit chose for the current text. Other markets do nothing on source
                // 2.
                String value = "0";
                try {
                    value = DigitFormatUtil.getaddOrSubValue(str, priceUnit, isAdd);
                } catch (NumberFormatException e) {
                    L.e(TAG, "858");
                }
                setTradePrice(value);
            }
        }
    }

    /**
     * 加减数量
     *
     * @param str
     * @param isAdd true:加 false:减
     */
    private void amountLowerAndUp(String str, boolean isAdd) {
        // Steps by one lot. nt001 is only kept at one lot or more; other trade types are also
        // capped at the all tier. Example with unit 100 and all tier 1,000: plus on 950 gives
        // 1050, which is capped to 1,000; minus on 150 gives 50, which is raised to 100.
        long amount = 0;
        if (TextUtils.isEmpty(str)) {
            // Empty field: plus writes one lot and minus leaves the field empty.
            if (isAdd) {
                setTradeAmount(amountUnit);
            }
        } else {
            if (str.length() > 0) {
                try {
                    // Text that cannot be parsed counts as 0, so plus gives one lot and minus
                    // gives one lot as well.
                    amount = Long.valueOf(str);
                } catch (NumberFormatException e) {
                    L.e(TAG, "600");
                }

                if (isAdd) {
                    amount += amountUnit;
                    // 买入不做判断
                    if (tradeType.equals("nt001")) {
                        if (amount < amountUnit) {
                            setTradeAmount(amountUnit);
                        } else {
                            setTradeAmount(amount);
                        }
                    } else {
                        if (amount < amountUnit) {
                            setTradeAmount(amountUnit);
                        } else if (amount > Long.valueOf(DigitFormatUtil.getNumInStr(freightInfos.get(0).value))) {
                            setTradeAmount(freightInfos.get(0).value);
                        } else {
                            setTradeAmount(amount);
                        }
                    }
                } else {
                    // A result under amountUnit is raised to it, so minus never goes below one
                    // lot.
                    amount -= amountUnit;
                    if (tradeType.equals("nt001")) {
                        if (amount < amountUnit) {
                            setTradeAmount(amountUnit);
                        } else {
                            setTradeAmount(amount);
                        }
                    } else {
                        if (amount < amountUnit) {
                            setTradeAmount(amountUnit);
                        } else if (amount > Long.valueOf(DigitFormatUtil.getNumInStr(freightInfos.get(0).value))) {
                            setTradeAmount(freightInfos.get(0).value);
                        } else {
                            setTradeAmount(amount);
                        }
                    }
                }
            }
        }
    }

    /**
     * 加减 - 集合竞价（买入）
     */
    private void jingjiaAmountLowerOrUp(String str, boolean isAdd) {
        // Steps an auction-mode buy by one lot, keeping at least one lot and with no upper cap.
        // Empty input: plus gives one lot and minus writes 0.
        long amount = 0;

        if (str.length() > 0) {
            try {
                amount = Long.valueOf(str);
            } catch (NumberFormatException e) {
                L.e(TAG, "700");
            }
            if (isAdd) {
                amount += amountUnit;
                if (amount < amountUnit) {
                    setTradeAmount(amountUnit);
                } else {
                    setTradeAmount(amount);
                }
            } else {
                amount -= amountUnit;
                if (amount < amountUnit) {
                    setTradeAmount(amountUnit);
                } else {
                    setTradeAmount(amount);
                }
            }
        } else {
            if (isAdd) {
                setTradeAmount(amountUnit);
            } else {
                setTradeAmount(amount);
            }
        }
    }

    /**
     * 展示建仓
     */
    private void showFreightPopWindow() {
        // The current amount text is passed to the dialog together with the tiers. Choosing a tier
        // writes its stored value into the amount field.
        final String curValue = mEtStockAmount.getText().toString().trim();
        // Any earlier dialog is dismissed before the new one is built, so only one is open at a
        // time.
        if (amountChooseDialog != null) {
            amountChooseDialog.disMissDialog();
        }

        amountChooseDialog = new AmountChooseDialog(mContext);
        amountChooseDialog.builder().updateDatas(freightInfos, curValue);
        amountChooseDialog.setItemClickListener(new AmountChooseDialog.ItemClickListener() {
            @Override
            public void onItemClick(int position, TradeItemBean tradeItem) {
                setTradeAmount(tradeItem.value);
            }
        });
        // Not shown while the Activity is finishing. The cast needs the context to be an Activity.
        if (!((Activity) mContext).isFinishing()) {
            amountChooseDialog.show(ivFreight);
        }
    }

    /**
     * 展示价格类型
     */
    private void showFollowPopWindow() {
        // Any earlier follow dialog is dismissed before a new one is built with the current mode.
        if (priceDialog != null) {
            priceDialog.disMissDialog();
        }

        priceDialog = new PriceChooseDialog(mContext);
        priceDialog.builder().updateMarketDatas(follwDatas, curType);
        priceDialog.setOnSingleItemClickListenerr(new PriceChooseDialog.OnSingleItemClickListener() {
            @Override
            public void onSingleClick(SubType type) {
                // The title colour marks follow modes: plain text colour for fixed price (id 1),
                // basic text colour otherwise. Choosing a follow mode applies its price at once,
                // while choosing fixed price keeps the current text.
                tvPriceTitle.setTextColor(SkinManager.getInstance().getColor(type.id == 1
                        ? R.color.color_second_main_text : R.color.color_basic_text));
                curType = type;
                if (type.id == 1) {
                    tvPriceTitle.setText("价格");
                } else if (type.id == 2) {
                    tvPriceTitle.setText("最新");
                    setNowPrice();
                } else if (type.id == 3) {
                    tvPriceTitle.setText("买一");
                    setBuyOnePrice();
                } else if (type.id == 4) {
                    tvPriceTitle.setText("卖一");
                    setSellOnePrice();
                }
            }
        });
        if (!((Activity) mContext).isFinishing()) {
            priceDialog.show(ivFollow);
        }
    }

    /**
     * 买入显示的相关数据
     *
     * @param info
     */
    public void setBuyBottomShowItems(TradeBuyInfoBean info) {
        // AccountType "M" picks the finance column set and sets access, which turns on the
        // over-cash checks. Any other or missing type picks the plain buy columns. The rows are
        // rebuilt only if setBuySellRelateDatas has already stored column data.
        if (info != null && !TextUtils.isEmpty(info.AccountType)) {
            if (info.AccountType.equals("M")) {
                access = true;
                // 保证金账户
                if (buySellRelateDatas != null) {
                    leftColums = buySellRelateDatas.getBuy_finance_left_columns();
                    rightColums = buySellRelateDatas.getBuy_finance_right_columns();
                    initBuyRelateItems();
                }
            } else {
                access = false;
                if (buySellRelateDatas != null) {
                    leftColums = buySellRelateDatas.getBuy_left_columns();
                    rightColums = buySellRelateDatas.getBuy_right_columns();
                    initBuyRelateItems();
                }
            }
        } else {
            access = false;
            if (buySellRelateDatas != null) {
                leftColums = buySellRelateDatas.getBuy_left_columns();
                rightColums = buySellRelateDatas.getBuy_right_columns();
                initBuyRelateItems();
            }
        }
    }

    /**
     * 更新买入相关数据
     */
    public void updateBuyDatas(TradeBuyInfoBean buy2304info, TradeBuyInfoBean buy2502info, String tradeType) {
        // buy2304info feeds available funds (A), cash (B) and buyable quantity (D). buy2502info
        // supplies the currency and fills in when buy2304info fields are empty. Tiers and the
        // position button are recomputed only when buy2304info is present.
        this.buy2304info = buy2304info;
        this.buy2502info = buy2502info;

        if (buy2502info != null) {
            moneyType = buy2502info.moneyType;
            if (isPriceisEmpty() || isAmountisEmpty()) {
                if (!isJingjia) {
                    TradeTextUtil.setOrderTotalData(buyorderMoney, "--", moneyType, "", false);
                    if (buyGview != null) {
                        buyGview.updateValueAndMoneyType("--", moneyType, "");
                    }
                    if (buyIview != null) {
                        buyIview.updateValueAndMoneyType("--", moneyType, "");
                    }
                }
            }
        }

        if (buy2304info != null) {
            if (buyAview != null) {
                // When editing an order with ddje known, available funds include ddje, following
                // the same fallback chain as updateTaxData.
                if (isChangeOrder && !TextUtils.isEmpty(ddje)) {
                    buyAview.updateValueAndMoneyType(TextUtils.isEmpty(buy2304info.avaiable) ? buy2502info == null ? ddje : DigitFormatUtil.getaddOrSubValue(buy2502info.buyablemoney, ddje, true) : DigitFormatUtil.getaddOrSubValue(buy2304info.avaiable, ddje, true), moneyType, "");
                } else {
                    // Fallback order: buy2304info.avaiable, then buy2502info.buyablemoney, then
                    // "--".
                    buyAview.updateValueAndMoneyType(TextUtils.isEmpty(buy2304info.avaiable) ? buy2502info == null ? "--" : buy2502info.buyablemoney : buy2304info.avaiable, moneyType, "");
                }
            }
            if (buyBview != null) {
                // Cash fallback order: buy2304info.money, then buy2502info.ComCashAvailable, then
                // "--".
                buyBview.updateValueAndMoneyType(TextUtils.isEmpty(buy2304info.money) ? buy2502info == null ? "--" : buy2502info.ComCashAvailable : buy2304info.money, moneyType, "");
            }
            if (buyCview != null) {
                buyCview.updateValueAndMoneyType(buy2502info == null ? "--" : buy2502info.ComMarginableValue, moneyType, "");
            }
            if (buyDview != null) {
                // Auction mode shows "--" instead of the quantity, so the tier computation below
                // gets no usable maximum and sets every tier to 0.
                if (isJingjia) {
                    buyDview.updateValueAndMoneyType("--", "", "");
                } else {
                    buyDview.updateValueAndMoneyType(buy2304info.StockAmount, "", "");
                }
            }
            // Runs after row D has its new value, because setFreightDatas reads the maximum from
            // that row for nt001.
            setFreightDatas(tradeType);
            chargeIvFreight();
        } else {
            // Without buy2304info, rows A and B both show buy2502info.buyablemoney, row D is
            // blanked, and the tiers keep their earlier values.
            if (buyAview != null) {
                buyAview.updateValueAndMoneyType(buy2502info == null ? "--" : buy2502info.buyablemoney, moneyType, "");
            }
            if (buyBview != null) {
                buyBview.updateValueAndMoneyType(buy2502info == null ? "--" : buy2502info.buyablemoney, moneyType, "");
            }
            if (buyCview != null) {
                buyCview.updateValueAndMoneyType(buy2502info == null ? "--" : buy2502info.ComMarginableValue, moneyType, "");
            }
            if (buyDview != null) {
                buyDview.updateValueAndMoneyType("--", "", "");
            }
        }
    }

    /**
     * 设置更新卖出持仓
     *
     * @param mDatas
     */
    public void setSellTradeInfos(List<HoldStockInfo> mDatas) {
        // Needed before setStockInfo on the sell side, since setSellMaxAmount searches this list
        // for the stock.
        this.mDatas = mDatas;
    }

    /**
     * 更新卖出币种
     *
     * @param montyType
     */
    public void updateSellMoneyType(int montyType) {
        // Stored as text so that it can be passed the same way as the string currencies from the
        // buy and holding data.
        moneyType = String.valueOf(montyType);
    }

    /**
     * 设置卖出最大委托量
     *
     * @param stockCode
     */
    private void setSellMaxAmount(String stockCode, String tradeType) {
        // Each holding's stockCode is compared exactly with the code. The first match puts
        // holdCount in row A, takes the holding's currency when one is given, and recomputes the
        // tiers. With no match the flag stays cleared until doReset; an empty or missing list sets
        // it back for a retry.
        if (mDatas != null && mDatas.size() > 0) {
            for (HoldStockInfo info : mDatas) {
                if (stockCode.equals(info.stockCode)) {
                    if (sellAview != null) {
                        sellAview.updateValueAndMoneyType(info.holdCount, "", "");
                    }
                    if (!TextUtils.isEmpty(info.moneyType)) {
                        moneyType = info.moneyType;
                    }
                    setFreightDatas(tradeType);
                    chargeIvFreight();
                    break;
                }
            }
        } else {
            loadSellMaxValue = true;
        }
    }

    /**
     * 设置买卖相关数据项
     *
     * @param buySellDatas 买卖相关数据
     * @param tradeType    交易类型
     */
    public void setBuySellRelateDatas(BuySellRelateDataBean buySellDatas, String tradeType) {
        // Both columns are cleared, then rows are built for nt001 or nt002. Other trade types and
        // null data leave the columns empty. The stored data is reused by setBuyBottomShowItems to
        // switch between the plain and finance buy columns.
        llRelatedLeft.removeAllViews();
        llRelatedRight.removeAllViews();
        buySellRelateDatas = buySellDatas;
        if (null != buySellRelateDatas) {
            if (tradeType.equals("nt001")) {
                leftColums = buySellRelateDatas.getBuy_left_columns();
                rightColums = buySellRelateDatas.getBuy_right_columns();
                initBuyRelateItems();
            } else if (tradeType.equals("nt002")) {
                leftColums = buySellRelateDatas.getSell_left_columns();
                rightColums = buySellRelateDatas.getSell_right_columns();
                initSellRelatedItems();
            }
        }
    }

    /**
     * 添加买入相关项
     */
    private void initBuyRelateItems() {
        llRelatedLeft.removeAllViews();
        llRelatedRight.removeAllViews();
        if (leftColums != null && !leftColums.isEmpty()) {
            // ll1 is shown only when the first left-column code is H.
            if (leftColums.get(0).getNo().equals("H")) {
                ll1.setVisibility(VISIBLE);
            } else {
                ll1.setVisibility(GONE);
            }

            for (BuySellColumnsBean bean : leftColums) {
                if (bean.getNo().equals("A")) {
                    buyAview = new TradeRelatedView(mContext);
                    // Every row starts at "--" until updateBuyDatas or the fee and order-amount
                    // updates fill it.
                    buyAview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedLeft.addView(buyAview);
                } else if (bean.getNo().equals("B")) {
                    buyBview = new TradeRelatedView(mContext);
                    buyBview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedLeft.addView(buyBview);
                } else if (bean.getNo().equals("C")) {
                    buyCview = new TradeRelatedView(mContext);
                    buyCview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedLeft.addView(buyCview);
                } else if (bean.getNo().equals("D")) {
                    buyDview = new TradeRelatedView(mContext);
                    buyDview.updateValue(bean.getName(), "--", false, "", false, "");
                    llRelatedLeft.addView(buyDview);
                } else if (bean.getNo().equals("I")) {
                    buyIview = new TradeRelatedView(mContext);
                    buyIview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedLeft.addView(buyIview);
                } else if (bean.getNo().equals("G")) {
                    buyGview = new TradeRelatedView(mContext);
                    buyGview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedLeft.addView(buyGview);
                }

            }
        }

        // The right column is built with the same codes, with text aligned right. A code present
        // in both columns leaves the field pointing at the right-hand row.
        if (rightColums != null && !rightColums.isEmpty()) {
            for (BuySellColumnsBean bean : rightColums) {
                if (bean.getNo().equals("A")) {
                    buyAview = new TradeRelatedView(mContext);
                    buyAview.setTvGravityRight();
                    buyAview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedRight.addView(buyAview);
                } else if (bean.getNo().equals("B")) {
                    buyBview = new TradeRelatedView(mContext);
                    buyBview.setTvGravityRight();
                    buyBview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedRight.addView(buyBview);
                } else if (bean.getNo().equals("C")) {
                    buyCview = new TradeRelatedView(mContext);
                    buyCview.setTvGravityRight();
                    buyCview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedRight.addView(buyCview);
                } else if (bean.getNo().equals("D")) {
                    buyDview = new TradeRelatedView(mContext);
                    buyDview.setTvGravityRight();
                    buyDview.updateValue(bean.getName(), "--", false, "", false, "");
                    llRelatedRight.addView(buyDview);
                } else if (bean.getNo().equals("I")) {
                    buyIview = new TradeRelatedView(mContext);
                    buyIview.setTvGravityRight();
                    buyIview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedRight.addView(buyIview);
                } else if (bean.getNo().equals("G")) {
                    buyGview = new TradeRelatedView(mContext);
                    buyGview.setTvGravityRight();
                    buyGview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedRight.addView(buyGview);
                }
            }
        }
    }

    /**
     * 添加卖出相关项
     */
    private void initSellRelatedItems() {
        // Sell rows: A holds the maximum sell quantity (holdCount), B the order amount, C tradeFee
        // and D taxFee. This method does not clear the columns itself; setBuySellRelateDatas
        // clears them before calling it.
        if (leftColums != null && !leftColums.isEmpty()) {
            for (BuySellColumnsBean bean : leftColums) {
                if (bean.getNo().equals("A")) {
                    sellAview = new TradeRelatedView(mContext);
                    sellAview.updateValue(bean.getName(), "--", false, "", false, "");
                    llRelatedLeft.addView(sellAview);
                } else if (bean.getNo().equals("B")) {
                    sellBview = new TradeRelatedView(mContext);
                    sellBview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedLeft.addView(sellBview);
                } else if (bean.getNo().equals("C")) {
                    sellCview = new TradeRelatedView(mContext);
                    sellCview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedLeft.addView(sellCview);
                } else if (bean.getNo().equals("D")) {
                    sellDview = new TradeRelatedView(mContext);
                    sellDview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedLeft.addView(sellDview);
                }
            }
        }

        if (rightColums != null && !rightColums.isEmpty()) {
            for (BuySellColumnsBean bean : rightColums) {
                if (bean.getNo().equals("A")) {
                    sellAview = new TradeRelatedView(mContext);
                    sellAview.setTvGravityRight();
                    sellAview.updateValue(bean.getName(), "--", false, "", false, "");
                    llRelatedRight.addView(sellAview);
                } else if (bean.getNo().equals("B")) {
                    sellBview = new TradeRelatedView(mContext);
                    sellBview.setTvGravityRight();
                    sellBview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedRight.addView(sellBview);
                } else if (bean.getNo().equals("C")) {
                    sellCview = new TradeRelatedView(mContext);
                    sellCview.setTvGravityRight();
                    sellCview.updateValue(bean.getName(), "--", true, "", true, "");
                    llRelatedRight.addView(sellCview);
                } else if (bean.getNo().equals("D")) {
                    sellDview = new TradeRelatedView(mContext);
                    sellDview.setTvGravityRight();
                    sellDview.updateValue(bean.getName(), "--", false, "", true, "");
                    llRelatedRight.addView(sellDview);
                }
            }
        }
    }

    /**
     * 设置最新价
     */
    private void setNowPrice() {
        // Latest price, with a fallback to the previous close (close or yesterday) when the field
        // then reads 0. With hqData 0 nothing is written.
        if (hqData == 1) {
            setTradePrice(tradeStockBean.now);
            if (getTradePrice() == 0) {
                setTradePrice(tradeStockBean.close);
            }
        } else if (hqData == 2) {
            setTradePrice(mStockInfo.now);
            if (getTradePrice() == 0) {
                setTradePrice(mStockInfo.yesterday);
            }
        }
    }

    /**
     * 设置买一价
     */
    private void setBuyOnePrice() {
        // Best bid first, then the latest price, then the previous close. Each fallback is tried
        // only while the field still reads 0.
        if (hqData == 1) {
            setTradePrice(tradeStockBean.tenBuyprice[0]);
            if (getTradePrice() == 0) {
                setTradePrice(tradeStockBean.now);
            }
            if (getTradePrice() == 0) {
                setTradePrice(tradeStockBean.close);
            }
        } else if (hqData == 2) {
            setTradePrice(mStockInfo.buy);
            if (getTradePrice() == 0) {
                setTradePrice(mStockInfo.now);
            }
            if (getTradePrice() == 0) {
                setTradePrice(mStockInfo.yesterday);
            }
        }
    }

    /**
     * 设置卖一价
     */
    private void setSellOnePrice() {
        // Best ask first, then the latest price, then the previous close, using the same
        // zero-check chain as setBuyOnePrice.
        if (hqData == 1) {
            setTradePrice(tradeStockBean.tenSellprice[0]);
            if (getTradePrice() == 0) {
                setTradePrice(tradeStockBean.now);
            }
            if (getTradePrice() == 0) {
                setTradePrice(tradeStockBean.close);
            }
        } else if (hqData == 2) {
            setTradePrice(mStockInfo.sell);
            if (getTradePrice() == 0) {
                setTradePrice(mStockInfo.now);
            }
            if (getTradePrice() == 0) {
                setTradePrice(mStockInfo.yesterday);
            }
        }
    }

    /**
     * 价格、数量变化监听
     */
    public interface EditChangedListener {
        /**
         * Receives the raw price text after every change, including text set by the code and
         * "----".
         */
        void editPriceChanged(String price);

        /**
         * Receives the amount before the comma pass, and again with the formatted text whenever
         * that pass rewrites the field.
         */
        void editAmountChanged(String amount);
    }

    /**
     * 价格、数量输入框点击监听
     */
    public interface editTouchListener {
        /**
         * Called for every touch event on the price field, down and up alike, after any follow
         * mode has been reset.
         */
        void editPriceTouched(EditText edText);

        /**
         * Called for every touch event on the amount field. The amount field changes no state
         * itself.
         */
        void editAmountTouched(EditText amountST);
    }

    /**
     * 设置价格、数量变化监听
     *
     * @param listener
     */
    public void setEditChangedListener(EditChangedListener listener) {
        // One listener at a time; a later call replaces the earlier one. null stops the
        // notifications.
        mEditPriceChangedListener = listener;
    }

    /**
     * 设置输入框点击监听
     *
     * @param listener
     */
    public void setEditTouchedListener(editTouchListener listener) {
        // One listener at a time; a later call replaces it, and null stops the touch callbacks.
        mEditTouchedListener = listener;
    }

    /**
     * 根据价格表加减一个变动价位
     *
     * @param price
     * @return
     */
    private int getHKPriceByStep(int price, boolean isAdd) {
        // Steps a price scaled by 10000 up or down by one tick, using the parallel tables
        // priceBounds and priceSteps. Callers pass the scaled price plus 1 when adding, and the
        // final floor to getMathMin(step) drops that extra unit. Up from 1.00: 10001 is below
        // priceBounds[3]=100000, so the step is priceSteps[3]=100, and 10101 floors to 10100,
        // i.e. 1.01. Down from 1.00: 10000 + 1 - 100 = 9901, which floors to 9900, i.e. 0.99.
        int value = 0;
        if (isAdd) {
            // Going up uses the first band whose bound is strictly above the price. Example at
            // 10.00: 100001 falls under 200000, so the step is 200, and 100201 floors to 100200,
            // which is 10.02.
            for (int i = 0; i < priceBounds.length; i++) {
                if (price < priceBounds[i]) {
                    value = priceSteps[i];
                    price += value;
                    break;
                }
            }

        } else {
            for (int i = 0; i < priceBounds.length; i++) {
                // Going down uses the first band whose bound is at or above the price, so a price
                // exactly on a bound uses the lower band. At 10.00: 100000 <= 100000 gives step
                // 100, 100000 + 1 - 100 = 99901, which floors to 99900, or 9.99.
                if (price <= priceBounds[i]) {
                    value = priceSteps[i];
                    // An off-grid price moves onto the grid. 1.05 (10500) going down gives 10500 +
                    // 1 - 100 = 10401, which floors to 10400, or 1.04.
                    price += 1;
                    price -= value;
                    break;
                }
            }
        }
        // The floor uses the leading power of ten of the step rather than the step itself. A step
        // of 50 floors to multiples of 10, and a step of 500 to multiples of 100.
        int min = getMathMin(value);
        // When no band matched, value is 0 and the price comes back as passed in, still carrying
        // any extra 1 from the caller.
        return value > 0 ? (price / min) * min : price;
    }

    /**
     * 获取数值最高位对应的10的幂，0时为10
     *
     * @param value
     * @return
     */
    private int getMathMin(int value) {
        // Counts how many times the value can be divided by 10 before it reaches 0. 10 and 50 give
        // 10, 200 gives 100, and 50000 gives 10000. A value of 0 keeps min at 10.
        int min = 10;
        int exponent = 0;
        if (value == 0) {
            exponent = 1;
        } else {
            int tempStep = value;
            while (((tempStep /= 10) != 0)) {
                ++exponent;
            }
            min = (int) Math.pow(10, exponent);
        }

        return min;
    }

    /**
     * 根据价格获取最小变动价位
     *
     * @param price
     * @return
     */
    private String getPriceStep(int price) {
        // Maps a price scaled by 10000 to its tick, as text. priceBounds and priceSteps are
        // parallel and must keep the same length: priceSteps[i] is the tick for prices below
        // priceBounds[i] and not below priceBounds[i-1]. 15000 (1.50) falls under
        // priceBounds[3]=100000 and gets priceSteps[3]=100, i.e. 0.01. A price of 0 gets
        // priceSteps[1]=10, i.e. 0.001. Prices above the last bound take the last step.
        int value = 0;

        if (price <= priceBounds[priceBounds.length - 1]) {
            for (int i = 0; i < priceBounds.length; i++) {
                if (price < priceBounds[i]) {
                    value = priceSteps[i];
                    break;
                }
            }
        } else {
            value = priceSteps[priceBounds.length - 1];
        }

        // The tick is converted back from the 10000 scale as a double string, so 100 becomes
        // "0.01". getValueAccountPriceDot then formats it to three decimals.
        String priceStep = String.valueOf(value / 10000.0);
        String priceStepOffValue = DigitFormatUtil.getValueAccountPriceDot(3, priceStep);
        return priceStepOffValue;
    }

    /**
     * Lets the host close both popups, for example when leaving the screen. Each dialog field
     * still holds its instance after it is dismissed.
     */
    public void disMissDialogs() {
        if (priceDialog != null) {
            priceDialog.disMissDialog();
        }
        if (amountChooseDialog != null) {
            amountChooseDialog.disMissDialog();
        }
    }
}
