package d.b.a.a.d.n;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Stand-in for a shrunk Play services parcel reader. Layout: the object is an int header followed
 * by an int size, the byte count of its fields. Each field is an int header, whose low 16 bits
 * are its id, an int size, the byte count of its value, then the value.
 */
public final class p {

    // Reads the object's header and returns where its fields end.
    public static int b(Parcel parcel) {
        parcel.readInt();
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    public static void i(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static Bundle a(Parcel parcel, int header) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(end);
        return bundle;
    }

    public static void c(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
