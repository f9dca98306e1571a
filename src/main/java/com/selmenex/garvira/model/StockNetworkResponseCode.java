/*
 * Names the integer result codes of API responses as constants for comparison. 200 marks success
 * and 500 an exception.
 */
package com.selmenex.garvira.model;

/**
 * 网络API 返回码.
 */
public class StockNetworkResponseCode {

    public static final int SUCCESS = 200;

    public static final int EXCEPTION = 500;

    public static final int AVAILABLE_ACCOUNT_ERROR = 80802;

    public static final int VERIFICATION_CODE_ERROR = 84001;

    public static final int LOGIN_PASSWORD_ERROR = 80805;


    public static final int NO_REGISTER_ERROR = 80804;


}
