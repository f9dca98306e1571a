/*
 * Lazily created process-wide holder of shared state: login flags, account info, address arrays,
 * network objects and asset config files loaded on first use. init(context) must run before
 * anything that uses mContext or spUtils. It installs MultiDex, registers a connectivity receiver,
 * sets up skins, fonts, config and secure storage, sets the VM policy and starts Foreground
 * tracking. Each network init method copies an address list into an array and passes it with its
 * count to a new net object. The stock variant first narrows the list to a saved switch address.
 * ExitApp unregisters the receiver, finishes tracked activities and ends the process.
 */
package com.obnonia.wealth.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.net.CertNet;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.common.net.NetworkChangedReceiver;
import com.obnonia.wealth.common.net.TradeNewNet;
import com.obnonia.wealth.common.net.TradeOptionNet;
import com.obnonia.wealth.common.net.TradeRzrqNet;
import com.obnonia.wealth.common.net.TradeStockNet;
import com.obnonia.wealth.common.net.WarningNet;
import com.obnonia.wealth.common.utils.FileUtils;
import com.obnonia.wealth.common.utils.HqLoginUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockInfoAH;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.manager.SecurePrefManager;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.tradenew.common.bean.GroupAccountInfo;
import com.obnonia.wealth.tradenew.common.bean.LoginedInfo;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 *  网络体系包括交易网络、行情网络、预警网络和证书网络
 */
public class QlMobileApp {
	private static final String TAG = QlMobileApp.class.getSimpleName();
    private static QlMobileApp mQlMobileApp = null;

	//SDK 调试模式用
	private boolean IsDebug = false;
	//SDK 模式
	private boolean IsSDK = false;
	private boolean IsProduct = false;
	public static byte queryCodeType = 0;
	public TradeConfigManager configManager;

	//============网络状态变换监听===========
	private NetworkChangedReceiver mNetReceiver;
	//============交易网络===========
	//期权交易网络
	public TradeOptionNet mTradeOptionNet;
	//股票的交易网络
	public TradeStockNet mTradeStockNet;
	//融资融券的交易网络
	public TradeRzrqNet mTradeRzrqNet;
	//============行情网络，预警网络===========
	public HqNet mHqNet;
	public HqNet mHqNet1;
	//预警相关的网络服务
	public WarningNet mWarningNet;
	public MIniFile mIniFile;
	/**
	 * Asset name read by getMIniFile(). Because that result is cached, setCfg only matters before
	 * the first read. isProduct also tests this name.
	 */
	private String CONFIGPATH = "qlmobile_jiayin.cfg";
	/**
	 * Used only by getHqIniFile(), which caches its first result.
	 */
	private String HQ_CFG_PATH = "hq_jiayin.cfg";
	public String mHeadImgUrl;
	public String mNickName;
	public FileUtils mSavaFileUtils;
	public SPUtils spUtils;
	public AccountInfo optionAccountInfo = new AccountInfo();
	public AccountInfo stockAccountInfo = new AccountInfo(); // 股票账户信息
	public AccountInfo rzrqAccountInfo = new AccountInfo(); // 融资融券账户信息
	public AccountInfo newsAccountInfo = new AccountInfo();
	public String verifiAccount;
	//账户组的账户列表
	public List<GroupAccountInfo> mGroupAccounts;

	public List<LoginedInfo> loginedInfos = new ArrayList<LoginedInfo>(); // 登录过账号集合
	public boolean isClearTradePwd = false;   //判断是否主动点击了清除交易密码的弹窗
	public boolean logout = false;  //退出程序时，判断是否是切换账户  默认为false  显示退出程序弹窗
	public TMenu mTMenu = new TMenu();
	/**
	 * -1 means not yet loaded; getQsdm fills it from the broker/code entry of the main config.
	 */
	public int qsdm = -1;
	// 行情登录标记
	public boolean isHqUserLogin = false;
	//权限列表
	public String permissionsListStr = "";
	// 交易市场权限
	public Map<Integer, MarketTagBean.TimeLinessBean> tradeMarketPermMap = new ConcurrentHashMap<>();
	public boolean isHasQueuePerm = false;
	//============证书管理员的网络===========
	public CertNet mCertNet;
	//预警网络地址
	public String[] mAddress_warning;
	public String mPassport = "";
	public String IMEI = "NoPermissionGetIMEI";
	public String yybCode = " ";
	public boolean isTradeOptionLogin = false;
	public boolean isTradeStockLogin = false;
	public boolean isTradeRzrqLogin = false;
	/**
	 * Foreground starts its background logout timer only while this is true, and checks it again
	 * before logging out.
	 */
	public boolean isNewTradeLogin = false;
	//退出登录后会多次触发时间过期，设一个标志位用来记录弹窗是否已经弹出
	public boolean isOutTimeShowed = false;
	//刚登录完，第一次进入交易界面
	public boolean isFristEnterAfterLogin = false;
	private Context mContext;
	public String qsTradeFile;
	private boolean lastLoginState = false;
	public int mAddrNum_hq;
	public String[] mAddress_hq;
	public int mAddrNum_stock;
	public String[] mAddress_stock;
	public int mAddrNum_warning;

	public List<StockInfo> mHq12Infos = new ArrayList<StockInfo>();
	public List<StockInfo> mStockInfos = new ArrayList<StockInfo>();
	public List<StockInfoAH> mStockInfoAHs = new ArrayList<StockInfoAH>();
	public ArrayList<KLineInfo> mKLineInfo = new ArrayList<KLineInfo>();
	public int loginWay = 0;
	public int COUNTQQ = 0;
	public int COUNTGP = 0;
	public int COUNTRZRQ = 0;
	public boolean isShowTradeMainView = true;  // 判断是否显示的是交易主页面
	public boolean isShowRzrqMainView = true;    // 是不是显示融券交易主界面
	public int tradeTypeViewPosition = 0;
	/**
	 * 判断是不是快捷委托
	 */
	public boolean isQuickOrder = false;
	public boolean isTradePopBackStack = false;
	public String mQl18User;
    public MDBFNew mMdbfnew = new MDBFNew();
	private MIniFile mHqIniFile = null;
	// 质押式回购配置
	private MIniFile mPledgedIniFile = null;

	//单例模式
	private QlMobileApp() {

	}

	/**
	 * Foreground's field initializer calls this, so the singleton exists before Foreground.init
	 * returns.
	 */
	public static QlMobileApp getInstance() {
		if (mQlMobileApp == null) {
			mQlMobileApp = new QlMobileApp();
		}
		return mQlMobileApp;
	}

    /*
     * 相关资源的初始化使用
     */
	public void init(Context context) {

		// Must be set first, since every step of initNeedTime reads mContext.
		mContext = context;
		initNeedTime();
	}


	/**
	 * 初始化需要时间的操作
	 */
	public void initNeedTime() {
		MultiDex.install(mContext);

		registerNetListener(mContext);

		SkinManager.getInstance().init(mContext);
        // 读取上次换肤记录
        SkinManager.getInstance().load();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/digital.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
		// Runs after the skin and font setup. It creates mSavaFileUtils, spUtils and
		// configManager, which the trade network methods rely on.
		initConfigManager();

		//初始化加密存储管理器
		SecurePrefManager.getInstance().init(mContext);

			// A builder with no detections set yields a policy that checks nothing, replacing any
			// earlier VM policy.
			setVmPolicyBuilder();

        // 统计前后台切换
		Foreground.init((Application)mContext);
	}

	private void setVmPolicyBuilder() {
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		//暂时使用默认的方法设定
		StrictMode.setVmPolicy(builder.build());
	}

	/*
	* 注册网络变化广播
	* */
	private void registerNetListener(Context context) {
		L.i(TAG, "开始注册网络广播");
		mNetReceiver = new NetworkChangedReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered on the given context; ExitApp unregisters on mContext, the same object when
		// called from initNeedTime.
		context.registerReceiver(mNetReceiver, intentFilter);

	}

	/**
	 * 销毁网络监听广播
	 */
	private void unregisterNetListener(Context context) {
		if (mNetReceiver != null) {
			context.unregisterReceiver(mNetReceiver);
		}
	}

	public void initConfigManager() {
		mSavaFileUtils = new FileUtils(mContext);
		spUtils = SPUtils.getInstance(mContext);

		// Default self codes are added before the old self-code file is synced.
		if (HqLoginUtils.isAddDefalutSelf()) {
			SelfCodeManager.getInstance().addDefaultSelfCode();
		}
		//旧的自选股文件只同步一次
		boolean isSync = spUtils.getBoolean("is_sync_old_seif_file", false);
		if (!isSync) {
			SelfCodeManager.getInstance().syncOldSelfFile(mContext);
			spUtils.putBoolean("is_sync_old_seif_file", true);
		}
		configManager = TradeConfigManager.initTradeConfigManager(mContext);
	}

	public void IsPrintLog(boolean isDebug) {
		IsDebug = isDebug;
	}

	public boolean getIsDebug() {
		return IsDebug;
	}

	public void SetOpenSdk(boolean isOpen) {
		IsSDK = isOpen;
	}

	public boolean getIsOpenSdk() {
		return IsSDK;
	}

	public void setCfg(String name) {
		L.i(TAG, "cfgname:" + name);
		this.CONFIGPATH = name;
	}

	public String getCfgName() {
		return CONFIGPATH;
	}

	public void setHqCfg(String name) {
		HQ_CFG_PATH = name;
	}

	/**
	 * Cached after the first call; later setCfg calls do not reload it.
	 */
	public MIniFile getMIniFile() {
		if (mIniFile == null) {
			mIniFile = getMIniFile(CONFIGPATH);
		}
		return mIniFile;
	}

	/**
	 * Not cached: reads and parses the asset on every call.
	 */
	public MIniFile getMIniFile(String cfgFile) {
		MIniFile iniFile = new MIniFile();
		String fileData = iniFile.getFromAssets(mContext, cfgFile);
		iniFile.setData(fileData);
		return iniFile;
	}

	public MIniFile getHqIniFile() {
		if (mHqIniFile == null) {
			mHqIniFile = getMIniFile(HQ_CFG_PATH);
		}
		return mHqIniFile;
	}

	public MIniFile getPledgedIniFile() {
		if (mPledgedIniFile == null) {
			mPledgedIniFile = getMIniFile("pledged.cfg");
		}
		return mPledgedIniFile;
	}

	/**
	 * @param certAddrList 证书管理员ip配置列表
	 */
	public void initCertNet(List<String> certAddrList) {
		// A null or empty list leaves any earlier mCertNet in place.
		if(certAddrList == null || certAddrList.size() == 0){
			return;
		}
		mCertNet = new CertNet();
		int addrNum = certAddrList.size();
		String[] certAddrs = new String[addrNum];
		int i = 0;
		for (String addr : certAddrList) {
			certAddrs[i] = addr;
			i++;
		}
		mCertNet.setAddr(certAddrs, addrNum);
	}


	/**
	 * @param hqAddr 行情地址列表
	 * @return 无地址时返回null
	 */
	public HqNet createHqNet(List<String> hqAddr) {
		// This local shadows the field mHqNet, and the result is only returned. The shared
		// mAddrNum_hq and mAddress_hq fields are still overwritten.
		HqNet mHqNet = null;
		if(hqAddr == null || hqAddr.size() == 0){
			L.e(TAG,"======无行情连接地址========");
		}else {
			mHqNet = new HqNet();
			mAddrNum_hq = hqAddr.size();
			mAddress_hq = new String[mAddrNum_hq];
			int i = 0;
			for (String str : hqAddr) {
				L.i(TAG,"行情连接地址--->"+str);
				mAddress_hq[i] = str;
				i++;
			}
			mHqNet.setAddr(mAddress_hq, mAddrNum_hq);
		}

		return mHqNet;
	}

	public void initWarningNet(List<String> warningAddr) {
		if(warningAddr == null || warningAddr.size() == 0){
			L.e(TAG,"===========无预警连接地址===========");
			return;
		}
		L.i(TAG,"初始‘预警’连接");
		// Only the first call with addresses builds the net; later calls, even with other
		// addresses, change nothing.
		if (mWarningNet == null) {
			mWarningNet = new WarningNet();
			mAddrNum_warning = warningAddr.size();
			mAddress_warning = new String[mAddrNum_warning];
			int i = 0;
			for (String str : warningAddr) {
				mAddress_warning[i] = str;
				i++;
			}
			mWarningNet.setAddr(mAddress_warning, mAddrNum_warning);
		}
	}

	/**
	 *	0  股票
	 */
	public void initStockTradeNetNew(List<String> tradeAddr) {
		if(tradeAddr == null || tradeAddr.size() == 0){
			L.e("=========无股票交易连接地址========");
			return;
		}

		// Replaces any earlier stock net on each call with a non-empty list.
		mTradeStockNet = new TradeStockNet(this);
		// Example: for ["a:1", "b:2"] with saved "b", only ["b:2"] is used. With no saved value or
		// no match, the whole list is kept.
		tradeAddr = matchAddrList(tradeAddr, spUtils.getString("switch_addr_trade"));

		mAddrNum_stock = tradeAddr.size();
		mAddress_stock = new String[mAddrNum_stock];
		int i = 0;
		for (String url : tradeAddr) {
			L.i(TAG,"股票交易地址---->"+url);
			mAddress_stock[i] = url;
			i++;
		}
		mTradeStockNet.setAddr(mAddress_stock, mAddrNum_stock);
	}


	/**
	 *  1  期权
	 */
	public void initOptionTradeNet(List<String> tradeAddr) {
		if(tradeAddr == null || tradeAddr.size() == 0){
			L.e(TAG,"=========无期权交易连接地址========");
			return;
		}
		// Each call builds a new option net, replacing the previous one.
		mTradeOptionNet = new TradeOptionNet(this);
		int mAddrNum_option = tradeAddr.size();
		String[] mAddress_option = new String[mAddrNum_option];
		int i = 0;
		for (String url : tradeAddr) {
			L.i(TAG,"期权交易地址---->"+url);
			mAddress_option[i] = url;
			i++;
		}
		mTradeOptionNet.setAddr(mAddress_option, mAddrNum_option);
	}
	/**
	 * 2  融资融券
	 */
	public void initRzrqTradeNet(List<String> tradeAddr) {
		if(tradeAddr == null || tradeAddr.size() == 0){
			L.e(TAG,"=========无融资融券交易连接地址========");
			return;
		}

		// Each call builds a new net here too, replacing the previous one.
		mTradeRzrqNet = new TradeRzrqNet(this);
		int mAddrNum_rzrq = tradeAddr.size();
		String[] mAddress_rzrq = new String[mAddrNum_rzrq];
		int i = 0;
		for (String url : tradeAddr) {
			L.i(TAG,"融资融券交易地址---->"+url);
			mAddress_rzrq[i] = url;
			i++;
		}
		mTradeRzrqNet.setAddr(mAddress_rzrq, mAddrNum_rzrq);

	}

	/**
	 *  新版交易网络
	 */
	public void initNewTradeNet(List<String> tradeAddr) {
		if(tradeAddr == null || tradeAddr.size() == 0){
			L.e("=========无融资融券交易连接地址========");
			return;
		}

		// Assigns the field declared just below, replacing any earlier instance.
		mTradeNewNet = new TradeNewNet(this);
		int mAddrNum_new = tradeAddr.size();
		String[] mAddress_new = new String[mAddrNum_new];
		int i = 0;
		for (String url : tradeAddr) {
			L.i("融资融券交易地址---->"+url);
			mAddress_new[i] = url;
			i++;
		}
		mTradeNewNet.setAddr(mAddress_new, mAddrNum_new);

	}

    public TradeNewNet mTradeNewNet;



	public List<Activity> mActivityList = new ArrayList<Activity>();

	/**
	 * Finishes activities in insertion order, then empties the list so they are not finished
	 * twice.
	 */
	public void clearActivityList() {
		for (Activity activity : mActivityList) {
			activity.finish();
		}
		mActivityList.clear();
	}

	// 注销广播、关闭所有页面并退出进程
	public void ExitApp() {
		// The receiver is unregistered before the activities finish and the process ends.
		unregisterNetListener(mContext);
		clearActivityList();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 在地址列表中找出与switchURL匹配的第一个地址，找不到时返回原列表
	 * @param addrList
	 * @param switchURL
	 * @return
	 */
	public List<String> matchAddrList(List<String> addrList, String switchURL) {
		List<String> addrssList  = new ArrayList<>();
		if (!TextUtils.isEmpty(switchURL)) {
			for (String addr : addrList) {
				if (addr.contains(switchURL) || switchURL.contains(addr)) {
					addrssList.add(addr);
					break;
				}
			}
		}
		// On no match, the caller's own list object is returned, not a copy.
		if (addrssList.size() == 0)
			return addrList;
		else
			return addrssList;
	}

	public Context getContext() {
		return mContext;
	}

	public void setLastLoginState(boolean isLogin) {
		lastLoginState = isLogin;
	}

	public boolean getLastLoginState() {
		return lastLoginState;
	}

	//进程被回收之后重新恢复
	public void restoreCache(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Leaves mQl18User null when the bundle has no "ql18user" key.
			mQl18User = savedInstanceState.getString("ql18user");
		}
	}

	//进程被系统回收之前缓存数据
	public void saveCacheInRecycle(Bundle outState) {
		if (outState != null) {
			outState.putString("ql18user", mQl18User);
		}
	}
	/**
	 * qs dm
	 */
	public int getQsdm() {
		// If the config lacks broker/code, -1 stays and the file is read again on the next call.
		if (qsdm == -1) {
			qsdm = getMIniFile().ReadInt("broker", "code", -1);
		}
		return qsdm;
	}

	public void clearUser() {
		// Sets an empty string rather than null.
		mQl18User = "";
		LoginManager.getInstance().setUserLoginStatus(false);
	}

	// 配置文件名包含product即为生产环境
	public boolean isProduct() {
		// "qlmobile_product.cfg" counts as production; the default "qlmobile_jiayin.cfg" does not.
		return !TextUtils.isEmpty(CONFIGPATH) && CONFIGPATH.contains("product");
	}
}
