/*
 * Event value carrying which connection dropped (one of the TYPE_ constants) and an error type,
 * where MSG_OTHER_LOGIN is one defined error code.
 */
package com.obnonia.wealth.base;

public class DisconnectEvent {
  public static final int TYPE_STOCK = 1;
  public static final int TYPE_OPTION = 2;
  public static final int TYPE_RZRQ = 3;
  public static final int TYPE_NEW_TRADE = 4;

  public static final int MSG_OTHER_LOGIN = 210;

  private int type;
  private int errorType;

  public DisconnectEvent(int type, int errorType) {
    this.type = type;
    this.errorType = errorType;
  }

  public int getType() {
    return type;
  }

  public int getErrorType() {
    return errorType;
  }
}
