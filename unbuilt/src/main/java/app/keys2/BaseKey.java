package app.keys2;

/**
 * PublicKey2 passes true to this constructor and PrivateKey2 passes false.
 */
public abstract class BaseKey extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

    final Key key;

    public BaseKey(boolean isReadable, Key key) {
        super(isReadable);
        this.key = key;
    }

    public Key getKey() {
        return key;
    }
}
