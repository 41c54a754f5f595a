/*
 * FileProvider whose helper builds a content URI for a file, using the app's package name plus
 * ".fileprovider" as the authority, which must match the provider declared in the manifest.
 */
package com.lorranix.permissions;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用的 FileProvider（authority 为 "包名.fileprovider"，路径见 res/xml/file_paths.xml），
 * 用于把本地文件（如下载的安装包）交给其它应用
 */
public class PictureFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
