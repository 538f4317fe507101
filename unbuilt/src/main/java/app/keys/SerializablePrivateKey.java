package app.keys;

import Rd.h_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import nd.e_2;

import org.bouncycastle.asn1.C_2;

/**
 * Private key read from a stream. Both fields are transient, and equality and hashing use only the
 * encoded key parameters.
 */
public class SerializablePrivateKey
        implements PrivateKey, Key
{
    private transient e_2   keyParams;
    private transient C_2      algorithmId;

    public SerializablePrivateKey(
            Mc.b_2 in)
            throws IOException
    {
        initFromStream(in);
    }

    private void initFromStream(
            Mc.b_2 in)
            throws IOException
    {
        // The algorithm id is read first, then the key parameters from the same input.
        algorithmId = in.l();

        keyParams = (e_2)xd.a_2.b(in);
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

            // Compares the parameter encodings; algorithmId takes no part in equality.
            return Rd.a_2.b(keyParams.getEncoded(), other.keyParams.getEncoded());
        }

        return false;
    }

    /**
     * return the algorithm the key is for.
     */
    public final String getAlgorithm()
    {
        return h_2.f(keyParams.b().a());
    }

    /**
     * Return the keys encoding - PKCS#8, ASN.1 DER format.
     */
    public byte[] getEncoded()
    {
        try
        {
            return xd.b_2.a(keyParams, algorithmId).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure returns null instead of propagating the exception.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Hashes the same encoding that equals compares, which keeps the two consistent.
        return Rd.a_2.o(keyParams.getEncoded());
    }
}
