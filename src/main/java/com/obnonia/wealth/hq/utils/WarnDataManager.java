/*
 * Connects a web-based price-alert page to the app's quote and alert presenters. Most public
 * requests build a presenter with an anonymous view, register it, send one request and pass the
 * reply to the caller's CallBack as JSON. The singleton keeps each presenter in its own field and
 * unregisters the previous one before making a new one. It also keeps the last quote from
 * getStockInfo so that setStockEWInfo can send that stock's name. getWarnWebUrl marks entry to the
 * alert page, and unregister releases presenters only after such an entry.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.presenter.Warning02Presenter;
import com.obnonia.wealth.hq.presenter.Warning04Presenter;
import com.obnonia.wealth.hq.presenter.Warning20Presenter;
import com.obnonia.wealth.hq.presenter.Warning21Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.hq.view.IWarnWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarnDataManager {
	private static final String TAG = WarnDataManager.class.getSimpleName();

	private static WarnDataManager mManager = null;

	/**
	 * Lazily creates the single instance, so the presenters, the last quote and the warn list are
	 * shared by every caller.
	 */
	public static WarnDataManager getInstance() {
		if (null == mManager) {
			mManager = new WarnDataManager();
		}

		return mManager;
	}

	private StockInfo mStockInfo;
	private Hq10Presenter mHq10Presenter = null;
	private Hq36Presenter mHq36Presenter = null;

	private Warning21Presenter mWarning21Presenter = null;
	private Warning20Presenter mWarning20Presenter = null;

	private Warning02Presenter mWarning02Presenter = null;
	private Warning04Presenter mWarning04Presenter = null;

	/**
	 * Cleared and refilled by getStockName and by requestWarnListName. The Hq36 reply in
	 * getStockName reads this list when the reply arrives, not a copy taken at request time.
	 */
	private List<StockInfo> mWarnList = new ArrayList<>();


	private WarnDataManager() {

	}

	public interface CallBack {
		void success(JSONObject data);
	}

	public interface CallBack2 {
		void success(JSONArray data);
	}

	/**
	 * Set by getWarnWebUrl and reset by unregister; while it is false, unregister does nothing.
	 */
	private boolean isEntryWarn  = false;

	public String getWarnWebUrl(StockInfo info){
		isEntryWarn = true;
		// Joins the stock's market, category, code and name into a route fragment. It also sets
		// isEntryWarn, and that is what later lets unregister release the presenters.
		return "#/warning/setting?market="+info.market+ "&marketType="+info.zqlb+
				"&code="+info.zqdm + "&name=" + info.zqmc;
	}

	/**
	 * PC端要求请求到的股票报价和涨跌、涨跌幅等信息
	 * 
	 * @param zqdm
	 * @param market
	 * @param back
	 */
	public void getStockInfo(String zqdm, int market, final CallBack back) {
		if (!TextUtils.isEmpty(zqdm)) {
			// The earlier Hq10 presenter is unregistered and dropped first, so only the newest
			// request's view can answer, and the block below always builds a new presenter.
			if (null != mHq10Presenter) {
				mHq10Presenter.unregister();
				mHq10Presenter = null;
			}

			if (null == mHq10Presenter) {
				mHq10Presenter = new Hq10Presenter(new IHq10View() {
					@Override
					public void showHq10Info(boolean isPush, StockInfo info) {

						// Only a non-push reply that carries data is forwarded; pushed updates
						// never reach the callback.
						if (null != back && !isPush && null != info) {

							// Cached so that setStockEWInfo can later send this stock's name.
							mStockInfo = info;

							L.i(TAG, info.toString());

							// If building the JSON fails, the exception is only printed and the
							// caller gets no reply.
							try {
								JSONObject o = new JSONObject();

								// price:报价,change:涨跌额,changeRate:涨跌幅
								o.put("price", StockUtils.getStockNow(info));
								o.put("change", StockUtils.getStockZd(info));
								o.put("changeRate", StockUtils.getStockZf(info));

								back.success(o);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});

				mHq10Presenter.register();
			}

			mHq10Presenter.request_hq_10(market, zqdm);
		}
	}

	/**
	 * PC端当选中股票时，加载股票对应的预警设置
	 * 
	 * @param info
	 * @param back
	 */
	public void getStockEWInfo(final StockInfo info, final CallBack back) {

		// A null info sends nothing and never calls back.
		if (null != info) {
			if (null != mWarning21Presenter) {
				mWarning21Presenter.unregister();
				mWarning21Presenter = null;
			}

			if (null == mWarning21Presenter) {
				mWarning21Presenter = new Warning21Presenter(new IWarnWebView() {
					@Override
					public void showResult(String result) {

						L.i(TAG, "getStockEWInfo--->result:" + result);
						try {
							JSONObject o = new JSONObject();

							// The raw result string is wrapped under the key back rather than
							// parsed. setStockEWInfo and deleteStockEWInfo instead parse the
							// result itself as a JSON object.
							o.put("back", result);

							back.success(o);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

				mWarning21Presenter.register();
			}

			mWarning21Presenter.Request_150_21(info);
		}
	}

	/**
	 * PC更改股票的某一项预警设置时，上传新的设置到服务端
	 * 
	 * @param weSetting
	 * @param back
	 */
	public void setStockEWInfo(String weSetting, final CallBack back) {
		if (null != mWarning20Presenter) {
			mWarning20Presenter.unregister();
			mWarning20Presenter = null;
		}

		if (null == mWarning20Presenter) {
			mWarning20Presenter = new Warning20Presenter(new IWarnWebView() {
				@Override
				public void showResult(String result) {
					try {
						// The result must be JSON object text; otherwise the JSONException is
						// printed and the callback is not called.
						JSONObject o = new JSONObject(result);

						back.success(o);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			mWarning20Presenter.register();
		}

		// The name comes from the last getStockInfo reply; if no quote has arrived yet, an empty
		// name is sent.
		mWarning20Presenter.Request_150_20(null == mStockInfo ? ""
				: mStockInfo.zqmc, weSetting);

	}

	/**
	 * PC端请求全部预警项目时
	 */
	public void getAllStockEWInfo(final CallBack back) {
		if (null != mWarning02Presenter) {
			mWarning02Presenter.unregister();
			mWarning02Presenter = null;
		}

		if (null == mWarning02Presenter) {
			mWarning02Presenter = new Warning02Presenter(new IWarnWebView() {
				@Override
				public void showResult(String result) {
					try {
						JSONObject o = new JSONObject();
						o.put("back", result);

						back.success(o);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The field is cleared once the reply has been delivered, so the next
					// getAllStockEWInfo or unregister finds no presenter to release.
					mWarning02Presenter = null;
				}
			});

			mWarning02Presenter.register();
		}

		mWarning02Presenter.Request_150_2();
	}

	/**
	 * PC端删除某一项个股预警时
	 *
	 * @param zqdm
	 * @param market
	 * @param back
	 */
	public void deleteStockEWInfo(String zqdm, int market ,final CallBack back) {
		if (null != mWarning04Presenter) {
			mWarning04Presenter.unregister();
			mWarning04Presenter = null;
		}

		if (null == mWarning04Presenter) {
			mWarning04Presenter = new Warning04Presenter(new IWarnWebView() {
				@Override
				public void showResult(String result) {
					try {
						JSONObject o = new JSONObject(result);

						back.success(o);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			mWarning04Presenter.register();
		}

		mWarning04Presenter.Request_150_04(zqdm ,market);
	}

	/**
	 * PC端请求WarnList中所有股票的名称时,获取到股票代码和市场后，直接获取到对应的股票名称
	 * @param o
	 * @param back
	 */
	public void getStockName(JSONArray o, final CallBack2 back){
		// A null array returns at once with no reply.
		if(null != o && !TextUtils.isEmpty(o.toString())){

			mWarnList.clear();

			// A parse error stops the loop and keeps the stocks already added; the error is only
			// logged.
			try{

				// Only an outer array with exactly one element is read, and that element must be
				// the array of objects with market, marketType and code. Any other shape leaves
				// the list empty, no quote request is sent, and back is never called.
				if(o.length() == 1){
					JSONArray array = o.getJSONArray(0);

					int len = array.length();

					for (int i = 0; i < len; i++) {
						JSONObject jsonObject = array.getJSONObject(i);

						StockInfo info = new StockInfo();

						// Each casting to byte keeps only the low 8 bits of the parsed int.
						info.market = (byte) jsonObject.getInt("market");
						info.zqlb = (byte) jsonObject.getInt("marketType");
						info.zqdm = jsonObject.getString("code");

						mWarnList.add(info);
					}
				}

			}catch (Exception e){
				L.e(TAG, "requestWarnListName----->Exception" + e.toString());
			}

			if (null != mHq36Presenter) {
				mHq36Presenter.unregister();
				mHq36Presenter = null;
			}

			if (null == mHq36Presenter) {
				mHq36Presenter = new Hq36Presenter(new IHq36View() {
					@Override
					public void showHq36Info(List<StockInfo> stockInfos) {

						// Matches each cached stock to a reply by market and code and copies the
						// first matching name; a stock with no match keeps its current name.
						for (StockInfo info : mWarnList) {
							for (StockInfo info2 : stockInfos) {
								if(info2.market == info.market && TextUtils.equals(info2.zqdm, info.zqdm)){
									info.zqmc = info2.zqmc;
									break;
								}
							}
						}

						try {
							JSONArray o = new JSONArray();

							int i = 0;
							// The output keeps the order of mWarnList, with i as the array
							// position.
							for (StockInfo info : mWarnList) {
								
								JSONObject jsonObject = new JSONObject();

								jsonObject.put("market", info.market);
								jsonObject.put("marketType", info.zqlb);
								jsonObject.put("code", info.zqdm);
								jsonObject.put("name", info.zqmc);

								o.put(i, jsonObject);
								i++;
							}

							back.success(o);
						} catch (Exception e) {
						}
					}
				});

					mHq36Presenter.register();
				}

			// The same four field ids are passed by requestWarnListName.
			List<Integer> filed = new ArrayList<>();
			filed.add(9);
			filed.add(10);
			filed.add(32);
			filed.add(11);

			// An empty list sends no request, so back is never called.
			if(mWarnList.size() > 0){
				mHq36Presenter.request_hq_36(mWarnList, filed);
			}
		}
	}



	/**
	 * Parses a pipe-separated string in which each entry holding CODE and MID has comma-separated
	 * key:value pairs. For example, "CODE:600000,MID:1|CODE:000001,MID:0" gives two stocks. The
	 * text after the first colon becomes the code, or the market after parsing as a byte. A pair
	 * with no colon, or a non-numeric MID, throws, and nothing here catches it.
	 */
	public void requestWarnListName(String o){
		if(!TextUtils.isEmpty(o)){
			
			mWarnList.clear();
			
			String[] split = o.split("\\|");
			for (String str : split) {
				if(!TextUtils.isEmpty(str) && str.contains("CODE") && str.contains("MID")){
					StockInfo info = new StockInfo();
					String[] split2 = str.split(",");
					for (String str2 : split2) {
						if(!TextUtils.isEmpty(str2) && str2.contains("CODE")){
							info.zqdm = str2.split(":")[1];
						}else if(!TextUtils.isEmpty(str2) && str2.contains("MID")){
							info.market = Byte.parseByte(str2.split(":")[1]);
						}
					}
					
					mWarnList.add(info);
				}
			}
			
				Hq36Presenter mHq36Presenter = new Hq36Presenter(new IHq36View() {
					@Override
					public void showHq36Info(List<StockInfo> stockInfos) {
						
					}
				});

					mHq36Presenter.register();
				
			List<Integer> filed = new ArrayList<>();
			filed.add(9);
			filed.add(10);
			filed.add(32);
			filed.add(11);

			// The request goes through the local presenter above, whose view ignores the reply and
			// which is not stored in a field. Unlike getStockName, it is sent even when no entry
			// was parsed.
			mHq36Presenter.request_hq_36(mWarnList, filed);
		}

	}

	public void unregister(){
		// Only acts after getWarnWebUrl has set the flag, and it resets the flag, so a second call
		// does nothing until the page is entered again.
		if(isEntryWarn){
			isEntryWarn = false;

			unregisterWarnSetting();

			if (null != mHq36Presenter) {
				mHq36Presenter.unregister();
				mHq36Presenter = null;
			}

			if (null != mWarning02Presenter) {
				mWarning02Presenter.unregister();
				mWarning02Presenter = null;
			}

			if(null != mWarning04Presenter){
				mWarning04Presenter.unregister();
				mWarning04Presenter = null;
			}
		}
	}

	/**
	 * 注销预警设置相关的请求（行情10、预警21、预警20）
	 */
	public void unregisterWarnSetting(){
		// Releases only the three presenters used while editing one stock's alerts; the list-level
		// presenters are left to unregister.
		if (null != mHq10Presenter) {
			mHq10Presenter.unregister();
			mHq10Presenter = null;
		}

		if (null != mWarning21Presenter) {
			mWarning21Presenter.unregister();
			mWarning21Presenter = null;
		}

		if (null != mWarning20Presenter) {
			mWarning20Presenter.unregister();
			mWarning20Presenter = null;
		}
	}


}
