package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 可点击文本中的一段：desc 为显示文字，clickType "0" 发送指令广播、"1" 打开链接，其余为普通文字，
 * click 为指令内容或链接。
 */
public class ClickTextBean {
    public String desc;
    public String clickType;
    public String click;
}
