package com.obnonia.wealth.common.utils;

import android.widget.ListView;

public class WidgetUtils {
	
	/**
	 * Returns false for null, and when item 0 and the last item are both at least partly visible.
	 * An empty list gives 0 == -1 + 1 and so also returns false.
	 */
	public static boolean listViewCanScroll(ListView mListView) {
		if (mListView == null) {
			return false;
		}
		int count = mListView.getCount(); // ListView项目总数
		int first = mListView.getFirstVisiblePosition(); // 第一个可见项目的索引
		int laste = mListView.getLastVisiblePosition(); // 最后一个可见项目的索引
		
		/**
		 * first == 0 &&   can't scroll up
		 * count == laste + 1) can't scroll down
		 * can't sroll down or up == can't scroll. vice versa. ^|^
		 * */
		if (first == 0 && count == laste + 1) {
			return false;
		} else {
			return true;
		}
	}
}
