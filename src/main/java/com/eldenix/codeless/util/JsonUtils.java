/*
 * Static JSON helpers: a null-safe string lookup, JPEG compression of a bitmap to Base64 under a
 * size target, reflection that makes a JSONObject keep insertion order, and a character-level
 * pretty-printer. formatJson walks the text once, copying quoted strings verbatim with isEscaped
 * deciding which quote closes them, and it uses indent to prefix new lines by nesting depth.
 */
package com.eldenix.codeless.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final String INDENT = "  ";


    /**
     * Returns null when the key is absent or holds JSON null; otherwise it returns the value
     * through getString.
     */
    public static String optString(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : null;
    }


    /**
     * Returns null for a null bitmap or when compression throws; the stream is closed in finally
     * either way.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // The loop recompresses while the output is over 80 KB by integer division (82,000
                // bytes / 1024 = 80 passes, while 82,944 gives 81 and does not), trying qualities
                // 100, 90, and so on down to 20. Once options reaches 10 it stops, even if the
                // result is still large.
                int options = 100;

                /**
                 * 如果压缩之后的数据大于80K，那么就再次压缩
                 */
                while ( baos.toByteArray().length / 1024 > 80 && options > 10) {
                    // 清空baos
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    // 每次都减少10
                    options -= 10;
                }

                // NO_WRAP keeps the Base64 output on a single line.
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }





    /**
     * 转化JSONObject为key有序的对象
     */
    public static  void makeFieldsOrdered(JSONObject json) {
        Field field;
        try {
            // Looks up the private map field by name; if the JSONObject class has no such field,
            // the exception is printed and the object is left as it was.
            field = json.getClass().getDeclaredField("nameValuePairs");
            field.setAccessible(true);
            // Swaps in a new empty LinkedHashMap, so keys put before this call are not kept; call
            // it on a fresh object before adding keys.
            if (!(field.get(json) instanceof LinkedHashMap)) {
                field.set(json, new LinkedHashMap<String, Object>());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }







    /**
     * 此方法只能屏蔽字符串中的引号
     */
    public static String formatJson(String json) {

        try {

            // indent is the current nesting depth, and each level adds two spaces through
            // indent(). Whitespace outside strings is copied unchanged, so input that is already
            // formatted gains extra line breaks.
            int indent = 0;
            char[] values = json.toCharArray();

            StringBuilder result = new StringBuilder();
            result.append("\n");

            int index = 0;
            // Iterate through every character of json
            while(index < values.length) {
                // Copy quoted strings as they are, up to the closing quote
                if (values[index] == '"') {
                    result.append(values[index]);

                    // Inside a string, braces and commas are copied literally; an unterminated
                    // string copies the rest of the input.
                    index++;
                    while (index < values.length) {
                        // isEscaped looks at the character before the quote. In "a\"b" the inner
                        // quote has one backslash before it (odd, false) and is copied, while the
                        // last quote has none (even, true) and ends the string.
                        if (values[index] == '"' && isEscaped(values, index - 1)) {
                            result.append(values[index]);
                            index++;
                            break;
                        }

                        result.append(values[index]);
                        index++;
                    }
                    continue;
                }
                // If found a ',' append a newline and indent to current indent
                if (values[index] == ','){
                    result.append(',').append('\n').append(indent(indent));
                    index++;
                    continue;
                }
                // If found an opening brace or bracket increase indent, append a newline and indent to current indent
                if (values[index] == '{' || values[index] == '['){

                    indent++;
                    result.append(values[index]).append('\n').append(indent(indent));
                    index++;
                    continue;
                }
                // If found an ending brace or bracket decrease indent, append a newline and indent to current indent, then append the brace
                if (values[index] == '}' || values[index] == ']'){

                    // Unbalanced closers can drive indent below zero; indent() then returns an
                    // empty string rather than failing.
                    indent--;
                    result.append('\n').append(indent(indent)).append(values[index]);
                    index++;
                    continue;
                }
                result.append(values[index]);
                index++;
            }

            return result.append("\n").toString();


        } catch (Exception e){
            // A null json throws on toCharArray and lands here, returning the empty string.
            e.printStackTrace();

            // If parsing failed the input isn't a valid json
            return TextUtils.isEmpty(json) ? "" : json;
        }
    }

    // 前面连续的反斜杠个数为偶数时返回true，即该引号为字符串的结束引号
    private static boolean isEscaped(char[] values, int index) {
        boolean escaped = true;
        int count = 0;

        // Counts the run of backslashes going backward from index; a pair such as \\ is an escaped
        // backslash, so a quote after two of them still closes the string.
        while (index > -1) {
            if (values[index] == '\\') {
                count++;
                index--;
            } else {
                break;
            }
        }

        if (count % 2 != 0) {
            escaped = false;
        }

        return escaped;
    }

    /**
     * Returns an empty string for zero or negative counts.
     */
    private static String indent(int count) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < count; i++) {
            indent.append(INDENT);
        }

        return indent.toString();
    }
}
