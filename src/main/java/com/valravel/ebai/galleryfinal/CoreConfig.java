package com.valravel.ebai.galleryfinal;

import android.content.Context;

import java.io.File;

/**
 * The gallery's setup: its image loader, theme, default function config, the folder that edited
 * and cropped pictures go to, and who is told the load times.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final File editPhotoCacheFolder;
    private final PerfWatcher perfWatcher;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        perfWatcher = builder.perfWatcher;
        File folder = builder.editPhotoCacheFolder;
        if (folder == null || folder.getPath().isEmpty()) {
            folder = new File(context.getCacheDir(), "GalleryFinal/edittemp");
        }
        editPhotoCacheFolder = folder;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public File getEditPhotoCacheFolder() {
        return editPhotoCacheFolder;
    }

    public PerfWatcher getPerfWatcher() {
        return perfWatcher;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private File editPhotoCacheFolder;
        private PerfWatcher perfWatcher;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        /** Where edited and cropped pictures go; an empty path means the app's cache. */
        public Builder setEditPhotoCacheFolder(File editPhotoCacheFolder) {
            this.editPhotoCacheFolder = editPhotoCacheFolder;
            return this;
        }

        public Builder setPerfWatcher(PerfWatcher perfWatcher) {
            this.perfWatcher = perfWatcher;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
