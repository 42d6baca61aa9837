/*
 * Declares an empty public class with only the implicit default constructor.
 */
package soltevik.factory.librootkotlinx;

public class ParcelableDouble_$$ExternalSynthetic0 {
}
