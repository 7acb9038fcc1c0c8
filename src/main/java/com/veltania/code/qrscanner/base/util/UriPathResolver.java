/*
 * Turns a content or file Uri into a filesystem path string. On Android N and above, getPath
 * copies the Uri's content into a timestamp-named .jpg in the app's files directory and returns
 * that copy's path. Below N it asks the provider for its _data column, choosing the MediaStore
 * table or the public downloads Uri from document ids, or reads a file Uri's path directly. A
 * failed query or copy yields null.
 */
package com.veltania.code.qrscanner.base.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriPathResolver {

    /**
     * Document Uris are resolved by provider authority, other content Uris by querying _data
     * directly, and file Uris by their path; path stays null for other document authorities and
     * other schemes.
     */
    @SuppressLint("NewApi")
    private static String getDocumentPath(Context context, Uri uri) {
        String path = null;
        // 1.DocumentProvider  
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // DownloadsProvider
            // MediaProvider
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // docId must contain a ':'. Without one, indexing [1] throws, and nothing here
                // catches it. The table queried follows the type prefix.
                String[] split = docId.split(":");
                String type = split[0];
                String id = split[1];
                // Images is the default, so any type other than video or audio, including image,
                // queries the images table.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The _ID column name is shared by the MediaStore tables, so the images constant
                // also works for video and audio.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                path = getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // docId must be numeric here; otherwise parseLong throws NumberFormatException,
                // which nothing in this class catches.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId));
                path = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general) 
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // File
            path = uri.getPath();
        }
        return path;
    }

    /**
     * On a stream error the partly written file is deleted, so callers can check file.exists() to
     * see whether the copy finished; a null stream returns before the file is opened.
     */
    public static void copyFileFromUri(Context context, Uri uri, File file) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return;
            }
            OutputStream outputStream = new FileOutputStream(file);
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Copies in 2 KB chunks until read returns -1, then closes both buffered wrappers, and with
     * them the underlying streams, even on failure; close errors are ignored while a copy error is
     * rethrown.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws Exception {
        byte[] buffer = new byte[2 * 1024];
        BufferedInputStream in = new BufferedInputStream(input, 2048);
        BufferedOutputStream out = new BufferedOutputStream(output, 2048);
        int count;
        try {
            while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (Exception e) {
            out.flush();
            throw e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String getPathFromContent(Context context, Uri uri) {
        String path = getDataColumn(context, uri, null, null);
        return path;
    }

    /**
     * Yields the current millis followed by the last path segment, so /image/42 becomes
     * <millis>42; a path with no '/' leaves filename null, which concatenates as the text "null".
     */
    private static String generateFileName(Uri uri) {
        if (uri == null) {
            return null;
        }

        String filename;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            filename = path.substring(cut + 1);
        } else {
            filename = null;
        }
        return System.currentTimeMillis() + filename;
    }

    /**
     * Reads _data from the first row only; a null cursor, an empty result, a missing column or any
     * query exception gives null, and the cursor is closed in finally.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } catch (Exception i) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * On KITKAT and above, document resolution also handles plain content and file Uris; older
     * versions only query _data.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getDocumentPath(context, uri);
        } else {
            path = getPathFromContent(context, uri);
        }
        return path;
    }

    /**
     * The copy is always named with a .jpg extension, whatever the source content is.
     */
    private static String getPathFromCopy(Context context, Uri uri) {
        String path;
        File dir = context.getFilesDir();
        String fileName = generateFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            final File photoFile = new File(dir + File.separator + fileName + ".jpg");
            copyFileFromUri(context, uri, photoFile);
            // The path is returned only when copyFileFromUri left a file behind.
            path = photoFile.exists() ? photoFile.getAbsolutePath() : null;
        } else {
            path = null;
        }
        return path;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * From N onward the path points to a private copy rather than the source, so edits to it don't
     * reach the original.
     */
    public static String getPath(Context activity, Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = getPathFromCopy(activity, uri);
        } else {
            path = getPathFromUri(activity, uri);
        }
        return path;
    }
}
