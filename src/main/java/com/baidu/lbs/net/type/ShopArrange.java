package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The shop's categories: at most maxcount may be chosen from the category_ids tree.
 */
public class ShopArrange implements Serializable {
    private int maxcount;
    private List<Detail> category_ids;

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public List<Detail> getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(List<Detail> category_ids) {
        this.category_ids = category_ids;
    }

    /**
     * A node of the category tree; children is the next level. Only id and name count for
     * equality, so a selected copy still matches an unselected one.
     */
    public static class Detail implements Serializable {
        private String id;
        private String name;
        private transient boolean isSelected;
        private transient boolean isPrimay;
        private List<Detail> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isPrimay() {
            return isPrimay;
        }

        public void setPrimay(boolean primay) {
            isPrimay = primay;
        }

        public List<Detail> getChildren() {
            return children;
        }

        public void setChildren(List<Detail> children) {
            this.children = children;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Detail detail = (Detail) o;
            return Objects.equals(id, detail.id) && Objects.equals(name, detail.name);
        }

        @Override
        public int hashCode() {
            return 31 * (id != null ? id.hashCode() : 0) + (name != null ? name.hashCode() : 0);
        }
    }
}
