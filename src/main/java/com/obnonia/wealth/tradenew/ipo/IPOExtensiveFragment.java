/*
 * Shows the stocks open for subscription, and each row can expand to show extra detail fields.
 * initData builds the presenter with the table config and sends 0X2521; show0X2521Data then swaps
 * in the new rows. Expanding a row for the first time sends 0X2522 for its code, and
 * show0X2522Data attaches the reply to the row whose code matches. Row layouts are sized from the
 * table config, so the config must be loaded before the adapter creates any holder. The click
 * handler and the 0X2522 callback share requestedCodeSet and curRequestCode, and onResume reloads
 * the list and empties the set.
 */
package com.obnonia.wealth.tradenew.ipo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.autotv.AutofitTextView;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.tradenew.common.jsonbean.IpoApplyPageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.bean.IPOExtensiveBean;
import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;
import com.obnonia.wealth.tradenew.ipo.presenter.IPOExtensivePresenter;
import com.obnonia.wealth.tradenew.ipo.utils.MarketSwitchUtils;
import com.obnonia.wealth.tradenew.ipo.view.IIPOExtensiveView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * 港股:新股申购-可申购新股
 */
public class IPOExtensiveFragment extends BaseFragment implements IIPOExtensiveView {
    @BindView(R.id.listview)
    RecyclerView listview; //可申购新股列表
    /**
     * Reads the datas field on every bind and click, so a list swapped into datas shows up on the
     * next notifyDataSetChanged.
     */
    MyAdapter mAdapter;

    /**
     * show0X2521Data replaces this reference outright rather than filling the existing list.
     */
    ArrayList<IPOExtensiveBean> datas = new ArrayList<>(); //可申购新股数据
    int curClickPos; //记录当前点击的数据在集合中的位置
    /**
     * Only one code is held, so each 0X2522 reply is matched against whichever code was sent most
     * recently.
     */
    String curRequestCode; //the code last sent in 0X2522
    IPOExtensivePresenter ipoExtensivePresenter;
    /**
     * Keeps a row from resending 0X2522 when it is collapsed and expanded again, until the next
     * onResume empties the set.
     */
    HashSet<String> requestedCodeSet = new HashSet<>(); //已经请求过0X2522协议的code集合
    /**
     * Both MyViewHolder and the presenter constructor read this, so it must be set before either
     * is created.
     */
    IpoApplyPageConfigBean tableConfigBean; //表格配置信息

    @BindView(R.id.query_empty_iv)
    ImageView queryEmptyImageView;
    @BindView(R.id.query_empty_ll)
    View queryEmptyView;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_ipo_extensive_frg;
    }

    @Override
    public void onResume() {
        super.onResume();
        ipoExtensivePresenter.request0X2521();//重新发送请求
        // With the set emptied, every row fetches fresh 0X2522 details the next time it is
        // expanded.
        requestedCodeSet.clear();
    }

    @Override
    protected void initData() {
        // Must run first, because the presenter below receives tableConfigBean and every holder
        // that mAdapter builds reads its column lists.
        initTableConfig();//获取表格配置信息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAdapter();
        listview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The presenter is registered before it sends 0X2521.
        ipoExtensivePresenter = new IPOExtensivePresenter(this, tableConfigBean);
        ipoExtensivePresenter.register();//注册事件
        ipoExtensivePresenter.request0X2521();//发送协议0X2521
    }

    /**
     * 初始化表格配置信息
     */
    private void initTableConfig() {
        tableConfigBean = JsonConfig.getInstance().getIpoApplyPage();
    }

    @Override
    public void show0X2521Data(ArrayList<IPOExtensiveBean> datas) {
        // An empty reply only switches to the empty view and leaves datas untouched. A non-empty
        // reply replaces the list and redraws it.
        if (!datas.isEmpty()) {
            NewTradeGlobalUtil.showQueryEmptyView(listview, queryEmptyView, queryEmptyImageView, false);
            this.datas = datas;
            mAdapter.notifyDataSetChanged();
        } else {
            NewTradeGlobalUtil.showQueryEmptyView(listview, queryEmptyView, queryEmptyImageView, true);
        }
    }

    @Override
    public void show0X2522Data(Map<String, String> data) {//增加数据
        // The reply goes to the row whose code was last sent in 0X2522, matched by code.
        for (IPOExtensiveBean bean : datas) {
            // Null entries are skipped. If no row carries curRequestCode, the reply is not stored
            // anywhere.
            if (bean != null && TextUtils.equals(bean.code, curRequestCode)) {
                bean.setMoreDatas(data);
                break;
            }
        }
        // The list is redrawn even when nothing matched, so the updated row rebinds its child
        // rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show0X2521Error(String msg) {

    }

    @Override
    public void show0X2522Error(String msg) {

    }

    /**
     * One title/content pair inflated from currencyasset_child_item. MyViewHolder reads tvTitle
     * and tvContent directly for the prospectus row.
     */
    public class ChildItemView extends RelativeLayout {
        private TextView tvTitle;
        private AutofitTextView tvContent;

        public ChildItemView(Context context) {
            // The one- and two-argument constructors both pass through to the three-argument one,
            // so the layout is inflated once per instance.
            this(context, null);
        }

        public ChildItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ChildItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            LayoutInflater.from(context).inflate(R.layout.currencyasset_child_item, this, true);
            tvContent = findViewById(R.id.tv_content);
            tvTitle = findViewById(R.id.tv_title);
        }

        public void setData(IPOExtensiveBean.ChildItemBean bean) {
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getContent());
        }
    }

    /**
     * Holds one row's views plus a fixed list of ChildItemView rows built once from the table
     * config. Any stock the adapter binds reuses that same list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBottom;
        ImageView ivExpand;
        TextView name, code, subName, url;
        ArrayList<ChildItemView> childs = new ArrayList<>();
        LinearLayout ll1, ll2;
        Button btn_subscribe;
        Context mContext;

        public MyViewHolder(View view, Context context) {
            super(view);
            mContext = context;
            llBottom = view.findViewById(R.id.ll_bottom);
            ivExpand = (ImageView) view.findViewById(R.id.iv_expand);
            name = (TextView) view.findViewById(R.id.name);
            code = (TextView) view.findViewById(R.id.code);
            subName = (TextView) view.findViewById(R.id.name_en);
            ll1 = (LinearLayout) itemView.findViewById(R.id.content1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.content2);
            btn_subscribe = (Button) itemView.findViewById(R.id.btn_subscribe);
            //执行行数据的添加
            int i = 0;
            // i carries over from this loop into the next, so childs holds the folding columns
            // first and the more columns after them. For example, with 3 folding and 4 more
            // columns, childs 0-2 sit in ll1, 3-6 sit in ll2, and index 7 is the prospectus row
            // added below.
            for (; i < tableConfigBean.getSearch_folding_columns().size(); i++) {
                ChildItemView itemView = new ChildItemView(mContext);
                ll1.addView(itemView);
                childs.add(itemView);
            }
            for (; i < tableConfigBean.getSearch_folding_columns().size() + tableConfigBean.getSearch_more_columns().size(); i++) {
                ChildItemView itemView = new ChildItemView(mContext);
                ll2.addView(itemView);
                childs.add(itemView);
            }
            // Extra last row in ll2; its content view becomes url. The title depends on whether
            // the app's qsdm equals JIAYIN, and the content starts as blue 点击打开 until the bind
            // step adjusts it.
            ChildItemView itemView = new ChildItemView(mContext);
            itemView.tvTitle.setText(QlMobileApp.getInstance().qsdm == QSDM.JIAYIN ? "招股资料" : "招股说明书");
            itemView.tvContent.setText("点击打开");
            itemView.tvContent.setTextColor(getResources().getColor(R.color.color_blue_text));
            url = itemView.tvContent;
            ll2.addView(itemView);
            childs.add(itemView);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ql_ipo_extensive_item, parent, false), mContext);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // A null entry skips all of the binding below.
            final IPOExtensiveBean bean = datas.get(position);
            if (null != bean) {
                // The expanded state is stored on the bean, not on the holder, so it survives
                // recycling and full redraws.
                if (bean.isOpen()) {//展开
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.ivExpand.setImageResource(R.mipmap.up_icon_small);
                } else {//收起
                    holder.llBottom.setVisibility(View.GONE);
                    holder.ivExpand.setImageResource(R.mipmap.down_icon_small);
                }
                holder.btn_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accounts still on their first login are sent to change their password
                        // instead of opening the trade screen.
                        if (FirstLoginUtil.isOriginLogin()) {
                            FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                        } else {
                            Intent intent = new Intent(mContext, IPOTradeActivity.class);
                            IPOTradeBean tradeBean = new IPOTradeBean();
                            // The row is looked up by getAdapterPosition at click time, so the
                            // click reads the current datas list at the row's current position.
                            String market = datas.get(holder.getAdapterPosition()).exchangeNum;
                            // exchangeNum is converted only when the market string is non-empty;
                            // otherwise tradeBean keeps its default.
                            if (!TextUtils.isEmpty(market)) {
                                tradeBean.exchangeNum = MarketSwitchUtils.marketStringToInt(market);
                            }
                            tradeBean.stockCode = datas.get(holder.getAdapterPosition()).code;
                            tradeBean.stockName = datas.get(holder.getAdapterPosition()).name;
                            // 0 marks a new subscription. IPOReCordFragment passes 1 when it opens
                            // the same screen to change an order.
                            intent.putExtra("ischangeorder", 0);
                            intent.putExtra("data", tradeBean);
                            mContext.startActivity(intent);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder no longer maps to a row, so the click is
                        // ignored.
                        int clickPositon = holder.getAdapterPosition();
                        if (clickPositon == RecyclerView.NO_POSITION) {
                            return;
                        }
                        String requestCode = datas.get(clickPositon).code;
                        //当前item项之前是收起状态并且该code之前还没请求过0X2522协议
                        if (!bean.isOpen() && !requestedCodeSet.contains(requestCode)) {
                            // This runs only when the row is about to open and its code has not
                            // been fetched since the last resume. The code goes into
                            // curRequestCode before sending so show0X2522Data can find the row. It
                            // is added to the set at once, not when the reply arrives.
                            curRequestCode = requestCode;
                            ipoExtensivePresenter.request0X2522(requestCode);
                            requestedCodeSet.add(requestCode); //向集合中添加该code
                        }
                        // The toggle comes after the check above, so the check sees the state from
                        // before this click.
                        datas.get(clickPositon).changeOpen();
                        // Records the row last clicked.
                        curClickPos = clickPositon;//记录当前点击的位置
                        // Redraws every row, which rebinds this one with its new expanded state.
                        MyAdapter.this.notifyDataSetChanged();
                    }
                });
                holder.name.setText(bean.name);
                holder.subName.setText(bean.subName);
                holder.code.setText(bean.code);
                // When url is null none of these branches run, and the text and paint from an
                // earlier bind of this holder remain.
                if (bean.url != null) {
                    // For DONGFANG, an empty url shows -- and disables the view. For any other
                    // broker the text stays and is struck through instead.
                    if (QlMobileApp.getInstance().qsdm == QSDM.DONGFANG) {
                        if (bean.url.isEmpty()) {
                            holder.url.setText("--");
                            holder.url.setEnabled(false);
                        } else {
                            holder.url.setText("点击打开");
                            holder.url.setEnabled(true);
                        }
                    } else {
                        if (bean.url.isEmpty()) {
                            holder.url.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            // setFlags(0) clears every paint flag, not just strike-through.
                            holder.url.getPaint().setFlags(0);
                        }
                    }
                }
                holder.url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached whatever url holds, so only a non-null,
                        // non-empty url opens IPOWebActivity.
                        if (bean.url != null && !bean.url.isEmpty()) {
                            Intent intent = new Intent(mContext, IPOWebActivity.class);
                            intent.putExtra("url", bean.url);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // lineList entry i fills childs entry i, so the entries follow the
                // folding-then-more column order. A lineList longer than childs throws
                // IndexOutOfBoundsException, and a shorter one leaves the remaining rows with
                // their earlier text.
                for (int i = 0; i < bean.lineList.size(); i++) {
                    ChildItemView itemView = holder.childs.get(i);
                    IPOExtensiveBean.ChildItemBean lineBean = bean.lineList.get(i);
                    itemView.setData(lineBean);
                }
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
