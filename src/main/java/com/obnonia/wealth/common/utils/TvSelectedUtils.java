/*
 * Keeps at most one TextView of a list selected, like a tab strip, and reports changes through
 * OnCurClickListener. setCurIndex must run first: it attaches a position-bound click listener to
 * each view and selects the starting one.
 */
package com.obnonia.wealth.common.utils;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.List;

/**
* 类 名 称：TvSelectedUtils
* 功能描述：用于用于listView 和viewPager的联动的个股界面的指示器
*/
public class TvSelectedUtils {
	private static final String TAG = TvSelectedUtils.class.getSimpleName();
	private List<TextView> tvList;
	private int curIndex = 0;
	private int lastIndex = -1;
	
	private OnCurClickListener mListener = null;
	
	public TvSelectedUtils(List<TextView> tvList) {
		this.tvList = tvList;
	}
	
	public void setCurIndex(int index) {
		curIndex = index;
		lastIndex = index;
		setListener();
	}
	
	private void setListener() {
		int i = 0;
		for (TextView tv : tvList) {
			// Each listener captures its position. The order of views in tvList therefore fixes
			// the index passed to onCurClick.
			tv.setOnClickListener(new TvClickListener(i++));
		}
		tvList.get(curIndex).setSelected(true);
	}
	
	public void clearSelected() {
		if (curIndex != -1) {
			tvList.get(curIndex).setSelected(false);
			// With both indices at -1, the next click selects its view without deselecting any
			// other.
			curIndex = -1;
			lastIndex = -1;
		}
	}
	private class TvClickListener implements OnClickListener {
		private int index;
		
		public TvClickListener(int index) {
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			if (tvList == null || tvList.size() == 0) {
				return;
			}
			curIndex = index;
			L.i(TAG, "curIndex:" + curIndex + "  lastIndex:" + lastIndex);
			// Example: with view 2 selected, clicking view 0 selects view 0, deselects view 2 and
			// reports 0. Clicking the current view changes nothing and notifies no one.
			if (curIndex != lastIndex) {
				tvList.get(curIndex).setSelected(true);
				if (lastIndex != -1) {
					tvList.get(lastIndex).setSelected(false);
				}
				lastIndex = curIndex;
				if (mListener != null) {
					mListener.onCurClick(curIndex);
				}
			}
		}
		
	}
	
	public void setOnCurClickListener(OnCurClickListener listener) {
		mListener = listener;
	}
	
	public interface OnCurClickListener {
		public void onCurClick(int position);
	}
}
