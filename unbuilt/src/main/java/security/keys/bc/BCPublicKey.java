/*
 * Wraps an X.509 SubjectPublicKeyInfo as a JCA PublicKey, parsing it through the Bouncy Castle
 * post-quantum PublicKeyFactory; the encoding is built lazily on first getEncoded, cached, and
 * handed out as copies, and equals and hashCode compare those bytes.
 */
package security.keys.bc;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import jd.e_2;

public class BCPublicKey implements PublicKey, Key {
    private transient String algorithm;
    private transient byte[] encoding;
    private transient e_2 keyInfo;

    public BCPublicKey(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        init(publicKeyInfo);
    }

    private void init(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo keyInfo) throws IOException {
        // A ClassCastException results if the factory yields another key type.
        setKeyData((e_2) org.bouncycastle.pqc.crypto.util.PublicKeyFactory.createKey(keyInfo));
    }

    private void setKeyData(e_2 keyInfo) {
        this.keyInfo = keyInfo;
        // The algorithm name is upper-cased once here and returned by getAlgorithm.
        this.algorithm = Strings.toUpperCase(keyInfo.b().b());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BCPublicKey)) {
            return false;
        }
        return Arrays.areEqual(getEncoded(), ((BCPublicKey) obj).getEncoded());
    }

    @Override // java.security.PublicKey, java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public byte[] getEncoded() {
        if (this.encoding == null) {
            // Unlike the private key, no attribute set goes into this encoding.
            this.encoding = org.bouncycastle.pqc.jcajce.provider.util.KeyUtil.getEncodedSubjectPublicKeyInfo(this.keyInfo);
        }
        return Arrays.clone(this.encoding);
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        // Hashes the same bytes that equals compares, which keeps the two consistent.
        return Arrays.hashCode(getEncoded());
    }
}
