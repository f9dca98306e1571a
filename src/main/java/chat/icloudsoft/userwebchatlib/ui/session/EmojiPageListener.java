/*
 * Records which emoji pager page is selected in a static InitEmojiUtils field and ignores scroll
 * events.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.support.v4.view.ViewPager;

import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;

class EmojiPageListener implements ViewPager.OnPageChangeListener {
    final SessionActivity activity;

    EmojiPageListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The field is static, so it holds the last selected page across all instances of this
        // listener.
        InitEmojiUtils.mCurrentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
