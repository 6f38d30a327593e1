package sudokusolver;

/**
 * Row and column (0-8) of a cell.
 */
public class CellIndexes {
    public byte rowIndex;
    public byte columnIndex;

    public CellIndexes() {
    }

    public CellIndexes(byte rowIndex, byte columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }
}
