/*
 * Bottom-anchored dialog that shows one position's type, name, cost price and quantity, and offers
 * four order buttons and a cancel button. The constructor inflates the view through builder,
 * setEntrustInfo fills in the text, and show creates the Dialog on its first call and reuses it
 * after that. A click on any order button passes its constant to the listener, and every click,
 * cancel included, dismisses the dialog.
 */
package com.obnonia.wealth.trade.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;

/**
 * 描述：委托对话框
 */

public class EntrustDialog {

    private Context mContext;
    private View conentView;
    private Dialog dialog;
    private TextView tvType,tvHyName,tvAverage,tvNum;

    private OnEntrustListener mListener = null;

    /**
     * Values passed to entrustOrder to tell the listener which of the four buttons was pressed.
     */
    public static final int ENTRUST_PC = 0;
    public static final int ENTRUST_PC2 = 1;
    public static final int ENTRUST_PC3 = 2;
    public static final int ENTRUST_FS = 3;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_pc) {
                if (mListener != null) {
                    mListener.entrustOrder(ENTRUST_PC);
                }
            } else if (id == R.id.btn_pc2) {
                if (mListener != null) {
                    mListener.entrustOrder(ENTRUST_PC2);
                }
            } else if (id == R.id.btn_pc3) {
                if (mListener != null) {
                    mListener.entrustOrder(ENTRUST_PC3);
                }
            } else if (id == R.id.btn_fs) {
                if (mListener != null) {
                    mListener.entrustOrder(ENTRUST_FS);
                }
            } else if (id == R.id.btn_cancel) {
            }
            // The dialog is null until show has run once, so this check stops a click from failing
            // before then.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    public EntrustDialog(Context context){
        this.mContext = context;
        builder();
    }


    /**
     * Calling this again replaces the views, but once show has built the Dialog it keeps showing
     * the view it was first given.
     */
    public EntrustDialog builder() {
        conentView = LayoutInflater.from(mContext).inflate(R.layout.ql_dialog_entrust, null);
        conentView.findViewById(R.id.btn_pc).setOnClickListener(clickListener);
        conentView.findViewById(R.id.btn_pc2).setOnClickListener(clickListener);
        conentView.findViewById(R.id.btn_pc3).setOnClickListener(clickListener);
        conentView.findViewById(R.id.btn_fs).setOnClickListener(clickListener);

        conentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

        tvType = (TextView)conentView.findViewById(R.id.tv_type);
        tvHyName = (TextView)conentView.findViewById(R.id.tv_hyName);
        tvAverage = (TextView)conentView.findViewById(R.id.tv_average);
        tvNum = (TextView)conentView.findViewById(R.id.tv_num);
        return this;
    }


    /**
     * 刷新委托弹窗信息
     * @param info
     */
    public void setEntrustInfo(PositionInfo info){
        // A null info leaves the earlier text in place instead of clearing it.
        if (info != null) {
            tvType.setText(info != null && !TextUtils.isEmpty(info.typeName)?info.typeName:"");
            tvHyName.setText(info != null && !TextUtils.isEmpty(info.hyName)?info.hyName:"");
            // The cost price and quantity are joined to their labels as they are, with no
            // formatting; a quantity of 5 shows as "5张".
            tvAverage.setText("成本价:"+info.CBJ);
            tvNum.setText(info.num+"张");
        }
    }


    public void show() {
        // The Dialog is created only once; later calls show the same instance with its content and
        // window settings kept.
        if(dialog == null){
            dialog = new Dialog(mContext);
            dialog.setContentView(conentView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    public interface OnEntrustListener{
        void entrustOrder(int type);
    }
    public void setOnEntrustListener(OnEntrustListener listener){
        this.mListener = listener;
    }

}
