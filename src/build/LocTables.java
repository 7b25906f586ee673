// Converts the string tables <stringsDir>/<code>.txt (index=text) into binary <outDir>/<code>.loc files.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class LocTables {
    public static void main(String[] args) throws IOException {
        // args[0] is the folder of .txt tables and args[1] the output folder, which is created if
        // absent.
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Files.createDirectories(out);
        File[] files = in.toFile().listFiles((d, n) -> n.endsWith(".txt"));
        // Sorting by name fixes the order in which the tables are converted and reported.
        Arrays.sort(files);
        for (File f : files) {
            // Drops the four-character ".txt" suffix, so de.txt gives the code de.
            String code = f.getName().substring(0, f.getName().length() - 4);
            TreeMap<Integer, String> texts = new TreeMap<>();
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                int eq = line.indexOf('=');
                // Splits at the first '=': the index is trimmed, and the text after it is kept
                // exactly. A repeated index keeps the later line.
                texts.put(Integer.parseInt(line.substring(0, eq).trim()), line.substring(eq + 1));
            }
            // The table is dense up to its highest index. Indices 0, 2 and 5 give a count of 6,
            // and the missing 1, 3 and 4 are written as empty strings.
            int count = texts.isEmpty() ? 0 : texts.lastKey() + 1;
            Locale locale = Locale.forLanguageTag(code);
            String name = locale.getDisplayLanguage(locale);
            // The language's name in its own language, with its first letter upper-cased. A tag
            // that Locale has no name for keeps the code itself.
            name = name.isEmpty() ? code : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
            try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(out.resolve(code + ".loc").toFile())))) {
                // Layout: count, the texts, two zero ints, code, name, seven space chars, two
                // empty strings. writeUTF throws UTFDataFormatException for a text over 65535
                // encoded bytes.
                o.writeInt(count);
                for (int i = 0; i < count; i++) o.writeUTF(texts.getOrDefault(i, ""));
                o.writeInt(0);
                o.writeInt(0);
                o.writeUTF(code);
                o.writeUTF(name);
                for (int i = 0; i < 7; i++) o.writeChar(' ');
                o.writeUTF("");
                o.writeUTF("");
            }
            System.out.println(code + ".loc: " + count + " entries, " + name);
        }
    }
}
