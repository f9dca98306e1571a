/*
 * Answers a snapshot request over a WebSocket with a JSON message of type snapshot_response. The
 * crawler's snapshot task runs on the main thread while this code waits for it. Each returned
 * entry becomes an activity object holding its screenshot as Base64, that text's MD5 hash, page
 * details, screen size and, unless the crawler is screenshot-only, a flat array of serialized
 * views. Views are serialized depth-first in pre-order, each linked to its children through
 * hashCode values, with reflected properties and its clickable path added by putPropertyValues and
 * putViewPath.
 */
package com.eldenix.codeless.viewcrawler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldenix.codeless.util.DeviceUtil;
import com.eldenix.codeless.util.JsonUtils;
import com.eldenix.codeless.util.ScreenUtils2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSnapshotResponder implements SnapshotRequestHandler {
    ViewCrawler2 crawler;
    /**
     * Decides which views are trackable and builds the path elements written by putViewPath.
     */
    private final AutoTrackImpl viewPathFinder;
    /**
     * Screen size is read once at construction and copied into every activity object.
     */
    private final int screenWidth;
    private final int screenHeight;

    public ViewSnapshotResponder(ViewCrawler2 crawler, Context context) {
        this.viewPathFinder = new AutoTrackImpl(context);
        this.crawler = crawler;
        this.screenWidth = ScreenUtils2.getScreenWidth(context);
        this.screenHeight = ScreenUtils2.getScreenHeight(context);
    }


    /**
     * A JSONException is only printed, and when one is thrown before send nothing goes out.
     */
    @Override
    public void handleSnapshotRequest(PathTarget pathTarget, String imageHash, org.java_websocket.client.WebSocketClient wsclient) {
        JSONObject out = new JSONObject();
        try {
            out.put("type", "snapshot_response");
            fillSnapshot(out, pathTarget, imageHash);
            wsclient.send(out.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fillSnapshot(JSONObject j, PathTarget pathTarget, String imageHash) throws JSONException {
        // The measured time covers collecting activities, including the wait for the main thread
        // and the Base64 and hashing work.
        final long startSnapshot = System.currentTimeMillis();

        JSONObject payload = new JSONObject();

        payload.put("activities",this.collectActivities(pathTarget,imageHash));
        final long snapshotTime = System.currentTimeMillis() - startSnapshot;
        payload.put("snapshot_time_millis",snapshotTime);
        j.put("payload", payload);
    }

    @NonNull
    private JSONArray collectActivities(PathTarget pathTarget, String imageHash) {
        JSONArray activitiesJson = new JSONArray();
        List<ViewCrawler2.SnapshotEntry> snapshots;

        // The path target is set on the crawler's task before it is wrapped, so the run posted
        // next uses it.
        final ViewCrawler2.SnapshotTask runnable = crawler.getSnapshotTask();
        final Handler mMainThreadHandler = crawler.getMainHandler();
        runnable.setPathTarget(pathTarget);
        final FutureTask<List<ViewCrawler2.SnapshotEntry>> future = new FutureTask<List<ViewCrawler2.SnapshotEntry>>(runnable);
        // View state is read on the main thread through the crawler's handler, while this thread
        // blocks on the future.
        mMainThreadHandler.post(future);
        try {
            snapshots = Collections.emptyList();

            // The wait lasts at most one second. A timeout or a failure in the task lands in the
            // catch below, and whatever was built so far is returned, which is empty when the wait
            // itself fails.
            snapshots = future.get(1, TimeUnit.SECONDS);
            final int snapshotCount = snapshots.size();

            for (int i = 0; i < snapshotCount; i++) {
                final ViewCrawler2.SnapshotEntry entry = (ViewCrawler2.SnapshotEntry) (snapshots.get(i));
                Bitmap bitmap = entry.screenshot.getBitmap();

                String base64Str =  JsonUtils.bitmapToBase64(bitmap);

                // The hash is taken over the Base64 text, not the raw bitmap, so the requester's
                // imageHash only matches when computed the same way.
                String screenHash = DeviceUtil.hashText(base64Str, "MD5");

                //如果有相同的截屏hash则停止截屏
                if(screenHash.equals(imageHash)){
                    // A match with the hash the requester already has ends the whole response.
                    // Entries before it are kept, and this entry and all later ones are dropped.
                    return activitiesJson;
                }

                JSONObject activityJson = new JSONObject();
                activityJson.put("image_hash", screenHash);
                activityJson.put("activity", entry.activityName);
                if (!TextUtils.isEmpty(entry.pageTitle)) {
                    activityJson.put("page_title", entry.pageTitle);
                }
                // The scale is sent as its string form rather than as a number.
                activityJson.put("scale",
                        String.format("%s", entry.scale));

                activityJson.put("screenWidth", this.screenWidth);
                activityJson.put("screenHeight", this.screenHeight);

                // In screenshot-only mode the view tree is skipped, and only images and page
                // details are sent.
                if(!crawler.isScreenshotOnly()) {
                    JSONObject objectJson = new JSONObject();
                    // The root view's hashCode equals the hashCode field the root gets in objects,
                    // which lets the receiver find the tree's root.
                    objectJson.put("rootObject", entry.rootView.hashCode());
                    objectJson.put("objects", serializeObjectTree(entry));

                    activityJson.put("serialized_objects", objectJson);
                }

                activityJson.put("screenshot", base64Str);
                activitiesJson.put(activityJson);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return activitiesJson;
    }

    /**
     * Returns a flat array, where parent-child links live in each object's subviews list of
     * hashCodes.
     */
    public JSONArray serializeObjectTree(ViewCrawler2.SnapshotEntry entry){

        final JSONArray objects = new JSONArray();
        View view = entry.rootView;
        serializeView(view, objects);
        return objects;
    }
    private void serializeView(View curView, JSONArray objects){
        // INVISIBLE views are dropped with their whole subtree only when the config asks for it.
        // Other states fall through to the visibility check below.
        if(curView.getVisibility() == View.INVISIBLE && crawler.getConfig().isIgnoreInvisibleViews()){
            return;
        }

        try{


            // A view that fails this check is omitted together with all its descendants.
            if(!ScreenUtils2.isViewVisible(curView)){
                return;
            }

            final int id = curView.getId();
            String idName = null;
            // View.NO_ID is -1, so only views that have an id get a resource name lookup.
            if (-1 != id) {
                idName = crawler.getResourceIds().nameForId(id);
            }

            final JSONObject viewObject = new JSONObject();
            viewObject.put("hashCode", curView.hashCode());
            viewObject.put("id", id);
            // Android's org.json removes a key put with a null value, so sp_id_name,
            // contentDescription and tag are absent rather than null when unset.
            viewObject.put("sp_id_name",idName);

            final CharSequence desc = curView.getContentDescription();
            if (null == desc) {
                viewObject.put("contentDescription", (Object) null);
            } else {
                viewObject.put("contentDescription", desc.toString());
            }

            final Object tag = curView.getTag();
            if (null == tag) {
                viewObject.put("tag", (Object) null);
            } else if (tag instanceof CharSequence) {
                viewObject.put("tag", tag.toString());
            }

            final int[] screenCoords = new int[2];
            curView.getLocationOnScreen(screenCoords);
            viewObject.put("position_x", screenCoords[0]);
            viewObject.put("position_y", screenCoords[1]);
            viewObject.put("top", curView.getTop());
            viewObject.put("left", curView.getLeft());
            viewObject.put("width", curView.getWidth());
            viewObject.put("height", curView.getHeight());
            viewObject.put("scrollX", curView.getScrollX());
            viewObject.put("scrollY", curView.getScrollY());
            viewObject.put("visibility", curView.getVisibility());
            float translationX = 0;
            float translationY = 0;
            // Translation is read only from API 11 on, and older devices report 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                translationX = curView.getTranslationX();
                translationY = curView.getTranslationY();
            }
            viewObject.put("translationX", translationX);
            viewObject.put("translationY", translationY);
            final JSONArray classes = new JSONArray();


            Class klass = curView.getClass();
            // Walks from the view's own class up through its superclasses, stopping before Object.
            // Each class is mapped through the crawler's class-name lookup.
            do {
                classes.put(crawler.getClassNames().get(klass));
                klass = klass.getSuperclass();
            } while (klass != Object.class && klass != null);

            viewObject.put("classes", classes);
            putPropertyValues(viewObject, curView);


            final ViewGroup.LayoutParams layoutParams = curView.getLayoutParams();
            if(layoutParams instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)layoutParams;
                // Rules are sent as the raw array from getRules, one entry per rule verb, in index
                // order.
                int[] rules = rlp.getRules();

                JSONArray rulesArray = new JSONArray();
                for(int rule: rules){
                    rulesArray.put(rule);
                }
                viewObject.put("layoutRules",rulesArray);
            }
            putViewPath(viewObject, curView);
            JSONArray subviewArray = new JSONArray();

            // Child hashCodes are listed before recursion, including children that the checks
            // above later omit, so a subviews entry may have no matching object.
            if(curView instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup)curView;
                int childNum = viewGroup.getChildCount();
                for(int i=0;i<childNum;i++){
                    View sub = viewGroup.getChildAt(i);
                    if(sub != null){
                        subviewArray.put(sub.hashCode());
                    }

                }

            }


            viewObject.put("subviews",subviewArray);

            // The parent is added before its children, which gives a pre-order list.
            objects.put(viewObject);

            if(curView instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup)curView;
                int childNum = viewGroup.getChildCount();
                for(int i=0;i<childNum;i++){
                    View sub = viewGroup.getChildAt(i);
                    if(sub != null){
                        serializeView(sub, objects);
                    }

                }

            }

        }catch (Exception e){
            // Any failure drops this view and its subtree, but the parent's loop goes on with the
            // siblings.
            e.printStackTrace();
        }

    }
    private void putViewPath(JSONObject viewObject, View curView) {
        // Untrackable views still get a path key, holding an empty array.
        boolean isTrackable = viewPathFinder.isTrackable(curView);
        try{
            final JSONArray path = new JSONArray();
            if (isTrackable) {

                List<ViewPath.ClickableView> elements = viewPathFinder.collectClickables(curView);

                for (int i = 0, elementsSize = elements.size(); i < elementsSize; i++) {
                    final JSONObject pathElement = new JSONObject();
                    JsonUtils.makeFieldsOrdered(pathElement);

                    final ViewPath.ClickableView clickableViewPath = elements.get(i);
                    // A prefix of 1 marks the shortest form, which carries the numeric id and
                    // omits sp_id_name. Other elements do the reverse.
                    boolean is_minimalist = clickableViewPath.prefix == 1;
                    boolean has_sp_id_name = clickableViewPath.resourceName != null;
                    if(is_minimalist){
                        pathElement.put("prefix","shortest");
                    }
                    if(clickableViewPath.viewClass != null){
                        pathElement.put("view_class" ,clickableViewPath.viewClass);
                    }
                    if(has_sp_id_name && !is_minimalist){
                        pathElement.put("sp_id_name" ,clickableViewPath.resourceName);
                    }
                    if(clickableViewPath.tag != null){
                        pathElement.put("tag" ,clickableViewPath.tag);
                    }


                    // A negative index or id means unset and is left out.
                    if (clickableViewPath.index > -1) {
                        pathElement.put("index", clickableViewPath.index);
                    }
                    if (clickableViewPath.id > -1 && is_minimalist) {
                        pathElement.put("id" ,clickableViewPath.id);
                    }
                    if (null != clickableViewPath.contentDescription) {
                        pathElement.put("contentDescription" ,clickableViewPath.contentDescription);
                    }

                    path.put(pathElement);
                }
            }
            viewObject.put("path",path);


        }catch (Exception e){
            // A failure here leaves the view without a path key but keeps the rest of its object.
            e.printStackTrace();
        }


    }

    private void putPropertyValues(JSONObject viewObject, View curView) throws JSONException {
        final Class viewClass = curView.getClass();
        final List<ViewProperty> viewProperties = crawler.getViewProperties();
        final int nProperties = viewProperties.size();
        for (int i = 0; i < nProperties; i++) {
            final ViewProperty prop = viewProperties.get(i);
            // Only properties that have an accessor and whose target class is the view's class or
            // one of its supertypes are read.
            if (prop.targetClass.isAssignableFrom(viewClass) && prop.accessor != null) {
                final Object value = prop.accessor.invoke(curView);
                // Null results are skipped, so the property's key is absent.
                if (null != value) {
                    if (value instanceof Number) {
                        viewObject.put(prop.name, (Number)value);
                    } else if (value instanceof Boolean) {
                        viewObject.put(prop.name, (Boolean)value);
                    } else if (value instanceof ColorStateList) {
                        // A color state list reduces to its default color.
                        viewObject.put(prop.name, ((ColorStateList)value).getDefaultColor());
                    } else if (value instanceof Drawable) {
                        final Drawable d = (Drawable) value;
                        final Rect bounds = d.getBounds();
                        final JSONObject bjson = new JSONObject();
                        Class dClass = d.getClass();
                        JSONArray dClasses = new JSONArray();
                        // Records the drawable's class chain by canonical name, ending before
                        // Object.
                        while(dClass != Object.class){
                            dClasses.put(dClass.getCanonicalName());
                            dClass = dClass.getSuperclass();
                        }
                        bjson.put("classes", dClasses);
                        JSONObject dDimensions = new JSONObject();
                        dDimensions.put("left", bounds.left);
                        dDimensions.put("right", bounds.right);
                        dDimensions.put("top", bounds.top);
                        dDimensions.put("bottom", bounds.bottom);
                        bjson.put("dimensions", dDimensions);
                        if (d instanceof ColorDrawable) {
                            bjson.put("color" ,((ColorDrawable)d).getColor());
                        }


                        viewObject.put(prop.name ,bjson);
                    } else {
                        // Any other value type is sent as its toString text.
                        viewObject.put(prop.name,value.toString());
                    }
                }
            }
        }
    }
}
