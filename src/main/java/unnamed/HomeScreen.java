/*
 * Builds a form with a heading, an optional version line, text, a logo image and closing text,
 * plus a back command that leads to MainMenu. Key input stays blocked until the Timeout of 350
 * started by each onShow fires and sets menuEnabled. Choosing back clears menuEnabled, dispatches
 * hideMenuAndTitle and starts a Timeout of 300. When that one fires, onEvent switches the app to a
 * new MainMenu.
 */
package unnamed;

import de.lanvalix.magicscale.Main;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class HomeScreen extends Form
        implements Navigable, ActionListener {

    private MenuItem backCommand = new MenuItem(Strings.getString(120), Command.BACK, 10);
    /**
     * OK command labelled with a blank; onCommand takes no action for it.
     */
    private MenuItem blankCommand = new MenuItem(" ", Command.OK, 1);
    private final App app;
    private final String version;
    private Image logo = null;
    private Timeout timer;
    private Timeout fadeTimer;
    private boolean menuEnabled = false;

    public HomeScreen() {
        super("", Theme.formStyle);

        app = Main.instance;
        version = app.getMidletVersion();

        // If the image can't be loaded, logo stays null and the stack trace is printed; the image
        // item is still added below.
        try {
            logo = Image.createImage("/vcbLogo.png");
        } catch (IOException e) { 
            e.printStackTrace();
        }
        
        addText(Strings.getString(81), Theme.headingStyle);

        // The version line appears only when the app reports a version.
        if (version != null)
            addText(Strings.getString(122) + " " + version, Theme.textStyle);

        addText(Strings.getString(121), Theme.textStyle); 

        add(new ImageItem3(null, null, logo, Theme.itemStyle), null);

        addText(Strings.getString(82), Theme.textStyle);

        addCommand(backCommand);
        addCommand(blankCommand);

        setListener(this);
    }

    public final void onCommand(MenuItem item) {
        if (item == backCommand) {
            // Ocultar elementos
            menuEnabled = false;
            dispatchEvent("hideMenuAndTitle", null);

            timer = new Timeout(this, 300);
        }
    }

    /**
     * The two Timeouts are told apart by identity, so a message from a Timeout that has since been
     * replaced in its field matches neither field and is ignored.
     */
    public final void onEvent(Timeout msg) {
        if (msg == timer) {
            app.setScreen(new MainMenu());
        }
        else if (msg == fadeTimer) {

            menuEnabled = true;
        }
    }

    public final void onShow() {
        super.onShow();

        fadeTimer = new Timeout(this, 350);
    }

    /**
     * Keys reach the form only after the fade Timeout has fired and before back is chosen.
     */
    public final void keyPressed(int keyCode) {
        if (menuEnabled) super.keyPressed(keyCode);
    }

    public final void keyReleased(int keyCode) {
        if (menuEnabled) super.keyReleased(keyCode);
    }

    public final void keyRepeated(int keyCode) {
        if (menuEnabled) super.keyRepeated(keyCode);
    }
}
