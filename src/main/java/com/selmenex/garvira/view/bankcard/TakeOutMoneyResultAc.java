/*
 * Confirmation screen shown after a withdrawal request succeeds. It hides the back button, colours
 * part of the result message, and gives two routes to MainActivity, each of which finishes this
 * screen. init also clears BusinessControlActivity.JIAYIN_INDEX, so a later withdrawal needs a new
 * index before it can take that path.
 */
package com.selmenex.garvira.view.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;

public class TakeOutMoneyResultAc extends BaseActivity
{
    private TextView tv_bankcard_waiting, tv_bankcard_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_take_out_money_result);
        setTitle(R.string.business_manage_withdraw);
    }

    @Override
    protected void init()
    {
        // With back hidden, the title-bar close icon and the submit text are the exits on offer.
        hideBackBtn();
        View titleBarRightLayout = LayoutInflater.from(this).inflate(R.layout.titlebar_right_layout_openaccount, null);
        ImageView closeIV = (ImageView) titleBarRightLayout.findViewById(R.id.titlebar_right_close);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with no extras, unlike the submit button below.
                startActivity(new Intent(TakeOutMoneyResultAc.this,MainActivity.class));
                finish();
            }
        });
        getBaseView().setRightView(titleBarRightLayout);

        tv_bankcard_waiting = (TextView) findViewById(R.id.tv_bankcard_waiting);
        String tempContet = getString(R.string.bankcard_takeoutmoney_result);
        SpannableStringBuilder style = new SpannableStringBuilder(tempContet);
        // Colours characters from index 37 up to, but not including, 44 of the resource text.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.openaccount_item_content)), 37,
                44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        tv_bankcard_waiting.setText(style);

        tv_bankcard_submit = (TextView) findViewById(R.id.tv_bankcard_submit);
        tv_bankcard_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TakeOutMoneyResultAc.this, MainActivity.class);
                // Only this route adds the argType extra, with the value mainPager.
                intent.putExtra("argType", "mainPager");
                startActivity(intent);
                finish();
            }
        });

        BusinessControlActivity.JIAYIN_INDEX = "";
    }
}
