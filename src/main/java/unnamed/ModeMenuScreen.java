package unnamed;

import de.lanvalix.magicscale.Main;

/**
 * Lets the user pick between game and settings. It shares the home screen's fade timing and key
 * blocking.
 */
public final class ModeMenuScreen extends Form
        implements Navigable, ActionListener {

    private final MenuItem optionOne = new MenuItem(Strings.get(120), 2, 10);
    private final MenuItem optionTwo = new MenuItem(Strings.get(138), 4, 1);
    
    private final Main app;
    private Timeout timer;
    private Timeout fadeTimer;
    private boolean menuEnabled = false;

    private boolean gameMode;

    public ModeMenuScreen() {
        super("", Theme.FORM_TRANSPARENT);
        gameMode = true;
        this.app = Main.instance;
        
        addText(Strings.get(236), Theme.TEXT_SCREEN_TITLE); // Titulo

        addText(Strings.get(237), Theme.TEXT_VERSION);

        addMenuItem(optionOne);
        addMenuItem(optionTwo);

        setListener(this);
    }

    /**
     * gameMode is recorded before the delay, and the 300 ms timeout reads it to choose the next
     * screen.
     */
    public final void onMenuItem(MenuItem item) {
        if (item == optionOne) {
            gameMode = true;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", (Object) null);
            
            timer = new Timeout(this, 300);
        }
        else if (item == optionTwo) {
            gameMode = false;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", (Object) null);

            timer = new Timeout(this, 300);
        }
    }

    /**
     * The first option leads to the game screen and the second to settings.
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

    public final void onEnter() {
        super.onEnter();

        fadeTimer = new Timeout(this, 350);
    }

    public final void onKeyPressed(int keyCode) {
        if (menuEnabled) super.onKeyPressed(keyCode);
    }

    public final void onKeyReleased(int keyCode) {
        if (menuEnabled) super.onKeyReleased(keyCode);
    }

    public final void onKeyRepeated(int keyCode) {
        if (menuEnabled) super.onKeyRepeated(keyCode);
    }
}
