package android.support.v4.c;

import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public class b_2
{
    /**
     * Hands the callback on to ParcelableCompat, which chooses the creator by API level.
     */
    public static Parcelable.Creator a( ParcelableCompatCreatorCallbacks callback )
    {
        return ParcelableCompat.newCreator( callback );
    }
}
