/*
 * Merges the address list saved in preferences under a key with addresses from an INI section,
 * removes duplicates and saves the merged list back under the same key. An address may be
 * host|x|y, and the text before the first bar is what identifies a server. Config entries come
 * from keys ip1 to ipN, where N is the section's num value (0 when absent, so nothing is added).
 * Each overload returns the same list object it saved.
 */
package com.obnonia.wealth.common.utils;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AddrUtils {

    private final static String TAG = AddrUtils.class.getSimpleName();

    /**
     * Collects the part before the first bar of each non-empty address into hashSet, then for each
     * such part keeps the first entry in addrList containing it, so entries sharing a host
     * collapse to one full entry; the result order follows HashSet iteration, not the input order.
     */
    public static List<String> ResaveAddr(String memkey, String type) {
        QlMobileApp mApp = QlMobileApp.getInstance();
        List<String> addrList = (List<String>) mApp.spUtils.getArray(memkey);
        for(String addr : addrList){
            L.i( TAG, "sp--->"+memkey + ":" + addr);
        }
        HashSet<String> hashSet = new HashSet<String>();
        for(String addr : addrList){
            if(!TextUtils.isEmpty(addr)){
                if(addr.contains("|")){
                    String[] strArr = addr.split("\\|");
                    addr = strArr[0];
                }
                if(!TextUtils.isEmpty(addr)){
                    hashSet.add(addr);
                }
            }
        }
        // The INI file is loaded once and cached on the app object for later calls.
        if (mApp.mIniFile == null) {
            mApp.mIniFile = mApp.getMIniFile();
        }
        String section = type;
        String key = "num";
        int num = mApp.mIniFile.ReadInt(section, key, 0);
        for (int j = 0; j < num; j++) {
            String ipXmlkey = "ip" + (j + 1);
            String addr = mApp.mIniFile.ReadString(section, ipXmlkey, "");
            L.i(TAG, "cfg addr:" + addr);
            // The raw config line is appended even when empty, so the matching pass below can
            // choose a config entry with its bar suffix; empty strings are skipped there.
            addrList.add(addr);
            if(!TextUtils.isEmpty(addr)){
                if(addr.contains("|")){
                    String[] strArr = addr.split("\\|");
                    addr = strArr[0];
                }
                if(!TextUtils.isEmpty(addr)) {
                    hashSet.add(addr);
                }
            }
        }
        HashSet<String> resultSet = new HashSet<String>();
        for(String string : hashSet){
            for(String str : addrList){
                if(!TextUtils.isEmpty(str)) {
                    if (str.contains(string)) {
                        resultSet.add(str);
                        break;
                    }
                }
            }
        }
        // The list from spUtils is cleared and refilled in place, then saved and returned.
        addrList.clear();
        addrList.addAll(resultSet);
        resultSet.clear();
        hashSet.clear();
        mApp.spUtils.putArray(addrList, memkey);
        return addrList;
    }

    /**
     * 重新保存服务器数据 cfg文件的配置数据
     */
    public static List<String> ResaveAddr(String memkey, String section, String cfgPath) {
        // Unlike the other overload, duplicates are first removed by full string, and the INI file
        // at cfgPath is read fresh on every call.
        QlMobileApp mApp = QlMobileApp.getInstance();
        List<String> addrList = (List<String>) mApp.spUtils.getArray(memkey);
        HashSet<String> hashSet = new HashSet<String>(addrList);
        MIniFile mIniFile = mApp.getMIniFile(cfgPath);
        String key = "num";
        int num = mIniFile.ReadInt(section, key, 0);
        for (int j = 0; j < num; j++) {
            String ipXmlkey = "ip" + (j + 1);
            String addr = mIniFile.ReadString(section, ipXmlkey, "");
            if(!TextUtils.isEmpty(addr)){
                hashSet.add(addr);
            }
        }
        // For these three key and section pairs only, entries are collapsed by host; each entry
        // must then contain at least two bars, and when a|1|2 and a|3|4 both appear, whichever the
        // HashSet yields last wins.
        if((memkey.equals("addr_trade") && section.equals("GpIp"))
                || (memkey.equals("addr_hq") && section.equals("HpIp"))
                || (memkey.equals("addr_message") && section.equals("NewsIp"))){
            Map<String, String> srcMap = new ConcurrentHashMap<String, String>();
            HashSet<String> fhset = new HashSet<String>();
            for(String addr : hashSet){
                String[] arr = addr.split("\\|");
                srcMap.put(arr[0], arr[1]+"|"+arr[2]);
                fhset.add(arr[0]);
            }
            hashSet.clear();
            for(String addr : fhset){
                hashSet.add(addr+"|"+srcMap.get(addr));
            }
        }
        addrList.clear();
        addrList.addAll(hashSet);
        mApp.spUtils.putArray(addrList, memkey);
        return addrList;
    }

    /**
     * 判断服务器IP地址是否已经存在
     */
    private boolean isContain(String addr, List<String> results) {
        // True only when addr is non-empty, results is non-null and some entry contains addr as a
        // substring.
        boolean flag = false;
        if (!TextUtils.isEmpty(addr) && results != null) {
            for (String ip : results) {
                if (ip.contains(addr)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
