/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked file. The stand-in does
 * not compress, so isCompressed() is false and getPath() is the file to use.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
