/*
 * Maps the integer ids of the "mine" settings rows to the activity each row opens and to the icon
 * each row shows. Icons come in a black and a white variant, chosen by the isDefaultSkin flag. The
 * ids are the private constants at the end of the class, so callers pass plain numbers 0 to 5.
 */
package com.obnonia.wealth.main;

import com.obnonia.wealth.R;

public class MineUtils {

    /**
     * Only ids 0 to 3 have their own activity; any other id, including 4 and 5, falls to the
     * default and opens QLVersionInfoActivity.
     */
    public static Class<?> getActivityByID(int id) {
        Class c = null;
        switch (id) {
            case MINE_CHANGESKIN:
                c = QLChangeSkinActivity.class;
                break;
            case MINE_MAINSTATION:
                c = QLMainStationActivity.class;
                break;
            case MINE_NETWORK:
                c = QLNetWorkActivity.class;
                break;
            case MINE_VERSION:
                c = QLVersionInfoActivity.class;
                break;
            default:
                c = QLVersionInfoActivity.class;
                break;
        }
        return c;
    }

    /**
     * Returns 0 for an id outside 0 to 5, because resId keeps its initial value when no case
     * matches. For example, id 2 with isDefaultSkin false gives mine_net_white.
     */
    public final static int getResIDByID(int id, boolean isDefaultSkin) {
        int resId = 0;
        switch (id) {
            case MINE_CHANGESKIN:
                resId = isDefaultSkin ? R.mipmap.mine_skin_black : R.mipmap.mine_skin_white;
                break;
            case MINE_MAINSTATION:
                resId = isDefaultSkin ? R.mipmap.mine_setting_black : R.mipmap.mine_setting_white;
                break;
            case MINE_NETWORK:
                resId = isDefaultSkin ? R.mipmap.mine_net_black : R.mipmap.mine_net_white;
                break;
            case MINE_VERSION:
                resId = isDefaultSkin ? R.mipmap.mine_version_black : R.mipmap.mine_version_white;
                break;
            case MINE_MODIFYPWD:
                resId = isDefaultSkin ? R.mipmap.mine_pwd_black : R.mipmap.mine_pwd_white;
                break;
            case MINE_ORDERCENTER:
                resId = isDefaultSkin ? R.mipmap.mine_order_center_black : R.mipmap.mine_order_center_white;
                break;
        }
        return resId;
    }

    //判断是不是订单中心条目
    public static boolean isOrderCenterItem(int t) {
        return t == MINE_ORDERCENTER;
    }


    /**
     * These values are the item ids passed in as resId by MineItemView and as t to
     * isOrderCenterItem.
     */
    private static final int MINE_CHANGESKIN = 0; //换肤设置
    private static final int MINE_MAINSTATION = 1;//主站设置
    private static final int MINE_NETWORK = 2;//网络诊断
    private static final int MINE_VERSION = 3;//版本信息
    private static final int MINE_MODIFYPWD = 4;//修改密码
    private static final int MINE_ORDERCENTER = 5;//订单中心
}
