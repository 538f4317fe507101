/*
 * Declares a transform that maps one image byte array to another.
 */
package imaging;

public interface ImageTransform {
    byte[] apply(byte[] data);
}
