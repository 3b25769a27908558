/*
 * Process-wide memory cache of decoded drawable bitmaps, sized in kilobytes against half the VM
 * heap. Each public getBitmap overload packs the screen orientation and its arguments into a
 * seven-slot key. It hands that key to a private lookup, which on a miss decodes, resizes, rotates
 * and labels the bitmap through createBitmap and then stores it. The least recently used entries
 * are evicted once the summed sizeOf values pass the limit.
 */
package toolkit;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.util.LruCache;

import org.apache.commons.collections.keyvalue.MultiKey;

public class BitmapLruCache extends LruCache<MultiKey, Bitmap> {

    /**
     * Created once by getInstance; its Resources come from that first call, and later arguments
     * are ignored.
     */
    private static BitmapLruCache instance = null;
    private Resources resources;

    private BitmapLruCache(int maxMemorySize, Resources resources) {
        super(maxMemorySize);
        this.resources = resources;
    }

    @SuppressLint("NewApi")
    @Override
    protected int sizeOf(MultiKey key, Bitmap bitmap) {
        // Sizes are in kilobytes to match the limit set in getInstance; integer division drops the
        // remainder, so a bitmap under 1024 bytes counts as 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return bitmap.getByteCount() / 1024;
        } else {
            return bitmap.getAllocationByteCount() / 1024;
        }
    }

    // Keys always hold 7 slots: orientation, resource, width, height, rotation, text, color (unused ones null)
    private synchronized Bitmap getBitmap(MultiKey key) {
        // The lock keeps two threads from decoding the same key at once; on a miss the new bitmap
        // is stored and then returned.
        Bitmap bitmap = get(key);
        if (bitmap == null) {
            bitmap = createBitmap((Integer) key.getKey(1), (Integer) key.getKey(2), (Integer) key.getKey(3), (Integer) key.getKey(4), (Integer) key.getKey(5), (Integer) key.getKey(6));
            put(key, bitmap);
        }
        return bitmap;
    }

    public synchronized Bitmap getBitmap(Integer resourceId) {
        Object[] keys = new Object[7];
        // Orientation leads every key, so portrait and landscape requests keep separate entries.
        keys[0] = resources.getConfiguration().orientation;
        keys[1] = resourceId;
        MultiKey multiKey = new MultiKey(keys);
        return getBitmap(multiKey);
    }

    public synchronized Bitmap getBitmap(Integer resourceId, Integer width, Integer height) {
        Object[] keys = new Object[7];
        keys[0] = resources.getConfiguration().orientation;
        keys[1] = resourceId;
        keys[2] = width;
        keys[3] = height;
        MultiKey multiKey = new MultiKey(keys);
        return getBitmap(multiKey);
    }

    public synchronized Bitmap getBitmap(Integer resourceId, Integer width, Integer height, Integer rotation) {
        Object[] keys = new Object[7];
        keys[0] = resources.getConfiguration().orientation;
        keys[1] = resourceId;
        keys[2] = width;
        keys[3] = height;
        keys[4] = rotation;
        MultiKey multiKey = new MultiKey(keys);
        return getBitmap(multiKey);
    }

    public synchronized Bitmap getBitmap(Integer resourceId, Integer width, Integer height, Integer rotation, Integer text) {
        Object[] keys = new Object[7];
        keys[0] = resources.getConfiguration().orientation;
        keys[1] = resourceId;
        keys[2] = width;
        keys[3] = height;
        keys[4] = rotation;
        keys[5] = text;
        MultiKey multiKey = new MultiKey(keys);
        return getBitmap(multiKey);
    }

    public synchronized Bitmap getBitmap(Integer resourceId, Integer width, Integer height, Integer rotation, Integer text, Integer color) {
        // Builds the same seven-slot layout directly, so a call whose trailing arguments are null
        // shares an entry with the shorter overloads.
        MultiKey multiKey = new MultiKey(new Object[]{resources.getConfiguration().orientation, resourceId, width, height, rotation, text, color});
        return getBitmap(multiKey);
    }

    private Bitmap createBitmap(Integer resourceId, Integer width, Integer height, Integer rotation, Integer text, Integer color) {
        boolean resize = (width != null && height != null);
        if (resize) {
            // Scaling happens only when both sizes are present and positive; otherwise the
            // resource keeps its decoded size.
            resize = (width > 0 && height > 0);
        }
        boolean rotate = (rotation != null);
        if (rotate) {
            rotate = (rotation > 0 && rotation < 360);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false stops density scaling, so decoded sizes are the resource's raw pixels.
        options.inScaled = false;
        if (resize) {
            // A bounds-only decode reads the source size, so a power-of-two sample size can shrink
            // the full decode before the exact scale.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resourceId, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId, options);

        if (resize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        if (rotate) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        if (text != null) {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Copied as mutable because a Canvas needs a mutable bitmap; a null config falls back
            // to ARGB_8888.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            if (color != null) {
                paint.setColor(resources.getColor(color));
            }
            paint.setTextAlign(Paint.Align.CENTER);
            // Text is a quarter of the height and centred; with a height of 120 the size is 30 and
            // the baseline sits at 60 + 10 = 70.
            paint.setTextSize(canvas.getHeight() / 4);
            Typeface typeFace = Typeface.createFromAsset(resources.getAssets(), "cinzel_700.ttf");
            paint.setTypeface(typeFace);
            canvas.drawText(resources.getText(text).toString(), canvas.getWidth() / 2, (int) (canvas.getHeight() / 2 + paint.getTextSize() / 3), paint);
        }
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int regWidth, int regHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > 0 && width > 0) {
            // Doubles while halving once more still meets both requested sizes; a 1024 by 1024
            // source asked for 300 by 300 gives 2, decoding at 512 by 512 before scaling.
            while ((width / inSampleSize) / 2 >= regWidth && (height / inSampleSize) / 2 >= regHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static synchronized BitmapLruCache getInstance(Resources resources) {
        if (instance == null) {
            // Half of maxMemory in kilobytes; a 256 MB heap gives 131072.
            long maxSizeLong = (long) (Runtime.getRuntime().maxMemory() * 0.5 / 1024.0);
            // Capped because the LruCache limit is an int.
            if (maxSizeLong > Integer.MAX_VALUE) {
                instance = new BitmapLruCache(Integer.MAX_VALUE, resources);
            } else {
                int maximalCacheSize = (int) maxSizeLong;
                instance = new BitmapLruCache(maximalCacheSize, resources);
            }
        }
        return instance;
    }
}
