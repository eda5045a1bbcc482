/*
 * Holds a user's account and profile record as string fields, from identity and contact data to
 * region, shop-region and type values, with no logic or checks. Each field starts null, and a
 * getter returns whatever its setter last stored without trimming it. It is not Serializable.
 */
package com.f385.boss.bean;

public class LoginBean {
    /**
     * address and company are free text, and nothing here limits their length or format.
     */
    private String address;
    private String company;
    private String createTim;
    /**
     * id, username and name are three independent strings, and setting one never fills another.
     */
    private String id;
    private String idCards;
    /**
     * The image fields hold strings only, and this class never loads or checks their content.
     */
    private String img_idCards01;
    private String img_idCards02;
    private String img_other01;
    /**
     * level, position and userType take any string. Compare them with equals, since == tests
     * reference identity.
     */
    private String level;
    private String name;
    /**
     * phone and idCards are stored exactly as given, with no format check.
     */
    private String phone;
    private String position;
    /**
     * prov and regionId are set separately, and nothing keeps them consistent.
     */
    private String prov;
    private String regionId;
    private String city;                // 市
    private String county;               // 区县
    private String sex;
    private String industry;             // 类型（行业）
    /**
     * shopRegion and shopRegionId change only through their own setters, so updating one leaves
     * the other stale.
     */
    private String shopRegion;
    private String shopRegionId;
    private String userType;
    private String username;
    private String delFlag;
    private String userStatus;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getCreateTim() {
        return createTim;
    }

    public String getId() {
        return id;
    }

    public String getIdCards() {
        return idCards;
    }

    public String getImg_idCards01() {
        return img_idCards01;
    }

    public String getImg_idCards02() {
        return img_idCards02;
    }

    public String getImg_other01() {
        return img_other01;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getProv() {
        return prov;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSex() {
        return sex;
    }

    public String getShopRegion() {
        return shopRegion;
    }

    public String getShopRegionId() {
        return shopRegionId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCards(String idCards) {
        this.idCards = idCards;
    }

    public void setImg_idCards01(String img_idCards01) {
        this.img_idCards01 = img_idCards01;
    }

    public void setImg_idCards02(String img_idCards02) {
        this.img_idCards02 = img_idCards02;
    }

    public void setImg_other01(String img_other01) {
        this.img_other01 = img_other01;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShopRegion(String shopRegion) {
        this.shopRegion = shopRegion;
    }

    public void setShopRegionId(String shopRegionId) {
        this.shopRegionId = shopRegionId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
