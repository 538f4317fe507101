package app.keys2;

/**
 * PublicKey2 passes false to this constructor and PrivateKey2 passes true.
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
