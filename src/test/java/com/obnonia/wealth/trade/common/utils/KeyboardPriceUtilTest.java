package com.obnonia.wealth.trade.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnonia.wealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The price keypad of the order screens: what each key does to the price field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardPriceUtilTest {

    /** The keypad view, with a hand on the keys. */
    static class Keys extends KeyboardView {
        Keys(Context context) {
            super(context, null);
        }

        void press(int code) {
            getOnKeyboardActionListener().onKey(code, new int[]{code});
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private Keys keyboardView;
    private EditText price;

    private KeyboardPriceUtil keypad(int tradeType) {
        LinearLayout root = new LinearLayout(context);
        keyboardView = new Keys(context);
        keyboardView.setId(R.id.keyboard_view);
        keyboardView.setVisibility(View.GONE);
        root.addView(keyboardView);
        price = new EditText(context);
        root.addView(price);
        return new KeyboardPriceUtil(context, price, KeyboardPriceUtil.KEY_BOARD_PRICE, root, tradeType);
    }

    private void press(int code) {
        keyboardView.press(code);
    }

    private String confirmLabel() {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == -101) {
                return String.valueOf(key.label);
            }
        }
        return null;
    }

    @Test
    public void keysTypeAPriceAtTheCursorAndDeleteBackwards() {
        keypad(301);
        press('1');
        press('0');
        press('.');
        press('5');
        press('6');
        assertEquals("10.56", price.getText().toString());
        press(-5);
        assertEquals("10.5", price.getText().toString());
        price.setSelection(0);
        press(-5);
        assertEquals("10.5", price.getText().toString());
        press('2');
        assertEquals("210.5", price.getText().toString());
    }

    @Test
    public void confirmKeyCommitsAndIsLabelledForSellScreens() {
        KeyboardPriceUtil buy = keypad(301);
        assertEquals("买入", confirmLabel());
        final boolean[] committed = {false};
        buy.setOnConfirmClickListener(new KeyboardPriceUtil.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick() {
                committed[0] = true;
            }
        });
        press(-101);
        assertTrue(committed[0]);

        keypad(302);
        assertEquals("卖出", confirmLabel());
    }

    @Test
    public void hideKeyClosesTheKeypad() {
        KeyboardPriceUtil util = keypad(301);
        util.showKeyboard();
        assertTrue(util.isShow());
        press(-3);
        assertEquals(View.GONE, keyboardView.getVisibility());
    }
}
