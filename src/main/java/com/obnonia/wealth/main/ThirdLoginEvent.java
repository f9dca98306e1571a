/*
 * Carries the result of a third-party login: the open id, login type, nickname, avatar URL and the
 * matching ThirdUser.
 */
package com.obnonia.wealth.main;

import com.obnonia.wealth.hq.bean.jsonbean.ThirdUser;

/**
 * 三方登录Event
 */
public class ThirdLoginEvent {
    //openId
    public String m_openId;
    //类型：QQ,微信，微博
    public String m_loginType;
    //昵称
    public String m_nickName;
    //头像
    public String m_headImgUrl;
    public ThirdUser mThirdUser;
}
