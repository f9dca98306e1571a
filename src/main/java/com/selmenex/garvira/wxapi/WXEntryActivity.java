/*
 * Inherits all behaviour from the imported social SDK's WXCallbackActivity and adds none.
 */
package com.selmenex.garvira.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
