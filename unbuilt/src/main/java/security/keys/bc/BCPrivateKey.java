package security.keys.bc;

import Rd.a_2;
import Rd.h_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import jd.d_2;

import org.bouncycastle.asn1.C_2;

/**
 * PKCS#8 private key wrapper. Equality and hashing both rest on the encoded bytes.
 */
public class BCPrivateKey implements PrivateKey, Key {
    private transient String algorithm;
    private transient C_2 attributes;
    private transient byte[] encoding;
    private transient d_2 keyInfo;

    public BCPrivateKey(Mc.b_2 privateKeyInfo) throws IOException {
        init(privateKeyInfo);
    }

    private void init(Mc.b_2 privateKeyInfo) throws IOException {
        setKeyData((d_2) xd.a_2.b(privateKeyInfo), privateKeyInfo.l());
    }

    private void setKeyData(d_2 keyInfo, C_2 attributes) {
        this.attributes = attributes;
        this.keyInfo = keyInfo;
        // The algorithm name is resolved once from the key's algorithm identifier when the key is
        // built.
        this.algorithm = h_2.f(keyInfo.b().b());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BCPrivateKey)) {
            return false;
        }
        // Keys are equal when their encodings match, so different instances holding the same key
        // info and attributes compare equal.
        return a_2.b(getEncoded(), ((BCPrivateKey) obj).getEncoded());
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public byte[] getEncoded() {
        // The encoding is built lazily on first use and then cached. It covers both keyInfo and
        // attributes.
        if (this.encoding == null) {
            this.encoding = Ld.b_2.b(this.keyInfo, this.attributes);
        }
        return a_2.e(this.encoding);
    }

    @Override
    public String getFormat() {
        // Matches the PKCS8EncodedKeySpec that BCKeyFactory builds from getEncoded.
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return a_2.o(getEncoded());
    }
}
