/*
 * Receives a Retrofit String response, pulls the "url" node out of its XML body with
 * XmlTool.analyzeNode and logs it prefixed with Constant.DownloadFileUrl, then logs the raw body.
 * The presenter and file are captured at construction and read only inside onResponse.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileLinkCallback implements Callback<String> {

    private static final String TAG = "SessionPresenter";

    final SessionPresenter presenter;
    final File file;

    FileLinkCallback(SessionPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // An empty body returns from the method here, so the closing body log below runs only
            // for a non-empty body, and it still runs if a step inside the try throws.
            if (TextUtil.isEmpty(response.body())) return;

            String url = XmlTool.analyzeNode(response.body(), "url");
            //获取文件XML格式下载地址
            String xmlUrl = Constant.DownloadFileUrl + url;
            LogUtil.showLogI(TAG, "xmlUrl:" + xmlUrl);

            String content = "<weixin>< file>" + xmlUrl + "< /file><name>" + file.getName() + "</name></weixin>";
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.showLogI(TAG, "文件：" + response.body());

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
