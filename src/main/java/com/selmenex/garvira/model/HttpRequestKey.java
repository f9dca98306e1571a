/*
 * Holds the fixed strings the client and server share: names of request parameters and of fields
 * in returned user data, plus a few constant values such as group ids, a channel value,
 * message-type codes and upload-type codes. The class has no methods and no state; every member is
 * a public static final constant, so changing any string changes what is sent or looked up.
 * Several constants have different names but related meanings, and two have the same string, so
 * match a server field by the string value, not by the constant name.
 */
package com.selmenex.garvira.model;

public class HttpRequestKey {

    /**
     * 签名的盐
     */
    public final static String SIGN_KEY = "YOUR_SIGN_KEY";//签名秘钥

    /**
     * Fixed group-id strings; nothing here derives or checks them, so keep each one exactly as
     * written.
     */
    public final static String CCID_INFORMATION_NOVICE = "fad14a-5c00-cdb6-abb6-b197-8940-61467c";

    public final static String CCID_INFORMATION_JIAYIN = "ec4810-8af0-b700-4beb-0814-a1bf-25db4f";

    public final static String CCID_BANNER_HOMEPAGE = "6629b3-1dbb-9314-702f-0869-3839-57c3e1";

    /**
     * Differs from CCID_BANNER_HOMEPAGE only in its final character, as does CCID_BANNER_MIME, so
     * an edit to one does not carry over to the others.
     */
    public final static String CCID_BANNER_INFORMATION = "6629b3-1dbb-9314-702f-0869-3839-57c3e2";

    public final static String CCID_BANNER_MIME = "6629b3-1dbb-9314-702f-0869-3839-57c3e3";


    public final static String CHANNEL = "channel";// "channel": [String]渠道号



    //以下是请求接口需要传的字段的key
    public static final String PHONE = "phone";
    public static final String KEY = "key";
    /**
     * A value, not a key name like its neighbours, and it is the string "3", not the number.
     */
    public final static String VALUE_CHANNEL = "3";
    public static final String VERIFICATION_CODE = "verifyCode"; //"验证码 ": [String]
    /**
     * Its wire name differs from VERIFICATION_CODE (verifyCode vs verificationCode), so the two
     * constants put different field names into a request.
     */
    public static final String VERIFICATION_CODE_OPEN_ACCOUNT = "verificationCode"; //"验证码 ": [String]
    public static final String PWD = "pwd";
    /**
     * A separate field name from PWD ("pwd"), so each of the two sends a different key.
     */
    public static final String PASSWORD = "password";
    public static final String TRADE_PWD = "tradePwd";
    public static final String IS_READ_KHZL = "isReadKhzl";
    public static final String IS_WATCH_VIDEO = "isWatchVideos";
    public static final String APP_PLATFORM_ID = "appPlatformId";//[String] "平台标识 : appPlatformId": [String]
    public static final String CODE_TYPE = "codeType";
    public static final String COMPANY = "company";//"company":公司名称
    public static final String INVESTMENT_EXPERIENCE = "investmentExperience";//[string] 02 ：投资经验
    public static final String RISK_TO_LERANCE = "riskTolerance";//,[string] 06：风险承受能力
    public static final String CLIENT_SYS_VERSION = "clientSysVersion";//"终端系统版本 : [String]
    public static final String APP_VERSION = "appVersion";// [String] : 终端APP的版本号
    public static final String CERTIFICATES_EXPIRY_TIME = "certificatesExpiryTime";//"证件有效期 : [String]
    public static final String ID_CARD_NO = "idCardNo";//"身份证号码 : [String]"
    /**
     * The key is all lower case ("realname"), unlike the camel-case REAL_NAME_PINYIN.
     */
    public static final String REAL_NAME = "realname";//"真实姓名 : [String]"
    public static final String REAL_NAME_PINYIN = "realnamePinyin";//"实名拼音 : [String]"
    public static final String SEX = "sex";//"性别编号("0"或"1") : [String]"
    /**
     * A third key for an ID number besides ID_CARD_NO and IDNO; the three strings differ, so each
     * one names a distinct field.
     */
    public static final String IDENTIFICATION_NUMBER = "identificationNumber";//"身份证号码 : [String] "
    public static final String PHONE_NO = "phoneNo";//"手机号码 : [String] "
    public static final String EDUCATION_LEVEL = "educationLevel";//"学历 : [String]"
    public static final String COMPANY_ADDRESS = "companyAddress";// "公司地址 : [String] "
    public static final String MAILING_ADDRESS = "mailingAddress";// "通信地址 : [String]"
    public static final String RESIDENTIAL_STATUS = "residentialStatus";// "居住情况 : [String]"
    public static final String BIRTHDAY = "birthday";//"出生年月日 : [String] "
    public static final String MARITAL_STATUS = "maritalStatus";// "婚姻状况 : [String] "
    public static final String EMAIL = "email";// "电子邮件 : [String] "
    public static final String NAME = "name";// "姓名"
    public static final String POSITION = "position"; // "职位"
    public static final String EMPLOYMENT_STATUS = "employmentStatus"; // "职业状态"
    public static final String EMPLOYMENT_OTHER_STATUS = "employmentOtherStatus";// "其他职业状态"
    public static final String ADDRESS = "address"; // "地址 "
    public static final String ANNUAL_INCOME = "annualIncome"; // "年收入来源"
    public static final String INDUSTRY = "industry"; // "行业 "
    public static final String AMOUNT = "amount"; //"资金 "
    public static final String BANK_CARD_NO = "bankCardNo";  //"银行卡号码"
    public static final String BANK_NAME = "bankName"; // "银行卡名称"
    public static final String BANK_PAYEE = "bankPayee";
    public static final String CARD_ISSUING_BANK = "cardIssuingBank";
    public static final String OTHER_WORK_STATUS = "otherWorkStatus";  // "其他工作情况"
    public static final String FILE = "file"; // 图片
    /**
     * These are the request-signing fields; the signing salt is SIGN_KEY at the top of this class.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGN = "sign";
    public static final String MID = "mid";
    public static final String IDNO = "idNo";
    public static final String BANK_AREA = "bankArea";// "银行卡地区"
    /**
     * The key is lower case "micid", as are cgiid, aid, hrlid and rbiid below.
     */
    public static final String MIC_ID = "micid";
    public static final String CGI_ID = "cgiid";//"短信回调id 来自于发送短信接口"
    public static final String AID = "aid"; //"银行卡接口id 来自于绑卡接口"
    public static final String HRL_ID = "hrlid";//"支付限额检查 id 来自于绑卡接口"
    public static final String RBI_ID = "rbiid";//"开户预处理id 来自于绑卡接口"
    /**
     * The constant name says MSG, but the key it sends is plain "time".
     */
    public static final String MSG_TIME = "time";//获取短信的时间
    public static final String EMAIL_VERIFICATION_CODE = "emailCode";//验证邮箱时候获得的code


    //用户信息同步好久返回的信息
    public static final String DATA_STATUS = "dataStatus";//允许修改字段:资料修改状态 : [int] 20:可以修改
    /**
     * All eight slots follow the same status rule. Here the number sits at the end of the key,
     * whereas the statement keys put it in the middle (statement1Status).
     */
    public static final String SUPPLEMENT_1 = "supplement1";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_2 = "supplement2";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_3 = "supplement3";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_4 = "supplement4";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_5 = "supplement5";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_6 = "supplement6";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_7 = "supplement7";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21
    public static final String SUPPLEMENT_8 = "supplement8";//允许补充字段:个人资料补充状态 : [int] 20:可以修改  补充后变成 21

    public static final String STATEMENT_STATUS_1 = "statement1Status";
    public static final String STATEMENT_STATUS_2 = "statement2Status";
    public static final String STATEMENT_STATUS_3 = "statement3Status";
    public static final String STATEMENT_STATUS_4 = "statement4Status";
    public static final String STATEMENT_STATUS_5 = "statement5Status";
    public static final String STATEMENT_STATUS_6 = "statement6Status";
    public static final String STATEMENT_STATUS_7 = "statement7Status";
    public static final String STATEMENT_STATUS_8 = "statement8Status";

    /**
     * The key strings run from "known1Status" to "known4Status", with an n the constant names
     * lack, so search by the key when tracing a server field.
     */
    public static final String KNOW_1_STATUS = "known1Status";
    public static final String KNOW_2_STATUS = "known2Status";
    public static final String KNOW_3_STATUS = "known3Status";
    public static final String KNOW_4_STATUS = "known4Status";

    public static final String MSG_TYPE = "msgType"; //[int] 消息类别 : 0.系统消息, 1.分享消息, 2.公告消息, 3.业务消息
    public static final String INDEX_MSG = "indexMsg";//[int] 消息索引
    public static final String ACCOUNT_TYPE = "accountType";

    //请求参数
    public static final String PAGENUM = "pageNum";
    public static final String PAGESIZE = "pageSize";
    /**
     * Same string as PAGESIZE, so putting both into one map leaves a single pageSize entry holding
     * whichever value was written last.
     */
    public static final String PAGE_SIZE = "pageSize";
    public static final String CCID = "ccid";  // ccid	System.String	组id
    public static final String CCIDLIST = "ccidList";  // 组id集合

    public static final String TYPE = "type";  // 请求类型

    public static final String CURRENCY = "currency";
    public static final String NET_ASSET_VALUE = "netAssetValue";
    public static final String NEW_VERSION = "newVersion";
    public static final String OLD_VERSION = "oldVersion";

    public static final String OBJECTIVE = "objective";//个人资料中的投资目标

    /**
     * Integer codes 1 and 2 for the kind of upload, kept as int, unlike the string keys around
     * them.
     */
    public final static int UPLOAD_FILE_TYPE_USER = 1;
    public final static int UPLOAD_FILE_TYPE_ARTICLE = 2;


    public static final String INVESTMENT_LIFE = "investmentLife";//个人资料中的投资年限
    public static final String MAJOR_WEALTH_SOURCE = "majorWealthSource";//个人资料中的主要财富来源
    public static final String INVESTMENT_AMOUNT = "investmentAmount";//个人资料中的投资总金额
    public static final String WORKING_LIFE = "workingLife";//个人资料中的工作年限


    /**
     * These four codes line up with the categories listed on MSG_TYPE: 0 system, 1 share, 2
     * announcement, 3 business.
     */
    public static final int MESSAGE_TYPE_SYSTEM= 0;//消息类型-code[系统消息]
    public static final int MESSAGE_TYPE_ACTIVITY= 1;//消息类型-code[分享]
    public static final int MESSAGE_TYPE_INFO= 2;//消息类型-code[公告]
    public static final int MESSAGE_TYPE_BUSINESS= 3;//消息类型-code[业务]

    public static final String NICKNAME= "nickname";//从服务器取下来设置本地

    public static final String RECOMMEND_CODE="recommendCode";//推荐码
    public static final String NEWPWD = "newPwd";//更改密码new

    public static final String DEVICE_VERIFY_CODE = "deviceVerifyCode";//设备验证码


    public static final String DEVICE_ID = "deviceId";
    public static final String NEW_EMAIL = "newEmail";//新邮箱

}
