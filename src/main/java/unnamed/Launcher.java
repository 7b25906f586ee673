package unnamed;

import de.lanvalix.magicscale.Main;

/**
 * Opens a settings target. With no target named, it opens the app's own language settings.
 */
public final class Launcher implements LaunchTarget {
    /** The target to open and the handler's name; null for the app's own settings. */
    public Object target;
    public String name;

    public final void launch() {
        Main.instance.setScreen(new IntroScreen2());
    }
}
