/*
 * Walks one shared emulator, started once for the class, through the scale flow: the scale list,
 * the mode menu, the three-step bar graph and the result screen. Each test either goes in from the
 * main menu or sets a screen directly and waits for it. It then checks texts, presses soft keys,
 * and samples painted pixels or private fields. The app object carries scaleScreenIndex between
 * screens, so the result test sets that field itself before opening the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import de.lanvalix.magicscale.Main;

public class ScaleFlowTest {
    private static Main app;

    @BeforeClass
    public static void start() {
        app = Phone.start("en");
    }

    @Test
    public void scaleListRemembersTheChosenScaleOpensTheModeMenuAndKeepsItsRow() {
        // Row 1 of the main menu is Scales, which opens the scale list.
        Phone.open(1);
        GameScreen list = Phone.await(GameScreen.class);
        // Eight rows, where row 3 joins two strings with " - ".
        assertEquals(8, Phone.texts().size());
        assertEquals(Strings.getString(231), Phone.texts().get(0));
        assertEquals(Strings.getString(219) + " - " + Strings.getString(220), Phone.texts().get(3));
        Phone.choose(list, 3);
        Phone.await(ModeMenuScreen.class);
        // Row 3 gives index 2, so the stored index is one less than the row.
        assertEquals(2, app.scaleScreenIndex);

        Phone.softKey(Strings.getString(120));
        list = Phone.await(GameScreen.class);
        // Back returns to the list with the chosen row still selected.
        assertEquals(3, list.content.selectedIndex);
        Phone.softKey(Strings.getString(120));
        Phone.await(MainMenu.class);
    }

    @Test
    public void modeMenuShowsItsTextsAndOpensTheSteps() {
        app.setScreen(new ModeMenuScreen());
        Phone.await(ModeMenuScreen.class);
        assertEquals(java.util.Arrays.asList(Strings.getString(236), Strings.getString(237)),
                Phone.texts());
        Phone.softKey(Strings.getString(138));
        Phone.await(SettingsScreen.class);
    }

    @Test
    public void stepsFillTheBarGraphOneStageAtATimeAndTheThirdOpensTheResult() {
        app.setScreen(new SettingsScreen());
        SettingsScreen steps = Phone.await(SettingsScreen.class);
        BarGraphScreen graph = (BarGraphScreen) steps.content.get(0);
        // Label ids of the soft key that moves the graph on at stages 0, 1 and 2.
        int[] labels = { 234, 235, 233 };
        for (int stage = 0; stage < 3; stage++) {
            assertEquals(stage, graph.stage);
            Image screen = Phone.paint();
            int barWidth = graph.contentWidth / 5;
            for (int bar = 0; bar < 3; bar++) {
                // Middle of a bar: bars start at MARGIN + barWidth/2 and lie barWidth*1.5 apart.
                // With contentWidth 150, barWidth is 30 and bar 1 sits at MARGIN+15+45+15 =
                // MARGIN+75.
                int x = ItemList.MARGIN + barWidth / 2 + bar * (barWidth + barWidth / 2) + barWidth / 2;
                // Three pixels above the content bottom, inside where a filled bar is drawn.
                int y = graph.boundsY + graph.contentHeight - 3;
                // Bars up to the current stage have the fill colour and the later ones do not.
                assertEquals(bar <= stage, Phone.pixel(screen, x, y) == 0x2080d0);
            }
            Phone.softKey(Strings.getString(labels[stage]));
        }
        Phone.await(ResultScreen.class);

        // A new screen starts again at stage 0, and Back from it leads to the main menu.
        app.setScreen(new SettingsScreen());
        Phone.await(SettingsScreen.class);
        Phone.softKey(Strings.getString(120));
        Phone.await(MainMenu.class);
    }

    @Test
    public void resultShowsTheScaleAndABarThatWobblesThenSettlesAndWarnsWhenTurned() {
        app.scaleScreenIndex = 4;
        app.setScreen(new ResultScreen());
        ResultScreen result = Phone.await(ResultScreen.class);
        Image screen = Phone.paint();
        assertEquals(0xe0d040, Phone.pixel(screen, 2, 2));
        assertTrue(hasColour(screen, 0, 31, 176, 16, 2293504));
        assertTrue(hasColour(screen, 0, 172, 176, 16, 10738943));

        ScaleBar bar = (ScaleBar) field(result, "scaleBar");
        Set<Integer> levels = new HashSet<Integer>();
        // Samples every 50 ms for 4 seconds, where more than 10 distinct levels shows it moving.
        // Then, after 1.5 seconds more, it must hold still for 300 ms.
        long wobbling = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < wobbling) {
            levels.add(bar.level);
            Phone.sleep(50);
        }
        assertTrue(levels.size() > 10);
        Phone.sleep(1500);
        int settled = bar.level;
        Phone.sleep(300);
        assertEquals(settled, bar.level);

        // A landscape size brings up the warning colours. The portrait 176x220 size is restored so
        // later painting sees the usual size.
        Display.instance.sizeChanged(220, 176);
        screen = Phone.paint();
        assertEquals(0xffff00, Phone.pixel(screen, 110, 70));
        assertEquals(0, Phone.pixel(screen, 2, 2));
        Display.instance.sizeChanged(176, 220);

        Phone.press(Canvas.FIRE);
        Phone.await(MainMenu.class);
    }

    /**
     * The alpha byte is masked off, and the rows are read with scan length w into one array.
     */
    private static boolean hasColour(Image image, int x, int y, int w, int h, int colour) {
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) == colour) return true;
        }
        return false;
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            // Any reflection failure, such as a field name that is not declared on the exact
            // class, fails the test with its cause.
            throw new AssertionError(e);
        }
    }
}
