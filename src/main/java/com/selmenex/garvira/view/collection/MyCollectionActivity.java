/*
 * Shows the signed-in user's saved articles in a list and opens a tapped article in a web view.
 * Every load goes through the presenter and comes back through the success or failure callback,
 * which fills the shared list and redraws the adapter. Each request sets isReload first, so the
 * next successful result replaces the list rather than adding to it. Two pull-to-refresh layouts
 * take turns: the one holding the list is shown while the adapter has rows, and the one holding
 * the empty-state view is shown otherwise. Either one triggers the same reload.
 */
package com.selmenex.garvira.view.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.basic.framework.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.information.MyArticleCollection;
import com.selmenex.garvira.presenter.information.MyArticleCollectionPresenter;
import com.selmenex.garvira.view.information.IMyArticleCollectionView;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements IMyArticleCollectionView {

    /**
     * Backing data for ListViewAdapter and the click handler. Both index into it by list position,
     * so it must only change together with a call to adapter.notifyDataSetChanged().
     */
    private List<MyArticleCollection> myArticleCollectionList = new ArrayList<>();

    private VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;
    private ListView listView;
    private ListViewAdapter adapter;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;
    private MyArticleCollectionPresenter myArticleCollectionPresenter;
    /**
     * Set to true before each request in this class. The next success callback checks it to clear
     * the old rows and then resets it, so a result replaces the list instead of being appended to
     * it.
     */
    private boolean isReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setTitle(getString(R.string.mine_item_collection));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the web view started below with request code 1, carrying result code
        // 22, triggers a reload. Any other request or result code leaves the list as it is.
        if (requestCode == 1 && resultCode == 22) {
            isReload = true;
            // A new presenter replaces the one created in init; later pull-to-refresh calls use
            // this newer instance through the field.
            myArticleCollectionPresenter = new MyArticleCollectionPresenter(this, this);
            myArticleCollectionPresenter.requestMyArticleCollection();
        }
    }

    @Override
    protected void init() {
        verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vertical_swipe_refresh_layout);
        // Pulling down on the non-empty list reloads the whole collection from the start; no
        // paging is done here.
        verticalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (verticalSwipeRefreshLayout != null) {
                    isReload = true;
                    myArticleCollectionPresenter.requestMyArticleCollection();
                }
            }
        });
        listView = (ListView) findViewById(R.id.my_collection_list_view);
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes straight from the ListView, so it indexes the same list the
                // adapter draws from. The extras pass the article id, source URL, stock code,
                // share title and share image to the web view.
                if (myArticleCollectionList.get(position) != null) {
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("key_article_aid", myArticleCollectionList.get(position).getAid());
                    intent.putExtra("key_web_url", myArticleCollectionList.get(position).getSourceArtileUrl());
                    intent.putExtra("key_stockCode", myArticleCollectionList.get(position).getStockCode());
                    intent.putExtra("key_web_share_title", myArticleCollectionList.get(position).getTitle());
                    intent.putExtra("key_web_share_imge", myArticleCollectionList.get(position).getLogo());
                    // The page title depends on the article's tag name: an empty tag name gives
                    // the learning title, and any other value gives the information title.
                    if (TextUtils.isEmpty(myArticleCollectionList.get(position).getTagName())) {
                        intent.putExtra("key_web_title", getString(R.string.information_learning));
                    } else {
                        intent.putExtra("key_web_title", getString(R.string.information_information));
                    }
                    // Request code 1 is what onActivityResult matches to decide whether to reload
                    // after the web view closes.
                    startActivityForResult(intent, 1);
                }
            }
        });
        // The empty-state layout has its own refresh listener, so the user can still pull to
        // reload when the list is hidden and only the no-data view is showing.
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swiperefreshlayout_information_main_novice_empty != null) {
                    isReload = true;
                    myArticleCollectionPresenter.requestMyArticleCollection();
                }
            }
        });
        nodataview_novice = (NoDataDefaultView) findViewById(R.id.nodataview_novice);

        // First load: the presenter is created here and the collection requested. The click and
        // refresh listeners are wired above before the request is made.
        isReload = true;
        myArticleCollectionPresenter = new MyArticleCollectionPresenter(this, this);
        myArticleCollectionPresenter.requestMyArticleCollection();
    }

    @Override
    public void onMyArticleCollectionSuccess(List<MyArticleCollection> myArticleCollectionList) {
        // Both spinners are stopped whichever layout started the refresh, because only one of them
        // is visible at a time.
        verticalSwipeRefreshLayout.setRefreshing(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // For example, if the list holds 5 rows and a refresh returns 3, the flag clears the 5 so
        // the adapter then shows 3, not 8.
        if (isReload) {
            this.myArticleCollectionList.clear();
            isReload = false;
        }
        // A null or empty result adds nothing, so after a reload the list stays empty and the
        // empty-state branch below runs.
        if (null != myArticleCollectionList && myArticleCollectionList.size() > 0) {
            this.myArticleCollectionList.addAll(myArticleCollectionList);
        }
        adapter.notifyDataSetChanged();
        // The visible layout is chosen from the adapter count after the update: with any rows the
        // list shows, and with zero the no-data hint and icon are set.
        if (adapter.getCount() > 0) {
            verticalSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            verticalSwipeRefreshLayout.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (null != nodataview_novice) {
                nodataview_novice.setHint(getString(R.string.no_data_no_message));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
            }
        }
    }

    @Override
    public void onMyArticleCollectionFailed(String errorMessage) {
        verticalSwipeRefreshLayout.setRefreshing(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // On failure the rows already shown are kept. Only when nothing is loaded does the empty
        // view appear, with the network-error hint and icon instead of the no-data ones.
        if (adapter.getCount() > 0) {
            verticalSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            verticalSwipeRefreshLayout.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (null != nodataview_novice) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    /**
     * Reads the activity's list directly, so getCount always matches
     * myArticleCollectionList.size().
     */
    public class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myArticleCollectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
            // rows skip findViewById and just rebind the fields below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_collection_list_view, null);
                holder = new ViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.my_collection_title);
                holder.dateText = (TextView) convertView.findViewById(R.id.my_collection_date);
                holder.codeText = (TextView) convertView.findViewById(R.id.my_collection_code);
                holder.picImage = (ImageView) convertView.findViewById(R.id.my_collection_pic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleText.setText(myArticleCollectionList.get(position).getTitle());
            holder.dateText.setText(myArticleCollectionList.get(position).getCreateTime());
            if (TextUtils.isEmpty(myArticleCollectionList.get(position).getTagName())) {
                // INVISIBLE rather than GONE keeps the tag's space in the row layout when the
                // article has no tag name.
                holder.codeText.setVisibility(View.INVISIBLE);
            } else {
                holder.codeText.setText(myArticleCollectionList.get(position).getTagName());
                holder.codeText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(myArticleCollectionList.get(position).getLogo())) {
                Glide.with(getContext())
                        .load(myArticleCollectionList.get(position).getLogo())
                        .placeholder(R.drawable.main_peter_icon_default)
                        .error(R.drawable.main_peter_icon_default)
                        .into(holder.picImage);
            } else {
                // Clearing any pending Glide load on a recycled row stops an earlier row's logo
                // from arriving later and replacing the default icon.
                Glide.clear(holder.picImage);
                holder.picImage.setImageResource(R.drawable.main_peter_icon_default);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView titleText;
            TextView dateText;
            TextView codeText;
            ImageView picImage;
        }
    }

}
