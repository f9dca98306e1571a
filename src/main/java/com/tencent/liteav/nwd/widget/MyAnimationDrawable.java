package com.tencent.liteav.nwd.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * 逐帧播放 animation-list 一遍: 开始时执行 onStart, 最后一帧播完后执行 onComplete
 */
public class MyAnimationDrawable {

    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resourceId);
        if (onStart != null) {
            onStart.run();
        }
        if (!(drawable instanceof AnimationDrawable) || ((AnimationDrawable) drawable).getNumberOfFrames() == 0) {
            imageView.setImageDrawable(drawable);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final AnimationDrawable animation = (AnimationDrawable) drawable;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int frame;

            @Override
            public void run() {
                if (frame < animation.getNumberOfFrames()) {
                    imageView.setImageDrawable(animation.getFrame(frame));
                    handler.postDelayed(this, animation.getDuration(frame));
                    frame++;
                } else if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }
}
