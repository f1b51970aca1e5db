/*
 * Holds one ad slider entry. Its name, description, view and date are public text fields, while
 * its id, target URI, image URL, button URL and button text are private and read and written
 * through getter and setter pairs.
 */
package com.prilavel.ads.data.model;

import base.BaseModel;

public final class DataAdsSlider extends BaseModel {
    public String name;
    public String desc;
    public String view;
    public String date;

    /**
     * The id is kept as a String here, unlike the int id of AdsBannerModel.
     */
    private String id;
    public String type;
    private String targetUri;
    private String imageUrl;
    private String btnUrl;
    private String btnText;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }
}
