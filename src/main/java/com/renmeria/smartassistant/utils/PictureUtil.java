/*
 * Reads an image from a content URI into a Bitmap, and compresses a Bitmap into JPEG text in
 * Base64 without line breaks.
 */
package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked picture, read and made ready for UploadFile.
 */
public class PictureUtil {

    /** The picture at the uri, or null when it cannot be read. */
    public static Bitmap read(Context context, Uri uri) {
        // A missing file throws FileNotFoundException, an IOException, so it also yields null; a
        // stream that is not an image makes decodeStream return null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture as JPEG of the given quality, in base64 on one line. */
    public static String jpegBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality runs 0-100, higher meaning larger output; the whole JPEG is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        // NO_WRAP leaves out the line breaks the default flags insert every 76 characters.
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }
}
