package app.keys2;

public class PrivateKey2 extends BaseKey {

    /**
     * Encoded bytes of the key.
     */
    private final byte[] encoded;

    public PrivateKey2(Key key, byte[] encoded) {
        super(false, key);
        // Storing and reading both go through Rd.a_2.e; keep the two symmetric.
        this.encoded = Rd.a_2.e(encoded);
    }

    public byte[] getEncoded() {
        return Rd.a_2.e(encoded);
    }
}
