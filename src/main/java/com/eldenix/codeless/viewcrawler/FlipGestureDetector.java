/*
 * Turns accelerometer readings into shake gestures for the listener held by GestureDetectorBase.
 * Readings are sampled at most once per 100 ms, and the change since the previous sample becomes a
 * speed. The listener fires when that speed exceeds threshold and more than 3 seconds have passed
 * since the last firing.
 */
package com.eldenix.codeless.viewcrawler;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.eldenix.codeless.util.SPLog;

/**
 * 检测手机的晃动
 */

public class FlipGestureDetector extends GestureDetectorBase {
    static final int MIN_SAMPLE_INTERVAL_MS = 100;

    private static final String TAG = "SpecterFlipGesture";

    long lastSampleTime;

    float lastX;

    float lastY;

    float lastZ;

    private long lastFlipTime;

    public int threshold = 1500;

    public FlipGestureDetector(GestureDetectorBase.Listener listener) {
        super(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType()== Sensor.TYPE_ACCELEROMETER){

            long curTime = System.currentTimeMillis();

            long timeInterval = curTime - lastSampleTime;

            if (timeInterval < MIN_SAMPLE_INTERVAL_MS) {

                return;

            }

            lastSampleTime = curTime;

            float x = event.values[0];

            float y = event.values[1];

            float z = event.values[2];

            float deltaX = x - lastX;

            float deltaY = y - lastY;

            float deltaZ = z - lastZ;

            lastX = x;

            lastY = y;

            lastZ = z;

            // The change length per elapsed millisecond is scaled by 10000. For example, a change
            // of 15 over 100 ms gives 15 / 100 * 10000 = 1500, which does not exceed the default
            // threshold.
            float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000);

            if (speed > threshold && isCooldownElapsed()) {

                SPLog.i(TAG, "检测到摇晃，执行操作！");
                // 执行监听的操作
                listener.onGesture();
                // The time is stamped after firing, so the 3-second cooldown runs from the gesture
                // itself.
                lastFlipTime = System.currentTimeMillis();
            }


        }

    }
    private boolean isCooldownElapsed() {
        return (System.currentTimeMillis() - lastFlipTime) > 3000L;
    }
}
