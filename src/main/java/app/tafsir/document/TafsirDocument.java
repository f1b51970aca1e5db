package app.tafsir.document;

import java.util.ArrayList;

/**
 * A titled document made of text sections.
 */
public final class TafsirDocument {

    public String title;
    public final ArrayList<Section> sections = new ArrayList<Section>();

    /**
     * A single section of the document.
     */
    public static final class Section {
        public String text;

        /**
         * Always throws NullPointerException.
         */
        public Section() {
            throw null;
        }

        /**
         * Section is an inner class, so it is created through a TafsirDocument instance; marker is
         * not stored.
         */
        public Section(int marker) {
        }
    }
}
