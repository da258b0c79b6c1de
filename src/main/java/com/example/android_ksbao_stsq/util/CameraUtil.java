/*
 * Prepares a target file in the app's external pictures directory, turns it into a Uri other apps
 * can use, and starts the camera or the gallery picker. Callers create the file, get its Uri, and
 * pass it to openCamera, and the result arrives in the activity's onActivityResult under the
 * matching request code.
 */
package com.example.android_ksbao_stsq.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照（请求码 101）与相册选图（请求码 102）
 */
public class CameraUtil {

    /**
     * 在应用图片目录下创建图片文件，失败返回 null
     */
    public static File createImageFile(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The directory is null when external storage is unavailable, and a failed mkdirs also
        // returns null.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // Only a File object is made here; nothing is written to disk.
        return new File(dir, name);
    }

    public static Uri getImageUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void openCamera(Activity activity, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 101);
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 102);
    }
}
