package com.obnonia.wealth.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK is driven by ini files in the assets: the main config names the tabs and the server
 * lists (num plus ip1..ipN), read through MIniFile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MIniFileTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        QlMobileApp.getInstance().mIniFile = null;
        QlMobileApp.getInstance().spUtils = null;
    }

    /** Every server list of the main config points at this machine, one port per server. */
    @Test
    public void mainConfigListsLocalServers() {
        MIniFile ini = new MIniFile(context, "qlmobile_jiayin.cfg");
        Set<String> ports = new HashSet<>();
        String[] sections = {"RzIp", "HqIp", "HqIpUser", "WarnIp", "GpIp", "NewsIp"};
        for (String section : sections) {
            int num = ini.ReadInt(section, "num", 0);
            assertTrue(section, num > 0);
            for (int i = 1; i <= num; i++) {
                String addr = STD.GetValue(ini.ReadString(section, "ip" + i, ""), 1, '|');
                assertEquals(section, "127.0.0.1", STD.GetValue(addr, 1, ':'));
                ports.add(STD.GetValue(addr, 2, ':'));
            }
        }
        assertEquals(sections.length, ports.size());
        assertEquals(5, ini.ReadInt("main", "num", 0));
        assertEquals("我的,4", ini.ReadString("main", "menu5", ""));
    }

    /** Comments, blank lines, CRLF, a BOM and '=' inside a value; unknown names give the default. */
    @Test
    public void readsSectionsKeysAndDefaults() {
        MIniFile ini = new MIniFile();
        ini.setData("\uFEFF; head comment\r\n[a]\r\nnum = 2\r\nurl=type=1,addr=x\r\n# note\r\n\r\n[b]\nnum=abc\nname=北京\n[a]\nmore=3\n");
        assertEquals(2, ini.ReadInt("a", "num", 0));
        assertEquals("type=1,addr=x", ini.ReadString("a", "url", ""));
        assertEquals(3, ini.ReadInt("a", "more", 0));
        assertEquals("北京", ini.ReadString("b", "name", ""));
        // a value that is not a number, a missing key and a missing section give the default
        assertEquals(-1, ini.ReadInt("b", "num", -1));
        assertEquals("def", ini.ReadString("b", "nokey", "def"));
        assertEquals(7, ini.ReadInt("nosection", "num", 7));
        // new data replaces the old
        ini.setData("[c]\nk=v\n");
        assertEquals("", ini.ReadString("a", "url", ""));
        assertEquals("v", ini.ReadString("c", "k", ""));
    }

    /** A missing asset reads as an empty file, so every read gives its default. */
    @Test
    public void missingAssetGivesDefaults() {
        MIniFile ini = new MIniFile(context, "no_such.cfg");
        assertEquals("", ini.m_FileData);
        assertEquals(0, ini.ReadInt("main", "num", 0));
    }

    /**
     * The server list a connection is made with is the stored list plus the config's ip1..ipN,
     * one entry per address, written back for the next start.
     */
    @Test
    public void addressListMergesStoredAndConfigured() {
        QlMobileApp app = QlMobileApp.getInstance();
        app.spUtils = SPUtils.getInstance(context);
        app.mIniFile = new MIniFile(context, "qlmobile_jiayin.cfg");
        app.spUtils.clearArray("addr_cert");
        app.spUtils.putArray(java.util.Arrays.asList("127.0.0.1:17701|旧名称", "127.0.0.1:18000|服务器下发"), "addr_cert");

        List<String> list = AddrUtils.ResaveAddr("addr_cert", "RzIp");

        Set<String> hosts = new HashSet<>();
        for (String addr : list) {
            hosts.add(STD.GetValue(addr, 1, '|'));
        }
        assertEquals(2, list.size());
        assertTrue(hosts.contains("127.0.0.1:17701"));
        assertTrue(hosts.contains("127.0.0.1:18000"));
        assertEquals(new HashSet<>(list), new HashSet<>(app.spUtils.getArray("addr_cert")));
    }
}
