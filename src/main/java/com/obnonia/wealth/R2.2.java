package com.obnonia.wealth;

import android.support.annotation.IdRes;

/**
 * Holds view id constants as static final ints, so each is a compile-time constant. Java copies
 * such values into every class that uses them when that class is compiled. Changing a number here
 * has no effect on already compiled users until they are rebuilt too.
 */
public final class R2 {

  /**
   * Contains 345 ids running from 0x7f0c03a5 to 0x7f0c04fd with no gaps or repeats: 0x04fd -
   * 0x03a5 + 1 = 0x159 = 345. Every value must stay distinct. A lookup by id, or a switch over
   * these constants, cannot tell two views apart that share a number, and a switch with two equal
   * case labels fails to compile.
   */
  public static final class id {
    @IdRes
    public static final int tv_buy_vol1=0x7f0c03a5;
    @IdRes
    public static final int tv_buy_vol2=0x7f0c03a6;
    @IdRes
    public static final int tv_buy_vol3=0x7f0c03a7;
    @IdRes
    public static final int tv_buy_vol4=0x7f0c03a8;
    @IdRes
    public static final int tv_buy_vol5=0x7f0c03a9;
    @IdRes
    public static final int tv_bz_name=0x7f0c03aa;
    @IdRes
    public static final int tv_bz_text=0x7f0c03ab;
    @IdRes
    public static final int tv_cancel=0x7f0c03ac;
    @IdRes
    public static final int tv_ccfx=0x7f0c03ad;
    @IdRes
    public static final int tv_cert=0x7f0c03ae;
    @IdRes
    public static final int tv_cfhb_type=0x7f0c03af;
    @IdRes
    public static final int tv_child=0x7f0c03b0;
    @IdRes
    public static final int tv_chloginpwd_title=0x7f0c03b1;
    @IdRes
    public static final int tv_choose=0x7f0c03b2;
    /**
     * Names are ordered by character code, not case-insensitively. Uppercase letters sort before
     * lowercase, so tv_clType (0x...03b3) comes before tv_clear (0x...03b4). The values rise by
     * one in that same order.
     */
    @IdRes
    public static final int tv_clType=0x7f0c03b3;
    @IdRes
    public static final int tv_clear=0x7f0c03b4;
    @IdRes
    public static final int tv_click_text=0x7f0c03b5;
    @IdRes
    public static final int tv_close=0x7f0c03b6;
    @IdRes
    public static final int tv_code=0x7f0c03b7;
    @IdRes
    public static final int tv_code_convert=0x7f0c03b8;
    @IdRes
    public static final int tv_code_name=0x7f0c03b9;
    @IdRes
    public static final int tv_code_not_fund=0x7f0c03ba;
    @IdRes
    public static final int tv_commit=0x7f0c03bb;
    @IdRes
    public static final int tv_content=0x7f0c03bc;
    @IdRes
    public static final int tv_content_text=0x7f0c03bd;
    @IdRes
    public static final int tv_content_value=0x7f0c03be;
    @IdRes
    public static final int tv_contract=0x7f0c03bf;
    @IdRes
    public static final int tv_convert_code_name=0x7f0c03c0;
    @IdRes
    public static final int tv_convert_rate=0x7f0c03c1;
    @IdRes
    public static final int tv_count=0x7f0c03c2;
    @IdRes
    public static final int tv_date=0x7f0c03c3;
    @IdRes
    public static final int tv_day=0x7f0c03c4;
    @IdRes
    public static final int tv_debt_amount=0x7f0c03c5;
    @IdRes
    public static final int tv_debt_amount_text=0x7f0c03c6;
    @IdRes
    public static final int tv_debt_date=0x7f0c03c7;
    @IdRes
    public static final int tv_declare_type=0x7f0c03c8;
    @IdRes
    public static final int tv_del_unit=0x7f0c03c9;
    @IdRes
    public static final int tv_delete=0x7f0c03ca;
    @IdRes
    public static final int tv_detail=0x7f0c03cb;
    @IdRes
    public static final int tv_detail_price=0x7f0c03cc;
    @IdRes
    public static final int tv_detail_time=0x7f0c03cd;
    @IdRes
    public static final int tv_detail_vol=0x7f0c03ce;
    @IdRes
    public static final int tv_di=0x7f0c03cf;
    @IdRes
    public static final int tv_direction=0x7f0c03d0;
    @IdRes
    public static final int tv_disagree=0x7f0c03d1;
    @IdRes
    public static final int tv_dish_label=0x7f0c03d2;
    @IdRes
    public static final int tv_document_number=0x7f0c03d3;
    @IdRes
    public static final int tv_documents=0x7f0c03d4;
    @IdRes
    public static final int tv_down=0x7f0c03d5;
    /**
     * Ordering compares character by character. tv_dqDate and tv_dqDays first differ at 't' versus
     * 'y', so tv_dqDate gets the lower value, 0x...03d6 against 0x...03d7.
     */
    @IdRes
    public static final int tv_dqDate=0x7f0c03d6;
    @IdRes
    public static final int tv_dqDays=0x7f0c03d7;
    @IdRes
    public static final int tv_drag=0x7f0c03d8;
    @IdRes
    public static final int tv_dynamic_value=0x7f0c03d9;
    @IdRes
    public static final int tv_effect_type=0x7f0c03da;
    @IdRes
    public static final int tv_email=0x7f0c03db;
    @IdRes
    public static final int tv_end=0x7f0c03dc;
    @IdRes
    public static final int tv_endDate=0x7f0c03dd;
    @IdRes
    public static final int tv_entrust_no=0x7f0c03de;
    @IdRes
    public static final int tv_error=0x7f0c03df;
    @IdRes
    public static final int tv_fax=0x7f0c03e0;
    @IdRes
    public static final int tv_fd=0x7f0c03e1;
    @IdRes
    public static final int tv_fd_precent=0x7f0c03e2;
    @IdRes
    public static final int tv_fee=0x7f0c03e3;
    @IdRes
    public static final int tv_file=0x7f0c03e4;
    @IdRes
    public static final int tv_filed=0x7f0c03e5;
    /**
     * A name that extends another sorts right after it. tv_filed is 0x...03e5 and tv_filed1 is
     * 0x...03e6, before any longer suffix such as tv_filed2.
     */
    @IdRes
    public static final int tv_filed1=0x7f0c03e6;
    @IdRes
    public static final int tv_filed2=0x7f0c03e7;
    @IdRes
    public static final int tv_filed3=0x7f0c03e8;
    @IdRes
    public static final int tv_filed4=0x7f0c03e9;
    @IdRes
    public static final int tv_filed5=0x7f0c03ea;
    @IdRes
    public static final int tv_filed6=0x7f0c03eb;
    @IdRes
    public static final int tv_five_label=0x7f0c03ec;
    @IdRes
    public static final int tv_five_price=0x7f0c03ed;
    @IdRes
    public static final int tv_five_vol=0x7f0c03ee;
    @IdRes
    public static final int tv_fixhead=0x7f0c03ef;
    @IdRes
    public static final int tv_flag=0x7f0c03f0;
    @IdRes
    public static final int tv_flow_diff=0x7f0c03f1;
    @IdRes
    public static final int tv_flow_in=0x7f0c03f2;
    @IdRes
    public static final int tv_flow_label=0x7f0c03f3;
    @IdRes
    public static final int tv_flow_out=0x7f0c03f4;
    @IdRes
    public static final int tv_forget_hint=0x7f0c03f5;
    @IdRes
    public static final int tv_forget_pwd=0x7f0c03f6;
    @IdRes
    public static final int tv_four=0x7f0c03f7;
    @IdRes
    public static final int tv_frombank=0x7f0c03f8;
    @IdRes
    public static final int tv_fund_account=0x7f0c03f9;
    @IdRes
    public static final int tv_fund_company=0x7f0c03fa;
    @IdRes
    public static final int tv_fund_question=0x7f0c03fb;
    @IdRes
    public static final int tv_fund_question_answer=0x7f0c03fc;
    @IdRes
    public static final int tv_fxd=0x7f0c03fd;
    @IdRes
    public static final int tv_fxjg=0x7f0c03fe;
    @IdRes
    public static final int tv_fxjg_name=0x7f0c03ff;
    /**
     * The entry carries from 0x03ff to 0x0400 here, between tv_fxjg_name and tv_gddm. It is a
     * plain 16-bit count, so nothing special happens at the boundary.
     */
    @IdRes
    public static final int tv_gddm=0x7f0c0400;
    @IdRes
    public static final int tv_getPwd=0x7f0c0401;
    @IdRes
    public static final int tv_guarante_ratio=0x7f0c0402;
    @IdRes
    public static final int tv_gzdh=0x7f0c0403;
    @IdRes
    public static final int tv_gzdh2=0x7f0c0404;
    @IdRes
    public static final int tv_hand=0x7f0c0405;
    @IdRes
    public static final int tv_hand_add=0x7f0c0406;
    @IdRes
    public static final int tv_hand_del=0x7f0c0407;
    @IdRes
    public static final int tv_high=0x7f0c0408;
    @IdRes
    public static final int tv_hint=0x7f0c0409;
    @IdRes
    public static final int tv_home_moblie=0x7f0c040a;
    @IdRes
    public static final int tv_hq=0x7f0c040b;
    @IdRes
    public static final int tv_hsl=0x7f0c040c;
    @IdRes
    public static final int tv_huilv_1=0x7f0c040d;
    @IdRes
    public static final int tv_huilv_2=0x7f0c040e;
    @IdRes
    public static final int tv_huilv_3=0x7f0c040f;
    @IdRes
    public static final int tv_hyName=0x7f0c0410;
    @IdRes
    public static final int tv_hydm=0x7f0c0411;
    @IdRes
    public static final int tv_hysxtype=0x7f0c0412;
    @IdRes
    public static final int tv_indic=0x7f0c0413;
    @IdRes
    public static final int tv_indicMax=0x7f0c0414;
    @IdRes
    public static final int tv_indicName=0x7f0c0415;
    @IdRes
    public static final int tv_info=0x7f0c0416;
    @IdRes
    public static final int tv_input_label=0x7f0c0417;
    @IdRes
    public static final int tv_input_limit=0x7f0c0418;
    @IdRes
    public static final int tv_input_limit_text=0x7f0c0419;
    @IdRes
    public static final int tv_interest=0x7f0c041a;
    @IdRes
    public static final int tv_ipo_amount_lower=0x7f0c041b;
    @IdRes
    public static final int tv_ipo_amount_plus=0x7f0c041c;
    @IdRes
    public static final int tv_ipo_avaiable_num=0x7f0c041d;
    @IdRes
    public static final int tv_ipo_detail=0x7f0c041e;
    @IdRes
    public static final int tv_ipo_hint=0x7f0c041f;
    @IdRes
    public static final int tv_ipo_stock_code=0x7f0c0420;
    @IdRes
    public static final int tv_ipo_stock_name=0x7f0c0421;
    @IdRes
    public static final int tv_isin_code=0x7f0c0422;
    @IdRes
    public static final int tv_item=0x7f0c0423;
    @IdRes
    public static final int tv_item1=0x7f0c0424;
    @IdRes
    public static final int tv_item2=0x7f0c0425;
    @IdRes
    public static final int tv_item3=0x7f0c0426;
    @IdRes
    public static final int tv_item4=0x7f0c0427;
    @IdRes
    public static final int tv_item_sub_dj=0x7f0c0428;
    @IdRes
    public static final int tv_item_sub_num=0x7f0c0429;
    @IdRes
    public static final int tv_item_sub_sell=0x7f0c042a;
    @IdRes
    public static final int tv_kaihu=0x7f0c042b;
    @IdRes
    public static final int tv_kline_day=0x7f0c042c;
    @IdRes
    public static final int tv_kline_minute=0x7f0c042d;
    @IdRes
    public static final int tv_kline_month=0x7f0c042e;
    @IdRes
    public static final int tv_kline_week=0x7f0c042f;
    @IdRes
    public static final int tv_ksname=0x7f0c0430;
    @IdRes
    public static final int tv_kssl=0x7f0c0431;
    @IdRes
    public static final int tv_ky=0x7f0c0432;
    @IdRes
    public static final int tv_label=0x7f0c0433;
    @IdRes
    public static final int tv_label2=0x7f0c0434;
    @IdRes
    public static final int tv_lable=0x7f0c0435;
    @IdRes
    public static final int tv_limit=0x7f0c0436;
    @IdRes
    public static final int tv_limitPirce=0x7f0c0437;
    @IdRes
    public static final int tv_limit_text=0x7f0c0438;
    @IdRes
    public static final int tv_list_name=0x7f0c0439;
    @IdRes
    public static final int tv_lock=0x7f0c043a;
    @IdRes
    public static final int tv_low=0x7f0c043b;
    @IdRes
    public static final int tv_lower=0x7f0c043c;
    @IdRes
    public static final int tv_mamager=0x7f0c043d;
    @IdRes
    public static final int tv_market=0x7f0c043e;
    @IdRes
    public static final int tv_max=0x7f0c043f;
    @IdRes
    public static final int tv_midValue=0x7f0c0440;
    @IdRes
    public static final int tv_min_buy=0x7f0c0441;
    @IdRes
    public static final int tv_min_repurchase=0x7f0c0442;
    @IdRes
    public static final int tv_min_request=0x7f0c0443;
    @IdRes
    public static final int tv_minute15=0x7f0c0444;
    @IdRes
    public static final int tv_minute30=0x7f0c0445;
    @IdRes
    public static final int tv_minute5=0x7f0c0446;
    @IdRes
    public static final int tv_mmfx=0x7f0c0447;
    @IdRes
    public static final int tv_mobile=0x7f0c0448;
    @IdRes
    public static final int tv_money=0x7f0c0449;
    @IdRes
    public static final int tv_money_all=0x7f0c044a;
    @IdRes
    public static final int tv_money_change_label=0x7f0c044b;
    @IdRes
    public static final int tv_money_type=0x7f0c044c;
    @IdRes
    public static final int tv_month=0x7f0c044d;
    @IdRes
    public static final int tv_more=0x7f0c044e;
    @IdRes
    public static final int tv_msgs=0x7f0c044f;
    @IdRes
    public static final int tv_name=0x7f0c0450;
    @IdRes
    public static final int tv_name1=0x7f0c0451;
    @IdRes
    public static final int tv_name2=0x7f0c0452;
    @IdRes
    public static final int tv_name3=0x7f0c0453;
    @IdRes
    public static final int tv_negative=0x7f0c0454;
    @IdRes
    public static final int tv_newpass=0x7f0c0455;
    @IdRes
    public static final int tv_newpass2=0x7f0c0456;
    @IdRes
    public static final int tv_news=0x7f0c0457;
    @IdRes
    public static final int tv_nick=0x7f0c0458;
    @IdRes
    public static final int tv_notice_code=0x7f0c0459;
    @IdRes
    public static final int tv_now=0x7f0c045a;
    @IdRes
    public static final int tv_nowPrice=0x7f0c045b;
    @IdRes
    public static final int tv_num=0x7f0c045c;
    @IdRes
    public static final int tv_old_info=0x7f0c045d;
    @IdRes
    public static final int tv_oldpass=0x7f0c045e;
    @IdRes
    public static final int tv_one=0x7f0c045f;
    @IdRes
    public static final int tv_open=0x7f0c0460;
    @IdRes
    public static final int tv_operType=0x7f0c0461;
    @IdRes
    public static final int tv_operate_type=0x7f0c0462;
    @IdRes
    public static final int tv_opinion=0x7f0c0463;
    @IdRes
    public static final int tv_order=0x7f0c0464;
    @IdRes
    public static final int tv_order1=0x7f0c0465;
    @IdRes
    public static final int tv_order2=0x7f0c0466;
    @IdRes
    public static final int tv_order3=0x7f0c0467;
    @IdRes
    public static final int tv_order4=0x7f0c0468;
    @IdRes
    public static final int tv_password=0x7f0c0469;
    @IdRes
    public static final int tv_pay_flag=0x7f0c046a;
    @IdRes
    public static final int tv_pay_text=0x7f0c046b;
    @IdRes
    public static final int tv_pb=0x7f0c046c;
    @IdRes
    public static final int tv_pb_title=0x7f0c046d;
    @IdRes
    public static final int tv_percent=0x7f0c046e;
    @IdRes
    public static final int tv_percent_text=0x7f0c046f;
    @IdRes
    public static final int tv_phone_number=0x7f0c0470;
    @IdRes
    public static final int tv_plan_Type=0x7f0c0471;
    @IdRes
    public static final int tv_plus=0x7f0c0472;
    @IdRes
    public static final int tv_pop=0x7f0c0473;
    @IdRes
    public static final int tv_pop_avarage=0x7f0c0474;
    @IdRes
    public static final int tv_pop_price=0x7f0c0475;
    @IdRes
    public static final int tv_pop_zf=0x7f0c0476;
    @IdRes
    public static final int tv_postal_code=0x7f0c0477;
    @IdRes
    public static final int tv_pre_price=0x7f0c0478;
    @IdRes
    public static final int tv_price=0x7f0c0479;
    @IdRes
    public static final int tv_price1=0x7f0c047a;
    @IdRes
    public static final int tv_price2=0x7f0c047b;
    @IdRes
    public static final int tv_price3=0x7f0c047c;
    /**
     * Because 'A' (0x41) sorts below 'a' (0x61), tv_price_A (0x...047d) and tv_price_H (0x...047e)
     * come before tv_price_amplitude_A (0x...047f). Anything keyed on these constants must not
     * assume case-insensitive neighbours sit next to each other.
     */
    @IdRes
    public static final int tv_price_A=0x7f0c047d;
    @IdRes
    public static final int tv_price_H=0x7f0c047e;
    @IdRes
    public static final int tv_price_amplitude_A=0x7f0c047f;
    @IdRes
    public static final int tv_price_amplitude_H=0x7f0c0480;
    @IdRes
    public static final int tv_price_lower=0x7f0c0481;
    @IdRes
    public static final int tv_price_now=0x7f0c0482;
    @IdRes
    public static final int tv_price_plus=0x7f0c0483;
    @IdRes
    public static final int tv_price_scale=0x7f0c0484;
    @IdRes
    public static final int tv_price_title=0x7f0c0485;
    @IdRes
    public static final int tv_price_unit=0x7f0c0486;
    @IdRes
    public static final int tv_priority_text=0x7f0c0487;
    @IdRes
    public static final int tv_progress=0x7f0c0488;
    @IdRes
    public static final int tv_progress_message=0x7f0c0489;
    @IdRes
    public static final int tv_progress_precent=0x7f0c048a;
    @IdRes
    public static final int tv_protocal_name=0x7f0c048b;
    @IdRes
    public static final int tv_protocol_price=0x7f0c048c;
    @IdRes
    public static final int tv_psw_type=0x7f0c048d;
    @IdRes
    public static final int tv_qp=0x7f0c048e;
    @IdRes
    public static final int tv_qs=0x7f0c048f;
    @IdRes
    public static final int tv_qsname=0x7f0c0490;
    @IdRes
    public static final int tv_query=0x7f0c0491;
    @IdRes
    public static final int tv_query_bank_money=0x7f0c0492;
    @IdRes
    public static final int tv_query_hyzj=0x7f0c0493;
    @IdRes
    public static final int tv_query_zjxx=0x7f0c0494;
    @IdRes
    public static final int tv_range=0x7f0c0495;
    @IdRes
    public static final int tv_rate=0x7f0c0496;
    @IdRes
    public static final int tv_real_buy=0x7f0c0497;
    @IdRes
    public static final int tv_real_buy_text=0x7f0c0498;
    @IdRes
    public static final int tv_refPrice=0x7f0c0499;
    @IdRes
    public static final int tv_register=0x7f0c049a;
    @IdRes
    public static final int tv_relation=0x7f0c049b;
    @IdRes
    public static final int tv_rengou=0x7f0c049c;
    @IdRes
    public static final int tv_rengu=0x7f0c049d;
    @IdRes
    public static final int tv_repay_money_text=0x7f0c049e;
    @IdRes
    public static final int tv_repay_yxj=0x7f0c049f;
    @IdRes
    public static final int tv_repurchase_flag=0x7f0c04a0;
    @IdRes
    public static final int tv_repurchase_rate=0x7f0c04a1;
    @IdRes
    public static final int tv_rgou=0x7f0c04a2;
    @IdRes
    public static final int tv_rgu=0x7f0c04a3;
    @IdRes
    public static final int tv_right=0x7f0c04a4;
    @IdRes
    public static final int tv_risk=0x7f0c04a5;
    @IdRes
    public static final int tv_scale=0x7f0c04a6;
    @IdRes
    public static final int tv_sdname=0x7f0c04a7;
    @IdRes
    public static final int tv_self_grid=0x7f0c04a8;
    @IdRes
    public static final int tv_self_list=0x7f0c04a9;
    @IdRes
    public static final int tv_self_title=0x7f0c04aa;
    @IdRes
    public static final int tv_sell=0x7f0c04ab;
    @IdRes
    public static final int tv_sell_hand=0x7f0c04ac;
    @IdRes
    public static final int tv_sell_num=0x7f0c04ad;
    @IdRes
    public static final int tv_sell_price=0x7f0c04ae;
    @IdRes
    public static final int tv_sell_price1=0x7f0c04af;
    @IdRes
    public static final int tv_sell_price2=0x7f0c04b0;
    @IdRes
    public static final int tv_sell_price3=0x7f0c04b1;
    @IdRes
    public static final int tv_sell_price4=0x7f0c04b2;
    @IdRes
    public static final int tv_sell_price5=0x7f0c04b3;
    @IdRes
    public static final int tv_sell_text=0x7f0c04b4;
    @IdRes
    public static final int tv_sell_unit=0x7f0c04b5;
    @IdRes
    public static final int tv_sell_vol=0x7f0c04b6;
    @IdRes
    public static final int tv_sell_vol1=0x7f0c04b7;
    @IdRes
    public static final int tv_sell_vol2=0x7f0c04b8;
    @IdRes
    public static final int tv_sell_vol3=0x7f0c04b9;
    @IdRes
    public static final int tv_sell_vol4=0x7f0c04ba;
    @IdRes
    public static final int tv_sell_vol5=0x7f0c04bb;
    @IdRes
    public static final int tv_servece_fee=0x7f0c04bc;
    @IdRes
    public static final int tv_settingWay=0x7f0c04bd;
    @IdRes
    public static final int tv_sex=0x7f0c04be;
    @IdRes
    public static final int tv_showValue=0x7f0c04bf;
    @IdRes
    public static final int tv_site=0x7f0c04c0;
    @IdRes
    public static final int tv_site_title=0x7f0c04c1;
    @IdRes
    public static final int tv_sjwt=0x7f0c04c2;
    @IdRes
    public static final int tv_sort=0x7f0c04c3;
    @IdRes
    public static final int tv_spinner=0x7f0c04c4;
    @IdRes
    public static final int tv_spinner_text=0x7f0c04c5;
    @IdRes
    public static final int tv_start=0x7f0c04c6;
    @IdRes
    public static final int tv_startDate=0x7f0c04c7;
    @IdRes
    public static final int tv_state=0x7f0c04c8;
    @IdRes
    public static final int tv_stock=0x7f0c04c9;
    @IdRes
    public static final int tv_stock_code=0x7f0c04ca;
    @IdRes
    public static final int tv_stock_name=0x7f0c04cb;
    @IdRes
    public static final int tv_stockcode=0x7f0c04cc;
    @IdRes
    public static final int tv_stockname=0x7f0c04cd;
    @IdRes
    public static final int tv_sub=0x7f0c04ce;
    @IdRes
    public static final int tv_subTitle=0x7f0c04cf;
    @IdRes
    public static final int tv_sub_dt=0x7f0c04d0;
    @IdRes
    public static final int tv_sub_zt=0x7f0c04d1;
    @IdRes
    public static final int tv_tans_available_text=0x7f0c04d2;
    @IdRes
    public static final int tv_tansfer_money=0x7f0c04d3;
    @IdRes
    public static final int tv_target=0x7f0c04d4;
    @IdRes
    public static final int tv_text=0x7f0c04d5;
    @IdRes
    public static final int tv_three=0x7f0c04d6;
    @IdRes
    public static final int tv_time=0x7f0c04d7;
    @IdRes
    public static final int tv_time1=0x7f0c04d8;
    @IdRes
    public static final int tv_time2=0x7f0c04d9;
    @IdRes
    public static final int tv_time3=0x7f0c04da;
    @IdRes
    public static final int tv_tip=0x7f0c04db;
    @IdRes
    public static final int tv_tishi=0x7f0c04dc;
    @IdRes
    public static final int tv_title=0x7f0c04dd;
    @IdRes
    public static final int tv_titleName=0x7f0c04de;
    @IdRes
    public static final int tv_toast_message=0x7f0c04df;
    @IdRes
    public static final int tv_toast_title=0x7f0c04e0;
    @IdRes
    public static final int tv_tobank=0x7f0c04e1;
    @IdRes
    public static final int tv_top=0x7f0c04e2;
    @IdRes
    public static final int tv_total=0x7f0c04e3;
    @IdRes
    public static final int tv_total_debt=0x7f0c04e4;
    @IdRes
    public static final int tv_trade=0x7f0c04e5;
    @IdRes
    public static final int tv_trade_type_text=0x7f0c04e6;
    @IdRes
    public static final int tv_turn_sell=0x7f0c04e7;
    @IdRes
    public static final int tv_turn_trade=0x7f0c04e8;
    @IdRes
    public static final int tv_two=0x7f0c04e9;
    @IdRes
    public static final int tv_type=0x7f0c04ea;
    @IdRes
    public static final int tv_un_work_text=0x7f0c04eb;
    @IdRes
    public static final int tv_un_work_time=0x7f0c04ec;
    @IdRes
    public static final int tv_unit=0x7f0c04ed;
    @IdRes
    public static final int tv_unlock=0x7f0c04ee;
    @IdRes
    public static final int tv_up=0x7f0c04ef;
    @IdRes
    public static final int tv_upIndicName=0x7f0c04f0;
    @IdRes
    public static final int tv_update=0x7f0c04f1;
    @IdRes
    public static final int tv_user=0x7f0c04f2;
    @IdRes
    public static final int tv_value=0x7f0c04f3;
    @IdRes
    public static final int tv_value1=0x7f0c04f4;
    @IdRes
    public static final int tv_value2=0x7f0c04f5;
    @IdRes
    public static final int tv_value3=0x7f0c04f6;
    @IdRes
    public static final int tv_value4=0x7f0c04f7;
    @IdRes
    public static final int tv_vol=0x7f0c04f8;
    @IdRes
    public static final int tv_volMax=0x7f0c04f9;
    @IdRes
    public static final int tv_vote_action=0x7f0c04fa;
    @IdRes
    public static final int tv_vote_metting_id=0x7f0c04fb;
    @IdRes
    public static final int tv_vote_projectID=0x7f0c04fc;
    /**
     * This is the last and highest entry, 0x04fd. Since the range has no holes, a new id cannot
     * take a number between 0x7f0c03a5 and 0x7f0c04fd without duplicating an existing one.
     */
    @IdRes
    public static final int tv_vote_projectName=0x7f0c04fd;
  }
}
