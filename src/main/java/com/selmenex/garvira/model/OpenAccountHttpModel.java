package com.selmenex.garvira.model;

import android.graphics.Bitmap;

import com.basic.framework.http.ICreateDataCallback;
import com.basic.framework.http.httpAnnotation.annotation.HttpMethod;
import com.basic.framework.http.httpAnnotation.annotation.HttpRequstParam;
import com.basic.framework.http.httpAnnotation.annotation.Param;
import com.basic.framework.http.httpAnnotation.annotation.ResponseCallback;
import com.basic.framework.http.httpAnnotation.annotation.UploadParam;
import com.basic.framework.http.httpAnnotation.enums.HttpMethodType;
import com.selmenex.garvira.bean.ResponseEntity;
import com.selmenex.garvira.bean.openaccount.OpenAccountMainInfoBean;
import com.selmenex.garvira.bean.openaccount.OpenAccountScheduleBean;
import com.selmenex.garvira.bean.openaccount.OpenAccountsStepOneDocs;

import java.util.Map;

import garvira.selmenex.com.businessbase.openaccount.AliOCRIDCardBean;

import org.json.JSONObject;

/**
 * 开户Http请求接口
 */

public interface OpenAccountHttpModel {


    //发送开户验证码（银行卡验证）
    @HttpRequstParam(urlPath = "/scs-api/openaccount/sendKHVBankCode.do", alias = "发送开户验证码（银行卡验证）")
    @HttpMethod(HttpMethodType.POST)
    void getAuthenticationCode(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);

    //获取开户主信息接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/getmaininfo.do", alias = "获取开户主信息接口")
    @HttpMethod(HttpMethodType.POST)
    void getMainInfo(@Param Map map, @ResponseCallback ICreateDataCallback<OpenAccountMainInfoBean> callback);

    //保存确认账户类型接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/saveaccounttypeinfo.do", alias = "保存确认账户类型接口")
    @HttpMethod(HttpMethodType.POST)
    void saveAccountTypeInfo(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);

    //保存身份信息接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/saveidentityinfo.do", alias = "保存身份信息接口")
    @HttpMethod(HttpMethodType.UPLOAD)
    void saveidentityinfo(@UploadParam Map<String, Bitmap> bitmap, @Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);

    //保存银行卡信息接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/saveBankinfo.do", alias = "保存银行卡信息接口")
    @HttpMethod(HttpMethodType.POST)
    void saveBankInfo(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //保存风险评测接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/savefinancialinvestment.do", alias = "保存风险评测接口")
    @HttpMethod(HttpMethodType.POST)
    void saveFinInvestment(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //保存其他资料申请接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/savestatement.do", alias = "保存其他资料申请接口")
    @HttpMethod(HttpMethodType.POST)
    void saveStatement(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //保存观看风险披露视频信息的接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/savevideorelatedinfo.do", alias = "保存观看风险披露视频信息接口")
    @HttpMethod(HttpMethodType.POST)
    void saveVideoRelatedInfo(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //保存个人资料接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/savepersonaldata.do", alias = "保存个人资料接口")
    @HttpMethod(HttpMethodType.POST)
    void savePersonalData(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //保存开户资料确认接口
    @HttpRequstParam(urlPath = "/scs-api/openaccount/saveopenaccountconfirminfo.do", alias = "保存开户资料确认接口")
    @HttpMethod(HttpMethodType.UPLOAD)
    void saveOpenAccountConfirmInfo(@UploadParam Bitmap bitmap, @Param Map<String, String> map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    /**************************** 以下为OCR识别相关接口 *****************************************/

    //发起认证请求（基于活体认证业务RPBioOnly，不传图片）
    @HttpRequstParam(urlPath = "/scs-api/ocr/getVerifyToken4RPBioOnlyNoPic.do", alias = "发起认证请求（基于活体认证业务RPBioOnly，不传图片）")
    @HttpMethod(HttpMethodType.POST)
    void verifyToken4RPBioOnlyNoPic(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);


    //上传身份证照片到阿里（OCR）
    @HttpRequstParam(urlPath = "/rest/160601/ocr/ocr_idcard.json", alias = "上传身份证照片到阿里（OCR）", host = "https://dm-51.data.aliyun.com")
    @HttpMethod(HttpMethodType.POST)
    void upLoadIDCardOCR(@Param JSONObject json,@ResponseCallback OCRIDCardCallbackImp<AliOCRIDCardBean> callback);


    //获取开户文件列表
    @HttpRequstParam(urlPath = "/scs-api/openaccount/getOpenAccountFileList.do", alias = "获取开户文件列表")
    @HttpMethod(HttpMethodType.POST)
    void getOpenAccountFileList(@Param Map map, @ResponseCallback ICreateDataCallback<OpenAccountsStepOneDocs> callback);


    /******************************获取开户进度的接口********************************************/

    @HttpRequstParam(urlPath = "/scs-api/openaccount/getopenaccountschedule.do", alias = "开户进度查询数据接口")
    @HttpMethod(HttpMethodType.POST)
    void getopenaccountschedule(@Param Map map, @ResponseCallback ICreateDataCallback<OpenAccountScheduleBean> callback);


    /***************************** 清空客户开户数据接口*************************************************/

    @HttpRequstParam(urlPath = "/scs-api/openaccount/emptyOpenAccountData.do", alias = "清空客户开户数据接口")
    @HttpMethod(HttpMethodType.POST)
    void emptyOpenAccountData(@Param Map map, @ResponseCallback ICreateDataCallback<ResponseEntity> callback);



}
