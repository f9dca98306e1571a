/*
 * Consumes only move touch events; returning false for other actions lets the view handle taps
 * itself.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 功能描述:仅仅判断是否滑动
 **/
final class MoveActionTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
