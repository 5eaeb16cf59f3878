/*
 * Callers open an object with beginObject, write its fields, and close it with finishObject at the
 * returned position, which back-patches the header's size slot.
 */
package parceling;

import android.os.Parcel;

/**
 * Writes the parcel format that LabelCount uses: an object, and each field in it, is a header of
 * two ints (its number, then its body size in bytes) followed by its body.
 */
public final class ParcelWriter {

    /** Writes an object header whose size finishObject fixes up; returns where the body starts. */
    public static int beginObject(Parcel dest, int id) {
        writeHeader(dest, id, 0);
        return dest.dataPosition();
    }

    public static void writeHeader(Parcel dest, int id, int size) {
        dest.writeInt(id);
        dest.writeInt(size);
    }

    /** A null value writes no field, so it reads back as absent. */
    public static void writeString(Parcel dest, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(dest, id);
        dest.writeString(value);
        finishObject(dest, start);
    }

    /** Puts the size of everything written since start into the header before it. */
    public static void finishObject(Parcel dest, int start) {
        int end = dest.dataPosition();
        // The size slot is the int just before start, four bytes back. Example: a header written
        // at 0 puts start at 8, and a body ending at 20 patches the size 12 into offset 4.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        // Putting the position back at end makes later writes append rather than overwrite the
        // body.
        dest.setDataPosition(end);
    }
}
