/*
 * Holds a HiltBaseApplication reference and defines an immutable value type for five background
 * colours: odd, even, selected item, search and translate. The model has value semantics: toString
 * lists all five, and equals and hashCode use the same five fields in the same order.
 */
package translate.color;

import app.di2.HiltBaseApplication;

public final class TranslateColorHolder {

    public final HiltBaseApplication store;

    public TranslateColorHolder(HiltBaseApplication store) {
        this.store = store;
    }

    public static final class TranslateBackgroundColorModel {
        public final int oddBackgroundColor;
        public final int evenBackgroundColor;
        public final int selectedItemBackgroundColor;
        public final int searchBackgroundColor;
        public final int translateBackgroundColor;

        public TranslateBackgroundColorModel(int oddBackgroundColor, int evenBackgroundColor, int selectedItemBackgroundColor, int searchBackgroundColor, int translateBackgroundColor) {
            this.oddBackgroundColor = oddBackgroundColor;
            this.evenBackgroundColor = evenBackgroundColor;
            this.selectedItemBackgroundColor = selectedItemBackgroundColor;
            this.searchBackgroundColor = searchBackgroundColor;
            this.translateBackgroundColor = translateBackgroundColor;
        }


        @Override
        public String toString() {
            return "TranslateBackgroundColorModel(" + "oddBackgroundColor=" + oddBackgroundColor + ", evenBackgroundColor=" + evenBackgroundColor + ", selectedItemBackgroundColor="
                    + selectedItemBackgroundColor + ", searchBackgroundColor=" + searchBackgroundColor + ", translateBackgroundColor=" + translateBackgroundColor + ')';
        }


        /**
         * Equal only to another model whose five ints all match; the instanceof check also rejects
         * null.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TranslateBackgroundColorModel)) return false;

            TranslateBackgroundColorModel that = (TranslateBackgroundColorModel) other;
            if (this.oddBackgroundColor != that.oddBackgroundColor) return false;
            if (this.evenBackgroundColor != that.evenBackgroundColor) return false;
            if (this.selectedItemBackgroundColor != that.selectedItemBackgroundColor) return false;
            if (this.searchBackgroundColor != that.searchBackgroundColor) return false;
            return this.translateBackgroundColor == that.translateBackgroundColor;
        }


        /**
         * Folds the fields left to right as hash = 31 * hash + next, starting from
         * oddBackgroundColor. For example, colours 1, 2, 3, 4, 5 give 1, 33, 1026, 31810, 986115.
         * Int overflow simply wraps, and the result stays consistent with equals.
         */
        @Override
        public int hashCode() {
            int hash = oddBackgroundColor;
            hash = 31 * hash + evenBackgroundColor;
            hash = 31 * hash + selectedItemBackgroundColor;
            hash = 31 * hash + searchBackgroundColor;
            hash = 31 * hash + translateBackgroundColor;
            return hash;
        }

    }
}
