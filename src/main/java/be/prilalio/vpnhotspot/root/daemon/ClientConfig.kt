/*
 * Holds a mac byte string and a list of ipv4 byte strings as proto3 fields 1 and 2. The companion
 * ADAPTER skips an empty mac and adds nothing for an empty list, then appends the preserved
 * unknown bytes. On decode it starts from defaults and then overwrites or appends per tag. Values
 * stay raw bytes, and no length or format is checked anywhere here.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

internal class ClientConfig(
    val mac: ByteString = ByteString.EMPTY,
    ipv4: List<ByteString> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClientConfig, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * Copied into an immutable list owned by the message, so callers can reuse their own list
     * after construction.
     */
    val ipv4: List<ByteString> = immutableCopyOf("ipv4", ipv4)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClientConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (mac != other.mac) return false
        if (ipv4 != other.ipv4) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Cached in super.hashCode, with 0 meaning not yet computed, so a real hash of 0 is
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + mac.hashCode()
            result = result * 37 + ipv4.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Byte fields use ByteString's own formatting with no sanitize step, and mac is printed
        // even when empty.
        result += """mac=$mac"""
        if (ipv4.isNotEmpty()) result += """ipv4=$ipv4"""
        return result.joinToString(prefix = "ClientConfig{", separator = ", ", postfix = "}")
    }

    fun copy(mac: ByteString = this.mac, ipv4: List<ByteString> = this.ipv4,
             unknownFields: ByteString = this.unknownFields): ClientConfig =
        ClientConfig(mac, ipv4, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ClientConfig> = object : ProtoAdapter<ClientConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            ClientConfig::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: ClientConfig): Int {
                var size = value.unknownFields.size
                // Compared with ByteString.EMPTY by content, so any zero-length mac counts as the
                // default. A 6-byte value adds 1 + 1 + 6 = 8.
                if (value.mac != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.mac)
                // Each entry is its own tagged, length-prefixed element. Two 4-byte entries add 2
                // × (1 + 1 + 4) = 12, and an empty list adds 0.
                size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(2, value.ipv4)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ClientConfig) {
                if (value.mac != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.mac)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.ipv4)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ClientConfig) {
                writer.writeBytes(value.unknownFields)
                // Written in reverse so the final bytes read mac, then the ipv4 entries, then the
                // unknown fields, matching the forward encoder.
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.ipv4)
                if (value.mac != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.mac)
            }

            override fun decode(reader: ProtoReader): ClientConfig {
                var mac: ByteString = ByteString.EMPTY
                val ipv4 = mutableListOf<ByteString>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag 1 replaces the earlier mac instead of combining with it.
                        1 -> mac = ProtoAdapter.BYTES.decode(reader)
                        // Each tag 2 adds one entry, keeping wire order.
                        2 -> ipv4 += ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ClientConfig(
                  mac = mac,
                  ipv4 = ipv4,
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // copy() keeps mac, ipv4 and the unknown fields, so redaction returns an equal
            // message.
            override fun redact(value: ClientConfig): ClientConfig = value.copy()
        }
    }
}
