/*
 * Holds one shop pre-audit OCR result as a Serializable bean. It has top-level flags and strings,
 * plus two nested Serializable beans: one for shop-name matching values and one for parsed licence
 * details. Every accessor and toString first asks AndroidInstantRuntime.support whether the static
 * $ipChange handles that method's fixed string key. If it does, the call goes to ipc$dispatch with
 * the receiver and any argument packed in an Object array, and the method's own body is skipped.
 * Otherwise getters return the field and setters assign it, with no validation, conversion or
 * copying, so callers may set and read values in any order.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization. The two nested
 * field types must also be Serializable, which they are, or writing an instance with non-null
 * nested values would throw NotSerializableException.
 */
public class PreAuditShopOcr implements Serializable {
    /**
     * Static, so one value is shared by every instance and is never part of the serialized state;
     * transient has no further effect on a static field. Each method copies it into a local before
     * the check, so the support check and the dispatch use the same reference.
     */
    private static transient IpChange $ipChange;

    /**
     * Primitive boolean, so it starts as false and can never be null, unlike hasOcrErrorHappened
     * below.
     */
    private boolean downgrade;
    /**
     * idcardFront, licence and person are read and written only through their accessors and are
     * not printed by toString.
     */
    private String idcardFront;
    private String licence;
    private String person;
    /**
     * Kept as a String like the other type and scenario fields, so any text set here is stored
     * exactly as given.
     */
    private String sameAptType;
    // 是否ocr识别报错
    private Boolean hasOcrErrorHappened;
    /**
     * haveKtlabel, haveWaterPrint and haveFrame are Strings, not booleans; no parsing into true or
     * false happens in this class.
     */
    private String haveKtlabel;
    private String matchScenario;
    /**
     * Held by reference. The setter stores the given object itself, so later changes to that DTO
     * show through the getter and through toString.
     */
    private ShopNameMatcherDTO shopNameMatcher;
    // 是否有水印
    private String haveWaterPrint;
    private String haveFrame;
    // 证件详情
    private AnalysisAptitudeDetail analysisAptitudeDetail;
    /**
     * url, resizeUrl and objectKey are stored unchanged and left out of toString, so text built
     * from toString never shows them.
     */
    private String url;
    private String resizeUrl;
    private String objectKey;

    /**
     * When support returns true, the Object returned by ipc$dispatch is cast to Boolean and
     * unboxed to the primitive return type; otherwise the field is returned.
     */
    public boolean isDowngrade() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "588424746")) {
            return (Boolean) ipChange.ipc$dispatch("588424746", new Object[]{this});
        }
        return downgrade;
    }

    /**
     * The primitive argument is boxed with Boolean.valueOf because the dispatch array holds
     * Objects. The early return leaves the field untouched when dispatch handles the call.
     */
    public void setDowngrade(boolean downgrade) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1857970350")) {
            ipChange.ipc$dispatch("1857970350", new Object[]{this, Boolean.valueOf(downgrade)});
            return;
        }
        this.downgrade = downgrade;
    }

    /**
     * Returns the stored reference, which is null until the setter has been called; Strings are
     * immutable, so no copy is needed.
     */
    public String getIdcardFront() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1513839153")) {
            return (String) ipChange.ipc$dispatch("-1513839153", new Object[]{this});
        }
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1984324729")) {
            ipChange.ipc$dispatch("-1984324729", new Object[]{this, idcardFront});
            return;
        }
        this.idcardFront = idcardFront;
    }

    public String getLicence() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1987007842")) {
            return (String) ipChange.ipc$dispatch("1987007842", new Object[]{this});
        }
        return licence;
    }

    public void setLicence(String licence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-148552620")) {
            ipChange.ipc$dispatch("-148552620", new Object[]{this, licence});
            return;
        }
        this.licence = licence;
    }

    public String getPerson() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-896725990")) {
            return (String) ipChange.ipc$dispatch("-896725990", new Object[]{this});
        }
        return person;
    }

    public void setPerson(String person) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "871173380")) {
            ipChange.ipc$dispatch("871173380", new Object[]{this, person});
            return;
        }
        this.person = person;
    }

    /**
     * Returns whatever text was last set; there is no fixed set of allowed values in this class.
     */
    public String getSameAptType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1634293706")) {
            return (String) ipChange.ipc$dispatch("1634293706", new Object[]{this});
        }
        return sameAptType;
    }

    public void setSameAptType(String sameAptType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1118513388")) {
            ipChange.ipc$dispatch("1118513388", new Object[]{this, sameAptType});
            return;
        }
        this.sameAptType = sameAptType;
    }

    /**
     * The return type is the boxed Boolean, so the dispatched result is only cast, not unboxed,
     * and a null passes through unchanged.
     */
    public Boolean getHasOcrErrorHappened() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855581401")) {
            return (Boolean) ipChange.ipc$dispatch("-855581401", new Object[]{this});
        }
        return hasOcrErrorHappened;
    }

    /**
     * Accepts null, which puts the value back into the unset state rather than setting it to
     * false.
     */
    public void setHasOcrErrorHappened(Boolean hasOcrErrorHappened) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1664718505")) {
            ipChange.ipc$dispatch("-1664718505", new Object[]{this, hasOcrErrorHappened});
            return;
        }
        this.hasOcrErrorHappened = hasOcrErrorHappened;
    }

    /**
     * Returned as stored. A caller comparing it with a literal should call equals on the literal,
     * because this may be null.
     */
    public String getHaveKtlabel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1001095244")) {
            return (String) ipChange.ipc$dispatch("-1001095244", new Object[]{this});
        }
        return haveKtlabel;
    }

    public void setHaveKtlabel(String haveKtlabel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1025834562")) {
            ipChange.ipc$dispatch("1025834562", new Object[]{this, haveKtlabel});
            return;
        }
        this.haveKtlabel = haveKtlabel;
    }

    /**
     * Within each method, the same string key is passed to both support and ipc$dispatch; keep the
     * two literals identical when editing.
     */
    public String getMatchScenario() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1274415366")) {
            return (String) ipChange.ipc$dispatch("1274415366", new Object[]{this});
        }
        return matchScenario;
    }

    public void setMatchScenario(String matchScenario) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1016493008")) {
            ipChange.ipc$dispatch("-1016493008", new Object[]{this, matchScenario});
            return;
        }
        this.matchScenario = matchScenario;
    }

    /**
     * Returns the live nested object, not a copy, so editing it changes this instance's state and
     * its toString output.
     */
    public ShopNameMatcherDTO getShopNameMatcher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1515970843")) {
            return (ShopNameMatcherDTO) ipChange.ipc$dispatch("1515970843", new Object[]{this});
        }
        return shopNameMatcher;
    }

    /**
     * Passing null clears the match data; toString then prints shopNameMatcher=null without
     * quotes.
     */
    public void setShopNameMatcher(ShopNameMatcherDTO shopNameMatcher) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1813824435")) {
            ipChange.ipc$dispatch("-1813824435", new Object[]{this, shopNameMatcher});
            return;
        }
        this.shopNameMatcher = shopNameMatcher;
    }

    /**
     * Plain String getter; there is no conversion to a flag here.
     */
    public String getHaveWaterPrint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1289521059")) {
            return (String) ipChange.ipc$dispatch("1289521059", new Object[]{this});
        }
        return haveWaterPrint;
    }

    public void setHaveWaterPrint(String haveWaterPrint) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2091626853")) {
            ipChange.ipc$dispatch("-2091626853", new Object[]{this, haveWaterPrint});
            return;
        }
        this.haveWaterPrint = haveWaterPrint;
    }

    public String getHaveFrame() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1749581706")) {
            return (String) ipChange.ipc$dispatch("-1749581706", new Object[]{this});
        }
        return haveFrame;
    }

    public void setHaveFrame(String haveFrame) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-367662912")) {
            ipChange.ipc$dispatch("-367662912", new Object[]{this, haveFrame});
            return;
        }
        this.haveFrame = haveFrame;
    }

    /**
     * Returns the nested detail object, or null when none was set. When present, each of its
     * string fields may still be null on its own.
     */
    public AnalysisAptitudeDetail getAnalysisAptitudeDetail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1917812972")) {
            return (AnalysisAptitudeDetail) ipChange.ipc$dispatch("1917812972", new Object[]{this});
        }
        return analysisAptitudeDetail;
    }

    public void setAnalysisAptitudeDetail(AnalysisAptitudeDetail analysisAptitudeDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-613004262")) {
            ipChange.ipc$dispatch("-613004262", new Object[]{this, analysisAptitudeDetail});
            return;
        }
        this.analysisAptitudeDetail = analysisAptitudeDetail;
    }

    /**
     * Returned unchanged. The class neither checks nor builds URLs, and resizeUrl is an
     * independent field, not derived from this one.
     */
    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1918193536")) {
            return (String) ipChange.ipc$dispatch("-1918193536", new Object[]{this});
        }
        return url;
    }

    public void setUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2084090614")) {
            ipChange.ipc$dispatch("2084090614", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    /**
     * Independent of url. Setting one never updates the other.
     */
    public String getResizeUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-541051732")) {
            return (String) ipChange.ipc$dispatch("-541051732", new Object[]{this});
        }
        return resizeUrl;
    }

    public void setResizeUrl(String resizeUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1557939382")) {
            ipChange.ipc$dispatch("-1557939382", new Object[]{this, resizeUrl});
            return;
        }
        this.resizeUrl = resizeUrl;
    }

    /**
     * Returned as stored, whatever text it holds; the class never derives it from url or
     * resizeUrl.
     */
    public String getObjectKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1391002289")) {
            return (String) ipChange.ipc$dispatch("1391002289", new Object[]{this});
        }
        return objectKey;
    }

    /**
     * Like every setter here, a dispatched call returns right after ipc$dispatch, so the field
     * keeps its old value in that case.
     */
    public void setObjectKey(String objectKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1793806875")) {
            ipChange.ipc$dispatch("-1793806875", new Object[]{this, objectKey});
            return;
        }
        this.objectKey = objectKey;
    }

    /**
     * Builds the text field by field with StringBuilder. A null String field prints as 'null'
     * inside quotes, while a missing nested object prints as a bare null. For example, with
     * haveKtlabel set to "1" and nothing else set, the result starts
     * PreAuditShopOcr{haveKtlabel='1', matchScenario='null', shopNameMatcher=null and ends
     * analysisAptitudeDetail=null}.
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1035491789")) {
            return (String) ipChange.ipc$dispatch("-1035491789", new Object[]{this});
        }
        StringBuilder sb = new StringBuilder();
        sb.append("PreAuditShopOcr{");
        sb.append("haveKtlabel='");
        sb.append(this.haveKtlabel);
        sb.append('\'');
        sb.append(", matchScenario='");
        sb.append(this.matchScenario);
        sb.append('\'');
        // Nested objects are appended without quotes through StringBuilder.append(Object), which
        // uses String.valueOf. A present DTO therefore expands inline to its own
        // ShopNameMatcherDTO{...} text.
        sb.append(", shopNameMatcher=");
        sb.append(this.shopNameMatcher);
        sb.append(", haveWaterPrint='");
        sb.append(this.haveWaterPrint);
        sb.append('\'');
        sb.append(", haveFrame='");
        sb.append(this.haveFrame);
        sb.append('\'');
        sb.append(", analysisAptitudeDetail=");
        sb.append(this.analysisAptitudeDetail);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static nested class, so it holds no reference to an enclosing PreAuditShopOcr and can be
     * created and serialized on its own. All seven fields, including the score-like ones, are
     * Strings, with no numeric parsing or range check here.
     */
    public static class ShopNameMatcherDTO implements Serializable {
        /**
         * A dispatch slot separate from the outer class's $ipChange; a value set in one has no
         * effect on the other class's methods.
         */
        private static transient IpChange $ipChange;
        private String algotype;
        private String ocrmainscore;
        private String ocrtext;
        private String predconfidence;
        private String storenamerst;
        private String storenamerstText;
        private String textsimscore;

        /**
         * Returned as stored; no check against a known set of values.
         */
        public String getAlgotype() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "260038070")) {
                return (String) ipChange.ipc$dispatch("260038070", new Object[]{this});
            }
            return algotype;
        }

        public void setAlgotype(String algotype) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-411082264")) {
                ipChange.ipc$dispatch("-411082264", new Object[]{this, algotype});
                return;
            }
            this.algotype = algotype;
        }

        /**
         * storenamerstText and storenamerst are independent fields; setting one leaves the other
         * as it was.
         */
        public String getStorenamerstText() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-523734051")) {
                return (String) ipChange.ipc$dispatch("-523734051", new Object[]{this});
            }
            return storenamerstText;
        }

        public void setStorenamerstText(String storenamerstText) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-227681119")) {
                ipChange.ipc$dispatch("-227681119", new Object[]{this, storenamerstText});
                return;
            }
            this.storenamerstText = storenamerstText;
        }

        /**
         * Returned as stored. A caller that needs a number must parse it and handle null or
         * non-numeric text itself.
         */
        public String getPredconfidence() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1653282924")) {
                return (String) ipChange.ipc$dispatch("-1653282924", new Object[]{this});
            }
            return predconfidence;
        }

        public void setPredconfidence(String predconfidence) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1170730186")) {
                ipChange.ipc$dispatch("1170730186", new Object[]{this, predconfidence});
                return;
            }
            this.predconfidence = predconfidence;
        }

        public String getOcrtext() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2144190088")) {
                return (String) ipChange.ipc$dispatch("-2144190088", new Object[]{this});
            }
            return ocrtext;
        }

        /**
         * Stores the text as given; an empty string and null are kept as distinct values.
         */
        public void setOcrtext(String ocrtext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "633330430")) {
                ipChange.ipc$dispatch("633330430", new Object[]{this, ocrtext});
                return;
            }
            this.ocrtext = ocrtext;
        }

        public String getStorenamerst() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1171075696")) {
                return (String) ipChange.ipc$dispatch("-1171075696", new Object[]{this});
            }
            return storenamerst;
        }

        public void setStorenamerst(String storenamerst) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1545727154")) {
                ipChange.ipc$dispatch("-1545727154", new Object[]{this, storenamerst});
                return;
            }
            this.storenamerst = storenamerst;
        }

        /**
         * Like predconfidence and ocrmainscore, this is held as text; comparing two such values as
         * Strings orders them character by character, not numerically.
         */
        public String getTextsimscore() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2088246415")) {
                return (String) ipChange.ipc$dispatch("-2088246415", new Object[]{this});
            }
            return textsimscore;
        }

        public void setTextsimscore(String textsimscore) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "86751629")) {
                ipChange.ipc$dispatch("86751629", new Object[]{this, textsimscore});
                return;
            }
            this.textsimscore = textsimscore;
        }

        public String getOcrmainscore() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1632592700")) {
                return (String) ipChange.ipc$dispatch("-1632592700", new Object[]{this});
            }
            return ocrmainscore;
        }

        public void setOcrmainscore(String ocrmainscore) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1327114906")) {
                ipChange.ipc$dispatch("1327114906", new Object[]{this, ocrmainscore});
                return;
            }
            this.ocrmainscore = ocrmainscore;
        }

        /**
         * Prints all seven fields, each in single quotes, in the order algotype, storenamerstText,
         * predconfidence, ocrtext, storenamerst, textsimscore, ocrmainscore. For example, with
         * ocrmainscore "0.9" and the rest unset, it ends ocrmainscore='0.9'}.
         */
        @Override
        public String toString() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "196835663")) {
                return (String) ipChange.ipc$dispatch("196835663", new Object[]{this});
            }
            StringBuilder sb = new StringBuilder();
            sb.append("ShopNameMatcherDTO{");
            sb.append("algotype='");
            sb.append(this.algotype);
            sb.append('\'');
            sb.append(", storenamerstText='");
            sb.append(this.storenamerstText);
            sb.append('\'');
            sb.append(", predconfidence='");
            sb.append(this.predconfidence);
            sb.append('\'');
            sb.append(", ocrtext='");
            sb.append(this.ocrtext);
            sb.append('\'');
            sb.append(", storenamerst='");
            sb.append(this.storenamerst);
            sb.append('\'');
            sb.append(", textsimscore='");
            sb.append(this.textsimscore);
            sb.append('\'');
            sb.append(", ocrmainscore='");
            sb.append(this.ocrmainscore);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Static nested bean for licence details. Like ShopNameMatcherDTO, it has no link to an outer
     * instance and stores every value, including the validity fields, as an unparsed String.
     */
    public static class AnalysisAptitudeDetail implements Serializable {
        /**
         * Its own static dispatch slot, independent of the other two classes' slots.
         */
        private static transient IpChange $ipChange;
        private String companyName;
        private String companyRegistrationAddress;
        private String companyRegistrationNumber;
        private String legalRepresentativeName;
        private String licenseNumber;
        private String licenseValidDate;
        private String longTermValid;

        /**
         * Returned as stored. Nothing here trims the text or compares it with the outer shop data.
         */
        public String getCompanyName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32129818")) {
                return (String) ipChange.ipc$dispatch("32129818", new Object[]{this});
            }
            return companyName;
        }

        public void setCompanyName(String companyName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1303926884")) {
                ipChange.ipc$dispatch("-1303926884", new Object[]{this, companyName});
                return;
            }
            this.companyName = companyName;
        }

        public String getLegalRepresentativeName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-457295405")) {
                return (String) ipChange.ipc$dispatch("-457295405", new Object[]{this});
            }
            return legalRepresentativeName;
        }

        public void setLegalRepresentativeName(String legalRepresentativeName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-645704189")) {
                ipChange.ipc$dispatch("-645704189", new Object[]{this, legalRepresentativeName});
                return;
            }
            this.legalRepresentativeName = legalRepresentativeName;
        }

        /**
         * licenseNumber and companyRegistrationNumber are separate fields; neither is filled from
         * the other.
         */
        public String getLicenseNumber() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1045187940")) {
                return (String) ipChange.ipc$dispatch("-1045187940", new Object[]{this});
            }
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "90248538")) {
                ipChange.ipc$dispatch("90248538", new Object[]{this, licenseNumber});
                return;
            }
            this.licenseNumber = licenseNumber;
        }

        public String getCompanyRegistrationNumber() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-611765903")) {
                return (String) ipChange.ipc$dispatch("-611765903", new Object[]{this});
            }
            return companyRegistrationNumber;
        }

        public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "886095653")) {
                ipChange.ipc$dispatch("886095653", new Object[]{this, companyRegistrationNumber});
                return;
            }
            this.companyRegistrationNumber = companyRegistrationNumber;
        }

        public String getCompanyRegistrationAddress() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1148109954")) {
                return (String) ipChange.ipc$dispatch("1148109954", new Object[]{this});
            }
            return companyRegistrationAddress;
        }

        public void setCompanyRegistrationAddress(String companyRegistrationAddress) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1109270428")) {
                ipChange.ipc$dispatch("1109270428", new Object[]{this, companyRegistrationAddress});
                return;
            }
            this.companyRegistrationAddress = companyRegistrationAddress;
        }

        /**
         * Neither this value nor licenseValidDate is checked against the other; both are kept
         * exactly as set.
         */
        public String getLongTermValid() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "483387014")) {
                return (String) ipChange.ipc$dispatch("483387014", new Object[]{this});
            }
            return longTermValid;
        }

        public void setLongTermValid(String longTermValid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "231431856")) {
                ipChange.ipc$dispatch("231431856", new Object[]{this, longTermValid});
                return;
            }
            this.longTermValid = longTermValid;
        }

        public String getLicenseValidDate() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2140454285")) {
                return (String) ipChange.ipc$dispatch("2140454285", new Object[]{this});
            }
            return licenseValidDate;
        }

        /**
         * Stored as raw text with no date parsing, so any format the caller sets is kept
         * unchanged.
         */
        public void setLicenseValidDate(String licenseValidDate) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "757778673")) {
                ipChange.ipc$dispatch("757778673", new Object[]{this, licenseValidDate});
                return;
            }
            this.licenseValidDate = licenseValidDate;
        }

        /**
         * Unlike the other fields, longTermValid and licenseValidDate are appended without quotes,
         * so a null prints as bare null and an empty string prints as nothing. For example, with
         * companyName "A", licenseValidDate "x" and the rest unset, the output is
         * AnalysisAptitudeDetail{companyName='A', legalRepresentativeName='null',
         * licenseNumber='null', companyRegistrationNumber='null',
         * companyRegistrationAddress='null', longTermValid=null, licenseValidDate=x}.
         */
        @Override
        public String toString() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "511578836")) {
                return (String) ipChange.ipc$dispatch("511578836", new Object[]{this});
            }
            StringBuilder sb = new StringBuilder();
            sb.append("AnalysisAptitudeDetail{companyName='");
            sb.append(this.companyName);
            sb.append('\'');
            sb.append(", legalRepresentativeName='");
            sb.append(this.legalRepresentativeName);
            sb.append('\'');
            sb.append(", licenseNumber='");
            sb.append(this.licenseNumber);
            sb.append('\'');
            sb.append(", companyRegistrationNumber='");
            sb.append(this.companyRegistrationNumber);
            sb.append('\'');
            sb.append(", companyRegistrationAddress='");
            sb.append(this.companyRegistrationAddress);
            sb.append('\'');
            sb.append(", longTermValid=");
            sb.append(this.longTermValid);
            sb.append(", licenseValidDate=");
            sb.append(this.licenseValidDate);
            sb.append('}');
            return sb.toString();
        }
    }
}
