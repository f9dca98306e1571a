package com.obnonia.wealth.hq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch list as the server stores it (145.153): a code list "MMcode,..." (markets below 10
 * with a leading 0) and eight group counts "1:n|...|8:n" cutting that list into groups in order.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfCodeDataManagerTest {

    private final SelfCodeDataManager manager = SelfCodeDataManager.getInstance();

    @Before
    public void setUp() {
        manager.initSelfValue("01600000,16CLDC,0300001,02000001", "1:2|2:1|3:1|4:0|5:0|6:0|7:0|8:0");
    }

    @Test
    public void parsedListRebuildsTheSameStrings() {
        assertEquals("01600000,16CLDC,0300001,02000001", manager.remakeCodeList());
        assertEquals("1:2|2:1|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
        assertTrue(manager.isExist(1, 16, "CLDC"));
        assertFalse(manager.isExist(2, 16, "CLDC"));
        assertTrue(manager.isExist(2, 3, "00001"));
        assertEquals(3, manager.getStartIndex(3));
    }

    @Test
    public void addingPutsTheStockAtTheFrontOfItsGroupOnce() {
        manager.addSelfToGroup(2, 1, "600000");
        manager.addSelfToGroup(2, 1, "600000");
        assertEquals("01600000,16CLDC,01600000,0300001,02000001", manager.remakeCodeList());
        assertEquals("1:2|2:2|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
    }

    @Test
    public void deletingFromAllGroupsKeepsTheCountsInStep() {
        manager.addSelfToGroup(2, 1, "600000");
        manager.delForAllGroups(1, "600000");
        assertEquals("16CLDC,0300001,02000001", manager.remakeCodeList());
        assertEquals("1:1|2:1|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
    }

    @Test
    public void removingUsStocksShrinksTheirGroups() {
        manager.removeAllUs();
        assertEquals("01600000,0300001,02000001", manager.remakeCodeList());
        assertEquals("1:1|2:1|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
    }

    /** Clearing the list, as a logout does with two empty strings, clears the counts with it. */
    @Test
    public void addingAfterClearingStartsFromEmptyGroups() {
        manager.initSelfValue("", "");
        manager.addSelfToGroup(3, 1, "600000");
        assertEquals("01600000", manager.remakeCodeList());
        assertEquals("1:0|2:0|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
    }

    @Test
    public void emptyListGivesEmptyStrings() {
        manager.initSelfValue("", "1:0|2:0|3:0|4:0|5:0|6:0|7:0|8:0");
        assertEquals("", manager.remakeCodeList());
        assertFalse(manager.isExist(1, 1, "600000"));
        manager.addSelfToGroup(3, 1, "600000");
        assertEquals("01600000", manager.remakeCodeList());
        assertEquals("1:0|2:0|3:1|4:0|5:0|6:0|7:0|8:0", manager.remakeSelfGroups());
    }
}
