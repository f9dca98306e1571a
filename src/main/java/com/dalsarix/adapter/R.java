package com.dalsarix.adapter;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772438;
        public static final int reverseLayout = 2130772440;
        public static final int spanCount = 2130772439;
        public static final int stackFromEnd = 2130772441;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362048;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362049;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362050;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755022;
        public static final int tag_adapter_helper = 2131755034;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {
            16842948, 16842993, 2130772438, 2130772439,
            2130772440, 2130772441, 2130772442, 2130772443,
            2130772444, 2130772445, 2130772446
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
