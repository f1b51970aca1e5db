/*
 * Records a row, column and value for one cell, plus a fixed marker that is -1 unless the
 * four-argument constructor sets it.
 */
package app.layout;

public final class CellState {
    public int row;
    public int column;
    final public int marker;
    public int value;

    public CellState() {
        marker = -1;
    }

    public CellState(int row, int column, int marker, int value) {
        this.row = row;
        this.column = column;
        this.marker = marker;
        this.value = value;
    }

    public CellState(int row, int column, int value) {
        marker = -1;
        this.row = row;
        this.column = column;
        this.value = value;
    }
}
