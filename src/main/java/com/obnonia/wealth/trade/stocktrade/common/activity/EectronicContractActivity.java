/*
 * Steps the user through a list of agreements decoded from the launching intent, one page per
 * step, before a trade goes on. Each step shows either a web page for the agreement URL or a list
 * of confirmation items fetched through Trade1425Presenter and delivered back to show1425Data. The
 * commit button only becomes usable once the checkbox is ticked. Confirming the last step posts a
 * WebviewFinshedEvent carrying the trade type on EventBus and closes the screen, while cancel just
 * closes it. The presenter is registered while the activity is resumed.
 */
package com.obnonia.wealth.trade.stocktrade.common.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.event.WebviewFinshedEvent;
import com.obnonia.wealth.trade.stocktrade.finance.bean.ConfirmContentBean;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.finance.presenter.Trade1425Presenter;
import com.obnonia.wealth.trade.stocktrade.finance.view.ITrade1425View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EectronicContractActivity extends BaseActivity implements ITrade1425View {

	private final static String TAG = EectronicContractActivity.class
			.getSimpleName();
	
	@BindView(R.id.tv_title)
	TextView			tv_title;
	@BindView(R.id.scroll_webview)
	ScrollView 			mSrollView;
	@BindView(R.id.checkBox_opretion)
	CheckBox  			mCheckBox;
	@BindView(R.id.button_commit)
	Button 				mBtnCommit;
	@BindView(R.id.listView_contract)
	ListView			mListView;
	@BindView(R.id.webview_view)
	WebView   			mWebview;

	/**
	 * Number of agreement pages, equal to the decoded list size; page_index is 1-based, so the
	 * current item is always mContractList.get(page_index - 1).
	 */
	public int		TOTAL_STEP = 0;
	private int		tradeType;
	private String 	protocallist;
	private List<ProtocalBean> mContractList;
	private int      page_index = 1;    	     //下标初始为1
	private FinanceBean mFinanceBean;
	private Trade1425Presenter mTrade1425Presenter = null;

	/**
	 * check选中变化监听器，控制按钮是否可以点击
	 */
	private CompoundButton.OnCheckedChangeListener mChechBoxChangeListener
			= new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			// Ties the button to the checkbox both ways, so unticking disables it again.
			mBtnCommit.setEnabled(isChecked);
		}
	};

	@Override
	protected int inflaterLayoutId() {
		return R.layout.ql_activity_contract;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTrade1425Presenter.register();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mTrade1425Presenter != null){
			mTrade1425Presenter.unregister();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData so the activity is not left on the bus after it
		// is gone.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void initData() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Order matters: getBundleData fills mContractList and TOTAL_STEP, and the presenter must
		// exist before updateView, because a list step may call request_1425 at once.
		getBundleData();
		initListener();
		mTrade1425Presenter = new Trade1425Presenter(this);
		mWebview.getSettings().setDefaultTextEncodingName("utf-8");  //设置字符集
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setAllowFileAccess(true);
		mWebview.clearCache(true);
		mWebview.getSettings().setCacheMode(1);

		mWebview.setWebViewClient(new MyWebViewClient());
		updateView();
	}

	private void getBundleData() {
		mContractList = new ArrayList<>();
		mFinanceBean = new FinanceBean();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// tradeType decides which extras are read; a type not listed below reads no list, so
			// protocallist stays unset.
			tradeType 		= bundle.getInt("tradeType");
			String protocalListInfo = "";

			switch (tradeType) {
				case 170:
				case 172:
				case 500:
					protocalListInfo = bundle.getString("protocalListInfo");
					break;

				case 176:
				case 506:
					protocallist = bundle.getString("protocallist");
					break;

				case 174:
					protocallist = bundle.getString("protocallist");
					// Only type 174 replaces the empty FinanceBean made above, so a 506
					// request_1425 is sent with that empty bean.
					Serializable serializable = bundle.getSerializable("FinanceBean");
					if(serializable instanceof FinanceBean){
						mFinanceBean = (FinanceBean) serializable;
					}
					break;
			}
			// These types read their list into a local under a different key; copying it into
			// protocallist lets the decoding below treat every type the same.
			if (tradeType == 170
					|| tradeType == 172
					|| tradeType == 500) {
				protocallist = protocalListInfo;
			}
		}

		// Relies on decodProtocalList returning a non-null list, since size() is called on it
		// right away.
		mContractList = qlApp.configManager.decodProtocalList(protocallist);
		TOTAL_STEP = mContractList.size() > 0 ? mContractList.size() : 0;
	}
	
	private void initListener(){
		mCheckBox.setOnCheckedChangeListener(mChechBoxChangeListener);
	}

	//更新视图数据
	private void updateView() {
		// Guards against an empty list: with size 0 and page_index 1 the test is 0 > 0, so nothing
		// is shown.
		if(mContractList.size()>page_index-1) {
			// For example, page 2 of 3 gives "第2步(共3步)", then a line break and the agreement name.
			tv_title.setText("第" + page_index + "步(共" + TOTAL_STEP + "步)\r\n" + mContractList.get(page_index - 1).protocalName);
			// The web page is used only when the item has a URL and its name lacks "信息确认"; every
			// other item falls to the list branch, which for types 174 and 506 is filled later by
			// show1425Data.
			if(!TextUtils.isEmpty(mContractList.get(page_index - 1).protocalUrl)
					&& !mContractList.get(page_index - 1).protocalName.contains("信息确认")) {
				//需要给webview加载URL
				mListView.setVisibility(View.GONE);
				mSrollView.setVisibility(View.VISIBLE);
				setCurrentUrl(mContractList.get(page_index - 1).protocalUrl);
			} else {
				//显示列表
				mListView.setVisibility(View.VISIBLE);
				mSrollView.setVisibility(View.GONE);
				if (tradeType == 174
						|| tradeType == 506) {
					mTrade1425Presenter.request_1425(mFinanceBean);
				}
			}

			// Each new step starts unticked and disabled, so every agreement is confirmed on its
			// own; disabling the button directly also covers the case where the box was already
			// unticked and the listener does not fire.
			mCheckBox.setChecked(false);
			mBtnCommit.setEnabled(false);
		}
	}
	
	/**
	 * 加载相关的协议信息页
	 */
	public void setCurrentUrl(String url) {
		// A null or empty URL leaves the previous page in the WebView.
		if (null != url && url.length() > 0) {
			mWebview.loadUrl(url);
			// Scrolls back to the top so a new agreement starts from its beginning.
			mSrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}
	
	@OnClick({R.id.button_commit, R.id.button_reset})
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.button_reset: // 取消
				finish();
				break;

			case R.id.button_commit: // 确定
				doCommitOpreate();
				break;

			default:
				break;
		}

	}
	
	private void doCommitOpreate(){
		// With TOTAL_STEP 3, commits move page_index to 2, then 3, then 4 > 3, which posts the
		// event and finishes; with an empty list the first commit gives 2 > 0 and finishes at
		// once.
		page_index++;
		if(page_index > TOTAL_STEP){
			EventBus.getDefault().post(new WebviewFinshedEvent(tradeType));
			finish();
		}else{
			updateView();
		}
	}

	@Override
	public void show1425Data(List<ConfirmContentBean> contentdatas) {
		// A new adapter is built for each response, so a repeated request replaces the list rather
		// than adding to it.
		Adapter<ConfirmContentBean> mContentAdapter = new Adapter<ConfirmContentBean>(mContext, new int[]{R.layout.ql_item_confirm_content}) {
			@Override
			protected void convert(AdapterHelper helper, ConfirmContentBean item) {
				helper.setText(R.id.tv_list_name, item.content);
			}
		};

		mListView.setAdapter(mContentAdapter);
		mContentAdapter.addAll(contentdatas);
	}

	@Override
	public void showError(String msg) {
		DialogShow(mContext, "提示", msg);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			L.i(TAG, "shouldOverrideUrlLoading--->url = " + url);
			// Every link is loaded inside the same WebView, about:blank is ignored, and returning
			// true stops the default handling.
			if(!url.equalsIgnoreCase("about:blank")){
				view.loadUrl(url);			
			}		
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			L.i(TAG, "onPageStarted--->url = " + url);
			// Shown at every page start and closed again in onPageFinished or onReceivedError.
			showProgressDialog(mContext, "");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			L.i(TAG, "onPageFinished--->url = " + url);
			// History is cleared after each load, so the WebView keeps no back stack.
			view.clearHistory();
			closeProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			closeProgressDialog();
		}

	}

}
