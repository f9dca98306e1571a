package com.selmenex.garvira.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextUtilsTest {

    /** Passwords must mix letters and digits and hold nothing else. */
    @Test
    public void passwordsNeedLettersAndDigitsOnly() {
        assertTrue(EditTextUtils.isLetterDigit("abc123"));
        assertFalse(EditTextUtils.isLetterDigit("123456"));
        assertFalse(EditTextUtils.isLetterDigit("abcdef"));
        assertFalse(EditTextUtils.isLetterDigit("abc 123"));
        assertFalse(EditTextUtils.isLetterDigit("abc_123"));
        assertFalse(EditTextUtils.isLetterDigit(null));
    }

    /** Amounts from the server are shown without exponent; anything else is shown as it came. */
    @Test
    public void amountsAreShownInPlainNotation() {
        assertEquals("1000", EditTextUtils.toPlainString("1E+3"));
        assertEquals("0.00001", EditTextUtils.toPlainString("1E-5"));
        assertEquals("--", EditTextUtils.toPlainString("--"));
        assertEquals("", EditTextUtils.toPlainString(null));
    }

    /** The filters drop typed spaces and special characters and keep everything else. */
    @Test
    public void inputFiltersDropSpacesAndSpecialCharacters() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        EditTextUtils.setEditTextInhibitInputSpace(editText);
        EditTextUtils.setEditTextInhibitInputSpeChat(editText);

        editText.getText().append("ab");
        editText.getText().append(" ");
        editText.getText().append("@");
        editText.getText().append("张3");

        assertEquals("ab张3", editText.getText().toString());
    }
}
