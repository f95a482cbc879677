// Stand-in for the app's sound-file decoder/cutter (a Ringdroid-style sound file: frames of samples,
// read from a compressed or PCM audio file and written back as a sub-range). This replacement reads
// and writes WAV only (PCM, 16 bit, any rate and channel count); create() answers null for any
// other file, which the callers treat as an unsupported format. It does not decode MP3 or AAC.
package audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class AudioCutter {
    /** Samples (per channel) in one frame: the unit of start and length in writeFile. */
    static final int SAMPLES_PER_FRAME = 1024;

    private final File file;
    private int sampleRate;
    private int channels;
    private int blockAlign;
    private long dataOffset;
    private long dataLength;

    private AudioCutter(File file) {
        this.file = file;
    }

    public interface ProgressListener {
        /** fraction 0..1 of the file read; answering false stops the reading. */
        boolean onProgress(double fraction);
    }

    /**
     * Opens a WAV file: reads its format and finds its samples. Answers null when the file is not
     * a PCM 16-bit WAV file or the listener stopped the reading.
     */
    public static AudioCutter create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new java.io.FileNotFoundException(path);
        }
        AudioCutter cutter = new AudioCutter(file);
        if (!cutter.readHeader()) {
            return null;
        }
        if (listener != null && !listener.onProgress(1.0)) {
            return null;
        }
        return cutter;
    }

    private boolean readHeader() throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            if (in.read(head) != 12 || !"RIFF".equals(new String(head, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                return false;
            }
            boolean format = false;
            byte[] chunk = new byte[8];
            while (in.read(chunk) == 8) {
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = readInt(chunk, 4) & 0xffffffffL;
                long start = in.getFilePointer();
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[16];
                    in.readFully(fmt);
                    int audioFormat = readShort(fmt, 0);
                    channels = readShort(fmt, 2);
                    sampleRate = readInt(fmt, 4);
                    blockAlign = readShort(fmt, 12);
                    int bits = readShort(fmt, 14);
                    if (audioFormat != 1 || bits != 16 || channels < 1 || sampleRate < 1) {
                        return false;
                    }
                    format = true;
                } else if ("data".equals(id)) {
                    if (!format) {
                        return false;
                    }
                    dataOffset = start;
                    dataLength = Math.min(size, in.length() - start);
                    dataLength -= dataLength % blockAlign;
                    return true;
                }
                // chunks are padded to an even size
                in.seek(start + size + (size & 1));
            }
            return false;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /** Frames in the file; the last one may be short. */
    public int getNumFrames() {
        long samples = dataLength / blockAlign;
        return (int) ((samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
    }

    /** Byte position of a frame's first sample in the file. */
    public int getByteOffset(int frame) {
        return (int) (dataOffset + Math.min((long) frame * SAMPLES_PER_FRAME * blockAlign, dataLength));
    }

    /**
     * Writes numFrames frames from startFrame as a WAV file of the same format (fewer when the
     * source ends first).
     */
    public void writeFile(File outFile, int startFrame, int numFrames) throws IOException {
        long from = (long) Math.max(0, startFrame) * SAMPLES_PER_FRAME * blockAlign;
        long length = Math.max(0, Math.min((long) Math.max(0, numFrames) * SAMPLES_PER_FRAME * blockAlign, dataLength - from));
        try (RandomAccessFile in = new RandomAccessFile(file, "r");
             OutputStream out = new FileOutputStream(outFile)) {
            out.write(header(length));
            in.seek(dataOffset + from);
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private byte[] header(long dataSize) {
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, sampleRate * blockAlign);
        putShort(h, 32, blockAlign);
        putShort(h, 34, 16);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int readInt(byte[] b, int at) {
        return readShort(b, at) | readShort(b, at + 2) << 16;
    }

    private static void putShort(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }

    private static void putInt(byte[] b, int at, int value) {
        putShort(b, at, value);
        putShort(b, at + 2, value >> 16);
    }

    private static void putAscii(byte[] b, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            b[at + i] = (byte) text.charAt(i);
        }
    }
}
