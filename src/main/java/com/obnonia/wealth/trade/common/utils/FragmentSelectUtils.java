/*
 * Maps trade-menu identifiers to the Android support Fragment that shows the matching screen. Both
 * static methods take a page id string and an optional list id string. They read an integer from
 * each through STD.GetValueInt with index 2 and separator '_', then switch on the page number to
 * call that fragment's static newInstance factory, usually forwarding the page number and often
 * the list number. getFragmentByPageId first branches on whether the page string contains "page"
 * or "list", while getFragmentByGridPageId switches on the number alone for a small set of stock
 * screens. No state is kept between calls, and each call builds a new fragment.
 */
package com.obnonia.wealth.trade.common.utils;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obnonia.net.STD;
import com.obnonia.wealth.trade.common.fragment.AccountBasicMessagefragment;
import com.obnonia.wealth.trade.common.fragment.EmptyFragment;
import com.obnonia.wealth.trade.common.fragment.ModifyPWDFragment;
import com.obnonia.wealth.trade.common.fragment.Securityfragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqBuySellFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqCancleFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqDbphzDtFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqDbphzFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqSettingFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqVoteFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqZJHKFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqZJHQFragment;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment.BankToBankTransferFragment;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment.BanktoSecuritiesTransferFragment;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment.SecuritiesBankTransferFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.FxcpFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.FxcpSpecialFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.ProtocalOpenCloseFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockBuySellFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockCancleFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockPositionFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockQueryFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.BankFianceFxcpFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinBonusOperateFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinCancleFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinSignContractFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinTradeOperateFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.privatefund.PrivateFundOperateFragment;
import com.obnonia.wealth.trade.stocktrade.finance.fragment.FinanceSignContractFragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundBonusSettingFragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundCancleFragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundConvertFragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundFXCPfragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundOpenAccountFragment;
import com.obnonia.wealth.trade.stocktrade.fund.fragment.FundTradeFragment;
import com.obnonia.wealth.trade.stocktrade.ggt.fragment.GGTBuySellFragment;
import com.obnonia.wealth.trade.stocktrade.ggt.fragment.GGTCancleFragment;
import com.obnonia.wealth.trade.stocktrade.ggt.fragment.GGTDeclareFragment;
import com.obnonia.wealth.trade.stocktrade.ggt.fragment.GGTVoteFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzhqcxFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzlwtsFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzxycjFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzxydjFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzxyhbFragment;
import com.obnonia.wealth.trade.stocktrade.guz.fragment.GzzrcdFragment;
import com.obnonia.wealth.trade.stocktrade.ipo.fragment.StockIPOFragment;
import com.obnonia.wealth.trade.stocktrade.ipo.fragment.StockIpoAbandonFragment;
import com.obnonia.wealth.trade.stocktrade.ipo.fragment.StockIpoPriorityFragment;
import com.obnonia.wealth.trade.stocktrade.lof.fragment.LofSplitMergeFragment;
import com.obnonia.wealth.trade.stocktrade.lof.fragment.LofTradeOperateFragment;
import com.obnonia.wealth.trade.stocktrade.otc.fragment.OtcCancleFragment;
import com.obnonia.wealth.trade.stocktrade.otc.fragment.OtcOpenAccountFragment;
import com.obnonia.wealth.trade.stocktrade.otc.fragment.OtcSignContractFragment;
import com.obnonia.wealth.trade.stocktrade.otc.fragment.OtcTradeOperateFragment;
import com.obnonia.wealth.trade.stocktrade.otc.fragment.OtcTransferOperateFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.fragment.PledgeAddFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.fragment.PledgeCancleFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.fragment.PledgeInitFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.fragment.PledgeRepurchaseFragment;
import com.obnonia.wealth.trade.stocktrade.security.fragment.EchoInfoFragment;
import com.obnonia.wealth.trade.stocktrade.security.fragment.ReserveInfoFragment;
import com.obnonia.wealth.trade.stocktrade.sgt.fragment.SGTBuySellFragment;
import com.obnonia.wealth.trade.stocktrade.sgt.fragment.SGTCancleFragment;
import com.obnonia.wealth.trade.stocktrade.sgt.fragment.SGTDeclareFragment;
import com.obnonia.wealth.trade.stocktrade.sgt.fragment.SGTVoteFragment;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.QzxqFragment;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.SpecialEntrustBuySellFragment;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.ZghsFragment;
import com.obnonia.wealth.trade.stocktrade.vote.fragment.NetVoteFragment;

/**
 * Holds no instance state; both lookups are static, so callers use the class name directly.
 */
public class FragmentSelectUtils {
    private static final String TAG = FragmentSelectUtils.class.getSimpleName();

    /**
     * Public no-argument constructor; an instance adds nothing because every lookup is static.
     */
    public FragmentSelectUtils() {
    }

    /**
     * 根据page getFragmente
     * @param vPageId page id, "page" or "list" page, with the number as the second '_' field
     * @param vListId list id, with the number as the second '_' field
     * @return
     */
    public static Fragment getFragmentByPageId(String vPageId,String vListId) {
        // Starting from EmptyFragment means every path that matches nothing still returns this
        // placeholder. That covers an empty page id, an unknown number, or a string with neither
        // "page" nor "list".
        Fragment frm = new EmptyFragment();
        // TextUtils.isEmpty is true for both null and "", so a null page id returns the
        // placeholder before any parsing happens.
        if(TextUtils.isEmpty(vPageId)){
            return frm;
        }
        // The page number is the value STD.GetValueInt returns for index 2 with '_' as separator.
        // The switch and the list checks below both depend on it.
        int nPageID = STD.GetValueInt(vPageId, 2, '_');
        // The list number stays 0 when no list id is given, and that 0 is what the two-argument
        // factories below then receive.
        int nListId = 0;
        if (!TextUtils.isEmpty(vListId)){
            nListId =  STD.GetValueInt(vListId, 2, '_');
        }
        // The "page" test runs before the "list" test, so a string containing both words goes
        // through the switch and never reaches StockQueryFragment. String.contains matches
        // substrings and is case-sensitive.
        if (vPageId.contains("page")){
            // Each case creates a fresh fragment through its newInstance factory. Some cases
            // forward nPageID and others pass a literal, so the fragment's first argument is not
            // always the case label.
            switch (nPageID){
                // 111 and 223 share one fragment and forward nPageID rather than a constant. For
                // example, a parsed 223 yields BanktoSecuritiesTransferFragment.newInstance(223).
                case 111:
                case 223:
                    frm = BanktoSecuritiesTransferFragment.newInstance(nPageID);
                    break;
                // Same pattern as above: 112 and 224 reach one fragment, each passing its own
                // number. The list number is not passed.
                case 112:
                case 224:
                    frm = SecuritiesBankTransferFragment.newInstance(nPageID);
                    break;
                case 113:
                    frm = GGTBuySellFragment.newInstance(113,nListId);
                    break;
                // 113 and 114 call the same buy-sell factory and differ only in the first argument
                // passed.
                case 114:
                    frm = GGTBuySellFragment.newInstance(114,nListId);
                    break;
                case 115:
                    frm = GGTCancleFragment.newInstance(115,nListId);
                    break;
                case 116:
                    frm = GGTVoteFragment.newInstance(116,nListId);
                    // The IPO fragment receives only the page number, so any list number is
                    // dropped for both 121 and 225.
                    break;
                case 117:
                    frm = GGTDeclareFragment.newInstance(117,nListId);
                    break;
                case 121:
                case 225:
                    frm = StockIPOFragment.newInstance(nPageID);
                    break;
                // 122 and 124 share StockIpoPriorityFragment and forward both the requested page
                // number and the list number.
                case 122:
                case 124:
                    frm = StockIpoPriorityFragment.newInstance(nPageID,nListId);
                    // 132, 133 and 134 all call FundTradeFragment, each passing its own number
                    // with the list number.
                    break;
                case 132:
                    frm = FundTradeFragment.newInstance(132,nListId);
                    break;
                case 133:
                    frm = FundTradeFragment.newInstance(133,nListId);
                    // FundOpenAccountFragment takes only the page number.
                    break;
                // 139 and 140 share SpecialEntrustBuySellFragment and differ only by the page
                // number passed.
                case 134:
                    frm = FundTradeFragment.newInstance(134,nListId);
                    break;
                case 135:
                    frm = FundCancleFragment.newInstance(135,nListId);
                    break;
                case 136:
                    frm = FundBonusSettingFragment.newInstance(136,nListId);
                    break;
                case 137:
                    // 149, 150 and 151 all reach LofTradeOperateFragment with their own numbers,
                    // while 152 goes to the split-merge fragment.
                    frm = FundConvertFragment.newInstance(137,nListId);
                    break;
                case 138:
                    frm = FundOpenAccountFragment.newInstance(138);
                    break;
                case 139:
                    frm = SpecialEntrustBuySellFragment.newInstance(139,nListId);
                    break;
                case 140:
                    frm = SpecialEntrustBuySellFragment.newInstance(140,nListId);
                    break;
                // GzzrcdFragment gets only the page number, unlike cases 156 to 159 and 190, which
                // also pass the list number to their fragments.
                case 141:
                    // FxcpFragment is reached from 161, 169, 175, 177, 178 and 179, each passing
                    // its own case number as the only argument.
                    frm = QzxqFragment.newInstance(141,nListId);
                    break;
                // Case 163 passes the constant 167 to ProtocalOpenCloseFragment, not 163. Case 504
                // reaches the same class with 504.
                case 142:
                    frm = ZghsFragment.newInstance(142,nListId);
                    // The first argument selects "trade_query_stock" here. Case 215 builds the
                    // same fragment with "trade_query_rzrq" and an identical title argument.
                    break;
                case 149:
                    frm = LofTradeOperateFragment.newInstance(149,nListId);
                    // AccountBasicMessagefragment is also reached from 216, each case passing its
                    // own number.
                    break;
                case 150:
                    // 170, 171 and 172 share DuojinTradeOperateFragment, each passing its own
                    // number and the list number.
                    frm = LofTradeOperateFragment.newInstance(150,nListId);
                    break;
                case 151:
                    frm = LofTradeOperateFragment.newInstance(151,nListId);
                    break;
                case 152:
                    frm = LofSplitMergeFragment.newInstance(152,nListId);
                    break;
                case 156:
                    frm = GzxydjFragment.newInstance(156,nListId);
                    // Securityfragment is also reached from 214, again passing only the page
                    // number.
                    break;
                // nPageID always equals 181 inside this case, so this call is equivalent to
                // passing the literal.
                case 157:
                    // SGTBuySellFragment is reached from both 182 and 191.
                    frm = GzxyhbFragment.newInstance(157,nListId);
                    break;
                case 158:
                    frm = GzxycjFragment.newInstance(158,nListId);
                    // 186, 187 and 188 share OtcTradeOperateFragment and forward whichever of the
                    // three numbers was requested.
                    break;
                case 159:
                    frm = GzlwtsFragment.newInstance(159,nListId);
                    break;
                case 160:
                    frm = GzzrcdFragment.newInstance(160);
                    break;
                case 161:
                    frm = FxcpFragment.newInstance(161);
                    break;
                case 162:
                    frm = NetVoteFragment.newInstance(162,nListId);
                    break;
                case 163:
                    frm = ProtocalOpenCloseFragment.newInstance(167);
                    // RzrqBuySellFragment serves eight numbers. The groups 201/229 and 202/230
                    // forward nPageID, while 204, 205, 207 and 209 pass their own number as a
                    // literal. All of them also pass the list number.
                    break;
                case 165:
                    // RzrqCancleFragment serves both 203 and 211.
                    frm = ModifyPWDFragment.newInstance("trade_query_stock", "titles_\u4fee\u6539\u5bc6\u7801");
                    break;
                case 166:
                    // RzrqZJHKFragment, like RzrqZJHQFragment at 208 and RzrqDbphzFragment at 210,
                    // receives only the page number.
                    frm = EchoInfoFragment.newInstance(166);
                    break;
                case 167:
                    frm = ReserveInfoFragment.newInstance(167);
                    break;
                case 168:
                    // 212 and 213 share RzrqSettingFragment.
                    frm = AccountBasicMessagefragment.newInstance(168);
                    break;
                case 169:
                    frm = FxcpFragment.newInstance(169);
                    break;
                case 170:
                    frm = DuojinTradeOperateFragment.newInstance(170,nListId);
                    break;
                case 171:
                    frm = DuojinTradeOperateFragment.newInstance(171,nListId);
                    break;
                case 172:
                    frm = DuojinTradeOperateFragment.newInstance(172,nListId);
                    break;
                // FxcpSpecialFragment is reached from 226, 505 and 507, each passing only its own
                // number.
                case 173:
                    frm = DuojinCancleFragment.newInstance(173,nListId);
                    break;
                case 174:
                    frm = FinanceSignContractFragment.newInstance(174,nListId);
                    break;
                case 175:
                    frm = FxcpFragment.newInstance(175);
                    break;
                case 176:
                    frm = DuojinSignContractFragment.newInstance(176,nListId);
                    break;
                case 177:
                    frm = FxcpFragment.newInstance(177);
                    break;
                case 178:
                    frm = FxcpFragment.newInstance(178);
                    break;
                case 179:
                    frm = FxcpFragment.newInstance(179);
                    break;
                case 180:
                    frm = Securityfragment.newInstance(180);
                    break;
                case 181:
                    frm = StockIpoAbandonFragment.newInstance(nPageID,nListId);
                    break;
                case 182:
                    frm = SGTBuySellFragment.newInstance(182,nListId);
                    break;
                case 183:
                    frm = SGTCancleFragment.newInstance(183,nListId);
                    break;
                case 184:
                    frm = SGTVoteFragment.newInstance(184,nListId);
                    break;
                case 185:
                    frm = SGTDeclareFragment.newInstance(185,nListId);
                    break;
                case 186:
                case 187:
                case 188:
                    frm = OtcTradeOperateFragment.newInstance(nPageID,nListId);
                    break;
                case 189:
                    frm = OtcCancleFragment.newInstance(189,nListId);
                    break;
                case 190:
                    frm = GzhqcxFragment.newInstance(190,nListId);
                    break;
                case 191:
                    frm = SGTBuySellFragment.newInstance(191,nListId);
                    break;
                case 201:
                case 229:
                    frm = RzrqBuySellFragment.newInstance(nPageID,nListId);
                    break;
                case 202:
                case 230:
                    frm = RzrqBuySellFragment.newInstance(nPageID,nListId);
                    break;
                case 203:
                    frm = RzrqCancleFragment.newInstance(203,nListId);
                    break;
                case 204:
                    frm = RzrqBuySellFragment.newInstance(204,nListId);
                    break;
                case 205:
                    frm = RzrqBuySellFragment.newInstance(205,nListId);
                    break;
                case 206:
                    frm = RzrqZJHKFragment.newInstance(206);
                    break;
                case 207:
                    frm = RzrqBuySellFragment.newInstance(207,nListId);
                    break;
                case 208:
                    frm = RzrqZJHQFragment.newInstance(208);
                    break;
                case 209:
                    frm = RzrqBuySellFragment.newInstance(209,nListId);
                    break;
                case 210:
                    frm = RzrqDbphzFragment.newInstance(210);
                    break;
                case 211:
                    frm = RzrqCancleFragment.newInstance(211,nListId);
                    break;
                case 212:
                    frm = RzrqSettingFragment.newInstance(212,nListId);
                    break;
                case 213:
                    frm = RzrqSettingFragment.newInstance(213,nListId);
                    break;
                case 214:
                    frm = Securityfragment.newInstance(214);
                    break;
                case 215:
                    frm = ModifyPWDFragment.newInstance("trade_query_rzrq", "titles_\u4fee\u6539\u5bc6\u7801");
                    break;
                case 216:
                    frm = AccountBasicMessagefragment.newInstance(216);
                    break;
                case 217:
                    frm = RzrqVoteFragment.newInstance(217);
                    break;
                case 218:
                    frm = RzrqDbphzDtFragment.newInstance(218);
                    break;
                case 226:
                    frm = FxcpSpecialFragment.newInstance(226);
                    break;
                case 232:
                    frm = FundFXCPfragment.newInstance(232);
                    break;
                case 500:
                    frm = OtcOpenAccountFragment.newInstance(500,nListId);
                    break;
                case 501:
                    frm = PledgeInitFragment.newInstance(501,nListId);
                    break;
                case 502:
                    frm = PledgeAddFragment.newInstance(502,nListId);
                    break;
                case 503:
                    frm = PledgeRepurchaseFragment.newInstance(503,nListId);
                    break;
                case 504:
                    frm = ProtocalOpenCloseFragment.newInstance(504);
                    break;
                case 505:
                    frm = FxcpSpecialFragment.newInstance(505);
                    break;
                case 506:
                    frm = OtcSignContractFragment.newInstance(506,nListId);
                    break;
                case 507:
                    frm = FxcpSpecialFragment.newInstance(507);
                    break;
                case 508:
                case 509:
                case 510:
                case 511:
                case 512:
                case 513:
                case 514:
                case 515:
                    frm = OtcTransferOperateFragment.newInstance(nPageID,nListId);
                    break;
                case 516:
                    frm = PrivateFundOperateFragment.newInstance(nPageID, nListId);
                    break;
                case 520:
                    frm = DuojinBonusOperateFragment.newInstance(520,nListId);
                    break;
                case 521:
                    frm = BankFianceFxcpFragment.newInstance(nPageID);
                    break;
                case 523:
                    frm = PledgeCancleFragment.newInstance(nPageID, nListId);
                    break;
                case 524:
                    frm = BankToBankTransferFragment.newInstance(nPageID);
                    break;
                // Unlisted numbers, including gaps such as 118 to 120 or 219 to 222, leave frm as
                // the EmptyFragment.
                default:
                    break;
            }
        }else if (vPageId.contains("list")){
            // these list pages query with the margin trading module
            if (nPageID == 201 || nPageID == 200 || nPageID == 190 ||
                    nPageID == 106 || nPageID == 202) {
                // The whole page id string is passed, not the parsed number. This branch never
                // enters the switch above, so list numbers such as 190 or 201 match page cases
                // only by value.
                frm = StockQueryFragment.newInstance(vPageId, "trade_query_rzrq");
            } else {
                // Any other list number uses the one-argument factory with the raw string.
                frm = StockQueryFragment.newInstance(vPageId);
            }
        }
        // Returns whichever fragment a branch chose, or the initial EmptyFragment if none did.
        return frm;
    }


    /**
     * 根据page getFragmente
     * @param vPageId page id, with the number as the second '_' field
     * @param listid list id, with the number as the second '_' field
     * @return
     */
    public static Fragment getFragmentByGridPageId(String vPageId,String listid) {
        // Unlike getFragmentByPageId, the fallback here is a bare support Fragment rather than
        // EmptyFragment. Its default onCreateView returns null, so it shows no view for an empty
        // id or unknown number.
        Fragment frm = new Fragment();
        // Null and empty strings both return the bare fragment before parsing.
        if(TextUtils.isEmpty(vPageId)){
            return frm;
        }
        // Parsing matches the other method, but there is no "page" or "list" test, so any string
        // is routed by its number alone.
        int nPageID = STD.GetValueInt(vPageId, 2, '_');
        // The list number defaults to 0 when listid is null or empty.
        int nListId = 0;
        if (!TextUtils.isEmpty(listid)){
            nListId =  STD.GetValueInt(listid, 2, '_');
        }
        switch (nPageID){
            // 301 and 302 share StockBuySellFragment, each passing its own number with the list
            // number.
            case 301:
                frm = StockBuySellFragment.newInstance(301,nListId);
                break;
            case 302:
                frm = StockBuySellFragment.newInstance(302,nListId);
                break;
            // 103 opens the cancel screen and 104 the position screen, both with the list number.
            case 103:
                frm = StockCancleFragment.newInstance(103,nListId);
                break;
            case 104:
                frm = StockPositionFragment.newInstance(104,nListId);
                break;
            case 105:
                // 105 passes the whole page id string, not the number, to the one-argument query
                // factory. This is the same call the "list" branch of getFragmentByPageId makes,
                // and nListId is not passed.
                frm = StockQueryFragment.newInstance(vPageId);
                break;
            // Every other number keeps the bare Fragment, including numbers that
            // getFragmentByPageId handles, such as 111.
            default:
                break;
        }
        // Returns the matched fragment or the bare fallback created at the start.
        return frm;
    }
}
