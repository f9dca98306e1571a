/*
 * Fetches message-center summaries for the current user and turns the raw JSON into
 * MessageCenterBean entries. requestMessageCenterData sends a signed request carrying the passport
 * mid and hands the unparsed response string to the view. The static getMessageCenterData is a
 * separate step that callers apply to that string to build the list.
 */
package com.selmenex.garvira.presenter.message;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.message.MessageCenterBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.message.IMessageCenterView;

import java.util.ArrayList;
import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterPresenter extends StockBasePresenter{

    private IMessageCenterView messageCenterView;

    public MessageCenterPresenter(BaseView baseView , IMessageCenterView messageCenterView){
        super(baseView);
        this.messageCenterView=messageCenterView;
    }

    public void requestMessageCenterData(){
        HashMap<String, String> param = new HashMap<>();
        // mid is put in before the public parameters and the signature, so it is part of the map
        // that gets signed.
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) (getHttpModel())).getMessageCenter(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                messageCenterView.onMessageCenterDataFailed(failureMessage);
            }

            @Override
            public void onResponse(String jsonStr) throws Exception {
                messageCenterView.onMessageCenterDataSuccess(jsonStr);
            }
        });
    }

    /**
     * Never returns null. If "result" is absent or not an array, the list is empty. A
     * JSONException, from invalid text or from an element that is not an object, is logged and the
     * entries built so far are returned. For example, with three results where the third is not an
     * object, you get the first two.
     */
    public static ArrayList<MessageCenterBean> getMessageCenterData(String jsonStr){
        ArrayList<MessageCenterBean> messageCenterDataList = new ArrayList<MessageCenterBean>();
        try{
            JSONObject responseJson = new JSONObject(jsonStr);
            JSONArray messageArray = responseJson.optJSONArray("result");
            if (messageArray == null) {
                return messageCenterDataList;
            }
            int size = messageArray.length();
            for (int i = 0; i < size ; i++ ){
                JSONObject messageJson = messageArray.getJSONObject(i);
                MessageCenterBean messageBean = new MessageCenterBean();
                // Missing fields take defaults: -1 for createTime and msgType, 0 for orNotMsg, and
                // an empty string for recentlyMsg.
                long time = messageJson.optLong("createTime",-1);
                int type = messageJson.optInt("msgType",-1);
                int whether = messageJson.optInt("orNotMsg",0);
                String content = messageJson.optString("recentlyMsg","");
                messageBean.createTime=time;
                messageBean.msgType=type;
                messageBean.orNotMsg=whether;
                messageBean.recentlyMsg=content;
                messageCenterDataList.add(messageBean);
            }
        }catch(JSONException e1){
            e1.printStackTrace();
        }
        return messageCenterDataList;
    }
}
