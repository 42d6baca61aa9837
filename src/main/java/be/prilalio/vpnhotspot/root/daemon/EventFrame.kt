/*
 * Carries one event on the daemon channel as a protobuf message: a call_id plus at most one of
 * three payloads, a rule checked whenever a frame is built. The companion ADAPTER converts frames
 * to proto3 bytes and back, and hands each payload to that payload type's own ADAPTER for sizing,
 * writing, reading and redaction. decode gathers tags into locals and then calls the constructor,
 * so the oneof check also runs on every decoded frame. Tags the adapter does not know are kept in
 * unknownFields and written back out on encode.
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

class EventFrame(
    @JvmField
    val call_id: Long,
    @JvmField
    val ack: Ack?,
    @JvmField
    val neighbour_monitor: NeighbourMonitorUpdate?,
    @JvmField
    val ipsec_forward_policy: IpSecForwardPolicyRequest?,
    unknownFields: ByteString,
) : Message<EventFrame, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * Because decode builds through this constructor, input that carries two or more of tags 2, 3
     * and 4 makes decoding throw IllegalArgumentException instead of returning a frame.
     */
    init {
        // ack, neighbour_monitor and ipsec_forward_policy form a oneof
        require((if (ack != null) 1 else 0) + (if (neighbour_monitor != null) 1 else 0) +
                (if (ipsec_forward_policy != null) 1 else 0) <= 1) {
            "At most one of ack, neighbour_monitor, ipsec_forward_policy may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EventFrame) return false
        // Unknown fields are compared first, so two frames with the same known fields but
        // different extra bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (call_id != other.call_id) return false
        if (ack != other.ack) return false
        if (neighbour_monitor != other.neighbour_monitor) return false
        if (ipsec_forward_policy != other.ipsec_forward_policy) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the Message base field, where 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_id.hashCode()
            result = result * 37 + (ack?.hashCode() ?: 0)
            result = result * 37 + (neighbour_monitor?.hashCode() ?: 0)
            result = result * 37 + (ipsec_forward_policy?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "call_id=$call_id"
        if (ack != null) result += "ack=$ack"
        if (neighbour_monitor != null) result += "neighbour_monitor=$neighbour_monitor"
        if (ipsec_forward_policy != null) result += "ipsec_forward_policy=$ipsec_forward_policy"
        return result.joinToString(prefix = "EventFrame{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EventFrame> = object : ProtoAdapter<EventFrame>(
            FieldEncoding.LENGTH_DELIMITED,
            EventFrame::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(value: EventFrame): Int {
                var result = value.unknownFields.size
                // A call_id of 0 is the proto3 default and is not written; decode also starts at
                // 0, so the value survives a round trip. UINT64 reads the Long as unsigned:
                // call_id 300 costs 1 tag byte plus 2 varint bytes, and any negative value costs
                // 11.
                if (value.call_id != 0L) result += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.call_id)
                // No null check is needed, because a nested adapter sizes a null value as 0 and
                // encodeWithTag writes nothing for it, so only the payload that is set adds bytes.
                result += Ack.ADAPTER.encodedSizeWithTag(2, value.ack)
                result += NeighbourMonitorUpdate.ADAPTER.encodedSizeWithTag(3, value.neighbour_monitor)
                result += IpSecForwardPolicyRequest.ADAPTER.encodedSizeWithTag(4, value.ipsec_forward_policy)
                return result
            }

            // Must write exactly the bytes encodedSize counted, because that total becomes the
            // length prefix when this frame is nested inside another message.
            override fun encode(writer: ProtoWriter, value: EventFrame) {
                if (value.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
                Ack.ADAPTER.encodeWithTag(writer, 2, value.ack)
                NeighbourMonitorUpdate.ADAPTER.encodeWithTag(writer, 3, value.neighbour_monitor)
                IpSecForwardPolicyRequest.ADAPTER.encodeWithTag(writer, 4, value.ipsec_forward_policy)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite
            // order; the output still has tag 1 first and unknown fields last, as the forward
            // encode does.
            override fun encode(writer: ReverseProtoWriter, value: EventFrame) {
                writer.writeBytes(value.unknownFields)
                IpSecForwardPolicyRequest.ADAPTER.encodeWithTag(writer, 4, value.ipsec_forward_policy)
                NeighbourMonitorUpdate.ADAPTER.encodeWithTag(writer, 3, value.neighbour_monitor)
                Ack.ADAPTER.encodeWithTag(writer, 2, value.ack)
                if (value.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
            }

            override fun decode(reader: ProtoReader): EventFrame {
                val token = reader.beginMessage()
                var call_id = 0L
                var ack: Ack? = null
                var neighbour_monitor: NeighbourMonitorUpdate? = null
                var ipsec_forward_policy: IpSecForwardPolicyRequest? = null
                // When a tag appears more than once, the later value overwrites the earlier one.
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> call_id = ProtoAdapter.UINT64.decode(reader)
                        2 -> ack = Ack.ADAPTER.decode(reader)
                        3 -> neighbour_monitor = NeighbourMonitorUpdate.ADAPTER.decode(reader)
                        4 -> ipsec_forward_policy = IpSecForwardPolicyRequest.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return EventFrame(
                    call_id = call_id,
                    ack = ack,
                    neighbour_monitor = neighbour_monitor,
                    ipsec_forward_policy = ipsec_forward_policy,
                    unknownFields = unknownFields,
                )
            }

            // Redaction recurses into whichever payload is set and drops unknownFields, while
            // call_id is copied unchanged.
            override fun redact(value: EventFrame): EventFrame = EventFrame(
                call_id = value.call_id,
                ack = value.ack?.let(Ack.ADAPTER::redact),
                neighbour_monitor = value.neighbour_monitor?.let(NeighbourMonitorUpdate.ADAPTER::redact),
                ipsec_forward_policy = value.ipsec_forward_policy?.let(IpSecForwardPolicyRequest.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
