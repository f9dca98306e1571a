package com.obnonia.wealth.trade.stocktrade.common.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every field is held as a String, including numeric ones such as fxjb and pcdf.
 */
public class FxcpBean {
    public List<Question> mFundQuestion = new ArrayList<>();
    public String sjbh;//试卷编号
    public String sjmc;//试卷名称
    public String czlx;//操作类型，1=Stock_SAVE，2=Stock_EDIT，3=Stock_DELETE
    public String sjlx;//试卷类型，0=问卷，1=协议，2=手册，3=告知，4=页面摘要
    public String xylx;//协议类型，0=开户，1=合同，2=手册
    public String fxjb;//风险等级(1-5)
    public String sjbt;//试卷标题（用于PDF抬头）
    public String pcdf;//及格/合格分面，用于风险等级确定
    public String urlid;//提交的URL
    public String sxbs;//手册生效标志，0=立即生效，1=设置生效日期

    /**
     * Non-static inner classes need an enclosing FxcpBean to be created, e.g. bean.new Answer().
     */
    public class Answer {
        public String stbh;// int 试题编号
        public String daxh;// int 答案序号
        public String danr;// String 答案内容
        public String dafz;// long 答案得分
    }

    public class Question {
        public String stbh;// int 试题编号
        public String stlx;// int 试题类型
        public String cslx;// int 参数类型，1=signle选一个，2=multiple可多个
        public String stnr;// String 试题内容
        /**
         * -1 means no single answer has been picked. selectSet, being a HashSet, keeps each chosen
         * option only once.
         */
        public int selectAndswerIndex = -1;
        public Set<Integer> selectSet = new HashSet<>();//选项
        public List<Answer> mAnswer = new ArrayList<>();
    }

}
