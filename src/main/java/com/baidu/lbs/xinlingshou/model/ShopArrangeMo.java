/*
 * Holds a shop's arrangement data: an integer cap and a list of Detail entries, where each Detail
 * can carry its own child Details and so form a tree. Every accessor first passes the class-wide
 * static $ipChange and a per-method key to AndroidInstantRuntime.support. If that returns true,
 * the call goes through ipc$dispatch with the receiver and arguments, boxing primitives on the way
 * in and unboxing the result. Otherwise the accessor reads or writes its field directly. Detail
 * equality and hashing depend on id and name only, so children and the two transient flags never
 * affect set or map lookups.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class ShopArrangeMo implements Serializable {
    /**
     * One hook field shared by every instance rather than one per object; each accessor below
     * checks it before running its own body, so its state decides for all objects at once.
     */
    private static transient IpChange $ipChange;

    /**
     * The Maxcount accessors read and write the field maxCount; an object that was never set
     * reports 0.
     */
    public int getMaxcount() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-560289798")) {
            // The dispatched result is cast to Integer and unboxed, so a null result here would
            // throw NullPointerException rather than return 0.
            return ((Integer) this.$ipChange.ipc$dispatch("-560289798", new Object[]{this})).intValue();
        }
        return this.maxCount;
    }

    public void setMaxcount(int maxcount) {
        if (AndroidInstantRuntime.support(this.$ipChange, "721667816")) {
            this.$ipChange.ipc$dispatch("721667816", new Object[]{this, Integer.valueOf(maxcount)});
            return;
        }
        this.maxCount = maxcount;
    }

    /**
     * Returns the stored reference as is, which is null until set; unlike
     * ShopBasicBean.getCategoryIds there is no empty-list fallback.
     */
    public List<Detail> getCategory_ids() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-1982549844")) {
            return (List) this.$ipChange.ipc$dispatch("-1982549844", new Object[]{this});
        }
        return this.categoryIds;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through this getter.
     */
    public void setCategory_ids(List<Detail> category_ids) {
        if (AndroidInstantRuntime.support(this.$ipChange, "1761127584")) {
            this.$ipChange.ipc$dispatch("1761127584", new Object[]{this, category_ids});
            return;
        }
        this.categoryIds = category_ids;
    }

    private int maxCount;
    private List<Detail> categoryIds;

    /**
     * One node of a category tree: id and name identify it, children hold nested nodes, and
     * isSelected and isPrimay are per-session flags.
     */
    public static class Detail implements Serializable {
        private static transient IpChange $ipChange;

        public String getId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-831253896")) {
                return (String) this.$ipChange.ipc$dispatch("-831253896", new Object[]{this});
            }
            return this.id;
        }

        public void setId(String id) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1157714842")) {
                this.$ipChange.ipc$dispatch("-1157714842", new Object[]{this, id});
                return;
            }
            this.id = id;
        }

        public String getName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "99806056")) {
                return (String) this.$ipChange.ipc$dispatch("99806056", new Object[]{this});
            }
            return this.name;
        }

        public void setName(String name) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1493736330")) {
                this.$ipChange.ipc$dispatch("-1493736330", new Object[]{this, name});
                return;
            }
            this.name = name;
        }

        /**
         * The flag is transient, so after Java deserialization it reads false regardless of what
         * was set before.
         */
        public boolean isSelected() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-620503664")) {
                return ((Boolean) this.$ipChange.ipc$dispatch("-620503664", new Object[]{this})).booleanValue();
            }
            return this.isSelected;
        }

        public void setSelected(boolean isSelect) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-2094036040")) {
                this.$ipChange.ipc$dispatch("-2094036040", new Object[]{this, Boolean.valueOf(isSelect)});
                return;
            }
            this.isSelected = isSelect;
        }

        public boolean isPrimay() {
            if (AndroidInstantRuntime.support(this.$ipChange, "986059885")) {
                return ((Boolean) this.$ipChange.ipc$dispatch("986059885", new Object[]{this})).booleanValue();
            }
            return this.isPrimay;
        }

        public void setPrimay(boolean isPrimay) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-225399685")) {
                this.$ipChange.ipc$dispatch("-225399685", new Object[]{this, Boolean.valueOf(isPrimay)});
                return;
            }
            this.isPrimay = isPrimay;
        }

        public List<Detail> getChildren() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-858492797")) {
                return (List) this.$ipChange.ipc$dispatch("-858492797", new Object[]{this});
            }
            return this.children;
        }

        public void setChildren(List<Detail> children) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1333018199")) {
                this.$ipChange.ipc$dispatch("-1333018199", new Object[]{this, children});
                return;
            }
            this.children = children;
        }

        /**
         * Two Details are equal when their ids match and their names match, with null equal only
         * to null. Children and both flags are ignored, so id "1" and name "a" equal another
         * "1"/"a" even when one is selected and the other is not.
         */
        public boolean equals(Object o) {
            if (AndroidInstantRuntime.support(this.$ipChange, "708646610")) {
                return ((Boolean) this.$ipChange.ipc$dispatch("708646610", new Object[]{this, o})).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                // The exact-class test means an instance of a subclass of Detail is never equal to
                // a plain Detail.
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                Detail detail = (Detail) o;
                if (this.id != null) {
                    if (!this.id.equals(detail.id)) {
                        return false;
                    }
                } else if (detail.id != null) {
                    return false;
                }
                // The id has already matched here, so the result depends on name alone.
                if (this.name != null) {
                    return this.name.equals(detail.name);
                }
                if (detail.name != null) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Combines the same two fields equals uses, as 31 times the id hash plus the name hash,
         * with a null field counting as 0. With an id hash of 5 and a name hash of 2 the result is
         * 31*5+2 = 157; large hashes wrap on int overflow.
         */
        public int hashCode() {
            int nameHash = 0;
            if (AndroidInstantRuntime.support(this.$ipChange, "-660279671")) {
                return ((Integer) this.$ipChange.ipc$dispatch("-660279671", new Object[]{this})).intValue();
            }
            int result;
            if (this.id != null) {
                result = this.id.hashCode();
            } else {
                result = 0;
            }
            result *= 31;
            if (this.name != null) {
                nameHash = this.name.hashCode();
            }
            return result + nameHash;
        }

        private String id;
        private String name;
        /**
         * Both flags are transient, so Java serialization drops them while id, name and children
         * are written.
         */
        private transient boolean isSelected;
        private transient boolean isPrimay;
        /**
         * Children are plain references with no copy, and their contents play no part in equals or
         * hashCode.
         */
        private List<Detail> children;
    }
}
