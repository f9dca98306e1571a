/*
 * Drawing state for a K-line chart: bar width, the visible bars, extreme-value indexes and one
 * slot per indicator's computed series. The lists start empty, while the MACD, KDJ, RSI, BOLL, DDX
 * and DM holders start null until assigned.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.BOLLInfo;
import com.obnonia.wealth.hq.chart.bean.DDXInfo;
import com.obnonia.wealth.hq.chart.bean.DMInfo;
import com.obnonia.wealth.hq.chart.bean.MA;

import java.util.ArrayList;
import java.util.List;

/**
 * K线绘图参数类
 */

public class KLineDrawInfo {
    public float rectW = 20; //一根柱状图宽度
    public List<KLineInfo> mShowKLines = new ArrayList<KLineInfo>(); //显示的K线 或 指标 列表
    public int maxX; //最高价索引
    public int minX; //最低价格索引
    public long maxVolX; //最大量索引
    public long minVolX; //最小量索引
    public List<MA> MA5List=new ArrayList<MA>(); //5日均线列表

    public List<MA> MA10List=new ArrayList<MA>(); //10日均线列表

    public List<MA> MA20List=new ArrayList<MA>(); //20日均线列表

    // WR指标
    public List<Float> wr1List=new ArrayList<Float>();
    public List<Float> wr2List=new ArrayList<Float>();

    // CCI指标
    public List<Float> cciList=new ArrayList<Float>();

    // BIAS指标
    public List<Float> bias1List=new ArrayList<Float>();
    public List<Float> bias2List=new ArrayList<Float>();
    public List<Float> bias3List=new ArrayList<Float>();
    public List<Float> bias6maList=new ArrayList<Float>();

    /**
     * getCurMACDInfo, getCurIndicDraw and getRsiDraw in IndicatorsModel produce the types held by
     * these three fields.
     */
    public MACDInfo macdInfo;
    public KDJDraw indicDraw;
    public RSIDraw rsiDraw;
    public BOLLInfo bollInfo;
    public DDXInfo mDDXInfo;// DDX指标
    public DMInfo mDMInfo;// DM指标
}
