/*
 * Pairs one image entry with the per-bind display settings that AdapterViewPhotoCombination
 * builds, and is handed as one argument to ViewImageItem.setData or setRectangleData.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

public class BeanImageItemParams {
    private BeanImageCanAdd beanImageCanAdd;
    private BeanImageItemTrueParams params;

    public BeanImageItemParams(BeanImageCanAdd beanImageCanAdd, BeanImageItemTrueParams params) {
        this.beanImageCanAdd = beanImageCanAdd;
        this.params = params;
    }

    public BeanImageCanAdd getBeanImageCanAdd() {
        return beanImageCanAdd;
    }

    public void setBeanImageCanAdd(BeanImageCanAdd beanImageCanAdd) {
        this.beanImageCanAdd = beanImageCanAdd;
    }

    public BeanImageItemTrueParams getParams() {
        return params;
    }

    public void setParams(BeanImageItemTrueParams params) {
        this.params = params;
    }
}
