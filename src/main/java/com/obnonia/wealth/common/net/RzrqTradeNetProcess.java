/*
 * Builds outgoing trade requests for one TradeRzrqNet connection. Each static method asks
 * MakeMdbfPackage for a filled package, sometimes appends extra fields, and queues it on the
 * connection under a fixed main and child type. There are two package families. MDBF packages go
 * through AddRequest and are used here only with main type 146, for login, the SMS code and the
 * 0205/0207 requests. MDBFNew packages go through AddRequestNew. The methods keep no state and
 * return nothing. A null connection makes a method build the package and then drop it without
 * error.
 */
package com.obnonia.wealth.common.net;

import android.util.SparseArray;

import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.bean.TradeQueryRequestBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.net.MakeMdbfPackage;
import com.obnonia.wealth.trade.login.TradeLoginBean;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;

import java.util.List;

public class RzrqTradeNetProcess {
	private final String TAG = RzrqTradeNetProcess.class.getSimpleName();

	// 登陆
	public static void Request_Login(TradeRzrqNet mTradeRzrqNet, TradeLoginBean bean, String yanz, int safetype) {
		// The login package from the bean gets two more fields before queuing: field 54 carries
		// the int safetype and field 55 the yanz string.
		MDBF mdbf = MakeMdbfPackage.prepareTradeLoginMDBF(bean);
		mdbf.AddFieldINT(54, safetype);
		mdbf.AddFieldString(55, yanz);
		if (mTradeRzrqNet != null) {
			// The package is built even when the connection is null; only the queuing step is
			// skipped.
			mTradeRzrqNet.AddRequest(146, 1, mdbf);
		}
	}

	// 请求查询
	public static void Request_Query(TradeRzrqNet mTradeRzrqNet, TradeQueryRequestBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTradeQuerynMDBF(bean);
		if (mTradeRzrqNet != null) {
			// Main and child type come from the bean itself, so the caller picks the function. The
			// history query below reads the same bean fields and differs only in the builder used.
			mTradeRzrqNet.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
		}
	}

	// 请求历史查询
	public static void Request_QueryHistory(TradeRzrqNet mTradeRzrqNet, TradeQueryRequestBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTradeHistoryQuerynMDBF(bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(bean.funcMainId, bean.funcChildId, mdbf);
		}
	}

	/**
	 * In the methods named by four characters, the first two give the main type and the last two
	 * the child type read as hexadecimal. For example, Request_0733 queues (7, 0x33 = 51) and
	 * Request_052f queues (5, 0x2f = 47). Request_0207 and Request_0205 instead pass 207 and 205
	 * under main type 146.
	 */
	public static void Request_0502(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0502MDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 2, mdbf);
		}
	}

	public static void Request_0500(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, TradeStockInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0500MDBF(stockAccountInfo, info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 0, mdbf);
		}
	}

	public static void Request_0300(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, TradeStockInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0300MDBF(stockAccountInfo, info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(3, 0, mdbf);
		}
	}

	public static void Request_0301(TradeRzrqNet mTradeRzrqNet, AccountInfo info, List<StockItemData> itemDataLists
			, List<Integer> keyList) {
		// The quote list and the key list are handed to the builder unchanged, so any pairing
		// between them is decided there.
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0301MDBF(info, itemDataLists, keyList);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(3, 1, mdbf);
		}
	}

	public static void Request_0704(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0704MDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 4, mdbf);
		}
	}

	public static void Request_0713(TradeRzrqNet mTradeRzrqNet, AccountInfo info, String money) {
		// The money string goes to the builder as given; nothing here parses or checks it.
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0713MDBF(info, money);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 19, mdbf);
		}
	}

	public static void Request_0714(TradeRzrqNet mTradeRzrqNet, AccountInfo info, TradeStockInfo stockInfo) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0714MDBF(info, stockInfo);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 20, mdbf);
		}
	}

	public static void Request_0733(TradeRzrqNet mTradeRzrqNet, AccountInfo info, TradeStockInfo stockInfo) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0733MDBF(info, stockInfo);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 51, mdbf);
		}
	}

	public static void Request_0738(TradeRzrqNet mTradeRzrqNet, AccountInfo info, TradeStockInfo stockInfo) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0738MDBF(info, stockInfo);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 56, mdbf);
		}
	}

	public static void Request_0738New(TradeRzrqNet mTradeRzrqNet, AccountInfo info, SparseArray<String> stringS, TradeStockInfo stockInfo) {
		// Queues under the same (7, 56) as Request_0738, but builds from a general field list.
		// Every entry of stringS is handed to prepareGeneralListMDBF, then three fields are added:
		// two from the stock info, and the entry keyed 1467, which is sent as field 1466.
		// stockInfo must not be null because it is read before any check. If key 1467 is absent,
		// SparseArray.get returns null, and that null is what AddFieldString receives.
		MDBFNew mdbf = MakeMdbfPackage.prepareGeneralListMDBF(info, stringS);
		mdbf.AddFieldString(1687, stockInfo.prior);
		mdbf.AddFieldString(1846, stockInfo.contractNo);
		mdbf.AddFieldString(1466, stringS.get(1467));
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 56, mdbf);
		}

		// 逐个打印请求中的字段值
		int number = mdbf.GetFieldNum();
		for (int i = 0; i < number; i++) {
			int fieldNo = mdbf.GetFieldNo(i);
			String fieldValue = mdbf.GetFieldValueString(fieldNo);
			L.i("我是" + fieldValue);
		}
	}

	public static void Request_0728(TradeRzrqNet mTradeRzrqNet, AccountInfo info, VoteBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0728MDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 40, mdbf);
		}
	}

	public static void Request_0715(TradeRzrqNet mTradeRzrqNet, AccountInfo info, TradeStockInfo stockInfo, String hzType) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0715MDBF(info, stockInfo, hzType);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 21, mdbf);
		}
	}

	public static void Request_0501(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0501MDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 1, mdbf);
		}
	}

	public static void Request_0501(TradeRzrqNet mTradeRzrqNet, AccountInfo info, String queryType) {
		// This overload adds a query type and calls the four-argument AddRequestNew with true,
		// while the overload above uses the three-argument form; both queue under (5, 1).
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0501MDBF(info, queryType);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 1, mdbf, true);
		}
	}

	public static void Request_0723(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0723MDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(7, 35, mdbf);
		}
	}

	public static void Request_0120(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0120MDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(1, 32, mdbf);
		}
	}

	public static void Request_0110(TradeRzrqNet mTradeRzrqNet, AccountInfo info, TradePwdBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0110MDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(1, 16, mdbf);
		}
	}

	public static void Request_0121(TradeRzrqNet mTradeRzrqNet, AccountInfo info, List<TradeListBean> list) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0121MDBF(info, list);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(1, 33, mdbf);
		}
	}

	// 发送短信验证码
	public static void requestSmsCode(TradeRzrqNet tradeRzrqNet, String phone){
		// Only the phone number goes into this package; it is queued on the MDBF path under (146,
		// 253).
		MDBF mdbf = MakeMdbfPackage.prepareSmsCodeMDBF(phone);
		if (tradeRzrqNet != null){
			tradeRzrqNet.AddRequest(146, 253, mdbf);
		}
	}

	public static void Request_0800(TradeRzrqNet mTradeRzrqNet, AccountInfo info, BankBean bean) {
		// The four bank methods 0800, 0801, 0803 and 0805 take the same account and BankBean
		// inputs and differ only in builder and child type.
		MDBFNew mdbf = MakeMdbfPackage.prepareQueryBankAccountMDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(8, 0, mdbf);
		}
	}

	public static void Request_0803(TradeRzrqNet mTradeRzrqNet, AccountInfo info, BankBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0803MDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(8, 3, mdbf);
		}
	}

	public static void Request_0801(TradeRzrqNet mTradeRzrqNet, AccountInfo info, BankBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0801MDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(8, 1, mdbf);
		}
	}

	public static void Request_0805(TradeRzrqNet mTradeRzrqNet, AccountInfo info, BankBean bean) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0805MDBF(info, bean);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(8, 5, mdbf);
		}
	}

	public static void Request_052f(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade052fMDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 47, mdbf);
		}
	}

	public static void Request_051f(TradeRzrqNet mTradeRzrqNet, AccountInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade051fMDBF(info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(5, 31, mdbf);
		}
	}

	public static void Request_0300New(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, TradeStockInfo info) {
		// Queues under the same (3, 0) as Request_0300, but with the package from
		// prepareTrade0300NewDBF, so the two differ only in the fields that builder writes.
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0300NewDBF(stockAccountInfo, info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(3, 0, mdbf);
		}
	}

	public static void Request_035b(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, TradeStockInfo info) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade035bMDBF(stockAccountInfo, info);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(3, 91, mdbf);
		}
	}

	public static void Request_0600(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, String code) {
		// The stock code string is passed to prepareTrade6000MDBF unchanged and queued under (6,
		// 0).
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade6000MDBF(stockAccountInfo, code);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(6, 0, mdbf);
		}
	}

	public static void Request_0130(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0130MDBF(stockAccountInfo);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(1, 48, mdbf);
		}
	}

	public static void Request_0142(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo) {
		MDBFNew mdbf = MakeMdbfPackage.prepareTrade0142MDBF(stockAccountInfo);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequestNew(1, 66, mdbf);
		}
	}

	public static void Request_0207(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, String zjzh, String pwd) {
		// Takes the account plus the zjzh and pwd strings and goes through the MDBF path under
		// (146, 207), unlike the MDBFNew requests above.
		MDBF mdbf = MakeMdbfPackage.prepareTrade0207MDBFRZRQ(stockAccountInfo, zjzh, pwd);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequest(146, 207, mdbf);
		}
	}

	public static void Request_0205(TradeRzrqNet mTradeRzrqNet, AccountInfo stockAccountInfo, String zjzh, String pwd,
									String koulin1, String koulin2) {
		// Same inputs as Request_0207 plus koulin1 and koulin2, queued on the MDBF path under
		// (146, 205).
		MDBF mdbf = MakeMdbfPackage.prepareTrade0205MDBFRZRQ(stockAccountInfo, zjzh, pwd, koulin1, koulin2);
		if (mTradeRzrqNet != null) {
			mTradeRzrqNet.AddRequest(146, 205, mdbf);
		}
	}
}
