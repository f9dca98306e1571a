/*
 * Builds a popup that lets the user put one security into, or take it out of, eight watchlist
 * groups. initData must run before showAddSelfDialog: it loads one state object per group from
 * SelfCodeManager2, and the show method refuses to open unless exactly eight states are loaded.
 * Tapping a row flips its selection and recomputes whether it differs from the stock's original
 * membership. The OK button turns the changed rows into lists of groups to add and groups to
 * remove, asks for confirmation when anything would be removed, then commits through
 * commitSelfResult. Every field lives on one shared singleton, so each call to initData replaces
 * the previous stock's state.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.RecyclerAdapter;
import com.dalsarix.adapter.RecyclerAdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.common.widget.popupwindow.CommonPopupWindow;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股编辑框，自选添加或编辑
 */

public class SelfEditDialog {

    private Context mContext;
    private CommonPopupWindow popupWindow = null;

    //最终要处理的，增加到哪些分组和删除哪些分组，包含默认开始时的情况
    private List<Integer> mAddedGroup = new ArrayList<>();
    /**
     * Refilled on every OK click from rows whose isChanged flag is set; commitSelfResult reads
     * these two lists afterwards.
     */
    private List<Integer> mDelGroup = new ArrayList<>();
    private String mCurZqdm;//当前操作证券代码
    private int mCurMaket;//当前操作证券市场

    private List<SelfCodeCatyState> mDatas;//分组状态信息，全部分组
    private boolean isExistInGrops = false;//单只股票是否在已有分组中存在

    private OnSelfOperFinishListener mListener = null;

    /**
     * Lazily created by getInstance; the private constructor keeps callers on this single shared
     * instance.
     */
    private static SelfEditDialog mInstace = null;

    private SelfEditDialog() {

    }//单例

    public static SelfEditDialog getInstance() {
        if (mInstace == null) {
            mInstace = new SelfEditDialog();
        }
        return mInstace;
    }

    /**
     * 初试化界面之前，必须先初试化数据
     */
    public void initData(int market, String zqdm) {

        mCurMaket = market;
        mCurZqdm = zqdm;

        // Group numbers 1 to 8 are passed in order, so list index i-1 holds the state for group i
        // and mDatas.get(0) is group 1.
        SelfCodeManager2 manager = SelfCodeManager2.getInstance();
        mDatas = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            mDatas.add(manager.initSelfStateInGroup(i, market, zqdm));
        }
        mDatas.get(0).setDefaultSelected();

        // Decides whether handleSelfView titles the window as editing or as adding.
        isExistInGrops = manager.isExistInGroups(market, zqdm);

    }

    /**
     * 显示自选股编辑界面
     */
    public void showAddSelfDialog(Context context, View view) {

        // Prevents showing the window before initData has run, or when a different number of group
        // states is loaded.
        if (mDatas == null || mDatas.size() != 8) return;

        mContext = context;
        // handleSelfView runs through the builder's view callback, so row binding and button
        // wiring happen once the layout is inflated.
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.ql_view_popupwindow_oper_selfcode)
                .setWidthAndHeight((int) mContext.getResources().getDimension(R.dimen.self_oper_window_w), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        handleSelfView(view);
                    }
                })
                .setOutsideTouchable(false)
                .create();

        popupWindow.setFocusable(true);

        // Avoids calling showAtLocation on a window that is already on screen.
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {

        if (isShowing())
            popupWindow.dismiss();

    }

    private void handleSelfView(View view) {

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_self_title);
        // isExistInGrops comes from initData, so the title reflects membership at the moment the
        // data was loaded, not the current ticks.
        tvTitle.setText(isExistInGrops ? "编辑自选股" : "添加自选股 ");

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);//自选分组列表

        RecyclerAdapter<SelfCodeCatyState> mAdapter = new RecyclerAdapter<SelfCodeCatyState>(mContext, new int[]{R.layout.ql_item_recyclerview_self_save_state}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final SelfCodeCatyState item) {

                TextView tvLabel = helper.getView(R.id.tv_label);

                // The default skin and other skins use different checkbox images; the ticked or
                // unticked image follows item.isSelect.
                if (SkinManager.getInstance().isDefaultSkin()) {

                    DrawableUtils.setAroundDrawable(SelfEditDialog.this.mContext, tvLabel, item.isSelect ? R.mipmap.cb_blue_check : R.mipmap.cb_blue, 0, 0, 0);

                } else {

                    DrawableUtils.setAroundDrawable(SelfEditDialog.this.mContext, tvLabel, item.isSelect ? R.mipmap.cb_blue_check_black : R.mipmap.cb_blue_black, 0, 0, 0);

                }

                // isDefAdded marks groups that already held the stock when the data was loaded.
                tvLabel.setText(item.isDefAdded ? item.label + "  (已在该分组)" : item.label);

                tvLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        item.isSelect = !item.isSelect;//改变状态

                        // A row counts as changed only while its tick differs from its original
                        // membership. For example, if isDefAdded is true, one tap sets isSelect to
                        // false and isChanged to true; a second tap restores isSelect to true, and
                        // isChanged returns to false.
                        item.isChanged = item.isDefAdded != item.isSelect;

                        // Rebinds the rows so the checkbox image matches the new isSelect value.
                        notifyDataSetChanged();

                    }
                });

            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mAdapter.replaceAll(mDatas);


        //确定
        View btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计点击量
                RouterForJiaYin.getInstance().recordEventToNwd("event_addSelf", mCurZqdm);

                // The lists are fields kept between clicks, so they are cleared to avoid carrying
                // groups over from an earlier attempt or an earlier stock.
                mAddedGroup.clear();
                mDelGroup.clear();

                //计算最终结果
                for (SelfCodeCatyState caty : mDatas) {

                    // Changed and ticked means the stock joins the group; changed and unticked
                    // means it leaves the group. Rows that are not changed are ignored.
                    if (caty.isChanged && caty.isSelect) {

                        mAddedGroup.add(caty.group);

                    } else if (caty.isChanged && !caty.isSelect) {

                        mDelGroup.add(caty.group);
                    }
                }

                // When nothing changed, nothing is committed and the popup stays open.
                if (mAddedGroup.size() == 0 && mDelGroup.size() == 0) {
                    //无改变内容，不提交

                } else {

                    // Any removal goes through a confirmation dialog. Cancelling leaves the popup
                    // open with the current ticks unchanged.
                    if (mDelGroup.size() > 0) {

                        new CommonDialog(mContext, "提示", "去掉勾选，当前股票将从该分组中删除", "确定", "取消").setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

                                commitSelfResult();
                                popupWindow.dismiss();

                            }

                            @Override
                            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                            }
                        }).showDialog();

                    } else {

                        commitSelfResult();
                        popupWindow.dismiss();

                    }

                }


            }
        });

        //取消
        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

    }

    private void commitSelfResult() {

        // Guards against being called when neither list has any entries.
        if (mAddedGroup.size() == 0 && mDelGroup.size() == 0) {
            return;
        }

        SelfCodeManager2.getInstance().editSelfInMutiGroups(mAddedGroup, mDelGroup, mCurMaket, mCurZqdm);

        String tip;

        // Added groups take priority in the message. For example, added [3, 5] produces "已加入"
        // followed by the label for 3, then "等分组"; the removal text is used only when nothing was
        // added.
        if (mAddedGroup.size() == 1) {

            tip = "已加入" + SelfCodeUtils.digtalToLetter(mAddedGroup.get(0));

        } else if (mAddedGroup.size() > 1) {

            tip = "已加入" + SelfCodeUtils.digtalToLetter(mAddedGroup.get(0)) + "等分组";

        } else if (mDelGroup.size() == 1) {

            tip = "已从" + SelfCodeUtils.digtalToLetter(mDelGroup.get(0)) + "中删除";

        } else {

            // Reached only when nothing was added and the early return did not fire, so mDelGroup
            // holds at least two groups here.
            tip = "已从" + SelfCodeUtils.digtalToLetter(mDelGroup.get(0)) + "等中删除";

        }

        Toast.makeText(mContext, tip, Toast.LENGTH_LONG).show();

        // Called only after a real commit, so a listener can refresh its own list.
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public void setOnSelfOperFinishListener(OnSelfOperFinishListener listener) {
        this.mListener = listener;
    }

    public interface OnSelfOperFinishListener {
        void onFinish();
    }
}
