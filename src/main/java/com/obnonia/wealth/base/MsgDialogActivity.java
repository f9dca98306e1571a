/*
 * Shows a push message as a dialog screen and turns its action into navigation. A sticky
 * PushMsgEvent fills the message text and mMsgGuide, then reqInfo fetches that message's action
 * into mMsgAction. Close simply finishes the screen. View reads mMsgAction and either opens a web
 * page, posts a sticky BackPreEvent, or opens a quote list, login or stock detail page, then
 * finishes. mMsgAction is set only in the request callback, so tapping View before the reply
 * arrives just closes the dialog.
 */
package com.obnonia.wealth.base;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.constant.WebDefine;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.PushMsgInfo;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.jsonbean.PushMsgAction;
import com.obnonia.wealth.hq.bean.jsonbean.PushMsgEvent;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Desc: 消息弹窗
 */

public class MsgDialogActivity extends BaseActivity {
    public static String TAG = MsgDialogActivity.class.getSimpleName();

    /**
     * Holds the fields copied from the latest PushMsgEvent; reqInfo reads its messageID to build
     * the request URL.
     */
    PushMsgInfo mMsgGuide = new PushMsgInfo();
    /**
     * Stays null until reqInfo gets ResultCode 100 with ExtrasContent. While it is null, ClickSee
     * does nothing but finish.
     */
    PushMsgAction mMsgAction = null;

    @BindView(R.id.negativeButton)
    TextView btnCancle;

    @BindView(R.id.positiveButton)
    TextView btnSee;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.message)
    TextView tvMessage;

    /**
     * The layout must contain the title, message and two button ids, because the binding looks all
     * four up as required views.
     */
    @Override
    protected int inflaterLayoutId() {

        return R.layout.ql_view_dialog_msg;
    }

    /**
     * Sets fixed labels only; onEvent fills in the message body.
     */
    @Override
    protected void initData() {
        tvTitle.setText("消息");
        btnCancle.setText("关闭");
        btnSee.setText("查看");
    }

    /**
     * Requests the action for mMsgGuide.messageID, with t=2 in the query. A non-empty reply is
     * parsed as a JSON object. ExtrasContent is deserialized into mMsgAction only when ResultCode
     * is 100. A failure is only logged, so mMsgAction keeps its previous value.
     */
    private void reqInfo() {
        String url = WebDefine.URL_PUSHMSG + "?t=2&m=" + mMsgGuide.messageID;
        RequestFactory.getRequestManager().get(url, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                L.d("reg msg success : " + response);
                if(!TextUtils.isEmpty(response)) {
                    JsonElement jsonElement = new JsonParser().parse(response);
                    JsonObject jobj =  jsonElement.getAsJsonObject();
                    int resultCode = jobj.get("ResultCode").getAsInt();

                    JsonElement extras = jobj.get("ExtrasContent");
                    // A missing ExtrasContent becomes an empty string, so the check below skips
                    // parsing. A present one is turned back into JSON text for Gson.
                    String strCur = null == extras ? "" : extras.toString();
                    if (100 == resultCode && !TextUtils.isEmpty(strCur)) {
                        mMsgAction = new Gson().fromJson(strCur, PushMsgAction.class);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                L.d("reg msg fail : " + t.toString());
            }
        });
    }

    @OnClick(R.id.negativeButton)
    public void ClickClose() {
        finish();
    }

    /**
     * Dispatches on mMsgAction.type. Types 0 and 1 open a URL, and 2 runs a named native plugin
     * with optional params. Any other type, a blank url or plugin, or null qlApp or mHqNet skips
     * straight to finish.
     */
    @OnClick(R.id.positiveButton)
    public void ClickSee() {
        if (null != qlApp && null != qlApp.mHqNet && (null != mMsgAction)) {
            //0或1 ：web，2：Native
            if ((0 == mMsgAction.type || 1 == mMsgAction.type) && !TextUtils.isEmpty(mMsgAction.url)) {
                //0或1 ：web。url为要跳转的地址，若type、url为空则不响应点击
                String url = mMsgAction.url;
                Intent webIntent;
                // A url containing http: or https: anywhere opens in WebViewActivity. Anything
                // else is treated as a route in CordovaWebViewActivity and gets a '#' prefix, so
                // 'news/list' becomes '#news/list'.
                if (-1 != url.indexOf("http:") ||  -1 != url.indexOf("https:")) {
                    webIntent = new Intent(this, WebViewActivity.class);
                } else {
                    webIntent = new Intent(this, CordovaWebViewActivity.class);
                    url = "#" + url;
                }
                webIntent.putExtra("title", "消息");
                webIntent.putExtra("url", url);
                L.i(TAG, "url-->" + url);
                startActivity(webIntent);
            } else if ((2 == mMsgAction.type) && !TextUtils.isEmpty(mMsgAction.plugin)) {
                //2 ：Native。plugin为需要执行的原生响应名称，软件端对应到参数值；params为plugin对应的参数数组
                String plugin = mMsgAction.plugin;
                // Starts empty so plugins without params still get an array. Params that fail to
                // parse are logged and leave it empty.
                JSONArray jsonArray = new JSONArray();
                try {
                if (null != mMsgAction.params) {
                    String strParams = mMsgAction.params.toString();
                    jsonArray = new JSONArray(strParams);
                }
                    } catch (JSONException e) {
                        L.e(e.toString());
                    }

                if ("goSelfHq".equals(plugin)) { //跳转自选行情
                    // The goSelfHq, goHK, goNews and goUS branches post a sticky BackPreEvent
                    // instead of starting a page, so a subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(new BackPreEvent(2));
                } else if (TextUtils.equals(plugin, "goHq")) {
                    //其他行情-沪深-涨跌排行
                    StockCfgInfo stockCfgInfo = new StockCfgInfo();
                    // These market, stockType and sortFiled codes are passed unchanged to
                    // PageUtils.enterListPage; each list plugin below uses its own fixed set.
                    stockCfgInfo.label = "涨跌排行";
                    stockCfgInfo.market = 100;
                    stockCfgInfo.stockType = 2;
                    stockCfgInfo.sortFiled = 23; //涨跌排除下

                    PageUtils.enterListPage(mContext, stockCfgInfo);
                } else if (TextUtils.equals(plugin, "goBK")) {
                    //其他行情-沪深-热门板块
                    StockCfgInfo stockCfgInfo = new StockCfgInfo();
                    stockCfgInfo.label = "热门板块";
                    stockCfgInfo.market = 9;
                    stockCfgInfo.stockType = 0;
                    stockCfgInfo.sortFiled = 23; //涨跌排除下
                    PageUtils.enterListPage(mContext, stockCfgInfo);
                } else if (TextUtils.equals(plugin, "goZJJL")) {
                    //其他行情-沪深-资金流向
                    StockCfgInfo stockCfgInfo = new StockCfgInfo();
                    stockCfgInfo.label = "资金流向";
                    stockCfgInfo.market = 100;
                    stockCfgInfo.stockType = 2;
                    stockCfgInfo.sortFiled = 111;
                    PageUtils.enterListPage(mContext, stockCfgInfo);
                } else if (TextUtils.equals(plugin, "goHK")) {
                    // A result of 0 opens the quote login page; any other value posts
                    // BackPreEvent(1).
                    int is_section = PermissionsUtils.handle_hkhq_permission(mContext);
                    //is_section -- 0：没有权限
                    if (is_section == 0) {
                        //港美股权限未开通
                        PageUtils.enterHqLoginPage(mContext);
                    } else {
                        //港股
                        EventBus.getDefault().postSticky(new BackPreEvent(1));
                    }

                } else if (TextUtils.equals(plugin, "goGZQH")) {
                    //其他行情-股指期货行情页
                    StockCfgInfo stockCfgInfo = new StockCfgInfo();
                    stockCfgInfo.label = "股指期货";
                    stockCfgInfo.market = 4;
                    stockCfgInfo.stockType = 40;
                    stockCfgInfo.sortFiled = 0; //涨跌排除下

                    PageUtils.enterListPage(mContext, stockCfgInfo);
                } else if (TextUtils.equals(plugin, "goQQZS")) {
                    //其他行情-全球指数
                    StockCfgInfo stockCfgInfo = new StockCfgInfo();
                    stockCfgInfo.label = "全球指数";
                    stockCfgInfo.market = 10;
                    stockCfgInfo.stockType = 1;
                    stockCfgInfo.sortFiled = 0; //涨跌排除下
                    PageUtils.enterListPage(mContext, stockCfgInfo);
                } else if (TextUtils.equals(plugin, "goNews")) {
                    //资讯
                    EventBus.getDefault().postSticky(new BackPreEvent(3));
                } else if (TextUtils.equals(plugin, "goUS")) {
                    //美股
                    int is_section = PermissionsUtils.handle_ushq_permission(mContext);
                    //is_section -- 0：没有权限
                    if (is_section == 0) {
                        //港美股权限未开通
                        PageUtils.enterHqLoginPage(mContext);
                    } else if (is_section == 2) {
                        // Results other than 0 and 2 navigate nowhere, and the dialog just
                        // finishes.
                        EventBus.getDefault().postSticky(new BackPreEvent(2));
                    }
                } else if (TextUtils.equals(plugin, "goDetails")) {
                    //跳转行情详情
                    //[#market_code#,#market_id#,#zqlb#]市场代码,市场编码,证券类别
                    if (null != jsonArray && jsonArray.length() >= 2) {
                        // params are read as strings: market code, market id, then security type,
                        // with the last two parsed as ints. For example, ["abc","1","2"] opens
                        // detail for market 1, type 2. A non-string entry, a non-numeric value or
                        // a missing third element is caught and only printed.
                        try {
                            String market_code = (String) jsonArray.get(0);
                            String market = (String) jsonArray.get(1);
                            String zqlb = (String) jsonArray.get(2);
                            PageSwitchUtils.jumpToStockDetail(this, "", market_code,
                                    Integer.parseInt(market), Integer.parseInt(zqlb));
                        } catch (JSONException | ClassCastException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Reached on every path, so the dialog closes whether or not an action ran.
        finish();
    }

    /**
     * Runs on the main thread and also receives an event posted before this screen subscribed. It
     * shows the message, copies the event into mMsgGuide and starts reqInfo. Removing the sticky
     * event afterwards keeps it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PushMsgEvent event) {
        if (null != event) {
            if (null != tvTitle)
                tvTitle.setText("消息");

            if (null != tvMessage) {
                // A null or empty message shows as blank text.
                tvMessage.setText(TextUtils.isEmpty(event.message) ? "" : event.message);
            }
            mMsgGuide.messageID = event.messageid;
            mMsgGuide.message = event.message;
            mMsgGuide.messageID = event.messageid;
            mMsgGuide.messageType = event.msgtypeid;
            mMsgGuide.submsgtypeid = event.submsgtypeid;

            reqInfo();
            //消费事件，避免重复执行
            EventBus.getDefault().removeStickyEvent(PushMsgEvent.class);
        }
    }
}
