/*
 * Shows the order-type buttons in one of three layouts: traditional, three-key or four-key, chosen
 * once at construction from a stored preference. The chosen index becomes orderType and is
 * reported as the first argument of every OnItemClickListener callback, with the tapped button's
 * index as the second. In traditional mode the first two buttons switch an open/close flag, and
 * that flag relabels the buy and sell buttons. In three-key mode callers fill price and name
 * labels through setThreekeyData and can hide them behind a lock label. Callers read getOrderType
 * and getIskaiCang to interpret a click.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.trade.optiontrade.bean.OrderTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 委托方式
 */
public class OrderTypeView extends LinearLayout {

    private final String TAG = OrderTypeView.class.getSimpleName();

    private Context mContext;

    private TextView tv_order1, tv_order2, tv_order3, tv_order4, tv_lock;
    private LinearLayout ll_price;
    /**
     * Starts as open. Only the traditional layout's first two buttons change it, so in the other
     * layouts it stays true.
     */
    private boolean iskaiCang = true;    //true是开仓，false是平仓

    /**
     * Price and name labels of the three-key layout, in button order. They are created only in
     * that layout, so while they are null the three-key setters return at once.
     */
    private List<TextView> priceLists;
    private List<TextView> nameLists;

    //默认委托类型
    private int orderType = 0;

    public OrderTypeView(Context context) {
        super(context);
        initViews(context);
    }

    public OrderTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        //读取配置默认委托类型
        String type = SPUtils.getInstance(context).getString("default_wtfg");
        // The stored value is matched against the option_wtfg array with contains, so the first
        // entry containing it wins; e.g. a value contained in entries 1 and 2 selects 1. The index
        // picks the layout: 0 traditional, 1 three-key, 2 four-key.
        if (!TextUtils.isEmpty(type)) {
            List<String> mList_wtfg = Arrays.asList(getResources().getStringArray(R.array.option_wtfg));
            //未匹配时为列表长度
            int i = 0;
            for (String str : mList_wtfg) {
                if (str.contains(type)) {
                    break;
                }
                i++;
            }
            orderType = i;
        } else {
            // With no stored preference the three-key layout is used, replacing the field's
            // initial 0.
            orderType = 1;
        }

        // Only the branch matching the final orderType inflates a layout; any other value, such as
        // an unmatched preference, leaves the view empty and every button field null.
        if (orderType == 0) {
            // 传统
            LayoutInflater.from(mContext).inflate(R.layout.ql_view_order_options_traditional, this, true);
            tv_order1 = (TextView) findViewById(R.id.tv_order1);
            tv_order2 = (TextView) findViewById(R.id.tv_order2);
            tv_order3 = (TextView) findViewById(R.id.tv_order3);
            tv_order4 = (TextView) findViewById(R.id.tv_order4);
            // The first two buttons switch between open and close; the last two send the buy and
            // sell order under the current flag.
            tv_order1.setOnClickListener(mKpcListener);
            tv_order2.setOnClickListener(mKpcListener);
            tv_order3.setOnClickListener(mTraditionalOrderListener);
            tv_order4.setOnClickListener(mTraditionalOrderListener);

            // Applies the initial open state to the selection and the button labels.
            showTraditional();
        } else if (orderType == 1) {
            // 三键
            LayoutInflater.from(mContext).inflate(R.layout.ql_view_order_options_threekey, this, true);
            LinearLayout ll_order1 = (LinearLayout) findViewById(R.id.ll_order1);
            LinearLayout ll_order2 = (LinearLayout) findViewById(R.id.ll_order2);
            LinearLayout ll_order3 = (LinearLayout) findViewById(R.id.ll_order3);
            ll_price = (LinearLayout) findViewById(R.id.ll_price);
            tv_lock = (TextView) findViewById(R.id.tv_lock);


            priceLists = new ArrayList<>();
            nameLists = new ArrayList<>();
            TextView tv_price1 = (TextView) findViewById(R.id.tv_price1);
            TextView tv_price2 = (TextView) findViewById(R.id.tv_price2);
            TextView tv_price3 = (TextView) findViewById(R.id.tv_price3);
            priceLists.add(tv_price1);
            priceLists.add(tv_price2);
            priceLists.add(tv_price3);
            TextView tv_name1 = (TextView) findViewById(R.id.tv_name1);
            TextView tv_name2 = (TextView) findViewById(R.id.tv_name2);
            TextView tv_name3 = (TextView) findViewById(R.id.tv_name3);
            nameLists.add(tv_name1);
            nameLists.add(tv_name2);
            nameLists.add(tv_name3);
            // All three key areas share one listener, which tells them apart by view id.
            ll_order1.setOnClickListener(mThreekeyOrderListener);
            ll_order2.setOnClickListener(mThreekeyOrderListener);
            ll_order3.setOnClickListener(mThreekeyOrderListener);
        } else if (orderType == 2) {
            //四键
            LayoutInflater.from(mContext).inflate(R.layout.ql_view_order_options_fourkey, this, true);
            tv_order1 = (TextView) findViewById(R.id.tv_order1);
            tv_order2 = (TextView) findViewById(R.id.tv_order2);
            tv_order3 = (TextView) findViewById(R.id.tv_order3);
            tv_order4 = (TextView) findViewById(R.id.tv_order4);
            tv_order1.setOnClickListener(mFourOrderListener);
            tv_order2.setOnClickListener(mFourOrderListener);
            tv_order3.setOnClickListener(mFourOrderListener);
            tv_order4.setOnClickListener(mFourOrderListener);
        }
    }

    /**
     * True for open, false for close; only the traditional layout's toggle ever changes it.
     */
    public boolean getIskaiCang() {
        return iskaiCang;
    }

    public int getOrderType() {
        return orderType;
    }


    /**
     * Copies the price and name of the bean at each index 0 to 2 into the matching labels, so the
     * list needs at least three entries. Outside the three-key layout it does nothing.
     */
    public void setThreekeyData(List<OrderTypeBean> orderTypeBeens) {
        if (priceLists == null || nameLists == null) {
            return;
        }
        int i = 0;
        for (TextView textView : priceLists) {
            priceLists.get(i).setText(orderTypeBeens.get(i).price);
            nameLists.get(i).setText(orderTypeBeens.get(i).name);
            i++;
        }
    }

    /**
     * In the three-key layout, true hides the price row with INVISIBLE, keeping its space, and
     * shows the lock label; false reverses this.
     */
    public void IsShowLock(boolean isbd) {
        if (priceLists == null || nameLists == null) {
            return;
        }
        if (isbd) {
            ll_price.setVisibility(View.INVISIBLE);
            tv_lock.setVisibility(View.VISIBLE);
        } else {
            ll_price.setVisibility(VISIBLE);
            tv_lock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Updates one key and leaves a label unchanged when the bean's field is empty, so a bean with
     * only a price keeps the old name. Positions of 3 or more are ignored.
     */
    public void setThreekeyData(int position, OrderTypeBean orderTypeBeen) {
        if (priceLists == null || nameLists == null || position >= priceLists.size()) {
            return;
        }
        if (!TextUtils.isEmpty(orderTypeBeen.price)) {
            priceLists.get(position).setText(orderTypeBeen.price);
        }
        if (!TextUtils.isEmpty(orderTypeBeen.name)) {
            nameLists.get(position).setText(orderTypeBeen.name);
        }
    }


    /**
     * 开平仓
     */
    private OnClickListener mKpcListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is updated before the callback, so a listener calling getIskaiCang sees the
            // new state. For example, tapping the second button sets it false, reports (0, 1),
            // then relabels the buy and sell buttons as 买入平仓 and 卖出平仓.
            int id = v.getId();
            if (id == R.id.tv_order1) {  //开仓
                iskaiCang = true;
                if (listener != null) {
                    listener.OnItemClick(0, 0);
                }
            } else if (id == R.id.tv_order2) {  //平仓
                iskaiCang = false;
                if (listener != null) {
                    listener.OnItemClick(0, 1);
                }
            }
            showTraditional();
        }
    };


    /**
     * 三键
     */
    private View.OnClickListener mThreekeyOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports (1, n), where n is the zero-based key index; e.g. the third key gives (1,
            // 2).
            int id = v.getId();
            if (id == R.id.ll_order1) {
                if (listener != null) {
                    listener.OnItemClick(1, 0);
                }
            } else if (id == R.id.ll_order2) {
                if (listener != null) {
                    listener.OnItemClick(1, 1);
                }
            } else if (id == R.id.ll_order3) {
                if (listener != null) {
                    listener.OnItemClick(1, 2);
                }
            }
        }
    };


    /**
     * Four-key buttons report (2, 0) to (2, 3) in button order, with no open/close state involved.
     */
    private View.OnClickListener mFourOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_order1) {
                if (listener != null) {
                    listener.OnItemClick(2, 0);
                }
            } else if (id == R.id.tv_order2) {
                if (listener != null) {
                    listener.OnItemClick(2, 1);
                }
            } else if (id == R.id.tv_order3) {
                if (listener != null) {
                    listener.OnItemClick(2, 2);
                }
            } else if (id == R.id.tv_order4) {
                if (listener != null) {
                    listener.OnItemClick(2, 3);
                }
            }
        }
    };

    /**
     * 显示传统类型
     */
    private void showTraditional() {
        // Called only from traditional-mode paths, where all four buttons exist. Exactly one of
        // the first two buttons is selected, matching the flag.
        tv_order1.setSelected(iskaiCang);
        tv_order2.setSelected(!iskaiCang);
        tv_order3.setText(iskaiCang ? "买入开仓" : "买入平仓");
        tv_order4.setText(iskaiCang ? "卖出开仓" : "卖出平仓");
    }


    private View.OnClickListener mTraditionalOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Buy and sell report (0, 2) and (0, 3) whatever the flag is; the open/close state is
            // not part of the callback and is read through getIskaiCang.
            if (id == R.id.tv_order3) {  //买入
                if (listener != null) {
                    listener.OnItemClick(0, 2);
                }
            } else if (id == R.id.tv_order4) {  //卖出
                if (listener != null) {
                    listener.OnItemClick(0, 3);
                }
            }
        }
    };


    /**
     * Replaces any earlier listener. With none set, clicks still update the traditional flag and
     * labels but report nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * 委托类型position及其按钮序号index
         */
        void OnItemClick(int position, int index);
    }

}
