package com.obnonia.wealth.hq.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.obnonia.wealth.R;

import java.lang.reflect.Method;

/**
 * 证券代码软键盘：驱动页面中 id 为 keyboard_view 的 KeyboardView（键盘布局 R.xml.hq_keyboard_code），
 * 编辑传入的 EditText。键码 -3 隐藏键盘，-5 删除光标前一个字符，-101 确定；前缀键（600、000、300）
 * 以 keyOutputText 整段插入。
 */
public class KeyboardUtil {

    private Context mContext;
    private KeyboardView mKeyboardView;
    private EditText mEdit;
    private OnConfirmClickListener mOnConfirmClickListener;

    public KeyboardUtil(Activity activity, EditText edit) {
        this(activity, edit, (KeyboardView) activity.findViewById(R.id.keyboard_view));
    }

    public KeyboardUtil(Fragment fragment, EditText edit, View rootView) {
        this(fragment.getActivity(), edit, (KeyboardView) rootView.findViewById(R.id.keyboard_view));
    }

    private KeyboardUtil(Context context, EditText edit, KeyboardView keyboardView) {
        mContext = context;
        mEdit = edit;
        mKeyboardView = keyboardView;
        mKeyboardView.setKeyboard(new Keyboard(context, R.xml.hq_keyboard_code));
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEdit.getText();
            int start = Math.max(mEdit.getSelectionStart(), 0);
            if (primaryCode == -3) {
                hideKeyboard();
            } else if (primaryCode == -5) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == -101) {
                if (mOnConfirmClickListener != null) mOnConfirmClickListener.OnConfirmClick();
            } else if (primaryCode >= 0) {
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
            Editable editable = mEdit.getText();
            editable.insert(Math.max(mEdit.getSelectionStart(), 0), text);
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void OnConfirmClick();
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        if (mKeyboardView.getVisibility() != View.VISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏系统键盘：EditText 获得焦点时不再弹出系统输入法
     */
    public void hideSoftInputMethod() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(mEdit, false);
        } catch (Exception e) {
            mEdit.setInputType(InputType.TYPE_NULL);
        }
    }
}
