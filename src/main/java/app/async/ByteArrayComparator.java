/*
 * Orders byte arrays by length first, then by the first differing byte, so {1,2} sorts before
 * {1,2,0} and {1,2} before {1,3}.
 */
package app.async;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<byte[]>
{

    public static final ByteArrayComparator INSTANCE = new ByteArrayComparator();


    @Override
    public final int compare(final byte[] a, final byte[] b)
    {
        // Shorter arrays sort first; equal lengths compare byte by byte.
        if (a.length != b.length)
            return a.length - b.length;

        for (int i = 0; i < a.length; i++)
        {
            // Java bytes are signed, so a byte with the high bit set compares as negative and
            // sorts first: {1,-1} against {1,2} returns -3.
            if (a[i] != b[i])
                return a[i] - b[i];
        }

        return 0;
    }

}
