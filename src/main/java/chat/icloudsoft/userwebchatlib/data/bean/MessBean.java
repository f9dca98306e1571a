package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 一条imcc消息：imcc/command/code 与 imcc/request（含 message 节点）。
 * 本地字段 positionFlag（非空为自己发送，显示在右侧）、imgPath（图片/语音/文件的本地路径）、
 * sendStatus（null 发送中，"1" 成功，"2" 失败）、voiceLeng、voiceReadFlag 只存在数据库中，不上送。
 */
public class MessBean {

    private ImccBean imcc;

    public ImccBean getImcc() {
        return imcc;
    }

    public void setImcc(ImccBean imcc) {
        this.imcc = imcc;
    }

    public static class ImccBean {

        private CommandBean command;
        private RequestBean request;

        public CommandBean getCommand() {
            return command;
        }

        public void setCommand(CommandBean command) {
            this.command = command;
        }

        public RequestBean getRequest() {
            return request;
        }

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public static class CommandBean {

            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        public static class RequestBean {

            private String sequence;
            private String hostimnumber;
            private String custimnumber;
            private String msgID;
            private String sessionticket;
            private MessageBean message;
            private String positionFlag;
            private String imgPath;
            private String sendStatus;
            private String voiceLeng;
            private String voiceReadFlag;

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public String getHostimnumber() {
                return hostimnumber;
            }

            public void setHostimnumber(String hostimnumber) {
                this.hostimnumber = hostimnumber;
            }

            public String getCustimnumber() {
                return custimnumber;
            }

            public void setCustimnumber(String custimnumber) {
                this.custimnumber = custimnumber;
            }

            public String getmsgID() {
                return msgID;
            }

            public void setmsgID(String msgID) {
                this.msgID = msgID;
            }

            public String getSessionticket() {
                return sessionticket;
            }

            public void setSessionticket(String sessionticket) {
                this.sessionticket = sessionticket;
            }

            public MessageBean getMessage() {
                return message;
            }

            public void setMessage(MessageBean message) {
                this.message = message;
            }

            public String getpositionFlag() {
                return positionFlag;
            }

            public void setpositionFlag(String positionFlag) {
                this.positionFlag = positionFlag;
            }

            public String getimgPath() {
                return imgPath;
            }

            public void setimgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getsendStatus() {
                return sendStatus;
            }

            public void setsendStatus(String sendStatus) {
                this.sendStatus = sendStatus;
            }

            public String getvoiceLeng() {
                return voiceLeng;
            }

            public void setvoiceLeng(String voiceLeng) {
                this.voiceLeng = voiceLeng;
            }

            public String getvoiceReadFlag() {
                return voiceReadFlag;
            }

            public void setvoiceReadFlag(String voiceReadFlag) {
                this.voiceReadFlag = voiceReadFlag;
            }

            @Override
            public String toString() {
                return "RequestBean{sequence=" + sequence + ", hostimnumber=" + hostimnumber
                        + ", custimnumber=" + custimnumber + ", msgID=" + msgID
                        + ", content=" + (message != null ? message.getContent() : null)
                        + ", positionFlag=" + positionFlag + ", imgPath=" + imgPath
                        + ", sendStatus=" + sendStatus + "}";
            }

            public static class MessageBean {

                private String content;
                private String datetime;
                private String messagetype;
                private String msgflag;
                /**
                 * message 节点的 server-type 属性（坐席端类型），仅用于日志
                 */
                private String serverType;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public String getMessagetype() {
                    return messagetype;
                }

                public void setMessagetype(String messagetype) {
                    this.messagetype = messagetype;
                }

                public String getMsgflag() {
                    return msgflag;
                }

                public void setMsgflag(String msgflag) {
                    this.msgflag = msgflag;
                }

                public String getServerType() {
                    return serverType;
                }

                public void setServerType(String serverType) {
                    this.serverType = serverType;
                }
            }
        }
    }
}
