/*
 * Holds one app-wide Context that the managers read statically; it must be set before they are
 * used.
 */
package garvira.selmenex.com.businessbase.pub;

import android.content.Context;

public class PubContext {
    public static Context context;
}
