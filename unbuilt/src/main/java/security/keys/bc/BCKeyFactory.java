/*
 * Key factory service for the keys wrapped by BCPublicKey and BCPrivateKey. The constructor hands
 * the base class a fixed set of algorithm OIDs. Parsed X.509 and PKCS#8 key info reaches
 * generatePublic and generatePrivate, which wrap it, and engineGetKeySpec and engineTranslateKey
 * accept only those two wrapper classes.
 */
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

import org.bouncycastle.pqc.jcajce.provider.util.BaseKeyFactorySpi;

public class BCKeyFactory extends BaseKeyFactorySpi {
    /**
     * Algorithm OIDs handed to the base constructor. The static block fills the set before any
     * instance exists.
     */
    private static final Set supportedOids = new HashSet();

    static {
        // Each OID goes into the one static set that every instance hands to its base class, so
        // all instances share this same mutable set.
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.u1);
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.v1);
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.w1);
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.x1);
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.y1);
        supportedOids.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.z1);
    }

    public BCKeyFactory() {
        super(supportedOids);
    }

    @Override
    public PublicKey generatePublic(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo keyInfo) throws IOException {
        // Parsing happens in the BCPublicKey constructor, so an IOException from bad key data can
        // propagate from here.
        return new BCPublicKey(keyInfo);
    }

    @Override
    public PrivateKey generatePrivate(org.bouncycastle.asn1.pkcs.PrivateKeyInfo keyInfo) throws IOException {
        return new BCPrivateKey(keyInfo);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // A private key asked for anything but a PKCS#8 spec, or a public key asked for anything
        // but an X.509 spec, skips both returns and ends at the final throw below.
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
