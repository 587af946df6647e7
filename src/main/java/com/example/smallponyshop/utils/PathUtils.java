/*
 * Builds the image folder path under external storage and creates the folder if needed.
 */
package com.example.smallponyshop.utils;

import android.os.Environment;

import java.io.File;

public class PathUtils {
    public static String getPath(){
        String path = Environment.getExternalStorageDirectory()+"/Luban/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, so the same path is returned either
        // way.
        if(file.mkdirs()){
          return  path;
        }
        return  path;
    }
}
