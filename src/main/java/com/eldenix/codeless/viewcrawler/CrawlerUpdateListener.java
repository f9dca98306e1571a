/*
 * Moves UpdateDispatcher callbacks onto the owning ViewCrawler's handler by sending a message with
 * what = 4. The work for that update then runs on the handler's thread, not the caller's.
 */
package com.eldenix.codeless.viewcrawler;

import android.os.Message;

import com.eldenix.codeless.mpmetrics.UpdateDispatcher;

class CrawlerUpdateListener implements UpdateDispatcher.UpdateListener {

    final ViewCrawler owner;

    CrawlerUpdateListener(ViewCrawler viewCrawler) {
        this.owner = viewCrawler;
    }

    @Override
    public void onUpdate() {
        final Message msg = owner.handler.obtainMessage(4);
        owner.handler.sendMessage(msg);
    }
}
