package com.eldenix.codeless.viewcrawler;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

/**
 * 基于传感器的手势检测，识别到手势时调用 listener.onGesture()。
 */
public abstract class GestureDetectorBase implements SensorEventListener {

    public interface Listener {
        void onGesture();
    }

    protected final Listener listener;

    public GestureDetectorBase(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
