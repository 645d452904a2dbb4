package ch.boye.httpclientandroidlib.androidextra;

/** Stand-in for httpclientandroidlib's androidextra.Base64 (not served): the members StringHelper calls, handing on to android.util.Base64. */
public final class Base64 {
    public static final int NO_WRAP = android.util.Base64.NO_WRAP;

    private Base64() {}

    public static byte[] encode(byte[] input, int flags) { return android.util.Base64.encode(input, flags); }
}
