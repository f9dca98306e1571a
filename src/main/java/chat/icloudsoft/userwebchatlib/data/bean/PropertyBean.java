package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 会话附加属性（key/value），上送时转为 property 节点
 */
public class PropertyBean {
    public String key;
    public String value;
}
