/*
 * Shows the detail screen for one stock portfolio, whose id and title come from the launching
 * intent. It fills in summary figures, current holdings, the latest rebalance, a paged list of
 * opinion posts, and a return chart with four selectable time ranges. When the id is non-empty,
 * onCreate starts five presenter requests, each created with this activity as its view. Each
 * presenter reports back through one of the implemented callbacks, which fill the layouts looked
 * up in init(). Shared fields coordinate the callbacks: isViewPointReload and noMoreData decide
 * whether an opinion page replaces or appends rows, the static pageNum counts pages,
 * canRequestZoushi blocks range switching while a chart request runs, and stockGroups caches chart
 * data by range.
 */
package com.selmenex.garvira.view.stockgroup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import capture.niwodai.com.umengsharelibrary.share.IShareContent;
import capture.niwodai.com.umengsharelibrary.share.ShareUtil;

import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationSubArrayDetailInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationSubArrayInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockInfoBean;
import com.selmenex.garvira.bean.stockgroup.GroupStockViewPointInfo;
import com.selmenex.garvira.bean.stockgroup.GroupStockViewPointSubBean;
import com.selmenex.garvira.bean.stockgroup.StockGroupBean;
import com.selmenex.garvira.bean.stockgroup.StockInfoDetailBean;
import com.selmenex.garvira.presenter.stockgroup.GroupStockAllocationInfoPresenter;
import com.selmenex.garvira.presenter.stockgroup.GroupStockEarnInfoPresenter;
import com.selmenex.garvira.presenter.stockgroup.GroupStockViewPointPresenter;
import com.selmenex.garvira.presenter.stockgroup.StockGroupInfoPresenter;
import com.selmenex.garvira.presenter.stockgroup.StockInfoDetailPresenter;
import com.selmenex.garvira.view.passport.LoginFragment;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.GlideCircleTransform;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.YDEarningsChart;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.router.ICallback;

/**
 * 组合详情
 */
public class StockGroupDetailActivity extends BaseActivity implements
		IStockInfoDetailView, IStockGroupInfoView,
		IGroupStockAllocationInfoView, IGroupStockViewPointView,
		IGroupStockEarnInfoView {

	/**
	 * Intent extra holding the portfolio id; it is reused when starting the history screen, and a
	 * missing or empty value makes onCreate skip every request.
	 */
	public static final String KEY_STOCK_GROUP_ID = "key_stock_group_id";
	/**
	 * Intent extra whose value is passed straight to setTitle.
	 */
	public static final String KEY_PAGE_TITLE = "key_page_title";
	private String pageTitle;
	/**
	 * Portfolio id sent with every request; chart responses whose cgiid differs from it are
	 * dropped.
	 */
	private String cgiId;
	private LinearLayout chicangLayout, tiaocangLayout, guandianLayout;
	private VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;
	/**
	 * True when the next opinion response should replace the existing rows rather than append to
	 * them; it is set before each first-page request and cleared by the first successful response.
	 */
	private boolean isViewPointReload = false;
	/**
	 * Set once an opinion page comes back with fewer than 20 rows; pull-up loading then only ends
	 * its indicator.
	 */
	private boolean noMoreData = false;
	/**
	 * Latest detail response, null until the first success; the share button does nothing while it
	 * is null.
	 */
	private StockInfoDetailBean stockInfoDetailBean;
	private TextView zoushi3MonthText, zoushi6MonthText, zoushi1YearText,
			zoushiAllText;
	private YDEarningsChart ydearningchart_stock_trend;
	/**
	 * Replaced by a new instance on each uncached range request; the success callback draws the
	 * chart through whichever instance is current.
	 */
	private GroupStockEarnInfoPresenter groupStockEarnInfoPresenter;
	/**
	 * One entry is appended per accepted chart response. The range buttons scan it by getType and
	 * use the first match, so a range that is already stored is redrawn without a network call.
	 */
	private ArrayList<StockGroupBean> stockGroups = new ArrayList<StockGroupBean>();// 缓存数据
	private int currentType = 0;// 走势类型（0:近3月,1:近6月,2:近1年,3:历史以来）
	private boolean canRequestZoushi = true;// 是否可以请求走势接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_group_detail);
		//获取传递过来的参数
		pageTitle = getIntent().getStringExtra(KEY_PAGE_TITLE);
		cgiId = getIntent().getStringExtra(KEY_STOCK_GROUP_ID);
		setTitle(pageTitle);
		// Builds the title-bar right view with help and share buttons; it is inflated without a
		// parent and attached by setRightView below.
		View rightLayout = getLayoutInflater().inflate(
				R.layout.titlebar_right_layout_stock_group_detail, null);
		//帮助说明页
		rightLayout.findViewById(R.id.titlebar_right_help).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Help opens the in-app web page activity on a fixed help page, with a
						// title from resources and the right-side title layout hidden.
						Intent intent = new Intent(getContext(),
								CommonWebViewActivity.class);
						intent.putExtra("key_web_url",
								"http://t1-static.example/portfolioinstructionH5/portfolioinstruction.html");
						intent.putExtra("key_web_title",
								getString(R.string.group_stock_desc));
						intent.putExtra(
								"key_is_show_right_layout",
								false);
						startActivity(intent);
					}
				});
		//分享
		rightLayout.findViewById(R.id.titlebar_share).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						//详情未加载、组合名称为空或者分享链接为空不去分享
						if (stockInfoDetailBean == null
								|| TextUtils.isEmpty(stockInfoDetailBean.getGroupName())
								|| TextUtils.isEmpty(stockInfoDetailBean.getShareUrl())) {
							return;
						}
						// Runtime permissions exist from API 23 on, so older devices share
						// directly in the else branch. All three permissions must already be
						// granted. If any one is missing, all three are requested with code 1, and
						// onRequestPermissionsResult finishes the share.
						if (Build.VERSION.SDK_INT >= 23) {
							boolean isPass = true;
							if (ContextCompat
									.checkSelfPermission(
											StockGroupDetailActivity.this,
											Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
								isPass = false;
							}
							if (ContextCompat
									.checkSelfPermission(
											StockGroupDetailActivity.this,
											Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
								isPass = false;
							}
							if (ContextCompat
									.checkSelfPermission(
											StockGroupDetailActivity.this,
											Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
								isPass = false;
							}
							if (isPass) {
								// Share content is read from stockInfoDetailBean each time a
								// getter is called. The title replaces "a1" with the group name
								// and "a2" with the total return rate, so a template "a1 made a2"
								// with "Alpha" and "12%" yields "Alpha made 12%".
								ShareUtil.share(StockGroupDetailActivity.this,
										new IShareContent() {

											@Override
											public String getTitle() {
												return getString(
														R.string.share_stock_group_title)
														.replace(
																"a1",
																stockInfoDetailBean
																		.getGroupName())
														.replace(
																"a2",
																stockInfoDetailBean
																		.getTotalReturnRate());
											}

											@Override
											public String getText() {
												return getString(R.string.share_stock_group_content);
											}

											@Override
											public String getShareUrl() {
												// "&type=1" is appended as plain text; a share URL
												// ending in "?id=5" becomes "?id=5&type=1".
												return stockInfoDetailBean
														.getShareUrl()
														+ "&type=1";
											}

											@Override
											public String getShareId() {
												// No share id is given; only the title, text, URL
												// and image are supplied.
												return null;
											}

											@Override
											public String getImageUrl() {
												return stockInfoDetailBean
														.getHomePic();
											}
										});
							} else {
								// Request code 1 must match the check in
								// onRequestPermissionsResult, or the share never resumes.
								String[] mPermissionList = new String[] {
										Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.READ_PHONE_STATE,
										Manifest.permission.READ_EXTERNAL_STORAGE };
								ActivityCompat.requestPermissions(
										StockGroupDetailActivity.this,
										mPermissionList, 1);
							}
						} else {
							// Before API 23 the same content is shared without any permission
							// check.
							ShareUtil.share(StockGroupDetailActivity.this,
									new IShareContent() {

										@Override
										public String getTitle() {
											return getString(
													R.string.share_stock_group_title)
													.replace(
															"a1",
															stockInfoDetailBean
																	.getGroupName())
													.replace(
															"a2",
															stockInfoDetailBean
																	.getTotalReturnRate());
										}

										@Override
										public String getText() {
											return getString(R.string.share_stock_group_content);
										}

										@Override
										public String getShareUrl() {
											return stockInfoDetailBean
													.getShareUrl()
													+ "&type=1";
										}

										@Override
										public String getShareId() {
											return null;
										}

										@Override
										public String getImageUrl() {
											return stockInfoDetailBean
													.getHomePic();
										}
									});
						}
					}
				});
		setRightView(rightLayout);

		//组合cgiId不为空才进行接口请求和其他处理
		if (!TextUtils.isEmpty(cgiId)) {
			// Makes the first opinion response clear the list before adding rows.
			isViewPointReload = true;
			// Each presenter gets this activity as both context and callback view. The requests
			// are independent and may return in any order, and each callback fills only its own
			// section.
			StockInfoDetailPresenter stockInfoDetailPresenter = new StockInfoDetailPresenter(
					this, this);
			stockInfoDetailPresenter.getStockInfoDetail(cgiId);

			StockGroupInfoPresenter stockGroupInfoPresenter = new StockGroupInfoPresenter(
					this, this);
			stockGroupInfoPresenter.getStockGroupInfo(cgiId);

			GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(
					this, this);
			groupStockAllocationInfoPresenter.getGroupStockAllocationInfo(cgiId);

			// pageNum is static and shared by every presenter instance, so it is reset to 1 before
			// the first page; the success callback increments it after each page.
			GroupStockViewPointPresenter.pageNum = 1;
			GroupStockViewPointPresenter groupStockViewPointPresenter = new GroupStockViewPointPresenter(
					this, this);
			groupStockViewPointPresenter.getGroupStockViewPoint(cgiId);

			// While this request runs, range taps are ignored until the success or failure
			// callback sets the flag back to true.
			canRequestZoushi = false;// 请求走势期间不能切换类型
			// Stored in a field because the success callback draws the chart through this
			// presenter.
			groupStockEarnInfoPresenter = new GroupStockEarnInfoPresenter(this,
					this);
			groupStockEarnInfoPresenter.getGroupStockEarnInfo(cgiId,
					currentType);
		}

	}

	@Override
	protected void init() {

		// Row containers that the holdings, rebalance and opinion callbacks clear and refill.
		chicangLayout = (LinearLayout) findViewById(R.id.layout_stock_group_sub_chicang);
		tiaocangLayout = (LinearLayout) findViewById(R.id.layout_historical_transfer_tiaocang);
		guandianLayout = (LinearLayout) findViewById(R.id.layout_stock_group_sub_guandian);
		zoushi3MonthText = (TextView) findViewById(R.id.tv_zoushi_3_month);
		zoushi6MonthText = (TextView) findViewById(R.id.tv_zoushi_6_month);
		zoushi1YearText = (TextView) findViewById(R.id.tv_zoushi_1_year);
		zoushiAllText = (TextView) findViewById(R.id.tv_zoushi_all);

		//近3个月
		zoushi3MonthText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored while a chart request is pending. Otherwise this range is
				// highlighted orange, the other three are set to gray, and the chart is drawn from
				// cache or fetched.
				if (canRequestZoushi) {
					zoushi3MonthText
							.setBackgroundResource(R.drawable.orange_small_border_bg);
					zoushi3MonthText.setTextColor(getResources().getColor(
							R.color.app_orange));
					zoushi6MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi6MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi1YearText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi1YearText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushiAllText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushiAllText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					// Looks for cached data with type 0; the first match in insertion order is
					// used.
					boolean isCache = false;
					StockGroupBean tempStockGroupBean = null;
					//查看内存是否缓存有走势数据
					for (StockGroupBean stockGroupBean : stockGroups) {
						if (stockGroupBean.getType() == 0) {
							isCache = true;
							tempStockGroupBean = stockGroupBean;
							break;
						}
					}
					// On a cache hit the chart is drawn at once, and canRequestZoushi and
					// currentType are left unchanged.
					if (isCache) {
						//绘制走势图
						groupStockEarnInfoPresenter.drawStockTrendGraphic(
								ydearningchart_stock_trend, tempStockGroupBean);
					} else {
						//请求网络获取走势数据并绘制图表
						ydearningchart_stock_trend.setChartEntity(null);
						// The chart was cleared so the old range is not shown while loading. The
						// lock is set and currentType recorded before the request, so the success
						// handler can match the response type against it.
						canRequestZoushi = false;
						currentType = 0;
						// A new presenter is created per request and replaces the field used for
						// drawing.
						groupStockEarnInfoPresenter = new GroupStockEarnInfoPresenter(
								StockGroupDetailActivity.this,
								StockGroupDetailActivity.this);
						groupStockEarnInfoPresenter.getGroupStockEarnInfo(
								cgiId, currentType);
					}
				}
			}
		});
		//近6个月
		zoushi6MonthText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same flow as the 3-month button, with type 1 for the lookup and the request.
				if (canRequestZoushi) {
					zoushi3MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi3MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi6MonthText
							.setBackgroundResource(R.drawable.orange_small_border_bg);
					zoushi6MonthText.setTextColor(getResources().getColor(
							R.color.app_orange));
					zoushi1YearText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi1YearText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushiAllText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushiAllText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					boolean isCache = false;
					StockGroupBean tempStockGroupBean = null;
					for (StockGroupBean stockGroupBean : stockGroups) {
						if (stockGroupBean.getType() == 1) {
							isCache = true;
							tempStockGroupBean = stockGroupBean;
							break;
						}
					}
					if (isCache) {
						groupStockEarnInfoPresenter.drawStockTrendGraphic(
								ydearningchart_stock_trend, tempStockGroupBean);
					} else {
						ydearningchart_stock_trend.setChartEntity(null);
						canRequestZoushi = false;
						currentType = 1;
						groupStockEarnInfoPresenter = new GroupStockEarnInfoPresenter(
								StockGroupDetailActivity.this,
								StockGroupDetailActivity.this);
						groupStockEarnInfoPresenter.getGroupStockEarnInfo(
								cgiId, currentType);
					}
				}
			}
		});
		//近1年
		zoushi1YearText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same flow as the 3-month button, with type 2.
				if (canRequestZoushi) {
					zoushi3MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi3MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi6MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi6MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi1YearText
							.setBackgroundResource(R.drawable.orange_small_border_bg);
					zoushi1YearText.setTextColor(getResources().getColor(
							R.color.app_orange));
					zoushiAllText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushiAllText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					boolean isCache = false;
					StockGroupBean tempStockGroupBean = null;
					for (StockGroupBean stockGroupBean : stockGroups) {
						if (stockGroupBean.getType() == 2) {
							isCache = true;
							tempStockGroupBean = stockGroupBean;
							break;
						}
					}
					if (isCache) {
						groupStockEarnInfoPresenter.drawStockTrendGraphic(
								ydearningchart_stock_trend, tempStockGroupBean);
					} else {
						ydearningchart_stock_trend.setChartEntity(null);
						canRequestZoushi = false;
						currentType = 2;
						groupStockEarnInfoPresenter = new GroupStockEarnInfoPresenter(
								StockGroupDetailActivity.this,
								StockGroupDetailActivity.this);
						groupStockEarnInfoPresenter.getGroupStockEarnInfo(
								cgiId, currentType);
					}
				}
			}
		});
		//历史以来
		zoushiAllText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same flow as the 3-month button, with type 3.
				if (canRequestZoushi) {
					zoushi3MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi3MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi6MonthText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi6MonthText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushi1YearText
							.setBackgroundResource(R.drawable.gray_small_border_bg);
					zoushi1YearText.setTextColor(getResources().getColor(
							R.color.openaccount_item_hint));
					zoushiAllText
							.setBackgroundResource(R.drawable.orange_small_border_bg);
					zoushiAllText.setTextColor(getResources().getColor(
							R.color.app_orange));
					boolean isCache = false;
					StockGroupBean tempStockGroupBean = null;
					for (StockGroupBean stockGroupBean : stockGroups) {
						if (stockGroupBean.getType() == 3) {
							isCache = true;
							tempStockGroupBean = stockGroupBean;
							break;
						}
					}
					if (isCache) {
						groupStockEarnInfoPresenter.drawStockTrendGraphic(
								ydearningchart_stock_trend, tempStockGroupBean);
					} else {
						ydearningchart_stock_trend.setChartEntity(null);
						canRequestZoushi = false;
						currentType = 3;
						groupStockEarnInfoPresenter = new GroupStockEarnInfoPresenter(
								StockGroupDetailActivity.this,
								StockGroupDetailActivity.this);
						groupStockEarnInfoPresenter.getGroupStockEarnInfo(
								cgiId, currentType);
					}
				}
			}
		});
		//历史调仓
		findViewById(R.id.stock_historical_transfer_layout)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the rebalance history only when an id exists, passing it under the
						// same extra key this screen reads.
						if (!TextUtils.isEmpty(cgiId)) {
							Intent intent = new Intent(getContext(),
									StockHistoricalTransferActivity.class);
							intent.putExtra(
									StockGroupDetailActivity.KEY_STOCK_GROUP_ID,
									cgiId);
							// Adds the new-task flag to the launch.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});

		verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vertical_swipe_refresh_layout);
		//下拉刷新
		verticalSwipeRefreshLayout
				.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull-down reissues the detail, holdings, rebalance and first opinion
						// page requests. The chart is not reloaded, and stockGroups keeps its
						// cached ranges.
						if (verticalSwipeRefreshLayout != null) {
							// Makes the first page of the reload replace the opinion rows instead
							// of appending after them.
							isViewPointReload = true;
							StockInfoDetailPresenter stockInfoDetailPresenter = new StockInfoDetailPresenter(
									StockGroupDetailActivity.this,
									StockGroupDetailActivity.this);
							stockInfoDetailPresenter.getStockInfoDetail(cgiId);

							StockGroupInfoPresenter stockGroupInfoPresenter = new StockGroupInfoPresenter(
									StockGroupDetailActivity.this,
									StockGroupDetailActivity.this);
							stockGroupInfoPresenter.getStockGroupInfo(cgiId);

							GroupStockAllocationInfoPresenter groupStockAllocationInfoPresenter = new GroupStockAllocationInfoPresenter(
									StockGroupDetailActivity.this,
									StockGroupDetailActivity.this);
							groupStockAllocationInfoPresenter
									.getGroupStockAllocationInfo(cgiId);

							// Restarts paging at 1 so the reload fetches the first opinion page
							// again.
							GroupStockViewPointPresenter.pageNum = 1;
							GroupStockViewPointPresenter groupStockViewPointPresenter = new GroupStockViewPointPresenter(
									StockGroupDetailActivity.this,
									StockGroupDetailActivity.this);
							groupStockViewPointPresenter
									.getGroupStockViewPoint(cgiId);
						}
					}
				});
		//上拉加载
		verticalSwipeRefreshLayout
				.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {

					@Override
					public void onLoad() {
						// With no id, or after a short page has been seen, the load indicator is
						// simply ended and no request is made.
						if (TextUtils.isEmpty(cgiId) || noMoreData) {
							verticalSwipeRefreshLayout.setLoading(false);
						} else {
							// Requests the next opinion page; its rows are appended because
							// isViewPointReload is false by then.
							GroupStockViewPointPresenter groupStockViewPointPresenter = new GroupStockViewPointPresenter(
									StockGroupDetailActivity.this,
									StockGroupDetailActivity.this);
							groupStockViewPointPresenter
									.loadMoreViewPoint(cgiId);
						}
					}
				});
		// The chart view used by the range buttons and the chart success callback.
		ydearningchart_stock_trend = (YDEarningsChart) findViewById(R.id.ydearningchart_stock_trend);
	}

	//组合详情
	@Override
	public void onGetStockInfoDetailSuccess(
			StockInfoDetailBean stockInfoDetailBean) {
		// Only the detail callbacks end the pull-down spinner, on both success and failure, so the
		// spinner stops when this one response arrives.
		verticalSwipeRefreshLayout.setRefreshing(false);
		initStockGroupDetail(stockInfoDetailBean);
	}

	@Override
	public void onGetStockInfoDetailFailed(String failureMessage) {
		verticalSwipeRefreshLayout.setRefreshing(false);
	}

	private void initStockGroupDetail(StockInfoDetailBean stockInfoDetailBean) {
		// Kept for the share handlers, which read the name, return rate, share URL and image from
		// it.
		this.stockInfoDetailBean = stockInfoDetailBean;
		TextView totalReturnRateText = (TextView) findViewById(R.id.tv_totalReturnRate);// 累计收益率
		totalReturnRateText.setText(stockInfoDetailBean.getTotalReturnRate());
		TextView dailyReturnRateText = (TextView) findViewById(R.id.tv_dailyReturnRate);// 昨日收益
		dailyReturnRateText.setText(stockInfoDetailBean.getDailyReturnRate());
		TextView monthlyReturnRateText = (TextView) findViewById(R.id.tv_monthlyReturnRate);// 近1个月收益
		monthlyReturnRateText.setText(stockInfoDetailBean
				.getMonthlyReturnRate());
		TextView volatilityText = (TextView) findViewById(R.id.tv_volatility);// 波动率
		volatilityText.setText(stockInfoDetailBean.getVolatility());
		TextView maxDrawDownText = (TextView) findViewById(R.id.tv_maxDrawDown);// 最大回撤
		maxDrawDownText.setText(stockInfoDetailBean.getMaxDrawDown());
		TextView createNameText = (TextView) findViewById(R.id.tv_createName);// 创建人名称
		createNameText.setText(stockInfoDetailBean.getCreateName());
		TextView createDateText = (TextView) findViewById(R.id.tv_createDate);// 创建日期
		createDateText.setText(stockInfoDetailBean.getCreateTime());
		TextView briefIntroductionText = (TextView) findViewById(R.id.tv_briefIntroduction);// 组合简介
		briefIntroductionText.setText(stockInfoDetailBean
				.getBriefIntroduction());
		ImageView logoPicImage = (ImageView) findViewById(R.id.iv_logoPic);// logo
		// The logo loads only for a non-empty URL, cropped to a circle, with the default avatar
		// shown while loading and on error; otherwise the view keeps its current image.
		if (!TextUtils.isEmpty(stockInfoDetailBean.getLogoPic())) {
			Glide.with(getContext())
					.load(stockInfoDetailBean.getLogoPic())
					.transform(new GlideCircleTransform(getContext()))
					.placeholder(R.drawable.default_avatar)
					.error(R.drawable.default_avatar).into(logoPicImage);
		}
	}

	//组合持仓
	@Override
	public void onGetStockGroupInfoSuccess(
			final List<GroupStockInfoBean> stockInfoList) {
		// A non-empty list shows the section and rebuilds one row per stock; a null or empty list
		// hides the section.
		if (stockInfoList != null && stockInfoList.size() > 0) {
			findViewById(R.id.layout_group_detail_chicang).setVisibility(
					View.VISIBLE);
			// Clears previous rows so a refresh does not duplicate them.
			chicangLayout.removeAllViews();
			for (final GroupStockInfoBean groupStockInfoBean : stockInfoList) {
				View chicangSubView = getLayoutInflater().inflate(
						R.layout.item_stock_group_detail_sub_chicang, null);
				((TextView) chicangSubView.findViewById(R.id.tv_stockName))
						.setText(groupStockInfoBean.getStockName());
				((TextView) chicangSubView.findViewById(R.id.tv_stockCode))
						.setText(groupStockInfoBean.getStockCode());
				((TextView) chicangSubView.findViewById(R.id.tv_proportion))
						.setText(groupStockInfoBean.getProportion());
				TextView profitAndLossText = ((TextView) chicangSubView
						.findViewById(R.id.tv_profitAndLoss));
				String tempPro = groupStockInfoBean.getProfitAndLoss();
				// Type "0" colors the value rgb(240,70,20), "1" colors it rgb(0,128,43), and any
				// other non-null type colors it rgb(119,119,119).
				if (groupStockInfoBean.getType() != null) {
					if (groupStockInfoBean.getType().equals("0")) {
						profitAndLossText.setTextColor(Color.rgb(240, 70, 20));
						profitAndLossText.setText(tempPro);
					} else if (groupStockInfoBean.getType().equals("1")) {
						profitAndLossText.setTextColor(Color.rgb(0, 128, 43));
						profitAndLossText.setText(tempPro);
					} else {
						profitAndLossText.setTextColor(Color.rgb(119, 119, 119));
						profitAndLossText.setText(tempPro);
					}
				} else {
					// A null type leaves the value blank with the row's default color.
					profitAndLossText.setText("");
				}

				//组合中的股票点击事件，进入浅龙股票行情页
				chicangSubView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping a holding row opens the market page for its code, or the login
						// page when not logged in.
						jumpToObnoniaMarketPage(groupStockInfoBean
								.getStockCode());
					}
				});
				chicangLayout.addView(chicangSubView);
			}
		} else {
			findViewById(R.id.layout_group_detail_chicang).setVisibility(
					View.GONE);
		}
	}

	/**
	 * On failure the holdings section is left as it was.
	 */
	@Override
	public void onGetStockGroupInfoFailed(String failureMessage) {
	}

	//历史调仓
	@Override
	public void onGetGroupStockAllocationInfoSuccess(
			GroupStockAllocationInfo groupStockAllocationInfo) {
		// Only the first result entry is used, for its date and its detail rows. A null or empty
		// result changes nothing on screen.
		if (groupStockAllocationInfo.getResult() != null
				&& groupStockAllocationInfo.getResult().size() > 0) {
			//获取最新的一次调仓日期
			((TextView) findViewById(R.id.tv_tiaocang_date)).setText("（"
					+ ((GroupStockAllocationSubArrayInfo) groupStockAllocationInfo.getResult().get(0)).getDate()
					+ "）");
			//调仓记录列表
			List<GroupStockAllocationSubArrayDetailInfo> detailList = ((GroupStockAllocationSubArrayInfo) groupStockAllocationInfo
					.getResult().get(0)).getDetail();
			// An empty or missing detail list hides the rebalance section; otherwise it is rebuilt
			// from scratch.
			if (detailList != null && detailList.size() > 0) {
				findViewById(R.id.layout_group_detail_tiaocang).setVisibility(
						View.VISIBLE);
				tiaocangLayout.removeAllViews();
				for (final GroupStockAllocationSubArrayDetailInfo allocationSubArrayDetailInfo : detailList) {
					View tiaocangSubView = getLayoutInflater().inflate(
							R.layout.item_stock_historical_transferl_sub_tiaocang,
							null);
					((TextView) tiaocangSubView.findViewById(R.id.tv_stockName))
							.setText(allocationSubArrayDetailInfo
									.getStockName());
					((TextView) tiaocangSubView.findViewById(R.id.tv_stockCode))
							.setText(allocationSubArrayDetailInfo
									.getStockCode());
					((TextView) tiaocangSubView.findViewById(R.id.tv_execPrice))
							.setText(allocationSubArrayDetailInfo
									.getExecPrice());
					((TextView) tiaocangSubView.findViewById(R.id.tv_change))
							.setText(allocationSubArrayDetailInfo.getChange());
					// Trade types map "0" to status_1, "1" to status_4, "2" to status_3 and "3" to
					// status_2; any other or null value keeps the layout's default image.
					if (allocationSubArrayDetailInfo.getTradeType() != null) {
						if (allocationSubArrayDetailInfo.getTradeType().equals(
								"0")) {
							((ImageView) tiaocangSubView
									.findViewById(R.id.iv_tradeType))
									.setImageResource(R.drawable.stock_group_detail_status_1);
						} else if (allocationSubArrayDetailInfo.getTradeType()
								.equals("1")) {
							((ImageView) tiaocangSubView
									.findViewById(R.id.iv_tradeType))
									.setImageResource(R.drawable.stock_group_detail_status_4);
						} else if (allocationSubArrayDetailInfo.getTradeType()
								.equals("2")) {
							((ImageView) tiaocangSubView
									.findViewById(R.id.iv_tradeType))
									.setImageResource(R.drawable.stock_group_detail_status_3);
						} else if (allocationSubArrayDetailInfo.getTradeType()
								.equals("3")) {
							((ImageView) tiaocangSubView
									.findViewById(R.id.iv_tradeType))
									.setImageResource(R.drawable.stock_group_detail_status_2);
						}
					}

					//调仓事件，点击进入行情页
					tiaocangSubView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							jumpToObnoniaMarketPage(allocationSubArrayDetailInfo
									.getStockCode());
						}
					});
					// 添加view到列表
					tiaocangLayout.addView(tiaocangSubView);
				}
			} else {
				findViewById(R.id.layout_group_detail_tiaocang).setVisibility(
						View.GONE);
			}
		}
	}

	@Override
	public void onGetGroupStockAllocationInfoFailed(String failureMessage) {
	}

	//观点日志
	@Override
	public void onGetGroupStockViewPointSuccess(
			GroupStockViewPointInfo groupStockViewPointInfo) {
		// Every success ends the load indicator and advances pageNum, even when the result turns
		// out to be null.
		verticalSwipeRefreshLayout.setLoading(false);
		GroupStockViewPointPresenter.pageNum++;
		if (groupStockViewPointInfo != null
				&& groupStockViewPointInfo.getResult() != null) {
			// The first page after a load or refresh drops the old rows and clears noMoreData,
			// then the flag is reset so later pages append.
			if (isViewPointReload) {
				guandianLayout.removeAllViews();
				isViewPointReload = false;
				noMoreData = false;
			}
			// Pages hold up to 20 rows: a page of 20 leaves loading enabled, while a page of 13
			// marks the end.
			if (groupStockViewPointInfo.getResult().size() < 20) {
				noMoreData = true;
			}
			for (final GroupStockViewPointSubBean viewPointSubBean : groupStockViewPointInfo
					.getResult()) {
				View guandianSubView = getLayoutInflater().inflate(
						R.layout.item_stock_group_detail_sub_guandian, null);
				((TextView) guandianSubView.findViewById(R.id.tv_groupName))
						.setText(viewPointSubBean.getGroupName());
				((TextView) guandianSubView.findViewById(R.id.tv_date))
						.setText(viewPointSubBean.getDate());
				// Rows without a URL get no click handler.
				if (!TextUtils.isEmpty(viewPointSubBean.getUrl())) {
					guandianSubView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext(),
									CommonWebViewActivity.class);
							intent.putExtra("key_web_url",
									viewPointSubBean.getUrl());
							intent.putExtra(
									"key_is_show_right_layout",
									false);
							intent.putExtra("key_web_title",
									getString(R.string.group_stock_guandian_title));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
				}
				// Content over 128 characters is cut to 128 plus "...", so 200 characters become
				// 131. Shorter content keeps all its text and still gets "..." appended, and null
				// content becomes just "...".
				String content = viewPointSubBean.getContent();
				//观点控制显示128个字
				if (content != null && content.length() > 128) {
					content = content.substring(0, 128) + "...";
				} else {
					content = (content != null ? content : "") + "...";
				}
				//查看更多颜色
				SpannableStringBuilder style = new SpannableStringBuilder(
						content);
				// Colors the last three characters, which in both branches are the appended "...";
				// for the 131-character example the span covers indexes 128 to 131.
				style.setSpan(new ForegroundColorSpan(Color.argb(255, 112, 175,
						253)), content.length() - 3, content.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) guandianSubView.findViewById(R.id.tv_content))
						.setText(style);
				ImageView image = ((ImageView) guandianSubView
						.findViewById(R.id.iv_logoPic));
				// The logo loads only when a URL is present, with the intro logo shown on error.
				if (!TextUtils.isEmpty(viewPointSubBean.getLogoPic())) {// 显示图片
					Glide.with(getContext())
							.load(viewPointSubBean.getLogoPic())
							.transform(new GlideCircleTransform(getContext()))
							.error(R.drawable.stock_group_detail_intro_logo)
							.into(image);
				}
				// 添加view到列表
				guandianLayout.addView(guandianSubView);
			}
			// Visibility follows the number of rows now in the list.
			if (guandianLayout.getChildCount() > 0) {
				findViewById(R.id.layout_group_detail_guandian).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.layout_group_detail_guandian).setVisibility(
						View.GONE);
			}
		}
	}

	@Override
	public void onGetGroupStockViewPointFailed(String failureMessage) {
		// On failure pageNum is not advanced, so the next pull-up asks for the same page again.
		verticalSwipeRefreshLayout.setLoading(false);
	}

	//组合走势
	@Override
	public void onGetGroupStockEarnInfoSuccess(
			StockGroupBean newStockGroupBean) {
		// Unlocks range switching on every success, even when the response is then discarded.
		canRequestZoushi = true;
		//是属于当前组合
		if (stockGroups != null
				&& !TextUtils.isEmpty(newStockGroupBean.getCgiid())
				&& newStockGroupBean.getCgiid().equals(cgiId)) {
			// Responses for this portfolio are cached even if their range is no longer the
			// selected one.
			stockGroups.add(newStockGroupBean);
			if (ydearningchart_stock_trend != null
					&& groupStockEarnInfoPresenter != null
					&& newStockGroupBean.getType() == currentType) {
				groupStockEarnInfoPresenter.drawStockTrendGraphic(
						ydearningchart_stock_trend, newStockGroupBean);
			}
		}
	}

	@Override
	public void onGetGroupStockEarnInfoFailed(String failureMessage) {
		// Unlocks range switching; nothing was cached, so the next tap on that range requests it
		// again.
		canRequestZoushi = true;
	}

	//跳转到浅龙股票行情页
	private void jumpToObnoniaMarketPage(String stockCode) {
		// Without a login, the stock code is put in a static field on LoginFragment and the login
		// page is opened with argType "obnoNiaDetail" instead of the market page.
		if (!PassportManager.getInstance().isLogin()) {
			LoginFragment.QIAN_LONG_DETAIL_STOCK_CODE = stockCode;
			Intent intent = new Intent(getApplicationContext(),
					PassportActivity.class);
			intent.putExtra("argType", "obnoNiaDetail");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			if (!TextUtils.isEmpty(stockCode)) {
				// Removes the "HK " prefix and surrounding spaces, so "HK 00700" becomes "00700";
				// a code without the prefix is only trimmed. An empty code does nothing.
				String code = stockCode.replace("HK ", "").trim();

				// Builds a typed request with market, zqlb and zqdm parameters, serializes it with
				// Gson and sends it asynchronously; both callbacks ignore the outcome.
				QLTranJson json = new QLTranJson();
				json.setType("entry_stockdetail");
				Map<String, String> map = new HashMap<String, String>();
				map.put("market", "3");
				map.put("zqlb", "10");
				map.put("zqdm", code);
				json.setParameters(map);
				String jsonString = new Gson().toJson(json);
				RouterForJiaYin.getInstance().sendDataAsync(jsonString,
						new ICallback() {

							@Override
							public void onSuccess(String result) {
							}

							@Override
							public void onFailed(String errorMessage) {
							}
						});
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Rechecks all three permissions with checkSelfPermission rather than reading
		// grantResults. If all are granted, the same share as the button runs; otherwise a toast
		// reports the missing permission.
		if (requestCode == 1) {
			boolean isPass = true;
			if (ContextCompat
					.checkSelfPermission(
							StockGroupDetailActivity.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				isPass = false;
			}
			if (ContextCompat
					.checkSelfPermission(StockGroupDetailActivity.this,
							Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				isPass = false;
			}
			if (ContextCompat
					.checkSelfPermission(
							StockGroupDetailActivity.this,
							Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				isPass = false;
			}
			if (isPass) {
				ShareUtil.share(StockGroupDetailActivity.this,
						new IShareContent() {

							@Override
							public String getTitle() {
								return getString(R.string.share_stock_group_title)
										.replace("a1",
												stockInfoDetailBean
														.getGroupName())
										.replace(
												"a2",
												stockInfoDetailBean
														.getTotalReturnRate());
							}

							@Override
							public String getText() {
								return getString(R.string.share_stock_group_content);
							}

							@Override
							public String getShareUrl() {
								return stockInfoDetailBean.getShareUrl()
										+ "&type=1";
							}

							@Override
							public String getShareId() {
								return null;
							}

							@Override
							public String getImageUrl() {
								return stockInfoDetailBean.getHomePic();
							}
						});
			} else {
				ToastUtil
						.showNomal(getString(R.string.share_error_no_permission));
			}
		}
		// The superclass handler is called for every request code, after this handling.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
