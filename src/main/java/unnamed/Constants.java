/*
 * Holds id, kind and level per instance, plus static values set once at class load, which
 * decodeDigits builds from long tables. versionCode and flags are then parsed as ints, so decoded
 * text that is not all digits makes class initialization throw.
 */
package unnamed;

public final class Constants {

    public short id;

    public byte kind;

    public byte level;

    public static int versionCode = Integer.parseInt(Constants.decodeDigits(new long[] {110101L, 111001L}));

    public static String label = Constants.decodeDigits(new long[] {1100001L, 111000L, 1100010L, 1100101L, 1100101L, 110010L, 110011L, 110001L, 110010L, 110010L, 1100010L, 1100100L, 110000L, 1100001L, 111000L, 110101L, 1100101L, 110011L, 110001L, 110110L, 110010L, 111000L, 1100101L, 110001L, 1100100L, 111000L, 110011L, 110000L, 1100010L, 1100101L, 1100011L, 110010L});

    public static int flags = Integer.parseInt(Constants.decodeDigits(new long[] {110101L, 110011L, 111000L, 110101L}));

    public static long timeout = 50L;
    

    /** Reads each value's decimal digits as binary digits and appends the resulting character code. */
    private static String decodeDigits(long[] duplicate) {
	    StringBuffer sb = new StringBuffer();
	    int s = 0;
	    int n = 0;
	    String s0 = "";
	    int x = 0;

	    for (s = 0; s < duplicate.length; s++) {
		    x = 0;
		    s0 = String.valueOf(duplicate[s]);

		    // Digits are read right to left with weights 1, 2, 4 and so on, so 101 gives 1 + 0 + 4
		    // = 5.
		    for (n = s0.length() - 1; n >= 0; --n) 
			    x += Integer.parseInt(new String(new char[]{s0.charAt(n)})) * powerOfTwo(s0.length() - n - 1);

		    // The cast keeps the low 8 bits, and the byte becomes one character through the
		    // platform default charset.
		    s0 = new String(new byte[]{(byte) x});
		    sb.append(s0);
	    }

	    return sb.toString();
    }
    
    /**
     * Returns 2 to the power n by repeated doubling, or 1 when n is 0 or less.
     */
    private static int powerOfTwo(int n) {
	    int s = 1;

	    for (int i = 0; i < n; i++)
		    s *= 2;

	    return s;
    }
}
