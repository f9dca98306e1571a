/*
 * Describes one trade type: its name, the main and child function ids for its UI fields, and lists
 * of field, grid and list entries. It and its inner beans are Serializable. Because the inner
 * classes are non-static, serializing one of them also writes its enclosing TradeTypeBean.
 */
package com.obnonia.wealth.trade.common.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradeTypeBean implements Serializable {

    public String typeName; // 交易类型名称
    public String mUIFieldFuncMainID;
    public String mUIFieldFuncChildID;
    public List<TradeTypeUIFiledBean> tradeTypeUIFiledList = new ArrayList<>();
    public List<TradeTypeUIGridBean> tradeTypeUIGridList = new ArrayList<>();

    public class TradeTypeUIGridBean implements Serializable {
        public String gridListId; // 表单id
        public String gridName; // 表单列表名称
        public String gridFunc; //按钮按键名称
        public String gridMenuString;//菜单字符串
        /**
         * Marked transient, so serialization skips it and it comes back null after
         * deserialization.
         */
        public transient Drawable gridMiamap;
    }


    public List<TradeTypeUIListBean> tradeTypeUIListList = new ArrayList<>();

    public class TradeTypeUIListBean implements Serializable {
        public String listName; //参数名称
        public String listFunc;//存放初始液的字段
    }

    public class TradeTypeUIFiledBean implements Serializable {
        public String fieldName;
        public String value;
        public String fieldValue;
    }
}
