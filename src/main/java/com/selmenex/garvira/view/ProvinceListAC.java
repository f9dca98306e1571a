/*
 * First step of a province-then-city picker. It lists all provinces from DbManager with the same
 * letter index as CityListAC. A tap remembers the province name and code and opens CityListAC for
 * a result. When a city comes back with RESULT_OK, the stored province and the returned city are
 * passed to this screen's caller under "provinceName", "provinceCode", "cityName" and "cityCode",
 * and this screen closes. Backing out of the city list leaves the province list open for another
 * choice.
 */
package com.selmenex.garvira.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.model.city.DbManager;
import com.selmenex.garvira.widget.city.CityLetterView;
import com.selmenex.garvira.widget.city.CityListAdapter;
import com.selmenex.garvira.widget.city.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省份列表
 */
public class ProvinceListAC extends BaseActivity {

    /**
     * onActivityResult acts only on results carrying this request code.
     */
    public static final int REQUEST_CODE_RETRIEVE_CITY = 102;
    private StickyListHeadersListView lv_city;
    private CityLetterView view_latter;
    private DbManager dbManager;
    private ArrayList<HashMap<String, String>> dataList;
    private HashMap<String, Integer> mMap;
    /**
     * Filled on tap and read when the city result arrives, so they must keep their values until
     * onActivityResult runs.
     */
    private String provinceName = "";
    private String provinceCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_province);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent clears the remembered province, so both fields hold "" until the next tap.
        super.onNewIntent(intent);

        // 重置已选的省份信息
        provinceCode = "";
        provinceName = "";
    }

    @Override
    protected void init() {
        setTitle("省份列表");
        initViews();
    }

    private void initViews() {
        lv_city = (StickyListHeadersListView) findViewById(R.id.lv_city);
        view_latter = (CityLetterView) findViewById(R.id.view_latter);
        provinceDataShow();
    }

    private void provinceDataShow() {
        dbManager = new DbManager(this);
        dataList = dbManager.queryAllProvinceData();

        initMap(dataList);
        view_latter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        CityListAdapter adapter = new CityListAdapter(ProvinceListAC.this, dataList);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Saved before launching so that onActivityResult can combine them with the chosen
                // city.
                provinceName = dataList.get(pos).get("name");
                provinceCode = dataList.get(pos).get("code");
                launchCityList(provinceCode, REQUEST_CODE_RETRIEVE_CITY);
            }
        });
    }

    /**
     * Same grouping as in CityListAC: each upper-cased initial of "spell" maps to its first row
     * index, and the map is used by the letter listener.
     */
    private void initMap(ArrayList<HashMap<String, String>> dataList) {
        mMap = new HashMap<>();
        String preTag = null;
        for (int i = 0; i < dataList.size(); i++) {
            String spell = dataList.get(i).get("spell");
            if (spell != null && spell.length() > 0) {
                String tag = spell.substring(0, 1).toUpperCase();
                if (i == 0 || !tag.equals(preTag)) {
                    preTag = tag;
                    mMap.put(preTag, i);
                }
            }
        }
    }

    private void launchCityList(String provinceCode, int requestCode) {
        Intent cityListIntent = new Intent(this, CityListAC.class);
        // This key must match the "provinceCode" extra that CityListAC reads.
        cityListIntent.putExtra("provinceCode", provinceCode);
        startActivityForResult(cityListIntent, requestCode);
    }

    private class LetterListViewListener implements CityLetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (mMap.get(s) != null) {
                lv_city.setSelectionFromTop(mMap.get(s), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancelled city pick, does nothing and keeps this list
        // open. data is read without a null check, relying on CityListAC sending an Intent with
        // every RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_RETRIEVE_CITY) {

            Intent resultIntent = new Intent();
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            resultIntent.putExtra("provinceName", provinceName);
            resultIntent.putExtra("provinceCode", provinceCode);
            resultIntent.putExtra("cityName", cityName);
            resultIntent.putExtra("cityCode", cityCode);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

}
