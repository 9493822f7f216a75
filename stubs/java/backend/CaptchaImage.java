// Stand-in backend (not the product's server): draws the digits of an image captcha as a small
// grayscale PNG (blocky 3x5 digits, no fonts or AWT needed).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CaptchaImage {
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private static final int SCALE = 6;
    private static final int GAP = 6;
    private static final int HEIGHT = 5 * SCALE + 2 * GAP;

    private CaptchaImage() {
    }

    static byte[] png(String digits) {
        int width = digits.length() * (3 * SCALE + GAP) + GAP;
        byte[][] pixels = new byte[HEIGHT][width];
        for (byte[] row : pixels) {
            java.util.Arrays.fill(row, (byte) 0xF0);
        }
        for (int d = 0; d < digits.length(); d++) {
            String glyph = DIGITS[digits.charAt(d) - '0'];
            int left = GAP + d * (3 * SCALE + GAP);
            for (int i = 0; i < 15; i++) {
                if (glyph.charAt(i) == '1') {
                    for (int y = 0; y < SCALE; y++) {
                        for (int x = 0; x < SCALE; x++) {
                            pixels[GAP + (i / 3) * SCALE + y][left + (i % 3) * SCALE + x] = 0x20;
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            // DeflaterOutputStream's default Deflater writes zlib-wrapped data, the format PNG
            // requires inside IDAT. The whole image goes into this single chunk.
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (byte[] row : pixels) {
                    z.write(0); // filter type None
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(HEIGHT);
            h.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit grayscale, deflate, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        o.write(typeBytes);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        // The CRC covers the chunk type and data but not the length field, as PNG defines it.
        o.writeInt((int) crc.getValue());
    }
}
