/*
 * Holds one neighbour-monitor update as a proto3 message: a list of neighbour deltas, an optional
 * link topology snapshot, and any unrecognised bytes. The companion ADAPTER is the only route to
 * and from the wire. decode fills local holders from the tags and then calls the constructor.
 * encodedSize and both encode paths each visit tag 1, tag 2 and the unknown bytes.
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

class NeighbourMonitorUpdate(
    neighbour_deltas: List<NeighbourDelta>,
    val link_topology: LinkTopologySnapshot?,
    unknownFields: ByteString,
) : Message<NeighbourMonitorUpdate, Nothing>(ADAPTER, unknownFields) {
    /**
     * Stores an unmodifiable copy, so later edits to the caller's list do not reach the message;
     * this includes the ArrayList that decode fills.
     */
    val neighbour_deltas: List<NeighbourDelta> = immutableCopyOf("neighbour_deltas", neighbour_deltas)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeighbourMonitorUpdate) return false
        if (unknownFields != other.unknownFields) return false
        if (neighbour_deltas != other.neighbour_deltas) return false
        if (link_topology != other.link_topology) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the base class's hashCode field; a sum that happens to be 0
        // looks uncomputed and is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + neighbour_deltas.hashCode()
            result = result * 37 + (link_topology?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        // An empty list and a null snapshot are both omitted, so an empty update prints as
        // NeighbourMonitorUpdate{}.
        if (neighbour_deltas.isNotEmpty()) add("neighbour_deltas=$neighbour_deltas")
        link_topology?.let { add("link_topology=$it") }
    }.joinToString(", ", "NeighbourMonitorUpdate{", "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NeighbourMonitorUpdate> = object : ProtoAdapter<NeighbourMonitorUpdate>(
            FieldEncoding.LENGTH_DELIMITED,
            NeighbourMonitorUpdate::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            // Each delta costs a tag byte, a length prefix and its body, so two 3-byte deltas add
            // 2 × (1 + 1 + 3) = 10; an empty list or a null snapshot adds 0.
            override fun encodedSize(value: NeighbourMonitorUpdate): Int = value.unknownFields.size +
                NeighbourDelta.ADAPTER.asRepeated().encodedSizeWithTag(1, value.neighbour_deltas) +
                LinkTopologySnapshot.ADAPTER.encodedSizeWithTag(2, value.link_topology)

            override fun encode(writer: ProtoWriter, value: NeighbourMonitorUpdate) {
                NeighbourDelta.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.neighbour_deltas)
                LinkTopologySnapshot.ADAPTER.encodeWithTag(writer, 2, value.link_topology)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its output back to front, so fields go in last-to-first to
            // come out in the same order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: NeighbourMonitorUpdate) {
                writer.writeBytes(value.unknownFields)
                LinkTopologySnapshot.ADAPTER.encodeWithTag(writer, 2, value.link_topology)
                NeighbourDelta.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.neighbour_deltas)
            }

            override fun decode(reader: ProtoReader): NeighbourMonitorUpdate {
                val neighbour_deltas = ArrayList<NeighbourDelta>()
                var link_topology: LinkTopologySnapshot? = null
                // Each tag-1 record appends one delta, while a second tag 2 replaces the earlier
                // snapshot rather than merging; unrecognised tags are gathered and returned by
                // forEachTag.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> neighbour_deltas.add(NeighbourDelta.ADAPTER.decode(reader))
                    2 -> link_topology = LinkTopologySnapshot.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return NeighbourMonitorUpdate(
                    neighbour_deltas,
                    link_topology,
                    unknownFields,
                )
            }

            override fun redact(value: NeighbourMonitorUpdate): NeighbourMonitorUpdate = value
        }
    }
}
