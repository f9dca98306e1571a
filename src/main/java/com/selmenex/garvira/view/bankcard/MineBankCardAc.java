/*
 * Lists the user's bank cards and lets a tap on a row make that card the default. init wires a
 * title-bar add icon and a list footer, both opening AddBankCardAc, and asks
 * IQueryBankCardListPresent for the list. Its success callback fills MineBankCardAdpter or shows
 * the empty view; its failure callback shows a network-error view. Tapping a row sends the card's
 * mobiid to ChangeDefaultBanckCardPresenter, whose success closes the screen. Each request shows
 * progress, and every matching callback hides it.
 */
package com.selmenex.garvira.view.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.bankcard.ChangeDefaultBanckCardPresenter;
import com.selmenex.garvira.presenter.bankcard.IQueryBankCardListPresent;
import com.selmenex.garvira.view.settings.ChangeDefaultBanckCardView;
import com.selmenex.garvira.view.settings.IQueryBankCardListView;
import com.selmenex.garvira.widget.NoDataDefaultView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MineBankCardAc extends BaseActivity implements IQueryBankCardListView,ChangeDefaultBanckCardView{
    private ListView listView;
    private NoDataDefaultView nodataview_novice;

    private IQueryBankCardListPresent queryBankCardListPresent;
    private ChangeDefaultBanckCardPresenter changeDefaultBanckCardPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_minebankcard);
        setTitle(R.string.transferaccount_mine_bankcard);
    }

    @Override
    protected void init() {
        // Inflated with no parent; it is attached to the title bar by setRightView below.
        View rightView = LayoutInflater.from(this).inflate(R.layout.titlebar_right_layout_mine_bank_card, null);
        ImageView addCardsIv = (ImageView) rightView.findViewById(R.id.titlebar_right_addBankCard);

        queryBankCardListPresent = new IQueryBankCardListPresent(this,this);
        changeDefaultBanckCardPresenter = new ChangeDefaultBanckCardPresenter(this,this);

        // Hidden again by either list callback.
        showProgress();
        queryBankCardListPresent.getBankCardList();//获取银行卡列表

        addCardsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineBankCardAc.this,AddBankCardAc.class));
            }
        });

        getBaseView().setRightView(rightView);

        listView = (ListView) findViewById(R.id.listView);
        nodataview_novice = (NoDataDefaultView) findViewById(R.id.nodataview_novice);

        // The footer is added before any adapter is set, the order older ListView versions require
        // for footers.
        View footerview = LayoutInflater.from(this).inflate(R.layout.footer_minebankcard, null);
        listView.addFooterView(footerview);//添加银行卡
        footerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MineBankCardAc.this,AddBankCardAc.class));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设为默认
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns null for a footer added without a data object, and the
                // null check skips that row.
                final MineBankCarBean mineBankCarBean = (MineBankCarBean)parent.getItemAtPosition(position);
                if(mineBankCarBean!=null){
                    showProgress();
                    changeDefaultBanckCardPresenter.requestChangeDefaultBankCard(mineBankCarBean.mobiid);
                }
            }

        });

    }

    @Override
    public void onQueryBankCardListSuccess(List<MineBankCarBean> data) {
        hideProgress();
        // A null or empty list gets the no-message empty state rather than an empty ListView.
        if(data!=null&&!data.isEmpty()){
            nodataview_novice.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new MineBankCardAdpter(data,this));
        }else{
            listView.setVisibility(View.GONE);
            nodataview_novice.setVisibility(View.VISIBLE);
            nodataview_novice.setHint(getString(R.string.no_data_no_message));
            nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
        }
    }

    @Override
    public void onQueryBankCardListFailed(String msg) {
        hideProgress();
        // A failed query uses the network-error hint and icon, unlike the empty-list case.
        listView.setVisibility(View.GONE);
        nodataview_novice.setVisibility(View.VISIBLE);
        nodataview_novice.setHint(getString(R.string.no_data_no_network));
        nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
    }

    @Subscribe
    public void onEvent(String str) {
        if("refreshBankcarList".equals(str)){
            showProgress();
            queryBankCardListPresent.getBankCardList();
        }
    }

    @Override
    public void changeDefaultBanckCardSuccess(String jsonString, String msg) {
        hideProgress();
        finish();
    }

    @Override
    public void changeDefaultBanckCardFailed(String msg) {
        hideProgress();
        ToastUtil.showNomal(msg);
    }
}
