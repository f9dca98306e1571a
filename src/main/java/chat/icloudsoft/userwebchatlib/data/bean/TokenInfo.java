package chat.icloudsoft.userwebchatlib.data.bean;

import java.util.List;

/**
 * tkaccount/qry.action 的应答：rtn 为 "0" 时 body 中是账户信息
 */
public class TokenInfo {

    private String rtn;
    private List<BodyBean> body;

    public String getRtn() {
        return rtn;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String custid;

        public String getCustid() {
            return custid;
        }
    }
}
