/*
 * Supplies tafsir background colours. The holder reads the night or day colour array from the
 * application's resources, and the nested model bundles four colour ints as an immutable value
 * with field-by-field equality.
 */
package app.quran.tafsir;

import app.di2.HiltBaseApplication;

public final class TafsirColorHolder {
    /**
     * Used here only as the source of Resources.
     */
    public final HiltBaseApplication repository;

    public TafsirColorHolder(HiltBaseApplication hiltBaseApplication) {
        this.repository = hiltBaseApplication;
    }

    /**
     * The tafsir text background colours (the same table arrays as the Quran page), indexed by
     * BackgroundColorIndex keys: night or day table.
     */
    public int[] getTafsirTextBackgroundColorList(boolean nightMode) {
        return repository.getResources().getIntArray(nightMode
                ? com.prilavel.hablolmatin.R.array.ColorNightTableBackground
                : com.prilavel.hablolmatin.R.array.ColorTableBackground);
    }

    /**
     * Two models are equal exactly when all four ints match; equals, hashCode and toString all use
     * the same four fields in the same order.
     */
    public static final class TafsirBackgroundColorModel {

        public final int oddBackgroundColor;

        public final int evenBackgroundColor;

        public final int searchBackgroundColor;

        public final int tafsirBackgroundColor;

        public TafsirBackgroundColorModel(int oddBackgroundColor, int evenBackgroundColor, int searchBackgroundColor, int tafsirBackgroundColor) {
            this.oddBackgroundColor = oddBackgroundColor;
            this.evenBackgroundColor = evenBackgroundColor;
            this.searchBackgroundColor = searchBackgroundColor;
            this.tafsirBackgroundColor = tafsirBackgroundColor;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TafsirBackgroundColorModel)) {
                return false;
            }
            TafsirBackgroundColorModel tafsirBackgroundColorModel = (TafsirBackgroundColorModel) obj;
            if (this.oddBackgroundColor != tafsirBackgroundColorModel.oddBackgroundColor) {
                return false;
            }
            if (this.evenBackgroundColor != tafsirBackgroundColorModel.evenBackgroundColor) {
                return false;
            }
            if (this.searchBackgroundColor != tafsirBackgroundColorModel.searchBackgroundColor) {
                return false;
            }
            if (this.tafsirBackgroundColor != tafsirBackgroundColorModel.tafsirBackgroundColor) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Uses a 31-multiplier chain: colours 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
            // Large ARGB values wrap around in int arithmetic, and equal models still get equal
            // hashes.
            int result = (this.oddBackgroundColor * 31) + this.evenBackgroundColor;

            return (((result * 31) + this.searchBackgroundColor) * 31) + this.tafsirBackgroundColor;
        }

        public final String toString() {
            // Prints each field with its name, in declaration order.
            StringBuilder sb = new StringBuilder();
            sb.append("TafsirBackgroundColorModel(oddBackgroundColor=");
            sb.append(this.oddBackgroundColor);
            sb.append(", evenBackgroundColor=");
            sb.append(this.evenBackgroundColor);
            sb.append(", searchBackgroundColor=");
            sb.append(this.searchBackgroundColor);
            sb.append(", tafsirBackgroundColor=");
            sb.append(this.tafsirBackgroundColor);
            sb.append(")");
            return sb.toString();
        }
    }
}
