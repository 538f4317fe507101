package app.keys2;

public class PrivateKey2 extends BaseKey {

    /**
     * Encoded bytes of the key.
     */
    private final byte[] encoded;

    public PrivateKey2(Key key, byte[] encoded) {
        super(true, key);
        // Storing and reading both go through org.bouncycastle.util.Arrays.clone; keep the two symmetric.
        this.encoded = org.bouncycastle.util.Arrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.clone(encoded);
    }
}
