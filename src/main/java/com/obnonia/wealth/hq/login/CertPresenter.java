/*
 * Runs login in two stages. CertifyLogin opens a fresh cert connection and sends the phone,
 * password, version and broker code. The cert reply (144,0x5) in ResponseListener stores the
 * passport and profile fields on QlMobileApp and hands the address field to HandleCertResult.
 * HandleCertResult saves each server list to prefs, and its quote branch calls initHqNet, which
 * opens two quote connections and sends the quote login with that passport. The quote reply
 * (144,0x7) saves the user, registers push, posts the join request and reports to the ICertView;
 * failures go to certFail or HqLoginFail.
 */
package com.obnonia.wealth.hq.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.constant.WebDefine;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CertBean;
import com.obnonia.wealth.hq.bean.HqLoginBean;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.presenter.Warning11Presenter;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.view.IWarningBaseView;
import com.obnonia.wealth.manager.SecurePrefManager;
import com.fendarel.QLTranJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvira.selmenex.com.router.RouterForObnonia;

import org.json.JSONException;
import org.json.JSONObject;

/*
  实现 证书服务器连接，验证和行情登陆功能
*/

public class CertPresenter extends BasePresenter implements IWarningBaseView {
    private static final String TAG = CertPresenter.class.getSimpleName();
    private QlMobileApp qlApp;
    private ICertView mView;
    /**
     * Set only by CertifyLogin from the view, so CertifyLogin must run before any reply reaches
     * ResponseListener; later steps read and blank its phone and password.
     */
    private UserInfo mUser ;
    /**
     * Created lazily by sendWarning and reused; it is unregistered again in showWarningResult.
     */
    private Warning11Presenter mWarning11Presenter = null;

    public CertPresenter(ICertView view){
        this.mView = view;
        // initData runs at construction so qlApp and qlApp.qsdm are ready when CertifyLogin builds
        // its request.
        initData();
    }

    // 读取配置文件并初始化券商代码
    private void initData() {
        qlApp = QlMobileApp.getInstance();
        qlApp.mIniFile = qlApp.getMIniFile();
        qlApp.mIniFile.ReadInt("splash", "time", 0);
        // Broker code defaults to 0 when the ini has no broker/code entry; CertifyLogin sends this
        // cached value.
        qlApp.qsdm = qlApp.mIniFile.ReadInt("broker", "code", 0);
    }

    public void CertifyLogin(){
        // The previous cert connection is closed first, so a repeated call, such as the reconnect
        // from HqConnectService, replaces it instead of adding a second one.
        if (qlApp.mCertNet != null) {
            qlApp.mCertNet.closeConnect();
        }

        qlApp.initCertNet(AddrUtils.ResaveAddr("addr_cert","RzIp"));
        // User info is read fresh from the view on every call and kept in mUser for the later
        // reply steps.
        mUser = mView.getUserInfo();
        CertBean loginInfo = new CertBean();
        loginInfo.phone = mUser.phone;
        loginInfo.password = mUser.password;
        loginInfo.qsdm = qlApp.qsdm;
        loginInfo.version = mUser.version;
        // Only sends; the result arrives later in ResponseListener as a TYPE_CERT event with main
        // type 144 and child 0x5.
        GlobalNetProcess.Request_Certify_5(qlApp.mCertNet, loginInfo);
    }

    public void ClickBtnLogin(){
        SelfCodeManager2.getInstance().setClickLogin(true);
        SelfCodeManager.getInstance().setLoginSelfTip(true);  //登录时打开自选股提示
        CertifyLogin();
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_CERT) { //证书返回
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    switch (mainType){
                        case 144: // 证书返回
                            switch (childType){
                                case 0x5: //证书验证
                                    if (object instanceof MDBF) {
                                        L.i(TAG,"[144,05]认证成功,处理返回地址并行情[144.07]登录");
                                        MDBF mdbf = (MDBF) object;
                                        String address_with_name = mdbf.GetFieldValueString(36); //找地址
                                        // The passport must be stored before HandleCertResult
                                        // runs, because initHqNet reads qlApp.mPassport to build
                                        // the quote login.
                                        qlApp.mPassport = mdbf.GetFieldValueString(71); //找通行证
                                        qlApp.mNickName = mdbf.GetFieldValueString(81);  //用户昵称
                                        qlApp.mHeadImgUrl = mdbf.GetFieldValueString(82); //头像URL
                                        qlApp.mQl18User = mdbf.GetFieldValueString(85).trim(); //18 岛用户ID
                                        L.i(TAG,"nick:"+qlApp.mNickName);
                                        L.i(TAG,"头像Url:"+qlApp.mHeadImgUrl);
                                        L.i(TAG,"ql18User:"+qlApp.mQl18User);
                                        // The address field may hold several ';'-separated
                                        // segments; HandleCertResult saves them and starts the
                                        // quote login.
                                        HandleCertResult(address_with_name);
                                    }
                                    break;

                            }
                            break;

                    }
                    break;
                case HandlerDefine.MSG_CONNECT_FAIL:
                    switch (mainType){
                        case 144:
                            switch (childType) {
                                case 0x5: //证书
                                    //认证失败后 清除账号密码
                                    L.e(TAG, "失败--->[" + mainType + "," + childType + "]--->error:" + object);
                                    // Blanks the credentials kept in mUser before the view is
                                    // told; stored prefs are not touched here.
                                    mUser.phone = "";
                                    mUser.password = "";
                                    mView.certFail();   //认证服务器失败
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }

        if (type == ResponseEvent.TYPE_HQ) { //行情返回
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    switch (mainType){
                        case 144: // 行情
                            switch (childType){
                                case 0x7: //行情登录
                                    L.i(TAG,"---行情登录成功,进入主页[144,7]---");
                                    // The response object is built even for a non-MDBF payload,
                                    // but it reaches the view only in the MDBF branch.
                                    HqLoginResponse response = new HqLoginResponse();
                                    if (object instanceof MDBF) {
                                        MDBF mdbf = (MDBF) object;
                                        response.pwdProtQuest1 = mdbf.GetFieldValueString(74);
                                        response.secCorp = mdbf.GetFieldValueString(28);
                                        response.certContainer = mdbf.GetFieldValueString(46);
                                        qlApp.permissionsListStr = mdbf.GetFieldValueString(35);
                                        L.i(TAG,"权限列表--->"+qlApp.permissionsListStr);
                                        QlMobileApp.getInstance().spUtils.putString("path1", ""); // 清空下载zip文件路径
                                        response.loginStatus = mdbf.GetFieldValueString(38);
                                        L.i(TAG,"144_07-->74:" + response.pwdProtQuest1+" 38:"+response.loginStatus
                                                + " 28:"+response.secCorp +
                                                " 46:"+response.certContainer);

                                        // Order matters: saveUserInfo decides user or guest from
                                        // mUser and sets isHqUserLogin, the push and join requests
                                        // use qlApp.mQl18User from the cert reply, and the view is
                                        // told last.
                                        saveUserInfo(); //保存用户登录信息
                                        sendWarning(); //行情登录后 开始注册推送
                                        sendJoinAct(); //获取行情登录后再发送
                                        mView.LoginSuccess(response);
                                    }else {
                                        L.e(TAG,"登录[144,07]返回不属于MDBF--->" + object.toString());
                                        mView.HqLoginFail("登陆失败,请稍后重试...");
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
                case HandlerDefine.MSG_CONNECT_FAIL:
                    switch (mainType){
                        case 144:
                            switch (childType) {
                                case 0x7: //行情 登录
                                    L.e(TAG, "失败--->[" + mainType + "," + childType + "]--->error:" + object);
                                    // The failure payload is passed to the view as its error text.
                                    mView.HqLoginFail((String)object);
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    }

    //处理认证返回结果 保存各类服务器地址
    private void HandleCertResult(String address_with_name) {
        // The default of 6 bounds the loop when the field has no ';'. With separators, the loop
        // runs once per split piece: "type=1,...;type=2,...;type=6,..." gives 3, so segments 1, 2
        // and 3 are read.
        int tempInt = 6;
        if (address_with_name != null) {
            if (address_with_name.contains(";")) {//有这个标识符 代表地址有多个
                String[] tempStr = address_with_name.split(";");
                tempInt = tempStr.length;
            }
        }

        for (int i = 0; i < tempInt; i++) { //取出地址并判断地址
            // STD.GetValue takes a 1-based index, hence i + 1.
            String buffer = STD.GetValue(address_with_name, i + 1, ';');
            if (TextUtils.isEmpty(buffer)) {
                // The first empty segment ends parsing, and any segments after it are ignored.
                break;
            }

            L.i(TAG,buffer);

            // Each segment is a comma list of key=value pairs. Its "type" picks the branch below,
            // and types with no case are skipped.
            int type = STD.GetParaInt(buffer, "type", '=', ',');
            int qsdm = qlApp.getMIniFile().ReadInt("broker", "code", 0);
            switch (type) {
                case 1: // 行情地址
                    // 登录的行情服务器 地址
                    List<String> hqAddrList = new ArrayList<String>();
                    // Quote addresses read addr1 to addr9 and skip gaps with continue, so addr1
                    // and addr3 are both kept when addr2 is missing. The other branches stop at
                    // the first gap.
                    for (int getCount = 1; getCount < 10; getCount++) {
                        String para = "addr" + getCount;
                        String hqAddr = STD.GetPara(buffer, para, '=', ',');
                        if (TextUtils.isEmpty(hqAddr)) {
                            continue;
                        }

                        L.i(TAG,"行情地址："+hqAddr);
                        hqAddrList.add(hqAddr);
                    }

                    //游客还是用户登录对应着使用的行情地址是不一样的
                    if (TextUtils.isEmpty(SecurePrefManager.getInstance().getString("username"))&&
                            TextUtils.isEmpty(mUser.phone)) {
                        // 登录前用户名为空   游客登陆
                        L.i(TAG,"无用户名登录行情");
                        mUser.phone = "";
                        mUser.password = "";
                        // 保存游客的行情地址
                        qlApp.spUtils.putArray(hqAddrList,"addr_hq");
                        // initHqNet reads mUser, so the blanking above makes the guest quote login
                        // send empty credentials.
                        initHqNet(AddrUtils.ResaveAddr("addr_hq","HqIp"));
                    } else {
                        //用户的行情地址
                        // 登录前用户名不为空   用户登陆
                        L.i(TAG,"有用户名登录行情");
                        qlApp.spUtils.putArray(hqAddrList,"ADDR_HQ_USER");
                        initHqNet(AddrUtils.ResaveAddr("ADDR_HQ_USER","HqIpUser"));
                    }

                    break;
                case 2:
                    // 交易地址
                    List<String> tradeAddrList = new ArrayList<String>();
                    for (int getCount = 1; getCount < 10; getCount++) {
                        String para = "addr" + getCount;
                        String temp = STD.GetPara(buffer, para, '=', ',');
                        if (TextUtils.isEmpty(temp)) {
                            break;
                        }

                        L.d(TAG, "addr:" + temp);
                        tradeAddrList.add(temp);
                    }
                    qlApp.spUtils.putArray(tradeAddrList,"addr_trade");
                    break;

                case 3:
                    // 消息地址
                    List<String> messageAddrsLists = new ArrayList<String>();
                    // Broker code 80 ignores the server list and stores one fixed information
                    // address instead.
                    if (qsdm != 80) {
                        for (int getCount = 1; getCount < 10; getCount++) {
                            String para = "addr" + getCount;
                            String temp = STD.GetPara(buffer, para, '=', ',');
                            if (TextUtils.isEmpty(temp)) {
                                break;
                            }

                            L.i(TAG, "addr: " + temp);
                            // The test is on the whole segment, not the single address. Either
                            // every address of the segment is kept or the list is saved empty.
                            if (buffer.contains("资讯")) { //资讯消息地址 表示前缀
                                messageAddrsLists.add(temp);
                            }
                        }
                    } else {
                        // 券商代码80使用固定的资讯地址
                        String temp = "203.0.113.10:20010|联通资讯|1";
                        messageAddrsLists.add(temp);
                    }

                    qlApp.spUtils.putArray(messageAddrsLists,"addr_message");
                    break;
                case 6:
                    // 证书地址
                    List<String> certAddrList = new ArrayList<String>();
                    for (int getCount = 1; getCount < 10; getCount++) {
                        String para = "addr" + getCount;
                        String temp = STD.GetPara(buffer, para, '=', ',');
                        if (TextUtils.isEmpty(temp)) {
                            break;
                        }

                        L.i(TAG, "addr: " + temp);
                        // Same whole-segment test with the authentication label; the saved list
                        // replaces addr_cert, which the next CertifyLogin reads.
                        if (buffer.contains("认证")) { //认证地址 表示前缀
                            certAddrList.add(temp);
                        }
                    }

                    qlApp.spUtils.putArray(certAddrList,"addr_cert");
                    break;
                case 7:
                    //告警服务器地址
                    List<String> warningAddrList = new ArrayList<String>();
                    for (int getCount = 1; getCount < 10; getCount++){
                        String para = "addr" + getCount;
                        String temp = STD.GetPara(buffer, para, '=', ',');
                        if (TextUtils.isEmpty(temp)) {
                            break;
                        }

                        L.i(TAG, "addr: " + temp);
                        warningAddrList.add(temp);
                    }

                    qlApp.spUtils.putArray(warningAddrList,"addr_warning");
                    // The warning connection starts as soon as its list is saved, independent of
                    // the quote login.
                    qlApp.initWarningNet(AddrUtils.ResaveAddr("addr_warning","WarnIp"));
                    break;
            }
        }
    }

    /**
     * 行情登录后  注册 DeviceID
     *
     */
    private void sendWarning() {
        // regID stays null when neither source gives a value, and registration is then skipped.
        String regID = null;
        // Broker 10024 gets the id through a synchronous router call with request type
        // getPushJGRegId and reads it from the PushJGRegId key; a JSON error leaves it null.
        if (QlMobileApp.getInstance().getQsdm() == 10024) {
            QLTranJson tranJson = new QLTranJson();
            tranJson.setFrom("obnonia");
            tranJson.setType("getPushJGRegId"); //获取JPush 的 regID
            Gson gson = new Gson();
            String tranStr = gson.toJson(tranJson);
            String json = RouterForObnonia.getInstance().getDataSync(tranStr);
            if (!TextUtils.isEmpty(json)) {
                try {
                    regID = new JSONObject(json).getString("PushJGRegId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other brokers use the id stored under jpush_regid.
            regID = qlApp.spUtils.getString("jpush_regid");
        }

        L.i(TAG,"JPush regID--->"+regID+" user:"+qlApp.mQl18User);
        if(!TextUtils.isEmpty(regID)&&!TextUtils.isEmpty(qlApp.mQl18User)){
            //此处可注册DeviceID到后台 处理推送消息
            L.i(TAG,"send [150,11] 注册JPush DeviceID:"+regID);
            // Reused across logins, so repeated quote logins do not build new Warning11Presenter
            // objects.
            if(mWarning11Presenter == null){
                mWarning11Presenter = new Warning11Presenter(this);
            }

            // This register is paired with the unregister in showWarningResult once the
            // registration reply arrives.
            mWarning11Presenter.register();
            mWarning11Presenter.regJPushDeviceid(regID, qlApp.mQl18User);

            // The broker code is read as a string with an empty default and sent as J; u carries
            // the user id and Id the push id.
            String quanshangCode = qlApp.mIniFile.ReadString("broker", "code", "");
            String strRegUrl = WebDefine.URL_PUSHMSG + "?t=0&u=" + qlApp.mQl18User + "&Id=" + regID + "&J=" + quanshangCode;
            // HTTP registration runs in addition to the socket one; both callbacks only log.
            RequestFactory.getRequestManager().get(strRegUrl, new IRequestCallback() {
                @Override
                public void onSuccess(String response) {
                    L.i(TAG, "reg device TOKEN success : " + response);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    L.i(TAG, "reg device TOKEN fail : " + throwable.toString());
                }
            });
        }else {
            L.d("JPush 注册失败");
        }
    }

    private void sendJoinAct(){
        // Sent only when the cert reply gave a user id; the response is ignored either way.
        if(!TextUtils.isEmpty(qlApp.mQl18User)){
            Map<String,String> params = new HashMap<>();
            params.put("userId",qlApp.mQl18User);
            RequestFactory.getRequestManager().post("http://www.wealth-app.example/SecurityInterface/JoinAct.ashx", params, new IRequestCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    private void initHqNet(List<String> hqAddrList) {
        // Both old quote connections are closed before new ones replace them, so replaced
        // connections are not simply dropped.
        if(qlApp.mHqNet != null){
            qlApp.mHqNet.closeConnect();
        }

        if(qlApp.mHqNet1 != null){
            qlApp.mHqNet1.closeConnect();
        }

        qlApp.mHqNet = qlApp.createHqNet(hqAddrList);
        // Both connections use the same address list; only mHqNet carries the login request.
        qlApp.mHqNet1 = qlApp.createHqNet(hqAddrList);  //行情保留 两条连接

        //登录行情
        HqLoginBean bean = new HqLoginBean();
        bean.phone = mUser.phone;
        bean.password = mUser.password;
        bean.passport = qlApp.mPassport;
        bean.version = mUser.version;
        // The broker code is read from the ini again here, not from qlApp.qsdm.
        bean.qsdm = qlApp.mIniFile.ReadInt("broker", "code", 0);
        // The reply returns to ResponseListener as a TYPE_HQ event (144,0x7).
        GlobalNetProcess.Request_Hq_Login(qlApp.mHqNet, bean);
    }

    private void saveUserInfo() {
        // The user path needs both phone and password non-empty; a phone with an empty password is
        // treated as guest.
        if(!TextUtils.isEmpty(mUser.phone)&&!TextUtils.isEmpty(mUser.password)){
            L.i(TAG,"登录用户 ql18user:"+qlApp.mQl18User);
            qlApp.isHqUserLogin = true;
            UserInfoUtils.saveHistoryUserList(mUser);
            //云自选股
            SelfCodeManager2.getInstance().downloadSelfCode();
        }else {
            L.i(TAG,"游客");
            // 切换为游客时  清空账户的自选股列表并设置自选股未登录云端
            qlApp.clearUser();
            SelfCodeManager2.getInstance().initSelfNoUser();
            SelfCodeManager2.getInstance().uploadSelfCode();
        }

        // Runs on both paths and saves mUser as it stands after the branch above.
        UserInfoUtils.saveUserInfo(mUser);
    }

    @Override
    public void showWarningResult(String result) {
        if(mWarning11Presenter !=  null){
            mWarning11Presenter.unregister();
        }
        L.i(TAG,"注册成功:"+result);
    }


    // 清除保存的地址需要重新连接证书 行情
    public static void clearSpAddr() {
        // Static, so it needs no presenter. Clears the cert, user quote and trade lists; the guest
        // addr_hq, addr_message and addr_warning lists stay.
        L.i(TAG, "clearSpAddr");
        QlMobileApp qlApp = QlMobileApp.getInstance();
        qlApp.spUtils.clearArray("addr_cert");
        qlApp.spUtils.clearArray("ADDR_HQ_USER");//行情登录依赖这个地址
        qlApp.spUtils.clearArray("addr_trade");
    }

}
