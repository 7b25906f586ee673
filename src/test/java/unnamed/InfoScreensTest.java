/*
 * Works the app through the Phone helper, which starts it once in English for the whole class.
 * Tests open main menu rows by number and check each screen's label texts, soft keys and timings.
 * Most expected texts come from Strings, so they follow whichever language is loaded. One test
 * switches to German, and that choice stays in place for any test that runs after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

import de.lanvalix.magicscale.Main;

public class InfoScreensTest {
    private static Main app;

    @BeforeClass
    public static void start() {
        app = Phone.start("en");
    }

    @Test
    public void helpShowsTwoHeadingsAndTextsScrollsThemAndGoesBack() {
        Phone.open(4);
        HelpMenuScreen help = Phone.await(HelpMenuScreen.class);
        assertEquals(Arrays.asList(Strings.getString(123), Strings.getString(125),
                Strings.getString(124), Strings.getString(126)), Phone.texts());
        assertEquals(0, help.content.scrollY);
        // Each press moves the content by 16 pixels: two downs reach 32, and one up returns to 16.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        assertEquals(32, help.content.scrollY);
        Phone.press(Canvas.UP);
        assertEquals(16, help.content.scrollY);
        Phone.softKey(Strings.getString(120));
        Phone.await(MainMenu.class);
    }

    @Test
    public void aboutShowsTheManifestVersionAndGoesBack() {
        Phone.open(5);
        Phone.await(HomeScreen.class);
        // The null is a label whose text is unset, which texts still lists in its place.
        assertEquals(Arrays.asList(Strings.getString(81), Strings.getString(122) + " 1.0.0",
                Strings.getString(121), null, Strings.getString(82)), Phone.texts());
        Phone.softKey(Strings.getString(120));
        Phone.await(MainMenu.class);
    }

    @Test
    public void introPlaysToTheMainMenuAndOpensTheLanguageSettings() {
        Phone.open(2);
        Phone.await(IntroScreen.class);
        assertEquals(Arrays.asList(Strings.getString(147)), Phone.texts());
        Phone.softKey(Strings.getString(145));
        Phone.await(MainMenu.class);

        // The intro is opened a second time to try its other soft key, which leads to IntroScreen2
        // instead of the main menu.
        Phone.open(2);
        Phone.await(IntroScreen.class);
        Phone.softKey(Strings.getString(146));
        Phone.await(IntroScreen2.class);
    }

    @Test
    public void choosingALanguageSwitchesTheNextScreensAndSavesIt() {
        Phone.open(3);
        Phone.await(IntroScreen2.class);
        assertEquals(Arrays.asList(Strings.getString(134), "English"), Phone.texts());
        Phone.press(Canvas.FIRE);
        LanguageScreen languages = Phone.await(LanguageScreen.class);
        assertEquals(Arrays.asList(Strings.getString(246), "English", "Français", "Italiano",
                "Deutsch", "Español"), Phone.texts());
        // Row 0 is the heading, so index 1 marks English, the current language.
        assertEquals(1, languages.content.selectedIndex);
        Phone.softKey(Strings.getString(120));
        Phone.await(IntroScreen2.class);
        Phone.press(Canvas.FIRE);
        // Counting the heading as row 0, row 4 is Deutsch.
        Phone.choose(Phone.await(LanguageScreen.class), 4);

        Phone.await(IntroScreen2.class);
        assertEquals(Arrays.asList("Aktuelle Sprache:", "Deutsch"), Phone.texts());
        // The choice is checked both in memory and as read back from stored app data.
        assertEquals("de", app.savings.language);
        assertEquals("de", ((SaveData) app.loadAppData()).language);
        Phone.softKey("Zurück");
        Phone.await(MainMenu.class);
        assertEquals("Hauptmenü", Phone.texts().get(0));
    }

    @Test
    public void leavingAScreenHidesItsTitleAndMenuIn300MsAndLeavesTheThemeAlone() {
        app.setScreen(new MainMenu());
        MainMenu menu = Phone.await(MainMenu.class);
        Component title = menu.content.get(0);
        Component entry = menu.content.get(1);
        assertEquals(100, title.share);
        long pressed = System.currentTimeMillis();
        Phone.press(Canvas.FIRE);
        boolean between = false;
        // Polls every 5 ms for at most 1000 ms. between records that a share strictly between 0
        // and 100 was seen, so the scale falls in steps rather than jumping.
        while (title.share > 0 && System.currentTimeMillis() - pressed < 1000) {
            between |= title.share > 0 && title.share < 100;
            Phone.sleep(5);
        }
        // The theme's hide tween runs for 300 ms, so a 450 ms limit leaves room for polling and
        // thread delays.
        assertTrue(System.currentTimeMillis() - pressed < 450);
        assertTrue(between);
        assertEquals(0, title.share);
        assertTrue(entry.share < 100);

        Phone.sleep(400);
        Container next = (Container) Phone.screen();
        assertNotSame(menu, next);
        // A null SCALE in the shared heading style shows the tween wrote only into the component's
        // own copy. The next screen then starts again at full share.
        assertNull(Theme.headingStyle.get(Style.SCALE));
        assertEquals(100, next.content.get(0).share);
    }

    @Test
    public void alertTurnsItsTitleIntoAnIconLabelAndReturnsOnItsCommandOrItsTimeout() {
        app.setScreen(new MainMenu());
        MainMenu menu = Phone.await(MainMenu.class);
        AlertScreen alert = new AlertScreen();
        alert.setTitle("Saved");
        alert.addCommand(new MenuItem("Yes", Command.OK, 1));
        alert.addCommand(new MenuItem("No", Command.BACK, 1));
        alert.setListener(null);
        app.setScreen(alert);
        Phone.await(AlertScreen.class);
        // The title set on the alert is moved into a label, which leaves getTitle null.
        assertNull(alert.getTitle());
        assertEquals(Arrays.asList("Saved"), Phone.texts());
        Phone.softKey("Yes");
        assertEquals(menu, Phone.await(MainMenu.class));

        AlertScreen timed = new AlertScreen();
        timed.setTitle("Done");
        app.setScreen(timed);
        long shown = System.currentTimeMillis();
        // The one-second wait shows the alert stays up at least that long. The loop then gives it
        // until four seconds after it was shown to return.
        Phone.sleep(1000);
        assertEquals(timed, Phone.screen());
        while (Phone.screen() != menu && System.currentTimeMillis() - shown < 4000) Phone.sleep(10);
        assertEquals(menu, Phone.screen());
        assertNull(timed.getTitle());
    }
}
