package capture.niwodai.com.umengsharelibrary.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板的平台: 名称、图标、不可用时的灰色图标和平台, 四个数组一一对应
 */
public interface ISharePlatformConfig {

    String[] getPlatformNames();

    int[] getIconIds();

    int[] getIconGrayIds();

    SHARE_MEDIA[] getPlatforms();
}
