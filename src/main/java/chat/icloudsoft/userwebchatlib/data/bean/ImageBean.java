package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * 预览图片：本地路径及其消息的 positionFlag
 */
public class ImageBean {
    public String path;
    public String imgPositionFlag;
}
