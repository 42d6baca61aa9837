/*
 * Declares an empty public class, ClientRecordMarker, with no members.
 */
package soltevik.factory.pwas.room;

public class ClientRecordMarker {
}
