/*
 * Serializable holder for fields read from a license image: company, license number, legal
 * representative, registered address and validity. isEmpty reports whether any of the four text
 * fields holds a value. toString builds a labelled, newline-separated summary of all fields.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import android.text.TextUtils;

import com.valravel.ebai.util.TimeUtils;

import java.io.Serializable;

public class OcrAptitudeMo implements Serializable {

    private String companyName; // 单位名称
    private String licenseNumber; // 证件码
    private String legalRepresentativeName; // 法定代表人
    private String companyRegistrationAddress; // 注册地址
    private Integer longTermValid; // 是否长期有效

    /**
     * Kept as a boxed Long so a missing date stays null instead of reading as 0.
     */
    private Long licenseValiddate; // 有效期结束日

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getCompanyRegistrationAddress() {
        return companyRegistrationAddress;
    }

    public void setCompanyRegistrationAddress(String companyRegistrationAddress) {
        this.companyRegistrationAddress = companyRegistrationAddress;
    }

    public Integer getLongTermValid() {
        return longTermValid;
    }

    public void setLongTermValid(Integer longTermValid) {
        this.longTermValid = longTermValid;
    }

    public Long getLicenseValidDate() {
        return licenseValiddate;
    }

    public void setLicenseValidDate(Long licenseValiddate) {
        this.licenseValiddate = licenseValiddate;
    }

    /**
     * Returns true for a null object or when all four text fields are null or empty. The validity
     * fields are ignored, so an object holding only a date still counts as empty.
     */
    public static boolean isEmpty(OcrAptitudeMo ocrAptitudeMo) {
        if (ocrAptitudeMo == null) {
            return true;
        }

        boolean f1 = TextUtils.isEmpty(ocrAptitudeMo.companyName);
        boolean f2 = TextUtils.isEmpty(ocrAptitudeMo.legalRepresentativeName);
        boolean f3 = TextUtils.isEmpty(ocrAptitudeMo.licenseNumber);
        boolean f4 = TextUtils.isEmpty(ocrAptitudeMo.companyRegistrationAddress);

        return f1 && f2 && f3 && f4;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Missing text fields print as the word null, since string concatenation converts null
        // that way.
        sb.append("法定代表人：" + getLegalRepresentativeName() + "\n");
        sb.append("注册地址：" + getCompanyRegistrationAddress() + "\n");
        sb.append("单位名称：" + getCompanyName() + "\n");
        sb.append("证件编号：" + getLicenseNumber() + "\n");
        sb.append("有效期：");
        // The null check guards the unboxing. Only a value of exactly 1 prints the long-term
        // label; any other value falls through to the date.
        if (getLongTermValid() != null && getLongTermValid() == 1) {
            sb.append("长期有效");
        } else if (getLicenseValidDate() != null) {
            // With no long-term flag and no date, the validity label ends the string with nothing
            // after it.
            sb.append(TimeUtils.msTime2YMDCross(getLicenseValidDate()));
        }
        return sb.toString();
    }
}
