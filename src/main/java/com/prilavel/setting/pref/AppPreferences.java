/*
 * Wraps one private SharedPreferences file with typed getters and setters for display, account,
 * subscription, ticket and update values. getInstance creates one shared instance lazily and
 * replaces its context on each call; that context supplies resource defaults such as colours and
 * text sizes. Values are stored in several forms: plain ints and strings, comma lists (shortcut
 * keys and view settings), Gson JSON (subscription, free sound, app config, tickets, pending
 * update), and, for the user token, AES-encrypted, Base64-encoded text. Many methods are aliases
 * that forward to another getter or setter of the same key.
 */
package com.prilavel.setting.pref;

import text.showcase.FileResolver;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.support.v4.media.BooleanPreferenceAndText;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilavel.MyApplication;
import com.prilavel.hablolmatin.R;
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto;
import com.prilavel.home.data.model.InitialAppConfigModel;
import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo;
import com.prilavel.ticket.data.model.TicketTypeModel;

import java.security.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;


import app.config4.FontConfig;
import app.config4.GlobalFunction;


import app.text.arabic.ShowTextMode;

/**
 * class baray maghadir mored niaze dar barname
 */

public final class AppPreferences {

    private static final String PREF_NAME = "hablePrefs";

    /**
     * Public and mutable; getInstance sets it on the first call and reuses it afterwards.
     */
    public static AppPreferences instance;
    public final SharedPreferences preferences;
    /**
     * Replaced by every getInstance call, so the resource-based defaults below use whichever
     * context was passed last.
     */
    public Context context;
    public final Gson gson;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * method baraye gereftane nemuneye yekta
     *
     * @return reference of AppPreferences
     */
    public static AppPreferences getInstance(Context context) {
        // From attachBaseContext an activity has no base yet and the application no application
        // context yet; the given context stands in then.
        Context appContext = context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null
                ? null : context.getApplicationContext();
        if (appContext == null) appContext = context;
        // Created only on the first call; later calls with any context share the same preferences
        // object.
        if (instance == null) {
            instance = new AppPreferences(appContext);
        }
        instance.context = appContext;
        return instance;
    }

    public final int getSleepTime() {
        return preferences.getInt("Sleep", 30);
    }

    public final int getRepeatCount() {
        // "Reapet" is the same key setRepeatCount writes; the default of 2 applies until that is
        // called.
        return preferences.getInt("Reapet", 2);
    }

    public final int getPlayType() {
        return preferences.getInt("TypePlay", 0);
    }

    public final void setRepeatEnabled(boolean value) {
        BooleanPreferenceAndText.putBoolean(preferences, "spRepeat", value);
    }

    public final String getAppLanguage() {
        return preferences.getString("app_language", "fa");
    }

    public final void setRepeatCount(int repeatCount) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Reapet", repeatCount);
        // commit writes synchronously, unlike the apply most setters here use; its boolean result
        // is dropped.
        editor.commit();
    }

    /**
     * method baraye set kardane kelide shortcut haa
     */
    public final void setShortCutKeys(int[] shortCutKeys) {
        SharedPreferences.Editor editor = preferences.edit();

        StringBuilder key = new StringBuilder();

        // Appends every element but the last with a trailing comma, then the last alone, so
        // {3,5,7} becomes "3,5,7" and an empty array stores "".
        for (int i = 0; i < shortCutKeys.length - 1; i++) {
            key.append("").append(shortCutKeys[i]).append(",");
        }
        // Guards the empty array, where shortCutKeys.length - 1 would be -1.
        if (shortCutKeys.length > 0) key.append("").append(shortCutKeys[shortCutKeys.length - 1]);

        editor.putString("shortCutKey", key.toString());

        editor.apply();
    }

    /**
     * method baraye zakhire tanzimate namayesh quran
     */
    public final void setQuranViewSettings(int[] resurse) {
        SharedPreferences.Editor editor = preferences.edit();

        StringBuilder TTrans = new StringBuilder();

        // Unlike setShortCutKeys, each value gets a trailing comma, so {2,4} becomes "2,4,";
        // getQuranViewSettings reads back only the first two numbers.
        for (int aResurse : resurse) {
            TTrans.append("" + aResurse);
            TTrans.append(",");
        }

        editor.putString("LViewQuran", TTrans.toString());
        editor.commit();
    }

    public final void setTafsirViewSettings(int[] resurse) {
        SharedPreferences.Editor editor = preferences.edit();

        StringBuilder TTrans = new StringBuilder();

        // Same "a,b," format as setQuranViewSettings, but stored under "LViewTafsir" and written
        // with apply instead of commit.
        for (int aResurse : resurse) {
            TTrans.append("" + aResurse);
            TTrans.append(",");
        }

        editor.putString("LViewTafsir", TTrans.toString());
        editor.apply();
    }

    public final String getCountryCode() {
        return preferences.getString("countryCode", "");
    }

    public final void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        String json = new Gson().toJson(subscriptionInfo);
        android.support.v4.media.e_2.f(preferences, "subscriptionInfo", json);
    }

    public final int getMode() {
        return preferences.getInt("Mod", 1);
    }

    public final String getDataPath() {
        return preferences.getString("datapath", "");
    }

    public final String getMobile() {
        return preferences.getString("mobile", "");
    }

    public final boolean setMobile2(String value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobile", value);
        // Returns commit's result, true when the new value was written to storage; setMobile
        // stores the same key without waiting.
        return editor.commit();
    }

    public final void setPageMod(int value) {
        androidx.work.impl.a_2.f(preferences, "pageMod", value);
    }

    public final String getSdUri() {
        return preferences.getString("uriSD", "");
    }

    public final int getArabicColor() {
        // The default is read from the current context's resources on every call, so the context
        // given to getInstance has to reach the app's resources.
        int defaultColor = context.getResources().getColor(R.color.arabicColor2);
        return preferences.getInt("ColorArabi", defaultColor);
    }

    public final int getArabicErabColor() {
        int defaultColorErab2 = context.getResources().getColor(R.color.arabicColor);
        return preferences.getInt("ColorErabArabi", defaultColorErab2);
    }

    public final String getArabicTypeface() {
        return preferences.getString("TypefaceArabi", FontConfig.arabicFontFile);
    }

    public final int getArabicFontSize() {
        // getDimension returns pixels as a float, and the cast truncates it, so 22.5 becomes 22.
        int defaultSize = (int) context.getResources().getDimension(R.dimen.arabic_text_size);
        return preferences.getInt("FontSizeArabi", defaultSize);
    }

    public final int getColor2() {
        int defaultColor2 = context.getResources().getColor(R.color.TranslateColor);
        return preferences.getInt("Color", defaultColor2);
    }

    public final String getTypeface() {
        return preferences.getString("Typeface", "BNAZANIN.TTF");
    }

    public final int getFontSize() {
        int defaultSize2 = (int) context.getResources().getDimension(R.dimen.translation_text_size);
        return preferences.getInt("FontSize", defaultSize2);
    }

    public final void setLastProfileUpdateTime(long lastProfileSubscriptionUpdateTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_time_profile_subscription_update", lastProfileSubscriptionUpdateTime);
        editor.apply();
    }

    public final void setFreeSoundStatus(FreeSoundDataDto audioProperties) {
        String audioPropertiesJson = new Gson().toJson(audioProperties);
        android.support.v4.media.e_2.f(preferences, "freeSoundStatus", audioPropertiesJson);
    }

    public final FreeSoundDataDto getFreeSoundStatus() {
        try {
            // Returns null both when nothing is stored and when the JSON fails to parse, so
            // callers must handle null.
            String audioPropertiesJson = preferences.getString("freeSoundStatus", null);
            if (audioPropertiesJson == null) {
                return null;
            } else {
                return this.gson.fromJson(audioPropertiesJson, FreeSoundDataDto.class);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public final boolean getNightMode() {
        return preferences.getBoolean("nightMode", false);
    }

    public final int getPageMod() {
        return preferences.getInt("pageMod", 0);
    }

    public final void setSdUri(String uri) {
        android.support.v4.media.e_2.f(preferences, "uriSD", uri);
    }

    public final int getMixed() {
        return preferences.getInt("mixed", 0);
    }

    /**
     * method baray gereftane etelaate karabar
     *
     * @return model karbar
     */
    public final FileResolver getUserInfo() {
        // The returned object carries only userName, which is "" when unset.
        String name = preferences.getString("userName", "");
        preferences.getInt("cityIndex", -1);
        preferences.getInt("stateIndex", -1);
        FileResolver userInfo = new FileResolver();
        userInfo.userName = name;
        return userInfo;
    }

    public final String getToken() {
        return preferences.getString("token", "");
    }

    public final boolean setToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        return editor.commit();
    }

    public final String getDecryptedUserToken() {
        String decryptedTokenUser = "";

        // The IV, salt, iteration count and key length must match those in setUserToken, or stored
        // tokens no longer decrypt.
        String iv = "1234567890asdfgh";
        byte[] ivBytes = iv.getBytes();

        String salt = "dfghjklpoiuytgftgyhj";
        byte[] saltBytes = salt.getBytes();
        String key = GlobalFunction.getInstance().getEncryptionKey();

        // The stored value is the Base64 text written by setUserToken.
        byte[] ui = Base64.decode(preferences.getString("ui", ""), Base64.DEFAULT);

        byte[] saltedPassBytes = null;

        try {
            // Derives a 256-bit key from the encryption key string with 200 iterations, and then
            // uses it as the AES key.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(key.toCharArray(), saltBytes, 200, 256);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
            saltedPassBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();

            SecretKeySpec secretKeySpec = new SecretKeySpec(saltedPassBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));

            // Any exception, such as a missing algorithm or a wrong key, is printed, and the
            // initial "" is returned.
            saltedPassBytes = cipher.doFinal(ui);

            // new String uses the default charset, matching the getBytes call in setUserToken.
            decryptedTokenUser = new String(saltedPassBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedTokenUser;
    }

    public final boolean setUserToken(String uiValue) {

        // An empty token stores nothing and returns false.
        if (!uiValue.isEmpty()) {
            String iv = "1234567890asdfgh";
            byte[] ivBytes = iv.getBytes();

            String salt = "dfghjklpoiuytgftgyhj";
            byte[] saltBytes = salt.getBytes();

            String key = GlobalFunction.getInstance().getEncryptionKey();
            byte[] saltedPassBytes = null;

            try {
                // Key derivation and cipher setup mirror getDecryptedUserToken step for step, and
                // both methods must change together.
                PBEKeySpec pbeKeySpec = new PBEKeySpec(key.toCharArray(), saltBytes, 200, 256);
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
                saltedPassBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
                SecretKeySpec secretKeySpec = new SecretKeySpec(saltedPassBytes, "AES");
                byte[] encodedString = secretKeySpec.getEncoded();
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
                saltedPassBytes = cipher.doFinal(uiValue.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                saltedPassBytes = null;
            }
            // Nothing was encrypted (the key factory is unavailable): nothing is stored.
            if (saltedPassBytes == null) return false;

            String encodedString = Base64.encodeToString(saltedPassBytes, Base64.DEFAULT);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ui", encodedString);
            // Returns commit's result, so false also means the write did not reach storage.
            return editor.commit();
        }
        return false;
    }

    public final SubscriptionInfo getSubscriptionInfo() {
        try {
            String subscriptionInfoJson = preferences.getString("subscriptionInfo", null);

            if (subscriptionInfoJson == null) {
                // A missing or unparsable value yields a new SubscriptionInfo instead of an
                // exception.
                return new SubscriptionInfo();
            } else {
                return gson.fromJson(subscriptionInfoJson, SubscriptionInfo.class);
            }
        } catch (Exception e) {
            return new SubscriptionInfo();
        }
    }

    public final void setUserTokenUpdated(boolean isUpdated) {
        BooleanPreferenceAndText.putBoolean(preferences, "is_userToken_update", isUpdated);
    }

    public final String getUniqueId() {
        // The id is generated once; every later call returns the stored value.
        String uniqueId = preferences.getString("unique_id", null);
        if (uniqueId == null) {
            //generate random id
            long currentTimeMillis = System.currentTimeMillis();
            // ~0xffffffffffffL keeps only bits 48 and up, so any time that needs more than 48 bits
            // is rejected.
            if ((~0xffffffffffffL & currentTimeMillis) != 0L) {
                throw new IllegalArgumentException("ULID does not support timestamps after +10889-08-02T05:31:50.655Z!");
            }
            // The 26 chars are filled by three calls at offsets 0, 10 and 18 with lengths 10, 8
            // and 8: the first from the time, the other two from SecureRandom longs.
            char[] chars = new char[26];
            li.a_2.a(chars, currentTimeMillis, 10, 0);
            java.util.Random randomSource = new java.security.SecureRandom();
            li.a_2.a(chars, randomSource.nextLong(), 8, 10);
            li.a_2.a(chars, randomSource.nextLong(), 8, 18);
            uniqueId = new String(chars);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("unique_id", uniqueId);
            editor.apply();

            // apply updates the in-memory map at once, so this read returns the new id even before
            // the disk write finishes.
            return preferences.getString("unique_id", uniqueId);
        } else {
            return uniqueId;
        }
    }

    public final InitialAppConfigModel getInitialAppConfig() {
        try {
            String initialAppConfigJson = preferences.getString("initialAppConfig", null);

            if (initialAppConfigJson == null) {
                // ForceUpdateDlWorker reads its download timeouts from this, so a missing or
                // unparsable stored config yields a new InitialAppConfigModel rather than an
                // exception.
                return new InitialAppConfigModel();
            } else {
                return gson.fromJson(initialAppConfigJson, InitialAppConfigModel.class);
            }
        } catch (Exception e) {
            return new InitialAppConfigModel();
        }
    }

    public final int[] getQuranViewSettings() {
        String viewer = preferences.getString("LViewQuran", "1,1");
        // StringTokenizer skips empty tokens, so the trailing comma from setQuranViewSettings does
        // not matter and "2,4," gives [2,4]. Fewer than two numbers throws NoSuchElementException,
        // and a non-number throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(viewer, ",");
        int[] value = new int[2];
        for (int i = 0; i < 2; i++)
            value[i] = Integer.parseInt(st.nextToken().trim());

        return value;
    }

    /**
     * method baray tanzim kardane etelaat namayesh tafsir karbar
     */
    public final void setUserTafsirView(int zoon, int trans, int safhe, int select) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as four comma-separated numbers, so (2,5,120,3) becomes "2,5,120,3".
        editor.putString("LViewUserTafsir", zoon + "," + trans + "," + safhe + "," + select);
        editor.apply();
    }

    /**
     * method baraye zakhire namayesh quran karbar
     */
    public final void setUserQuranView(int safhe, int select) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as two numbers in the form "safhe,select" and written with commit.
        editor.putString("LViewUserQuran", safhe + "," + select);
        editor.commit();
    }

    public final int getShowMode() {
        return preferences.getInt("showMode", ShowTextMode.BLOCK_SHOW_TEXT.getKey());
    }

    public final boolean getNotificationMedia() {
        return preferences.getBoolean("notification_media", true);
    }

    public static ArrayList<TicketTypeModel> getDefaultTicketSubjects() {
        ArrayList<TicketTypeModel> ticketSubjects = new ArrayList<TicketTypeModel>();
        // Ids 1 to 9 are fixed here; the labels come from the application context's string
        // resources, so they follow its current configuration.
        ticketSubjects.add(new TicketTypeModel(1, MyApplication.getAppContext().getString(R.string.tashakor)));
        ticketSubjects.add(new TicketTypeModel(2, MyApplication.getAppContext().getString(R.string.reportErrorDesing)));
        ticketSubjects.add(new TicketTypeModel(3, MyApplication.getAppContext().getString(R.string.finlaplicy)));
        ticketSubjects.add(new TicketTypeModel(4, MyApplication.getAppContext().getString(R.string.online_subscribe)));
        ticketSubjects.add(new TicketTypeModel(5, MyApplication.getAppContext().getString(R.string.offline_subscribe)));
        ticketSubjects.add(new TicketTypeModel(6, MyApplication.getAppContext().getString(R.string.ShowPaidContent)));
        ticketSubjects.add(new TicketTypeModel(7, MyApplication.getAppContext().getString(R.string.offline_subscribe_nerkh)));
        ticketSubjects.add(new TicketTypeModel(8, MyApplication.getAppContext().getString(R.string.showAds)));
        ticketSubjects.add(new TicketTypeModel(9, MyApplication.getAppContext().getString(R.string.offline_subscribe_content)));
        return ticketSubjects;
    }


    public static ArrayList<TicketTypeModel> getDefaultTicketTypes() {
        ArrayList<TicketTypeModel> ticketSubjects = new ArrayList<TicketTypeModel>();
        ticketSubjects.add(new TicketTypeModel(1, MyApplication.getAppContext().getString(R.string.suggest)));
        ticketSubjects.add(new TicketTypeModel(2, MyApplication.getAppContext().getString(R.string.complaint)));
        ticketSubjects.add(new TicketTypeModel(3, MyApplication.getAppContext().getString(R.string.question)));
        ticketSubjects.add(new TicketTypeModel(4, MyApplication.getAppContext().getString(R.string.payment)));
        ticketSubjects.add(new TicketTypeModel(5, MyApplication.getAppContext().getString(R.string.referraltofriends)));
        return ticketSubjects;
    }

    public final List<TicketTypeModel> getTicketTypes() {
        List<TicketTypeModel> ticketTypes;
        // The defaults are serialized first so that getString can return them when no
        // "ticket_type" is stored; that JSON then parses back into the same list.
        String defaultTicketTypes = new Gson().toJson(getDefaultTicketTypes());

        String ticketTypesJson = preferences.getString("ticket_type", defaultTicketTypes);

        // A stored empty string or "[]" also falls back to the built-in list, so an empty stored
        // list is replaced by the defaults.
        if (ticketTypesJson == null || ticketTypesJson.isEmpty() || ticketTypesJson.equals("[]")) {
            ticketTypes = getDefaultTicketTypes();
        } else {
            // convert json to list of TicketTypeModel
            Gson gson = new Gson();
            // The subclass token carries the full List<TicketTypeModel> type to Gson, which a
            // plain List class literal cannot express.
            TypeToken<List<TicketTypeModel>> token = new TicketTypeListToken();
            ticketTypes = gson.fromJson(ticketTypesJson, token);
        }

        return ticketTypes;
    }

    public final List<TicketTypeModel> getTicketSubjects() {
        List<TicketTypeModel> ticketSubjects;
        String defaultTicketSubjects = new Gson().toJson(getDefaultTicketSubjects());

        String ticketSubjectsJson = preferences.getString("ticket_subject", defaultTicketSubjects);

        if (ticketSubjectsJson == null || ticketSubjectsJson.isEmpty() || ticketSubjectsJson.equals("[]")) {
            ticketSubjects = getDefaultTicketSubjects();
        } else {
            // convert json to list of TicketTypeModel
            Gson gson = new Gson();
            // Parsing works as in getTicketTypes, but reads "ticket_subject" and falls back to the
            // nine subject defaults.
            TypeToken<List<TicketTypeModel>> token = new TicketSubjectListToken();
            ticketSubjects = gson.fromJson(ticketSubjectsJson, token);
        }

        return ticketSubjects;
    }

    /**
     * Returns the same underlying object as getSharedPreferences; writes through it skip the
     * formats these helpers apply.
     */
    public final SharedPreferences getPrefrenc() {
        return preferences;
    }

    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final void saveInt(String key, int value) {
        // Generic int access for callers with their own keys, saved with apply.
        preferences.edit().putInt(key, value).apply();
    }

    public final String getMobileNumber() {
        return getMobile();
    }

    public final void setMobileNumber(String mobile) {
        // Goes through setMobile, which applies without a result, whereas setMobile2 commits and
        // returns whether it succeeded.
        setMobile(mobile);
    }

    public final void setMobile(String mobile) {
        preferences.edit().putString("mobile", mobile).apply();
    }

    /**
     * Root folder of the app's data; the data path when no separate save path was stored.
     */
    public final String getSavePath() {
        return preferences.getString("savePath", getDataPath());
    }

    public final void setUserInfo(FileResolver userInfo) {
        SharedPreferences.Editor editor = preferences.edit();
        // null removes the name and both index keys; otherwise only userName is written.
        if (userInfo == null) {
            editor.remove("userName");
            editor.remove("cityIndex");
            editor.remove("stateIndex");
        } else {
            editor.putString("userName", userInfo.userName);
        }
        editor.apply();
    }

    public final void setExpireTime(long expireTime) {
        preferences.edit().putLong("expireTime", expireTime).apply();
    }

    public final long getExpireTime() {
        // 0 when no expiry time was ever stored.
        return preferences.getLong("expireTime", 0L);
    }

    public final void setLoginRequired(boolean loginRequired) {
        preferences.edit().putBoolean("loginRequired", loginRequired).apply();
    }

    public final boolean isLoginRequired() {
        return preferences.getBoolean("loginRequired", false);
    }

    public final void setAuthorization(String authorization) {
        preferences.edit().putString("authorization", authorization).apply();
    }

    public final String getAuthorization() {
        return preferences.getString("authorization", "");
    }

    public final void setFreeSoundUrl(String url) {
        preferences.edit().putString("freeSoundUrl", url).apply();
    }

    public final String getRegisterId() {
        return preferences.getString("registerId", "");
    }

    public final void setRegisterId(String registerId) {
        preferences.edit().putString("registerId", registerId).apply();
    }

    public final String getLanguageCode() {
        return getAppLanguage();
    }

    public final boolean isNightMode() {
        return getNightMode();
    }

    public final int getColor() {
        return getColor2();
    }

    /**
     * getFontName, getTranslateFont and getTranslateFontName all read the same "Typeface" key.
     */
    public final String getFontName() {
        return getTypeface();
    }

    public final String getTranslateFont() {
        return getTypeface();
    }

    public final String getTranslateFontName() {
        return getTypeface();
    }

    public final int getTranslateFontSize() {
        // Same "FontSize" value as getFontSize and getTafsirTextFontSize.
        return getFontSize();
    }

    /** Text size of the tafsir pages (the translation text size, "FontSize"). */
    public final int getTafsirTextFontSize() {
        return getFontSize();
    }

    /** Auto-scroll speed of the text pages ("Sleep"). */
    public final int getAutoScrollSpeed() {
        return getSleepTime();
    }

    /** Last tafsir view of the automatic reader ("LViewTafsir"). */
    public final void saveAutoLastView(int[] lastView) {
        setTafsirViewSettings(lastView);
    }

    /** Last tafsir position the user scrolled to ("LViewUserTafsir"). */
    public final void saveManualLastView(int sure, int aye, int yPosition, int tafsirId) {
        // The arguments fill the zoon, trans, safhe and select positions in that order.
        setUserTafsirView(sure, aye, yPosition, tafsirId);
    }

    public final String getUserToken() {
        // Decrypts on every call and gives "" when decryption fails.
        return getDecryptedUserToken();
    }

    public final long getLastProfileUpdateTime() {
        // 0 until setLastProfileUpdateTime stores a time.
        return preferences.getLong("last_time_profile_subscription_update", 0L);
    }

    public final void setTokenUpdated(boolean isUpdated) {
        // Forwards to setUserTokenUpdated, which writes the "is_userToken_update" flag.
        setUserTokenUpdated(isUpdated);
    }

    public final void setSavePath(String savePath) {
        // Read back by getSavePath, which falls back to getDataPath when no value is set.
        preferences.edit().putString("savePath", savePath).apply();
    }

    public final void setLastLoginTime(long time) {
        preferences.edit().putLong("lastLoginTime", time).apply();
    }

    /**
     * The update prompt stored for later (Gson JSON under "pendingUpdate"); null when none.
     */
    public final com.prilavel.update.data.models.UpdatePromptResponse getPendingUpdate() {
        String json = preferences.getString("pendingUpdate", null);
        if (json == null) return null;
        try {
            // Malformed JSON is caught here and also yields null.
            return gson.fromJson(json, com.prilavel.update.data.models.UpdatePromptResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores [update] for later; null clears it. */
    public final void setPendingUpdate(com.prilavel.update.data.models.UpdatePromptResponse update) {
        if (update == null) {
            preferences.edit().remove("pendingUpdate").apply();
        } else {
            preferences.edit().putString("pendingUpdate", gson.toJson(update)).apply();
        }
    }

    public final SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /** Text colour of the translation/tafsir pages (preference "Color"). */
    public final int readTextColor() {
        return getColor2();
    }

    /** The home shortcuts stored as a comma list under "shortCutKey"; empty when unset. */
    public final int[] getShortKey() {
        String value = preferences.getString("shortCutKey", "");
        if (value == null || value.trim().isEmpty()) return new int[0];
        String[] parts = value.split(",");
        int[] keys = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                // Each token is trimmed and parsed, so "3, x,7" gives [3,7]; copyOf then trims the
                // array to the n values that parsed.
                keys[n] = Integer.parseInt(part.trim());
                n++;
            } catch (NumberFormatException ignored) {
                // skips anything that is not a number
            }
        }
        return java.util.Arrays.copyOf(keys, n);
    }
}
