/*
 * Model for a slider-ad response whose list starts empty and is returned live by getData, not
 * copied.
 */
package com.prilavel.aparatvideo.struct;

import com.prilavel.ads.DataAdsSlider;
import com.prilavel.util.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AdsVideoStruct extends BaseModel {
    private List<DataAdsSlider> data = new ArrayList<>();

    public List<DataAdsSlider> getData() {
        return data;
    }
}
