/*
 * Wraps a list of BridgeInterface messages as a repeated proto3 field at tag 1 and converts it to
 * and from protobuf through the companion ADAPTER, which hands each element to
 * BridgeInterface.ADAPTER. The constructor stores an immutable copy of the list it is given, so
 * the decoder's working list is not shared with the result. Element order is carried through
 * encode and decode, and unknown tags are kept for round trips.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class LinkTopologySnapshot(
  bridges: List<BridgeInterface> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LinkTopologySnapshot, Nothing>(ADAPTER, unknownFields) {
  public val bridges: List<BridgeInterface> = immutableCopyOf("bridges", bridges)

  // Builders aren't generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LinkTopologySnapshot) return false
    if (unknownFields != other.unknownFields) return false
    // This is list equality, so the same bridges in a different order make two snapshots unequal.
    if (bridges != other.bridges) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bridges.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, giving just LinkTopologySnapshot{}.
    if (bridges.isNotEmpty()) result += """bridges=$bridges"""
    return result.joinToString(prefix = "LinkTopologySnapshot{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LinkTopologySnapshot> = object :
        ProtoAdapter<LinkTopologySnapshot>(
      FieldEncoding.LENGTH_DELIMITED, 
      LinkTopologySnapshot::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: LinkTopologySnapshot): Int {
        var size = value.unknownFields.size
        // Each element is written as its own tag-1 length-delimited record; an empty list adds
        // nothing, so an empty snapshot with no unknown fields encodes to zero bytes.
        size += BridgeInterface.ADAPTER.asRepeated().encodedSizeWithTag(1, value.bridges)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LinkTopologySnapshot) {
        BridgeInterface.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.bridges)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: LinkTopologySnapshot) {
        writer.writeBytes(value.unknownFields)
        // Unknown fields go in first because the reverse writer prepends, which leaves them after
        // the bridges in the final bytes.
        BridgeInterface.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.bridges)
      }

      public override fun decode(reader: ProtoReader): LinkTopologySnapshot {
        val bridges = mutableListOf<BridgeInterface>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded on its own and appended, so the list keeps wire order
            // and the records need not be next to each other.
            1 -> bridges.add(BridgeInterface.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return LinkTopologySnapshot(
          bridges = bridges,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: LinkTopologySnapshot): LinkTopologySnapshot = LinkTopologySnapshot(
        bridges = value.bridges.redactElements(BridgeInterface.ADAPTER)
      )
    }
  }
}
