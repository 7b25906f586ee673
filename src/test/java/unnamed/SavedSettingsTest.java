/*
 * Checks that a chosen language is saved and wins over the phone locale on the next start. Each
 * restart runs this class's own main in a child JVM, using the same class path, a patched
 * java.base from target/loc, a given home folder and an optional microedition.locale. The child
 * prints one "language" line that the parent reads back. The in-process part picks a language on
 * the language screen and checks that it is saved. It also checks that loading an unknown bundle
 * keeps the current one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.app.Headless;

import de.lanvalix.magicscale.Main;

/**
 * Each start is a JVM of its own, as on a phone, with the emulator's file RMS in a home folder.
 */
public class SavedSettingsTest {

    @Test
    public void theChosenLanguageSurvivesARestartAndAFirstStartTakesAKnownPhoneLocale()
            throws Exception {
        // With a fresh home nothing is saved yet, so a known locale such as fr_FR is taken up,
        // while "xx" or no locale leaves the language null with English labels.
        assertEquals("fr Retour", startAgain(newHome(), "fr_FR"));
        assertEquals("null Back", startAgain(newHome(), "xx"));
        assertEquals("null Back", startAgain(newHome(), null));

        File home = newHome();
        // Set before Phone.start so this emulator's file RMS writes into the same home folder that
        // the later restart reads.
        System.setProperty("user.home", home.getPath());
        Main app = Phone.start("en", "--rms", "file");
        app.setScreen(new LanguageScreen());
        // Row 4 is the German entry, as the following assertions expect, and choosing it moves on
        // to IntroScreen2.
        Phone.choose(Phone.await(LanguageScreen.class), 4);
        Phone.await(IntroScreen2.class);
        assertEquals("de", app.savings.language);

        // An unknown code returns false and leaves both the selected language and the loaded
        // strings unchanged.
        assertFalse(app.language.loadBundle("xx"));
        assertEquals("de", app.language.selectedLanguage);
        assertEquals("Zurück", Strings.getString(120));

        // The saved "de" beats the phone locale "fr" after a restart.
        assertEquals("de Zurück", startAgain(home, "fr"));
    }

    private static File newHome() throws Exception {
        return Files.createTempDirectory(new File("target").toPath(), "home").toFile();
    }

    /**
     * Starts the app in a new JVM and returns its language and its Back label. A null locale starts
     * it with no microedition.locale property.
     */
    private static String startAgain(File home, String locale) throws Exception {
        // When locale is null an unrelated property is passed instead, so the child starts with no
        // microedition.locale at all.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true",
                "--patch-module", "java.base=target/loc", "-Duser.home=" + home.getPath(),
                locale == null ? "-Dno.locale" : "-Dmicroedition.locale=" + locale,
                SavedSettingsTest.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String line;
        String result = null;
        // Reads until the child closes its output, keeping the last line that starts "language "
        // minus that 9-character prefix, or null if none came.
        while ((line = out.readLine()) != null) {
            if (line.startsWith("language ")) result = line.substring(9);
        }
        process.waitFor();
        return result;
    }

    public static void main(String[] args) throws Exception {
        // UTF-8 with autoflush so "Zurück" reaches the parent intact before System.exit.
        System.setOut(new java.io.PrintStream(System.out, true, "UTF-8"));
        Headless.main(new String[] { "--usesystemclassloader", "--rms", "file",
                Main.class.getName() });
        try {
            // Polls every 10 ms, up to 1500 times, which is about 15 seconds, for the first
            // screen.
            for (int i = 0; Phone.screen() == null && i < 1500; i++) Thread.sleep(10);
            System.out.println("language " + Main.instance.language.selectedLanguage + " "
                    + Strings.getString(120));
        } finally {
            // In finally so the child always ends, which lets the parent's read loop and waitFor
            // return.
            System.exit(0);
        }
    }
}
