package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;

import java.util.List;

/**
 * 界面间传递的临时数据：预览界面的图片列表
 */
public class DataTemp {
    public static List<ImageBean> mImageList;
}
