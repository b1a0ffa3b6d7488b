package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;

import java.io.Serializable;
import java.util.List;

/**
 * 门店资质: the shop's own part of the qualifications (name, business form, categories, address and
 * location, front and lobby photos, logos), each with the reason the audit gave when it refused it.
 */
public class ShopQualificationEntity extends QualificationEntity implements Serializable {

    private String id;
    private String name;
    private String nameReason;
    private String businessId;
    private String businessName;
    private String categoryId;
    private String categoryName;
    private List<ShopArrangeMo.Detail> categoryIds;
    private String catagoryReason;
    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String county;
    private int countyId;
    private String address;
    private String addressReason;
    private double lng;
    private double lat;
    private List<QualificationPhoto> forePhotos;
    private String foreReason;
    private List<QualificationPhoto> lobbyPhotos;
    private String lobbyReason;
    private LogoInfo takeoutLogo;
    private LogoInfo takeLogoSquare;
    private String logoReason;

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

    public String getNameReason() {
        return nameReason;
    }

    public void setNameReason(String nameReason) {
        this.nameReason = nameReason;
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

    public List<ShopArrangeMo.Detail> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<ShopArrangeMo.Detail> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCatagoryReason() {
        return catagoryReason;
    }

    public void setCatagoryReason(String catagoryReason) {
        this.catagoryReason = catagoryReason;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressReason() {
        return addressReason;
    }

    public void setAddressReason(String addressReason) {
        this.addressReason = addressReason;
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

    public List<QualificationPhoto> getForePhotos() {
        return forePhotos;
    }

    public void setForePhotos(List<QualificationPhoto> forePhotos) {
        this.forePhotos = forePhotos;
    }

    public String getForeReason() {
        return foreReason;
    }

    public void setForeReason(String foreReason) {
        this.foreReason = foreReason;
    }

    public List<QualificationPhoto> getLobbyPhotos() {
        return lobbyPhotos;
    }

    public void setLobbyPhotos(List<QualificationPhoto> lobbyPhotos) {
        this.lobbyPhotos = lobbyPhotos;
    }

    public String getLobbyReason() {
        return lobbyReason;
    }

    public void setLobbyReason(String lobbyReason) {
        this.lobbyReason = lobbyReason;
    }

    public LogoInfo getTakeoutLogo() {
        return takeoutLogo;
    }

    public void setTakeoutLogo(LogoInfo takeoutLogo) {
        this.takeoutLogo = takeoutLogo;
    }

    public LogoInfo getTakeLogoSquare() {
        return takeLogoSquare;
    }

    public void setTakeLogoSquare(LogoInfo takeLogoSquare) {
        this.takeLogoSquare = takeLogoSquare;
    }

    public String getLogoReason() {
        return logoReason;
    }

    public void setLogoReason(String logoReason) {
        this.logoReason = logoReason;
    }

    /**
     * The category ids as the server takes them: comma separated, in list order (the primary
     * category first). No list gives "".
     */
    public static String getFormat(List<ShopArrangeMo.Detail> details) {
        StringBuilder builder = new StringBuilder();
        if (details != null) {
            for (ShopArrangeMo.Detail detail : details) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(detail.getId());
            }
        }
        return builder.toString();
    }

    /** One logo: its address, its resized address, whether it was changed (1), its photo hash and its key in the object store. */
    public static class LogoInfo implements Serializable {

        private String url;
        private String resizeUrl;
        private int isModify;
        private String hash;
        private String objectKey;

        public LogoInfo() {
        }

        public LogoInfo(String url, int isModify, String hash) {
            this.url = url;
            this.isModify = isModify;
            this.hash = hash;
        }

        public LogoInfo(String url, String resizeUrl, String hash, String objectKey, int isModify) {
            this.url = url;
            this.resizeUrl = resizeUrl;
            this.hash = hash;
            this.objectKey = objectKey;
            this.isModify = isModify;
        }

        /** The key of the logo in the object store. */
        public String getObjectKey() {
            return objectKey;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getResizeUrl() {
            return resizeUrl;
        }

        public void setResizeUrl(String resizeUrl) {
            this.resizeUrl = resizeUrl;
        }

        public int getIsModify() {
            return isModify;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}
