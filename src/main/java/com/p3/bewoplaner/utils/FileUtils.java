package com.p3.bewoplaner.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileUtils {

    /**
     * A file Uri gives its own file. Any other Uri is copied under its display name into the
     * cache folder; null when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the provider has no display name; the last path segment stays the name
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                output.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The MIME type that the file's extension names, or null when it is unknown.
     */
    public static String getFileTypeFromFilePath(String filePath) {
        return URLConnection.guessContentTypeFromName(filePath);
    }
}
