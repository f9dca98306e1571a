package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import chat.icloudsoft.userwebchatlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情：文字 [名称] 与图片的对应表，以及表情面板。每页 NUM 个表情，第 NUM 格是删除键。
 */
public class InitEmojiUtils {

    /**
     * 每页表情数，也是删除键所在的位置
     */
    public static final int NUM = 20;
    /**
     * 当前页
     */
    public static int mCurrentPage = 0;
    /**
     * 最近一次选中的表情序号
     */
    public static int defaultCount = 0;
    /**
     * "[名称]" -> 图片，按加入顺序排列
     */
    public static final Map<String, Integer> mFaceMap;

    static {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[微笑]", R.drawable.chat_emoji_01);
        map.put("[撇嘴]", R.drawable.chat_emoji_02);
        map.put("[色]", R.drawable.chat_emoji_03);
        map.put("[发呆]", R.drawable.chat_emoji_04);
        map.put("[得意]", R.drawable.chat_emoji_05);
        map.put("[流泪]", R.drawable.chat_emoji_06);
        map.put("[害羞]", R.drawable.chat_emoji_07);
        map.put("[闭嘴]", R.drawable.chat_emoji_08);
        map.put("[睡]", R.drawable.chat_emoji_09);
        map.put("[大哭]", R.drawable.chat_emoji_10);
        map.put("[尴尬]", R.drawable.chat_emoji_11);
        map.put("[发怒]", R.drawable.chat_emoji_12);
        map.put("[调皮]", R.drawable.chat_emoji_13);
        map.put("[呲牙]", R.drawable.chat_emoji_14);
        map.put("[惊讶]", R.drawable.chat_emoji_15);
        map.put("[难过]", R.drawable.chat_emoji_16);
        map.put("[酷]", R.drawable.chat_emoji_17);
        map.put("[冷汗]", R.drawable.chat_emoji_18);
        map.put("[抓狂]", R.drawable.chat_emoji_19);
        map.put("[再见]", R.drawable.chat_emoji_20);
        mFaceMap = Collections.unmodifiableMap(map);
    }

    /**
     * 为 viewPager 填充表情页，点选的表情插入 editText
     */
    public static void initEmojiPager(Context context, ViewPager viewPager, EditText editText) {
        List<String> emojiList = new ArrayList<>(mFaceMap.keySet());
        List<View> pages = new ArrayList<>();
        int pageCount = (emojiList.size() + NUM - 1) / NUM;
        for (int page = 0; page < pageCount; page++) {
            GridView gridView = new GridView(context);
            gridView.setNumColumns(7);
            gridView.setVerticalSpacing(AppUtil.dip2px(context, 8));
            gridView.setAdapter(new EmojiGridAdapter(context, emojiList.subList(page * NUM, Math.min(emojiList.size(), (page + 1) * NUM))));
            gridView.setOnItemClickListener(new EmojiItemClickListener(editText, context, emojiList));
            pages.add(gridView);
        }
        mCurrentPage = 0;
        viewPager.setAdapter(new EmojiPagerAdapter(pages));
    }

    /**
     * 一页表情：前 NUM 格为表情（不足时留空），第 NUM 格为删除键
     */
    static final class EmojiGridAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> emojis;

        EmojiGridAdapter(Context context, List<String> emojis) {
            this.context = context;
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            return NUM + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < emojis.size() ? emojis.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return position == NUM || position < emojis.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            int size = AppUtil.dip2px(context, 30);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            if (position == NUM) {
                imageView.setImageResource(R.drawable.chat_emoji_delete);
            } else if (position < emojis.size()) {
                imageView.setImageResource(mFaceMap.get(emojis.get(position)));
            } else {
                imageView.setImageDrawable(null);
            }
            return imageView;
        }
    }

    static final class EmojiPagerAdapter extends PagerAdapter {
        private final List<View> pages;

        EmojiPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
