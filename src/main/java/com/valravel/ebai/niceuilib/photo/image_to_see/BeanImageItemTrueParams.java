/*
 * Display settings built for one photo tile on each bind: the tile's adapter position, the list it
 * belongs to, and the edit, size and large-view flags. It is wrapped in BeanImageItemParams for
 * ViewImageItem.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import java.util.List;

public class BeanImageItemTrueParams {
    /**
     * The adapter position read at bind time; the adapter does not update it when later removals
     * shift items.
     */
    private int position ;
    /**
     * Holds the caller's list itself: either the adapter's live mData or its copy without the last
     * element.
     */
    private List<BeanImageCanAdd> list ;
    private boolean canEdit , canSeeBig;
    private int imageSize ;

    public BeanImageItemTrueParams(int position, List<BeanImageCanAdd> list, boolean canEdit, int imageSize, boolean canSeeBig) {
        this.position = position;
        this.list = list;
        this.canEdit = canEdit;
        this.imageSize = imageSize;
        this.canSeeBig = canSeeBig;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BeanImageCanAdd> getList() {
        return list;
    }

    public void setList(List<BeanImageCanAdd> list) {
        this.list = list;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public boolean isCanSeeBig() {
        return canSeeBig;
    }

    public void setCanSeeBig(boolean canSeeBig) {
        this.canSeeBig = canSeeBig;
    }
}
