package sudokusolver;

/**
 * A pixel rectangle: MainCanvas lays out its bars and cells with it, MenuItem.getBounds returns it.
 */
public class Rectangle {
    public int x, y, width, height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
