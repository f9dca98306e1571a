/*
 * Shows the final screen of the transfer-in flow after a transfer is submitted. It hides the
 * host's back button and colours part of the waiting text. Its button opens MainActivity with
 * argType set to mainPager and then finishes the host. When the host is a TransferAccountActivity,
 * the fragment registers itself as that activity's back listener, so the back callback finishes
 * the host without opening MainActivity.
 */
package com.selmenex.garvira.view.transferin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

public class TransferResultInfoFragment extends BaseFragment implements TransferAccountActivity.FragmentBackListenter{
    private TextView tv_submit;

    private TextView tv_waiting;//提交转账后请等待银行
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transferresultinfo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getHoldingActivity().hideBackBtn();
        tv_waiting = (TextView) view.findViewById(R.id.tv_waiting);
        String tempContet = getString(R.string.bankcard_transferin_result);
        SpannableStringBuilder style = new SpannableStringBuilder(tempContet);
        // The span colours characters 37 to 43, because the end index 44 is exclusive. setSpan
        // throws IndexOutOfBoundsException if the resource string is shorter than 44 characters,
        // so these offsets must match the resource text in every locale.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHoldingActivity(), R.color.openaccount_item_content)), 37, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//根据文案改变
        tv_waiting.setText(style);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHoldingActivity(),MainActivity.class);
                intent.putExtra("argType","mainPager");
                startActivity(intent);
                // Finishing after startActivity takes the host activity off the back stack, so
                // back from MainActivity does not return to this result.
                getHoldingActivity().finish();
            }
        });
        // The fragment is registered only under this host type. Under any other host, nothing here
        // registers the back callback.
        if (getHoldingActivity() instanceof TransferAccountActivity){
            TransferAccountActivity transferAccountActivity = (TransferAccountActivity) getHoldingActivity();
            transferAccountActivity.setFragmentBackListenter(this);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setFragmentBackListenter() {
        getHoldingActivity().finish();
    }
}
