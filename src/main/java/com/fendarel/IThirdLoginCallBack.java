/*
 * Listener that Router stores and returns for starting a third-party login.
 */
package com.fendarel;

import android.content.Context;

public interface IThirdLoginCallBack {

  void onLogin(Context context, int fromWhere);
}
