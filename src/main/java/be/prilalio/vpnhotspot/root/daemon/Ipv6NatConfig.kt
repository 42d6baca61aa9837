/*
 * Holds one proto3 string field, prefix_seed at tag 1, and converts it to and from the protobuf
 * wire format through the ADAPTER in its companion. Tags it does not recognise are kept in
 * unknownFields and written back on encode, so a round trip keeps them. The empty string is the
 * default and is never written, so an empty seed and an absent one decode alike.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class Ipv6NatConfig(
  public val prefix_seed: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Ipv6NatConfig, Nothing>(ADAPTER, unknownFields) {
  // Builders aren't generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Ipv6NatConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (prefix_seed != other.prefix_seed) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * value that really hashes to 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + prefix_seed.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """prefix_seed=${sanitize(prefix_seed)}"""
    return result.joinToString(prefix = "Ipv6NatConfig{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Ipv6NatConfig> = object : ProtoAdapter<Ipv6NatConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      Ipv6NatConfig::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: Ipv6NatConfig): Int {
        var size = value.unknownFields.size
        // The field costs its tag, its length and its UTF-8 bytes: for a seed of "ab" that is 1 +
        // 1 + 2 = 4 bytes, added to the size of any unknown fields.
        if (value.prefix_seed != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.prefix_seed)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Ipv6NatConfig) {
        if (value.prefix_seed != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.prefix_seed)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds the message back to front, so unknown fields are written first
      // here to end up after field 1, the same layout the forward encode gives.
      public override fun encode(writer: ReverseProtoWriter, `value`: Ipv6NatConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.prefix_seed != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.prefix_seed)
      }

      public override fun decode(reader: ProtoReader): Ipv6NatConfig {
        var prefix_seed: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
            1 -> prefix_seed = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Ipv6NatConfig(prefix_seed, unknownFields)
      }

      // No field is marked redacted, so the seed is kept and only the unknown fields are dropped.
      public override fun redact(`value`: Ipv6NatConfig): Ipv6NatConfig = Ipv6NatConfig(
        value.prefix_seed
        )
    }
  }
}
