/*
 * Carries at most one change to the neighbour table, either an upsert holding a full Neighbour or
 * a delete holding a NeighbourDelete, as a proto3 message. Its adapter nests the two as fields 1
 * and 2 through their own adapters. The constructor's check makes the pair behave as a oneof.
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

class NeighbourDelta(
    val upsert: Neighbour? = null,
    val delete: NeighbourDelete? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NeighbourDelta, Nothing>(ADAPTER, unknownFields) {
    init {
        // This check runs on every construction, including decode. Input carrying both tags 1 and
        // 2 fails with IllegalArgumentException instead of yielding a delta with both set, while
        // both null is allowed.
        require(listOfNotNull(upsert, delete).size <= 1) { "At most one of upsert, delete may be non-null" }
    }

    // Builders are not available for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeighbourDelta) return false
        if (unknownFields != other.unknownFields) return false
        if (upsert != other.upsert) return false
        if (delete != other.delete) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Nested messages contribute their own cached hashes, and an absent one counts as 0.
            result = result * 37 + (upsert?.hashCode() ?: 0)
            result = result * 37 + (delete?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        if (upsert != null) add("upsert=$upsert")
        if (delete != null) add("delete=$delete")
    }.joinToString(prefix = "NeighbourDelta{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NeighbourDelta> = object : ProtoAdapter<NeighbourDelta>(
            FieldEncoding.LENGTH_DELIMITED,
            NeighbourDelta::class,
            null,
            Syntax.PROTO_3
        ) {
            override fun encodedSize(`value`: NeighbourDelta): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag returns 0 for a null value, so only the field that is set
                // adds to the size. Nested messages count together with their tag and length
                // prefix.
                size += Neighbour.ADAPTER.encodedSizeWithTag(1, value.upsert)
                size += NeighbourDelete.ADAPTER.encodedSizeWithTag(2, value.delete)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: NeighbourDelta) {
                Neighbour.ADAPTER.encodeWithTag(writer, 1, value.upsert)
                NeighbourDelete.ADAPTER.encodeWithTag(writer, 2, value.delete)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: NeighbourDelta) {
                writer.writeBytes(value.unknownFields)
                // Fields are written in the reverse order of the forward encoder, so the result
                // reads upsert, delete, unknown fields.
                NeighbourDelete.ADAPTER.encodeWithTag(writer, 2, value.delete)
                Neighbour.ADAPTER.encodeWithTag(writer, 1, value.upsert)
            }

            override fun decode(reader: ProtoReader): NeighbourDelta {
                var upsert: Neighbour? = null
                var delete: NeighbourDelete? = null
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // Each nested decode reads one length-delimited submessage. If a tag repeats,
                    // the later submessage replaces the earlier one rather than merging into it.
                    1 -> upsert = Neighbour.ADAPTER.decode(reader)
                    2 -> delete = NeighbourDelete.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return NeighbourDelta(
                  upsert = upsert,
                  delete = delete,
                  unknownFields = unknownFields
                )
            }

            // Redaction recurses into whichever nested message is present, so its unknown fields
            // are cleared too.
            override fun redact(`value`: NeighbourDelta): NeighbourDelta = NeighbourDelta(
              upsert = value.upsert?.let(Neighbour.ADAPTER::redact),
              delete = value.delete?.let(NeighbourDelete.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
