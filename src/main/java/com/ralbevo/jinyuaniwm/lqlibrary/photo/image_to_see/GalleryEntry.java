package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import java.util.List;

/** What a picture cell (ViewImageItem) shows: one picture of a row, and how the cell behaves. */
public class GalleryEntry {

    /** Whether the cell shows its action icon, its square size in dp (0 keeps the layout's), and
     * whether a tap opens the row's pictures large at this one's position. */
    public static class Config {
        private final boolean showAction;
        private final int size;
        private final boolean clickable;
        private final List<ImageItem2> list;
        private final int position;

        public Config(boolean showAction, int size, boolean clickable, List<ImageItem2> list, int position) {
            this.showAction = showAction;
            this.size = size;
            this.clickable = clickable;
            this.list = list;
            this.position = position;
        }

        public boolean isShowAction() {
            return showAction;
        }

        public int getSize() {
            return size;
        }

        public boolean isClickable() {
            return clickable;
        }

        public List<ImageItem2> getList() {
            return list;
        }

        public int getPosition() {
            return position;
        }
    }

    private final ImageItem2 image;
    private final Config config;

    public GalleryEntry(ImageItem2 image, Config config) {
        this.image = image;
        this.config = config;
    }

    public ImageItem2 getImage() {
        return image;
    }

    public Config getConfig() {
        return config;
    }
}
