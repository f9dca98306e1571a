/*
 * Feeds a list of article records to an Android adapter-backed widget, giving one image item per
 * article and loading each article's logo URL into it with Glide. The constructor keeps the
 * caller's list itself, or an empty list when given null, so the count is then zero. The adapter
 * answers -1 from getChangeAlphaViewId.
 */
package com.selmenex.garvira.widget.ecogallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.main.AppIndexArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class MainPageWGalleryAdapter extends BaseAdapter implements IWGalleryAdapter{
    
    private List<AppIndexArticleInfo> articles = new ArrayList<>();
    private Context context;
    
    public MainPageWGalleryAdapter(Context context, List<AppIndexArticleInfo> articles){
    	if(articles != null){
            this.articles = articles;
    	}

    	this.context = context;
    }

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public AppIndexArticleInfo getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only matches its article while the list order
		// stays the same.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and a new layout is inflated only when none is offered.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_scrollview_item, parent, false);
		}
		
		final ImageView main_scrollview_item = (ImageView)convertView.findViewById(R.id.main_scrollview_item);
		
		final AppIndexArticleInfo articleInfo = getItem(position);
		// TextUtils.isEmpty covers both null and empty logo URLs, and in those cases no image
		// request is made; the placeholder and the error image are both the default background.
		if(!TextUtils.isEmpty(articleInfo.getPicLogo())){
			Glide.with(context).load(articleInfo.getPicLogo()).placeholder(R.drawable.main_looper_default_bg).error(R.drawable.main_looper_default_bg).into(main_scrollview_item);
		}
		
		return convertView;
	}


	@Override
	public int getChangeAlphaViewId() {
		return -1;
	}
}
