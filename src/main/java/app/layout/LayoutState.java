/*
 * Holds paging state for a list of numbered entries, each a row of Span cells whose min is a surah
 * and whose max is an ayah. init must run first. It fills values in reverse order, finds the
 * selected entry's index, and builds cellGrid and cellStates in parallel with values. After that,
 * currentCells and currentValue read the entry at currentIndex.
 */
package app.layout;

import java.util.ArrayList;

import app.animation.JozoHezbManager;
import app.config4.GlobalFunction;
import app.playback.Span;

public final class LayoutState {

    /**
     * In the per-surah layout, kind 1 adds an ayah-0 cell for every surah other than 1 and 9.
     */
    public final int kind;
    public int mode;
    public CellState[] cellStates;
    public int selectedValue;
    public int pendingValue;
    public int sideMode = 0;
    public int currentIndex = 0;
    public int[] values = new int[0];
    public Span[][] cellGrid;

    public LayoutState(int kind) {
        this.kind = kind;
        selectedValue = -1;
        pendingValue = -1;
    }

    // Ayah 1 of every sura except 1 and 9 is preceded by an extra cell with ayah 0.
    public static void addCell(ArrayList<Span> cells, int surah, int ayah) {
        final Span newCell = new Span();
        newCell.min = surah;
        newCell.max = ayah;

        if (newCell.max == 1 && newCell.min != 1 && newCell.min != 9) {
            final Span basmalaCell = new Span();
            basmalaCell.min = surah;
            basmalaCell.max = 0;

            cells.add(basmalaCell);
        }

        cells.add(newCell);
    }

    /**
     * This is a linear scan that returns 0 both for a match at index 0 and for a missing value.
     */
    public final int indexOf(int value) {
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) return i;
        }

        return 0;
    }

    /**
     * Succeeds once: a match clears pendingValue to -1, so a repeat call with the same arguments
     * returns false.
     */
    public final boolean consumePending(int parentSelected, int subSelected) {
        if (pendingValue != -1 && pendingValue == parentSelected && selectedValue == subSelected) {
            pendingValue = -1;

            return true;
        }

        return false;
    }

    /**
     * Before init, cellGrid is null and values is empty, so both accessors throw.
     */
    public final Span[] currentCells() {
        return cellGrid[currentIndex];
    }

    public final int currentValue() {
        return values[currentIndex];
    }

    public final void init(int[] allValues, int selected, int detectedMode) {
        // Mode 1 ignores allValues and numbers 114 entries, or 604 when sideMode is set, counting
        // down to 1: with 114, values[0] is 114 and values[113] is 1.
        if (mode == 1) {
            int count;
            if (sideMode != 0) {
                selected = JozoHezbManager.getInstance().convertSelection(selected, detectedMode);
                count = 604;
            } else count = 114;

            values = new int[count];

            int i = count - 1;
            int j = 0;
            while (i >= 0) {
                j++;
                values[i] = j;

                i--;
            }
        } else {
            // Other modes copy allValues reversed, so {3, 5, 8} becomes {8, 5, 3}; mode 3 also
            // forces the per-surah layout by clearing sideMode.
            if (mode == 3) sideMode = 0;

            values = new int[allValues.length];
            int i = allValues.length - 1;
            int j = 0;
            while (i >= 0) {
                values[i] = allValues[j];

                i--;
                j++;
            }
        }

        // If selected is not found, currentIndex keeps its previous value, which is 0 on a fresh
        // object.
        for (int i = 0; i < values.length; i++) {
            if (selected == values[i]) {
                currentIndex = i;

                break;
            }
        }

        cellGrid = new Span[values.length][];
        if (mode == 2) {
            for (int i = 0; i < values.length; i++) {
                cellGrid[i] = new Span[0];
            }
        } else {
            if (sideMode == 1) {
                for (int i = 0; i < values.length; i++) {
                    final int value = values[i];
                    final ArrayList<Span> cells = new ArrayList<>();

                    // Each entry's cells run from its own start pair up to, but not including, the
                    // next entry's start pair, and go through addCell so that ayah-0 cells are
                    // inserted.
                    final int[] juzNumber = JozoHezbManager.getInstance().getStartSuraAyah(value);
                    final int[] juzNumber1 = JozoHezbManager.getInstance().getStartSuraAyah(value + 1);

                    // The first surah runs from the start ayah to its last ayah. A single surah
                    // runs from the start ayah to the one before the end ayah, and middle surahs
                    // are added in full. The last surah runs from ayah 1 to the one before the end
                    // ayah, so an end ayah of 1 adds nothing for it.
                    for (int j = juzNumber[0]; j <= juzNumber1[0]; j++) {
                        if (j == juzNumber[0] && j != juzNumber1[0]) {
                            final int maxAyah = GlobalFunction.ayahCounts[j - 1];

                            for (int l = juzNumber[1]; l <= maxAyah; l++) {
                                LayoutState.addCell(cells, juzNumber[0], l);
                            }
                        } else if (j == juzNumber[0] && juzNumber[0] == juzNumber1[0]) {
                            for (int l = juzNumber[1]; l < juzNumber1[1]; l++) {
                                LayoutState.addCell(cells, j, l);
                            }
                        } else if (j < juzNumber1[0]) {
                            for (int l = 1; l <= GlobalFunction.ayahCounts[j - 1]; l++) {
                                LayoutState.addCell(cells, j, l);
                            }
                        } else if (j == juzNumber1[0]) {
                            for (int l = 1; l < juzNumber1[1]; l++) {
                                LayoutState.addCell(cells, j, l);
                            }
                        }
                    }

                    final int count = cells.size();
                    final Span[] result = new Span[count];
                    for (int k = 0; k < count; k++) {
                        result[k] = new Span();
                        result[k].min = cells.get(k).min;
                        result[k].max = cells.get(k).max;
                    }

                    cellGrid[i] = result;
                }
            } else {
                for (int i = 0; i < values.length; i++) {
                    final int value = values[i];

                    int total;
                    int offset = 1;
                    total = GlobalFunction.getInstance().getAyahCount(value);
                    // With kind 1 and a surah other than 1 or 9, a count of 7 yields 8 cells
                    // numbered 0 to 7; otherwise it yields 7 cells numbered 1 to 7.
                    if (kind == 1 && value != 1 && value != 9) {
                        total++;
                        offset = 0;
                    }

                    cellGrid[i] = new Span[total];
                    for (int k = 0; k < total; k++) {
                        cellGrid[i][k] = new Span();
                        cellGrid[i][k].min = value;
                        cellGrid[i][k].max = k + offset;
                    }
                }
            }
        }

        // Each entry gets a blank state whose row, column and marker are all -1.
        cellStates = new CellState[values.length];
        for (int i = 0; i < cellStates.length; i++) {
            cellStates[i] = new CellState();
            cellStates[i].row = -1;
            cellStates[i].column = -1;
        }
    }
}
