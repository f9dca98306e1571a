/*
 * Keeps track of the emoji pager's current page by writing each selected index to the static
 * InitEmojiUtils.mCurrentPage. The value is therefore shared by every instance rather than held
 * per activity. Scroll callbacks are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.support.v4.view.ViewPager;

import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;

class EmojiPageListener implements ViewPager.OnPageChangeListener {

    final SessionDetailsActivity activity;

    EmojiPageListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        InitEmojiUtils.mCurrentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
