/*
 * Paints a full-screen about page: it clears the canvas to the background colour, then draws a
 * title and a body text with greedy word wrapping in the entered-numbers colour. drawWrapped
 * returns the y just under its last line, which paint uses to start the body one inset lower.
 */
package sudokusolver;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sudokusolver.control.Control;
import sudokusolver.util.StringResources;

/**
 * Whole-screen page with the program's title and description; either soft key closes it.
 */
public class AboutScreen implements Control {
    /**
     * Pixel margin at the left and top, on both sides when measuring a line, and as the gap
     * between title and body.
     */
    private static final int inset = 4;

    private MainCanvas ownerCanvas = null;
    private boolean visible = false;

    public AboutScreen(MainCanvas canvas) {
        ownerCanvas = canvas;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void paint(Graphics g) {
        int width = ownerCanvas.getWidth();

        g.setColor(MainCanvas.backgroundColor);
        g.fillRect(0, 0, width, ownerCanvas.getHeight());

        g.setColor(MainCanvas.enteredNumbersColor);
        int y = drawWrapped(g, StringResources.ABOUT_SCREEN_DESCRIPTION_TITLE, MainCanvas.titleBarFont, inset, width);
        drawWrapped(g, StringResources.ABOUT_SCREEN_DESCRIPTION_TEXT, MainCanvas.messageFont, y + inset, width);
    }

    //按单词换行绘制文本，返回下一行的y
    private int drawWrapped(Graphics g, String text, Font font, int y, int width) {
        g.setFont(font);

        String line = "";
        int start = 0;
        while (start < text.length()) {
            // Words are split at single spaces only, so two spaces in a row yield an empty word.
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String longer = line.length() == 0 ? word : line + " " + word;

            // A word moves to a new line only when the line already holds text, so a word wider
            // than the screen is still drawn alone on its own line; on a 176-pixel canvas a line
            // may be up to 168 pixels wide.
            if (line.length() > 0 && font.stringWidth(longer) > width - 2 * inset) {
                g.drawString(line, inset, y, Graphics.LEFT | Graphics.TOP);
                y += font.getHeight();
                line = word;
            } else {
                line = longer;
            }
            start = end + 1;
        }
        // The last line is drawn after the loop; for empty text this draws an empty string and
        // still advances one line.
        g.drawString(line, inset, y, Graphics.LEFT | Graphics.TOP);

        return y + font.getHeight();
    }
}
