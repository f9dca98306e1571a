/*
 * Shows a list of images as swipeable full pages in a ViewPager. Each page inflates the preview
 * layout, decodes the image at the bean's path through ScaleBitmapUtil into a GestureImageView,
 * and adds itself to the container. The page view itself is the key object returned to the pager,
 * so isViewFromObject compares by identity and destroyItem removes that same view. Taps on either
 * the page or the image go through two small listener classes that read this adapter's listener
 * field and call onPreviewClick.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.ScaleBitmapUtil;
import chat.icloudsoft.userwebchatlib.widget.GestureImageView;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    private List<ImageBean> images;

    private Context context;

    /**
     * Package-private so PreviewImageClickListener and PreviewViewClickListener can read it at tap
     * time; while it is null, taps do nothing.
     */
    PreviewClickListener listener;

    public ImagePreviewAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        View pageView = View.inflate(context, R.layout.item_preview_view, null);
        GestureImageView v = (GestureImageView) pageView.findViewById(R.id.item_preview_view_img_lv);
        ImageBean bean = images.get((position));
        Bitmap bitmap = ScaleBitmapUtil.getBitmap(bean.path);
        v.setImageBitmap(bitmap);

        container.addView(pageView);
        LogUtil.showLogI("PreViewAdapter", "bean.path:" + bean.path);
        pageView.setOnClickListener(new PreviewViewClickListener(this));
        v.setOnClickListener(new PreviewImageClickListener(this));
        return pageView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public void setListener(PreviewClickListener listener) {
        this.listener = listener;
    }

    public interface PreviewClickListener {
        void onPreviewClick();
    }
}
