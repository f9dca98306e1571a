/*
 * Lets the user edit a filter made of a stock (code, market, name) plus four option groups, then
 * hands it back to the caller. initData parses the TMenu JSON from the launching intent and takes
 * its first entry as the default stock. When the save switch was left on, it replaces that default
 * with the HybjBean stored in preferences. The four Select handlers keep a current and a last
 * index per group in step with the highlighted button, while the market and stock pickers narrow
 * mList and rewrite the bean's stock fields. The OK button turns the indices into bean values and
 * sets the bean as the result, and onDestroy writes the same values to preferences while saving is
 * on.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.HybjBean;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.widget.MarketPickerWindow;
import com.obnonia.wealth.hq.widget.StockPickerWindow;

import java.util.ArrayList;
import java.util.List;

public class QLHybjFilterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_market)      //市场
    TextView tv_market;

    @BindView(R.id.tv_stock)      //标的 名称
    TextView tv_stock;

    @BindView(R.id.iv_save)
    ImageView iv_save;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.type_1)
    TextView type_1;

    @BindView(R.id.type_2)
    TextView type_2;

    @BindView(R.id.type_3)
    TextView type_3;


    @BindView(R.id.date_1)
    TextView date_1;

    @BindView(R.id.date_2)
    TextView date_2;

    @BindView(R.id.date_3)
    TextView date_3;

    @BindView(R.id.date_4)
    TextView date_4;

    @BindView(R.id.date_5)
    TextView date_5;

    @BindView(R.id.xsd_1)
    TextView xsd_1;

    @BindView(R.id.xsd_2)
    TextView xsd_2;

    @BindView(R.id.xsd_3)
    TextView xsd_3;

    @BindView(R.id.xsd_4)
    TextView xsd_4;

    @BindView(R.id.xsd_5)
    TextView xsd_5;

    @BindView(R.id.xsd_6)
    TextView xsd_6;

    @BindView(R.id.xsd_7)
    TextView xsd_7;

    @BindView(R.id.hyd_1)
    TextView hyd_1;

    @BindView(R.id.hyd_2)
    TextView hyd_2;

    @BindView(R.id.hyd_3)
    TextView hyd_3;

    @BindView(R.id.hyd_4)
    TextView hyd_4;


    /**
     * Entries the stock picker offers; initData fills it with entries of the current market, and
     * each market choice rebuilds it.
     */
    private List<TypeTmenu> mList = new ArrayList<>();

    private TMenu mTMenu;
    /**
     * The filter being edited and finally returned; its direction, date, xsd and hyd fields hold
     * the button index minus one.
     */
    private HybjBean mHybjBean;

    /**
     * Button groups indexed the same way as the curr/last indices below; initData sizes them 3, 5,
     * 7 and 4.
     */
    private TextView[] btnType,btnDate,btnXsd,btnHyd;
    /**
     * Mirrors the persisted "hybj_is_save" flag; when true, onDestroy stores the selections.
     */
    private boolean isSave = false;
    /**
     * Set only by the OK button, so onDestroy can tell a confirmed exit from any other.
     */
    private boolean isPerform = false;

    /**
     * Each group keeps the chosen index (curr) and the index whose button is highlighted (last);
     * they differ only inside a Select handler until it syncs them. Zero means the first button.
     */
    private int lastDirectionIndex = 0;
    private int currDirectionIndex = 0;

    private int lastDateIndex = 0;
    private int currDateIndex = 0;

    private int lastXsdIndex = 0;
    private int currXsdIndex = 0;

    private int lastHydIndex = 0;
    private int currHydIndex = 0;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_hybj_filter;
    }

    @Override
    protected void initData() {
        // The caller must pass a TMenu JSON whose menuList has at least one entry; that first
        // entry becomes the default stock.
        String jsonObjStr = getIntent().getStringExtra("hybj_filter_menu");
        mTMenu = new Gson().fromJson(jsonObjStr, TMenu.class);
        mHybjBean = new HybjBean();
        mHybjBean.code = mTMenu.menuList.get(0).code;
        mHybjBean.market = mTMenu.menuList.get(0).market;
        mHybjBean.name = mTMenu.menuList.get(0).name;

        btnType = new TextView[3];
        btnType[0] = type_1;
        btnType[1] = type_2;
        btnType[2] = type_3;

        btnDate = new TextView[5];
        btnDate[0] = date_1;
        btnDate[1] = date_2;
        btnDate[2] = date_3;
        btnDate[3] = date_4;
        btnDate[4] = date_5;

        btnXsd = new TextView[7];
        btnXsd[0] = xsd_1;
        btnXsd[1] = xsd_2;
        btnXsd[2] = xsd_3;
        btnXsd[3] = xsd_4;
        btnXsd[4] = xsd_5;
        btnXsd[5] = xsd_6;
        btnXsd[6] = xsd_7;

        btnHyd = new TextView[4];
        btnHyd[0] = hyd_1;
        btnHyd[1] = hyd_2;
        btnHyd[2] = hyd_3;
        btnHyd[3] = hyd_4;

        // A saved bean restores both the stock and the four indices, adding one to each stored
        // value. For example, a stored direction of -1 selects btnType[0] and a stored date of 3
        // selects btnDate[4]. Stored values must therefore stay within -1..1, -1..3, -1..5 and
        // -1..2 for the four groups.
        isSave = qlApp.spUtils.getBoolean("hybj_is_save");
        if(isSave){
            iv_save.setImageResource(R.mipmap.rbtn_on);
            isSave = true;
            String json = qlApp.spUtils.getString("hybj_chose");
            HybjBean saved = new Gson().fromJson(json, HybjBean.class);
            if(saved != null){
                mHybjBean = saved;

                lastDirectionIndex = currDirectionIndex = mHybjBean.direction + 1;
                lastDateIndex = currDateIndex = mHybjBean.date + 1;
                lastXsdIndex = currXsdIndex = mHybjBean.xsd + 1;
                lastHydIndex = currHydIndex = mHybjBean.hyd + 1;
            }
        }

        // Highlights the starting button of each group; without a saved bean all four start at
        // index 0.
        btnType[currDirectionIndex].setSelected(true);
        btnDate[currDateIndex].setSelected(true);
        btnXsd[currXsdIndex].setSelected(true);
        btnHyd[currHydIndex].setSelected(true);

        //只保留与当前市场相同的标的
        mList.clear();
        // Keeps only entries in the same market as the chosen stock, so the stock picker starts
        // out matching tv_market.
        for(TypeTmenu tm : mTMenu.menuList){
            if(tm.market == mHybjBean.market){
                mList.add(tm);
            }
        }
        // Market 1 is shown as "上海" and any other value as "深圳".
        tv_market.setText(mHybjBean.market == 1 ? "上海" : "深圳");
        tv_stock.setText(mHybjBean.name);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("修改筛选条件");
    }

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // The switch writes its flag to preferences on every tap, while the selections
                // themselves are written only in onDestroy.
                if(isSave){
                    iv_save.setImageResource(R.mipmap.rbtn_off);
                    isSave = false;
                    qlApp.spUtils.putBoolean("hybj_is_save", false);
                }else{
                    iv_save.setImageResource(R.mipmap.rbtn_on);
                    isSave = true;
                    qlApp.spUtils.putBoolean("hybj_is_save", true);
                }
                break;
            case R.id.btn_ok:
                // Each index becomes a stored value by subtracting one: currXsdIndex 6 becomes xsd
                // 5, and index 0 becomes -1. The bean is then returned under "hybj_chose".
                isPerform = true;
                mHybjBean.direction = (byte)(currDirectionIndex - 1);
                mHybjBean.date = (byte) (currDateIndex -1);
                mHybjBean.xsd = (byte) (currXsdIndex -1);
                mHybjBean.hyd = (byte) (currHydIndex -1);

                Intent data = new Intent();
                data.putExtra("hybj_chose", mHybjBean);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Opens the market picker preset to the current market. The chosen label rebuilds mList and,
     * when that yields entries, switches the bean to the first of them.
     */
    public void SelectMarket(View v) {

        MarketPickerWindow mpWindow = new MarketPickerWindow(this);
        mpWindow.setCurrentItem(mHybjBean.market == 1 ? "上海" : "深圳");
        mpWindow.setOnSelectMarketListener(new MarketPickerWindow.OnSelectMarketListener() {
            @Override
            public void onSelect(String content) {

                mList.clear();
                // "全部" lists every entry regardless of market; tv_market then shows that label
                // while the bean takes the first entry's market.
                if(TextUtils.equals(content, "全部")){
                    for(TypeTmenu tm : mTMenu.menuList){
                        mList.add(tm);
                    }
                }else{

                    // Any label other than "深圳" is treated as market 1.
                    int market = 1;
                    if(TextUtils.equals(content, "深圳")){
                        market = 2;
                    }

                    for(TypeTmenu tm : mTMenu.menuList){
                        if(tm.market == market){
                            mList.add(tm);
                        }
                    }

                    // When the chosen market has no entries, mList is refilled with the other
                    // market's entries and the method returns early, leaving tv_market, tv_stock
                    // and the bean unchanged.
                    if(mList.size() == 0 && market == 2){
                        showShortText("当前深圳市场无标的");
                        for(TypeTmenu tm : mTMenu.menuList){
                            if(tm.market == 1){
                                mList.add(tm);
                            }
                        }
                        return;
                    }else if(mList.size() == 0 && market == 1){
                        showShortText("当前上海市场无标的");
                        for(TypeTmenu tm : mTMenu.menuList){
                            if(tm.market == 2){
                                mList.add(tm);
                            }
                        }
                        return;
                    }
                }

                // Reached only with a non-empty mList (given a non-empty menuList), so the get(0)
                // calls below find an entry.
                tv_market.setText(TextUtils.isEmpty(content) ? "" : content);

                //默认等于第1个元素
                mHybjBean.code = mList.get(0).code;
                mHybjBean.market = mList.get(0).market;
                mHybjBean.name = mList.get(0).name;

                tv_stock.setText(mHybjBean.name);

            }
        });


        mpWindow.showPopupWindow(ll_root);
    }


    /**
     * Opens the stock picker over mList, preset to its first entry's name, and does nothing when
     * mList is empty. A picked entry overwrites the bean's code, market and name, while tv_market
     * keeps its text.
     */
    public void SelectStock(View v) {

        if (mList.size() != 0) {
            StockPickerWindow spWindow = new StockPickerWindow(this, mList);
            spWindow.setCurrentItem(mList.get(0).name);
            spWindow.setOnSelectStockListener(new StockPickerWindow.OnSelectStockListener() {
                @Override
                public void onSelect(TypeTmenu item) {
                    if (item != null) {
                        if(mHybjBean == null){
                            mHybjBean = new HybjBean();
                        }

                        mHybjBean.code = item.code;
                        mHybjBean.market = item.market;
                        mHybjBean.name = item.name;

                        tv_stock.setText(item == null ? "" : item.name);
                    }
                }
            });
            spWindow.showPopupWindow(ll_root);
        }
    }

    /**
     * The tapped view's id picks a button index, and an unknown id leaves currDirectionIndex as it
     * was. When the index changed, the new button is highlighted, the old one cleared and last
     * catches up, so one button per group stays selected.
     */
    public void SelectHyType(View v) {
        switch (v.getId()){
            case R.id.type_1:
                currDirectionIndex = 0;
                break;
            case R.id.type_2:
                currDirectionIndex = 1;
                break;
            case R.id.type_3:
                currDirectionIndex = 2;
                break;
        }

        if(currDirectionIndex != lastDirectionIndex){
            btnType[currDirectionIndex].setSelected(true);
            btnType[lastDirectionIndex].setSelected(false);
            lastDirectionIndex = currDirectionIndex;
        }
    }

    /**
     * Same pattern as SelectHyType for the five date buttons, indices 0..4.
     */
    public void SelectHyDate(View v) {
        switch (v.getId()){
            case R.id.date_1:
                currDateIndex = 0;
                break;
            case R.id.date_2:
                currDateIndex = 1;
                break;
            case R.id.date_3:
                currDateIndex = 2;
                break;
            case R.id.date_4:
                currDateIndex = 3;
                break;
            case R.id.date_5:
                currDateIndex = 4;
                break;
        }

        if(currDateIndex != lastDateIndex){
            btnDate[currDateIndex].setSelected(true);
            btnDate[lastDateIndex].setSelected(false);
            lastDateIndex = currDateIndex;
        }
    }

    /**
     * Same pattern for the seven xsd buttons, indices 0..6.
     */
    public void SelectHyXsd(View v) {

        switch (v.getId()){
            case R.id.xsd_1:
                currXsdIndex = 0;
                break;
            case R.id.xsd_2:
                currXsdIndex = 1;
                break;
            case R.id.xsd_3:
                currXsdIndex = 2;
                break;
            case R.id.xsd_4:
                currXsdIndex = 3;
                break;
            case R.id.xsd_5:
                currXsdIndex = 4;
                break;
            case R.id.xsd_6:
                currXsdIndex = 5;
                break;
            case R.id.xsd_7:
                currXsdIndex = 6;
                break;
        }

        if(currXsdIndex != lastXsdIndex){
            btnXsd[currXsdIndex].setSelected(true);
            btnXsd[lastXsdIndex].setSelected(false);
            lastXsdIndex = currXsdIndex;
        }
    }

    /**
     * Same pattern for the four hyd buttons, indices 0..3.
     */
    public void SelectHyHyd(View v) {
        switch (v.getId()){
            case R.id.hyd_1:
                currHydIndex = 0;
                break;
            case R.id.hyd_2:
                currHydIndex = 1;
                break;
            case R.id.hyd_3:
                currHydIndex = 2;
                break;
            case R.id.hyd_4:
                currHydIndex = 3;
                break;
        }

        if(currHydIndex != lastHydIndex){
            btnHyd[currHydIndex].setSelected(true);
            btnHyd[lastHydIndex].setSelected(false);
            lastHydIndex = currHydIndex;
        }
    }


    /**
     * Uses the same minus-one encoding as the OK button, so initData can restore the values by
     * adding one. The stock fields are stored as they are.
     */
    private void saveSxValue(){
        mHybjBean.direction = (byte)(currDirectionIndex - 1);
        mHybjBean.date = (byte) (currDateIndex -1);
        mHybjBean.xsd = (byte) (currXsdIndex -1);
        mHybjBean.hyd = (byte) (currHydIndex -1);
        qlApp.spUtils.putString("hybj_chose", new Gson().toJson(mHybjBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(!isPerform){
            setResult(RESULT_CANCELED);
        }

        if(isSave){
            saveSxValue();
        }
    }
}
