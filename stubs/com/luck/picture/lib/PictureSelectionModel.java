/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the gallery's options; forResult opens it.
 */
package com.luck.picture.lib;

public class PictureSelectionModel {
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int n) { return this; }

    public PictureSelectionModel minSelectNum(int n) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel compress(boolean b) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public void forResult(int requestCode) {
        selector.pick(requestCode);
    }
}
