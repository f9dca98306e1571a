package com.eldenix.codeless.viewcrawler;

/**
 * Receives tracked events, with or without one string parameter.
 */
public interface EventTracker {

    void trackEvent(String eventName);

    void trackEvent(String eventName, String param);
}
