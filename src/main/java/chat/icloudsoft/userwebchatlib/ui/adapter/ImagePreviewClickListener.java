/*
 * Opens the image preview screen for one message image. It wraps the request's image path and
 * position flag in a single-entry list and starts PreViewActivitiy from the adapter's context.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Intent;
import android.view.View;

import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.ui.activity.PreViewActivitiy;
import chat.icloudsoft.userwebchatlib.utils.DataTemp;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final SessionDetailAdapter adapter;
    final MessBean.ImccBean.RequestBean request;

    ImagePreviewClickListener(SessionDetailAdapter adapter, MessBean.ImccBean.RequestBean request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        List<ImageBean> datas = new ArrayList<>();
        datas.clear();
        ImageBean bean = new ImageBean();
        bean.path = request.getimgPath();
        bean.imgPositionFlag = request.getpositionFlag();
        datas.add(bean);
        // The list goes into the static DataTemp.mImageList and replaces whatever it held. This is
        // done before the activity is started.
        DataTemp.mImageList = datas;
        Intent intent = new Intent(adapter.context, PreViewActivitiy.class);
        adapter.context.startActivity(intent);
    }
}
