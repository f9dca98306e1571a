/*
 * Holds a reply with an action type (0 until set) and a code-list string, both printed by
 * toString.
 */
package com.obnonia.wealth.hq.bean;

public class Self53Response {
    public int actionType = 0;  //操作类型 1-删除 2-修改 3-查询
    public String codeList;  //返回代码列表



    @Override
    public String toString() {
        return "actionType:" + actionType + "  codeList:"+codeList;
    }
}
