/*
 * Shrinks each gallery item around its centre by 0.2 per unit of |position|: 0 gives scale 1.0, ±1
 * gives 0.8 and ±2 gives 0.6.
 */
package com.app.boss.view;

import android.view.View;

public class CurveTransformer implements GalleryLayoutManager.PageTransformer {
    private static final String TAG = "CurveTransformer";

    @Override
    public void transformPage(GalleryLayoutManager layoutManager, View view, float position) {
        view.setPivotX(view.getWidth() / 2.0f);
        view.setPivotY(view.getHeight() / 2.0f);
        float scaleBy = 1f - Math.abs(position) * 0.2f;
        view.setScaleX(scaleBy);
        view.setScaleY(scaleBy);
    }
}
