package com.valravel.ebai.receiptprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valravel.ebai.receiptprint.command.TextLayoutUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    public static class Order {
        public String shopName = "Corner Shop";
        public Shop shop = new Shop();
    }

    public static class Shop {
        public String phone = "12345";
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aTemplateFilledWithOrderDataBecomesPrinterCommands() {
        String template = "<Receipt>"
                + "<Text textSize=\"3\" align=\"1\">{shopName}</Text><Br/>"
                + "<Text>Tel: {shop.phone}</Text><Br/>"
                + "</Receipt>";
        final byte[][] printed = new byte[1][];
        ReceiptPrint.printReceipt(new ByteArrayInputStream(template.getBytes(Charset.forName("UTF-8"))),
                new Order(), data -> printed[0] = data);

        byte[] data = printed[0];
        // starts by resetting the printer (ESC @)
        assertArrayEquals(new byte[]{0x1B, 0x40}, Arrays.copyOf(data, 2));
        int name = indexOf(data, "Corner Shop".getBytes(Charset.forName("GB18030")));
        int phone = indexOf(data, "Tel: 12345".getBytes(Charset.forName("GB18030")));
        assertTrue(name > 0 && phone > name);
        // the shop name is centred (ESC a 1) at double size (GS ! 0x11) before it is printed
        int centre = indexOf(data, new byte[]{0x1B, 0x61, 1});
        int big = indexOf(data, new byte[]{0x1D, 0x21, 0x11});
        assertTrue(centre >= 0 && centre < name && big >= 0 && big < name);
        // each Br ends a line
        assertEquals('\n', data[name + "Corner Shop".length()]);
    }

    @Test
    public void longTextWrapsByPrinterDotsAndFullWidthCharactersCountDouble() {
        assertEquals(12 * 3, TextLayoutUtils.measureWidth(0, "abc"));
        assertEquals(24 * 2, TextLayoutUtils.measureWidth(0, "小票"));
        assertEquals(24 * 2 * 2, TextLayoutUtils.measureWidth(2, "小票"));

        List<String> lines = TextLayoutUtils.wrapText(1, "abcdefghij", 48);
        assertEquals(Arrays.asList("abcd", "efgh", "ij"), lines);
        assertEquals(Arrays.asList("小票", "打印"), TextLayoutUtils.wrapText(1, "小票打印", 48));
        assertEquals(Arrays.asList(""), TextLayoutUtils.wrapText(1, "", 48));
    }

    @Test
    public void separatorTextIsCentredOnTheLine() {
        assertEquals("--------------END--------------", TextLayoutUtils.padCenter("END", "-"));
        assertEquals("              END              ", TextLayoutUtils.padCenter("END", ""));
        String tooWide = "0123456789012345678901234567890123";
        assertEquals(tooWide, TextLayoutUtils.padCenter(tooWide, "-"));
    }

    private static byte[] print(String template) {
        final byte[][] printed = new byte[1][];
        ReceiptPrint.printReceipt(new ByteArrayInputStream(template.getBytes(Charset.forName("UTF-8"))),
                new Order(), data -> printed[0] = data);
        return printed[0];
    }

    private static int indexOf(byte[] data, String text) {
        return indexOf(data, text.getBytes(Charset.forName("GB18030")));
    }

    @Test
    public void anElseWhoseOwnConditionFailsIsSkippedAndTheReceiptGoesOn() {
        byte[] data = print("<Receipt>"
                + "<If equal=\"{shopName}=={Other}\"><Text>IfBranch</Text>"
                + "<Else equal=\"{shopName}=={None}\"><Text>ElseBranch</Text></Else></If>"
                + "<Text>After</Text><Br/>"
                + "</Receipt>");
        assertEquals(-1, indexOf(data, "IfBranch"));
        assertEquals(-1, indexOf(data, "ElseBranch"));
        assertTrue(indexOf(data, "After") > 0);
    }

    @Test
    public void aContentWarpRowWithFewerItemsThanColumnsIsLeftOut() {
        byte[] data = print("<Receipt>"
                + "<ContentWarp><Text>Solo</Text></ContentWarp>"
                + "<Text>After</Text><Br/>"
                + "</Receipt>");
        assertEquals(-1, indexOf(data, "Solo"));
        assertTrue(indexOf(data, "After") > 0);
    }
}
