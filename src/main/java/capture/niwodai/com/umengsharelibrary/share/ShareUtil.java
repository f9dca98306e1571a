/*
 * Static entry points that create a ShareDialog for the given context and immediately try to show
 * it, with either the default four platforms or a caller-supplied platform config. The dialog is
 * returned even when validation fails and nothing is shown.
 */
package capture.niwodai.com.umengsharelibrary.share;

import android.content.Context;

public class ShareUtil {
    /***
     * 默认分享平台为：微信好友；微信朋友圈；qq；新浪
     * @param context
     * @param shareContent
     * @return 分享Dialog
     */
    public static ShareDialog share(Context context, IShareContent shareContent){
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.showShareDialog(shareContent);
        return shareDialog;
    }

    public static ShareDialog share(Context context, IShareContent shareContent,ISharePlatformConfig sharePlatformConfig){
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.showShareDialog(shareContent,sharePlatformConfig);
        return shareDialog;
    }

}
