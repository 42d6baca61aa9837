/*
 * Carries a bridge name and a list of member names as a proto3 message, with name as field 1 and
 * members as repeated field 2. The companion ADAPTER sizes, writes and reads those fields. It
 * keeps any unrecognised tags in unknownFields so they round-trip. Equality, hashing and copy all
 * cover the same three values.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

internal class BridgeInterface(
    val name: String = "",
    members: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BridgeInterface, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * The constructor's list is copied, so the message owns an immutable list and later changes to
     * the caller's list do not alter it.
     */
    val members: List<String> = immutableCopyOf("members", members)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BridgeInterface) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (members != other.members) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means "not yet computed" in the cached super.hashCode, so a hash that happens to
        // equal 0 is recomputed on every call. Each value is mixed in with a multiplier of 37.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + members.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """name=${sanitize(name)}"""
        // name is always printed, even when empty, while members appears only when the list is
        // non-empty.
        if (members.isNotEmpty()) result += """members=${sanitize(members)}"""
        return result.joinToString(prefix = "BridgeInterface{", separator = ", ", postfix = "}")
    }

    fun copy(name: String = this.name, members: List<String> = this.members,
             unknownFields: ByteString = this.unknownFields): BridgeInterface =
        BridgeInterface(name, members, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BridgeInterface> = object : ProtoAdapter<BridgeInterface>(
            FieldEncoding.LENGTH_DELIMITED,
            BridgeInterface::class,
            null,
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: BridgeInterface): Int {
                var size = value.unknownFields.size
                // Proto3 omits a default scalar, so an empty name adds nothing. For example, name
                // "br0" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                // Each member is sized as its own tagged element, so no guard is needed. An empty
                // list adds 0, and ["a", "bc"] adds 3 + 4 = 7.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.members)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BridgeInterface) {
                // The bytes written here must add up to what encodedSize reports, so both methods
                // skip the same empty name.
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.members)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: BridgeInterface) {
                // The reverse writer fills from the end, so the steps run in the opposite order.
                // The final bytes come out as field 1, then field 2, then unknown fields, the same
                // as the forward encoder.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.members)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): BridgeInterface {
                var name: String = ""
                val members = mutableListOf<String>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears more than once, the last value wins.
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        // Each occurrence of tag 2 appends one member, keeping wire order.
                        2 -> members += ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BridgeInterface(
                  name = name,
                  members = members,
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // copy() keeps every value, including unknown fields, so redaction removes nothing.
            override fun redact(value: BridgeInterface): BridgeInterface = value.copy()
        }
    }
}
