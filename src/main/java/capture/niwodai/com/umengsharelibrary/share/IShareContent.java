package capture.niwodai.com.umengsharelibrary.share;

/**
 * 分享的内容
 */
public interface IShareContent {

    String getTitle();

    String getImageUrl();

    String getShareUrl();

    String getText();

    String getShareId();
}
