/*
 * Animates a view's vertical offset or alpha over 400 ms with a ValueAnimator, applying each
 * animated value in an update callback. Both methods share the isOpen flag. A call with isUp true
 * sets it, and nothing ever clears it, so calls with isUp false do nothing until an opening call
 * has been made on this instance.
 */
package com.basic.framework.Util;

import android.animation.ValueAnimator;
import android.view.View;

public class AnimationHelp {
	private final Integer duration = 400;
	private final Integer alpaDuration = duration;
	private boolean isOpen;

	/**
	 * Y坐标动画，isUp 是否向上进入
	 * 
	 * @param view
	 * @param distance
	 * @param isUp
	 */
	public void translationY(final View view, final int distance, boolean isUp) {
		if (isUp) {
			isOpen = isUp;
		}
		// The reverse animation runs only after an earlier opening call; e.g. translationY(v, 100,
		// false) on a fresh instance leaves the view untouched.
		if (isOpen) {
			view.clearAnimation();
			synchronized (duration) {
				ValueAnimator valueAnimator;
				// Up moves translationY from 0 to -distance, which is upward on screen; down
				// returns from -distance to 0. A positive distance therefore means upward.
				if (isUp) {
					valueAnimator = ValueAnimator
							.ofFloat(0, -distance);
				} else {
					valueAnimator = ValueAnimator
							.ofFloat(-distance, 0);

				}
				valueAnimator.setDuration(duration);
				valueAnimator
						.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								final Object value = animation
										.getAnimatedValue();
								view.setTranslationY((Float) value);
							}
						});
				valueAnimator.start();
			}
		}
	}
	
	public void setAlaph(final View view,boolean isUp) {
		if (isUp) {
			isOpen = isUp;
		}
		if (isOpen) {
			view.clearAnimation();
			synchronized (alpaDuration) {
				ValueAnimator valueAnimator;
				// Up fades to 0.1 rather than 0, so the view stays faintly visible; down restores
				// full opacity.
				if (isUp) {
					valueAnimator = ValueAnimator
							.ofFloat(1F, 0.1F);
				} else {
					valueAnimator = ValueAnimator
							.ofFloat(0.1F, 1F);

				}
				valueAnimator.setDuration(alpaDuration);
				valueAnimator
						.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								LoggerUtils.infoN("onAnimationUpdate", animation.getAnimatedValue() + "");
								view.setAlpha((Float) animation.getAnimatedValue());
							}
						});
				valueAnimator.start();
			}
		}
	}
}
