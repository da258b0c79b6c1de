/*
 * Turns an image Uri into a file path, either directly for file Uris or by asking the content
 * resolver for the MediaStore data column.
 */
package com.example.android_ksbao_stsq.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathFromUriUtil {

    /**
     * 相册返回的 Uri 转为文件路径，查不到时返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor is closed by try-with-resources. A null or empty cursor falls through to
        // null, but an exception thrown by query is not caught here.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
