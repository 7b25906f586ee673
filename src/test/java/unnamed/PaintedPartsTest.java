/*
 * Paints fills and images into new images and reads the pixels back. It also checks that a part's
 * written state rebuilds an equal part, that Serializer refuses unknown types and tags, and that
 * wrapText keeps every line within a width.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PaintedPartsTest {
    /**
     * LOGO is the colour expected inside the painted logo. WHITE is expected where nothing is
     * painted, since a new mutable image starts white.
     */
    private static final int LOGO = 0x3c8cc8;
    private static final int WHITE = 0xffffff;

    @BeforeClass
    public static void start() {
        Phone.start("en");
    }

    @Test
    public void fillsAndImagesPaintInTheirBoxAndComeBackTheSameFromTheirState() throws Exception {
        ColorFillShape fill = new ColorFillShape(new Color(0x336699));
        // A value set after construction must also survive the state round trip.
        fill.value = 7;
        ColorFillShape fillCopy = new ColorFillShape();
        fillCopy.readState(state(fill));
        assertEquals(7, fillCopy.value);
        for (Widget part : new Widget[] { fill, fillCopy }) {
            Image box = paint(part, 5, 5, 10, 10);
            // Painted at 5,5 with size 10, the fill covers pixels 5 to 14 on each axis, while
            // pixels 4 and 15 stay white.
            assertEquals(0x336699, Phone.pixel(box, 5, 5));
            assertEquals(0x336699, Phone.pixel(box, 14, 14));
            assertEquals(WHITE, Phone.pixel(box, 4, 4));
            assertEquals(WHITE, Phone.pixel(box, 15, 15));
        }

        // Anchor 3 is HCENTER | VCENTER, so the image is centred in the 100 by 100 box.
        ImageItem centred = new ImageItem(0, "/vcbLogo.png", 3, 0, 0);
        Image box = paint(centred, 0, 0, 100, 100);
        assertEquals(LOGO, Phone.pixel(box, 50, 50));
        assertEquals(WHITE, Phone.pixel(box, 10, 10));
        ImageItem centredCopy = new ImageItem();
        centredCopy.readState(state(centred));
        // The rebuilt copy must paint the same pixels.
        assertArrayEquals(pixels(box), pixels(paint(centredCopy, 0, 0, 100, 100)));

        box = paint(new ImageItem(0, "/vcbLogo.png", Graphics.RIGHT | Graphics.BOTTOM, 0, 0), 0, 0, 100, 100);
        // With RIGHT | BOTTOM the image meets the box's far corner, so 99,99 shows it while 30,30
        // stays white.
        assertEquals(LOGO, Phone.pixel(box, 99, 99));
        assertEquals(WHITE, Phone.pixel(box, 30, 30));
    }

    @Test
    public void serializerRefusesTypesItDoesNotKnow() throws Exception {
        try {
            Serializer.writeObject(new Object(), new DataOutputStream(new ByteArrayOutputStream()));
            fail();
        } catch (IOException expected) {
        }
        try {
            // 99 matches no tag, so readObject fails in its default case.
            Serializer.readObject(new DataInputStream(new ByteArrayInputStream(new byte[] { 99 })));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void wrapTextBreaksAtSpacesSplitsLongWordsAndEndsCutTextInTheEllipsis() {
        Font font = Font.getDefaultFont();
        // At the width of "aaa bbb", adding the trailing space overflows. The first line therefore
        // ends before the space, and the space is skipped.
        int width = font.stringWidth("aaa bbb");
        assertArrayEquals(new String[] { "aaa bbb", "ccc" },
                TextWrapper.wrapText("aaa bbb ccc", font, null, 0, width, 9, "...", 0));
        assertArrayEquals(new String[] { "one", "two" },
                TextWrapper.wrapText("one\ntwo", font, null, 0, 500, 9, "...", 0));
        // With one line allowed, the kept line is shortened until it fits the width together with
        // the ellipsis.
        String[] cut = TextWrapper.wrapText("aaa bbb ccc ddd", font, null, 0, width, 1, "...", 0);
        assertEquals(1, cut.length);
        assertEquals(true, cut[0].endsWith("...") && font.stringWidth(cut[0]) <= width);
        // A word with no space is broken wherever the next character would overflow.
        for (String line : TextWrapper.wrapText("abcdefghijklmnopqrstuvwxyz", font, null, 0, width, 9, "...", 0)) {
            assertEquals(true, font.stringWidth(line) <= width);
        }
    }

    private static Image paint(Widget part, int x, int y, int w, int h) {
        // Five spare pixels past the box leave room to check just outside it.
        Image image = Image.createImage(x + w + 5, y + h + 5);
        part.paint(x, y, w, h, image.getGraphics());
        return image;
    }

    private static DataInputStream state(Widget part) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        part.writeState(new DataOutputStream(bytes));
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static int[] pixels(Image image) {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }
}
