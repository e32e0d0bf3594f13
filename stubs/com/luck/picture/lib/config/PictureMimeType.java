/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): what the gallery lists. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }
}
