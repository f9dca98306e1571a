/*
 * Shows a dialog with no title listing financing rates, with one row per FinancRateBean showing a
 * formatted amount and its rate. The constructor creates an empty backing list. onCreate inflates
 * the layout, wires the RecyclerView and its adapter, and sets an OK button that dismisses the
 * dialog. setRateDatas appends rows and refreshes the adapter, which reads the same datas list.
 * Because of this, setRateDatas must run after onCreate, once recyclerView and adapter exist.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.ipo.bean.FinancRateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资比例弹窗
 */
public class FinanceRateDialog extends Dialog {

    private RecyclerView recyclerView;      // 内容表格
    private Context mContext;               // 上下文
    private List<FinancRateBean> datas;
    private Button btnOk;
    private MyAdapter adapter;

    public FinanceRateDialog(@NonNull Context context) {
        super(context);
        // This is called in the constructor because a window feature must be requested before
        // content is added, which onCreate does with setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_ipo_finance_rate_dialog);
        setCanceledOnTouchOutside(true);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        btnOk = (Button) findViewById(R.id.btn_ok);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 填充融资比例 */
    public void setRateDatas(List<FinancRateBean> list) {
        // A null list changes nothing; otherwise rows are appended, so rows from earlier calls
        // stay.
        if (list == null) return;
        datas.addAll(list);
        // Only the incoming list's size is checked. Above 7 rows, the height is fixed at 7 rows of
        // 30dp and the rest scroll; if dip2px returns 60, the list is 420 px tall. At 7 or fewer,
        // the layout's own height stays.
        if (list.size() > 7) {
            // 超过7条时，列表高度固定为7行
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dip2px(mContext, 30) * 7;
            recyclerView.setLayoutParams(params);
        }
        adapter.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvPrice;
        public TextView tvRate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ql_finance_item_view, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            FinancRateBean bean = datas.get(position);
            // A null entry leaves a reused holder showing the texts it had before.
            if (bean != null) {
                holder.tvPrice.setText(DigitFormatUtil.getQianfeiwei(bean.finacAmount, false) + "元以上");
                holder.tvRate.setText(bean.finacRate);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

}
