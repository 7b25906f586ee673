package unnamed;

import java.io.IOException;

/**
 * Swaps the string bundle file to the specified language at runtime.
 */
public final class Language
{
    public final String defaultLanguage;

    public final String[] languageCodes;

    // display names by language code
    private final String[][] displayNames =
    {
    { "de", "Deutsch" },
    { "en", "English" },
    { "fr", "Français" },
    { "es", "Español" },
    { "it", "Italiano" } };

    // current selected language code
    public String selectedLanguage;

    /**
     * Reads the device locale; a device without the property leaves defaultLanguage null, which
     * matches no language code.
     */
    public Language()
    {
        String localeStr = System.getProperty("microedition.locale");
        // if the length of the string is bigger than 2 (e.g. en_US)
        if (localeStr != null && localeStr.length() > 2)
        {
            // cut it to two (en_US -> en)
            localeStr = localeStr.substring(0, 2);
        }
        defaultLanguage = localeStr;
        String supportedLanguages = "en, fr, it, de, es";
        // The true flag is expected to trim the spaces, so the codes compare equal to a two-letter
        // locale.
        languageCodes = ShadowLabel.split(supportedLanguages, ',', true);
    }

    /**
     * tries to load the specified language
     * 
     * @param language
     *            custom language
     */
    public final boolean loadBundle(String language)
    {
        try
        {
            // The resource name is "/" + code + ".loc", so "fr" loads "/fr.loc".
            Strings.loadResource("/" + language + ".loc");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // On failure selectedLanguage keeps its previous value.
            return false;
        }
        selectedLanguage = language;
        return true;
    }

    public final String displayName(String key)
    {
        for (int i = 0; i < displayNames.length; i++)
        {
            // if the entry's language code matches the key
            if (displayNames[i][0].equals(key))
            {
                return displayNames[i][1];
            }
        }
        // Returned for any code that has no entry in displayNames.
        return null;
    }
}
