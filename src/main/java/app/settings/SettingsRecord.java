/*
 * Mutable record of title, description and url text; both constructors leave every field null.
 */
package app.settings;

public final class SettingsRecord {

    public String title;

    public String description;

    public String url;

    public SettingsRecord(int i) {
    }

    public SettingsRecord() {
        this.url = null;
    }
}
