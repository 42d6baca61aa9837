/*
 * Holds an IPv6 prefix as raw address bytes (tag 1) and a prefix length sent as an unsigned 32-bit
 * varint (tag 2), and converts it to and from protobuf through the companion ADAPTER. Neither
 * field is checked here: the address may have any byte count and the length any Int. Default
 * values, empty bytes and 0, are skipped on encode and restored on decode, and unknown tags are
 * kept so a round trip preserves them.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class Ipv6Prefix(
  public val address: ByteString = ByteString.EMPTY,
  public val prefix_length: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Ipv6Prefix, Nothing>(ADAPTER, unknownFields) {
  // Builders aren't generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Ipv6Prefix) return false
    if (unknownFields != other.unknownFields) return false
    if (address != other.address) return false
    if (prefix_length != other.prefix_length) return false
    return true
  }

  /**
   * Folds unknown fields, address and length together with multiply-by-37 steps and caches the
   * result in the inherited hashCode field, where 0 means not yet computed.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + address.hashCode()
      result = result * 37 + prefix_length.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """address=$address"""
    result += """prefix_length=$prefix_length"""
    return result.joinToString(prefix = "Ipv6Prefix{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Ipv6Prefix> = object : ProtoAdapter<Ipv6Prefix>(
      FieldEncoding.LENGTH_DELIMITED, 
      Ipv6Prefix::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: Ipv6Prefix): Int {
        var size = value.unknownFields.size
        // For a 16-byte address and a prefix_length of 64, field 1 costs 1 tag + 1 length + 16
        // data bytes = 18 and field 2 costs 1 tag + 1 varint byte = 2, giving 20 plus any unknown
        // bytes.
        if (value.address != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.address)
        if (value.prefix_length != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.prefix_length)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Ipv6Prefix) {
        if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.address)
        if (value.prefix_length != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.prefix_length)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in reverse order (unknown, then 2, then 1) because the reverse writer prepends,
      // so the bytes come out as field 1, field 2, then unknown, as in the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: Ipv6Prefix) {
        writer.writeBytes(value.unknownFields)
        if (value.prefix_length != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.prefix_length)
        if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.address)
      }

      public override fun decode(reader: ProtoReader): Ipv6Prefix {
        var address: ByteString = ByteString.EMPTY
        var prefix_length: Int = 0
        // Fields may arrive in any order, and a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> address = ProtoAdapter.BYTES.decode(reader)
            2 -> prefix_length = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Ipv6Prefix(
          address = address,
          prefix_length = prefix_length,
          unknownFields = unknownFields
        )
      }

      // Both fields are kept, and only the unknown fields are dropped.
      public override fun redact(`value`: Ipv6Prefix): Ipv6Prefix = Ipv6Prefix(
        address = value.address,
        prefix_length = value.prefix_length
        )
    }
  }
}
