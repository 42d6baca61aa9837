/*
 * Records where a traffic count came from as a choice between two alternatives, a raw
 * ipv4_forward_address byte string at tag 1 or a nested DaemonTrafficSource at tag 2, and encodes
 * it as a proto3 message through the companion ADAPTER. The init block allows at most one of the
 * two to be set, and both may be null. Unlike the default-skipping scalar fields in
 * TrafficCounter, each alternative is sized and written whenever it is non-null, even if empty, so
 * which one was chosen survives encoding and decoding.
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

class TrafficCounterSource(
    @JvmField
    val ipv4_forward_address: ByteString? = null,
    @JvmField
    val daemon_source: DaemonTrafficSource? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrafficCounterSource, Nothing>(ADAPTER, unknownFields) {
    init {
        // Counts the non-null alternatives and throws IllegalArgumentException when the total
        // exceeds 1; this runs on every construction, including the one that ends decode.
        require((if (ipv4_forward_address != null) 1 else 0) + (if (daemon_source != null) 1 else 0) <= 1) {
            "At most one of ipv4_forward_address, daemon_source may be non-null"
        }
    }

    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrafficCounterSource) return false
        if (unknownFields != other.unknownFields) return false
        if (ipv4_forward_address != other.ipv4_forward_address) return false
        if (daemon_source != other.daemon_source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each absent alternative contributes 0, so an instance with nothing set hashes only
            // through unknownFields.
            result = result * 37 + (ipv4_forward_address?.hashCode() ?: 0)
            result = result * 37 + (daemon_source?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With neither alternative set and nothing else to print, the text is just
        // TrafficCounterSource{}.
        if (ipv4_forward_address != null) result += """ipv4_forward_address=$ipv4_forward_address"""
        if (daemon_source != null) result += """daemon_source=$daemon_source"""
        return result.joinToString(prefix = "TrafficCounterSource{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrafficCounterSource> = object : ProtoAdapter<TrafficCounterSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TrafficCounterSource::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: TrafficCounterSource): Int {
                var size = value.unknownFields.size
                // ipv4_forward_address is sized whenever it is non-null: an empty ByteString still
                // costs 2 bytes, 1 key byte for field 1 and a zero length byte, while null costs
                // 0.
                size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.ipv4_forward_address)
                size += DaemonTrafficSource.ADAPTER.encodedSizeWithTag(2, value.daemon_source)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TrafficCounterSource) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.ipv4_forward_address)
                DaemonTrafficSource.ADAPTER.encodeWithTag(writer, 2, value.daemon_source)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so unknownFields come first and tag 1 last, matching
            // the ascending order of the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TrafficCounterSource) {
                writer.writeBytes(value.unknownFields)
                DaemonTrafficSource.ADAPTER.encodeWithTag(writer, 2, value.daemon_source)
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.ipv4_forward_address)
            }

            override fun decode(reader: ProtoReader): TrafficCounterSource {
                var ipv4_forward_address: ByteString? = null
                var daemon_source: DaemonTrafficSource? = null
                // Both tags are accepted independently, so input carrying tag 1 and tag 2 sets
                // both variables, and the require in init then throws when the result is built
                // below; a repeated single tag just keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ipv4_forward_address = ProtoAdapter.BYTES.decode(reader)
                        2 -> daemon_source = DaemonTrafficSource.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TrafficCounterSource(
                  ipv4_forward_address = ipv4_forward_address,
                  daemon_source = daemon_source,
                  unknownFields = unknownFields
                )
            }

            // Keeps whichever alternative is set, passes a nested daemon_source through its own
            // adapter's redact, and drops unknownFields.
            override fun redact(`value`: TrafficCounterSource): TrafficCounterSource = TrafficCounterSource(
                ipv4_forward_address = value.ipv4_forward_address,
                daemon_source = value.daemon_source?.let(DaemonTrafficSource.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
