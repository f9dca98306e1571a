/*
 * Drives an in-app number keyboard for trade price and amount fields, writing key presses straight
 * into one EditText. A constructor picks the price or amount layout, finds the KeyboardView with
 * id keyboard_view in the given view or activity, relabels the confirm key by trade type and
 * installs the key listener. The listener edits the text at the cursor and passes the confirm and
 * amount-fraction keys to callbacks registered later through the two setters. showKeyboard,
 * hideKeyboard and isShow toggle the keyboard view's visibility, and hideSoftInputMethod stops the
 * system keyboard from opening for the same field.
 */
package com.obnonia.wealth.trade.common.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.obnonia.wealth.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 交易软键盘
 */

public class KeyboardPriceUtil {
    /**
     * Used to load the keyboard layouts and, in hideSoftInputMethod, to reach the window when it
     * is an Activity.
     */
    private Context mContext;
    private KeyboardView mKeyboardView;
    private Keyboard keyboard;
    private EditText mEdit;
    /**
     * Both callbacks are null until their setters run; onKey then ignores the confirm and amount
     * keys.
     */
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnAmountClickListener onAmountClickListener;

    /**
     * Fraction names passed to OnAmountClickListener for the all, 1/2, 1/3 and 1/4 keys.
     */
    private static final String AMOUNT_ALL = "all";
    private static final String AMOUNT_HALF = "half";
    private static final String AMOUNT_THIRD = "third";
    private static final String AMOUNT_QUARTER = "quarter";

    /**
     * Only KEY_BOARD_PRICE selects the price layout; KEY_BOARD_AMOUNT, KEY_BOARD_CODE and any
     * other value get the amount layout.
     */
    public static final int KEY_BOARD_PRICE = 1;
    public static final int KEY_BOARD_AMOUNT = 2;
    public static final int KEY_BOARD_CODE = 3;
    /**
     * View hidden while the keyboard shows and restored when it hides; only the first view given
     * to showKeyboard(View) is kept.
     */
    private View btnView;

    /**
     * Builds from a root view and a numeric trade type; the root must contain a view with id
     * keyboard_view, or the setKeyboard call below fails on null.
     */
    public KeyboardPriceUtil(Context context, EditText edit, int type, View rootview, int tradetype) {
        mContext = context;
        mEdit = edit;
        if (type == KEY_BOARD_PRICE) {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_price);
        } else {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_amount);
        }
        mKeyboardView = rootview.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(keyboard);
        // The relabel runs after setKeyboard, because setKeyboardView reads the keys from the
        // keyboard the view already holds.
        setKeyboardView(tradetype);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Same setup, but the keyboard view is looked up in the activity and the trade type is a
     * string code.
     */
    public KeyboardPriceUtil(Context context, EditText edit, int type, Activity activity, String tradetype) {
        mContext = context;
        mEdit = edit;
        if (type == KEY_BOARD_PRICE) {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_price);
        } else {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_amount);
        }
        mKeyboardView = activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(keyboard);
        setKeyboardView(tradetype);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Root-view form with a string trade type.
     */
    public KeyboardPriceUtil(Context context, EditText edit, int type, View rootview, String tradetype) {
        mContext = context;
        mEdit = edit;
        if (type == KEY_BOARD_PRICE) {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_price);
        } else {
            keyboard = new Keyboard(mContext, R.xml.keyboard_quick_order_amount);
        }
        mKeyboardView = rootview.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(keyboard);
        setKeyboardView(tradetype);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Gives the confirm key (code -101) the sell label only when tradetype is "nt002"; otherwise
     * the layout's label stays. tradetype must not be null, as equals is called on it.
     */
    private void setKeyboardView(String tradetype) {
        if (mKeyboardView != null && mKeyboardView.getKeyboard() != null) {
            List<Keyboard.Key> keys = mKeyboardView.getKeyboard().getKeys();
            for (Keyboard.Key key : keys) {
                if (key.codes.length == 1) {
                    if (key.codes[0] == -101) {
                        if (tradetype.equals("nt002")) {
                            key.label = "卖出";
                        }
                    }
                }
            }
            // Setting the keyboard again makes the view redraw its keys so the new label shows.
            mKeyboardView.setKeyboard(keyboard);
        }
    }

    /**
     * Numeric form: trade types 302, 140, 202, 205, 207, 114 and 230 relabel the confirm key as
     * sell, 225 and 121 as confirm, and all others keep the layout's label.
     */
    private void setKeyboardView(int tradeType) {
        if (mKeyboardView != null && mKeyboardView.getKeyboard() != null) {
            List<Keyboard.Key> keys = mKeyboardView.getKeyboard().getKeys();
            for (Keyboard.Key key : keys) {
                if (key.codes.length == 1) {
                    if (key.codes[0] == -101) {
                        switch (tradeType) {
                            case 302:
                            case 140:
                            case 202:
                            case 205:
                            case 207:
                            case 114:
                            case 230:
                                key.label = "卖出";
                                break;
                            case 225:
                            case 121:
                                key.label = "确定";
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            mKeyboardView.setKeyboard(keyboard);
        }
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        // Every edit happens at the selection start of mEdit, so a selected range is not replaced;
        // typed characters go in before it.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEdit.getText();
            int start = mEdit.getSelectionStart();
            if (primaryCode == -3) {/*隐藏键盘*/
                hideKeyboard();
            } else if (primaryCode == -5) {/*回退*/
                // Backspace removes the one character before the cursor, and does nothing at
                // position 0 or on empty text.
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -101) {
                if (mOnConfirmClickListener != null) mOnConfirmClickListener.OnConfirmClick();
            } else if (primaryCode == -70000) {
                // This key adds three zeros at once, e.g. "5" with the cursor after it becomes
                // "5000".
                editable.insert(start, "000");
            } else if (primaryCode == -60000) { // all
                if (onAmountClickListener != null) onAmountClickListener.OnAmountClick(AMOUNT_ALL);
            } else if (primaryCode == -60001) { // 1/2
                // Like the "all" key, these three keys do nothing until setAmountClickListener has
                // been called.
                if (onAmountClickListener != null) onAmountClickListener.OnAmountClick(AMOUNT_HALF);
            } else if (primaryCode == -60002) { // 1/3
                if (onAmountClickListener != null) onAmountClickListener.OnAmountClick(AMOUNT_THIRD);
            } else if (primaryCode == -60003) { // 1/4
                if (onAmountClickListener != null) onAmountClickListener.OnAmountClick(AMOUNT_QUARTER);
            } else {
                // Any other code is taken as a character code, so digit and dot keys in the
                // layouts must use their character values as codes.
                editable.insert(start, Character.toString((char) primaryCode));
            }

        }
    };

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        abstract void OnConfirmClick();
    }

    public interface OnAmountClickListener {
        abstract void OnAmountClick(String amountType);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only changes visibility when the view is gone or invisible, so calling it while shown does
     * nothing.
     */
    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();

        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * btnView is set only on the first call; later calls hide that first view and ignore their
     * argument.
     */
    public void showKeyboard(View view) {
        if (btnView == null) {
            btnView = view;
        }
        btnView.setVisibility(View.GONE);
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores btnView, if any, before hiding the keyboard view.
     */
    public void hideKeyboard() {
        if (btnView != null) {
            btnView.setVisibility(View.VISIBLE);
        }
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInputMethod() {
        // With no context nothing happens, not even the TYPE_NULL fallback.
        if (mContext != null) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            String methodName = null;
            // API 16 and up use setShowSoftInputOnFocus, 14 and 15 the older
            // setSoftInputShownOnFocus; below 14, or when the method is missing, the field gets
            // TYPE_NULL input instead, which also keeps the system keyboard away.
            if (Build.VERSION.SDK_INT >= 16) {
                methodName = "setShowSoftInputOnFocus";
            } else if (Build.VERSION.SDK_INT >= 14) {
                methodName = "setSoftInputShownOnFocus";
            }
            if (methodName == null) {
                mEdit.setInputType(InputType.TYPE_NULL);
            } else {
                try {
                    setSoftInputShownOnFocus = cls.getMethod(methodName, boolean.class);
                    setSoftInputShownOnFocus.setAccessible(true);
                    // Passing false keeps focus from opening the system keyboard; the other
                    // reflection failures below are only printed, without the TYPE_NULL fallback.
                    setSoftInputShownOnFocus.invoke(mEdit, false);
                } catch (NoSuchMethodException e) {
                    mEdit.setInputType(InputType.TYPE_NULL);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setAmountClickListener(OnAmountClickListener listener) {
        onAmountClickListener = listener;
    }

}
