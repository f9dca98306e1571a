/*
 * Screen for the online vote on one stock. The stock comes from a VoteBean in the launch intent.
 * On every resume the 0584 presenter loads the vote items into voteBeanLists. That list is the
 * shared state: the adapter draws it, row listeners and text watchers write the user's choices
 * into its beans, and the 0359 presenter submits it after isInputConfrm has checked it. Each row
 * holds a horizontal scroll view. Every one of these, and the header's, is registered through
 * addHViews, and onScrollChanged then moves them together.
 */
package com.obnonia.wealth.trade.stocktrade.vote.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.stocktrade.vote.presenter.Trade0359Presenter;
import com.obnonia.wealth.trade.stocktrade.vote.presenter.Trade0584Presenter;
import com.obnonia.wealth.trade.stocktrade.vote.view.ITrade0359View;
import com.obnonia.wealth.trade.stocktrade.vote.view.ITrade0584View;
import com.obnonia.wealth.trade.stocktrade.vote.widget.LinkHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters. The 0584 callbacks fill the list. The 0359 callbacks merge
 * vote results back into the rows.
 */
public class NetVoteOperateActivity extends BaseActivity implements ITrade0584View, ITrade0359View {
    private static final String TAG = NetVoteOperateActivity.class.getSimpleName();
    private Trade0584Presenter mTrade0584Presenter = null;
    private Trade0359Presenter mTrade0359Presenter = null;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_vote)
    ListView mListView;

    private VoteAdapter mVoteAdapter;
    private List<VoteBean> voteBeanLists;
    private VoteBean mVoteBean;
    /**
     * Taken from the intent bean in initData and sent unchanged with every 0359 submit.
     */
    private int mExchangeNum;


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_vote_operate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes initData has already created both presenters, because neither is null-checked
        // here. Replies are heard only between this register and the unregister in onPause. Each
        // resume asks for the list again, and the new list then replaces voteBeanLists along with
        // anything typed into it.
        mTrade0584Presenter.register();
        mTrade0359Presenter.register();
        mTrade0584Presenter.request_0584(mVoteBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTrade0584Presenter!=null){
            mTrade0584Presenter.unregister();
        }

        if (mTrade0359Presenter!=null){
            mTrade0359Presenter.unregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus registration lasts from initData to here, so disconnect events are handled even
        // while the screen is paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        iv_back.setVisibility(View.VISIBLE);
        // These defaults mean that a missing intent bean gives an empty VoteBean, and that the
        // adapter sees an empty list, never null, before the first reply.
        mVoteBean = new VoteBean();
        voteBeanLists = new ArrayList<>();
        getIntentData();
        mExchangeNum = mVoteBean.exchangeNum;
        tv_title.setText(mVoteBean.stockName);
        mTrade0584Presenter = new Trade0584Presenter(this);
        mTrade0359Presenter = new Trade0359Presenter(this);
        // The header is inflated from the same layout as the rows, so its columns match theirs.
        mListView.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.ql_item_vote, null));
        // A blank 200dp footer leaves room below the last row.
        RelativeLayout rlBottom = new RelativeLayout(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 200.0F));
        rlBottom.setLayoutParams(layoutParams);
        mListView.addFooterView(rlBottom);
        mListView.setFastScrollEnabled(false);
        // The scroll view found here is the first entry in mHScrollViews. Row scroll views added
        // later copy its offset.
        addHViews((LinkHorizontalScrollView)findViewById(R.id.hs_horizontalScrollview));
        mVoteAdapter = new VoteAdapter();
        mListView.setAdapter(mVoteAdapter);
    }

    private void getIntentData() {
        if (getIntent()==null){
            return;
        }

        // The instanceof test also rejects a missing extra, which is null. In that case mVoteBean
        // stays the empty default.
        if (getIntent().getSerializableExtra("voteBean") instanceof VoteBean){
            mVoteBean = (VoteBean) getIntent().getSerializableExtra("voteBean");
        }
    }


    /**
     * 使用butterknife可以直接@OnClick
     * 统一处理点击事件，区分id
     */
    @OnClick({R.id.iv_back,R.id.tv_submit,R.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Back and cancel both just close the screen; only submit goes through the checks.
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                doCommitCheck();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent disconnectEvent) {
        int type = disconnectEvent.getType();
        int errorType = disconnectEvent.getErrorType();
        // Only stock-connection events are handled. A timeout shows a dialog, and a lock or a
        // disconnect closes the screen. Other error types are ignored.
        switch (type){
            case DisconnectEvent.TYPE_STOCK:
                switch (errorType){
                    case HandlerDefine.MSG_GP_TIMEOUT:
                        DialogShow(mContext,"提示",mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_LOCK:
                        this.finish();
                        break;
                    case HandlerDefine.MSG_GP_DISCONNECT:
                        finish();
                        break;
                }
                break;
        }

    }

    /**
     * Draws voteBeanLists straight from the activity field, so a list replaced in
     * showTrade0584Info is drawn on the next refresh.
     */
    private class VoteAdapter extends BaseAdapter{

        private int index = -1;
        @Override
        public int getCount() {
            return voteBeanLists.size();
        }

        @Override
        public Object getItem(int position) {
            return voteBeanLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A scroll view is registered only when a row view is newly inflated, so each one
            // joins mHScrollViews once however often it is recycled.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.ql_item_vote, null);
                holder = new ViewHolder(convertView);
                addHViews((LinkHorizontalScrollView)convertView.findViewById(R.id.hs_horizontalScrollview));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvMeetingId.setText(voteBeanLists.get(position).mettingId);
            holder.tvStockCode.setText(voteBeanLists.get(position).stockcode);
            holder.tvProjectId.setText(voteBeanLists.get(position).projectId);
            holder.tvProjectName.setText(voteBeanLists.get(position).projectName);
            holder.tvVoteResult.setText(voteBeanLists.get(position).voteResult);
            // A result longer than 10 characters, for example 11, is drawn in the XS_Font size.
            if (voteBeanLists.get(position).voteResult!=null&&voteBeanLists.get(position).voteResult.length()>10)
                holder.tvVoteResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.XS_Font));
            holder.tvProjectName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.XS_Font));
            holder.tvProjectType.setText(voteBeanLists.get(position).projectTypeName);
            creareVoteView(holder,position);
            // Only ordinary-vote rows get the three choice listeners and radio icons. Other rows
            // keep whatever icons the recycled view last had.
            if (voteBeanLists.get(position).projectTypeName.equals("普通投票")){
                holder.llVoteAgree.setOnClickListener(new VoteTypeClickListener(position));
                holder.llVoteDisagree.setOnClickListener(new VoteTypeClickListener(position));
                holder.llVoteAbondon.setOnClickListener(new VoteTypeClickListener(position));
                // voteType "1", "2" and "3" map to agree, disagree and abstain, the same codes
                // VoteTypeClickListener writes. An empty voteType shows all three as unchecked.
                if (!TextUtils.isEmpty(voteBeanLists.get(position).voteType)){
                    if (voteBeanLists.get(position).voteType.equals("1")){
                        holder.ivVoteAgree.setImageResource(R.mipmap.mgkh_radio_check);
                        holder.ivVoteDisagree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                        holder.ivVoteAbondon.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                    }else if (voteBeanLists.get(position).voteType.equals("2")){
                        holder.ivVoteAgree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                        holder.ivVoteDisagree.setImageResource(R.mipmap.mgkh_radio_check);
                        holder.ivVoteAbondon.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                    }else if (voteBeanLists.get(position).voteType.equals("3")){
                        holder.ivVoteAgree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                        holder.ivVoteDisagree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                        holder.ivVoteAbondon.setImageResource(R.mipmap.mgkh_radio_check);
                    }
                }else {
                    holder.ivVoteAgree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                    holder.ivVoteDisagree.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                    holder.ivVoteAbondon.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                }
            }

            if (voteBeanLists.get(position).projectTypeName.equals("普通投票")){
                // A project ID containing ".00", such as "2.00", marks a group row. Its labels
                // read "全部…" because a choice there is copied to "2.01", "2.02" and the rest
                // through checkSameChoice.
                if (voteBeanLists.get(position).projectId.contains(".00")){
                    holder.tvVoteAgree.setText("全部赞同");
                    holder.tvVoteDisagree.setText("全部反对");
                    holder.tvVoteAbondon.setText("全部弃权");
                }else {
                    holder.tvVoteAgree.setText("赞同");
                    holder.tvVoteDisagree.setText("反对");
                    holder.tvVoteAbondon.setText("弃权");
                }
            }


           final ViewHolder finalHolder = holder;
            final VoteBean voteBean = voteBeanLists.get(position);
            // The watcher reads the bean from the EditText's tag when the text changes, not from
            // the position captured here. Typed text therefore goes to whichever bean the recycled
            // view is showing at that moment.
            holder.etVoteAmount.setTag(voteBean);
            holder.etVoteAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    VoteBean bean = (VoteBean)finalHolder.etVoteAmount.getTag();
                    bean.etAmount = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // setText fires the watcher, which writes the same text back into etAmount. A null
            // amount becomes "", which isInputConfrm treats as empty too.
            if (!TextUtils.isEmpty(voteBean.etAmount)){
                holder.etVoteAmount.setText(voteBean.etAmount);
            }else {
                holder.etVoteAmount.setText("");
            }
            return convertView;
        }

        /**
         * Chooses which input a row shows: ordinary rows get the radio group; cumulative group
         * rows (".00") show the required number of candidates; other cumulative rows show the
         * amount field. If projectId or projectType is empty, the visibilities are left unchanged.
         */
        private void creareVoteView(ViewHolder holder, int position) {
            if (!TextUtils.isEmpty(voteBeanLists.get(position).projectId)&&!TextUtils.isEmpty(voteBeanLists.get(position).projectType)){
                if (voteBeanLists.get(position).projectTypeName.equals("普通投票")){
                    holder.tvVoteAction.setVisibility(View.GONE);
                    holder.rlVoteAmount.setVisibility(View.GONE);
                    holder.llVoteRadiobutton.setVisibility(View.VISIBLE);
                }else if (voteBeanLists.get(position).projectTypeName.equals("累计投票")){
                    if (voteBeanLists.get(position).projectId.contains(".00")){
                        holder.tvVoteAction.setVisibility(View.VISIBLE);
                        holder.tvVoteAction.setText("应选人数" + voteBeanLists.get(position).needAmount);
                        holder.rlVoteAmount.setVisibility(View.GONE);
                        holder.llVoteRadiobutton.setVisibility(View.GONE);
                    }else {
                        holder.tvVoteAction.setVisibility(View.GONE);
                        holder.rlVoteAmount.setVisibility(View.VISIBLE);
                        holder.llVoteRadiobutton.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Holds the row position from bind time and turns the clicked layout's id into a voteType
         * code. Any other id leaves voteType unchanged.
         */
        private class VoteTypeClickListener implements View.OnClickListener {
            int position;
            public VoteTypeClickListener(int position) {
                this.position = position;
            }
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.ll_vote_agree:
                        voteBeanLists.get(position).voteType = "1";
                        break;
                    case R.id.ll_vote_disagree:
                        voteBeanLists.get(position).voteType = "2";
                        break;
                    case R.id.ll_vote_abondon:
                        voteBeanLists.get(position).voteType = "3";
                        break;
                }
                // A choice on an ordinary group row is copied to the row's sub-items before the
                // redraw, so they show the same icon.
                if (voteBeanLists.get(position).projectTypeName.equals("普通投票")){
                    if (voteBeanLists.get(position).projectId.contains(".00")){
                        checkSameChoice(position, voteBeanLists.get(position).voteType);
                    }
                }
                // notifyDataSetChanged redraws every row, so the new icons and any copied choices
                // appear at once.
                mVoteAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds each child view once per inflated row. getView then only sets values on the cached
         * references.
         */
        public final class ViewHolder {
            public TextView tvMeetingId,tvStockCode,tvProjectId,tvProjectName,tvProjectType,tvVoteAction;
            public LinearLayout llVoteAction;
            public TextView  tvVoteResult;
            public EditText etVoteAmount;
            public RelativeLayout rlVoteAmount;
            public LinearLayout llVoteRadiobutton;
            public TextView  tvVoteAgree,tvVoteDisagree,tvVoteAbondon;
            public ImageView ivVoteAgree,ivVoteDisagree,ivVoteAbondon;
            public LinearLayout llVoteAgree,llVoteDisagree,llVoteAbondon;
            public ViewHolder(View convertView){
                tvMeetingId = (TextView)convertView.findViewById(R.id.tv_vote_metting_id);
                tvStockCode = (TextView) convertView.findViewById(R.id.tv_vote_stockcode);
                tvProjectId = (TextView) convertView.findViewById(R.id.tv_vote_projectID);
                tvProjectName = (TextView) convertView.findViewById(R.id.tv_vote_projectName);
                tvProjectType = (TextView) convertView.findViewById(R.id.tv_vote_projectTypeName);
                tvVoteAction = (TextView) convertView.findViewById(R.id.tv_vote_action);
                llVoteAction = (LinearLayout) convertView.findViewById(R.id.ll_vote_action);
                tvVoteResult =(TextView) convertView.findViewById(R.id.tv_vote_result);
                etVoteAmount =(EditText) convertView.findViewById(R.id.et_vote_amount);
                rlVoteAmount =(RelativeLayout) convertView.findViewById(R.id.rl_vote_amount);
                llVoteRadiobutton =(LinearLayout) convertView.findViewById(R.id.ll_vote_radiobutton);
                tvVoteAgree =(TextView) convertView.findViewById(R.id.tv_agree);
                tvVoteDisagree =(TextView) convertView.findViewById(R.id.tv_disagree);
                tvVoteAbondon =(TextView) convertView.findViewById(R.id.tv_abondon);
                ivVoteAgree =(ImageView) convertView.findViewById(R.id.iv_agree);
                ivVoteDisagree =(ImageView) convertView.findViewById(R.id.iv_disagree);
                ivVoteAbondon =(ImageView) convertView.findViewById(R.id.iv_abondon);
                llVoteAgree = (LinearLayout) convertView.findViewById(R.id.ll_vote_agree);
                llVoteDisagree = (LinearLayout) convertView.findViewById(R.id.ll_vote_disagree);
                llVoteAbondon = (LinearLayout) convertView.findViewById(R.id.ll_vote_abondon);
            }
        }
    }

    /**
     * 提交前检查是否选择
     */
    private void doCommitCheck(){
        // Nothing is sent unless every required row has a choice or an amount.
        if (isInputConfrm()) {
            sendRequestVote();
        }
    }


    private void sendRequestVote() {
        mTrade0359Presenter.request_0359(voteBeanLists,mExchangeNum);
    }

    /**
     * Group rows (".00") are never required. An ordinary row needs a voteType and a cumulative row
     * needs a non-empty etAmount. The first gap stops the check and shows a 1-based row number: a
     * gap at index 2 reports "第 3 行". Rows of any other type name always pass.
     */
    private boolean isInputConfrm() {
        // 判断数据合法性
        int project_num = voteBeanLists.size();
        // 校验每行是否有数据
        for (int i = 0; i < project_num; i++) {
            if (voteBeanLists.get(i).projectTypeName.equals("普通投票")) {
                if (!voteBeanLists.get(i).projectId.contains(".00") && TextUtils.isEmpty(voteBeanLists.get(i).voteType)) {
                    DialogShow(mContext, "提示", "您还有第 " + (i + 1) + " 行需要操作");
                    return false;
                }
            } else if (voteBeanLists.get(i).projectTypeName.equals("累计投票")) {
                if (!voteBeanLists.get(i).projectId.contains(".00") && TextUtils.isEmpty(voteBeanLists.get(i).etAmount)) {
                    DialogShow(mContext, "提示", "您还有第 " + (i + 1) + " 行需要操作");
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * The adapter reads the voteBeanLists field on each call, so replacing the reference is enough
     * for it to see the new data.
     */
    @Override
    public void showTrade0584Info(List<VoteBean> voteBeanLists) {
            // Replaces the list reference and refreshes the list, an empty result included.
            this.voteBeanLists = voteBeanLists;
            mVoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
         showProgressDialog(this,"");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    public void showTrade0359Info(MDBFNew mdbfNew) {
        // Each record is matched to the row whose No equals field 1185. Only the first matching
        // row gets field 559 as its voteResult, because the inner loop breaks there. Records that
        // match no row are skipped.
        mdbfNew.GotoFirst();

        int rec_num = mdbfNew.GetRecNum();
        for (int i = 0; i < rec_num; i++) {
            mdbfNew.Goto(i);
            for (int j = 0; j < voteBeanLists.size(); j++) {
                if (mdbfNew.GetFieldValueString(1185).equals(voteBeanLists.get(j).No)) {
                    voteBeanLists.get(j).voteResult = mdbfNew.GetFieldValueString(559);
                    break;
                }
            }
        }

        // The list is redrawn only when records came back. The dialog below is shown even when
        // none did.
        if (rec_num>0){
            mVoteAdapter.notifyDataSetChanged();
        }
        DialogShow(mContext,"提示","请在报表中查看投票结果");
    }

    @Override
    public void showError(String msg) {
        DialogShow(mContext,"提示",msg);
    }

    /**
     * 将同一议案组中其他子议案设为相同的投票意向
     */
    private void checkSameChoice(int position,String inten){
        // Copies a choice to every row in the same group except the clicked one. For example,
        // "3.00" chosen as "1" sets voteType "1" on "3.01" and "3.02" but not on "4.01".
        String projectID = voteBeanLists.get(position).projectId;
        for (int i = 0; i < voteBeanLists.size(); i++) {
            if (getFristProjectTypeNum(voteBeanLists.get(i).projectId).equals(getFristProjectTypeNum(projectID))) {
                if (!voteBeanLists.get(i).projectId.equals(projectID)) {
                    voteBeanLists.get(i).voteType = inten;
                }
            }
        }
    }


    /**
     * Returns the part before the dot only when the ID splits into exactly two parts: "3.01" gives
     * "3". Null, "", "3" and "3.1.2" all give "", so rows with such IDs fall into one shared
     * group.
     */
    private String getFristProjectTypeNum(String projectID){
        String arrays = "";
        if (TextUtils.isEmpty(projectID))
            return "";
        String[] projectArrays = projectID.split("\\.");
        if (projectArrays.length==2){
            arrays = projectArrays[0];
        }
        return arrays;
    }



    /**
     * 联动
     */
    protected List<LinkHorizontalScrollView> mHScrollViews = new ArrayList<LinkHorizontalScrollView>();
    /**
     * Holds the scroll view the user is moving. onScrollChanged skips it so that view is not
     * driven back toward its own position.
     */
    public HorizontalScrollView mTouchView;

    /**
     * 当横有scrollview 移动时，同步其他的横向scrollview
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Every other linked view, the header's included, is moved smoothly to the same horizontal
        // offset as the one that changed.
        for (LinkHorizontalScrollView scrollView : mHScrollViews) {
            //防止重复滑动
            if (mTouchView != scrollView)
                scrollView.smoothScrollTo(l, t);
        }
    }

    /**
     * 添加滑动view到向量中
     */
    public void addHViews(final LinkHorizontalScrollView hScrollView) {
        // A newly added view starts at the offset of the view registered just before it, so a row
        // scrolled into sight lines up with the others.
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            LinkHorizontalScrollView scrollView = mHScrollViews.get(size - 1);
            final int scrollX = scrollView.getScrollX();
            if (scrollX != 0) {
                // The scroll is posted to the list so it runs after the new row has been laid out.
                // A zero offset needs no scroll, so nothing is posted.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mHScrollViews.add(hScrollView);
    }


}
