/*
 * Handles taps in an emoji grid page bound to an EditText. The cell at InitEmojiUtils.NUM deletes
 * backwards from the cursor, and any other cell appends its emoji as a 20 dp image span, or
 * inserts the emoji text at the cursor when no bitmap decodes.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EditText editText;
    final Context context;
    final List emojiList;

    EmojiItemClickListener(EditText editText, Context context, List emojiList) {
        this.editText = editText;
        this.context = context;
        this.emojiList = emojiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == InitEmojiUtils.NUM) {
            int selectionStart = editText.getSelectionStart();// 获取光标的位置
            String etext = editText.getText().toString();
            if (selectionStart > 0) {
                // substring runs to the end of the text, so this equals "]" only when the cursor
                // is at the very end. For example, "hi[smile]" with the cursor at 9 deletes from
                // the last '[' at 2 up to 9, leaving "hi".
                String imgekey = etext.substring(selectionStart - 1);
                if ("]".equals(imgekey)) {
                    int start = etext.lastIndexOf("[");
                    if (start < 0) start = selectionStart - 1;
                    int end = selectionStart;
                    editText.getText().delete(start, end);
                } else {
                    editText.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        } else {
            // Global index across pages: page 1 with NUM 20 and position 3 gives 23. It picks the
            // count-th value in mFaceMap's iteration order and the count-th entry of emojiList, so
            // both must list emojis in the same order.
            int count = InitEmojiUtils.mCurrentPage * InitEmojiUtils.NUM + position;
            InitEmojiUtils.defaultCount = count;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    (int) InitEmojiUtils.mFaceMap.values().toArray()[count]);
            if (bitmap != null) {
                int rawHeigh = bitmap.getHeight();
                int rawWidth = bitmap.getWidth();

                // The target is 20 dp on both sides and width and height scale separately, so any
                // source becomes square. For example, 80x60 with a 40 px target scales by 0.5 and
                // about 0.667.
                int newHeight = AppUtil.dip2px(context,  20);
                int newWidth = AppUtil.dip2px(context, 20);
                // 计算缩放因子
                float heightScale = ((float) newHeight) / rawHeigh;
                float widthScale = ((float) newWidth) / rawWidth;
                // 新建立矩阵
                Matrix matrix = new Matrix();
                matrix.postScale(widthScale, heightScale);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
                        rawHeigh, matrix, true);
                ImageSpan imageSpan = new ImageSpan(context, newBitmap);
                String emojiStr = (String) emojiList.get(count);
                SpannableString spannableString = new SpannableString(
                        emojiStr);
                spannableString.setSpan(imageSpan,
                        emojiStr.indexOf('['),
                        emojiStr.indexOf(']') + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                editText.append(spannableString);
            } else {
                // Rebuilding from toString() drops spans already in the field, so earlier emoji
                // images fall back to their plain text.
                String ori = editText.getText().toString();
                int index = editText.getSelectionStart();
                StringBuilder stringBuilder = new StringBuilder(ori);
                stringBuilder.insert(index, (String) emojiList.get(count));
                editText.setText(stringBuilder.toString());
                editText.setSelection(index
                        + ((String) emojiList.get(count)).length());
            }
        }
    }
}
