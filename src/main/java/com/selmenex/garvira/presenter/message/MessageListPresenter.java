/*
 * Loads, pages and clears the current user's messages of one type. retrieveMessageList and
 * LoadMoreMessageList send the same signed map with pageSize 20 and differ only in the time value.
 * Both deliver the parsed MessageInfoBean list to the same onMessageListSuccess, so the view has
 * to tell a first load from an appended page itself. clearAllMessage sends a signed clear request
 * and reports the ResponseEntity's message and code.
 */
package com.selmenex.garvira.presenter.message;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.message.MessageInfoBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.message.IMessageListView;

import java.util.HashMap;
import java.util.List;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class MessageListPresenter extends StockBasePresenter{

    private IMessageListView  messageListView;

    public MessageListPresenter(BaseView baseView , IMessageListView messageListView){
        super(baseView);
        this.messageListView=messageListView;
    }

    public void retrieveMessageList(final int messageType){
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("msgType", String.valueOf(messageType));
        // An empty time is the one difference from LoadMoreMessageList, which puts the caller's
        // time value here.
        param.put("time", "");
        param.put("pageSize", "20");
        param= NetworkUtils.addPublicParameters(getBaseView().getContext(),param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign",sign);
        ((StockHttpModel)(getHttpModel())).getMessageList(param, new ICreateDataCallbackImp<MessageInfoBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                messageListView.onMessageListFailed(failureMessage);
            }

            @Override
            public void onCreateListSucceed(List<MessageInfoBean> list) throws Exception {
                messageListView.onMessageListSuccess(list);
            }
        });
    }

    public void LoadMoreMessageList(final int messageType,String time){
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("msgType", String.valueOf(messageType));
        // The caller-supplied time is the only varying input; everything else matches
        // retrieveMessageList, including the page size and the view callbacks.
        param.put("time", time);
        param.put("pageSize", "20");
        param= NetworkUtils.addPublicParameters(getBaseView().getContext(),param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign",sign);
        ((StockHttpModel)(getHttpModel())).getMessageList(param, new ICreateDataCallbackImp<MessageInfoBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                messageListView.onMessageListFailed(failureMessage);
            }

            @Override
            public void onCreateListSucceed(List<MessageInfoBean> list) throws Exception {
                messageListView.onMessageListSuccess(list);
            }
        });
    }

    public void clearAllMessage(int messageType){
        HashMap<String, String> param = new HashMap<>();
        // No time or pageSize is sent: only mid, the type to clear and the public parameters.
        param.put("mid", PassportManager.getInstance().getMid());
        param.put("msgType", String.valueOf(messageType));
        param= NetworkUtils.addPublicParameters(getBaseView().getContext(),param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign",sign);
        ((StockHttpModel)(getHttpModel())).clearMessageList(param, new ICreateDataCallbackImp<ResponseEntity>() {
            @Override
            protected void onFailure(String failureMessage) {
                messageListView.onClearMessageFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(ResponseEntity responseEntity) throws Exception {
                // A null entity produces no view callback at all, neither success nor failure.
                if(responseEntity!=null){
                    messageListView.onClearMessageSuccess(responseEntity.getMessage(),responseEntity.getCode(),responseEntity);
                }
            }
        });
    }
}
