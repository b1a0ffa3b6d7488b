package me.ele.im.uikit.camera;

import androidx.core.content.FileProvider;

/**
 * The chat camera's FileProvider, declared under {@code <package>.limoo.fileProvider}. A class of
 * its own because the app already declares androidx's FileProvider for its photo authority, and a
 * device keeps only one provider per class name.
 */
public class IMFileProvider extends FileProvider {
}
