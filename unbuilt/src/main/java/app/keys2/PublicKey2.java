package app.keys2;

public class PublicKey2 extends BaseKey {

    /**
     * Encoded bytes of the key.
     */
    private final byte[] encoded;

    public PublicKey2(Key key, byte[] encoded) {
        super(false, key);
        // Storing and reading both go through org.bouncycastle.util.Arrays.clone; keep the two symmetric.
        this.encoded = org.bouncycastle.util.Arrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.clone(encoded);
    }
}
