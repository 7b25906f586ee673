/*
 * Checks startup and the main menu in one shared emulator started once for the class.
 * Phone.startScreens and Phone.startTimes record the first screens and when each appeared, giving
 * the logo and splash durations. The menu test opens the five entries in turn, returns from each,
 * and then exits. It checks that the MIDlet is gone and that the "appdata" record store exists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import de.lanvalix.magicscale.Main;

public class StartTest {
    private static Main app;

    @BeforeClass
    public static void start() {
        app = Phone.start("en");
    }

    @Test
    public void startShowsTheLogoThenTheSplashForFiveSecondsThenTheMainMenu() {
        assertEquals(Arrays.asList(LogoScreen.class, SplashScreen.class, MainMenu.class),
                Phone.startScreens);
        long logo = Phone.startTimes.get(1) - Phone.startTimes.get(0);
        long splash = Phone.startTimes.get(2) - Phone.startTimes.get(1);
        // The windows leave slack for scheduling around about 2 seconds of logo and 5 seconds of
        // splash.
        assertTrue("logo " + logo, logo >= 1900 && logo < 3500);
        assertTrue("splash " + splash, splash >= 4900 && splash < 6000);
    }

    @Test
    public void mainMenuOpensEachScreenKeepsItsRowAndExitSavesAndQuits() throws Exception {
        Class<?>[] targets = { GameScreen.class, IntroScreen.class, IntroScreen2.class,
                HelpMenuScreen.class, HomeScreen.class };
        MainMenu menu = Phone.await(MainMenu.class);
        assertEquals(Arrays.asList("Main menu", "Scales", "Intro", "Language", "Help", "About"),
                Phone.texts());
        for (int i = 0; i < targets.length; i++) {
            // Row 0 is the "Main menu" heading, so the first entry is already selected at row 1.
            if (i > 0) Phone.press(Canvas.DOWN);
            assertEquals(i + 1, menu.content.selectedIndex);
            Phone.press(Canvas.FIRE);
            Phone.await(targets[i]);
            // IntroScreen leaves through its own label (145), and the others through Back.
            Phone.softKey(Strings.getString(targets[i] == IntroScreen.class ? 145 : 120));
            menu = Phone.await(MainMenu.class);
            assertEquals(i + 1, menu.content.selectedIndex);
        }

        Phone.softKey(Strings.getString(245));
        // Waits up to 3 seconds for the emulator to drop the app as its current MIDlet.
        long deadline = System.currentTimeMillis() + 3000;
        while (MIDletBridge.getCurrentMIDlet() == app && System.currentTimeMillis() < deadline) {
            Phone.sleep(20);
        }
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
        assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("appdata"));
    }
}
