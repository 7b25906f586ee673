package unnamed;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import de.lanvalix.magicscale.Main;

/**
 * Test helper: starts the app in the emulator's headless mode in this JVM and works it as a user
 * does, with keys and soft keys, reading the current screen.
 */
final class Phone {
    /** The screens seen while starting, in order. */
    static final List<Class<?>> startScreens = new ArrayList<Class<?>>();
    /** When each of them appeared, ms after the start. */
    static final List<Long> startTimes = new ArrayList<Long>();

    static Main start(String locale, String... options) {
        // Set before the emulator starts the app, so the app sees this locale.
        System.setProperty("microedition.locale", locale);
        List<String> args = new ArrayList<String>();
        // The emulator loads the app through this JVM's class loader, so the tests see the app's
        // own objects.
        args.add("--usesystemclassloader");
        args.add("--propertiesjad");
        // The manifest serves as the descriptor, and the About screen's version comes from it.
        args.add("src/main/resources/META-INF/MANIFEST.MF");
        for (String option : options) args.add(option);
        args.add("de.lanvalix.magicscale.Main");

        long started = System.currentTimeMillis();
        Headless.main(args.toArray(new String[0]));
        // Allows up to 15 seconds for the start screens to reach the main menu.
        long deadline = started + 15000;
        while (!(screen() instanceof MainMenu) && System.currentTimeMillis() < deadline) {
            Screen screen = screen();
            // A screen is recorded only when its class differs from the last one, so 10 ms polling
            // does not repeat it.
            if (screen != null && (startScreens.isEmpty()
                    || startScreens.get(startScreens.size() - 1) != screen.getClass())) {
                startScreens.add(screen.getClass());
                startTimes.add(System.currentTimeMillis() - started);
            }
            sleep(10);
        }
        // The final screen is recorded as well, even if it repeats or is null after the deadline.
        startScreens.add(screen() == null ? null : screen().getClass());
        startTimes.add(System.currentTimeMillis() - started);
        await(MainMenu.class);
        return Main.instance;
    }

    static Screen screen() {
        return Display.instance == null ? null : Display.instance.getCurrent();
    }

    /**
     * Waits for a screen of the type, then past the time its keys are blocked.
     */
    static <T> T await(Class<T> type) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!type.isInstance(screen())) {
            if (System.currentTimeMillis() > deadline) {
                fail("expected " + type.getSimpleName() + " but showing " + screen());
            }
            sleep(10);
        }
        // Every await therefore takes at least 450 ms.
        sleep(450);
        return type.cast(screen());
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int gameAction) {
        int code = Display.instance.getKeyCode(gameAction);
        // Presses and then releases, as a real key does. The 50 ms wait gives the app time to
        // react.
        access().keyPressed(code);
        access().keyReleased(code);
        sleep(50);
    }

    /**
     * Presses the soft key that shows the label.
     */
    static void softKey(String label) {
        // Matches on the label the user sees, and the first match wins.
        Vector<?> commands = access().getCurrentUI().getCommandsUI();
        for (Object ui : commands) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                access().commandAction(command, access().getCurrent());
                sleep(50);
                return;
            }
        }
        fail("no soft key " + label + " on " + screen());
    }

    /** The texts of the current screen's labels, top to bottom. */
    static List<String> texts() {
        ItemList list = ((Container) screen()).content;
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // Only TextLabels count. A label without text adds null.
            if (list.get(i) instanceof TextLabel) texts.add(((TextLabel) list.get(i)).getText());
        }
        return texts;
    }

    /** Paints the current screen as the phone would, into a picture of the screen's size. */
    static Image paint() {
        Image image = Image.createImage(Display.getCanvasWidth(), Display.getCanvasHeight());
        Display.instance.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so results compare with plain RGB colours.
        return rgb[0] & 0xffffff;
    }

    /** Opens the main menu's entry at the row (1 the first) from a new main menu. */
    static void open(int row) {
        // Uses a new main menu each time, so the selection starts from its default.
        Main.instance.setScreen(new MainMenu());
        choose(await(MainMenu.class), row);
    }

    /** Moves the selection to the row with up and down, then fires it. */
    static void choose(Container screen, int row) {
        while (screen.content.selectedIndex > row) press(Canvas.UP);
        while (screen.content.selectedIndex < row) press(Canvas.DOWN);
        press(Canvas.FIRE);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new RuntimeException(e);
        }
    }
}
