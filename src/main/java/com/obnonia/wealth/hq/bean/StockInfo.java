/*
 * Serializable holder for one security's quote snapshot: identity, prices, five- and ten-level
 * order book, trade queues, fund flows, futures and option fields, and nested market-specific
 * records. There is no logic behind the fields, so callers fill and read them directly. Arrays and
 * lists are allocated at construction, so they are non-null on a new object, and the arrays have
 * fixed lengths of five, ten and four. The constructors narrow the market and zqlb ints to bytes.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票基本信息
 */
public class StockInfo implements Serializable {
	public String zqdm; // 证券代码
	public String zqmc; // 证券名称
	public byte market; // 证券市场
	public byte zqlb; // 证券类别
	public int hqtime; // 行情时间
	public int hqdate;          //行情日期
	public boolean isAddedSelf = false;
	public int wb;
	public int yb;

	public int open;
	public int yesterday;
	public int now;
	public double titleNow = 0;
	public int buy;
	public int sell;
	/**
	 * 买卖5档数据
	 */
	public int[] buyprice = new int[5];
	public long[] buyvolume = new long[5];
	public int[] sellprice = new int[5];
	public long[] sellvolume = new long[5];

	/**
	 * Each array has ten slots with indices 0 to 9, where the arrays above have five slots with
	 * indices 0 to 4. Writing past the end throws ArrayIndexOutOfBoundsException.
	 */
	public int[] tenBuyprice = new int[10];
	public long[] tenBuyvolume = new long[10];
	public int[] tenSellprice = new int[10];
	public long[] tenSellvolume = new long[10];

	public long buyVol;
	public long sellVol;

	/**
	 * 买卖队列数据
	 */
	public List<StockItemData> mBuyQueue = new ArrayList<StockItemData>();
	/**
	 * Both queues start empty and are mutable lists, so callers add to them in place instead of
	 * assigning new lists.
	 */
	public List<StockItemData> mSellQueue = new ArrayList<StockItemData>();

	public int high;
	public int low;
	public int average;
	public long volume;
	/**
	 * 成交金额
	 */
	public long amount;

	public int timeValue;
	public int unit;
	public int downprice;

	public int upprice;
	/**
	 * 个股涨跌金额
	 */
	public int zd;
	/**
	 * 个股涨跌幅
	 */
	public int zf;
	public int zf5;
	public int amplitude; // 振幅

	public int pageId;

	public int stockType;
	public long realvol;

	public char priceDiff; // 价差
	public char isHighlightShow;

	public int Delta;
	public int Gamma;
	public int Vega;
	public int Theta;
	public int Rho;

	public long npzl; // 内盘总量
	public long wpzl; // 外盘总量

	public byte nwpFlag;
	/**
	 * 总流入
	 */
	public long[] flowIn = new long[4];
	/**
	 * 总流出
	 */
	public long[] flowOut = new long[4];
	/**
	 * 总流入 - 总流出
	 */
	public long[] flowDiff = new long[4];
	public int ZRJSJ; // 昨日结算价
	public long KC; // 开仓
	public long PC; // 平仓
	public long zrcc; // 昨日持仓
	public long zllx; // 主力流向
	public byte xsws; // 小数位数
	public byte dq;
	/**
	 * 到期时间
	 */
	public int dqDate;
	public byte tp; // 停牌
	public byte xg;
	public int jrjsj; // 今日结算价
	public long cc; // 持仓
	public byte ccXz; // 持仓增仓

	public String[] startTime;
	public String[] endTime;
	public int startTimeInt;
	public int endTimeInt;
	public int timeNum; // 交易时间数量
	public int minuteCount; //一共几分钟

	/**
	 * These start at 0 here, whereas StockListData starts its own mainNo and secondNo at -1.
	 */
	public byte secondNo = 0; // 分页面号
	public byte mainNo = 0; // 主页面号

	public long ltsz; // 流通市值
	public long zsz; // 总市值
	public int lb; // 量比
	public int zxj; // 最新价
	public int mj; // 卖价
	public int sj;
	public long wc; // 外盘
	public int gg;
	public int hsl; // 换手率
	public int yjl; // 溢价率
	public int zsgg;
	public long ltgb; // 流通股本
	public long zgb; // 总股本
	public int MGJZC; // 每股净资产
	public int xsd; // 小数点位数
	public int qrd;
	public int syl;
	public byte cq;
	public byte ldflag;
	public int index_same;
	public int index_up; // 关联上涨股票个数
	public int index_down; // 关联下跌股票个数

	public String status;

	public byte usMarket; // 美股市场
	public byte priceTimes; // 价格倍率
	public int llPrice;

	public int buyVolrecord;
	public int sellVolrecord;

	public int buyTotalvol;
	public int sellTotalvol;

	public int priceScale; // 价格精度
	public int clinchScale;

	/**
	 * Implements Serializable because writing a StockInfo whose mHKCAS is non-null would otherwise
	 * throw NotSerializableException.
	 */
	public static class HKCAS implements Serializable {
		public char CASFlag;
		public int ulRefPrice;
		public int ulUpperPrice;
		public int ulLowerPrice;
		public long ulOrdImbQty;
		public char uchOrdImbDirection;
	}

	/**
	 * Serializable for the same reason as HKCAS. Like mHKCAS, mHKVCM stays null until code assigns
	 * one.
	 */
	public static class HKVCM implements Serializable {
		public char VCMFlag;
		public int ulRefPrice;
		public int ulUpperPrice;
		public int ulLowerPrice;
		public int ulStartTime;
		public int ulEndTime;
	}

	public int VOLUNIT = 1;
	public HKCAS mHKCAS;
	public HKVCM mHKVCM;

	/**
	 * Each outer entry is itself a list of Short values, and both outer lists start empty.
	 */
	public List<List<Short>> buyManages = new ArrayList<List<Short>>();
	public List<List<Short>> sellManages = new ArrayList<List<Short>>();

	public int inValue;

	public StockInfo() {

	}

	/**
	 * Narrowing market to a byte keeps the low 8 bits, so values above 127 wrap negative.
	 */
	public StockInfo(String zqmc,int market,String zqdm){
		this.zqmc = zqmc;
		this.market = (byte)market;
		this.zqdm = zqdm;
	}

	/**
	 * Same as the three-argument constructor, with zqlb also narrowed to a byte in the same way.
	 */
	public StockInfo(String zqmc,int market,String zqdm,int zqlb){
		this.zqmc = zqmc;
		this.market = (byte)market;
		this.zqdm = zqdm;
		this.zqlb = (byte) zqlb;
	}

	@Override
	public String toString() {
		// Only code and name are printed, so two objects with the same code and name print
		// identically even when their quotes differ.
		return "证券代码:" + zqdm + "证券名称:" + zqmc;
	}

	/**
	 * Unlike HKCAS and HKVCM, every StockInfo creates an instance of this through mPHWeighed, so
	 * that field is never null on a new object.
	 */
	public static class PHWeighed implements Serializable{
		public long ulNewBP;
		public long ulWABP;
		public int ulWARate;
		public int ulWAPreCloseRate;

	}

	public PHWeighed mPHWeighed = new PHWeighed();


}
