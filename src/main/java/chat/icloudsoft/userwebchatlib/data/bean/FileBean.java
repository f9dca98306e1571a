package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 文件选择列表中的一个文件
 */
public class FileBean {
    public String path;
    public long size;
}
