/*
 * DER-encodes Bouncy Castle key parameters, private keys as PrivateKeyInfo and public keys as
 * SubjectPublicKeyInfo, both built by the PQC utility factories. Each method turns any exception
 * raised while building or encoding into a null return, so callers have to check for null.
 */
package crypto.keys;

import org.bouncycastle.asn1.ASN1Set;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public abstract class KeyEncoder {
    public static byte[] encodeDer(PrivateKeyInfo asn1Object) {
        try {
            return asn1Object.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] encodeDerObject(SubjectPublicKeyInfo asn1ObjectConvertible) {
        try {
            return asn1ObjectConvertible.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodePrivateKey(AsymmetricKeyParameter privateKey, ASN1Set alogOID) {
        // The key-kind check sits outside the try, so the wrong kind of key throws
        // IllegalArgumentException instead of returning null, and a null key throws
        // NullPointerException here.
        if (!privateKey.isPrivate()) throw new IllegalArgumentException("public key found");
        try {
            // alogOID is passed as the attributes set of the built PrivateKeyInfo.
            return encodeDer(PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey, alogOID));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodePublicKey(AsymmetricKeyParameter publicKey) {
        if (publicKey.isPrivate()) throw new IllegalArgumentException("private key found");
        try {
            return encodeDerObject(SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(publicKey));
        } catch (Exception e) {
            return null;
        }
    }


}
