/*
 * Converts a record set returned by the trade server into list rows shaped by a table protocol
 * config. decodeData and decodeTodayOrderList visit every record with Goto. For each configured
 * column they collect the configured fields, taking derived values from FieldTransformUtil and
 * filling an empty field 184 from the stock dictionary through field 183, then format each value
 * with HvDataUtil. decodeNextData instead builds four-value TodayBarBean rows plus an entrust
 * number. The record cursor is shared state, so every field read must come after the Goto for that
 * record.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.ArrayList;
import java.util.List;

public class DecodeHoldStockUtil {

    /**
     * Returns an empty list, not null, when any argument is null; otherwise it returns one
     * TradeListContentModel per record, in record order.
     */
    public static List<TradeListContentModel> decodeData(MDBFNew mdbf, TableProtocolConfigBean protocolConfigBean, Context mContext) {

        List<TradeListContentModel> mInfoList = new ArrayList<>();
        if (null == mdbf || protocolConfigBean == null || mContext == null) {
            return mInfoList;
        }

        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            // Moves the cursor; every GetFieldValueString call below reads the record selected
            // here.
            mdbf.Goto(i);
            TradeListContentModel onelineData = new TradeListContentModel(protocolConfigBean, mContext);

            for (int j = 0; j < protocolConfigBean.getColumn_config().size(); j++) {
                TradeListContentModel.ContentItemModel contentData = new TradeListContentModel.ContentItemModel();
                TableProtocolConfigBean.ColumnConfigEntity configBean = protocolConfigBean.getColumn_config().get(j);
                // One column can stack several fields, one per show row; fieldnumbers and
                // stockItems grow in step, so index k in both refers to the same field.
                for (int k = 0; k < configBean.getShowrows().size(); k++) {
                    String data;
                    int fieldnumber = configBean.getShowrows().get(k).getFile_no();

                    //判断是否为虚拟字段
                    if (FieldTransformUtil.chargeNewField(fieldnumber)) {
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                    } else {
                        data = mdbf.GetFieldValueString(fieldnumber);
                    }
                    // Only an exactly empty value triggers the dictionary lookup keyed by the
                    // value of field 183.
                    if (fieldnumber == 184 && data.equals("")) {
                        //184字段为空时，根据183字段的值从码表中查询
                        data = StockDictManager.getInstance().queryStockNameBySpecialZqlb(3, mdbf
                                .GetFieldValueString(183), -1);
                    }
                    contentData.fieldnumbers.add(fieldnumber);
                    String stockItemData = HvDataUtil.processDatabyIndex(data, fieldnumber);
                    contentData.stockItems.add(stockItemData);
                }
                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);

                //保存服务返回的全部字段数据
                for (int k = 0; k < mdbf.GetFieldNum(); k++) {
                    int key = mdbf.GetFieldNo(k);
                    String value = mdbf.GetFieldValueString(key);
                    onelineData.addFieldAllDataMap(key, value);
                }
            }
            mInfoList.add(onelineData);
        }
        return mInfoList;
    }

    /**
     * Applies the same decoding as decodeData to the config for today's orders, and likewise
     * returns an empty list when any argument is null.
     */
    public static List<TradeListContentModel> decodeTodayOrderList(MDBFNew mdbf, TableProtocolConfigBean tableConfigBean, Context mContext) {

        List<TradeListContentModel> mInfoList = new ArrayList<>();
        if (null == mdbf || tableConfigBean == null || mContext == null) {
            return mInfoList;
        }


        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            TradeListContentModel onelineData = new TradeListContentModel(tableConfigBean, mContext);

            for (int j = 0; j < tableConfigBean.getColumn_config().size(); j++) {
                TradeListContentModel.ContentItemModel contentData = new TradeListContentModel.ContentItemModel();
                TableProtocolConfigBean.ColumnConfigEntity configBean = tableConfigBean.getColumn_config().get(j);
                for (int k = 0; k < configBean.getShowrows().size(); k++) {
                    String data;
                    int fieldnumber = configBean.getShowrows().get(k).getFile_no();

                    //判断是否为虚拟字段
                    if (FieldTransformUtil.chargeNewField(fieldnumber)) {
                        data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                    } else {
                        if (fieldnumber == 185) {
                            data = mdbf.GetFieldValueString(fieldnumber);
                        } else {
                            data = mdbf.GetFieldValueString(fieldnumber);
                        }
                    }

                    if (fieldnumber == 184 && data.equals("")) {
                        //184字段为空时，根据183字段的值从码表中查询
                        data = StockDictManager.getInstance().queryStockNameBySpecialZqlb(3, mdbf
                                .GetFieldValueString(183), -1);
                    }

                    contentData.fieldnumbers.add(fieldnumber);
                    String stockItemData = HvDataUtil.processDatabyIndex(data, fieldnumber);
                    contentData.stockItems.add(stockItemData);
                }
                contentData.align = configBean.getAlign();
                onelineData.setOneContent(contentData);

                //保存服务返回的全部字段数据
                for (int k = 0; k < mdbf.GetFieldNum(); k++) {
                    int key = mdbf.GetFieldNo(k);
                    String value = mdbf.GetFieldValueString(key);
                    onelineData.addFieldAllDataMap(key, value);
                }
            }
            mInfoList.add(onelineData);
        }


        return mInfoList;
    }

    /**
     * Builds one TodayBarBean per record from the first show row of each configured column. The
     * config must have at least four columns, since the first four values feed the constructor.
     * Returns an empty list when either argument is null.
     */
    public static List<TradeListNewItemSecondLineView.TodayBarBean> decodeNextData(MDBFNew mdbf, TableProtocolConfigBean nextTableConfigBean) {
        List<TradeListNewItemSecondLineView.TodayBarBean> nextList = new ArrayList<>();

        if (mdbf == null || nextTableConfigBean == null) {
            return nextList;
        }

        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            ArrayList<String> tempArr = new ArrayList<>();
            for (int j = 0; j < nextTableConfigBean.getColumn_config().size(); j++) {
                TableProtocolConfigBean.ColumnConfigEntity configBean = nextTableConfigBean.getColumn_config().get(j);
                // Only show row 0 is read, so a column with an empty show-row list throws
                // IndexOutOfBoundsException.
                int fieldnumber = configBean.getShowrows().get(0).getFile_no();
                String data;
                if (fieldnumber == 222) {
                    // Field 222 is truncated, not rounded, to three decimals, so "1.23456" becomes
                    // "1.234"; an empty value becomes "0".
                    data = DigitFormatUtil.getDecimalValue_ROUND_DOWN(mdbf.GetFieldValueString(fieldnumber), 3);
                } else if (fieldnumber == 9993) {
                    // Field 9993 is the only derived field handled here.
                    data = FieldTransformUtil.getNewFieldValue(fieldnumber, mdbf);
                } else {
                    data = mdbf.GetFieldValueString(fieldnumber);
                }
                tempArr.add(data);
            }

            TradeListNewItemSecondLineView.TodayBarBean onelineData = new TradeListNewItemSecondLineView.TodayBarBean(tempArr.get(0), tempArr.get(1), tempArr.get(2), tempArr.get(3));
            // The entrust number is read from field 193 of the same record, whether or not a
            // column shows it.
            onelineData.entrustNo = mdbf.GetFieldValueString(193);
            nextList.add(onelineData);
        }
        return nextList;
    }
}
