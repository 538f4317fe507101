/*
 * Java PrivateKey built from a PKCS#8 PrivateKeyInfo: BouncyCastle's post-quantum
 * PrivateKeyFactory turns it into a parameter object, and the info's attributes are kept beside
 * it. getEncoded() rebuilds PKCS#8 bytes from both, and Java serialization carries only those
 * bytes, which readObject() parses back through the same initialisation.
 */
package app.keys;

import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;

import nd.e_2;

import org.bouncycastle.asn1.ASN1Set;

public class SerializablePrivateKey
        implements PrivateKey, Key
{
    private transient e_2   keyParams;
    private transient ASN1Set      algorithmId;

    public SerializablePrivateKey(
            org.bouncycastle.asn1.pkcs.PrivateKeyInfo in)
            throws IOException
    {
        initFromStream(in);
    }

    private void initFromStream(
            org.bouncycastle.asn1.pkcs.PrivateKeyInfo in)
            throws IOException
    {
        // Kept so getEncoded() can put the same attributes back into the rebuilt PrivateKeyInfo.
        algorithmId = in.getAttributes();

        // A factory result of another parameter type fails here with ClassCastException.
        keyParams = (e_2)org.bouncycastle.pqc.crypto.util.PrivateKeyFactory.createKey(in);
    }

    public boolean equals(
            Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SerializablePrivateKey)
        {
            SerializablePrivateKey other = (SerializablePrivateKey)o;

            // Only the parameter encodings are compared, so two keys whose attributes differ are
            // still equal; hashCode() hashes the same bytes.
            return org.bouncycastle.util.Arrays.areEqual(keyParams.getEncoded(), other.keyParams.getEncoded());
        }

        return false;
    }

    /**
     * return the algorithm the key is for.
     */
    public final String getAlgorithm()
    {
        return Strings.toUpperCase(keyParams.b().a());
    }

    /**
     * Return the keys encoding - PKCS#8, ASN.1 DER format.
     */
    public byte[] getEncoded()
    {
        try
        {
            return org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, algorithmId).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    private void readObject(
            ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        // Both fields are transient, so this restores neither; the key comes from the byte array
        // that writeObject() writes after the default data.
        in.defaultReadObject();

        byte[] enc = (byte[])in.readObject();

        initFromStream(org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(enc));
    }

    private void writeObject(
            ObjectOutputStream out)
            throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(this.getEncoded());
    }

    public int hashCode()
    {
        return org.bouncycastle.util.Arrays.hashCode(keyParams.getEncoded());
    }
}
