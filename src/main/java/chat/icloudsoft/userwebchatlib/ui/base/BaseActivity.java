/*
 * Base for the library's activities. On creation it sets the status bar color, keeps the input
 * method manager and pushes itself onto ActivityManager; it is popped again in onBackPressed. It
 * also provides handler messaging, a single progress dialog, toasts, and helpers for the app-wide
 * LocalBroadcastManager. Touch dispatch hides the soft keyboard when a tap lands outside the
 * focused EditText, and it reports that decision to an optional OnKeyInputListener.
 */
package chat.icloudsoft.userwebchatlib.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.utils.ActivityManager;
import chat.icloudsoft.userwebchatlib.utils.AppUtil;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.StatusBarUtils;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

	private static final String TAG = "BaseActivity";
	/**
	 * This class never assigns the handler, so a subclass must create it before sendMessage is
	 * called.
	 */
	protected Handler handler;
	private ProgressDialog progressDialog;
	InputMethodManager imm;
	private OnKeyInputListener mOnKeyInputListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, getResources().getColor(R.color.back_color));
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		ActivityManager.pushActivity(this);
	}

	/**
	 * 发送handler消息
	 */
	public void sendMessage(JSONObject mJsonObject, int what) {
		/** 初始化hander，把消息放入handler的队列中 **/
		final Message message = new Message();
		message.obj = mJsonObject;
		message.what = what;
		handler.sendMessage(message);
	}

	/**
	 * Each call replaces the stored dialog, so closeDialog dismisses only the most recently shown
	 * one.
	 */
	public ProgressDialog showDialog(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
		return progressDialog;
	}

	public void closeDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * The toast uses the app-wide context from ContextHelper rather than this activity.
	 */
	public void showToast(String msg) {
		Toast.makeText(ContextHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showJanPan(EditText view) {
		imm.showSoftInput(view, 0); // 显示输入法
	}

	public void HideJanPan(EditText view) {
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);// 隐藏输入法
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;
		// Only ACTION_DOWN triggers the keyboard check. Other actions go to the window and then to
		// onTouchEvent, which matches Activity's own dispatch for those events.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				View view = getCurrentFocus();
				if (mOnKeyInputListener !=null){
					mOnKeyInputListener.onKeyInput(isShouldHideInput(view, ev));
				}
				if (isShouldHideInput(view, ev)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (imm != null) {
						// view is non-null here, because isShouldHideInput returns false for a
						// null or non-EditText view.
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
				result = super.dispatchTouchEvent(ev);
				break;
			default:
				result = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
				break;
		}
		return result;
	}

	/**
	 * Only the vertical position is compared. For example, with an EditText spanning y 400 to 500
	 * on a 1800-pixel screen (limit 1200): a tap at y 300 returns true, y 450 returns false
	 * because it is inside the field, and y 1500 returns false because it is in the lower third.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		boolean result = false;
		if (v != null && v instanceof EditText) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (!((event.getY() > top) && (event.getY() < bottom))
					&& event.getY() < AppUtil.getHeight(this) * 2 / 3) {
				// 点击位置在EditText之外且位于屏幕上方三分之二，需隐藏输入法
				result = true;
			}
		}
		return result;
	}

	/**
	 * There is one listener slot, so a new listener replaces the previous one and null clears it.
	 */
	public void setOnKeyInputListener(OnKeyInputListener mOnKeyInputListener) {
		this.mOnKeyInputListener = mOnKeyInputListener;
	}


	public interface OnKeyInputListener{
		void onKeyInput(boolean isKey);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The activity is removed from ActivityManager only on a back press, after the default
		// handling.
		ActivityManager.popActivity(this);
	}

	/**
	 * All three local broadcast helpers use the same app-wide context, so senders and receivers
	 * share one LocalBroadcastManager instance.
	 */
	public static void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(ContextHelper.getContext()).sendBroadcastSync(intent);
	}

	public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
		LocalBroadcastManager.getInstance(ContextHelper.getContext()).registerReceiver(receiver, intentFilter);
	}

	public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(ContextHelper.getContext()).unregisterReceiver(receiver);
	}

}
