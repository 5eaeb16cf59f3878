/*
 * Holds an immutable label and count pair and writes it into a Parcel as one framed object, while
 * CREATOR supplies the way back from a Parcel.
 */
package app.data;

import creators.ParcelCreator;

import parceling.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelCount extends parcelables.ParcelableBase {
    public static final Parcelable.Creator<LabelCount> CREATOR = new ParcelCreator(26);
    public final String label;
    public final int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.label);
        // The count goes out as field 2 with a header declaring a 4-byte payload, followed by the
        // raw int.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.count);
        ParcelWriter.finishObject(dest, headerStart);
    }
}
