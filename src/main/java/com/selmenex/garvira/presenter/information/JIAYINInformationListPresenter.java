/*
 * Loads two article feeds and offers helpers that read a raw feed response. requestNoviceList
 * fetches pages of 20 for one fixed ccid and returns raw JSON. requestJIAYINInfoList fetches pages
 * of 10 for a fixed ccidList and can deliver both the raw JSON and a parsed InfomatiomBean.
 * getNoviceList, getPageIndex and hasNext each parse the raw text on their own, all from the
 * top-level result object, so a caller can run several of them on the same response.
 */
package com.selmenex.garvira.presenter.information;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.information.InfomatiomBean;
import com.selmenex.garvira.bean.maininformation.MainInformationNoviceItem;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.information.IInfoListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JIAYINInformationListPresenter extends StockBasePresenter {

    private IInfoListView infoNoviceView;

    public JIAYINInformationListPresenter(BaseView baseView, IInfoListView infoNoviceView) {
        super(baseView);
        this.infoNoviceView = infoNoviceView;
    }


    public void requestNoviceList(int pageNo) {
        HashMap<String, String> param = new HashMap<>();
        // This fixed value is sent on every call, and the page size here is always 20.
        param.put("ccid", "fad14a-5c00-cdb6-abb6-b197-8940-61467c");
        param.put("pageNum", String.valueOf(pageNo));
        param.put("pageSize", "20");
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).noviceList(param, new ICreateDataCallbackImp<ResponseEntity>() {

            @Override
            protected void onFailure(String failureMessage) {
                infoNoviceView.onNoviceListFailed(failureMessage);
            }


            @Override
            public void onResponse(String jsonStr) throws Exception {
                infoNoviceView.onNoviceListSuccess(jsonStr);
            }
        });
    }


    /**
     * The page number arrives as a String and is sent unchanged; the page size here is 10, not 20.
     */
    public void requestJIAYINInfoList(String pageNo) {
        HashMap<String, String> param = new HashMap<>();
        String ccidListStr = "ec4810-8af0-b700-4beb-0814-a1bf-25db4f";
        param.put("ccidList", ccidListStr);
        param.put("pageSize", "10");
        param.put("pageNum", pageNo);
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).infoJIAYINList(param, new ICreateDataCallbackImp<InfomatiomBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                infoNoviceView.onInfoListFailed(failureMessage);
            }


            @Override
            public void onResponse(String jsonStr) throws Exception {
                infoNoviceView.onInfoListSuccess(jsonStr);
            }


            @Override
            public void onCreateObjectSucceed(InfomatiomBean infomatiomBean) throws Exception {
                super.onCreateObjectSucceed(infomatiomBean);
                infoNoviceView.onInfoObjectSuccess(infomatiomBean);
            }
        });
    }

    /**
     * Reads items from result.result. For example, {"result":{"result":[{"aid":"7","title":"T"}]}}
     * returns one item with aid "7" and title "T", and the other four fields as empty strings. A
     * missing outer or inner result gives an empty list. Invalid JSON or an array entry that is
     * not an object throws JSONException, which is caught, so the items parsed before that point
     * are returned.
     */
    public ArrayList<MainInformationNoviceItem> getNoviceList(String response) {

        ArrayList<MainInformationNoviceItem> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.optJSONObject("result");
            if (obj != null) {
                JSONArray arr = obj.optJSONArray("result");
                // Treating a missing array as length 0 keeps the loop from dereferencing null.
                int len = arr != null ? arr.length() : 0;
                for (int i = 0; i < len; i++) {
                    JSONObject item = arr.getJSONObject(i);
                    MainInformationNoviceItem infoItem = new MainInformationNoviceItem();
                    infoItem.aid = item.optString("aid", "");
                    infoItem.picLogo = item.optString("picLogo", "");
                    infoItem.title = item.optString("title", "");
                    infoItem.publishDate = item.optString("publishDate", "");
                    infoItem.tag = item.optString("tag", "");
                    infoItem.url = item.optString("url", "");
                    list.add(infoItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns result.pageNo, or -1 when the text is not JSON, result is missing, or pageNo is
     * absent or not a number; so -1 means no page index was found.
     */
    public int getPageIndex(String response) {
        int index = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.optJSONObject("result");
            if (obj != null) {
                index = obj.optInt("pageNo", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Defaults to true: unreadable JSON, a missing result or a missing hasNext all report another
     * page, so only an explicit false in the response makes this return false.
     */
    public boolean hasNext(String response) {
        boolean hasNext = true;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.optJSONObject("result");
            if (obj != null) {
                hasNext = obj.optBoolean("hasNext", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasNext;
    }


}
