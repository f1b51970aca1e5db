package app.valrolix;

/**
 * One sura of the user's personal sura list (Personal_tbl): the sura number (sure, also as
 * sureId), its place in the list (orderValue), and display data the list screens fill in.
 */
public class PersonalItem {
    public int sure;
    public int sureId;
    public int orderValue;
    public int ayahCount;
    public boolean isFree;
    /** Sura number shown in the row. */
    public int displayNumber;
    /** Revealed in Mecca (Sure.NozolTime). */
    public boolean isMeccan;
    /** Page, juz (Sure.Joze) and aye where the sura starts. */
    public int pageStart;
    public int juzStart;
    public int ayeStart;
    /** Sura title (SureTitle.Title) and the hizb where it starts (Sure.Hezb). */
    public String name;
    public int hizbStart;
    /** Reading progress, rank and time, the other orders of the sorting comparators. */
    public int progress;
    public int rank;
    public int time;

    public PersonalItem() {
    }

    public PersonalItem(int sure, int orderValue) {
        this.sure = sure;
        this.sureId = sure;
        this.orderValue = orderValue;
    }
}
