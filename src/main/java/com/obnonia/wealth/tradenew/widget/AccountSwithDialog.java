/*
 * Shows a title-less dialog listing logged-in accounts, with an entry for adding another account.
 * The constructor copies the list. onCreate sets the layout and calls initView, which wires the
 * adapter and the click handlers, so nothing is shown until the dialog is created. Picking a row
 * reports its position through ClickItemListener and closes the dialog. Deleting a row asks for
 * confirmation in a DeleteDialog, removes the entry from the dialog's own copy, and reports either
 * the removed position or that no accounts remain.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.common.adapter.LoginedListAdapter;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.login.activity.NewTradeLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountSwithDialog extends Dialog{
    private RecyclerView mRecyclerView;
    private LinearLayout mAddAccountView;
    private LoginedListAdapter mAdapter;
    private Context mContext;
    private List<LoginedAccountInfo> data;
    private String curUser;
    private LinearLayout father;
    private QlMobileApp mQlApp;
    private ClickItemListener listener;
    private int needsend;

    public AccountSwithDialog(@NonNull Context context, List<LoginedAccountInfo> data, String curUser, int needsend){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        // Deletions act on this copy, so the list the caller passed in keeps its entries.
        this.data = new ArrayList<>(data);
        mContext = context;
        this.curUser = curUser;
        this.needsend = needsend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_activity_logined_list);
        mQlApp = QlMobileApp.getInstance();
        initView();
    }

    private void initView() {
        father = (LinearLayout) findViewById(R.id.father);
        ViewGroup.LayoutParams lp = father.getLayoutParams();
        // The panel is three quarters of the screen width, so a 1080 px wide screen gives 810 px;
        // the delete dialog uses the same width.
        lp.width = ScreenUtils.getScreenWidth(mContext)*3/4;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = findViewById(R.id.rv);
        mAddAccountView = findViewById(R.id.addAccount);
        mAddAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A qsdm of 0 skips the login screen, and the click only closes this dialog.
                if(mQlApp.qsdm != 0){
                    EventBus.getDefault().removeStickyEvent(OutOffLoginEvent.class);//移除此事件,不再处理此事件
                    Intent intent = new Intent(mContext, NewTradeLoginActivity.class);
                    intent.putExtra("title_type",1);
                    intent.putExtra("cfgfile", "");
                    intent.putExtra("needsend", needsend);
                    // The server file name is built from qsdm, so qsdm 5 gives
                    // "trade_server5.json".
                    intent.putExtra("tradefile", "trade_server"+ mQlApp.qsdm +".json");
                    mContext.startActivity(intent);
                }
                dismiss();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LoginedListAdapter(mContext);
        mAdapter.setOnClickLoginedListItemListener(new LoginedListAdapter.OnClickLoginedListItemListener() {
            @Override
            public void onDeleteItemClick(int postion) {
                showDeleteDialog(postion);
            }

            @Override
            public void onSelectItemClick(int postion) {
                // The listener is optional, so each callback is null-checked; the dialog still
                // closes without one.
                if(listener != null){
                    listener.onSwithchAccount(postion);
                }
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(data);
        mAdapter.setCurUser(curUser);
        // The height depends on the size of data, so it is set after the list is bound and again
        // after every deletion.
        dealRVHeight();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Allows 70 dp per account, capped at five rows so longer lists scroll. For example, 3
     * accounts give 210 dp, 8 accounts give 350 dp, and an empty list gives 0.
     */
    private void dealRVHeight(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if(data.size() < 5){
            params.height = data.size()* DensityUtils.dip2px(mContext,70);
        }else{
            params.height = 5* DensityUtils.dip2px(mContext,70);
        }
        mRecyclerView.setLayoutParams(params);
    }

    private void showDeleteDialog(int index){
        // index is the adapter position reported by the row, and it is used to index this dialog's
        // own copy of the list.
        LoginedAccountInfo bean = data.get(index);
        DeleteDialog deleteDialog = new DeleteDialog(mContext, ScreenUtils.getScreenWidth(mContext)*3/4, 0, false);
        deleteDialog.setMessage("确定要删除 "+bean.qsName+" 的账号:\n"+bean.account+"?");
        deleteDialog.setYesNoOnclickListener("删除", "取消", new DeleteDialog.onYesNoOnclickListener() {
            @Override
            public void onYesClick() {
                // The entry is removed before the size checks, so they see the list as it is after
                // the deletion.
                data.remove(index);
                dealRVHeight();
                // When the last account is gone, onNodatas gets true if qsdm is 0 and false
                // otherwise, and this dialog closes.
                if(data.size()==0){
                    if(mQlApp.qsdm == 0){
                        if(listener != null){
                            listener.onNodatas(true);
                        }
                    }else{
                        if(listener != null){
                            listener.onNodatas(false);
                        }
                    }
                    dismiss();
                }else if(data.size()>0){
                    if(listener != null){
                        listener.onDelete(index);
                    }
                    // After a deletion the first remaining account becomes the highlighted current
                    // user, whichever one was current before.
                    curUser = data.get(0).account;
                    mAdapter.setCurUser(curUser);
                    mAdapter.notifyDataSetChanged();
                }
                // The confirmation dialog closes in both branches.
                deleteDialog.dismiss();
            }

            @Override
            public void onNoClick() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    public void setClickItemListener(ClickItemListener listener){
        this.listener = listener;
    }
    /**
     * Callbacks from the dialog to its owner: a row was picked, a row was deleted while others
     * remain, or the last row was deleted, with isMain true when qsdm is 0.
     */
    public interface ClickItemListener{
        void onSwithchAccount(int pos);
        void onDelete(int pos);
        void onNodatas(boolean isMain);
    }
}
