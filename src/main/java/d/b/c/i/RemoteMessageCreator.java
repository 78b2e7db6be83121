/*
 * Rebuilds a RemoteMessage from a parcel by walking the object's fields and keeping only the
 * bundle field.
 */
package d.b.c.i;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RemoteMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's fields end, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;

        // Reads fields up to end. Only a field whose header's low 16 bits equal 2 is kept; a later
        // one overwrites an earlier one.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((65535 & header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }

        // Checks that reading stopped exactly at end; when no field 2 appeared, bundle stays null
        // and RemoteMessage substitutes an empty one.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RemoteMessage(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
