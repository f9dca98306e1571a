/*
 * Adapts a list of Account objects, plus a list of strings for each account, to an
 * ExpandableListView. Each Account is a group row showing accName, and each string is a child row.
 * Group and child views are built anew on every call instead of being reused from convertView. Ids
 * are plain positions, which matches hasStableIds returning false. Tapping a child row reads its
 * group and child positions from the view's tag and shows a toast with the child text and that
 * group's account name.
 */
package com.obnonia.wealth.trade.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.Account;

import java.util.List;

public class ELsitViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<Account> group;
    /**
     * child.get(i) holds the child strings of group i, so the two lists are matched by index.
     */
    private List<List<String>> child;
    /**
     * isLogin and accountListType are fixed at construction and decide in getGroupView how each
     * group row is styled.
     */
    private boolean isLogin = false;

    /**
     * Positions of the most recently built child view; the click listener reads them only as a
     * fallback.
     */
    private int groupPosi;
    private int childPosi;
    private int accountListType = 0;
    private int skinColorId;

    public ELsitViewAdapter(Context mContext, List<Account> group, List<List<String>> child,
                            boolean isLogin, int accountListType) {
        this.mContext = mContext;
        this.group = group;
        this.child = child;
        this.isLogin = isLogin;
        this.accountListType = accountListType;
        //皮肤颜色
        skinColorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null or empty child list or a null entry, so that group shows no
        // children. An empty child list with groups present gives 0 for every group.
        if (child == null || child.size() == 0 || child.get(groupPosition) == null) {
            return 0;
        } else {
            return child.get(groupPosition).size();
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Records the last child view built. The click listener reads the tapped row's positions
        // from the view's tag.
        groupPosi = groupPosition;
        childPosi = childPosition;
        String string = child.get(groupPosition).get(childPosition);
        View childView = getGenericView(string);
        childView.setTag(new int[]{groupPosition, childPosition});
        return childView;
    }

    @Override
    public int getGroupCount() {
        return group == null ? 0 : group.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied; a new
        // view is made on every call.
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.ql_item_elv_group, null);
        TextView tvUser = (TextView) groupView.findViewById(R.id.tv_user);
        TextView tvState = (TextView) groupView.findViewById(R.id.tv_state);

        // Only accountListType 0 or 1 sets the icon, color and state; any other value shows just the
        // account name. Both branches currently apply identical styling.
        if (accountListType == 0) {   //股东账号列表

            // When logged in, position 0 is treated as the current account and gets the select
            // icon, red text and the 当前账号 label. Other positions get the normal icon, the skin
            // color and an empty label. When logged out, every row gets the normal icon and keeps
            // the layout's default color and state text.
            if (isLogin) {//程序登录成功
                tvUser.setCompoundDrawablesWithIntrinsicBounds(groupPosition == 0 ? R.mipmap.account_select :
                        R.mipmap.account_normal, 0, 0, 0);
                tvUser.setTextColor(groupPosition == 0 ? Color.RED : skinColorId);
                //是否登录
                tvState.setText(groupPosition == 0 ? "当前账号" : "");
            } else {//未登录
                tvUser.setCompoundDrawablesWithIntrinsicBounds(groupPosition == 0 ? R.mipmap.account_normal :
                        R.mipmap.account_normal, 0, 0, 0);
            }
        } else if (accountListType == 1) {  //资金账号列表
            if (isLogin) {      //程序登录成功
                tvUser.setCompoundDrawablesWithIntrinsicBounds(groupPosition == 0 ? R.mipmap.account_select :
                        R.mipmap.account_normal, 0, 0, 0);
                tvUser.setTextColor(groupPosition == 0 ? Color.RED : skinColorId);
                //是否登录
                tvState.setText(groupPosition == 0 ? "当前账号" : "");
            } else {//未登录
                tvUser.setCompoundDrawablesWithIntrinsicBounds(groupPosition == 0 ? R.mipmap.account_normal :
                        R.mipmap.account_normal, 0, 0, 0);
            }
        }
        // The name is set for every accountListType, including values that skip the styling above.
        String string = group.get(groupPosition).accName;
        tvUser.setText(string);
        notifyDataSetChanged();
        return groupView;
    }

    /**
     * Shared field reassigned on every getGenericView call; each TextView gets a fresh
     * LayoutParams instance.
     */
    AbsListView.LayoutParams lp;

    /**
     * 该方法返回TextView对象，并且重写onClick点击事件
     * 将该对象返回给getChildView方法中用于显示界面信息
     */
    @SuppressLint("ResourceAsColor")
    public TextView getGenericView(String s) {
        // Layout parameters for the ExpandableListView
        lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext,50));

        TextView text = new TextView(mContext);
        //设置子关闭布局的属性方式
        text.setLayoutParams(lp);
        // Center the text vertically, aligned left
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        text.setTextColor(mContext.getResources().getColor(R.color.qlColorTradeGrayBG));
        // The row height of 50 and the left padding of 40 both go through DensityUtils.dip2px with
        // mContext, giving child rows a fixed height.
        text.setPadding(DensityUtils.dip2px(mContext,40), 0, 0, 0);
        text.setText(s);
        // Each row gets its own listener holding its text; the positions come from the tag at
        // click time.
        text.setOnClickListener(new txClicklistenter(s));

        return text;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    private class txClicklistenter implements View.OnClickListener {
        String s = "";

        public txClicklistenter(String s) {
            this.s=s;
        }

        @Override
        public void onClick(View v) {
            // getGenericView is public, so a TextView built by it outside getChildView has no
            // int[] tag. In that case the positions of whichever child view was built last are
            // used instead.
            int[] pos = v.getTag() instanceof int[] ? (int[]) v.getTag() : new int[]{groupPosi, childPosi};
            // The group's accName is looked up at click time, so it reflects the group list as it
            // stands then.
            String name = group.get(pos[0]).accName;
            L.e("股东账号",s+":"+pos[0]+"//"+pos[1]+"账户:"+name);
            Toast.makeText(mContext,"股东账号:"+s+"账户:"+name,Toast.LENGTH_SHORT).show();
        }
    }
}
