package app.keys;

import Rd.h_2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import nd.f_2;

import xd.d_2;

/**
 * Public key read from a stream; equality and hashing use only the encoded key parameters.
 */
public class SerializablePublicKey
    implements PublicKey, Key
{
    private transient f_2   keyParams;

    public SerializablePublicKey(
        Nc.b_2 in)
        throws IOException
    {
        initFromStream(in);
    }

    private void initFromStream(
        Nc.b_2 in)
        throws IOException
    {
        keyParams = (f_2)xd.c_2.a(in);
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

            // Two keys are equal when their parameter encodings match byte for byte.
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
     * Return the keys encoding - ASN.1 DER format X.509 SubjectPublicKeyInfo.
     */
    public byte[] getEncoded()
    {
        try
        {
            return d_2.a(keyParams).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure returns null instead of propagating the exception.
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Hashes the same encoding that equals compares, which keeps the two consistent.
        return Rd.a_2.o(keyParams.getEncoded());
    }
}
