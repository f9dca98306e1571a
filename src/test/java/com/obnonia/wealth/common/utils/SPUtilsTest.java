package com.obnonia.wealth.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Server lists and the login user list are kept as string arrays in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    private final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void arraysRoundTripAndShrink() {
        sp.clearArray("test_list");
        assertTrue(sp.getArray("test_list").isEmpty());

        sp.putArray(Arrays.asList("a|1", "b|2", "c|3"), "test_list");
        assertEquals(Arrays.asList("a|1", "b|2", "c|3"), sp.getArray("test_list"));

        // a shorter list leaves no stale entries behind
        sp.putArray(Arrays.asList("z|9"), "test_list");
        assertEquals(Arrays.asList("z|9"), sp.getArray("test_list"));

        // callers grow the returned list in place
        List<String> list = sp.getArray("test_list");
        list.add("y|8");
        sp.putArray(list, "test_list");
        assertEquals(2, sp.getArray("test_list").size());

        sp.clearArray("test_list");
        assertTrue(sp.getArray("test_list").isEmpty());
    }

    /** Beans stored with putDataList come back as a typed list; nothing stored gives an empty list. */
    @Test
    public void dataListRoundTrip() {
        sp.clear("test_beans");
        assertTrue(sp.getDataList("test_beans", Item.class).isEmpty());
        List<Item> items = new ArrayList<>();
        items.add(new Item("招商", 8));
        sp.putDataList("test_beans", items);
        List<Item> back = sp.getDataList("test_beans", Item.class);
        assertEquals(1, back.size());
        assertEquals("招商", back.get(0).name);
        assertEquals(8, back.get(0).code);
    }

    static class Item {
        String name;
        int code;

        Item(String name, int code) {
            this.name = name;
            this.code = code;
        }
    }
}
