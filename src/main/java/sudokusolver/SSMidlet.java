package sudokusolver;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet: shows the full-screen MainCanvas.
 */
public class SSMidlet extends MIDlet {
    private MainCanvas mainCanvas = null;

    protected void startApp() {
        // false: game keys are not suppressed, so the arrows reach MainCanvas.keyPressed
        if (mainCanvas == null) {
            mainCanvas = new MainCanvas(false, this);
        }
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    protected void pauseApp() {
    }

    // MainCanvas.exit calls this once "Thoát?" is confirmed.
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }
}
