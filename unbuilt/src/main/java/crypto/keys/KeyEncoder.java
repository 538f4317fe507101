package crypto.keys;

import org.bouncycastle.asn1.C_2;

import keyfactory.PrivateKeyDataFactory;
import keyfactory.PublicKeyDataFactory;
import keyparams.AsymmetricKey;
import privatekey.PrivateKeyData;
import publickey.PublicKeyData;

/**
 * Static helpers that turn key data into DER bytes. Any encoding failure returns null instead of
 * throwing, so callers must check for null.
 */
public abstract class KeyEncoder {
    public static byte[] encodeDer(PrivateKeyData asn1Object) {
        try {
            return asn1Object.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] encodeDerObject(PublicKeyData asn1ObjectConvertible) {
        try {
            return asn1ObjectConvertible.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodePrivateKey(AsymmetricKey privateKey, C_2 alogOID) {
        // The private/public check runs outside the try, so a key of the wrong kind throws
        // IllegalArgumentException rather than returning null.
        if (!privateKey.isPrivate()) throw new IllegalArgumentException("public key found");
        try {
            // Failures inside the factory also come back as null.
            return encodeDer(PrivateKeyDataFactory.create(privateKey, alogOID));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodePublicKey(AsymmetricKey publicKey) {
        if (publicKey.isPrivate()) throw new IllegalArgumentException("private key found");
        try {
            return encodeDerObject(PublicKeyDataFactory.create(publicKey));
        } catch (Exception e) {
            return null;
        }
    }


}
