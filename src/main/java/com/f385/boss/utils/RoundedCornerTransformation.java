package com.f385.boss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 直接继承Transformation用来实现图片的圆角。
 */
public class RoundedCornerTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
    /**
     * The pool is taken from the global Glide instance, so bitmaps come from and go back to the
     * shared pool.
     */
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    /**
     * In target pixels; transform() scales a copy of it to the source, so each call starts from it.
     */
    private final float radius;

    /**
     * A true flag paints a square over that corner, which leaves it unrounded; false keeps it
     * rounded.
     */
    public void setCornerFlags(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;

    public RoundedCornerTransformation(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }


    @Override
    public String getId() {
        // The radius and corner flags are part of the cache key, so each rounding is cached apart.
        return this.getClass().getName() + radius + cornerTopLeft + cornerTopRight + cornerBottomLeft + cornerBottomRight;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Crops the source to the target aspect ratio outWidth:outHeight. For example, a 100x100 source
        // with a 200x100 target gives height 50 and width 100.
        if (outWidth > outHeight) {
            float ratio = (float) outHeight / outWidth;
            height = (int) (source.getWidth() * ratio);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            float ratio = (float) outWidth / outHeight;
            width = (int) (source.getHeight() * ratio);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // A square target takes the shorter side of the source for both sides.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Scales radius from target pixels to source pixels. For example, with height 50 and
        // outHeight 100, a radius of 20 becomes 10.
        float radius = this.radius * ((float) height / outHeight);

        // A bitmap reused from the pool may hold old pixels; the round rect and squares drawn
        // below cover only the shape that is painted.
        Bitmap result = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Centres the crop; the shader is shifted so the middle of the source lands at the origin.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
        //drawRoundRect(rectF,Sx,Sy,paint)：
        //第一个参数RectF：是一个矩形，这个矩形表示的是圆角要填充的矩形的大小；
        //第二个参数Sx：是圆角所占据的正方形的x轴边长；
        //第三个参数Sy：是圆角所占据的正方形的y轴边长；
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 两个上圆角 cornerTopLeft和cornerTopRight为false，两个下圆角为true
        if (cornerTopLeft) {
            // Squaring a corner after the round rect cancels its rounding, because the same shader
            // paints it.
            canvas.drawRect(0, 0, radius, radius, paint);//四个角都填充上方形
        }
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);//四个角都填充上方形
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);//四个角都填充上方形
        }
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);//四个角都填充上方形
        }

        // Wraps the result so Glide can return it to the pool; the source is not recycled here.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, this.bitmapPool);
    }
}
