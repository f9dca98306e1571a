/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.eldenix.codeless.viewcrawler;

class ViewCrawlerMarker {
}
