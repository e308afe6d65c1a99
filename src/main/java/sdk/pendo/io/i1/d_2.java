/*
 * Converts EdDSA keys between raw byte arrays and JCA key objects, building key specs and passing
 * them to the factory returned by b(). A public key is encoded as y, padded to the curve's length,
 * with the parity of x in the top bit of the last byte; b(byte[], String) reads that layout and
 * a(Key) writes it. Factory spec errors are rethrown as g_2.
 */
package sdk.pendo.io.i1;

import com.ixrania.deskbooking.application.qrscanner.IntentBundleHelpers;

import sdk.pendo.io.k1.a_2;
import sdk.pendo.io.k1.g_2;

import java.math.BigInteger;
import java.security.Key;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.EdECPrivateKey;
import java.security.interfaces.EdECPublicKey;
import java.security.spec.EdECPoint;
import java.security.spec.EdECPrivateKeySpec;
import java.security.spec.EdECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public class d_2 extends i_2 {
    @Override
    public String a() {
        return "EDDSA";
    }

    public d_2(String type, SecureRandom secureRandom) {
        super(type, secureRandom);
    }

    @Override
    public EdECPrivateKey a(byte[] encoded, String alg)
            throws g_2 {
        // The raw private bytes go into the spec as given, with no length check here.
        EdECPrivateKeySpec spec = IntentBundleHelpers.newEdECPrivateKeySpec(a(alg),
                encoded);
        try {
            return (EdECPrivateKey) b().generatePrivate(spec);
        } catch (InvalidKeySpecException e) {
            throw new g_2("Invalid key spec: " + e, e);
        }
    }

    @Override
    public EdECPublicKey b(byte[] encoded, String alg)
            throws g_2 {
        // The top bit of the last byte carries the parity of x; the rest is y.
        byte[] key = encoded.clone();
        // The clone keeps the caller's array intact; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        byte msb = key[key.length - 1];
        key[key.length - 1] &= 0x7f;
        // Example: a last byte of 0x85 sets isXOdd and leaves 0x05 as part of y.
        boolean isXOdd = (msb & 0b10000000) != 0;
        BigInteger y = b_2.a(a_2.d(key));
        EdECPoint point = IntentBundleHelpers.newEdECPoint(isXOdd, y);
        EdECPublicKeySpec spec = IntentBundleHelpers.newEdECPublicKeySpec(a(alg), point);
        try {
            return (EdECPublicKey) b().generatePublic(spec);
        } catch (InvalidKeySpecException e) {
            throw new g_2("Invalid key spec: " + e, e);
        }
    }

    @Override
    public byte[] a(PrivateKey key) {
        // If the key does not expose its bytes, a_2.a is returned instead.
        return ((EdECPrivateKey) key).getBytes().orElse(a_2.a);
    }

    @Override
    public byte[] a(Key key) {
        EdECPublicKey ed = (EdECPublicKey) key;
        // y padded to the curve's key length, x parity stored in the top bit of the last byte
        EdECPoint pt = ed.getPoint();
        byte[] key2 = a_2.d(pt.getY().toByteArray());
        int keyBits;
        // Any curve name other than "Ed25519" gets 57 bytes.
        if (ed.getParams().getName().equals("Ed25519")) {
            keyBits = 32;
        } else {
            keyBits = 57;
        }
        if (key2.length != keyBits) {
            // copyOf pads with zero bytes at the end or cuts extra bytes off, so a 31-byte y
            // becomes 32 bytes.
            key2 = Arrays.copyOf(key2, keyBits);
        }
        int msb = pt.isXOdd() ? 0b10000000 : 0;
        // The OR keeps y's own bits and only sets the parity flag, which is 0x80 when x is odd.
        key2[key2.length - 1] = (byte) (key2[key2.length - 1] | msb);
        return key2;
    }
}
