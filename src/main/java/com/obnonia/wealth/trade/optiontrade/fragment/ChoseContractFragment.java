/*
 * Lets the user pick an option contract from a list filtered by three things: a two-state
 * direction tab, a date choice and an underlying menu entry. initData builds the underlying list
 * from the app's menu and the date list from a string array. Each change of filter calls
 * sendRequest, which refills a shared HybjBean and asks Hq28Presenter for data, and showHq28Info
 * replaces the adapter contents. Tapping a row returns the chosen StockInfo to the host activity
 * with result code 111 and closes it.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.HybjBean;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.presenter.Hq28Presenter;
import com.obnonia.wealth.hq.view.IHq28View;
import com.obnonia.wealth.trade.optiontrade.widget.ChoseDataWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoseContractFragment extends BaseFragment implements IHq28View {
    private final String TAG = ChoseContractFragment.class.getSimpleName();
    @BindView(R.id.tv_rengou)
    TextView tv_rengou;
    @BindView(R.id.tv_rengu)
    TextView tv_rengu;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.lv_label)
    ListView mListView;
    private Hq28Presenter mHq28Presenter;
    private HybjBean mBean;
    /**
     * direction 0 selects the tv_rengu tab and 1 selects tv_rengou. The date index is one less
     * than its position in dateLists, so date 0 shows entry 1.
     */
    private byte direction = 0, date = 0;

    private List<String> dateLists = new ArrayList<>();
    private List<String> stockLists = new ArrayList<>();
    private Adapter<StockInfo> mAdapter;
    private TMenu mTMenu;
    private QlMobileApp qlApp;
    private TypeTmenu mCurTypeTmenu;
    /**
     * Kept in step with stockLists so that a picker position indexes both lists; the "全部" entry
     * always sits at index 0.
     */
    private List<TypeTmenu> mTypeTmenus = new ArrayList<>();
    private boolean isSelectRenGou = false;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_chose_contract;
    }

    @Override
    protected void initData() {
        qlApp = QlMobileApp.getInstance();
        List<String> stringArray = Arrays.asList(getResources().getStringArray(R.array.chose_contract_date));
        mHq28Presenter = new Hq28Presenter(this);
        mBean = new HybjBean();
        // When the in-memory menu is empty, it is parsed from the JSON saved under "txbj_menu". If
        // that yields null, only the "全部" entry remains.
        if (qlApp.mTMenu.menuList.size() <= 0) {
            mTMenu = new Gson().fromJson(qlApp.spUtils.getString("txbj_menu"), TMenu.class);
        } else {
            mTMenu = qlApp.mTMenu;
        }
        TypeTmenu mTypeTmenu = new TypeTmenu();
        // The catch-all entry has an empty code and market 0, and it is the initial filter.
        mTypeTmenu.name = "全部";
        mTypeTmenu.code = "";
        mTypeTmenu.market = 0;
        mCurTypeTmenu = mTypeTmenu;
        mTypeTmenus.add(mTypeTmenu);
        stockLists.add(mCurTypeTmenu.name);
        if (mTMenu != null) {
            for (TypeTmenu typeTmenu : mTMenu.menuList) {
                stockLists.add(typeTmenu.name);
                mTypeTmenus.add(typeTmenu);
            }
        }

        dateLists.clear();
        dateLists.addAll(stringArray);
        initAdapter();
        if (direction == 1) {
            isSelectRenGou = true;

        }
        tv_rengou.setSelected(isSelectRenGou);
        tv_rengu.setSelected(!isSelectRenGou);
        tv_stock.setText(mCurTypeTmenu.name);
        // Shows dateLists[date + 1]. With the initial date 0 this is the second string in the
        // array, so the array needs at least two entries.
        tv_date.setText(dateLists.get(date + 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before requesting so the reply has a listener, and requests again on every
        // resume.
        mHq28Presenter.register();
        sendRequest();
    }

    private void sendRequest() {
        mBean.xsd = -1;
        mBean.hyd = -1;
        mBean.sortType = -0x45;
        mBean.flag = 1;
        mBean.startPos =0;
        mBean.num = -1;
        // Only the filter fields change between calls; the other fields are set to the same values
        // every time.
        mBean.direction = direction;
        mBean.date = date;
        mBean.market = mCurTypeTmenu.market;
        mBean.code= mCurTypeTmenu.code;
        mHq28Presenter.request_hq_28(mBean, new ArrayList<>());
    }

    @Override
    public void onPause() {
        super.onPause();
        mHq28Presenter.unregister();
    }

    private void initAdapter() {
        mAdapter = new Adapter<StockInfo>(mContext, new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {

                helper.setText(R.id.tv_label, item.zqmc);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Sends the tapped StockInfo back under the extra "ChoseContractFragment" with
                // result code 111.
                intent.putExtra("ChoseContractFragment", (Serializable) mAdapter.get(position));
                getActivity().setResult(111, intent);
                getActivity().finish();

            }
        });
    }

    @OnClick({R.id.tv_rengu, R.id.tv_rengou, R.id.rl_date, R.id.rl_stock})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_rengu) {
            direction = 0;
            isSelectRenGou = false;
            tv_rengou.setSelected(isSelectRenGou);
            tv_rengu.setSelected(!isSelectRenGou);
            sendRequest();
        } else if (id == R.id.tv_rengou) {
            direction = 1;
            isSelectRenGou = true;
            tv_rengou.setSelected(isSelectRenGou);
            tv_rengu.setSelected(!isSelectRenGou);
            sendRequest();
        } else if (id == R.id.rl_date) {
            ChoseDataWindow dataWindow = new ChoseDataWindow(mContext, dateLists);
            dataWindow.setCurrentItem(dateLists.get(0));
            dataWindow.setOnSelectStockListener(new ChoseDataWindow.OnSelectStockListener() {
                @Override
                public void onSelect(int postion) {
                    tv_date.setText(dateLists.get(postion));
                    // Keeps date one behind position. Picking position 2 gives date 1, and
                    // position 0 gives -1.
                    date = (byte) (postion - 1);
                    sendRequest();
                }
            });
            dataWindow.showPopupWindow(getView());
        } else if (id == R.id.rl_stock) {
            ChoseDataWindow dataWindow = new ChoseDataWindow(mContext, stockLists);
            dataWindow.setCurrentItem(dateLists.get(0));
            dataWindow.setOnSelectStockListener(new ChoseDataWindow.OnSelectStockListener() {
                @Override
                public void onSelect(int postion) {
                    // The position comes from stockLists, which holds the names of mTypeTmenus in
                    // the same order.
                    mCurTypeTmenu = mTypeTmenus.get(postion);
                    tv_stock.setText(mCurTypeTmenu == null ? "" : mCurTypeTmenu.name);
                    sendRequest();
                }
            });
            dataWindow.showPopupWindow(getView());
        }
    }


    @Override
    public void showHq28Info(StockListData result) {
        mAdapter.replaceAll(result.mStockInfos);
    }
}
