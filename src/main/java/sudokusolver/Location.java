package sudokusolver;

/**
 * A row (type 1), column (type 2) or 3x3 square (type 3) of the board, with its index 0-8.
 */
public class Location {
    public byte type;
    public byte index;

    public Location() {
    }

    public Location(byte type, byte index) {
        this.type = type;
        this.index = index;
    }
}
