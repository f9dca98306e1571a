package cn.feng.skin.manager.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

import java.io.File;

/**
 * Stand-in for the skin loader of the Android-Skin-Loader library (package cn.feng.skin), written
 * from this app's calls only.
 * <p>
 * A skin is an APK file that holds resources under the same names as the app's. Once a skin is
 * loaded, colours are looked up in it by type and entry name; a name the skin lacks, or no skin at
 * all, gives the app's own resource. The path of the loaded skin is kept in SharedPreferences, so
 * {@link #load()} restores it at the next start.
 */
public class SkinManager {

    private static final String PREFS_NAME = "cn_feng_skin";
    private static final String KEY_SKIN_PATH = "skin_path";

    private static volatile SkinManager instance;

    private Context context;
    /** Resources of the loaded skin; null while the default (the app's own) skin is in use. */
    private Resources skinResources;
    private String skinPackageName;

    /**
     * Told of the steps of a {@link #load(String, ILoaderListener)}; may be null.
     */
    public interface ILoaderListener {
        void onStart();

        void onSuccess();

        void onFailed();
    }

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * Loads the skin that was in use last time, if any.
     */
    public void load() {
        String path = prefs().getString(KEY_SKIN_PATH, null);
        if (path != null) {
            load(path, null);
        }
    }

    /**
     * Loads the skin APK at skinPath. It runs at once, so colours asked for right after the call
     * already come from the new skin. On failure the skin in use stays.
     */
    public void load(String skinPath, ILoaderListener callback) {
        if (callback != null) {
            callback.onStart();
        }
        Resources resources = null;
        String packageName = null;
        if (skinPath != null && new File(skinPath).isFile()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(skinPath, 0);
            if (info != null && info.applicationInfo != null) {
                ApplicationInfo ai = info.applicationInfo;
                ai.sourceDir = skinPath;
                ai.publicSourceDir = skinPath;
                try {
                    resources = pm.getResourcesForApplication(ai);
                    packageName = info.packageName;
                } catch (Exception e) {
                    resources = null;
                }
            }
        }
        if (resources == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        skinResources = resources;
        skinPackageName = packageName;
        prefs().edit().putString(KEY_SKIN_PATH, skinPath).apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Goes back to the app's own resources and forgets the saved skin.
     */
    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        prefs().edit().remove(KEY_SKIN_PATH).apply();
    }

    public boolean isDefaultSkin() {
        return skinResources == null;
    }

    public int getColor(int resId) {
        int skinId = skinId(resId);
        if (skinId != 0) {
            try {
                return ResourcesCompat.getColor(skinResources, skinId, null);
            } catch (Resources.NotFoundException ignored) {
                // falls back to the app's colour below
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    public ColorStateList convertToColorStateList(int resId) {
        int skinId = skinId(resId);
        if (skinId != 0) {
            try {
                return ResourcesCompat.getColorStateList(skinResources, skinId, null);
            } catch (Resources.NotFoundException ignored) {
                // falls back to the app's list below
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    /** The id in the loaded skin of the resource with the same type and name as resId, or 0. */
    private int skinId(int resId) {
        Resources skin = skinResources;
        if (skin == null) {
            return 0;
        }
        Resources own = context.getResources();
        try {
            return skin.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
