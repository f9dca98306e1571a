/*
 * Shows the stored stock trading accounts as an expandable list, where each group is an Account
 * and each child is one of its share names, and hands the account the user picks back to the
 * caller. initData reads the from_which_page_account extra into fromWhere, sets which sections are
 * visible, and creates the lists and the SPUtils store. onResume then rebuilds the stock list from
 * storage. fromWhere also controls filtering in addInfo and whether group taps do anything. A
 * picked account is returned with result code 577 and the screen closes.
 */
package com.obnonia.wealth.trade.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.trade.common.adapter.ELsitViewAdapter;
import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.Shares;
import com.obnonia.wealth.trade.common.presenter.AccountManagerPresenter;
import com.obnonia.wealth.trade.common.utils.AccountTool;
import com.obnonia.wealth.trade.common.view.ILoginManagerView;
import com.obnonia.wealth.trade.common.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseActivity implements View.OnClickListener, ILoginManagerView {
  private static final String TAG = AccountManageActivity.class.getSimpleName();
  /**
   * child.get(i) holds the child strings for option group group.get(i). In the same way,
   * childgp.get(i) holds the share names of groupgp.get(i).
   */
  private List<List<String>> child;
  private List<List<String>> childgp;
  private List<String> gpKeylst;
  private List<String> qqKeylst;

  @BindView(R.id.elv_gp) CustomExpandableListView mElvStock;
  @BindView(R.id.elv_qq) CustomExpandableListView mElvOption;
  @BindView(R.id.elv_rzrq) CustomExpandableListView mElvRzrq;
  @BindView(R.id.layout_qq) LinearLayout mLlOption;
  @BindView(R.id.layout_gp) LinearLayout mLlStock;
  @BindView(R.id.layout_rzrq) LinearLayout mLlRzrq;
  @BindView(R.id.iv_back) ImageView mTvBack;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.layout_qq_block) LinearLayout mLlOptionBlock;
  @BindView(R.id.layout_gp_block) LinearLayout mLlStockBlock;
  @BindView(R.id.layout_rzrq_block) LinearLayout mLlRzrqBlock;
  @BindView(R.id.tv_account_add) TextView mTvOptionAccountAdd;
  @BindView(R.id.tv_account_delect) TextView mTvOptionAccountDelete;
  @BindView(R.id.tv_account_gp_add) TextView mTvStockAccountAdd;
  @BindView(R.id.tv_account_gp_delect) TextView mTvStockAccountDelete;
  @BindView(R.id.tv_account_rzrq_add) TextView mTvRzrqAccountAdd;
  @BindView(R.id.tv_account_rzrq_delect) TextView mTvRzrqAccountDelete;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.rl_title) RelativeLayout rlTitle;

  /**
   * Stays -1 until fromVisibility reads the intent extra, which also defaults to -1. The value 11
   * limits the list to the current option fund account and turns group taps off.
   */
  private int fromWhere = -1;
  public SPUtils mXmlDB;
  public Gson mGson = new Gson();
  /**
   * Scratch holder, overwritten by AdapterGPData for each account loaded from storage.
   */
  Account account = new Account();
  private AccountManagerPresenter mManagerPresenter = null;
  private List<Account> group; // 期权
  private List<Account> groupgp; // 股票

  @Override
  protected int inflaterLayoutId() {
    return R.layout.ql_activity_account_manage;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The stock list is rebuilt from storage on every resume, not only on the first one.
    AdapterGPData();
  }

  @Override
  protected void initData() {
    setLisenter();
    fromVisibility();
    mManagerPresenter = new AccountManagerPresenter();
    mTvTitle.setText("账户选择");
    group = new ArrayList<Account>(); // 期权
    child = new ArrayList<List<String>>(); // 期权
    groupgp = new ArrayList<Account>(); // 股票
    childgp = new ArrayList<List<String>>(); // 股票
    mXmlDB = SPUtils.getInstance(mContext);
  }

  private void AdapterGPData() {
    // The lists are created in initData, and while they are still null there is nothing to fill.
    if (groupgp == null || childgp == null) {
      return;
    }
    groupgp.clear();
    childgp.clear();
    gpKeylst = new ArrayList<String>();
    // Keys are probed from COUNTGP+1 down to 0. With COUNTGP = 2 it reads GP_Account3,
    // GP_Account2, GP_Account1 and GP_Account0, skips missing keys and adds the found accounts in
    // that descending order.
    for (int i = qlApp.COUNTGP + 1; i >= 0; i--) {
      if (AccountTool.getUser(mGson, mXmlDB, "GP_Account" + i) != null) {
        account = AccountTool.getUser(mGson, mXmlDB, "GP_Account" + i);
        gpKeylst.add("GP_Account" + i);
        if (account != null) {
          List<String> childs = new ArrayList<String>();
          for (Shares shares : account.lst) {
            childs.add(shares.shaName);
          }
          // false sends the account to groupgp/childgp, and addInfo may still drop it when
          // fromWhere is 11.
          addInfo(account, childs, false);
        }
      }
    }
    mElvStock.setAdapter(new ELsitViewAdapter(mContext, groupgp, childgp, qlApp.isTradeStockLogin, 1));
    mElvStock.setGroupIndicator(null);
    mElvStock.setDivider(null);
    // When stock trading is logged in, the first group is opened so its shares show at once.
    if (qlApp.isTradeStockLogin) {
      mElvStock.expandGroup(0);
    }

    mElvStock.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes every tap, so groups never expand or collapse by touch. With
        // fromWhere 11 or COUNTGP 0, a tap does nothing at all.
        if (fromWhere != 11 && qlApp.COUNTGP != 0) {
          // While stock trading is logged in, tapping the first group only shows a toast. Any
          // other group, or the first one when logged out, is returned to the caller.
          if (i == 0) {
            if (qlApp.isTradeStockLogin) {
              showShortText("该账号已登录");
            } else {
              OpenGPIntent(groupgp.get(i).accName);
            }
          } else {
            OpenGPIntent(groupgp.get(i).accName);
          }

        }
        return true;
      }
    });
  }

  /**
   * Returns the picked fund account in the result intent, with from_which_page set to 3 and result
   * code 577, then closes this screen.
   */
  private void OpenGPIntent(String ZjZH) {
    Intent data = new Intent();
    data.putExtra("from_which_page", 3);
    data.putExtra("account_gp_zjzh", ZjZH);
    setResult(577, data);
    finish();
  }

  @Override
  public void showAccountData(String from) {

  }

  @Override
  protected void showShortText(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * When type is true the account and its children go to group/child, otherwise to
   * groupgp/childgp. Both lists of a pair get an entry or neither does, so their indexes stay
   * aligned.
   */
  private void addInfo(Account accountInfo, List<String> childitem, boolean type) {
    boolean trun = false;
    // For example, with stored accounts A and B and the option ZJZH equal to B, only B is kept.
    if (fromWhere == 11) { // 只显示当前期权资金账号对应的账户
      if (accountInfo.accName.equals(qlApp.optionAccountInfo.mBasicInfo.ZJZH)) {
        trun = true;
      }
    } else {
      trun = true;
    }
    if (trun) {
      if (type) {
        group.add(accountInfo);
        child.add(childitem);
      } else {
        groupgp.add(accountInfo);
        childgp.add(childitem);
      }
    }
  }

  /**
   * 被哪个界面调过来  来决定显示那个期权
   */
  private void fromVisibility() {
    mTvBack.setVisibility(View.VISIBLE);
    fromWhere = getIntent().getIntExtra("from_which_page_account", -1);
    // Cases 13, 14 and 15 each show one block and hide all three content sections. Case 0 shows
    // all content sections and leaves the blocks unchanged. Any other value, such as 11 or -1,
    // keeps the layout's own visibility.
    switch (fromWhere) {
      case 13:
        mLlOptionBlock.setVisibility(View.VISIBLE);  // 层 有加号减号
        mLlStockBlock.setVisibility(View.GONE); // 层 有加号减号
        mLlRzrqBlock.setVisibility(View.GONE);  // 层 有加号减号

        mLlOption.setVisibility(View.GONE);    // 内容
        mLlStock.setVisibility(View.GONE);    // 内容
        mLlRzrq.setVisibility(View.GONE);   // 内容
        break;
      case 0:
        mLlOption.setVisibility(View.VISIBLE);    // 内容
        mLlStock.setVisibility(View.VISIBLE);    // 内容
        mLlRzrq.setVisibility(View.VISIBLE);    // 内容
        break;
      case 14:
        mLlOptionBlock.setVisibility(View.GONE); // 层 有加号减号
        mLlStockBlock.setVisibility(View.VISIBLE); // 层 有加号减号
        mLlRzrqBlock.setVisibility(View.GONE);  // 层 有加号减号

        mLlOption.setVisibility(View.GONE);    // 内容
        mLlStock.setVisibility(View.GONE);    // 内容
        mLlRzrq.setVisibility(View.GONE);   // 内容
        break;
      case 15:
        mLlOptionBlock.setVisibility(View.GONE); // 层 有加号减号
        mLlStockBlock.setVisibility(View.GONE); // 层 有加号减号
        mLlRzrqBlock.setVisibility(View.VISIBLE);  // 层 有加号减号

        mLlOption.setVisibility(View.GONE);    // 内容
        mLlStock.setVisibility(View.GONE);    // 内容
        mLlRzrq.setVisibility(View.GONE);   // 内容
        break;

      default:
        break;
    }
  }

  /**
   * Registers this activity for the back icon and all six add/delete labels. onClick acts only on
   * the back icon, so taps on the labels are ignored.
   */
  private void setLisenter() {
    mTvBack.setOnClickListener(this);
    mTvOptionAccountAdd.setOnClickListener(this);
    mTvOptionAccountDelete.setOnClickListener(this);
    mTvStockAccountAdd.setOnClickListener(this);
    mTvStockAccountDelete.setOnClickListener(this);
    mTvRzrqAccountAdd.setOnClickListener(this);
    mTvRzrqAccountDelete.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_back) {
      finish();
    }
  }
}
