/*
 * Carries one order's address choice, road number, image URL, new address, source, weight, send
 * type and third-party name, plus two other order ids, all as text except id. Fields are declared
 * among their accessors, which Java allows because methods may use fields declared later in the
 * class. An instance is built either empty, leaving every field null, or through the
 * twelve-argument constructor, which assigns each field once.
 */
package com.f385.boss.bean;

public class Orders {
    /**
     * id is public and a Long object, so it can be read or assigned directly as well as through
     * getId and setId, and it is null, not 0, until set.
     */
    public  Long id;
    private  String oneOrderId ;
    private  String twoOrderId ;
    private String  chooseAddr;

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    private String orderWeight;
    public String getChooseAddr() {
        return chooseAddr;
    }

    public void setChooseAddr(String chooseAddr) {
        this.chooseAddr = chooseAddr;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public void setRoadNo(String roadNo) {
        this.roadNo = roadNo;
    }

    private  String roadNo;

    /**
     * Leaves every field null, so fields must then be filled through setters.
     */
    public Orders() {
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    private String orderSource;
    private String sourceNo;

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    private String sendType;

    public String getAddressNew() {
        return addressNew;
    }

    public void setAddressNew(String addressNew) {
        this.addressNew = addressNew;
    }

    private String addressNew;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOneOrderId() {
        return oneOrderId;
    }

    public void setOneOrderId(String oneOrderId) {
        this.oneOrderId = oneOrderId;
    }

    public String getTwoOrderId() {
        return twoOrderId;
    }

    public void setTwoOrderId(String twoOrderId) {
        this.twoOrderId = twoOrderId;
    }



    /**
     * Parameter order differs from field declaration order, and every parameter except id is a
     * String, so swapped arguments compile without error. For example, a weight passed in the
     * roadNo position is stored as roadNo.
     */
    public Orders(Long id, String oneOrderId, String twoOrderId, String chooseAddr,
            String roadNo, String imageUrl, String addressNew, String orderSource,
            String sourceNo, String orderWeight, String sendType, String thirdName) {
        this.id = id;
        this.oneOrderId = oneOrderId;
        this.twoOrderId = twoOrderId;
        this.chooseAddr = chooseAddr;
        this.roadNo = roadNo;
        this.imageUrl = imageUrl;
        this.addressNew = addressNew;
        this.orderSource = orderSource;
        this.sourceNo = sourceNo;
        this.orderWeight = orderWeight;
        this.sendType = sendType;
        this.thirdName = thirdName;
    }



    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    private String thirdName;

}
