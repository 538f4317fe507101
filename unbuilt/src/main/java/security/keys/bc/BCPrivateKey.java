/*
 * Wraps a PKCS#8 PrivateKeyInfo as a JCA PrivateKey: the constructor parses it through the Bouncy
 * Castle post-quantum PrivateKeyFactory and keeps its attribute set, getEncoded builds and caches
 * the encoding on first use, and equality and hashing both rest on those encoded bytes.
 */
package security.keys.bc;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import jd.d_2;

import org.bouncycastle.asn1.ASN1Set;

public class BCPrivateKey implements PrivateKey, Key {
    private transient String algorithm;
    private transient ASN1Set attributes;
    private transient byte[] encoding;
    private transient d_2 keyInfo;

    public BCPrivateKey(org.bouncycastle.asn1.pkcs.PrivateKeyInfo privateKeyInfo) throws IOException {
        init(privateKeyInfo);
    }

    private void init(org.bouncycastle.asn1.pkcs.PrivateKeyInfo privateKeyInfo) throws IOException {
        // Throws ClassCastException if the factory returns a key of another type.
        setKeyData((d_2) org.bouncycastle.pqc.crypto.util.PrivateKeyFactory.createKey(privateKeyInfo), privateKeyInfo.getAttributes());
    }

    private void setKeyData(d_2 keyInfo, ASN1Set attributes) {
        this.attributes = attributes;
        this.keyInfo = keyInfo;
        this.algorithm = Strings.toUpperCase(keyInfo.b().b());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BCPrivateKey)) {
            return false;
        }
        // Two instances built from the same key info compare equal.
        return Arrays.areEqual(getEncoded(), ((BCPrivateKey) obj).getEncoded());
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public byte[] getEncoded() {
        if (this.encoding == null) {
            // Built once from the parsed key and attributes, and later calls reuse it.
            this.encoding = org.bouncycastle.pqc.jcajce.provider.util.KeyUtil.getEncodedPrivateKeyInfo(this.keyInfo, this.attributes);
        }
        // A copy is returned so callers cannot alter the cached bytes.
        return Arrays.clone(this.encoding);
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getEncoded());
    }
}
