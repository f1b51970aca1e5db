/*
 * Holds one ad slide's texts, image and target URIs, view count, date and optional action button,
 * read through plain getters. AdsVideoFragment stores it with Bundle.putSerializable, so BaseModel
 * must be Serializable.
 */
package com.prilavel.ads;

import model.BaseModel;

public class DataAdsSlider extends BaseModel {

    public String id;
    public String type;
    public String name;
    public String desc;
    public String image_url;
    /**
     * AdsVideoFragment plays target_uri as the video source and opens btn_url from its action
     * button.
     */
    public String target_uri;
    public String view;
    public String date;
    public String btn_text;
    public String btn_url;
    public String btn_type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }


    public String getImageUrl() {
        return image_url;
    }

    public String getTargetUri() {
        return target_uri;
    }

    public String getView() {
        return view;
    }

    public String getDate() {
        return date;
    }

    public String getBtnText() {
        return btn_text;
    }

    public String getBtnUrl() {
        return btn_url;
    }

    public String getBtnType() {
        return btn_type;
    }
}
