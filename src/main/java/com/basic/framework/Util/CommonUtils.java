/*
 * Converts bracketed list strings and Integer lists to int arrays, and plays the shake_x animation
 * on a view.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.basic.framework.R;

import java.util.List;

public class CommonUtils {
    public static int[] toIntArray(String str)
    {
        if(str == null || str.equals("") || str.equalsIgnoreCase("null"))
            return null;

        // Expects the List.toString or Arrays.toString form. It drops the first and last
        // characters, so "[1, 2, 3]" becomes "1, 2, 3" and "[]" yields an empty array.
        str = str.substring(1, str.length() - 1);
        if(str.equals(""))
            return new int[0];
        // Splits only on a comma followed by one space; any other separator or a non-numeric token
        // throws NumberFormatException.
        String[] s = str.split(", ");
        int[] result = new int[s.length];

        for(int i = 0; i < s.length; i++){
            result[i] = Integer.parseInt(s[i]);
        }

        return result;
    }

    public static int[] toIntArray(List<Integer> listInt) {
        // Returns null, not an empty array, for an empty list.
        if (ArraysUtils.isEmpty(listInt)) {
            return null;
        }
        int[] result = new int[listInt.size()];
        for (int i = 0; i < listInt.size(); i++) {
            result[i] = listInt.get(i);
        }
        return result;
    }

    public static void startShakeAnim(Context context, View view, Animation.AnimationListener listener){
        Animation shakeAnimal = AnimationUtils.loadAnimation(context, R.anim.shake_x);
        if (listener != null){
            shakeAnimal.setAnimationListener(listener);
        }
        view.startAnimation(shakeAnimal);
    }

}
