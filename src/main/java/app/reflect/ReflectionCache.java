package app.reflect;

public class ReflectionCache {

    private static final String[] decodedStrings;
    private static final Object[] cache;

    // Derives the table index from the key, decodes the cached string there once and returns the index.
    private static int decodeEntry(long key, long runId) {
        // runId is XORed into both the top 16 and the low 16 bits of the key, so one key yields
        // different indices and masks under a different runId.
        long k = key ^ (runId << 48 | runId);
        // The top 18 bits pick the slot, so i runs 0 to 262143 and both arrays must be at least
        // that long for any key used.
        int i = (int) (k >>> 46);
        if (decodedStrings[i] != null)
            return i;

        Object o = cache[i];
        // Non-String entries are returned without filling decodedStrings, so they repeat this
        // check on every call.
        if (!(o instanceof String))
            return i;

        int shift = 14;
        // Bits 42 to 47 pick the shift; selector 63 has no case and keeps the default 14.
        switch ((int) (k >>> 42 & 0x3f)) {
            case 0: shift = 12; break;
            case 1: shift = 52; break;
            case 2: shift = 51; break;
            case 3: shift = 41; break;
            case 4: shift = 30; break;
            case 5: shift = 42; break;
            case 6: shift = 44; break;
            case 7: shift = 18; break;
            case 8: shift = 20; break;
            case 9: shift = 23; break;
            case 10: shift = 4; break;
            case 11: shift = 21; break;
            case 12: shift = 61; break;
            case 13: shift = 35; break;
            case 14: shift = 1; break;
            case 15: shift = 56; break;
            case 16: shift = 3; break;
            case 17: shift = 53; break;
            case 18: shift = 45; break;
            case 19: shift = 26; break;
            case 20: shift = 48; break;
            case 21: shift = 7; break;
            case 22: shift = 34; break;
            case 23: shift = 29; break;
            case 24: shift = 38; break;
            case 25: shift = 46; break;
            case 26: shift = 49; break;
            case 27: shift = 33; break;
            case 28: shift = 8; break;
            case 29: shift = 58; break;
            case 30: shift = 27; break;
            case 31: shift = 39; break;
            case 32: shift = 17; break;
            case 33: shift = 50; break;
            case 34: shift = 5; break;
            case 35: shift = 43; break;
            case 36: shift = 54; break;
            case 37: shift = 57; break;
            case 38: shift = 31; break;
            case 39: shift = 9; break;
            case 40: shift = 24; break;
            case 41: shift = 47; break;
            case 42: shift = 11; break;
            case 43: shift = 16; break;
            case 44: shift = 60; break;
            case 45: shift = 6; break;
            case 46: shift = 62; break;
            case 47: shift = 36; break;
            case 48: shift = 22; break;
            case 49: shift = 15; break;
            case 50: shift = 13; break;
            case 51: shift = 28; break;
            case 52: shift = 32; break;
            case 53: shift = 25; break;
            case 54: shift = 2; break;
            case 55: shift = 0; break;
            case 56: shift = 55; break;
            case 57: shift = 63; break;
            case 58: shift = 40; break;
            case 59: shift = 37; break;
            case 60: shift = 19; break;
            case 61: shift = 59; break;
            case 62: shift = 10; break;
        }
        int[] arr = new int[6];
        for (int j = 0; j < 6; j++) {
            // Six 7-bit fields from the low 42 bits, highest first, each reduced by shift. Since
            // shift is at most 63, one wrap by 128 keeps the result in 0..127, e.g. 5 - 12 = -7
            // becomes 121.
            int l = (int) (k >>> 7 * (5 - j) & 0x7f) - shift;
            if (l < 0) l += 128;
            arr[j] = l;
        }

        char[] c = ((String)o).toCharArray();
        for (int j = 0; j < c.length; j++) {
            // The six masks repeat every six chars.
            int i1 = arr[j % arr.length];
            // A zero mask stops decoding, leaving that char and all after it unchanged.
            if (i1 == 0) break;
            c[j] ^= i1;
        }
        decodedStrings[i] = new String(c);
        return i;
    }

}
