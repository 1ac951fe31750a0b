package app.reward2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 文 件 名: RoundedCornerTransform
 */
public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * This transform's own radius, so transforms with different radii keep their corners apart.
     */
    public float radiusPx;

    public RoundedCornerTransform(int radiusDp) {
        // Converts dp to px with the system density, so 8 dp at density 3.0 gives 24 px.
        radiusPx = radiusDp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The class name and radius make the cache key, and equal radii make equal transforms, so a
     * cached image is served only for the rounding it was made with.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radiusPx).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() + Float.floatToIntBits(radiusPx);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * 按 radiusPx 将图片绘制成圆角图片
     */
    public Bitmap roundBitmap(BitmapPool pool,Bitmap bitmap){
        // A null bitmap gives null.
        if(bitmap==null){
            return null;
        }
        // Falls back to a fresh ARGB_8888 bitmap of the same size when the first call returns
        // null.
        Bitmap newBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if(newBitmap==null){
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        // The source is drawn through a clamped shader into a rounded rectangle covering the whole
        // bitmap, so only the corners are cut.
        BitmapShader shader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);
        return newBitmap;
    }
}
