package com.selmenex.garvira.application;

import com.basic.framework.base.BasicApplication;
import com.basic.framework.config.FrameworkConfig;
import com.basic.framework.config.TitleBarConfig;
import com.fendarel.RouterForJiaYin;
import com.obnonia.wealth.app.QlMobileApp;
import com.selmenex.garvira.R;
import com.selmenex.garvira.pub.PubConstants;

import garvira.selmenex.com.businessbase.pub.PubContext;
import garvira.selmenex.com.businessbase.specter.SpecterManager;
import garvira.selmenex.com.router.RouterForObnonia;

/**
 * 应用入口: 初始化各模块共用的上下文、行情交易 SDK、网络框架和统计
 */
public class GarviRaApplication extends BasicApplication {

    /**
     * 全局的 Application, 在 onCreate 中赋值
     */
    public static GarviRaApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 业务模块(登录、推送、统计)读取的上下文
        PubContext.context = this;
        // 网络框架: 接口地址和 Application
        FrameworkConfig.setApplication(this);
        // 标题栏: 返回按钮图标
        FrameworkConfig.setTitleBarConfig(new TitleBarConfig(null, R.drawable.title_bar_back, 0, 0));
        // 行情交易 SDK 需要 Application 本身
        QlMobileApp.getInstance().init(this);
        // 接口地址: 主配置 [host] url，未配置时用当前环境
        FrameworkConfig.setUrlAddress(QlMobileApp.getInstance().getMIniFile().ReadString("host", "url", PubConstants.CURRENT_ENVIRONMENT));
        // 身份证识别服务: 主配置 [host] ocr，未配置时用服务本身的地址
        FrameworkConfig.setHostAddress("https://dm-51.data.aliyun.com", QlMobileApp.getInstance().getMIniFile().ReadString("host", "ocr", "https://dm-51.data.aliyun.com"));
        // SDK 回调宿主的路由
        RouterForObnonia.context = this;
        RouterForJiaYin.getInstance().setRouter(RouterForObnonia.getInstance());
        // 统计
        SpecterManager.getInstance().init();
    }
}
