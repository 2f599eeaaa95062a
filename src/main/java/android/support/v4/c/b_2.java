package android.support.v4.c;

import android.os.Build;
import android.os.Parcelable;

public class b_2
{
    /**
     * Chooses the creator by API level: level 13 and up use f.a, older levels use c.
     */
    public static Parcelable.Creator a( d callback )
    {
        return ( Build.VERSION.SDK_INT >= 13 ) ? f.a( callback ) : new c( callback );
    }
}
