/*
 * Shows short toasts through one shared static Toast, which is created on the first call with its
 * text left-aligned and vertically centred. Later calls reuse that Toast. A message different from
 * the last one replaces the text and shows again. A repeat of the last message is shown again only
 * when the clock has moved on since the recorded show time.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil2 {
    private static Toast toast = null;
    private static String lastMessage;
    private static long lastShowTime = 0;
    private static long currentShowTime = 0;

    public static void show(Context context,String message){
        if(toast == null){
           toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
           toast.show();
            lastShowTime = System.currentTimeMillis();
        }else{
            currentShowTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if (currentShowTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentShowTime;
    }
}
