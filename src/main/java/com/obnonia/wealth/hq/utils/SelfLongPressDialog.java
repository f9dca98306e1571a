/*
 * Shows a speech-bubble popup on a long-pressed watchlist stock, offering delete, move to top and
 * move to bottom. init stores the stock list, the row position and the group, and must be called
 * before showBubblePoupWindow, which inflates the layout, wires the three buttons and points the
 * bubble's arrow down at the pressed view. Each button first checks for network access, then
 * closes the bubble and passes the StockInfo at the stored position to SelfCodeManager2. Errors
 * are only logged. For groups that SelfCodeUtils reports as virtual, delete removes the stock from
 * all groups and the top and bottom actions are hidden.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.widget.bubbleview.BubbleLinearLayout;
import com.obnonia.wealth.common.widget.bubbleview.BubblePopupWindow;
import com.obnonia.wealth.common.widget.bubbleview.BubbleStyle;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;

/**
 * 自选股长按显示的控件
 */

public class SelfLongPressDialog {

    private final static String TAG = SelfLongPressDialog.class.getSimpleName();
    /**
     * A single shared instance, so the position, group and list stored by the latest init call are
     * the ones that every button acts on.
     */
    private static SelfLongPressDialog mDialog = null;

    private BubblePopupWindow bbpWindow;
    private Context mContext;
    private int position;
    private int mGroup;
    private StockListData mStockList;


    private SelfLongPressDialog() {
    }

    public static SelfLongPressDialog getInstance() {
        if (mDialog == null) {
            mDialog = new SelfLongPressDialog();
        }
        return mDialog;
    }

    /**
     * Returns the singleton so the call can be chained directly into showBubblePoupWindow.
     */
    public SelfLongPressDialog init(StockListData list, int position, int group) {
        this.position = position;
        mStockList = list;
        mGroup = group;
        return mDialog;
    }

    /**
     * 加载弹窗布局
     */
    public void showBubblePoupWindow(Context context, View v) {
        L.i(TAG, "showBubblePoupWindow--->position" + position);
        mContext = context;

        //===========气泡弹窗属性设置======================
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.ql_bpw_self_oper, null);
        BubbleLinearLayout bubbleView = (BubbleLinearLayout) rootView.findViewById(R.id.bblView);
        Button btnDel = (Button) rootView.findViewById(R.id.btn_del);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network access only a toast is shown, and the bubble stays open.
                if (!NetUtils.isNetWorkConnected(mContext)) {
                    showNoNetTip();
                } else {
                    if (bbpWindow != null && bbpWindow.isShowing()) {
                        bbpWindow.dismiss();
                    }
                    StockInfo info = null;
                    // Any exception, for example a position outside mStockInfos or a null list, is
                    // written to the log and the action is silently skipped.
                    try {
                        info = mStockList.mStockInfos.get(position);
                        // For a virtual group the stock is removed from every group; otherwise it
                        // is removed only from mGroup.
                        if (SelfCodeUtils.isVirtualSelfListByGroup(mGroup))
                            SelfCodeManager2.getInstance().delSelfInAllGroups(info.market, info.zqdm);
                        else
                            SelfCodeManager2.getInstance().delSelfInGroup(info.market, info.zqdm, mGroup);
                    } catch (Exception e) {
                        L.e(TAG, e.toString());
                    }
                }
            }
        });

        // 如果是虚拟分组不显示置顶/置底
        View ll_oper = rootView.findViewById(R.id.ll_oper);
        // Hides the top and bottom controls for virtual groups, because only deletion applies
        // there.
        ll_oper.setVisibility(SelfCodeUtils.isVirtualSelfListByGroup(mGroup) ? View.GONE : View.VISIBLE);

        Button btnTop = (Button) rootView.findViewById(R.id.btn_top);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetWorkConnected(mContext)) {
                    showNoNetTip();
                } else {
                    if (bbpWindow != null && bbpWindow.isShowing()) {
                        bbpWindow.dismiss();
                    }
                    StockInfo info = null;
                    try {
                        // A stock already at index 0 is not sent to moveSelfToFirst.
                        if (position != 0) {
                            info = mStockList.mStockInfos.get(position);
                            SelfCodeManager2.getInstance().moveSelfToFirst(info, mGroup);
                        }
                    } catch (Exception e) {
                        L.e(TAG, e.toString());
                    }
                }
            }
        });

        Button btnBottom = (Button) rootView.findViewById(R.id.btn_bottom);
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetWorkConnected(mContext)) {
                    showNoNetTip();
                } else {
                    if (bbpWindow != null && bbpWindow.isShowing()) {
                        bbpWindow.dismiss();
                    }
                    StockInfo info = null;
                    try {
                        // Skips the last row. For example, with five stocks, position 4 does
                        // nothing.
                        if (position != mStockList.mStockInfos.size() - 1) {
                            info = mStockList.mStockInfos.get(position);
                            SelfCodeManager2.getInstance().moveSelfToLast(info, mGroup);
                        }

                    } catch (Exception e) {
                        L.e(TAG, e.toString());
                    }
                }
            }
        });

        //===========气泡弹窗属性设置======================

        bbpWindow = new BubblePopupWindow(rootView, bubbleView);
        // The bubble closes on a touch inside it or outside it.
        bbpWindow.setCancelOnTouch(true);
        bbpWindow.setCancelOnTouchOutside(true);
        bbpWindow.showArrowTo(v, BubbleStyle.ArrowDirection.Down);

    }

    private void showNoNetTip() {
        // mContext is set only in showBubblePoupWindow, so a null context results in no toast.
        if (mContext != null) Toast.makeText(mContext, mContext.getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();
    }
}
