/*
 * Robolectric tests that round-trip LabelCount through a real Parcel with writeToParcel and
 * CREATOR, checking the values and that reading stops exactly at the object's end.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelCountTest {

    private static LabelCount roundTrip(LabelCount written) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // A sentinel after the object: if the reader consumes too few or too many bytes, the next
        // readInt does not return 99.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        LabelCount read = LabelCount.CREATOR.createFromParcel(parcel);
        // Reading stops at the object's end, where the next value starts.
        assertEquals(99, parcel.readInt());
        parcel.recycle();
        return read;
    }

    @Test
    public void labelAndCountSurviveTheParcel() {
        LabelCount read = roundTrip(new LabelCount("plays", 7));
        assertEquals("plays", read.label);
        assertEquals(7, read.count);
        assertEquals(3, LabelCount.CREATOR.newArray(3).length);
    }

    @Test
    public void nullLabelReadsBackAsNull() {
        // A null label writes no field, so this checks the reader's default for a missing field
        // and that a negative count survives.
        LabelCount read = roundTrip(new LabelCount(null, -2));
        assertNull(read.label);
        assertEquals(-2, read.count);
    }
}
