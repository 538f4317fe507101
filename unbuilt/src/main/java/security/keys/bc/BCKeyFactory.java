package security.keys.bc;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.Set;

import Ld.a_2;

public class BCKeyFactory extends a_2 {
    /**
     * Algorithm OIDs handed to the base constructor. The static block fills the set before any
     * instance exists.
     */
    private static final Set supportedOids = new HashSet();

    static {
        supportedOids.add(Kc.a_2.u1);
        supportedOids.add(Kc.a_2.v1);
        supportedOids.add(Kc.a_2.w1);
        supportedOids.add(Kc.a_2.x1);
        supportedOids.add(Kc.a_2.y1);
        supportedOids.add(Kc.a_2.z1);
    }

    public BCKeyFactory() {
        super(supportedOids);
    }

    @Override
    public PublicKey a(Nc.b_2 keyInfo) throws IOException {
        return new BCPublicKey(keyInfo);
    }

    @Override
    public PrivateKey b(Mc.b_2 keyInfo) throws IOException {
        return new BCPrivateKey(keyInfo);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BCPrivateKey) {
            // isAssignableFrom also accepts supertypes, so asking for KeySpec.class returns the
            // PKCS#8 spec as well.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (!(key instanceof BCPublicKey)) {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        } else if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
            return new X509EncodedKeySpec(key.getEncoded());
        }
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Only this factory's own key classes pass through unchanged; other keys are rejected
        // rather than converted.
        if ((key instanceof BCPrivateKey) || (key instanceof BCPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
