/*
 * Lets the user pick one bank from a list of names passed in the "BankName" string-list extra, and
 * returns the choice to the caller. initData binds an adapter that renders each name as a
 * left-aligned, padded text row. The adapter is filled only when the extra is present and
 * non-empty. A tap sets result code 101 with the row index under "SelcetId" and then finishes the
 * activity.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;

import java.util.ArrayList;

public class BankSelcetActivity extends BaseActivity {
    private final static String TAG = BankSelcetActivity.class.getSimpleName();
    @BindView(R.id.lv_list_info)
    ListView mListView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Adapter<String> mAdapter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_bankselcet;
    }

    @Override
    protected void initData() {
        tv_title.setText("选择银行");
        iv_back.setVisibility(View.VISIBLE);
        ArrayList<String> mBankNames = getIntent().getStringArrayListExtra("BankName");
        mAdapter = new Adapter<String>(this, new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                TextView textView = (TextView) helper.getView(R.id.tv_label);
                textView.setGravity(Gravity.LEFT);
                textView.setPadding(20, 20, 20, 20);
                // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX; this keeps the
                // value from being scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
                textView.setText(item);
            }
        };
        mListView.setAdapter(mAdapter);
        if (mBankNames != null && mBankNames.size()>0) {
            mAdapter.replaceAll(mBankNames);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the index is returned, not the name, so the caller maps it back into the
                // list it sent. For example, tapping the third row returns 2.
                intent.putExtra("SelcetId", position);
                setResult(101, intent);
                finish();
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
