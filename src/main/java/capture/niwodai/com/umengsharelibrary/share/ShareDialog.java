/*
 * Bottom-anchored share dialog that lists share targets in a grid and sends one web link through
 * the Umeng share SDK. showShareDialog builds one ShareAction for each entry of the parallel
 * arrays platforms, names, iconIds and iconGrayIds, where the same index means the same target. It
 * hands them to ShareAdapter and shows the window only when the context is a live Activity.
 * Tapping a cell dismisses the dialog and starts that action, and the SDK then calls this dialog's
 * UMShareListener methods, which toast a result. The two-argument overload can replace the four
 * arrays before the list is built.
 */
package capture.niwodai.com.umengsharelibrary.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import capture.niwodai.com.umengsharelibrary.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements UMShareListener {

    private final View mView;
    private final Context context;
    GridView gridView;
    /**
     * -1 means not yet known; getScreenWidth fills SCREEN_WIDTH on first use and caches it.
     */
    private int SCREEN_HEIGHT = -1;// 屏幕高度
    private int SCREEN_WIDTH = -1;// 屏幕宽度
    DisplayMetrics displayMetrics = null;
    /**
     * Share targets in display order; names, iconIds and iconGrayIds are read at the same index,
     * so these four arrays must stay aligned and at least as long as platforms.
     */
    SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    String[] names;
    int[] iconIds = {R.drawable.share_wechat,
            R.drawable.share_wxcircle,
            R.drawable.share_socialize_qq,
            R.drawable.share_socialize_sina};
    int[] iconGrayIds = {R.drawable.share_wechat_gray,
            R.drawable.share_wxcircle_gray,
            R.drawable.share_socialize_qq_gray,
            R.drawable.share_socialize_sina_gray};
    ImageView ivCancel;

    public ShareDialog(Context context) {
        super(context, R.style.dialog_black_bg);
        this.context = context;
        // Display names come from a string array resource; with the default four platforms,
        // showShareDialog reads names[0] to names[3], so the resource needs at least four entries.
        names = context.getResources().getStringArray(R.array.sharedialog_target_array);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Inflated without a parent; setContentView then attaches it to the dialog window.
        mView = getLayoutInflater().inflate(R.layout.share_dialog, null);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);// 设置窗口弹出动画
        gridView = (GridView) mView.findViewById(R.id.gridView);
        setContentView(mView);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The dialog was already dismissed when the cell was tapped, so the dismiss below has no
        // effect if it is not showing.
        String title = getContext().getResources().getString(R.string.sharedialog_success_title);
        showMessage(title);
        dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Keeps only the text between the markers 错误信息 and 点击查看错误. The start skips the
        // four-character first marker plus one more character, and the end stops one character
        // before the second marker. Example: first marker at 0 and second at 20 gives substring(5,
        // 19). If the second marker is missing, the end is -2 and substring throws; the catch then
        // leaves the full message.
        String errorMsg = throwable.getMessage();
        if (!TextUtils.isEmpty(errorMsg)) {
            try {
                errorMsg = errorMsg.substring(errorMsg.indexOf("错误信息") + 5,
                        errorMsg.indexOf("点击查看错误") - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String title = errorMsg;
        showMessage(title);
        dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancel only toasts, because the dialog was dismissed when the cell was tapped.
        String title = context.getResources().getString(R.string.sharedialog_cancel_title);
        showMessage(title);
    }

    public void showShareDialog(IShareContent iShareContent) {
        List<ShareEntity> datas = new ArrayList<>();
        // An empty share URL gives a toast and no dialog.
        if (TextUtils.isEmpty(iShareContent.getShareUrl())) {
            String title = context.getResources().getString(R.string.sharedialog_url_error_title);
            showMessage(title);
        } else {
            // One UMWeb and one thumbnail are shared by every ShareAction; each pass sets the same
            // title, description and thumb again.
            UMImage image = new UMImage(context, iShareContent.getImageUrl());
            UMWeb web = new UMWeb(iShareContent.getShareUrl());
            for (int i = 0; i < platforms.length; i++) {
                ShareEntity shareEntity = new ShareEntity();
                web.setTitle(iShareContent.getTitle());//标题
                web.setDescription(iShareContent.getText());//描述
                web.setThumb(image);  //缩略图
                // The cast requires an Activity context; any other Context throws
                // ClassCastException here, before the instanceof check below is reached.
                shareEntity.action = new ShareAction((Activity) context)
                        .setPlatform(platforms[i])
                        .setCallback(this)
                        .withMedia(web);
                shareEntity.icon = iconIds[i];
                shareEntity.grayIcon = iconGrayIds[i];
                shareEntity.platform = names[i];
                datas.add(shareEntity);
            }
            gridView.setAdapter(new ShareAdapter(datas, context));
            // Stretch the window to the full screen width and pin it to the bottom before showing.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = getScreenWidth(context);
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
            // Does not show for an Activity that is finishing, where adding a window can fail, and
            // does not show a second time while already visible.
            if (context instanceof Activity
                    && !((Activity) context).isFinishing()
                    && !isShowing()) {
                super.show();
            }
        }
    }

    /**
     * Grid adapter that gives each ShareEntity one share_item cell, reusing views through
     * ViewHolder tags.
     */
    class ShareAdapter extends BaseListAdapter<ShareEntity> {

        public ShareAdapter(List<ShareEntity> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShareAdapter.ViewHolder viewHolder = null;
            final ShareEntity shareEntity = list.get(position);
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.share_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Reads the holder back for both new and recycled views. The click listener is bound
            // again on every call because a recycled view may now show a different entry.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tvPlatform.setText(shareEntity.platform);
            viewHolder.iv.setImageResource(shareEntity.icon);
            viewHolder.setClick(shareEntity);
            return convertView;
        }

        class ViewHolder {
            private final View view;
            ImageView iv;
            TextView tvPlatform;

            ViewHolder(View view) {
                this.view = view;
                iv = (ImageView) view.findViewById(R.id.iv);
                tvPlatform = (TextView) view.findViewById(R.id.tv_platform);
            }

            public void setClick(final ShareEntity shareEntity) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Dismiss comes before share so the dialog is gone when the share UI
                            // opens; exceptions from share are only printed.
                            dismiss();
                            shareEntity.action.share();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Data for one cell: display name, normal and gray icon, and the prepared ShareAction.
     */
    class ShareEntity {
        public int icon;
        public int grayIcon;
        public String platform;
        public ShareAction action;
    }

    /**
     * A null config keeps the default four platforms. A config with a null or empty platform or
     * name array, or with names or icon arrays shorter than the platforms, shows an error toast
     * and the dialog is not shown.
     */
    public void showShareDialog(IShareContent iShareContent,ISharePlatformConfig iSharePlatformConfig) {
        // The config's arrays overwrite the dialog's fields, so later single-argument calls on
        // this dialog keep using them.
        if(iSharePlatformConfig!=null){
            names=iSharePlatformConfig.getPlatformNames();
            iconIds=iSharePlatformConfig.getIconIds();
            iconGrayIds=iSharePlatformConfig.getIconGrayIds();
            platforms=iSharePlatformConfig.getPlatforms();
            // checkPlatforms runs first, so names.length is reached only for a non-null names. The
            // || order likewise null-checks iconIds and iconGrayIds before reading their lengths.
            if(!checkPlatforms(platforms,names)
                    ||names.length<platforms.length
                    ||iconIds==null||iconIds.length<platforms.length
                    ||iconGrayIds==null||iconGrayIds.length<platforms.length){
                showMessage("分享参数错误！");
                return;
            }
        }
        showShareDialog(iShareContent);
    }
     /**
      * Returns false as soon as any given array is null or empty, and true otherwise, including
      * when no arrays are passed.
      */
     private boolean checkPlatforms(Object[]... objArray) {
         boolean tag=true;
         for(int i=0;i<objArray.length;i++){
             if(objArray[i]==null||objArray[i].length==0){
                 tag=false;
                 break;
             }
         }
         return tag;
     }
    /**
     * Reads widthPixels once and caches it; later calls return the cached width even if the screen
     * size changes.
     */
    public int getScreenWidth(Context context) {
        if (SCREEN_WIDTH > 0)
            return SCREEN_WIDTH;
        if (displayMetrics == null)
            displayMetrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = displayMetrics.widthPixels;
        return SCREEN_WIDTH;
    }

    private void showMessage(String title) {
        Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
    }
}
