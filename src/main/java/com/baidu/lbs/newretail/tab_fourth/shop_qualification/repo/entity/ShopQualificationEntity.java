package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.net.type.ShopArrange;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Form data for the shop's own qualification: name, region and address, position, category and
 * business form, the three logos and the storefront and lobby photos.
 */
public class ShopQualificationEntity implements Serializable {
    private String id;
    private String name;
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int countyId;
    private String county;
    private String address;
    private double lng;
    private double lat;
    private String categoryId;
    private String categoryName;
    private String businessId;
    private String businessName;
    private List<ShopArrange.Detail> categoryIds;
    private LogoInfo baiduLogo;
    private LogoInfo baiduLogoSquare;
    private LogoInfo eleLogo;
    private QualificationDetail foreDetail;
    private QualificationDetail lobbyDetail;
    private QualificationConst.State state;
    private String reason;
    private QualificationType type;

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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<ShopArrange.Detail> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<ShopArrange.Detail> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public LogoInfo getBaiduLogo() {
        return baiduLogo;
    }

    public void setBaiduLogo(LogoInfo baiduLogo) {
        this.baiduLogo = baiduLogo;
    }

    public LogoInfo getBaiduLogoSquare() {
        return baiduLogoSquare;
    }

    public void setBaiduLogoSquare(LogoInfo baiduLogoSquare) {
        this.baiduLogoSquare = baiduLogoSquare;
    }

    public LogoInfo getEleLogo() {
        return eleLogo;
    }

    public void setEleLogo(LogoInfo eleLogo) {
        this.eleLogo = eleLogo;
    }

    public QualificationDetail getForeDetail() {
        return foreDetail;
    }

    public void setForeDetail(QualificationDetail foreDetail) {
        this.foreDetail = foreDetail;
    }

    public QualificationDetail getLobbyDetail() {
        return lobbyDetail;
    }

    public void setLobbyDetail(QualificationDetail lobbyDetail) {
        this.lobbyDetail = lobbyDetail;
    }

    public QualificationConst.State getState() {
        return state;
    }

    public void setState(QualificationConst.State state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public QualificationType getType() {
        return type;
    }

    public void setType(QualificationType type) {
        this.type = type;
    }

    /**
     * The category ids as the server takes them: comma separated, in list order (the primary
     * category first). No list gives "".
     */
    public static String getFormat(List<ShopArrange.Detail> details) {
        StringBuilder builder = new StringBuilder();
        if (details != null) {
            for (ShopArrange.Detail detail : details) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(detail.getId());
            }
        }
        return builder.toString();
    }

    /** One logo slot: its picture url, and isModify (1 when the shop may change it). */
    public static class LogoInfo implements Serializable {
        private String url;
        private int isModify;

        public LogoInfo() {
        }

        public LogoInfo(String url, int isModify) {
            this.url = url;
            this.isModify = isModify;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsModify() {
            return isModify;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LogoInfo)) {
                return false;
            }
            LogoInfo other = (LogoInfo) o;
            return isModify == other.isModify && Objects.equals(url, other.url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, isModify);
        }
    }
}
