/*
 * Holds an initially empty list of ad slider entries, returned directly so callers read and fill
 * the same list.
 */
package com.prilavel.aparat.model;

import com.prilavel.ads.data.model.DataAdsSlider;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class AdsVideoModel extends BaseModel {

    private final List<DataAdsSlider> data = new ArrayList<>();

    public List<DataAdsSlider> getData() {
        return data;
    }
}
