/*
 * Describes a record's classification and images: three integer level codes, a type name, and a
 * list of Photo entries that each hold three URL strings. equals and hashCode consult PatchProxy
 * first, then compare or hash the level codes and the photo list. typeName is left out of both, so
 * details that differ only by name are equal. Photo defines value equality over its URLs, which
 * the list comparison relies on. OtherQualificationEntity and PersonQualificationEntity call these
 * methods when comparing their detail field.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class QualificationDetail implements Serializable {
    /**
     * Static hook consulted by PatchProxy before equals and hashCode run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int level1type;
    private int level2type;
    private int level3type;

    private String typeName;

    /**
     * Compared and hashed as a whole list, so element order matters and each element uses
     * Photo.equals and Photo.hashCode.
     */
    private List<Photo> photos;

    public int getLevel1type() {
        return level1type;
    }

    public void setLevel1type(int level1type) {
        this.level1type = level1type;
    }

    public int getLevel2type() {
        return level2type;
    }

    public void setLevel2type(int level2type) {
        this.level2type = level2type;
    }

    public int getLevel3type() {
        return level3type;
    }

    public void setLevel3type(int level3type) {
        this.level3type = level3type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Stores the passed reference, so outside edits to that list change this object's equality and
     * hash.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy reports a patch, its boxed result answers instead of the body below.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3918, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3918, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QualificationDetail that = (QualificationDetail) o;

        // Level codes are compared as ints before the list, so mismatched codes return false
        // without walking the photos.
        if (level1type != that.level1type) {
            return false;
        }
        if (level2type != that.level2type) {
            return false;
        }
        if (level3type != that.level3type) {
            return false;
        }
        return photos != null ? photos.equals(that.photos) : that.photos == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3919, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3919, new Class[0], Integer.TYPE)).intValue();
        }
        // Seeds the hash with level1type and folds in the rest as 31 * result + value; levels 1,
        // 2, 3 with null photos give 1, then 33, then 1026, then 31806.
        int result = level1type;
        result = 31 * result + level2type;
        result = 31 * result + level3type;
        result = 31 * result + (photos != null ? photos.hashCode() : 0);
        return result;
    }


    /**
     * Value holder with public fields and no accessors; it is Serializable so it can be written
     * inside a serialized QualificationDetail.
     */
    public static class Photo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String baiduUrl;
        public String eleUrl;
        public String waterUrl;

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3916, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3916, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Photo photo = (Photo) o;

            // Each URL is compared null-safely: both null match, and one null fails.
            if (baiduUrl != null ? !baiduUrl.equals(photo.baiduUrl) : photo.baiduUrl != null) {
                return false;
            }
            if (eleUrl != null ? !eleUrl.equals(photo.eleUrl) : photo.eleUrl != null) {
                return false;
            }
            return waterUrl != null ? waterUrl.equals(photo.waterUrl) : photo.waterUrl == null;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3917, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3917, new Class[0], Integer.TYPE)).intValue();
            }
            // Uses the same 31-multiplier fold over the three URLs, with null as 0, covering
            // exactly the fields equals checks.
            int result = baiduUrl != null ? baiduUrl.hashCode() : 0;
            result = 31 * result + (eleUrl != null ? eleUrl.hashCode() : 0);
            result = 31 * result + (waterUrl != null ? waterUrl.hashCode() : 0);
            return result;
        }
    }
}
