package li;

/**
 * App helper (shrinker-generated name): Crockford base-32 text of a number, as used in ULIDs.
 */
public final class a_2 {

    private static final char[] CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray();

    private a_2() {
    }

    /**
     * Writes the low 5*count bits of value into buffer[offset .. offset+count), most significant
     * digit first.
     */
    public static void a(char[] buffer, long value, int count, int offset) {
        for (int i = 0; i < count; i++) {
            int index = (int) ((value >>> ((count - i - 1) * 5)) & 0x1F);
            buffer[offset + i] = CROCKFORD[index];
        }
    }
}
