// Replacement server (a stand-in for the app's backend): a small QR code writer (byte mode, level L, versions 1-5) for the invite codes.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Qr {
    private static final int[] DATA = {19, 34, 55, 80, 108}, EC = {7, 10, 15, 20, 26}; // codewords per version, level L, one block

    private final int size;
    private final boolean[][] dark, fixed;

    private Qr(int version) {
        size = 17 + 4 * version;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
    }

    /** The text as a QR code PNG: black modules of the given pixel size on white, with a 4-module quiet zone. */
    static byte[] png(String text, int scale) {
        Qr q = encode(text.getBytes(StandardCharsets.UTF_8));
        int px = (q.size + 8) * scale;
        BufferedImage img = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < px; y++) {
            for (int x = 0; x < px; x++) {
                int mx = x / scale - 4, my = y / scale - 4;
                boolean on = mx >= 0 && my >= 0 && mx < q.size && my < q.size && q.dark[my][mx];
                img.setRGB(x, y, on ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static Qr encode(byte[] text) {
        int v = 0;
        while (v < DATA.length && text.length + 2 > DATA[v]) v++;
        if (v == DATA.length) throw new IllegalArgumentException("text too long for a QR code here");
        // mode 0100 (bytes), 8-bit length, the bytes, terminator, then pad bytes
        byte[] data = new byte[DATA[v]];
        int bit = 0;
        bit = put(data, bit, 0b0100, 4);
        bit = put(data, bit, text.length, 8);
        for (byte b : text) bit = put(data, bit, b & 0xFF, 8);
        bit = Math.min(bit + 4, data.length * 8);
        for (int i = (bit + 7) / 8, pad = 0xEC; i < data.length; i++, pad ^= 0xEC ^ 0x11) data[i] = (byte) pad;
        byte[] all = new byte[DATA[v] + EC[v]];
        System.arraycopy(data, 0, all, 0, data.length);
        System.arraycopy(reedSolomon(data, EC[v]), 0, all, data.length, EC[v]);

        Qr q = new Qr(v + 1);
        q.functionPatterns(v + 1);
        q.place(all);
        q.format();
        return q;
    }

    private static int put(byte[] buf, int bit, int value, int len) {
        for (int i = len - 1; i >= 0; i--, bit++) if ((value >>> i & 1) != 0) buf[bit >>> 3] |= (byte) (0x80 >>> (bit & 7));
        return bit;
    }

    private void set(int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    private void functionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = f[0] + dx, y = f[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && y >= 0 && x < size && y < size) set(x, y, d != 2 && d != 4);
                }
            }
        }
        if (version >= 2) { // the one alignment pattern of versions 2-6
            int c = size - 7;
            for (int dy = -2; dy <= 2; dy++) for (int dx = -2; dx <= 2; dx++) set(c + dx, c + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        }
        format(); // reserves the format areas (and sets the dark module)
    }

    /** Zigzag placement of the codewords, then mask 0 on the data modules. */
    private void place(byte[] words) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        if (i < words.length * 8) dark[y][x] = (words[i >>> 3] >>> (7 - (i & 7)) & 1) != 0;
                        i++;
                        dark[y][x] ^= (x + y) % 2 == 0;
                    }
                }
            }
        }
    }

    /** Format information for level L and mask 0, both copies. */
    private void format() {
        int data = 1 << 3, rem = data; // level L = 01, mask 000
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(8, i, (bits >>> i & 1) != 0);
        set(8, 7, (bits >>> 6 & 1) != 0);
        set(8, 8, (bits >>> 7 & 1) != 0);
        set(7, 8, (bits >>> 8 & 1) != 0);
        for (int i = 9; i < 15; i++) set(14 - i, 8, (bits >>> i & 1) != 0);
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, (bits >>> i & 1) != 0);
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, (bits >>> i & 1) != 0);
        set(8, size - 8, true);
    }

    private static byte[] reedSolomon(byte[] data, int degree) {
        byte[] gen = new byte[degree];
        gen[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                gen[j] = (byte) mul(gen[j] & 0xFF, root);
                if (j + 1 < degree) gen[j] ^= gen[j + 1];
            }
            root = mul(root, 2);
        }
        byte[] rem = new byte[degree];
        for (byte b : data) {
            int factor = (b ^ rem[0]) & 0xFF;
            System.arraycopy(rem, 1, rem, 0, degree - 1);
            rem[degree - 1] = 0;
            for (int i = 0; i < degree; i++) rem[i] ^= (byte) mul(gen[i] & 0xFF, factor);
        }
        return rem;
    }

    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= (y >>> i & 1) * x;
        }
        return z;
    }
}
