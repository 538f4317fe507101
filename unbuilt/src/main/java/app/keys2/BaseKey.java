package app.keys2;

/**
 * PublicKey2 passes true to this constructor and PrivateKey2 passes false.
 */
public abstract class BaseKey extends Uc.a_2 {

    final Key key;

    public BaseKey(boolean isReadable, Key key) {
        super(isReadable);
        this.key = key;
    }

    public Key getKey() {
        return key;
    }
}
