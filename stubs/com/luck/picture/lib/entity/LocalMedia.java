/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): one chosen file. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
