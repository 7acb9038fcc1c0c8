/*
 * Walks a ZIP stream one entry at a time. nextEntry parses the next local header through
 * ZipReadBuffer, and read then returns only that entry's compressed bytes, counted down in
 * remaining. Calling nextEntry again first drains whatever the caller left unread. Once the source
 * runs short or a central record appears, a flag is set and every later nextEntry returns an empty
 * ZipEntryInfo.
 */
package com.google.android.play.core.assetpacks;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

final class ZipEntryInputStream extends FilterInputStream {
    private final ZipReadBuffer buffer = new ZipReadBuffer();
    private boolean centralDirectoryFound = false;
    private boolean endOfInput = false;
    private long remaining;
    /**
     * Staging array for header bytes; it starts at 4096 and doubles when a header's variable part
     * needs more room.
     */
    private byte[] scratch = new byte[4096];

    ZipEntryInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Reads i bytes (in at most two attempts) into the header buffer.
    private final boolean readIntoBuffer(int i) throws IOException {
        int readSource = readSource(this.scratch, 0, i);
        if (readSource != i) {
            int i2 = i - readSource;
            if (readSource(this.scratch, readSource, i2) != i2) {
                // On a short read, the bytes that did arrive are still written to the buffer
                // before failure is reported.
                this.buffer.write(this.scratch, 0, readSource);
                return false;
            }
        }
        this.buffer.write(this.scratch, 0, i);
        return true;
    }

    private final int readSource(byte[] bArr, int i, int i2) throws IOException {
        // An end-of-stream result of -1 becomes 0, so callers only ever see a short count.
        return Math.max(0, super.read(bArr, i, i2));
    }

    final ZipLocalHeader nextEntry() throws IOException {
        // Skip whatever is left of the current entry.
        if (this.remaining > 0) {
            // read returns -1 once remaining reaches zero or input has ended, so this loop
            // discards exactly the rest of the current entry.
            do {
            } while (read(this.scratch, 0, this.scratch.length) != -1);
        }
        if (this.endOfInput || this.centralDirectoryFound) {
            return new ZipEntryInfo(null, -1, -1, false, false, null);
        }
        // 30 is the fixed length of a ZIP local file header.
        if (!readIntoBuffer(30)) {
            this.endOfInput = true;
            return this.buffer.nextHeader();
        }
        ZipLocalHeader nextHeader = this.buffer.nextHeader();
        if (nextHeader.isCentralRecord()) {
            this.centralDirectoryFound = true;
            return nextHeader;
        } else if (nextHeader.compressedSize() == 4294967295L) {
            throw new UnsupportedZipException("Files bigger than 4GiB are not supported.");
        } else {
            // The buffer's size minus the 30 bytes already read is how many more bytes this header
            // needs; for example, 5000 exceeds 4096, so scratch doubles once to 8192.
            int size = this.buffer.size() - 30;
            long j = (long) size;
            if (j > ((long) this.scratch.length)) {
                int length = this.scratch.length;
                do {
                    length += length;
                } while (((long) length) < j);
                this.scratch = Arrays.copyOf(this.scratch, length);
            }
            if (!readIntoBuffer(size)) {
                this.endOfInput = true;
                return this.buffer.nextHeader();
            }
            ZipLocalHeader nextHeader2 = this.buffer.nextHeader();
            // From here on, read serves exactly this entry's compressed size.
            this.remaining = nextHeader2.compressedSize();
            return nextHeader2;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.FilterInputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (this.remaining <= 0 || this.endOfInput) {
            return -1;
        }
        // The request is capped at remaining so that no read runs into the next header.
        int readSource = readSource(bArr, i, (int) Math.min(this.remaining, (long) i2));
        this.remaining -= (long) readSource;
        // Zero bytes read, including for a zero-length request, is treated as end of input, so
        // later reads return -1.
        if (readSource == 0) {
            this.endOfInput = true;
            return 0;
        }
        return readSource;
    }

    final long remaining() {
        return this.remaining;
    }

    final boolean isEndOfInput() {
        return this.endOfInput;
    }

    final boolean isCentralDirectoryFound() {
        return this.centralDirectoryFound;
    }
}
