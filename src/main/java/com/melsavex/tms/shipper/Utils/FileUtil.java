/*
 * Holds file-path constants and reads a text asset into a single string.
 */
package com.melsavex.tms.shipper.Utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtil {
    /**
     * Evaluated once when the class loads: the external storage root plus a trailing separator.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + File.separator;
    public static final String SEP = File.separator;

    public static String getJson(Context context, String path) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(path), "utf-8"))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line terminators, so a multi-line file comes back as one
                    // line of text.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // After a read failure the method still returns what was read so far, or an empty
            // string if the asset could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
