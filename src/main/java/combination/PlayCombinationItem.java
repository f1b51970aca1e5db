package combination;

/**
 * One chip of the quick-settings play combination row (Quran, translation, both orders, tafsir):
 * its title, its key (the mode index as text), whether it is the selected mode and whether it is
 * locked behind the licence.
 */
public final class PlayCombinationItem {

    public String name;
    public String key;
    public boolean selected;
    public boolean locked;

    public PlayCombinationItem(String name, String key, boolean selected, boolean locked) {
        this.name = name;
        this.key = key;
        this.selected = selected;
        this.locked = locked;
    }
}
