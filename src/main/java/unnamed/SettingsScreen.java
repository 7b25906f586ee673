/*
 * Hosts a BarGraphScreen and steps it through stages with a single forward command whose label
 * changes on each press. easy sets stage 1 and is swapped for medium. medium sets stage 2 and is
 * swapped for hard. hard, like back, hides the menu and starts a Timeout of 300. When that Timeout
 * fires, backToMenu chooses between MainMenu and ResultScreen. Keys are ignored until the Timeout
 * of 350 started in onShow fires.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

public final class SettingsScreen extends Form implements Navigable, ActionListener {

    private final MenuItem backOption = new MenuItem(Strings.getString(120), Command.BACK, 10);
    private final MenuItem easyOption = new MenuItem(Strings.getString(234), Command.OK, 1);
    private final MenuItem mediumOption = new MenuItem(Strings.getString(235), Command.OK, 1);
    private final MenuItem hardOption = new MenuItem(Strings.getString(233), Command.OK, 1);

    private Timeout timer;

    private final Main app;
    private Timeout fadeTimer;
    private boolean menuEnabled = false;
    /**
     * Starts as true so that back leads to MainMenu; only the hard command sets it to false.
     */
    private boolean backToMenu;

    /**
     * Kept as a field so onCommand can advance its stage.
     */
    private BarGraphScreen barGraph;

    public SettingsScreen(){
        super("",Theme.formStyle);
        backToMenu = true;
        this.app = Main.instance;

        barGraph = new BarGraphScreen();
        add(barGraph,null);

        addCommand(backOption);
        addCommand(easyOption);
        setListener(this);
    }

    public final void onCommand(MenuItem item) {
        if (item == backOption) {
            backToMenu = true;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", null);
            
            timer = new Timeout(this, 300);
            
        }
        else if(item == easyOption){
            // Removing before adding keeps exactly one forward command on screen: easy, then
            // medium, then hard.
            removeCommand(easyOption);
            addCommand(mediumOption);
            barGraph.stage = 1;
        }
        else if(item == mediumOption){
            removeCommand(mediumOption);
            addCommand(hardOption);
            barGraph.stage = 2;

        }
        else if (item == hardOption) {
            // backToMenu false makes the timeout open the result screen, while back opens the main
            // menu.
            backToMenu = false;
            menuEnabled = false;

            dispatchEvent("hideMenuAndTitle", null);

            timer = new Timeout(this, 300);
        }
    }

   
    /**
     * Both navigation choices share one timer; backToMenu decides the target.
     */
    public final void onEvent(Timeout msg) {
        if (msg == timer) {
            if (backToMenu) {
                app.setScreen(new MainMenu());
            } else {
                app.setScreen(new ResultScreen());
            }
        } else if (msg == fadeTimer) {
            menuEnabled = true;
        }
    }
    
    public final void onShow() {
        super.onShow();
        fadeTimer = new Timeout(this, 350);
    }

    /**
     * menuEnabled is false from construction until fadeTimer fires, and again after back or hard,
     * so key input is dropped during those fades.
     */
    public final void keyPressed(int keyCode) {
        if (menuEnabled) {
            super.keyPressed(keyCode);
        }
    }

    
    public final void keyReleased(int keyCode) {
        if (menuEnabled) {
            super.keyReleased(keyCode);
        }
    }

    public final void keyRepeated(int keyCode) {
        if (menuEnabled) {
            super.keyRepeated(keyCode);
        }
    }
}
