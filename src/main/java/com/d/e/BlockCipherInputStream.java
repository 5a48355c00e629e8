/*
 * Decrypts an underlying stream in 8-byte blocks with BlockCipher and serves the plaintext through
 * the InputStream read methods. refill reads one byte ahead so it can tell when the block just
 * decrypted is the last one, then trims that block by the pad length stored in its final byte. In
 * mode 2, each decrypted block is also xored with the previous ciphertext block, starting from the
 * first eight bytes of mask. The round count and key material are fixed at construction through
 * KeyContext.
 */
package com.d.e;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockCipherInputStream extends FilterInputStream {
    private byte[] block, iv, nextIv;
    private int[] outWords;
    /**
     * position and limit index into block, and a position equal to the block size means a new
     * block must be fetched. pendingByte holds the look-ahead byte, with Integer.MAX_VALUE meaning
     * none has been read yet.
     */
    private int position, pendingByte, limit;
    private KeyContext keyContext;
    private final int rounds;
    private int mode;

    public BlockCipherInputStream(InputStream in, int[] words, byte[] mask, int rounds, boolean wostar, int mode) throws IOException {
        super(in);

        this.pendingByte = Integer.MAX_VALUE;
        // Clamps rounds into the range 3 to 16, so 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        block = new byte[9 - 1];
        iv = new byte[9 - 1];
        nextIv = new byte[9 - 1];
        outWords = new int[2];
        // Starting position at the block size forces the first read to fetch a block.
        position = limit = 9 - 1;
        this.mode = mode;
        if (mode == 2) {
            System.arraycopy(mask, 0, iv, 0, 9 - 1);
        }

        keyContext = new KeyContext(words, this.rounds, true, false);
    }

    public final int read() throws IOException {
        refill();
        return position >= limit ? -1 : ((int) block[position++] & 0xff);
    }

    public final int read(byte[] buf, int offset, int length) throws IOException {
        int ubound = offset + length, i;
        for (i = offset; i < ubound; i++) {
            refill();
            if (position >= limit) {
                if (i == offset)
                    return -1;
                // Returns the count copied so far; for example, length 10 with six bytes left
                // gives 6. It returns -1 only when nothing was copied.
                return length - (ubound - i);
            }
            buf[i] = block[position++];
        }
        return length;
    }

    public final long skip(long n) throws IOException {
        long nread;
        // Skips one byte at a time through read, so skipped blocks are still fetched and
        // decrypted.
        for (nread = 0; nread < n; nread++)
            if (read() == -1)
                return nread;
        return nread;
    }

    public final int available() throws IOException {
        // refill may block on the underlying stream, and the count covers only the rest of the
        // current block.
        refill();
        return limit - position;
    }

    public final boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        if (mode == 2)
            System.arraycopy(block, 0, nextIv, 0, block.length);

        // The masks strip sign extension, so each addition fills disjoint bits.
        int ot1 = block[0] << 24 & 0xFF000000;
        ot1 += block[1] << 16 & 0x00FF0000;
        ot1 += block[2] << 8 & 0x0000FF00;
        ot1 += block[3] & 0x000000FF;
        int ot2 = block[4] << 24 & 0xFF000000;
        ot2 += block[5] << 16 & 0x00FF0000;
        ot2 += block[6] << 8 & 0x0000FF00;
        ot2 += block[7] & 0x000000FF;

        BlockCipher.processBlock(ot1, ot2, false, rounds, keyContext.subkeys, keyContext.sbox, outWords);
        ot1 = outWords[0];
        ot2 = outWords[1];

        block[0] = (byte) (ot1 >> 24);
        block[1] = (byte) (ot1 >> 16);
        block[2] = (byte) (ot1 >> 8);
        block[3] = (byte) ot1;

        block[4] = (byte) (ot2 >> 24);
        block[5] = (byte) (ot2 >> 16);
        block[6] = (byte) (ot2 >> 8);
        block[7] = (byte) ot2;

        // In mode 2, xor with the previous ciphertext block and keep the current one for the next block
        if (mode == 2) {
            for (int i = 0; i < (9 - 1); i++) {
                block[i] = (byte) (block[i] ^ iv[i]);
            }
            System.arraycopy(nextIv, 0, iv, 0, nextIv.length);
        }
    }

    private int refill() throws IOException {
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }
        // A block is fetched only once the current one is fully used. A final block trimmed to a
        // smaller limit is never refilled, so read keeps returning -1.
        if (position == (9 - 1)) {
            block[0] = (byte) (pendingByte);
            // Input that ends exactly where a new block would start raises IllegalStateException,
            // so end of data shows only through a nonzero pad length.
            if (pendingByte < 0)
                throw new IllegalStateException("unexpected block size");

            int offset = 1;
            // Loops because a single read may return fewer bytes than asked; a block cut short
            // raises IllegalStateException.
            do {
                int nread = in.read(block, offset, (9 - 1) - offset);
                if (nread > 0) offset += nread;
                else break;
            } while (offset < block.length);
            if (offset < (9 - 1))
                throw new IllegalStateException("unexpected block size");

            decryptBlock();

            // The last block carries its padding length in its final byte
            pendingByte = in.read();
            position = 0;
            if (pendingByte < 0) {
                // For example, a final byte of 3 sets limit to 5, a final byte of 8 leaves nothing
                // readable, and values above 8 are rejected.
                int padLength = block[(9 - 1) - 1] & 0xFF;
                if (padLength > (9 - 1))
                    throw new IllegalStateException("unexpected block size");
                limit = (9 - 1) - padLength;
            } else {
                limit = (9 - 1);
            }
        }
        return limit;
    }

}
