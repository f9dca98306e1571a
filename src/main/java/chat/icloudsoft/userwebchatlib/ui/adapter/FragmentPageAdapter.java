package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter {
	private final Context context;
	private final List<Fragment> fragments;

	public FragmentPageAdapter(Context context, List<Fragment> fragments) {
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return null != fragments ? fragments.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are keyed by their views, so an identity check matches what instantiateItem
		// returns.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the fragment's own view to the container and hands it back.
		// Fragment.getView() is null until the fragment has created its view, so an empty view stands in.
		View view = fragments.get(position).getView();
		if (view == null) {
			view = new View(container.getContext());
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
