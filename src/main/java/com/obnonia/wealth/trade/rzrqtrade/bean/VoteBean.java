/*
 * Serializable holder for one voting row: account, meeting and proposal identifiers, vote type,
 * agreement and relation codes with their display names, and amounts. Most fields are Strings, so
 * the amounts travel as text.
 */
package com.obnonia.wealth.trade.rzrqtrade.bean;

import java.io.Serializable;

public class VoteBean implements Serializable {
    /**
     * selectPos and exchangeNum are the only int fields, and nothing here limits their range.
     */
    public int selectPos;
    public int exchangeNum;
    public String SAccount;
    public String projectId;
    public String planCode;
    public String No;
    public String mettingId;
    public String mettingCode;
    public String stockcode;
    public String stockName;
    public String projectName;
    public String projectType;
    public String projectTypeName;
    public String voteType;
    public String voteTypeName;
    public String voteAgreement;
    public String voteAgreementName;
    public String voteRelation;
    public String voteRelationName;
    public String voteResult;
    public String etAmount;
    public String entrustAmount;
    public String needAmount;
}
