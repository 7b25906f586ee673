/*
 * Starts the app by storing itself in a static field that other screens read, restoring saved data
 * or creating fresh data, and choosing a string bundle. It then shows a logo screen, a splash
 * screen and the main menu in turn, each switch triggered by a listener callback from the previous
 * screen. The save data is written back when the app is destroyed.
 */
package de.lanvalix.magicscale;

import unnamed.App;
import unnamed.Language;
import unnamed.LogoListener;
import unnamed.LogoScreen;
import unnamed.MainMenu;
import unnamed.SaveData;
import unnamed.SplashListener;
import unnamed.SplashScreen;

public class Main extends App implements SplashListener, LogoListener
{
    /**
     * Assigned at the start of startApp, so code that reads it before startApp runs sees null.
     */
    public static Main instance;

    public Language language;

    public SaveData savings;

    // indices of last item selected on each screen
    public int mainMenuLastSelected = 0;
    public int settingsLastSelected = 1;
    public int scaleScreenLastSelected = 0;

    public int scaleScreenIndex = 0;

    protected void pauseApp()
    {
        // not implemented
    }

    public void destroyApp(boolean unconditional)
    {
        // Saving comes first because notifyDestroyed tells the platform the app has already
        // finished.
        save();
        notifyDestroyed();
    }

    protected void startApp()
    {
        instance = this;
        // Must run before the language check, which reads savings.language.
        load();
        language = new Language();
        // if language is not set take the device language when it is supported
        if (savings.language == null)
        {
            String defaultLanguage = language.defaultLanguage;
            String[] languageCodes = language.languageCodes;
            boolean languageSupported = false;
            for (int i = 0; i < languageCodes.length; i++)
            {
                if (languageCodes[i].equals(defaultLanguage))
                {
                    languageSupported = true;
                    break;
                }
            }
            if (languageSupported)
            {
                language.loadBundle(language.defaultLanguage);
            }
        }
        else
        {
            language.loadBundle(savings.language);
        }
        setScreen(new LogoScreen(this));
    }

    private void load()
    {
        // A null result means nothing has been stored yet, for example on first launch.
        SaveData savings = (SaveData) loadAppData();
        // create new savings in case there are none
        if (savings == null)
        {
            savings = new SaveData();
        }
        this.savings = savings;
    }

    public void save()
    {
        saveAppData(savings);
    }

    public void animatedLogoScreenDone()
    {
        setScreen(new SplashScreen(this, 0));
    }

    public void splashScreenScreenDone()
    {
        setScreen(new MainMenu());
    }
}
