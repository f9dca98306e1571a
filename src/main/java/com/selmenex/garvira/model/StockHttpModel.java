/*
 * Declares the app's server calls as annotated interface methods with no bodies, so an HTTP
 * framework must supply the implementation that turns each call into a request. On each method,
 * HttpRequstParam gives a readable alias and a URL path, and HttpMethod picks GET, POST or UPLOAD.
 * The Param map carries the request fields, and the ResponseCallback receives the parsed result,
 * typed by its generic argument. Upload methods add an UploadParam payload of bytes, bitmaps or
 * files; uploadUserAvatar and requestMemberInCash also send a Param map with it. Some methods set
 * resultType to LIST while the callback still names a single bean type.
 */
package com.selmenex.garvira.model;

import android.graphics.Bitmap;

import com.basic.framework.http.ICreateDataCallback;
import com.basic.framework.http.httpAnnotation.annotation.HttpMethod;
import com.basic.framework.http.httpAnnotation.annotation.HttpRequstParam;
import com.basic.framework.http.httpAnnotation.annotation.Param;
import com.basic.framework.http.httpAnnotation.annotation.Replace;
import com.basic.framework.http.httpAnnotation.annotation.ResponseCallback;
import com.basic.framework.http.httpAnnotation.annotation.UploadParam;
import com.basic.framework.http.httpAnnotation.enums.HttpMethodType;
import com.basic.framework.http.httpAnnotation.enums.ResultType;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.bean.information.ArticleDetail;
import com.selmenex.garvira.bean.information.InfomatiomBean;
import com.selmenex.garvira.bean.information.MyArticleCollection;
import com.selmenex.garvira.bean.main.AppIndexInfo;
import com.selmenex.garvira.bean.main.BannerBean;
import com.selmenex.garvira.bean.message.MessageInfoBean;
import com.selmenex.garvira.bean.settings.AppVersionBean;
import com.selmenex.garvira.bean.settings.MemberInCashBean;
import com.selmenex.garvira.bean.settings.MemberInOutCashBean;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockInfoBean;
import com.selmenex.garvira.bean.stockgroup.GroupStockViewPointInfo;
import com.selmenex.garvira.bean.stockgroup.StockGroupBean;
import com.selmenex.garvira.bean.stockgroup.StockInfoDetailBean;
import com.selmenex.garvira.bean.zhibo.LiveRoomLiveResponseBean;
import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsBean;
import com.selmenex.garvira.view.bankcard.MineBankCarBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网络API.
 */
public interface StockHttpModel {
    /**
     * Test endpoint that issues a GET. Its path json.txt has no leading slash, unlike the /scs-api
     * paths below, so how it joins the base URL is left to the framework. The callback's type
     * parameter T is fixed by each call site, so the parsed result takes whatever type the caller
     * chooses rather than a bean named here.
     */
    @HttpRequstParam(alias = "测试接口", urlPath = "json.txt")
    @HttpMethod(HttpMethodType.GET)
    <T> void testGet(@Param Map param, @ResponseCallback ICreateDataCallback<T> createDataCallback);


    /**
     * Fills URL placeholders from a String array. The Replace annotation's keys list id and age as
     * the placeholder names that the array supplies, while the Param map still carries the POST
     * fields and the callback receives a caller-chosen type T.
     */
    @HttpRequstParam(alias = "测试占位符", urlPath = "{id} /json.txt")
    @HttpMethod(HttpMethodType.POST)
    <T> void testReplace(@Replace(keys = {"id", "age"}) String[] strings, @Param Map param, @ResponseCallback ICreateDataCallback<T> createDataCallback);


    /**
     * Path test with two placeholders, {id} and {age}, but with no Replace parameter. Only the
     * Param map and the callback are passed, so the signature offers no separate argument for the
     * path values.
     */
    @HttpRequstParam(alias = "测试占位符", urlPath = "{id}/{age}/json.txt")
    @HttpMethod(HttpMethodType.POST)
    <T> void testReplaceOfMap(@Param Map param, @ResponseCallback ICreateDataCallback<T> createDataCallback);

    /**
     * 上传List<byte[]>集合
     */
    @HttpRequstParam(alias = "上传List<byte[]>集合")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadByteArray(@UploadParam List<byte[]> list, @ResponseCallback ICreateDataCallback iCreateDataCallback);

    /**
     * 上传bitmap集合
     */
    @HttpRequstParam(alias = "上传bitmap集合")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadBitmaps(@UploadParam List<Bitmap> bitmaps, @ResponseCallback ICreateDataCallback iCreateDataCallback);

    /**
     * 上传文件集合
     */
    @HttpRequstParam(alias = "上传文件集合")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadFiles(@UploadParam List<File> list, @ResponseCallback ICreateDataCallback iCreateDataCallback);

    /**
     * 上传文件
     */
    @HttpRequstParam(alias = "上传文件")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadFile(@UploadParam File file, @ResponseCallback ICreateDataCallback iCreateDataCallback);

    /**
     * 上传byte[]
     */
    @HttpRequstParam(alias = "上传byte[]")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadBytes(@UploadParam byte[] data, @ResponseCallback ICreateDataCallback iCreateDataCallback);

    /**
     * 上传头像bitmap
     */
    @HttpRequstParam(alias = "上传头像bitmap", urlPath = "/scs-api/memConfig/changePortrait")
    @HttpMethod(HttpMethodType.UPLOAD)
    void uploadUserAvatar(@UploadParam Bitmap bitmap, @Param Map<String, String> param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 注册
     */
    @HttpRequstParam(alias = "注册", urlPath = "/scs-api/mem/register")
    @HttpMethod(HttpMethodType.POST)
    void register(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 登录
     */
    @HttpRequstParam(alias = "登录", urlPath = "/scs-api/mem/login")
    @HttpMethod(HttpMethodType.POST)
    void login(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 找回密码
     */
    @HttpRequstParam(alias = "找回密码", urlPath = "/scs-api/mem/forget")
    @HttpMethod(HttpMethodType.POST)
    void forget(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 设备号验证
     */
    @HttpRequstParam(alias = "设备号验证", urlPath = "/scs-api/mem/deviceCheck")
    @HttpMethod(HttpMethodType.POST)
    void deviceCheck(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 注册获取验证码
     */
    @HttpRequstParam(alias = "注册获取验证码", urlPath = "/scs-api/mem/verify")
    @HttpMethod(HttpMethodType.POST)
    void verificationCode(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 忘记密码验证码
     */
    @HttpRequstParam(alias = "忘记密码验证码", urlPath = "/scs-api/mem/forgetverify")
    @HttpMethod(HttpMethodType.POST)
    void forgetverify(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 新手学堂
     */
    @HttpRequstParam(alias = "新手学堂", urlPath = "/scs-api/cmsArticle/searchArticle")
    @HttpMethod(HttpMethodType.POST)
    void noviceList(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 视频直播
     */
    @HttpRequstParam(alias = "app直播启动接口", urlPath = "/scs-api/live/startLive")
    @HttpMethod(HttpMethodType.POST)
    void getZhiboList(@Param Map param, @ResponseCallback ICreateDataCallback<LiveRoomLiveResponseBean> iCreateDataCallback);

    /**
     * 视频点播
     */
    @HttpRequstParam(alias = "点播列表", urlPath = "/scs-api/video/videoList")
    @HttpMethod(HttpMethodType.POST)
    void getVideoRecordsList(@Param Map param, @ResponseCallback ICreateDataCallback<LiveRoomRecordsBean> iCreateDataCallback);

    /**
     * 个人信息获取新消息,获取是否有新消息
     */
    @HttpRequstParam(alias = "获取是否有新信息", urlPath = "/scs-api/memMessage/whetherMessage")
    @HttpMethod(HttpMethodType.POST)
    void whetherNewMessage(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 个人信息消息中心
     */
    @HttpRequstParam(alias = "消息中心", resultType = ResultType.LIST, urlPath = "/scs-api/memMessage/newMessage")
    @HttpMethod(HttpMethodType.POST)
    void getMessageCenter(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 个人信息消息列表
     */
    @HttpRequstParam(alias = "消息列表", resultType = ResultType.LIST, urlPath = "/scs-api/memMessage/readMessage")
    @HttpMethod(HttpMethodType.POST)
    void getMessageList(@Param Map param, @ResponseCallback ICreateDataCallback<MessageInfoBean> iCreateDataCallback);

    /**
     * 个人信息清空消息列表
     */
    @HttpRequstParam(alias = "清空消息列表", urlPath = "/scs-api/memMessage/clearMessage")
    @HttpMethod(HttpMethodType.POST)
    void clearMessageList(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 会员退出登录
     */
    @HttpRequstParam(alias = "会员退出登录", urlPath = "/scs-api/memConfig/exit")
    @HttpMethod(HttpMethodType.POST)
    void exitAccount(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 刷新用户信息
     */
    @HttpRequstParam(alias = "刷新用户信息", urlPath = "/scs-api/memConfig/start")
    @HttpMethod(HttpMethodType.POST)
    void updatePersonInfo(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 修改密码
     */
    @HttpRequstParam(alias = "修改密码", urlPath = "/scs-api/mem/changePwd")
    @HttpMethod(HttpMethodType.POST)
    void changePassword(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 修改昵称
     */
    @HttpRequstParam(alias = "修改昵称", urlPath = "/scs-api/mem/amendName")
    @HttpMethod(HttpMethodType.POST)
    void modifyNickname(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 获取邮箱验证码
     */
    @HttpRequstParam(alias = "获取邮箱验证码", urlPath = "/scs-api/mem/emailCode")
    @HttpMethod(HttpMethodType.POST)
    void sendChangeEmailVerifyCode(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 修改邮箱
     */
    @HttpRequstParam(alias = "修改邮箱", urlPath = "/scs-api/mem/changeEmail")
    @HttpMethod(HttpMethodType.POST)
    void changeEmail(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 修改交易密码
     */
    @HttpRequstParam(alias = "修改交易密码", urlPath = "/scs-api/mem/resetPwd")
    @HttpMethod(HttpMethodType.POST)
    void resetTransactionPwd(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 我的收藏
     */
    @HttpRequstParam(alias = "我的收藏", resultType = ResultType.LIST, urlPath = "/scs-api/articleCollection/collect")
    @HttpMethod(HttpMethodType.POST)
    void myArticleCollection(@Param Map param, @ResponseCallback ICreateDataCallback<MyArticleCollection> iCreateDataCallback);

    /**
     * 用户是否收藏某文章
     */
    @HttpRequstParam(alias = "用户是否收藏某文章", urlPath = "/scs-api/articleCollection/isCollection")
    @HttpMethod(HttpMethodType.POST)
    void isArticleCollection(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 收藏或取消收藏文章
     */
    @HttpRequstParam(alias = "收藏或取消收藏文章", urlPath = "/scs-api/articleCollection/collection")
    @HttpMethod(HttpMethodType.POST)
    void articleCollectionVo(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 账号登录集成获取验签
     */
    @HttpRequstParam(alias = "账号登录集成获取验签", urlPath = "/scs-api/sig/getSig")
    @HttpMethod(HttpMethodType.POST)
    void getZhiboSign(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 我的银行卡列表
     */
    @HttpRequstParam(alias = "我的银行卡列表", resultType = ResultType.LIST, urlPath = "/scs-api/mfs/outcashbank/queryList")
    @HttpMethod(HttpMethodType.POST)
    void queryBankCardList(@Param Map param, @ResponseCallback ICreateDataCallback<MineBankCarBean> iCreateDataCallback);

    /**
     * 新增出金银行卡
     */
    @HttpRequstParam(alias = "新增出金银行卡", urlPath = "/scs-api/mfs/outcashbank/insert")
    @HttpMethod(HttpMethodType.POST)
    void memberOutCashBank(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 进入出金页面
     */
    @HttpRequstParam(alias = "进入出金页面", urlPath = "/scs-api/mfs/outcashbank/initPage")
    @HttpMethod(HttpMethodType.POST)
    void memberInOutCash(@Param Map param, @ResponseCallback ICreateDataCallback<MemberInOutCashBean> iCreateDataCallback);

    /**
     * 出入金记录分页查询
     */
    @HttpRequstParam(alias = "出入金记录分页查询", urlPath = "/scs-api/mfs/inoutcash/queryListPage")
    @HttpMethod(HttpMethodType.POST)
    void outInCashRecoredList(@Param Map param, @ResponseCallback ICreateDataCallback<FundrecordListBean> iCreateDataCallback);

    /**
     * 新增出金申请
     */
    @HttpRequstParam(alias = "新增出金申请", urlPath = "/scs-api/mfs/outcash/insert")
    @HttpMethod(HttpMethodType.POST)
    void requestMemberOutCash(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 进入入金页面
     */
    @HttpRequstParam(alias = "进入入金页面", urlPath = "/scs-api/mfs/incash/initPage")
    @HttpMethod(HttpMethodType.POST)
    void memberInCash(@Param Map param, @ResponseCallback ICreateDataCallback<MemberInCashBean> iCreateDataCallback);

    /**
     * 新增入金申请
     */
    @HttpRequstParam(alias = "新增入金申请", urlPath = "/scs-api/mfs/incash/insert")
    @HttpMethod(HttpMethodType.UPLOAD)
    void requestMemberInCash(@UploadParam Bitmap bitmap, @Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 更换默认银行卡
     */
    @HttpRequstParam(alias = "更换默认银行卡", urlPath = "/scs-api/mfs/outcash/changeDefault")
    @HttpMethod(HttpMethodType.POST)
    void changeDefaultBanckCard(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 出金撤销
     */
    @HttpRequstParam(alias = "出金撤销", urlPath = "/scs-api/mfs/outcash/cancel")
    @HttpMethod(HttpMethodType.POST)
    void cancelMemberOutCash(@Param Map param, @ResponseCallback ICreateDataCallback<ResponseEntity> iCreateDataCallback);

    /**
     * 文章详情
     */
    @HttpRequstParam(alias = "文章详情", urlPath = "/scs-api/cmsArticle/detailArticle")
    @HttpMethod(HttpMethodType.POST)
    void articleDetail(@Param Map param, @ResponseCallback ICreateDataCallback<ArticleDetail> iCreateDataCallback);

    /**
     * 组合持仓信息
     */
    @HttpRequstParam(alias = "组合持仓信息", resultType = ResultType.LIST, urlPath = "/scs-api/groupStock/groupStockPositionInfo")
    @HttpMethod(HttpMethodType.POST)
    void getStockGroupInfo(@Param Map param, @ResponseCallback ICreateDataCallback<GroupStockInfoBean> iCreateDataCallback);

    /**
     * 组合基本信息
     */
    @HttpRequstParam(alias = "组合基本信息", urlPath = "/scs-api/groupStock/groupStockInfo")
    @HttpMethod(HttpMethodType.POST)
    void getStockInfoDetail(@Param Map param, @ResponseCallback ICreateDataCallback<StockInfoDetailBean> iCreateDataCallback);

    /**
     * 组合收益走势
     */
    @HttpRequstParam(alias = "组合收益走势", urlPath = "/scs-api/groupStock/groupStockEarnInfo")
    @HttpMethod(HttpMethodType.POST)
    void getGroupStockEarnInfo(@Param Map param, @ResponseCallback ICreateDataCallback<StockGroupBean> iCreateDataCallback);

    /**
     * 组合观点
     */
    @HttpRequstParam(alias = "组合观点app列表", urlPath = "/scs-api/groupStock/groupStockView")
    @HttpMethod(HttpMethodType.POST)
    void getGroupStockViewPoint(@Param Map param, @ResponseCallback ICreateDataCallback<GroupStockViewPointInfo> iCreateDataCallback);

    /**
     * 组合调仓记录
     */
    @HttpRequstParam(alias = "组合调仓记录", urlPath = "/scs-api/groupStock/groupStockAllocationInfo")
    @HttpMethod(HttpMethodType.POST)
    void getGroupStockAllocationInfo(@Param Map param, @ResponseCallback ICreateDataCallback<GroupStockAllocationInfo> iCreateDataCallback);

    /**
     * 轮播banner
     */
    @HttpRequstParam(alias = "轮播banner", resultType = ResultType.LIST, urlPath = "/scs-api/cms/banner")
    @HttpMethod(HttpMethodType.POST)
    void getStockBanner(@Param Map param, @ResponseCallback ICreateDataCallback<BannerBean> iCreateDataCallback);

    /**
     * 首页app
     */
    @HttpRequstParam(alias = "app首页接口", urlPath = "/scs-api/groupStock/appIndexInfo")
    @HttpMethod(HttpMethodType.POST)
    void getAppIndexInfo(@Param Map param, @ResponseCallback ICreateDataCallback<AppIndexInfo> iCreateDataCallback);

    /**
     * Posts to the jys/searchStock path and delivers an InfomatiomBean. The alias joins two
     * listing names with a plus, so one endpoint is declared for both. No resultType is set, so
     * like most methods here it uses the annotation's default rather than LIST.
     */
    @HttpRequstParam(alias = "嘉银视点+彼得选股", urlPath = "/scs-api/jys/searchStock")
    @HttpMethod(HttpMethodType.POST)
    void infoJIAYINList(@Param Map param, @ResponseCallback ICreateDataCallback<InfomatiomBean> iCreateDataCallback);

    /**
     *  版本强制更新接口
     */
    @HttpRequstParam(alias = "版本强制更新接口", urlPath = "/scs-api/jys/versionCheck")
    @HttpMethod(HttpMethodType.POST)
    void updateAppVersion(@Param Map param, @ResponseCallback ICreateDataCallback<AppVersionBean> iCreateDataCallback);

}
