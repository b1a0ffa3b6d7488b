/*
 * Holds the state of one picture as it moves through taking, picking and editing: where it came
 * from, its format, its cutout progress, whether it is selected, and several paths to the image.
 * Both constructors set displayPath to originalPath, so a new model shows its source image until a
 * caller sets displayPath to something else, such as a cutout result. Two static helpers turn
 * cutoutState and imageStyle into UI decisions: whether the edit button works and whether the
 * large image shows as loading. The enums and the class all implement Serializable.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import java.io.Serializable;

public class CameraModel implements Serializable {

    public enum SourceState implements Serializable {
        TAKEPICTUREPAGE, // 来自拍照界面
        ALBUMPAGE,  // 来自选择相册界面
        PREVIEWPAGE // 来自预览界面
    }

    public enum ImageStyle implements Serializable {
        JPG,     // 图片类型为 jpg
        PNG,     // 图片类型为 png
        JPEG,    // 图片类型为 jpeg
        GIF,     // 图片类型为 gif
        NOSUPPORT // 图片不支持该格式类型
    }

    public enum CutoutState implements Serializable { // 抠图状态
        NOCUTOUT, // 对图片还未进行抠图
        INCUTCOT, // 正在抠图中
        SUCCESSCUTCOT, // 抠图成功
        NOTUSECUTCOT // 虽然抠图成功，但不使用抠图结果
    }

    public enum LargeImageState implements Serializable { // 大图显示状态
        NORMAL, // 正常显示
        LOADING, // 抠图时process
        UNQUAlIFIED // 图片报错
    }

    public SourceState sourceState;     // 图片来源方式
    /**
     * Starts as NOCUTOUT, so a new model counts as not yet cut out until a caller changes it.
     */
    public CutoutState cutoutState = CutoutState.NOCUTOUT;  // 抠图状态
    public LargeImageState largeImageState;   // 大图显示模式
    private String initialPath;       // 初始的fileUri
    private String originalPath;      // 原始路径，来自相册选择或者拍照
    private String displayPath;       // 用于展示图片为抠图结果 或 原图
    private String uploadPath;        // 上传后返回的路径
    private String cutoutPath;        // 针对图片抠图的结果
    private String unqualifiedReason; // 当图片不符合规格的原因

    private boolean isSelect; // 当前是否处于选中状态
    /**
     * Public, like sourceState and cutoutState, so it can be read either directly or through its
     * getter.
     */
    public ImageStyle imageStyle; // 当前图片的格式

    /**
     * Gets its answer from three checks in order: a null model gives false, a GIF gives false, and
     * otherwise the result is true unless a cutout is running. For example, a JPG in INCUTCOT
     * gives false, and a PNG in SUCCESSCUTCOT gives true. If imageStyle is null, the GIF check
     * never matches and only the cutout state decides.
     */
    public static boolean isEditButtonCanClick(CameraModel cameraModel) {
        if (cameraModel == null) {
            return false;
        }

        if (cameraModel.getImageStyle() == CameraModel.ImageStyle.GIF) {
            return false;
        }

        return cameraModel.cutoutState != CutoutState.INCUTCOT;
    }

    /**
     * Only INCUTCOT maps to LOADING; a null model and every other cutout state give NORMAL, so
     * this helper never returns UNQUAlIFIED.
     */
    public static LargeImageState getLargeImageState(CameraModel cameraModel) {
        if (cameraModel == null) {
            return LargeImageState.NORMAL;
        }

        if (cameraModel.cutoutState == CutoutState.INCUTCOT) {
            return LargeImageState.LOADING;
        }

        return LargeImageState.NORMAL;
    }

    /**
     * This constructor leaves imageStyle null, so isEditButtonCanClick skips its GIF check for
     * such models until setImageStyle is called.
     */
    public CameraModel(SourceState sourceState, String originalPath) {
        this.sourceState = sourceState;
        this.originalPath = originalPath;
        this.displayPath = originalPath;
    }

    /**
     * Same as the two-argument constructor, but also records the format, which lets the GIF check
     * in isEditButtonCanClick take effect.
     */
    public CameraModel(SourceState sourceState, String originalPath, ImageStyle imageStyle) {
        this.sourceState = sourceState;
        this.originalPath = originalPath;
        this.displayPath = originalPath;
        this.imageStyle = imageStyle;
    }

    public ImageStyle getImageStyle() {
        return imageStyle;
    }

    public void setImageStyle(ImageStyle imageStyle) {
        this.imageStyle = imageStyle;
    }

    public SourceState getSourceState() {
        return sourceState;
    }

    public void setSourceState(SourceState sourceState) {
        this.sourceState = sourceState;
    }

    public CutoutState getCutoutState() {
        return cutoutState;
    }

    public void setCutoutState(CutoutState cutoutState) {
        this.cutoutState = cutoutState;
    }

    public String getInitialPath() {
        return initialPath;
    }

    public void setInitialPath(String initialPath) {
        this.initialPath = initialPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getCutoutPath() {
        return cutoutPath;
    }

    public void setCutoutPath(String cutoutPath) {
        this.cutoutPath = cutoutPath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUnqualifiedReason() {
        return unqualifiedReason;
    }

    public void setUnqualifiedReason(String unqualifiedReason) {
        this.unqualifiedReason = unqualifiedReason;
    }
}
