/*
 * Builds MDBF request bodies for the alert service from bean fields, each under a fixed numeric
 * tag, and logs what was packed. Every builder starts with phone under tag 1 and qsdm under tag 6,
 * then adds the fields its request needs.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.bean.WarningSetBean;

public class WarningMDBF {
	private static final String TAG = WarningMDBF.class.getSimpleName();

	public static MDBF makeWarningSetMDBF(WarningSetBean bean){
		MDBF mdbf = new MDBF();
		mdbf.AddFieldString(1, bean.phone);
		mdbf.AddFieldString(6, bean.qsdm);
		mdbf.AddFieldString(8, bean.zqdm);
		// The name alone is added with AddFieldStringW while the codes use AddFieldString;
		// makeWebWarningSettingMDBF adds zqmc the same way.
		mdbf.AddFieldStringW(9, bean.zqmc);

		mdbf.AddFieldINT(10, bean.hjjtFlag);
		mdbf.AddFieldINT(11, bean.hjjtPara);

		mdbf.AddFieldINT(12, bean.priceUp);
		mdbf.AddFieldINT(13, bean.priceDown);
		mdbf.AddFieldINT(30, bean.priceZf);
		mdbf.AddFieldINT(31, bean.priceDf);

		mdbf.AddFieldINT(18, bean.market);

		mdbf.AddFieldINT(32, bean.flag);
		mdbf.AddFieldINT(33, bean.warnFlag);
		mdbf.AddFieldINT(34, bean.vaildFlag);
		mdbf.AddFieldINT(35, bean.stockType);
		
		L.i(TAG, "bean.phone: " + bean.phone);
		L.i(TAG, "bean.qsdm: " + bean.qsdm);
		L.i(TAG, "bean.zqdm: " + bean.zqdm);
		L.i(TAG, "bean.zqmc: " + bean.zqmc);
		L.i(TAG, "bean.priceUp: " + bean.priceUp);
		L.i(TAG, "bean.priceDown: " + bean.priceDown);
		L.i(TAG, "bean.priceZf: " + bean.priceZf);
		L.i(TAG, "bean.priceDf: " + bean.priceDf);
		L.i(TAG, "bean.market: " + bean.market);
		L.i(TAG, "bean.warnFlag: " + bean.warnFlag);
		L.i(TAG, "bean.vaildFlag: " + bean.vaildFlag);
		L.i(TAG, "bean.stockType: " + bean.stockType);
		L.i(TAG, "bean.flag: " + bean.flag);
		
		return mdbf;
	}

		/**
		 * Carries only the two identity fields that every builder here starts with.
		 */
		public static MDBF makeWarningBaseMDBF(WarningBaseBean bean) {
			MDBF mdbf = new MDBF();
			mdbf.AddFieldString(1, bean.phone);
			mdbf.AddFieldString(6, bean.qsdm);
			L.i(TAG, bean.toString());
			return mdbf;
		}

		/**
		 * Differs from makeWebWarningQueryMDBF only by also adding zqmc under tag 9; both send the
		 * setting string under tag 36.
		 */
		public static MDBF makeWebWarningSettingMDBF(WarningBaseBean bean){
			MDBF mdbf = new MDBF();
			mdbf.AddFieldString(1, bean.phone);
			mdbf.AddFieldString(6, bean.qsdm);
			mdbf.AddFieldStringW(9, bean.zqmc);
			mdbf.AddFieldString(36, bean.setting);
			L.i(TAG, bean.toString());
			return mdbf;
		}

		public static MDBF makeWebWarningQueryMDBF(WarningBaseBean bean){
			MDBF mdbf = new MDBF();
			mdbf.AddFieldString(1, bean.phone);
			mdbf.AddFieldString(6, bean.qsdm);
			mdbf.AddFieldString(36, bean.setting);
			L.i(TAG, bean.toString());
			return mdbf;
		}

		/**
		 * Puts the code under tag 8 and the market under tag 18, the same tags makeWarningSetMDBF
		 * uses for them.
		 */
		public static MDBF makeStockWarningMDBF(WarningBaseBean bean){
			MDBF mdbf = new MDBF();
			mdbf.AddFieldString(1, bean.phone);
			mdbf.AddFieldString(6, bean.qsdm);
			mdbf.AddFieldString(8, bean.zqdm);
			mdbf.AddFieldINT(18, bean.market);
			L.i(TAG, bean.toString());
			return mdbf;
		}

	/**
	 * regID goes under tag 29 and is logged together with the bean.
	 */
	public static MDBF makeDeviceidMDBF(WarningBaseBean bean,String regID){
		MDBF mdbf = new MDBF();
		mdbf.AddFieldString(1, bean.phone);
		mdbf.AddFieldString(6, bean.qsdm);
		mdbf.AddFieldString(29, regID);
		L.i(TAG, bean.toString()+"  regID:"+regID);
		return mdbf;
	}
}
