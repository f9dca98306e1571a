package chat.icloudsoft.userwebchatlib.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;

/**
 * 页签标题栏：点击标题切换 ViewPager 页面，翻页时高亮对应标题
 */
public class TitleTabView extends LinearLayout {

    private ViewPager viewPager;

    public TitleTabView(Context context) {
        this(context, null);
    }

    public TitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按字符串数组生成标题，每个标题等宽
     */
    public void setTitles(int arrayRes) {
        removeAllViews();
        String[] titles = getResources().getStringArray(arrayRes);
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setOnClickListener(new TitleClickListener(this, i));
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new TitlePageListener(this));
    }

    /**
     * 高亮第 position 个标题
     */
    public void setTitleItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTextColor(getResources().getColor(i == position ? R.color.light_blue : R.color.back_color));
        }
    }

    static final class TitleClickListener implements View.OnClickListener {
        final TitleTabView tabView;
        final int position;

        TitleClickListener(TitleTabView tabView, int position) {
            this.tabView = tabView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (tabView.viewPager != null) {
                tabView.viewPager.setCurrentItem(position);
            }
            tabView.setTitleItem(position);
        }
    }

    static final class TitlePageListener extends ViewPager.SimpleOnPageChangeListener {
        final TitleTabView tabView;

        TitlePageListener(TitleTabView tabView) {
            this.tabView = tabView;
        }

        @Override
        public void onPageSelected(int position) {
            tabView.setTitleItem(position);
        }
    }
}
