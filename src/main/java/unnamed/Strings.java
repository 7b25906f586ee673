/*
 * Loads a string table from a locale resource on first lookup and returns entries by index.
 * getString tries the full microedition.locale name, then its first two letters, then "en", and
 * reads the first stream it finds through readTable. If loading fails it returns an empty string,
 * and the next call tries again because loaded stays false. loadResource reads an explicit path
 * into the same shared table.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Strings {
   private static String[] strings;
   private static boolean loaded;
   private static boolean failed;
   
   public static final String getString(int index) {
      if(!loaded) {
         try {
            InputStream resourceStream = null;
            final String locale;
            // Example: locale "de-DE" tries "/de-DE.loc" and then "/de.loc"; a locale of two
            // letters or fewer skips the short form.
            if((locale = System.getProperty("microedition.locale")) != null && (resourceStream = (("/" + locale) + ".loc").getClass().getResourceAsStream(("/" + locale) + ".loc")) == null && locale.length() > 2) {
               resourceStream = ("/" + locale.substring(0, 2) + ".loc").getClass().getResourceAsStream(("/" + locale.substring(0, 2)) + ".loc");
            }

            if(resourceStream == null) {
               resourceStream = "/en.loc".getClass().getResourceAsStream("/en.loc");
            }

            if(resourceStream != null) {
               try {
                  readTable(new DataInputStream(resourceStream));
               } finally {
                  resourceStream.close();
               }
               loaded = true;
               failed = false;
            } else {
               failed = true;
            }
         } catch (final Exception _ignore) {
            failed = true;
         }
         // Only the call that fails returns ""; after a successful load, indexes past the table
         // end throw.
         if(failed) return "";
      }

      return strings[index];
   }
   
   public static void loadResource(String resourcePath) throws IOException {
      InputStream in;
      // A missing resource raises IOException rather than leaving the old table untouched
      // silently.
      if ((in = resourcePath.getClass().getResourceAsStream(resourcePath)) == null) {
         throw new IOException();
      } else {
         try {
            readTable(new DataInputStream(in));
         } finally {
            in.close();
         }
      }
   }

   /**
    * Read a language file.
    * @param in Data for the language.
    */
   private static void readTable(DataInput in) throws IOException {
      try {
         int count;
         // The first section holds an int count followed by that many UTF strings, which become
         // the table getString reads.
         String[] table = new String[count = in.readInt()];

         for (int i = 0; i < count; ++i) {
            table[i] = in.readUTF();
         }

         // The table is published before the rest of the stream is parsed, so a later read error
         // still leaves it in place.
         strings = table;
         String[] stringNames = new String[count = in.readInt()];
         String[] stringValues = new String[count];

         for (int i = 0; i < count; ++i) {
            stringNames[i] = in.readUTF();
            stringValues[i] = in.readUTF();
         }

         int chunkCount;
         String[][] localeStrings = new String[chunkCount = in.readInt()][];
         short[][] chunkSequences = new short[chunkCount][];
         for (int whichIndex = 0; whichIndex < chunkCount; ++whichIndex) {
            final short[] chunkSequence;
            final int chunkSize;
            final String[] localeString = new String[chunkSize = in.readUnsignedByte()];

            for (int k = 0; k < chunkSize; ++k) {
               localeString[k] = in.readUTF();
            }

            // Each chunk holds one fewer byte entry than strings; a chunk size of 0 makes this
            // array length negative, and that exception is wrapped as IOException below.
            chunkSequence = new short[chunkSize - 1];

            for (int j = 0; j < chunkSize - 1; ++j) {
               chunkSequence[j] = (short) in.readUnsignedByte();
            }

            localeStrings[whichIndex] = localeString;
            chunkSequences[whichIndex] = chunkSequence;
         }

         in.readUTF();
         in.readUTF();
         in.readChar();
         in.readChar();
         in.readChar();
         in.readChar();
         in.readChar();
         in.readChar();
         in.readChar();
         in.readUTF();

         final String characterTable;
         // The three extra UTF reads occur only when this string is non-empty.
         if((characterTable = in.readUTF()).length() > 0) {
            in.readUTF();
            in.readUTF();
            in.readUTF();
         }
         loaded = true;
         failed = false;
      } catch (final IOException e) {
         throw e;
      } catch (final Exception e) {
         // Any non-IO failure, such as a negative size, reaches callers as an IOException carrying
         // the original message.
         throw new IOException(e.toString());
      }
   }
}
