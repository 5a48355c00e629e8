/*
 * Wraps an input stream and hands out its contents decrypted, 16 bytes at a time, through the
 * standard read, skip and available calls. Each of those calls goes through fillBuffer, which
 * pulls one raw block from the wrapped stream, runs decryptBlock on it and resets the read
 * position into the decrypted buffer. One byte of the wrapped stream is always read ahead, so the
 * last block is known when it is decrypted and its padding can be trimmed. The round keys and the
 * inverted byte-order tables are built once in the constructor and reused for every block.
 */
package com.d.e;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Cache extends FilterInputStream
{

    /**
     * Lookup tables shared by all instances; decryptBlock indexes the four word tables and the
     * byte table with single bytes, so each needs at least 256 entries.
     */
    private static final byte sBox[] = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig;
    private static final int table0[] = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.Cache$Entry;
    private static final int table1[] = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.AuthFailureError;
    private static final int table2[] = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.Cache;
    private static final int table3[] = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.CacheDispatcher;

    private final byte block[];
    private int bufferLen;
    private int bufferPos;
    private final byte decrypted[];
    /**
     * Row r, column j names which state word supplies byte r (counted from the top byte) of output
     * word j in every round.
     */
    private final byte inverseTables[][];
    /**
     * Holds 0x7fffffff until the first byte has been read, then the next unread byte of the
     * wrapped stream, or a negative value once it has ended.
     */
    private int lookahead;
    private final int roundKeys[];
    private final int rounds;
    private final int state[];

    public Cache(InputStream inputstream, int i, byte abyte0[], byte abyte1[][])
    {
        super(inputstream);
        state = new int[4];
        block = new byte[16];
        decrypted = new byte[16];
        // The sentinel value makes the first fillBuffer call read the first byte ahead.
        lookahead = 0x7fffffff;
        // Setting position and length to 16 marks the buffer as used up, so the first read
        // decrypts a block.
        bufferPos = 16;
        bufferLen = 16;
        rounds = i;
        // The expanded key must hold at least 4 * (i + 1) words, because decryptBlock reads four
        // words per round plus four for the final step.
        roundKeys = com.d.e.ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig(abyte0, i);
        inverseTables = invert(abyte1);
    }

    public final int read()
        throws IOException
    {
        fillBuffer();
        if (bufferPos >= bufferLen)
        {
            return -1;
        } else
        {
            byte abyte0[] = decrypted;
            int i = bufferPos;
            bufferPos = i + 1;
            // Masking returns the byte as 0 to 255, keeping -1 free to signal the end.
            return abyte0[i] & 0xff;
        }
    }

    public final int read(byte abyte0[])
        throws IOException
    {
        return read(abyte0, 0, abyte0.length);
    }

    public final int read(byte abyte0[], int i, int j)
        throws IOException
    {
        // k is the exclusive end index; with j of 0 the loop is skipped and 0 is returned without
        // reading.
        int k = i + j;
        int pos = i;
        do
        {
            if (pos >= k)
            {
                break;
            }
            fillBuffer();
            if (bufferPos >= bufferLen)
            {
                // Returns how many bytes were copied, or -1 if none were; for i 0, j 10 and the
                // end hit at pos 6, the result is 10 - (10 - 6) = 6.
                return pos != i ? j - (k - pos) : -1;
            }
            byte abyte1[] = decrypted;
            int l = bufferPos;
            bufferPos = l + 1;
            abyte0[pos] = abyte1[l];
            pos++;
        } while (true);
        return j;
    }

    public final long skip(long l)
        throws IOException
    {
        // Skips by reading one byte at a time, so it stops early at the end and returns 0 for a
        // negative count.
        long l1 = 0L;
        do
        {
            if (l1 >= l || read() == -1)
            {
                return l1;
            }
            l1++;
        } while (true);
    }

    public final int available()
        throws IOException
    {
        // Can block, since it may read and decrypt the next block; the result counts only bytes
        // left in the current block.
        fillBuffer();
        return bufferLen - bufferPos;
    }

    public final void close()
        throws IOException
    {
        super.close();
    }

    public final boolean markSupported()
    {
        return false;
    }

    public final synchronized void mark(int i)
    {
    }

    public final synchronized void reset()
        throws IOException
    {
    }

    // Builds the inverse permutation of each row.
    private static byte[][] invert(byte abyte0[][])
    {
        byte abyte1[][] = new byte[abyte0.length][];
        for (int i = 0; i < abyte0.length; i++)
        {
            abyte1[i] = new byte[abyte0[i].length];
            for (int j = 0; j < abyte0[i].length; j++)
            {
                // Each row must hold every index from 0 to its length minus 1 once; a negative or
                // too-large value throws an ArrayIndexOutOfBoundsException. Row {2, 0, 1} becomes
                // {1, 2, 0}.
                abyte1[i][abyte0[i][j]] = (byte)j;
            }

        }

        return abyte1;
    }

    // Reads and decrypts the next 16-byte block once the current one is used up.
    // A byte is read ahead so the last block can be detected; its final byte holds the padding length.
    private int fillBuffer()
        throws IOException
    {
        if (lookahead == 0x7fffffff)
        {
            lookahead = in.read();
        }
        if (bufferPos == 16)
        {
            block[0] = (byte)lookahead;
            if (lookahead < 0)
            {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1;
            do
            {
                // Keeps reading because the wrapped stream may return fewer bytes than asked for.
                int j = in.read(block, i, 16 - i);
                if (j <= 0)
                {
                    break;
                }
                i += j;
            } while (i < 16);

            if (i < 16)
            {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock(block, decrypted);
            // Reading the following byte now tells whether the block just decrypted is the last
            // one.
            lookahead = in.read();
            bufferPos = 0;
            int k;
            if (lookahead < 0)
            {
                // For the last block the final plaintext byte gives the padding count; a value of
                // 4 leaves 12 readable bytes.
                k = 16 - (0xff & decrypted[15]);
            } else
            {
                k = 16;
            }
            bufferLen = k;
        }
        return bufferLen;
    }

    // Table-driven block decryption of one 16-byte block.
    private void decryptBlock(byte abyte0[], byte abyte1[])
    {
        // Packs four bytes big-endian into each word and mixes in the first four round keys; the
        // top byte needs no mask because the shift drops its sign bits.
        state[0] = abyte0[0] << 24 | (0xff & abyte0[1]) << 16 | (0xff & abyte0[2]) << 8 | 0xff & abyte0[3];
        state[0] = state[0] ^ roundKeys[0];
        state[1] = abyte0[4] << 24 | (0xff & abyte0[5]) << 16 | (0xff & abyte0[6]) << 8 | 0xff & abyte0[7];
        state[1] = state[1] ^ roundKeys[1];
        state[2] = abyte0[8] << 24 | (0xff & abyte0[9]) << 16 | (0xff & abyte0[10]) << 8 | 0xff & abyte0[11];
        state[2] = state[2] ^ roundKeys[2];
        state[3] = abyte0[12] << 24 | (0xff & abyte0[13]) << 16 | (0xff & abyte0[14]) << 8 | 0xff & abyte0[15];
        state[3] = state[3] ^ roundKeys[3];
        for (int i = 1; i < rounds; i++)
        {
            // Round i uses round keys 4i to 4i + 3.
            int k = 4 * i;
            // All four words are computed from the previous state before it is overwritten.
            int s0 = table0[0xff & state[inverseTables[0][0]] >>> 24] ^ table1[0xff & state[inverseTables[1][0]] >>> 16] ^ table2[0xff & state[inverseTables[2][0]] >>> 8] ^ table3[0xff & state[inverseTables[3][0]]] ^ roundKeys[k + 0];
            int s1 = table0[0xff & state[inverseTables[0][1]] >>> 24] ^ table1[0xff & state[inverseTables[1][1]] >>> 16] ^ table2[0xff & state[inverseTables[2][1]] >>> 8] ^ table3[0xff & state[inverseTables[3][1]]] ^ roundKeys[k + 1];
            int s2 = table0[0xff & state[inverseTables[0][2]] >>> 24] ^ table1[0xff & state[inverseTables[1][2]] >>> 16] ^ table2[0xff & state[inverseTables[2][2]] >>> 8] ^ table3[0xff & state[inverseTables[3][2]]] ^ roundKeys[k + 2];
            int s3 = table0[0xff & state[inverseTables[0][3]] >>> 24] ^ table1[0xff & state[inverseTables[1][3]] >>> 16] ^ table2[0xff & state[inverseTables[2][3]] >>> 8] ^ table3[0xff & state[inverseTables[3][3]]] ^ roundKeys[k + 3];
            state[0] = s0;
            state[1] = s1;
            state[2] = s2;
            state[3] = s3;
        }

        // The final step uses the byte table instead of the word tables and round keys from 4 *
        // rounds on; with 10 rounds that is keys 40 to 43.
        int j = 4 * rounds;
        int i1 = roundKeys[j + 0];
        // Shifts bind tighter than the mask, and the cast keeps only the low 8 bits, so each
        // output byte is the table byte XOR the matching key byte.
        abyte1[0] = (byte)((0xff & sBox[0xff & state[inverseTables[0][0]] >>> 24] ^ i1 >>> 24));
        abyte1[1] = (byte)((0xff & sBox[0xff & state[inverseTables[1][0]] >>> 16] ^ i1 >>> 16));
        abyte1[2] = (byte)((0xff & sBox[0xff & state[inverseTables[2][0]] >>> 8] ^ i1 >>> 8));
        abyte1[3] = (byte)(sBox[state[inverseTables[3][0]] & 0xff] ^ i1);
        int j1 = roundKeys[j + 1];
        abyte1[4] = (byte)((0xff & sBox[0xff & state[inverseTables[0][1]] >>> 24] ^ j1 >>> 24));
        abyte1[5] = (byte)((0xff & sBox[0xff & state[inverseTables[1][1]] >>> 16] ^ j1 >>> 16));
        abyte1[6] = (byte)((0xff & sBox[0xff & state[inverseTables[2][1]] >>> 8] ^ j1 >>> 8));
        abyte1[7] = (byte)(sBox[state[inverseTables[3][1]] & 0xff] ^ j1);
        int k1 = roundKeys[j + 2];
        abyte1[8] = (byte)((0xff & sBox[0xff & state[inverseTables[0][2]] >>> 24] ^ k1 >>> 24));
        abyte1[9] = (byte)((0xff & sBox[0xff & state[inverseTables[1][2]] >>> 16] ^ k1 >>> 16));
        abyte1[10] = (byte)((0xff & sBox[0xff & state[inverseTables[2][2]] >>> 8] ^ k1 >>> 8));
        abyte1[11] = (byte)(sBox[state[inverseTables[3][2]] & 0xff] ^ k1);
        int l1 = roundKeys[j + 3];
        abyte1[12] = (byte)((0xff & sBox[0xff & state[inverseTables[0][3]] >>> 24] ^ l1 >>> 24));
        abyte1[13] = (byte)((0xff & sBox[0xff & state[inverseTables[1][3]] >>> 16] ^ l1 >>> 16));
        abyte1[14] = (byte)((0xff & sBox[0xff & state[inverseTables[2][3]] >>> 8] ^ l1 >>> 8));
        abyte1[15] = (byte)(sBox[state[inverseTables[3][3]] & 0xff] ^ l1);
    }
}
