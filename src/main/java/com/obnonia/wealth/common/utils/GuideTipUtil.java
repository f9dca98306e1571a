/*
 * Decides whether a feature guide tip should appear by comparing its configured version with the
 * version last saved under the tip's ID in SPUtils. Configured versions come from the "Tip"
 * section of the quote INI file as "name,version" entries. After showing a tip, callers save its
 * version with setGuidePageVersion so it is not shown again.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.GuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能引导业务
 */
public class GuideTipUtil {

    /**
     * 判断是否需要显示该功能引导视图
     * @param tipId 功能引导页面标识ID
     */
    public static boolean isShowedGuideView(Context context,String tipId,String tipVersion) {
        // Returns true when the tip should be shown: empty tipId gives false, and no saved version
        // gives true.
        boolean result = true;
        if(TextUtils.isEmpty(tipId)){
            result = false;
        }else {
            SPUtils spUtils = SPUtils.getInstance(context);
            String pageVersion = spUtils.getString(tipId, "");
            //如果当前tip版本大于之前保存的值，显示功能引导
            if(!TextUtils.isEmpty(pageVersion)){
                // This is a lexicographic String comparison, so "10" against a saved "9" gives a
                // negative result and the tip is not shown. tipVersion must be non-null whenever a
                // saved version exists.
                int compareResult = tipVersion.compareTo(pageVersion);
                if(compareResult <= 0){
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 保存功能引导页对应的page版本
     */
    public static void setGuidePageVersion(Context context,String tipID,String tipVersion){
        SPUtils spUtils = SPUtils.getInstance(context);
        spUtils.putString(tipID,tipVersion);
    }

    /**
     * 获取版本配置信息
     */
    private static List<GuideBean> getGuideConfig() {
        String sectionName = "Tip";
        MIniFile hqIniFile = QlMobileApp.getInstance().getHqIniFile();
        int num = hqIniFile.ReadInt(sectionName, "num", 0);
        String result;
        List<GuideBean> mGuideBeans = new ArrayList<>();
        // Empty cN values are skipped, and a num of 0 or less returns an empty list.
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                result = hqIniFile.ReadString(sectionName, "c" + (i + 1), "");
                if (!TextUtils.isEmpty(result)) {
                    GuideBean mGuideBean = new GuideBean();
                    mGuideBean.name = STD.GetValue(result, 1, ',');
                    mGuideBean.version = STD.GetValue(result, 2, ',');
                    mGuideBeans.add(mGuideBean);
                }
            }
        }
        return mGuideBeans;
    }

    /**
     * 根据传入的tipID获取引导页版本
     */
    public static String getTipIDVersion(String tipId){
        String tipVersion = "";
        List<GuideBean> guideConfig = getGuideConfig();
        // The tip ID is mapped through TipTagID.getTipName before matching. If several entries
        // share a name, the last one wins, and "" is returned when none match.
        for (GuideBean bean : guideConfig) {
            if(TextUtils.equals(bean.name, TipTagID.getTipName(tipId))){
                tipVersion = bean.version;
            }
        }
        return tipVersion;
    }
}
