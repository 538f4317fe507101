/*
 * Turns raw NV21 camera frames into saved JPEG files on a background thread and reports them back
 * on the main thread. doInBackground passes each ImageItem to saveImage. saveImage compresses the
 * frame to JPEG at the size its thumbnail flag selects, decodes that into a Bitmap and hands it to
 * ImageStorage.saveNamedImage. ImageStorage.writeMetaFile then adds the metadata file last, and
 * onPostExecute gives the collected array to the callback. The files field is written by the
 * background step and read by the completion step, which AsyncTask runs in that order.
 */
package app.imagestore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.AsyncTask;

import app.capture.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageSaveTask extends AsyncTask<ImageItem, Void, Void> {

    private final ImageSaveCallback listener;

    /**
     * These must be the dimensions the frame bytes were captured at, since YuvImage reads the
     * buffer with them.
     */
    private final int fullWidth;
    private final int fullHeight;
    private final int thumbWidth;
    private final int thumbHeight;

    /**
     * Set during background work and read in onPostExecute; it stays null when no items were
     * passed.
     */
    private File[] files;

    private final ImageStorage storage;

    public ImageSaveTask(int fullWidth, int fullHeight, int thumbWidth, int thumbHeight, ImageSaveCallback listener, ImageStorage storage) {
        this.fullWidth = fullWidth;
        this.fullHeight = fullHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.listener = listener;
        this.storage = storage;
    }

    private File saveImage(byte[] imageBytes, boolean isThumbnail, String imageName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int width = isThumbnail ? thumbWidth : fullWidth;
        int height = isThumbnail ? thumbHeight : fullHeight;
        // Thumbnails are compressed at quality 75, full images at 100. Storage later re-encodes
        // the decoded bitmap at 100.
        int quality = isThumbnail ? 75 : 100;

        new YuvImage(imageBytes, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), quality, baos);

        byte[] jpegByteArray = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length);

        return storage.saveNamedImage(bitmap, imageName);
    }

    protected Void processImages(ImageItem... params) {
        if (params != null && params.length > 0) {
            // Images fill indices 0 to n-1 and the metadata file goes at index n. An image entry
            // can be null when its bitmap could not be decoded.
            files = new File[params.length + 1]; // + 1 for metadata file
            for (int i = 0; i < params.length; i++) {
                ImageItem image = params[i];
                files[i] = saveImage(image.getBytes(), image.isThumbnail(), image.getName());
            }
            files[params.length] = storage.writeMetaFile();
        }
        return null;
    }

    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            // The callback receives an empty array instead of null when nothing was processed.
            if (files == null) {
                files = new File[0];
            }
            listener.onImagesSaved(files);
        }
    }

    @Override
    protected Void doInBackground(ImageItem... params) {
        return processImages(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    public interface ImageSaveCallback {
        void onImagesSaved(File[] files);
    }

}
