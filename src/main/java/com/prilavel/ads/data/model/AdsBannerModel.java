/*
 * Carries one ad banner's type, media URI and ad URL, and keeps its int id private behind getId
 * and setId.
 */
package com.prilavel.ads.data.model;

import base.BaseModel;

public final class AdsBannerModel extends BaseModel {

    public int type;
    public String uri;
    private int id;
    public String urlAd;

    public AdsBannerModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
