/*
 * Parses the query string of a Uri once, at construction, into a map of keys to decoded values,
 * then answers repeated lookups by key with a caller-given default. Each constructor splits the
 * Uri first by question mark, then by separator, then by equals sign. Each getData call stores its
 * key, its default and an optional fallback map in fields that the private lookup chain reads, so
 * every call overwrites the previous call's settings.
 */
package com.prilavel.hablolmatin;

import android.net.Uri;

import java.util.HashMap;

public class IntentsDataHandler {

    private Uri uri;

    private String separatorTag;

    /**
     * Escaped because String.split takes a regular expression, and in a regular expression a bare
     * question mark is a quantifier.
     */
    public static final String QUESTION_SIGN = "\\?";
    public static final String EMPTY_TEXT = "";
    public static final String EQUAL_SIGN = "=";
    public static final String AMPERSAND_SIGN = "&";

    public static final int QUERY_PARAMETERS_STRING_INDEX = 1;
    public static final int EACH_SPLIT_PARAMETER_LENGTH = 2;

    /**
     * Empty when the Uri has no query; uriData is then never built and stays null, so every lookup
     * must test this string first.
     */
    private String QueryParametersString;

    private HashMap<String, String> uriData;

    private String parameterDefaultValue;

    private String parameterKey;

    /**
     * Maps keys that appear in the query without a value to the text to return for them; it is
     * read only when hasDataWithoutEqualSign is true and must then be non-null.
     */
    private HashMap<String, String> dataWithoutEqualSign;

    private boolean hasDataWithoutEqualSign = false;

    public IntentsDataHandler(Uri uri) {
        this.uri = uri;

        splittingUriAndGetParameters();
    }

    public IntentsDataHandler(Uri uri, String separatorTag) {
        this.uri = uri;
        this.separatorTag = separatorTag;

        splittingUriAndGetParameters();
    }

    /**
     * Returns the mapped text for the first key of dataWithoutEqualSign that also appears in the
     * query. HashMap gives no iteration order, so when several keys match, which one wins is not
     * fixed. Example: query "play&id=5" with map {play: on} gives "on".
     */
    private String findKeysWithoutEqualSign() {
        for (String parameterKey : dataWithoutEqualSign.keySet()) {
            if (uriData.containsKey(parameterKey))
                return dataWithoutEqualSign.get(parameterKey);
        }

        return parameterDefaultValue;
    }

    /**
     * A key present with no value resolves to the default here and does not fall through to the
     * without-equal-sign map; only an absent key does.
     */
    private String findSpecificDataInUri() {
        if (uriData.containsKey(parameterKey))
            return getValueOfFoundedKey(uriData.get(parameterKey));
        else
            return getDataWithoutEqualSign();

    }

    private String getDataWithoutEqualSign() {
        if (hasDataWithoutEqualSign)
            return findKeysWithoutEqualSign();
        else
            return parameterDefaultValue;
    }

    /**
     * Checked before uriData is touched, because uriData is null when the query is empty.
     */
    private String getSpecificDataFromUri() {
        if (!QueryParametersString.isEmpty())
            return findSpecificDataInUri();

        else
            return parameterDefaultValue;
    }

    private String getValueOfFoundedKey(String value) {
        return (value != null) ? value : parameterDefaultValue;
    }

    private void splitEachQueryParameterByEqualSign(String eachParameter) {
        // split drops trailing empty strings, so "k=" and "k" both give one part and store null,
        // while "k=a=b" stores only "a". A repeated key keeps its last value.
        String[] param = eachParameter.split(EQUAL_SIGN);

        if (param.length >= EACH_SPLIT_PARAMETER_LENGTH && !param[1].isEmpty())
            uriData.put(param[0], Uri.decode(param[1]));
        else
            uriData.put(param[0], null);
    }

    private void splitQueryParametersBySeparatorTag(String parameters) {

        String[] eachParams = splitUriBySeparatorTag(parameters);

        uriData = new HashMap<>();

        // The guard matters because a query made only of separators, such as "&", splits into zero
        // parts.
        if (eachParams.length > 0)
            for (String paramString : eachParams) {
                splitEachQueryParameterByEqualSign(paramString);
            }
    }

    private void splitUriByQuestionSign(String uriString) {
        String[] uri = uriString.split("#", 2)[0].split(QUESTION_SIGN);

        if (uri.length > QUERY_PARAMETERS_STRING_INDEX)
            QueryParametersString = uri[QUERY_PARAMETERS_STRING_INDEX];
        else
            QueryParametersString = EMPTY_TEXT;
    }

    /**
     * A custom separator is also treated as a regular expression by split.
     */
    private String[] splitUriBySeparatorTag(String params) {
        if (separatorTag == null)
            return params.split(AMPERSAND_SIGN);

        else
            return params.split(separatorTag);

    }

    private void splittingUriAndGetParameters() {
        splitUriByQuestionSign(uri.toString().trim());

        if (!QueryParametersString.isEmpty())
            splitQueryParametersBySeparatorTag(QueryParametersString);
    }

    public String getData(String parameterKey, String parameterDefaultValue) {
        this.parameterKey = parameterKey;
        this.parameterDefaultValue = parameterDefaultValue;
        // Reset so that a flag left on by the four-argument overload does not make this call
        // consult the older fallback map.
        hasDataWithoutEqualSign = false;
        return getSpecificDataFromUri();
    }

    public String getData(String parameterKey, String parameterDefaultValue, HashMap<String, String> dataWithoutEqualSign, boolean hasDataWithoutEqualSign) {
        this.parameterKey = parameterKey;
        this.parameterDefaultValue = parameterDefaultValue;
        this.dataWithoutEqualSign = dataWithoutEqualSign;
        this.hasDataWithoutEqualSign = hasDataWithoutEqualSign;
        return getSpecificDataFromUri();
    }

}
