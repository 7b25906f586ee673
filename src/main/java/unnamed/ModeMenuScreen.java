/*
 * Shows a title and a description with back and start commands. Each command clears menuEnabled,
 * dispatches hideMenuAndTitle and starts a Timeout of 300. When that Timeout fires, gameMode picks
 * the next screen: GameScreen after back, SettingsScreen after start. Key input waits on a Timeout
 * of 350 that each onShow starts.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

public final class ModeMenuScreen extends Form
        implements Navigable, ActionListener {

    private final MenuItem backOption = new MenuItem(Strings.getString(120), Command.BACK, 10);
    private final MenuItem startOption = new MenuItem(Strings.getString(138), Command.OK, 1);
    
    private final Main app;
    private Timeout timer;
    private Timeout fadeTimer;
    private boolean menuEnabled = false;

    /**
     * True makes the pending timer open GameScreen and false makes it open SettingsScreen;
     * onCommand sets it before starting the timer.
     */
    private boolean gameMode;

    public ModeMenuScreen() {
        super("", Theme.formStyle);
        gameMode = true;
        this.app = Main.instance;
        
        addText(Strings.getString(236), Theme.headingStyle); // Titulo

        addText(Strings.getString(237), Theme.textStyle);

        addCommand(backOption);
        addCommand(startOption);

        setListener(this);
    }

    public final void onCommand(MenuItem item) {
        if (item == backOption) {
            gameMode = true;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", null);
            
            timer = new Timeout(this, 300);
        }
        else if (item == startOption) {
            gameMode = false;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", null);

            timer = new Timeout(this, 300);
        }
    }

    /**
     * Only messages matching the current timer or fadeTimer field have any effect.
     */
    public final void onEvent(Timeout msg) {
        if (msg == timer) {
            if(gameMode) {
                app.setScreen(new GameScreen());  
            } else {
                app.setScreen(new SettingsScreen()); 
            }
        }
        else if (msg == fadeTimer) {
            // Mostrar
            menuEnabled = true;
        }
    }

    public final void onShow() {
        super.onShow();

        fadeTimer = new Timeout(this, 350);
    }

    /**
     * Keys are dropped while menuEnabled is false, which is before fadeTimer fires and after a
     * command has been chosen.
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
