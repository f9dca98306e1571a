package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 文本中匹配到的一个表情：desc 为表情文字（如 [微笑]），drawable_id 为其图片，[start, end) 为位置。
 */
public class MatchBean {
    public String desc;
    public int drawable_id;
    public int start;
    public int end;
}
