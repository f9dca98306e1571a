/*
 * Shows an alert dialog whose message and target stock arrive through a sticky WarningMsgEvent.
 * The close button just finishes the screen, while the view button opens the stock detail page and
 * then finishes.
 */
package com.obnonia.wealth.base;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.jsonbean.WarningMsgEvent;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView tvTitle;
  @BindView(R.id.message)
  TextView tvMessage;
  @BindView(R.id.negativeButton)
  TextView btnCancle;
  @BindView(R.id.positiveButton)
  TextView btnSee;
  /**
   * Filled only by onEvent; if no event arrives, the view button opens the detail page for an
   * empty StockInfo.
   */
  private StockInfo stockInfo = new StockInfo();

  @Override
  protected int inflaterLayoutId() {
    return R.layout.ql_view_dialog_custom;
  }

  @Override
  protected void initData() {
    tvTitle.setText("预警");
    btnCancle.setText("关闭");
    btnSee.setText("查看");
  }

  @OnClick(R.id.negativeButton)
  public void ClickClose(){
    finish();
  }

  @OnClick(R.id.positiveButton)
  public void ClickSee(){
    // The detail page is opened only when the app and its mHqNet exist; the dialog closes either
    // way.
    if(qlApp != null && qlApp.mHqNet != null){
      PageSwitchUtils.jumpToStockDetail(mContext, stockInfo);
    }
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(WarningMsgEvent event) {
    if (event != null) {
      stockInfo.zqlb = (byte) event.markettype;
      stockInfo.market = (byte) event.market;
      stockInfo.zqdm = event.code;
      tvTitle.setText("预警");
      tvMessage.setText(TextUtils.isEmpty(event.message)? "":event.message);
      EventBus.getDefault().removeStickyEvent(WarningMsgEvent.class);
    }
  }
}
