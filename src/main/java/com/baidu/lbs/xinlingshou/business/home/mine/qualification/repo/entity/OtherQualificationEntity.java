/*
 * Holds one qualification record's company details, validity period, photos and a nested list of
 * records of the same type. It also carries an edit state saying whether the record is original,
 * added, modified or deleted. EditState.build turns a numeric string into a state, and the state's
 * toString gives its Chinese label. equals and hashCode compare content fields only. The edit
 * state, visibility flag, businessMode, mainBusiness and everything inherited from
 * QualificationEntity are left out, so two records that differ only there count as equal.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 其他资质
 */
public class OtherQualificationEntity extends QualificationEntity implements Serializable {
    private int level1;
    private int level2;

    public String getBusinessMode() {
        return businessMode;
    }

    public void setBusinessMode(String businessMode) {
        this.businessMode = businessMode;
    }

    private String businessMode;
    private String mainBusiness;

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    private String companyName;
    private String legalName;

    /**
     * Each constant carries the integer code that build matches against, and the codes run from 1
     * to 4 with no gaps.
     */
    public enum EditState {
        unchange(1),//原始数据
        create(2),//新增
        modify(3),//修改
        delete(4);//删除
        private int value;

        EditState(int value) {
            this.value = value;
        }

        /**
         * Converts val with NumberUtil.String2Int(val, 0) and returns the first state whose code
         * matches. Any resulting value outside 1..4 yields unchange, so "3" gives modify and "7"
         * gives unchange.
         */
        public static EditState build(String val) {
            int value = NumberUtil.String2Int(val, 0);
            for (EditState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return unchange;
        }

        /**
         * Switches on the stored code rather than on the constant and returns the Chinese label
         * for codes 1 to 4. Every constant has one of those codes, so the trailing empty string is
         * not reached by any defined state.
         */
        @Override
        public String toString() {
            switch (value) {
                case 1:
                    return "未改动";
                case 2:
                    return "新增";
                case 3:
                    return "修改";
                case 4:
                    return "删除";
            }
            return "";
        }
    }

    /**
     * Stays null until setEditState is called, because no default is assigned here. By contrast,
     * state and timeState in QualificationEntity start with default values.
     */
    private EditState editState;

    public EditState getEditState() {
        return editState;
    }

    public void setEditState(EditState editState) {
        this.editState = editState;
    }

    //当前的editState状态是否显示
    private boolean isVisibleState;

    /**
     * Plain storage read alongside editState. Neither equals nor hashCode looks at it.
     */
    public boolean isVisibleState() {
        return isVisibleState;
    }

    public void setVisibleState(boolean visibleState) {
        isVisibleState = visibleState;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    private String typeNumber;
    private String companyAddress;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * isLongTime and validTime are stored independently, and nothing here clears validTime when
     * isLongTime is set.
     */
    private boolean isLongTime;
    private long validTime;

    public boolean isLongTime() {
        return isLongTime;
    }

    public void setLongTime(boolean longTime) {
        isLongTime = longTime;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    private String companyPeople;

    public String getCompanyPeople() {
        return companyPeople;
    }

    public void setCompanyPeople(String companyPeople) {
        this.companyPeople = companyPeople;
    }

    private String companyBiz;

    public String getCompanyBiz() {
        return companyBiz;
    }

    public void setCompanyBiz(String companyBiz) {
        this.companyBiz = companyBiz;
    }

    private String companyBizArrange;

    public String getCompanyBizArrange() {
        return companyBizArrange;
    }

    public void setCompanyBizArrange(String companyBizArrange) {
        this.companyBizArrange = companyBizArrange;
    }

    private List<QualificationPhoto> photos;

    public List<QualificationPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<QualificationPhoto> photos) {
        this.photos = photos;
    }

    /**
     * Child records of the same type. equals and hashCode recurse into each element through
     * List.equals and List.hashCode, so a record must not appear inside its own list, directly or
     * through a child.
     */
    private List<OtherQualificationEntity> list;

    public List<OtherQualificationEntity> getList() {
        return list;
    }

    public void setList(List<OtherQualificationEntity> list) {
        this.list = list;
    }


    private String entBusScope;

    /**
     * Returns an empty string instead of null, so callers can use the result directly. The setter
     * still stores whatever it gets, null included.
     */
    public String getEntBusinessScope() {
        return entBusScope == null ? "" : entBusScope;
    }

    public void setEntBusinessScope(String entBusinessScope) {
        entBusScope = entBusinessScope;
    }

    /**
     * Compares classes with getClass, so an instance of a subclass never equals an
     * OtherQualificationEntity. It then checks the primitive fields before the strings and lists,
     * and each nullable field matches only when both values are equal or both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OtherQualificationEntity that = (OtherQualificationEntity) o;

        if (level1 != that.level1) return false;
        if (level2 != that.level2) return false;
        if (isLongTime != that.isLongTime) return false;
        if (validTime != that.validTime) return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (legalName != null ? !legalName.equals(that.legalName) : that.legalName != null)
            return false;
        if (typeNumber != null ? !typeNumber.equals(that.typeNumber) : that.typeNumber != null)
            return false;
        if (companyAddress != null ? !companyAddress.equals(that.companyAddress) : that.companyAddress != null)
            return false;
        if (companyPeople != null ? !companyPeople.equals(that.companyPeople) : that.companyPeople != null)
            return false;
        if (companyBiz != null ? !companyBiz.equals(that.companyBiz) : that.companyBiz != null)
            return false;
        if (companyBizArrange != null ? !companyBizArrange.equals(that.companyBizArrange) : that.companyBizArrange != null)
            return false;
        if (entBusScope != null ? !entBusScope.equals(that.entBusScope) : that.entBusScope != null)
            return false;
        if (photos != null ? !photos.equals(that.photos) : that.photos != null) return false;
        return list != null ? list.equals(that.list) : that.list == null;

    }

    /**
     * Combines, with multiplier 31, the same fields equals uses except entBusScope. Equal objects
     * still hash equally, because equals is the stricter check. validTime is folded to 32 bits by
     * XOR-ing its high and low halves, so 0x100000002 gives 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        int result = level1;
        result = 31 * result + level2;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (legalName != null ? legalName.hashCode() : 0);
        result = 31 * result + (typeNumber != null ? typeNumber.hashCode() : 0);
        result = 31 * result + (companyAddress != null ? companyAddress.hashCode() : 0);
        result = 31 * result + (isLongTime ? 1 : 0);
        result = 31 * result + (int) (validTime ^ (validTime >>> 32));
        result = 31 * result + (companyPeople != null ? companyPeople.hashCode() : 0);
        result = 31 * result + (companyBiz != null ? companyBiz.hashCode() : 0);
        result = 31 * result + (companyBizArrange != null ? companyBizArrange.hashCode() : 0);
        result = 31 * result + (photos != null ? photos.hashCode() : 0);
        result = 31 * result + (list != null ? list.hashCode() : 0);
        return result;
    }
}
