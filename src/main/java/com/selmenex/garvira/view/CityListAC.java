/*
 * Lists the cities of the province whose code arrives in the "provinceCode" extra. The rows come
 * from DbManager as maps with "name", "code" and "spell" keys, and a letter index beside the list
 * scrolls to each initial. Tapping a row returns its "cityName" and "cityCode" with RESULT_OK and
 * closes the screen without animation.
 */
package com.selmenex.garvira.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * 城市列表
 */
public class CityListAC extends BaseActivity {

    private StickyListHeadersListView lv_city;
    private CityLetterView view_latter;
    private DbManager dbManager;
    private ArrayList<HashMap<String, String>> dataList;
    private String provinceId;
    private HashMap<String, Integer> mMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_province);
    }

    @Override
    protected void init() {
        setTitle("城市列表");
        initViews();
    }

    private void initViews() {
        lv_city = (StickyListHeadersListView) findViewById(R.id.lv_city);
        view_latter = (CityLetterView) findViewById(R.id.view_latter);
        // Expects the launching intent to carry extras. Without "provinceCode", no data is loaded
        // and the list stays empty.
        provinceId = (String) getIntent().getExtras().get("provinceCode");
        if (provinceId != null) {
            cityDataShow();
        }
    }

    private void cityDataShow() {
        dbManager = new DbManager(this);
        dataList = dbManager.queryCiytAllData(provinceId);

        initMap(dataList);
        view_latter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        CityListAdapter adapter = new CityListAdapter(CityListAC.this, dataList);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent data = new Intent();
                // pos indexes dataList directly, since the adapter is built from the same list.
                String cityName = dataList.get(pos).get("name");
                String cityCode = dataList.get(pos).get("code");
                data.putExtra("cityName", cityName);
                data.putExtra("cityCode", cityCode);
                setResult(RESULT_OK, data);
                finish();
                // Zero for both animations makes the close instant.
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Maps the upper-cased first letter of "spell" to the first row index where that letter
     * starts; for example, spells beijing, baoding, chengdu give B→0 and C→2. Rows without a spell
     * are skipped. Only a change from the previous letter is recorded, so this relies on rows
     * being grouped by initial; a letter that appears again later is overwritten with the later
     * index.
     */
    private void initMap(ArrayList<HashMap<String, String>> cities) {
        mMap = new HashMap<>();
        String preTag = null;
        for (int i = 0; i < cities.size(); i++) {
            String spell = cities.get(i).get("spell");
            if (spell != null && spell.length() > 0) {
                String tag = spell.substring(0, 1).toUpperCase();
                if (i == 0 || !tag.equals(preTag))
                {
                    preTag = tag;
                    mMap.put(preTag, i);
                }
            }
        }
    }

    private class LetterListViewListener implements CityLetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no rows are ignored. Otherwise the list scrolls so that the group's
            // first row sits at the top.
            if (mMap.get(s) != null) {
                lv_city.setSelectionFromTop(mMap.get(s), 0);
            }
        }
    }
}
