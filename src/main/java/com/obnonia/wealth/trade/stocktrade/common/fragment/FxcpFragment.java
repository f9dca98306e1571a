/*
 * Shows a risk-evaluation questionnaire in a list and submits the chosen answers. While the
 * fragment is visible, Trade0124Presenter fetches the questions and hands them back through
 * showTrade0124Info, which replaces mFxcpBean. Tapping an answer row updates that question's
 * selectSet and the shared clickMap. The confirm button checks that every question has an answer,
 * asks for confirmation and sends mFxcpBean, clickMap and tradeType through Trade0128Presenter;
 * showTrade0134Info then reports the evaluation result and resets all selections. The presenters
 * are registered when the fragment becomes visible and unregistered when it pauses or is hidden.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0124Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0128Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0124View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0128View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 风险测评页面
 */
public class FxcpFragment extends FxcpBaseFragment implements
        ITrade0124View, ITrade0128View {

    private static final String TAG = FxcpFragment.class.getSimpleName();
    @BindView(R.id.lv_fund_item)
    ListView mListView;

    private FXCPAdapter mFXCPAdapter;
    /**
     * Current questionnaire, replaced by each showTrade0124Info. The adapter and click listeners
     * read the questions through this field at the moment they run, so they see the latest bean.
     */
    private FxcpBean mFxcpBean;

    private Trade0128Presenter mTrade0128Presenter;
    private Trade0124Presenter mTrade0124Presenter;
    /**
     * Read from the "tradeType" argument in initData and stays 0 when there are no arguments; it
     * is sent with both the fetch and the submit requests.
     */
    private int tradeType;
    //用来记录包含选中对象的map
    private Map<Integer, Set<Integer>> clickMap;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_fxcp;
    }

    //初始化fragment的方法 tradeType
    public static FxcpFragment newInstance(int tradeType) {
        FxcpFragment fragment = new FxcpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Fetches only while visible; a hidden fragment waits for onHiddenChanged(false). The
        // presenters are not null-checked here, so initData must already have created them.
        if (!isHidden()) {
            mTrade0124Presenter.register();
            mTrade0128Presenter.register();
            mTrade0124Presenter.request_0124(tradeType); // 获取风险测试内容
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks let this run even if the presenters were never created.
        if (mTrade0124Presenter != null) {
            mTrade0124Presenter.unregister();
        }
        if (mTrade0128Presenter != null) {
            mTrade0128Presenter.unregister();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the questions are fetched afresh, and
        // showTrade0124Info then clears clickMap.
        if (!hidden) {
            mTrade0124Presenter.register();
            mTrade0128Presenter.register();
            mTrade0124Presenter.request_0124(tradeType); // 获取风险测试内容
        } else {
            mTrade0124Presenter.unregister();
            mTrade0128Presenter.unregister();
        }
    }

    @Override
    protected void initData() {

        initArgumentsData();
        // Empty placeholder so the adapter has a bean to read before the first fetch returns.
        mFxcpBean = new FxcpBean();
        // Keys are question positions. Each value is the same set object as that question's
        // selectSet, so the map's size counts the questions that have an answer selected.
        clickMap = new HashMap<Integer, Set<Integer>>();
        mFXCPAdapter = new FXCPAdapter();
        mListView.setAdapter(mFXCPAdapter);
        mTrade0124Presenter = new Trade0124Presenter(this);
        mTrade0128Presenter = new Trade0128Presenter(this);

    }

    //获取参数
    private void initArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            tradeType = args.getInt("tradeType");
        }

    }

    @OnClick(R.id.btn_fxcp_confirm)
    public void onClick() {

        changeAccountFxjb();
    }

    // 检测结果提交
    private void changeAccountFxjb() {
        // A question counts as answered only while its position is a key in clickMap. Example:
        // with 10 questions and 9 answered, 9 < 10 shows the tip. The == 0 test also blocks
        // submitting when both the map and the question list are empty.
        int clickMapSize = clickMap.size();
        if ((clickMapSize < mFxcpBean.mFundQuestion.size()) || (clickMapSize == 0)) {
            showTipDialog("您还有题目没有选择");
        } else {
            showConfirmDialog();
        }
    }


    private void showConfirmDialog() {
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "是否提交测评结果", null, false);
        dialogUtils.show();
        // The listener is attached after show(); OK sends the submission, and Cancel only closes
        // the dialog.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();


            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    // 提交测评结果
    private void doOrderCommit() {
        // The values in clickMap are the questions' own selectSets, so both arguments carry the
        // same current selections.
        mTrade0128Presenter.request_0128(mFxcpBean, clickMap, tradeType);
    }

    @Override
    public void showTrade0124Info(FxcpBean bean) {
        // Replaces the whole bean and clears clickMap, whose entries point at the old bean's sets.
        // The adapter is notified only when at least one question came back.
        mFxcpBean = bean;
        clickMap.clear();
        if (mFxcpBean.mFundQuestion.size() > 0) {
            mFXCPAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showTrade0134Info(OrderAnserBean bean) {
        showTipDialog("风险评测成功，\n级别:" + bean.riskLevelName + "。得分:"+bean.riskScore+"\n到期日:" + bean.expireDate);

        // Clearing each selectSet also empties the sets that clickMap points at. The map is then
        // cleared so its size drops to 0, which blocks a resubmit until the questions are answered
        // again.
        for (int i = 0; i < mFxcpBean.mFundQuestion.size(); i++) {
            mFxcpBean.mFundQuestion.get(i).selectSet.clear();
        }
        clickMap.clear();
        mFXCPAdapter.notifyDataSetChanged();

    }


    @Override
    public void showError(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog(mContext, "");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }


    /**
     * Caches the question text and the answer container on a recycled row through setTag.
     */
    private final class ViewHolder {
        public TextView tvQuestion;
        public LinearLayout llGroup;

    }

    /**
     * Listener for one answer row. position is the question's index in mFundQuestion, and
     * checkedId is the answer's index in mAnswer; that index is the value stored in selectSet.
     */
    private class QuestItemClickLisenter implements View.OnClickListener {
        int position;
        int checkedId;

        public QuestItemClickLisenter(int position, int checkedId) {
            this.position = position;
            this.checkedId = checkedId;
        }

        @Override
        public void onClick(View v) {
            L.i(TAG, "QuestItemClickLisenter:position:" + position + "checkedId" + checkedId);

            // stlx "1" marks multiple choice, where a tap toggles the answer: {0, 2} with a tap on
            // 2 becomes {0}. Any other value means single choice, where the set is replaced: {2}
            // with a tap on 0 becomes {0}.
            if (mFxcpBean.mFundQuestion.get(position).stlx.equals("1")) {//多选
                if (mFxcpBean.mFundQuestion.get(position).selectSet.contains(checkedId)) {
                    // Set has no remove by index, so checkedId is boxed and removed by value.
                    mFxcpBean.mFundQuestion.get(position).selectSet.remove(checkedId);
                } else {
                    mFxcpBean.mFundQuestion.get(position).selectSet.add(checkedId);
                }
            } else {//单选
                mFxcpBean.mFundQuestion.get(position).selectSet.clear();
                mFxcpBean.mFundQuestion.get(position).selectSet.add(checkedId);

            }

            // This loop only finds whether the position is already a key. Either way the entry
            // ends up mapped to the question's selectSet, unless that set is empty.
            Set<Integer> keySet = clickMap.keySet();
            Iterator<Integer> iter = keySet.iterator();
            boolean isClick = false;
            while (iter.hasNext()) {
                Integer key = iter.next();
                // key is unboxed for this comparison, so it compares values, not Integer identity.
                if (key == position) {
                    isClick = true;
                    clickMap.remove(position);
                    clickMap.put(position, mFxcpBean.mFundQuestion.get(position).selectSet);
                    break;
                }
            }
            if (!isClick) {
                clickMap.put(position, mFxcpBean.mFundQuestion.get(position).selectSet);
            }
            // Toggling off the last answer of a multiple-choice question leaves an empty set,
            // which must not count as answered.
            if (mFxcpBean.mFundQuestion.get(position).selectSet.isEmpty()) {
                clickMap.remove(position);
            }
            // Redraws the rows so the check icons match the new selectSet.
            mFXCPAdapter.notifyDataSetChanged();
        }
    }

    private class FXCPAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while no question list has been loaded.
            return mFxcpBean.mFundQuestion == null ? 0 : mFxcpBean.mFundQuestion.size();
        }

        @Override
        public Object getItem(int i) {
            return mFxcpBean.mFundQuestion.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.ql_item_fxcp, viewGroup, false);

                viewHolder = new ViewHolder();
                viewHolder.llGroup = (LinearLayout) view.findViewById(R.id.ll_fund_item);
                viewHolder.tvQuestion = (TextView) view.findViewById(R.id.tv_fund_question);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // A recycled row may hold another question's answers, so the container is emptied on
            // every call. One answer row is then inflated for each answer, each with a listener
            // bound to (position, answer index).
            viewHolder.llGroup.removeAllViews();

            for (int i = 0; i < mFxcpBean.mFundQuestion.get(position).mAnswer.size(); i++) {
                LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ql_item_fxcp_question, viewGroup, false);
                v.setOnClickListener(new QuestItemClickLisenter(position, i));
                viewHolder.llGroup.addView(v);
            }
            viewHolder.tvQuestion.setText((position + 1) + "、 " + mFxcpBean.mFundQuestion.get(position).stnr);
            // Second pass over the rows: it sets each answer's text and shows the checked icon
            // only when that answer's index is in selectSet.
            for (int i = 0; i < mFxcpBean.mFundQuestion.get(position).mAnswer.size(); i++) {
                View itemView = viewHolder.llGroup.getChildAt(i);
                if (itemView instanceof LinearLayout) {

                    TextView tvItem = (TextView) itemView.findViewById(R.id.tv_fund_question_answer);
                    ImageView ivItem = (ImageView) itemView.findViewById(R.id.iv_fund_question_answer);
                    tvItem.setText(mFxcpBean.mFundQuestion.get(position).mAnswer.get(i).danr);
                    if (mFxcpBean.mFundQuestion.get(position).selectSet.contains(i)) {
                        ivItem.setImageResource(R.mipmap.mgkh_radio_check);
                    } else {
                        ivItem.setImageResource(R.mipmap.mgkh_radio_uncheck_unable);
                    }
                }
            }
            return view;
        }
    }
}
