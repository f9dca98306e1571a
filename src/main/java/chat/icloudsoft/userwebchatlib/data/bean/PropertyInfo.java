package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 欢迎语请求（sendInitXml）中携带的用户属性；params 为已拼好的 property 节点。
 */
public class PropertyInfo {
    public String imUserNick;
    public String imUserGender;
    public String imUserCityId;
    public String imUserBirthday;
    public String imUserIP;
    public String params;
    public String strIMUserheadimgurl;
}
