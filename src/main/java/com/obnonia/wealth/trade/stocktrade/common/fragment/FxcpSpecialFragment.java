/*
 * Shows a risk-evaluation questionnaire that is loaded in two requests, and submits the chosen
 * answers. While the fragment is visible, Trade0124DTPresenter fetches a question list.
 * showTrade0124Info passes a non-empty list, with the current mFxcpBean and tradeType, to
 * Trade0125Presenter, and showTrade0125Info installs the bean it receives and clears clickMap.
 * Taps on answer rows update each question's selectSet and clickMap. The confirm button requires
 * every question to be answered and a confirmation before Trade0122Presenter submits bean, map and
 * tradeType. showTrade0122Info then reports the outcome and resets the selections. register and
 * unregister switch all three presenters together.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0122Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0124DTPresenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0125Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0122View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0124DTView;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0125View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 风险测评页面
 */
public class FxcpSpecialFragment extends FxcpBaseFragment implements ITrade0122View, ITrade0124DTView, ITrade0125View {

    private static final String TAG = FxcpSpecialFragment.class.getSimpleName();
    @BindView(R.id.lv_fund_item)
    ListView mListView;

    private FXCPAdapter mFXCPAdapter;
    private FxcpBean mFxcpBean;

    /**
     * Submits the answers; its reply is shown through showTrade0122Info.
     */
    private Trade0122Presenter mTrade0122Presenter;
    /**
     * First step of loading; its result comes back through showTrade0124Info as a bare question
     * list.
     */
    private Trade0124DTPresenter mTrade0124Presenter;
    /**
     * Second step of loading: request_0125 receives the question list, and showTrade0125Info then
     * receives a whole bean.
     */
    private Trade0125Presenter mTrade0125Presenter;
    /**
     * Taken from the "tradeType" argument and stays 0 when there are no arguments; it is sent with
     * all three requests.
     */
    private int tradeType;

    //用来记录包含选中对象的map
    private Map<Integer, Set<Integer>> clickMap;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_fxcp;
    }

    //初始化fragment的方法 tradeType
    public static FxcpSpecialFragment newInstance(int tradeType) {
        FxcpSpecialFragment fragment = new FxcpSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Starts the load only when visible. register() does no null checks, so initData must have
        // run first.
        if (!isHidden()) {
            register();
            mTrade0124Presenter.request_0124(tradeType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregister() skips any presenter that was never created.
        unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on every reshow lets showTrade0125Info replace the bean and drop earlier
        // answers.
        if (!hidden) {
            register();
            mTrade0124Presenter.request_0124(tradeType); // 获取风险测试内容
        } else {
            unregister();
        }
    }

    @Override
    protected void initData() {

        initArgumentsData();
        // Placeholder bean. It is also the bean sent with request_0125 on the first load.
        mFxcpBean = new FxcpBean();
        // Keys are question positions. Each value is the same set object as that question's
        // selectSet, so the map's size counts the questions that have an answer selected.
        clickMap = new HashMap<Integer, Set<Integer>>();
        mFXCPAdapter = new FXCPAdapter();
        mListView.setAdapter(mFXCPAdapter);
        mTrade0124Presenter = new Trade0124DTPresenter(this);
        mTrade0125Presenter = new Trade0125Presenter(this);
        mTrade0122Presenter = new Trade0122Presenter(this);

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
        // An answered question is one whose position is a key in clickMap. Example: with 8
        // questions and 7 answered, 7 < 8 shows the tip. The == 0 test also covers the case where
        // there are no questions at all.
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
        // OK sends the submission; Cancel only dismisses the dialog.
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

        // clickMap holds the questions' own selectSets, so it mirrors the selections stored in the
        // bean.
        mTrade0122Presenter.request_0122(mFxcpBean, clickMap, tradeType);
    }

    @Override
    public void showTrade0125Info(FxcpBean mFxcpBean) {
        // The parameter shadows the field; after this assignment both names refer to the same
        // bean, so the lines below read the new data. clickMap is cleared because its entries
        // point at the previous bean's sets.
        this.mFxcpBean = mFxcpBean;
        clickMap.clear();
        // The list is refreshed only when at least one question arrived.
        if (mFxcpBean.mFundQuestion.size() > 0) {
            mFXCPAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showTrade0124Info(List<FxcpBean.Question> mFundQuestion) {

        // An empty list ends the load here, and the current bean stays as it was. The request
        // sends the field mFxcpBean, which on the first load is the placeholder from initData.
        if (mFundQuestion.size() > 0) {
            mTrade0125Presenter.request_0125(mFxcpBean, mFundQuestion, tradeType);
        }
    }

    @Override
    public void showTrade0122Info(OrderAnserBean bean) {
        // Shows retInfo when the reply has one. A null reply or an empty retInfo falls back to the
        // generic success message.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.retInfo)) {
                showTipDialog("评级成功");
            } else {
                showTipDialog(bean.retInfo);
            }
        } else {
            showTipDialog("评级成功");
        }

        // Emptying each selectSet also empties the sets held in clickMap. Clearing the map then
        // brings its size back to 0, so submitting again requires new answers.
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
     * Called on resume and when the fragment is shown, always before the fetch request is sent.
     */
    private void register() {
        mTrade0124Presenter.register();
        mTrade0125Presenter.register();
        mTrade0122Presenter.register();
    }

    /**
     * Each presenter is null-checked, so this works even if initData never created them.
     */
    private void unregister() {
        if (mTrade0122Presenter != null) {
            mTrade0122Presenter.unregister();
        }
        if (mTrade0124Presenter != null) {
            mTrade0124Presenter.unregister();
        }
        if (mTrade0125Presenter != null) {
            mTrade0125Presenter.unregister();
        }
    }

    /**
     * Holds the question text view and the answer container, stored on the recycled row with
     * setTag.
     */
    private final class ViewHolder {
        public TextView tvQuestion;
        public LinearLayout llGroup;

    }

    /**
     * Bound to one answer row: position indexes mFundQuestion, and checkedId indexes that
     * question's mAnswer and is the value kept in selectSet.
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

            // For stlx "1" (multiple choice) a tap toggles: {1, 3} with a tap on 1 becomes {3}.
            // For any other value the set is replaced: {3} with a tap on 1 becomes {1}.
            if (mFxcpBean.mFundQuestion.get(position).stlx.equals("1")) {//多选
                if (mFxcpBean.mFundQuestion.get(position).selectSet.contains(checkedId)) {
                    // Set only removes by object, so checkedId is boxed and matched by value.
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
                // key is unboxed here, so the test compares numeric values.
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
            // An empty set after toggling off must not count as an answered question.
            if (mFxcpBean.mFundQuestion.get(position).selectSet.isEmpty()) {
                clickMap.remove(position);
            }

            mFXCPAdapter.notifyDataSetChanged();
        }
    }

    private class FXCPAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until a question list exists.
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
            // A recycled row can hold another question's rows, so they are all removed. One row is
            // inflated per answer on every call, with a listener bound to (position, answer
            // index).
            viewHolder.llGroup.removeAllViews();

            for (int i = 0; i < mFxcpBean.mFundQuestion.get(position).mAnswer.size(); i++) {
                LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ql_item_fxcp_question, viewGroup, false);
                v.setOnClickListener(new QuestItemClickLisenter(position, i));
                viewHolder.llGroup.addView(v);
            }
            viewHolder.tvQuestion.setText((position + 1) + "、 " + mFxcpBean.mFundQuestion.get(position).stnr);
            // Fills each answer's text and picks the checked or unchecked icon according to
            // whether its index is in selectSet.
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
