/*
 * Declares object identifiers under one NIST algorithm arc as interface constants, so they are
 * implicitly public, static and final, and any class implementing the interface can use them
 * unqualified. Each constant is derived from an earlier one with branch, which appends one arc.
 * hashAlgs adds 2, aesAlgs adds 1 and dsaWithSha2 adds 3 to nistAlgorithm. The rest, apart from
 * one alias, add their own arc to one of those three.
 */
package crypto.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface NistOids {

    /**
     * Root of every other constant here; the fields initialize in textual order, so a parent must
     * be declared above its children or the reference becomes an illegal forward reference.
     */
    ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");

    /**
     * branch throws IllegalArgumentException for a malformed arc string, which here would make
     * initialization of the interface fail on first use of any constant.
     */
    ASN1ObjectIdentifier hashAlgs = nistAlgorithm.branch("2");

    /**
     * Worked value: hashAlgs is 2.16.840.1.101.3.4.2, so branch 1 gives 2.16.840.1.101.3.4.2.1.
     */
    ASN1ObjectIdentifier sha256 = hashAlgs.branch("1");
    ASN1ObjectIdentifier sha384 = hashAlgs.branch("2");
    ASN1ObjectIdentifier sha512 = hashAlgs.branch("3");
    ASN1ObjectIdentifier sha224 = hashAlgs.branch("4");
    ASN1ObjectIdentifier sha512_224 = hashAlgs.branch("5");
    ASN1ObjectIdentifier sha512_256 = hashAlgs.branch("6");
    ASN1ObjectIdentifier sha3_224 = hashAlgs.branch("7");
    ASN1ObjectIdentifier sha3_256 = hashAlgs.branch("8");
    ASN1ObjectIdentifier sha3_384 = hashAlgs.branch("9");
    ASN1ObjectIdentifier sha3_512 = hashAlgs.branch("10");
    ASN1ObjectIdentifier shake128 = hashAlgs.branch("11");
    ASN1ObjectIdentifier shake256 = hashAlgs.branch("12");

    ASN1ObjectIdentifier hmacSha3_224 = hashAlgs.branch("13");
    ASN1ObjectIdentifier hmacSha3_256 = hashAlgs.branch("14");
    ASN1ObjectIdentifier hmacSha3_384 = hashAlgs.branch("15");
    ASN1ObjectIdentifier hmacSha3_512 = hashAlgs.branch("16");

    /**
     * Arcs 17 to 20 continue the hash subtree after the HMAC entries, and their names carry only
     * the arc number.
     */
    ASN1ObjectIdentifier hashAlgorithm17 = hashAlgs.branch("17");
    ASN1ObjectIdentifier hashAlgorithm18 = hashAlgs.branch("18");
    ASN1ObjectIdentifier hashAlgorithm19 = hashAlgs.branch("19");
    ASN1ObjectIdentifier hashAlgorithm20 = hashAlgs.branch("20");

    ASN1ObjectIdentifier aesAlgs = nistAlgorithm.branch("1");

    ASN1ObjectIdentifier aes128Ecb = aesAlgs.branch("1");
    ASN1ObjectIdentifier aes128Cbc = aesAlgs.branch("2");
    ASN1ObjectIdentifier aes128Ofb = aesAlgs.branch("3");
    ASN1ObjectIdentifier aes128Cfb = aesAlgs.branch("4");
    ASN1ObjectIdentifier aes128Wrap = aesAlgs.branch("5");
    /**
     * Declared before arcs 6 and 7, but declaration order has no effect on the values, because
     * each arc is fixed by its branch string.
     */
    ASN1ObjectIdentifier aes128WrapPad = aesAlgs.branch("8");
    ASN1ObjectIdentifier aes128Gcm = aesAlgs.branch("6");
    ASN1ObjectIdentifier aes128Ccm = aesAlgs.branch("7");

    ASN1ObjectIdentifier aesVariant9 = aesAlgs.branch("9");

    ASN1ObjectIdentifier aesVariant21 = aesAlgs.branch("21");
    ASN1ObjectIdentifier aesVariant22 = aesAlgs.branch("22");
    ASN1ObjectIdentifier aesVariant23 = aesAlgs.branch("23");
    ASN1ObjectIdentifier aesVariant24 = aesAlgs.branch("24");
    ASN1ObjectIdentifier aesVariant25 = aesAlgs.branch("25");
    ASN1ObjectIdentifier aesVariant26 = aesAlgs.branch("26");
    ASN1ObjectIdentifier aesVariant27 = aesAlgs.branch("27");
    ASN1ObjectIdentifier aesVariant28 = aesAlgs.branch("28");
    ASN1ObjectIdentifier aesVariant29 = aesAlgs.branch("29");

    ASN1ObjectIdentifier aesVariant41 = aesAlgs.branch("41");
    ASN1ObjectIdentifier aesVariant42 = aesAlgs.branch("42");
    ASN1ObjectIdentifier aesVariant43 = aesAlgs.branch("43");
    ASN1ObjectIdentifier aesVariant44 = aesAlgs.branch("44");
    ASN1ObjectIdentifier aesVariant45 = aesAlgs.branch("45");
    ASN1ObjectIdentifier aesVariant46 = aesAlgs.branch("46");
    ASN1ObjectIdentifier aesVariant47 = aesAlgs.branch("47");
    ASN1ObjectIdentifier aesVariant48 = aesAlgs.branch("48");
    ASN1ObjectIdentifier aesVariant49 = aesAlgs.branch("49");

    ASN1ObjectIdentifier dsaWithSha2 = nistAlgorithm.branch("3");

    /**
     * Holds the same object as dsaWithSha2, not a copy, so both names denote one identifier and
     * children branched from either are equal.
     */
    ASN1ObjectIdentifier dsaWithSha2Algs = dsaWithSha2;

    /**
     * Example: the last entry, branch 16, yields 2.16.840.1.101.3.4.3.16.
     */
    ASN1ObjectIdentifier dsaWithSha2_1 = dsaWithSha2Algs.branch("1");
    ASN1ObjectIdentifier dsaWithSha2_2 = dsaWithSha2Algs.branch("2");
    ASN1ObjectIdentifier dsaWithSha2_3 = dsaWithSha2Algs.branch("3");
    ASN1ObjectIdentifier dsaWithSha2_4 = dsaWithSha2Algs.branch("4");
    ASN1ObjectIdentifier dsaWithSha2_5 = dsaWithSha2Algs.branch("5");
    ASN1ObjectIdentifier dsaWithSha2_6 = dsaWithSha2Algs.branch("6");
    ASN1ObjectIdentifier dsaWithSha2_7 = dsaWithSha2Algs.branch("7");
    ASN1ObjectIdentifier dsaWithSha2_8 = dsaWithSha2Algs.branch("8");
    ASN1ObjectIdentifier dsaWithSha2_9 = dsaWithSha2Algs.branch("9");
    ASN1ObjectIdentifier dsaWithSha2_10 = dsaWithSha2Algs.branch("10");
    ASN1ObjectIdentifier dsaWithSha2_11 = dsaWithSha2Algs.branch("11");
    ASN1ObjectIdentifier dsaWithSha2_12 = dsaWithSha2Algs.branch("12");
    ASN1ObjectIdentifier dsaWithSha2_13 = dsaWithSha2Algs.branch("13");
    ASN1ObjectIdentifier dsaWithSha2_14 = dsaWithSha2Algs.branch("14");
    ASN1ObjectIdentifier dsaWithSha2_15 = dsaWithSha2Algs.branch("15");
    ASN1ObjectIdentifier dsaWithSha2_16 = dsaWithSha2Algs.branch("16");

}
