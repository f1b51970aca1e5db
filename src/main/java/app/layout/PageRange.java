/*
 * Plain holder for page, juz, hizb, line, surah and ayah numbers.
 */
package app.layout;

public final class PageRange {
    public int page;
    public int juz;
    public int hizb;
    public int line;

    public int surah;
    public int ayah;
}
