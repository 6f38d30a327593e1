/*
 * Holds the state of one board cell and draws it. The owning MainCanvas maps the cell's index to a
 * row and column and decides which digits are valid, which calculatePossibleValues uses to refill
 * the candidate list; initialize resets the cell to empty with all nine candidates. The static
 * size is shared by every cell and must be set before painting.
 */
package sudokusolver;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One of the 81 cells of the board: its value, type, colours, position and possible values.
 */
public class Cell {
    // one size for all cells, set by MainCanvas.sizeChanged
    private static short size;

    public byte index;
    // 0 = empty
    public byte value;
    // 0 empty, 1 entered, 2 determined, 3 solved, 4 on trial
    public byte type;
    // top left pixel
    public short x, y;
    public int originalBackgroundColor1;
    public int originalBackgroundColor2;
    /**
     * The current colours are what paintBackground draws; initialize copies the original ones back
     * into them.
     */
    public int currentBackgroundColor1;
    public int currentBackgroundColor2;
    public int currentForegroundColor;
    // Byte values 1-9 that the cell can take
    public Vector possibleValues = new Vector();

    private MainCanvas owner = null;

    public Cell(byte index, MainCanvas owner, int x, int y) {
        this.index = index;
        this.owner = owner;
        this.x = (short) x;
        this.y = (short) y;

        initialize();
    }

    public static short getSize() {
        return size;
    }

    public static void setSize(short newSize) {
        size = newSize;
    }

    //回到空细胞
    public void initialize() {
        value = 0;
        type = 0;
        currentBackgroundColor1 = originalBackgroundColor1;
        currentBackgroundColor2 = originalBackgroundColor2;

        possibleValues.removeAllElements();
        // Byte objects, since a Vector holds only objects; after the loop the list is 1 to 9 in
        // ascending order.
        for (byte n = 1; n <= 9; n++) {
            possibleValues.addElement(new Byte(n));
        }
    }

    //可能值：行、列、3x3中不冲突的数字
    public void calculatePossibleValues() {
        byte rowIndex = owner.getCellRowIndex(index);
        byte columnIndex = owner.getCellColumnIndex(index);

        // Cleared first, so the result holds only the digits the owner accepts now, in ascending
        // order, and is empty when no digit fits.
        possibleValues.removeAllElements();
        for (byte n = 1; n <= 9; n++) {
            if (owner.isAValidNumber(rowIndex, columnIndex, n)) {
                possibleValues.addElement(new Byte(n));
            }
        }
    }

    /**
     * Returns the cell's own Vector, so a caller sees later refills and its changes reach the
     * cell.
     */
    public Vector getPossibleValues() {
        return possibleValues;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    public void paint(Graphics g, boolean showValue) {
        paintBackground(g);
        if (showValue) {
            paintForeground(g);
        }
    }

    //上半部分为颜色1，下半部分为颜色2
    public void paintBackground(Graphics g) {
        // Integer half: with size 23 the upper band is 11 pixels and the lower one 12.
        int upperHeight = size / 2;

        g.setColor(currentBackgroundColor1);
        g.fillRect(x, y, size, upperHeight);
        g.setColor(currentBackgroundColor2);
        g.fillRect(x, y + upperHeight, size, size - upperHeight);
    }

    public void paintForeground(Graphics g) {
        if (value != 0) {
            g.setColor(currentForegroundColor);
            g.setFont(MainCanvas.messageFont);
            // Centred horizontally on the cell middle and vertically by the font height: size 24
            // with a 16-pixel font puts the text top at y + 4.
            g.drawString(String.valueOf(value), x + size / 2,
                    y + (size - MainCanvas.messageFont.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }
}
