/*
 * Writes camera images and a JSON metadata file into the app's private files directory. Each image
 * goes through saveBitmapWithExif. It rotates the bitmap by 90 degrees, overwrites the target file
 * with a full-quality JPEG and then writes EXIF fields that describe the already-rotated pixels.
 * saveCapturedImage writes to a new, uniquely named file and records its path in
 * SingleTinyDB.tinyDB as the last manual image, while saveNamedImage writes to name.jpg and
 * records nothing. IOExceptions from all three public entry points are rethrown as
 * IllegalArgumentException.
 */
package app.imagestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draretro.data.local.prefs.SingleTinyDB;

import app.camera.CapturedImage;
import app.shared.ServiceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ImageStorage {

    private final Context context;

    public ImageStorage(Context context) {
        this.context = context;
    }

    /**
     * createTempFile inserts random digits before the suffix and creates the empty file, so two
     * captures in the same second still get distinct names. Locale.US keeps the timestamp digits
     * ASCII.
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = AppUtils.getFilesDirectory(context);
        return File.createTempFile(
                "JPEG_" + timeStamp + "_",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private File rotateAndCompress(Bitmap bmp, File imageFile) throws IOException {
        // Save image to private album
        Matrix matrix = new Matrix();
        // Rotating around the center with filtering gives a bitmap whose width and height are
        // swapped.
        matrix.setRotate(90, bmp.getWidth() / 2, bmp.getHeight() / 2);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        }
        return imageFile;
    }

    private File saveBitmapWithExif(File imageFile, Bitmap bmp, boolean isUserInitiated) throws IOException {
        // A null bitmap returns null without touching the file.
        if (bmp == null) {
            return null;
        }
        File actualImageFile = rotateAndCompress(bmp, imageFile);

        // Only the path is stored here, not lastImageSavedType, and no old files are deleted.
        if (isUserInitiated) {
            SingleTinyDB.tinyDB
                    .putString("lastManualImageSaved", actualImageFile.getAbsolutePath());
        }

        ExifInterface exifInterface = new ExifInterface(actualImageFile.getAbsolutePath());
        // The pixels are already rotated, so the orientation is marked normal to keep viewers from
        // rotating the image again.
        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exifInterface.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL);
        exifInterface.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER);
        // Width and length take the source's height and width because of the 90-degree turn.
        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(bmp.getHeight()));
        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(bmp.getWidth()));
        exifInterface.saveAttributes();

        return actualImageFile;
    }

    public File writeMetaFile() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        File storageDir = AppUtils.getFilesDirectory(context);
        // The name is fixed, so each call overwrites the previous metadata.
        File metaInformationFile = new File(storageDir, "meta-file.json");

        try {
            String deviceUUID = AppUtils.getDeviceId();
            HashMap<String, Object> values = ServiceHolder.instance.toMap();
            // The "deviceUUID" key replaces any value with the same key from the service map.
            values.put("deviceUUID", deviceUUID);
            String toSerialise = gson.toJson(values);

            try (FileWriter writer = new FileWriter(metaInformationFile)) {
                writer.write(toSerialise);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }

        return metaInformationFile;
    }

    File saveNamedImage(Bitmap bmp, String name) {
        String jpgName = name + ".jpg";
        File storageDirectory =  AppUtils.getFilesDirectory(context);
        // An existing file with this name is overwritten.
        File imageFile = new File(storageDirectory, jpgName);
        try {
            return saveBitmapWithExif(imageFile, bmp, false);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public File saveCapturedImage(CapturedImage capturedImage) {
        try {
            return saveBitmapWithExif(
                    createImageFile(context),
                    capturedImage.getBitmap(),
                    true
            );
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
