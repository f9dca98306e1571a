/*
 * Extends the support library's ItemTouchHelper only to keep the callback passed to its
 * constructor and expose it through a getter.
 */
package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu.touch;

import android.support.v7.widget.helper.ItemTouchHelper;

public class CompatItemTouchHelper extends ItemTouchHelper {

    private Callback mTouchCallback;

    public CompatItemTouchHelper(Callback callback) {
        super(callback);
        mTouchCallback = callback;
    }

    public Callback getCallback() {
        return mTouchCallback;
    }

}
