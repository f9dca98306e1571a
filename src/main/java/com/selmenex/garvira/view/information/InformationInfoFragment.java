/*
 * Shows a paged news list under a rotating banner header, switching between the list and an
 * empty-state layout. Page requests go through the presenter from lazyLoad, from pull-to-refresh
 * on either layout, and from load-more; onInfoObjectSuccess and onInfoListFailed handle what comes
 * back. The shared pageIndex counts pages received, and each request asks for pageIndex + 1. The
 * adapter clears its rows only when a page arrives with pageIndex equal to 1, so a refresh
 * replaces the list while later pages append. The last response is kept so load-more can check its
 * hasNext flag, and tapping a row or banner opens CommonWebViewActivity with that item's URL.
 */
package com.selmenex.garvira.view.information;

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
import android.widget.Toast;

import com.basic.framework.Util.ArraysUtils;
import com.basic.framework.Util.TextUtil;
import com.basic.framework.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.information.InfomatiomBean;
import com.selmenex.garvira.presenter.information.JIAYINInformationListPresenter;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;
import com.selmenex.garvira.widget.banner.RollHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨讯中资讯界面
 */
public class InformationInfoFragment extends BaseFragment implements IInfoListView{

    private ListView listView;

    private JIAYINInformationListPresenter jiayinInformationListPresenter;

    /**
     * Wraps the list; it is visible while the adapter has rows and hidden in favour of the empty
     * layout otherwise.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_fg_information_list_view;

    /**
     * Wraps the no-data view, so a pull on the empty screen can also request page 1.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;

    private NoDataDefaultView nodataview_novice;

    private View listHeadView;

    private RollHeaderView rollHeaderView;

    /**
     * Most recent successful response; onLoad reads its stockObj.hasNext to decide whether another
     * page exists.
     */
    private InfomatiomBean infomatiomBean;

    private ListViewAdapter listViewAdapter;

    /**
     * Banner image URLs, rebuilt from each response's bannerObj in the same order, so a banner
     * index also indexes that bannerObj.
     */
    private List<String> urlList=new ArrayList<>();

    /**
     * Pages received so far, and requests ask for pageIndex + 1. Example: at 0, page "1" is
     * requested, success makes it 1 and the adapter replaces its rows; the next load asks for "2",
     * success makes it 2 and the rows are appended.
     */
    private int pageIndex=0;



    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        swiperefreshlayout_fg_information_list_view=(VerticalSwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_fg_information_list_view);

        listView=(ListView)view.findViewById(R.id.fg_information_list_view);
        listHeadView=getActivity().getLayoutInflater().inflate(R.layout.item_information_peter_head_view,null);
        rollHeaderView=(RollHeaderView)listHeadView.findViewById(R.id.main_page_top_banner);
        nodataview_novice=(NoDataDefaultView)view.findViewById(R.id.nodataview_novice);
        // The header takes list position 0, so click positions run one ahead of adapter positions.
        listView.addHeaderView(listHeadView);

        listViewAdapter=new ListViewAdapter();
        listView.setAdapter(listViewAdapter);

        /**点击list跳转WebView*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(),CommonWebViewActivity.class);
                // i-1 maps the clicked position to an adapter row; tapping the header gives -1,
                // getItem returns null and nothing starts.
                InfomatiomBean.StockObj.Result result=listViewAdapter.getItem(i-1);
                if(result!=null) {
                    intent.putExtra("key_web_url", result.url);
                    intent.putExtra("key_web_title", getString(R.string.information_information));
                    intent.putExtra("key_article_aid", result.aid);
                    intent.putExtra("key_stockCode", result.stockCode);
                    //分享
                    intent.putExtra("key_web_share_title",result.title);
                    intent.putExtra("key_web_share_imge",result.picLogo);
                    startActivity(intent);
                }
            }
        });

        swiperefreshlayout_information_main_novice_empty=(VerticalSwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);

        /**下拉刷新*/
        swiperefreshlayout_fg_information_list_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the request ask for page "1", and the success path then
                // sees pageIndex 1 and clears the old rows.
                pageIndex = 0;
                jiayinInformationListPresenter.requestJIAYINInfoList(String.valueOf(pageIndex + 1));
                // Clears any load-more state so it doesn't show alongside the refresh spinner.
                swiperefreshlayout_fg_information_list_view.setLoading(false);
            }
        });

        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the list's refresh, but this listener leaves the loading state
                // alone.
                pageIndex = 0;
                jiayinInformationListPresenter.requestJIAYINInfoList(String.valueOf(pageIndex + 1));
            }
        });

        /**上拉加载*/
        swiperefreshlayout_fg_information_list_view.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Stops the pull-down spinner so only the loading state shows.
                swiperefreshlayout_fg_information_list_view.setRefreshing(false);
                //判断"是否还有下一页数据"，来判断是否可以加载更多
                if (infomatiomBean != null && infomatiomBean.stockObj != null) {
                    // Only the exact string "true" allows another request; a null or other value
                    // blocks further loading.
                    if ("true".equals(infomatiomBean.stockObj.hasNext)) {
                        jiayinInformationListPresenter.requestJIAYINInfoList(String.valueOf(pageIndex+1));
                    }
                }
            }

        });
    }

    /**停止滚动*/
    @Override
    public void onPause(){
        super.onPause();
        rollHeaderView.stopRoll();
    }
    /**开始滚动*/
    @Override
    public void onResume(){
        super.onResume();
        // Stopped before starting, the same pairing used when new banner URLs arrive.
        rollHeaderView.stopRoll();
        rollHeaderView.startRoll();
    }

    @Override
    protected void init() {
        // lazyLoad and every refresh and load listener call this presenter with the page number as
        // a string.
        jiayinInformationListPresenter=new JIAYINInformationListPresenter(this,this);
    }

    /**get xml link*/
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_info;
    }

    /**刷新页面调用*/
    @Override
    protected void lazyLoad() {
        //取第一页数据
        jiayinInformationListPresenter.requestJIAYINInfoList(String.valueOf(pageIndex + 1));
    }


    /**
     * Only the parsed-object callback drives this screen; the string-based callbacks here do
     * nothing.
     */
    @Override
    public void onNoviceListSuccess(String responseStr) {

    }

    @Override
    public void onNoviceListFailed(String message) {

    }

    @Override
    public void onInfoListSuccess(String responseStr) {

    }

    /**接口返回数据正确执行语句*/
    @Override
    public void onInfoObjectSuccess(final InfomatiomBean infomatiomBean) {
        // The views and the adapter are assigned in initView; if a response arrives before that,
        // nothing changes, not even pageIndex.
        if (swiperefreshlayout_fg_information_list_view == null
                || swiperefreshlayout_information_main_novice_empty == null
                || nodataview_novice == null
                || listViewAdapter == null) {
            return;
        }
        // Every spinner stops, whichever gesture started the request.
        swiperefreshlayout_fg_information_list_view.setRefreshing(false);
        swiperefreshlayout_fg_information_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        this.infomatiomBean = infomatiomBean;
        // Incremented before the adapter call so the first page after a reset is passed as 1 and
        // replaces the existing rows.
        pageIndex++;
        if (infomatiomBean != null) {
            //去掉刷新重复的banner
            if(urlList!=null&&!urlList.isEmpty()){
                urlList.clear();
            }
            for (InfomatiomBean.BannerObj bannerBean : infomatiomBean.bannerObj) {
                urlList.add(bannerBean.pic);
            }
            // With no banner URLs only a default background is set; the image data and click
            // listener are left as they were.
            if(urlList.size()==0) {
                rollHeaderView.setBackgroundResource(R.drawable.main_banner_default);
            }else{ // banner
                rollHeaderView.setImgUrlData(urlList);
                rollHeaderView.stopRoll();
                rollHeaderView.startRoll();
                // The listener reads the bannerObj of this response, captured through the final
                // parameter, so index i matches urlList built from the same list.
                rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                    @Override
                    public void HeaderViewClick(int i) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_web_url", infomatiomBean.bannerObj.get(i).skipUrl);
                        bundle.putBoolean("key_is_show_right_layout", false);
                        startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtras(bundle));
                    }
                });
            }
        }
        if (infomatiomBean != null && infomatiomBean.stockObj != null ) {
            if(infomatiomBean.stockObj.result != null) {
                // Page 1 replaces the rows and later pages append; visibility is then decided from
                // the combined count, so an empty first page shows the no-message view.
                listViewAdapter.setDataSource(infomatiomBean.stockObj.result, pageIndex);
                if (listViewAdapter.getCount()>0){
                    swiperefreshlayout_fg_information_list_view.setVisibility(View.VISIBLE);
                    swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
                }else {
                    swiperefreshlayout_fg_information_list_view.setVisibility(View.GONE);
                    swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                    if (nodataview_novice != null) {
                        nodataview_novice.setHint(getString(R.string.no_data_no_message));
                        nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
                    }
                }
                // Only the exact string "false" marks the end; any other value, including null,
                // leaves load-more enabled.
                if("false".equals(infomatiomBean.stockObj.hasNext)){
                    swiperefreshlayout_fg_information_list_view.setHasNoData(true);
                }else{
                    swiperefreshlayout_fg_information_list_view.setHasNoData(false);
                }
            }
        }
    }

    /**错误代码提示*/
    @Override
    public void onInfoListFailed(String message) {
        // The toast uses the application-wide context from GarviRaApplication.application rather
        // than the fragment's.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(GarviRaApplication.application, message, Toast.LENGTH_LONG).show();
        }
        // Rows already loaded stay on screen after a failure; only an empty adapter switches to
        // the network-error view.
        refreshLayouts();
    }

    /**判断adapter中是否有数据,如果有数据就显示数据,没有就显示默认界面*/
    private void refreshLayouts() {
        if (swiperefreshlayout_fg_information_list_view == null
                || swiperefreshlayout_information_main_novice_empty == null
                || nodataview_novice == null
                || listViewAdapter == null) {
            return;
        }
        swiperefreshlayout_fg_information_list_view.setRefreshing(false);
        swiperefreshlayout_fg_information_list_view.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);

        if (listViewAdapter.getCount() > 0) {
            swiperefreshlayout_fg_information_list_view.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            // With nothing shown, the next request starts again at page 1 and its rows replace the
            // list.
            pageIndex = 0;
            swiperefreshlayout_fg_information_list_view.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                // This no-network hint differs from the no-message hint shown when a successful
                // response is empty.
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    /**adapter*/
    public class ListViewAdapter extends BaseAdapter{

        /**
         * Holds rows from every page received so far; it stays null until the first setDataSource
         * call, which getCount and getItem both allow for.
         */
        private List<InfomatiomBean.StockObj.Result> mDataList;

        /**
         * pageIndex is the fragment's count after its increment: 1 clears the rows first, and any
         * other value appends. A null list adds nothing but still notifies the ListView.
         */
        public void setDataSource(List<InfomatiomBean.StockObj.Result> argDataList,int pageIndex){
            if (mDataList == null) {
                mDataList = new ArrayList<InfomatiomBean.StockObj.Result>();
            }
            if(1==pageIndex){
                mDataList.clear();
            }
            if(null!=argDataList){
                mDataList.addAll(argDataList);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (null != mDataList && !mDataList.isEmpty()) {
                return mDataList.size();
            } else {
                return 0;
            }
        }

        @Override
        public InfomatiomBean.StockObj.Result getItem(int i) {
            // Out-of-range positions, including -1 from a header click, return null instead of
            // throwing.
            if (ArraysUtils.isNotEmpty(mDataList) && i >= 0 && i < mDataList.size()) {
                return mDataList.get(i);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            View view=convertView;
            // Row views are inflated once and reused through the ViewHolder tag; every field is
            // rewritten below so a recycled row never keeps old content.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_main_information_jiayin_list, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_icon = (ImageView) view.findViewById(R.id.main_infor_jiayin_item_icon);
                viewHolder.tv_content = (TextView) view.findViewById(R.id.main_infor_jiayin_item_content);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.main_infor_jiayin_item_date);
                viewHolder.tv_tag = (TextView) view.findViewById(R.id.main_infor_jiayin_item_tag);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Glide.with(getHoldingActivity()).load(mDataList.get(i).picLogo)
                    .error(R.drawable.main_peter_icon_default).placeholder(R.drawable.main_peter_icon_default).
                    into(viewHolder.iv_icon);//图片
            viewHolder.tv_content.setText(mDataList.get(i).title);//咨讯标题
            viewHolder.tv_date.setText(mDataList.get(i).publishDate);
            // Visibility is set in both branches so a recycled row doesn't keep a previous row's
            // tag visible.
            if (!TextUtil.isNull(mDataList.get(i).tag)) {
                viewHolder.tv_tag.setText(mDataList.get(i).tag);
                viewHolder.tv_tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_tag.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        ImageView iv_icon;/**icon*/
        TextView tv_content;/**文章标题*/
        TextView tv_date;/**文章发布时间*/
        TextView tv_tag;/**文章标签*/
    }

}
