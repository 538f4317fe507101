/*
 * Java PublicKey built from an X.509 SubjectPublicKeyInfo, which BouncyCastle's post-quantum
 * PublicKeyFactory turns into a parameter object. getEncoded() rebuilds SubjectPublicKeyInfo bytes
 * from it, equality and hashing compare the parameters' own encodings, and Java serialization
 * carries only the encoded bytes.
 */
package app.keys;

import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;

import nd.f_2;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

public class SerializablePublicKey
    implements PublicKey, Key
{
    private transient f_2   keyParams;

    public SerializablePublicKey(
        org.bouncycastle.asn1.x509.SubjectPublicKeyInfo in)
        throws IOException
    {
        initFromStream(in);
    }

    private void initFromStream(
        org.bouncycastle.asn1.x509.SubjectPublicKeyInfo in)
        throws IOException
    {
        // A factory result of another parameter type fails here with ClassCastException.
        keyParams = (f_2)org.bouncycastle.pqc.crypto.util.PublicKeyFactory.createKey(in);
    }

    public boolean equals(
        Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SerializablePublicKey)
        {
            SerializablePublicKey other = (SerializablePublicKey)o;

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
     * Return the keys encoding - ASN.1 DER format X.509 SubjectPublicKeyInfo.
     */
    public byte[] getEncoded()
    {
        try
        {
            // If building or encoding the structure throws IOException the method returns null,
            // which the Key contract allows for keys without an encoding.
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyParams).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Hashes the same encoded bytes that equals() compares, so equal keys get equal hash
        // codes.
        return org.bouncycastle.util.Arrays.hashCode(keyParams.getEncoded());
    }

    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // The transient field is rebuilt from the bytes writeObject() wrote after the default
        // data; both methods must keep this order.
        byte[] enc = (byte[])in.readObject();

        initFromStream(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(enc));
    }

    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(this.getEncoded());
    }
}
