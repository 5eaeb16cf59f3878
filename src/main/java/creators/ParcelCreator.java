/*
 * Rebuilds a LabelCount by reading the object header, then reading field headers until the body's
 * byte count is used up.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.LabelCount;

/**
 * Kind 26 reads a LabelCount that ParcelWriter wrote, field by field; unknown fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;
    public ParcelCreator(int what) { kind = what; }

    @Override public final LabelCount createFromParcel(Parcel in) {
        in.readInt();
        // Skips the object id; the end offset is the body size plus the position just after the
        // size.
        int end = in.readInt() + in.dataPosition();
        String label = null;  int count = 0;
        while (in.dataPosition() < end) {
            int field = in.readInt();  int size = in.readInt();  int next = in.dataPosition() + size;
            switch (field) { case 1: label = in.readString(); break;  case 2: count = in.readInt(); break; }
            // Seeking to next keeps the reader aligned past unknown fields; fields that are absent
            // stay null and 0.
            in.setDataPosition(next);
        }
        return new LabelCount(label, count);
    }

    @Override public final LabelCount[] newArray(int size) { return new LabelCount[size]; }
}
