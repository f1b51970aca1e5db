/*
 * Parses the query part of a Uri into a key-to-value map once, at construction, and then answers
 * lookups by key with a default supplied by the caller. The text after the first "?" is split on
 * "&", or on a custom separator, which String.split treats as a regex. Each piece is then split on
 * "=". Each getData call stores its key, default and fallback map in fields, which the private
 * lookup chain reads, so every call overwrites what the last one set. The four-argument form adds
 * a fallback: when the key is absent, a key from the supplied map that does appear in the query
 * returns that map's value.
 */
package com.prilavel.core.uri;

import android.net.Uri;

import java.util.HashMap;

public class IntentsDataHandler {

    public static final int EACH_SPLIT_PARAMETER_LENGTH = 2;
    public static final int QUERY_PARAMETERS_STRING_INDEX = 1;
    public static final String AMPERSAND_SIGN = "&";
    public static final String EQUAL_SIGN = "=";
    /**
     * Escaped because split takes a regex, where a bare "?" is a quantifier.
     */
    public static final String QUESTION_SIGN = "\\?";
    public static final String EMPTY_TEXT = "";
    private final Uri uri;
    private boolean hasDataWithoutEqualSign = false;
    private String parameterKey;
    private String parameterDefaultValue;
    private String separatorTag;
    private String QueryParametersString;
    private HashMap<String, String> uriData;
    private HashMap<String, String> dataWithoutEqualSign;

    public IntentsDataHandler(Uri uri) {
        this.uri = uri;
        splittingUriAndGetParameters();
    }

    public IntentsDataHandler(Uri uri, String separator) {
        this.uri = uri;
        this.separatorTag = separator;
        splittingUriAndGetParameters();
    }

    private void splittingUriAndGetParameters() {
        String uri = this.uri.toString().trim();

        splitUriByQuestionSign(uri);
        if (!QueryParametersString.isEmpty())
            splitQueryParametersBySeparatorTag(QueryParametersString);
    }

    private void splitUriByQuestionSign(String uri) {
        String[] uriSplit = uri.split(QUESTION_SIGN);

        if (uriSplit.length > QUERY_PARAMETERS_STRING_INDEX)
            QueryParametersString = uriSplit[QUERY_PARAMETERS_STRING_INDEX];
        else
            QueryParametersString = EMPTY_TEXT;
    }

    private void splitQueryParametersBySeparatorTag(String queryString) {
        String[] splitQueryParametersData = splitUriBySeparatorTag(queryString);

        // uriData stays null when the query is empty, so getSpecificDataFromUri checks
        // QueryParametersString before anything reads this map.
        uriData = new HashMap<>();
        if (splitQueryParametersData.length > 0) {
            for (String queryData : splitQueryParametersData) {
                splitEachQueryParameterByEqualSign(queryData);
            }
        }
    }

    private void splitEachQueryParameterByEqualSign(String queryParameter) {
        String[] splitForFindKey = queryParameter.split(EQUAL_SIGN);

        // split drops trailing empty strings, so "k=" yields ["k"] and stores null. "k==v" yields
        // an empty second part and also stores null, while "k=v=w" stores "v". When a key repeats,
        // its last occurrence wins.
        if (splitForFindKey.length >= EACH_SPLIT_PARAMETER_LENGTH && !splitForFindKey[QUERY_PARAMETERS_STRING_INDEX].isEmpty()) {
            uriData.put(splitForFindKey[0], splitForFindKey[1]);
        } else {
            uriData.put(splitForFindKey[0], null);
        }
    }

    private String[] splitUriBySeparatorTag(String queryParameters) {
        return separatorTag == null ? queryParameters.split(AMPERSAND_SIGN) : queryParameters.split(separatorTag);
    }

    public String getData(String key, String def) {
        this.parameterKey = key;
        this.parameterDefaultValue = def;
        // Cleared so that a fallback map set by an earlier four-argument call is not used.
        hasDataWithoutEqualSign = false;

        return getSpecificDataFromUri();
    }

    public String getData(String key, String def, HashMap<String, String> dataWithoutEqualSign, boolean isDataWithoutEqualSign) {
        this.parameterKey = key;
        this.parameterDefaultValue = def;
        this.dataWithoutEqualSign = dataWithoutEqualSign;
        this.hasDataWithoutEqualSign = isDataWithoutEqualSign;

        return getSpecificDataFromUri();
    }

    private String getSpecificDataFromUri() {
        if (!QueryParametersString.isEmpty())
            return findSpecificDataInUri();
        return parameterDefaultValue;
    }


    private String findSpecificDataInUri() {
        if (uriData.containsKey(parameterKey))
            return getValueOfFoundedKey(uriData.get(parameterKey));
        return getDataWithoutEqualSign();
    }

    private String getValueOfFoundedKey(String foundedValue) {
        // A key present without a value returns the default and skips the fallback map.
        return foundedValue != null ? foundedValue : parameterDefaultValue;
    }

    private String getDataWithoutEqualSign() {
        return (hasDataWithoutEqualSign) ? findKeysWithoutEqualSign() : parameterDefaultValue;
    }

    private String findKeysWithoutEqualSign() {
        // HashMap order is not defined, so when several fallback keys appear in the query, the one
        // that wins can vary.
        for (String key : dataWithoutEqualSign.keySet()) {
            if (uriData.containsKey(key))
                return dataWithoutEqualSign.get(key);
        }
        return parameterDefaultValue;
    }


}
