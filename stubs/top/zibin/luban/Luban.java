// Stand-in for Luban 1.1 (top.zibin.luban), which Maven Central does not serve:
// shrinks images off the main thread: each is decoded at a power-of-two sample size that keeps its
// long side at 1280 px or more, turned upright by its EXIF orientation, and written as a JPEG
// (PNG with setFocusAlpha(true)) of quality 60 in the target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private String targetDir;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(File file) {
            return load(file.getAbsolutePath());
        }

        /** Files of at most this many KB are passed on as they are. */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (paths.isEmpty() && listener != null) {
                listener.onError(new NullPointerException("image file cannot be null"));
            }
            for (final String path : new ArrayList<>(paths)) {
                EXECUTOR.execute(() -> {
                    main.post(() -> { if (listener != null) listener.onStart(); });
                    try {
                        final File result = compress(path);
                        main.post(() -> { if (listener != null) listener.onSuccess(result); });
                    } catch (final Exception e) {
                        main.post(() -> { if (listener != null) listener.onError(e); });
                    }
                });
            }
            paths.clear();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || source.length() <= leastCompressSize * 1024L) return source;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + path);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= 1280) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);

            int degrees = 0;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException ignored) {
                // no EXIF: keep the image as it is
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (focusAlpha ? ".png" : ".jpg"));
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
