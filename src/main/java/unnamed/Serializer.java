/*
 * Turns a fixed set of value types into a tagged byte stream and back. writeObject writes one tag
 * byte and then that type's fields, and readObject reads the tag and rebuilds the value, so a
 * stream must be read in the same order it was written. A SaveData nests its language as a second
 * tagged value, so each method calls itself once for it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Writes and reads the values that painted parts and the saved settings hold: a type tag, then the
 * value.
 */
public final class Serializer {
    /**
     * The tag values are the stream format, so changing one makes stored data read as another type
     * or fail.
     */
    private static final int NULL = 0;
    private static final int STRING = 1;
    private static final int COLOR = 2;
    private static final int OFFSET = 3;
    private static final int IMAGE = 4;
    private static final int SAVE_DATA = 5;

    public static void writeObject(Object value, DataOutputStream out) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            out.writeUTF((String) value);
        } else if (value instanceof Color) {
            out.writeByte(COLOR);
            out.writeInt(((Color) value).getValue());
        } else if (value instanceof Offset) {
            out.writeByte(OFFSET);
            out.writeInt(((Offset) value).value);
        } else if (value instanceof Image) {
            Image image = (Image) value;
            int width = image.getWidth();
            int height = image.getHeight();
            // getRGB fills the array row by row with one ARGB int per pixel, so a 2 by 3 image
            // writes two size ints and then six pixel ints.
            int[] pixels = new int[width * height];
            image.getRGB(pixels, 0, width, 0, 0, width, height);
            out.writeByte(IMAGE);
            out.writeInt(width);
            out.writeInt(height);
            for (int i = 0; i < pixels.length; i++) {
                out.writeInt(pixels[i]);
            }
        } else if (value instanceof SaveData) {
            out.writeByte(SAVE_DATA);
            // A null language goes out as a lone NULL tag and reads back as null.
            writeObject(((SaveData) value).language, out);
        } else {
            throw new IOException("Cannot write " + value.getClass().getName());
        }
    }

    public static Object readObject(DataInputStream in) throws IOException {
        // readByte is signed, so a tag byte above 127 reads as negative and ends in the default
        // case.
        int type = in.readByte();

        switch (type) {
        case NULL:
            return null;
        case STRING:
            return in.readUTF();
        case COLOR:
            return new Color(in.readInt());
        case OFFSET:
            return new Offset(in.readInt());
        case IMAGE:
            int width = in.readInt();
            int height = in.readInt();
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = in.readInt();
            }
            return Image.createRGBImage(pixels, width, height, true);
        case SAVE_DATA:
            SaveData data = new SaveData();
            data.language = (String) readObject(in);
            return data;
        default:
            throw new IOException("Unknown type " + type);
        }
    }
}
