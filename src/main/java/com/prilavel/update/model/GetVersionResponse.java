/*
 * Holds a version-check response whose string fields are filled from the JSON keys in each
 * JsonName annotation and read through Lombok-generated getters.
 */
package com.prilavel.update.model;

import json.JsonName;

import lombok.Getter;

@Getter
public class GetVersionResponse
{

    /**
     * The short JSON keys ex and u map to expireDate and userId.
     */
    @JsonName("ex")
    private String expireDate;

    @JsonName("fileSize")
    private String fileSize;

    @JsonName("idMessage")
    private String idMessage;

    @JsonName("linkDl")
    private String linkDl;

    @JsonName("message")
    private String message;

    @JsonName("type")
    private String type;

    @JsonName("u")
    private String userId;

    @JsonName("versionCode")
    private String versionCode;

    @JsonName("versionName")
    private String versionName;

}
