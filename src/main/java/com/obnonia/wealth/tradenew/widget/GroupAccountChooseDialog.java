/*
 * Shows a modal, title-less dialog that lists group accounts, lets the user mark one, and reports
 * the marked account through OnChildChoosedListener when the confirm button is pressed. onCreate
 * builds the views, seeds curInfo from the first entry whose isSelect flag is set, then wires the
 * buttons. Row clicks rewrite the isSelect flags of the shared datas list and rebind the adapter.
 * The isBtnClicked flag decides in dismiss whether LoginOutUtil.closeTradeNet runs, so every way
 * of closing except confirm closes the trade connection.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.RecyclerAdapter;
import com.dalsarix.adapter.RecyclerAdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ScreenUtils;
import com.obnonia.wealth.tradenew.common.bean.GroupAccountInfo;
import com.obnonia.wealth.tradenew.common.utils.LoginOutUtil;

import java.util.List;

public class GroupAccountChooseDialog extends Dialog  implements View.OnClickListener {
    /**
     * The caller's list is used as is: row clicks change the isSelect flags of its elements in
     * place.
     */
    private List<GroupAccountInfo> datas ;
    private Context mContext;
    /**
     * This account is passed to the listener on confirm; it is null if no element of datas was
     * ever marked.
     */
    private GroupAccountInfo curInfo;
    private RecyclerView mRecyclerView;

    private LinearLayout father;

    private RelativeLayout rlClose;
    private ImageView ivClose;
    private ImageView ivType;
    private Button btnSure;
    private RecyclerAdapter<GroupAccountInfo> adapter;

    private GroupAccountChooseDialog.OnChildChoosedListener listener;
    /**
     * Only the confirm button sets this, before calling dismiss, so the dismiss override skips
     * closing the trade connection.
     */
    private boolean isBtnClicked;

    public interface OnChildChoosedListener{
        void choosed(GroupAccountInfo info);
    }

    public GroupAccountChooseDialog(@NonNull Context context, List<GroupAccountInfo> infos, GroupAccountChooseDialog.OnChildChoosedListener listener) {
        super(context);
        // This must come before setContentView in onCreate, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.datas = infos;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ql_child_account_dialog);

        // initView must run first, because initData and initListner use the views it looks up.
        initView();
        initData();
        initListner();
    }

    private void initData() {
        for (GroupAccountInfo info : datas){
            if (info.isSelect){
                curInfo = info;
                break;
            }
        }

        // Day or night icon variants are picked from the skin state at creation time.
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        ivClose.setImageResource(isDefaultSkin ? R.mipmap.x  : R.mipmap.x_night);
        ivType.setImageResource(isDefaultSkin ? R.mipmap.child_account_choose  : R.mipmap.child_account_choose_night);
    }

    private void initListner() {
        rlClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    private void initView() {
        father = (LinearLayout) findViewById(R.id.father);
        ViewGroup.LayoutParams params = father.getLayoutParams();
        // The width is three quarters of the screen: a 1080 px wide screen gives 810 px. The
        // params object is changed in place before the first layout pass.
        params.width =ScreenUtils.getScreenWidth(mContext) * 3 / 4;

        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivType = (ImageView) findViewById(R.id.iv_type);
        btnSure = (Button) findViewById(R.id.btn_sure);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerAdapter<GroupAccountInfo>(mContext,new int[]{R.layout.ql_child_account_item}) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, GroupAccountInfo item) {
                holder.setText(R.id.tv_sub,item.subTitle);
                holder.setText(R.id.tv_child,item.ZJZH);
                ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
                if (item.isSelect){
                    ivSelect.setVisibility(View.VISIBLE);
                }else{
                    ivSelect.setVisibility(View.INVISIBLE);
                }
                // The row's layout position is captured at bind time. The whole list is rebound
                // after each selection, so the captured index tracks datas.
                holder.getView(R.id.rl_item).setOnClickListener(new OnRvItemClickListener(holder.getLayoutPosition()));
            }
        };
        mRecyclerView.setAdapter(adapter);
        // This runs before replaceAll so the list already has its fixed height when rows arrive.
        dealRVHeight();
        adapter.replaceAll(datas);
    }

    /**
     *  设置返回数据之前没有固定高度，高度跟随显示的条目数变化
     */
    private void dealRVHeight(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Each row gets 40 dp, capped at five rows. At density 3, three accounts give 360 px, and
        // eight give 600 px with the rest scrolling. An empty list gives height 0.
        if (datas.size() < 5){
            params.height = datas.size() * DensityUtils.dip2px(mContext,40.0f);
        }else{
            params.height = DensityUtils.dip2px(mContext,40.0f) * 5;
        }
        mRecyclerView.setLayoutParams(params);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_close) {
            LoginOutUtil.closeTradeNet();//主动关闭后，关闭交易连接
            dismiss();
        } else if (id == R.id.btn_sure) {
            // The flag is set before dismiss so the override leaves the connection open. The
            // listener then runs after the dialog is gone.
            isBtnClicked = true;
            dismiss();
            if (listener != null){
                listener.choosed(curInfo);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A back-key cancel also ends here, since Dialog.cancel calls dismiss, so it closes the
        // trade connection too.
        if(!isBtnClicked){
            LoginOutUtil.closeTradeNet();//主动关闭后，关闭交易连接
        }
    }

    private class OnRvItemClickListener implements View.OnClickListener{
        private  int position;
        public OnRvItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
           // Single selection works by clearing every flag, marking the tapped row, remembering it
           // in curInfo, then rebinding all rows so only one check mark shows.
           for (GroupAccountInfo info : datas){
               info.isSelect= false;
           }

           datas.get(position).isSelect = true;
            curInfo = datas.get(position);
            adapter.replaceAll(datas);
        }
    }



}
