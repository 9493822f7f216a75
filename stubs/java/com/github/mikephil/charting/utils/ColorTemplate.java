// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {
    /** The colours of these colour resources; none without resources. */
    public static List<Integer> createColors(Resources r, int[] colors) {
        List<Integer> result = new ArrayList<>();
        if (r != null) {
            for (int id : colors) {
                result.add(r.getColor(id));
            }
        }
        return result;
    }
}
