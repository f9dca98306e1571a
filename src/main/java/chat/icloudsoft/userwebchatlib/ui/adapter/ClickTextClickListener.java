/*
 * Handles a tap on a click-text row by clickType. Type "1" opens the bean's click value as a link,
 * type "0" sends an in-app broadcast, and any other value or null does nothing.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.utils.AppUtil;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

class ClickTextClickListener implements View.OnClickListener {
    final ClickTextAdapter adapter;
    final ClickTextBean textBean;

    ClickTextClickListener(ClickTextAdapter adapter, ClickTextBean textBean) {
        this.adapter = adapter;
        this.textBean = textBean;
    }

    @Override
    public void onClick(View v) {
        if (textBean.clickType != null) {
            // The click string is parsed as a URI for ACTION_VIEW. Any exception during parsing or
            // startActivity, such as when no activity can handle the URI, is caught and shown as a
            // toast asking for a link that contains http.
            if (textBean.clickType.equals("1")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(textBean.click);
                    intent.setData(content_url);
                    adapter.context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(adapter.context, "请配置正确的请求链接，需包含http", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            // The broadcast is limited to the package name from AppUtil. It carries click as the
            // content extra and desc as the display extra, and goes through the adapter's
            // synchronous local broadcast.
            if (textBean.clickType.equals("0")) {
                Intent intent = new Intent();
                intent.setPackage(AppUtil.getAppPageName(ContextHelper.getContext()));
                intent.setAction(Constant.BROADCAST_RECEIVER_Click_MSG_ACTION_KEY);
                intent.putExtra(Constant.BROADCAST_RECEIVER_ClickMsg_Content_key, textBean.click);
                intent.putExtra(Constant.BROADCAST_RECEIVER_ClickMsg_Display_key, textBean.desc);
                ClickTextAdapter.sendBroadcast(intent);
            }
        }
    }
}
