/*
 * Defines a proto3 request envelope that pairs a call_id with at most one command, plus the Wire
 * ProtoAdapter that sizes, encodes and decodes it. Decoding gathers each known tag into a local
 * and then builds the envelope through the constructor. That means the init check also runs on
 * decoded data: input that carries two different command tags throws IllegalArgumentException.
 * Tags the adapter does not recognise are kept in unknownFields and written back out after the
 * known fields, so a decode followed by an encode keeps them. Equality and hashing cover every
 * field and unknownFields, and the hash is cached after its first computation.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Every property defaults to zero or null, so an envelope may carry only a call_id and no command
 * at all. A call_id of 0 is never written to the wire.
 */
class ClientEnvelope(
    val call_id: Long = 0L,
    val cancel: CancelCommand? = null,
    val start_session: StartSessionCommand? = null,
    val replace_session: ReplaceSessionCommand? = null,
    val read_traffic_counters: ReadTrafficCountersCommand? = null,
    val start_neighbour_monitor: StartNeighbourMonitorCommand? = null,
    val clean_routing: CleanRoutingCommand? = null,
    val replace_static_addresses: ReplaceStaticAddressesCommand? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClientEnvelope, Nothing>(ADAPTER, unknownFields) {
    /**
     * The command fields act as a oneof, and zero non-null commands is allowed. For example,
     * setting both cancel and start_session gives a count of 2, and construction fails.
     */
    init {
        require(countNonNull(cancel, start_session, replace_session, read_traffic_counters,
            start_neighbour_monitor, clean_routing, replace_static_addresses) <= 1) {
            "At most one of cancel, start_session, replace_session, read_traffic_counters, start_neighbour_monitor," +
                    " clean_routing, replace_static_addresses may be non-null"
        }
    }

    // Builders are not generated for this message
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * unknownFields are part of equality, so two envelopes with the same known fields but
     * different preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClientEnvelope) return false
        if (unknownFields != other.unknownFields) return false
        if (call_id != other.call_id) return false
        if (cancel != other.cancel) return false
        if (start_session != other.start_session) return false
        if (replace_session != other.replace_session) return false
        if (read_traffic_counters != other.read_traffic_counters) return false
        if (start_neighbour_monitor != other.start_neighbour_monitor) return false
        if (clean_routing != other.clean_routing) return false
        if (replace_static_addresses != other.replace_static_addresses) return false
        return true
    }

    /**
     * The cached value lives in super.hashCode, where 0 means not yet computed. A hash that
     * actually works out to 0 is therefore recomputed on every call. Each field folds in as result
     * * 37 + fieldHash, and an absent command contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_id.hashCode()
            result = result * 37 + (cancel?.hashCode() ?: 0)
            result = result * 37 + (start_session?.hashCode() ?: 0)
            result = result * 37 + (replace_session?.hashCode() ?: 0)
            result = result * 37 + (read_traffic_counters?.hashCode() ?: 0)
            result = result * 37 + (start_neighbour_monitor?.hashCode() ?: 0)
            result = result * 37 + (clean_routing?.hashCode() ?: 0)
            result = result * 37 + (replace_static_addresses?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * call_id is always listed but commands appear only when set, and unknownFields are never
     * shown. An example output is ClientEnvelope{call_id=5, cancel=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "call_id=$call_id"
        if (cancel != null) result += "cancel=$cancel"
        if (start_session != null) result += "start_session=$start_session"
        if (replace_session != null) result += "replace_session=$replace_session"
        if (read_traffic_counters != null) result += "read_traffic_counters=$read_traffic_counters"
        if (start_neighbour_monitor != null) result += "start_neighbour_monitor=$start_neighbour_monitor"
        if (clean_routing != null) result += "clean_routing=$clean_routing"
        if (replace_static_addresses != null) result += "replace_static_addresses=$replace_static_addresses"
        return result.joinToString(prefix = "ClientEnvelope{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * LENGTH_DELIMITED is used because the envelope is embedded or framed as a
         * byte-length-prefixed message. The null argument means no type URL is registered.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ClientEnvelope> = object : ProtoAdapter<ClientEnvelope>(
            FieldEncoding.LENGTH_DELIMITED,
            ClientEnvelope::class,
            null,
            Syntax.PROTO_3,
        ) {
            // This must predict exactly the bytes that the forward encode writes. call_id is
            // skipped when it is 0, matching encode. A null command adds 0, because Wire's
            // encodedSizeWithTag returns 0 for null. For example, call_id 300 with no command and
            // no unknown fields gives 1 tag byte plus 2 varint bytes, which is 3.
            override fun encodedSize(`value`: ClientEnvelope): Int {
                var size = `value`.unknownFields.size
                if (`value`.call_id != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, `value`.call_id)
                size += CancelCommand.ADAPTER.encodedSizeWithTag(2, `value`.cancel)
                size += StartSessionCommand.ADAPTER.encodedSizeWithTag(3, `value`.start_session)
                size += ReplaceSessionCommand.ADAPTER.encodedSizeWithTag(4, `value`.replace_session)
                size += ReadTrafficCountersCommand.ADAPTER.encodedSizeWithTag(5, `value`.read_traffic_counters)
                size += StartNeighbourMonitorCommand.ADAPTER.encodedSizeWithTag(6, `value`.start_neighbour_monitor)
                size += CleanRoutingCommand.ADAPTER.encodedSizeWithTag(7, `value`.clean_routing)
                size += ReplaceStaticAddressesCommand.ADAPTER.encodedSizeWithTag(8, `value`.replace_static_addresses)
                return size
            }

            // Fields are written in ascending tag order, then the raw unknown bytes. Wire's
            // encodeWithTag writes nothing for a null value, so only the one set command is
            // emitted.
            override fun encode(writer: ProtoWriter, `value`: ClientEnvelope) {
                if (`value`.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, `value`.call_id)
                CancelCommand.ADAPTER.encodeWithTag(writer, 2, `value`.cancel)
                StartSessionCommand.ADAPTER.encodeWithTag(writer, 3, `value`.start_session)
                ReplaceSessionCommand.ADAPTER.encodeWithTag(writer, 4, `value`.replace_session)
                ReadTrafficCountersCommand.ADAPTER.encodeWithTag(writer, 5, `value`.read_traffic_counters)
                StartNeighbourMonitorCommand.ADAPTER.encodeWithTag(writer, 6, `value`.start_neighbour_monitor)
                CleanRoutingCommand.ADAPTER.encodeWithTag(writer, 7, `value`.clean_routing)
                ReplaceStaticAddressesCommand.ADAPTER.encodeWithTag(writer, 8, `value`.replace_static_addresses)
                writer.writeBytes(`value`.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front. The steps
            // therefore run in the exact reverse of the forward encode, so both writers produce
            // the same byte order.
            override fun encode(writer: ReverseProtoWriter, `value`: ClientEnvelope) {
                writer.writeBytes(`value`.unknownFields)
                ReplaceStaticAddressesCommand.ADAPTER.encodeWithTag(writer, 8, `value`.replace_static_addresses)
                CleanRoutingCommand.ADAPTER.encodeWithTag(writer, 7, `value`.clean_routing)
                StartNeighbourMonitorCommand.ADAPTER.encodeWithTag(writer, 6, `value`.start_neighbour_monitor)
                ReadTrafficCountersCommand.ADAPTER.encodeWithTag(writer, 5, `value`.read_traffic_counters)
                ReplaceSessionCommand.ADAPTER.encodeWithTag(writer, 4, `value`.replace_session)
                StartSessionCommand.ADAPTER.encodeWithTag(writer, 3, `value`.start_session)
                CancelCommand.ADAPTER.encodeWithTag(writer, 2, `value`.cancel)
                if (`value`.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, `value`.call_id)
            }

            // Each local starts at the value used when its tag is missing. An absent call_id
            // decodes as 0 and cannot be told apart from an explicit 0.
            override fun decode(reader: ProtoReader): ClientEnvelope {
                var call_id: Long = 0L
                var cancel: CancelCommand? = null
                var start_session: StartSessionCommand? = null
                var replace_session: ReplaceSessionCommand? = null
                var read_traffic_counters: ReadTrafficCountersCommand? = null
                var start_neighbour_monitor: StartNeighbourMonitorCommand? = null
                var clean_routing: CleanRoutingCommand? = null
                var replace_static_addresses: ReplaceStaticAddressesCommand? = null
                // forEachTag calls the block once per tag read and returns the bytes recorded by
                // readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag repeats, each assignment overwrites the earlier one, so the
                        // last occurrence on the wire is the one kept.
                        1 -> call_id = ProtoAdapter.UINT64.decode(reader)
                        2 -> cancel = CancelCommand.ADAPTER.decode(reader)
                        3 -> start_session = StartSessionCommand.ADAPTER.decode(reader)
                        4 -> replace_session = ReplaceSessionCommand.ADAPTER.decode(reader)
                        5 -> read_traffic_counters = ReadTrafficCountersCommand.ADAPTER.decode(reader)
                        6 -> start_neighbour_monitor = StartNeighbourMonitorCommand.ADAPTER.decode(reader)
                        7 -> clean_routing = CleanRoutingCommand.ADAPTER.decode(reader)
                        8 -> replace_static_addresses = ReplaceStaticAddressesCommand.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Building through the constructor re-applies the single-command check to decoded
                // input.
                return ClientEnvelope(
                    call_id = call_id,
                    cancel = cancel,
                    start_session = start_session,
                    replace_session = replace_session,
                    read_traffic_counters = read_traffic_counters,
                    start_neighbour_monitor = start_neighbour_monitor,
                    clean_routing = clean_routing,
                    replace_static_addresses = replace_static_addresses,
                    unknownFields = unknownFields
                )
            }
            // No field is marked for redaction, so the same instance is returned unchanged.
            override fun redact(`value`: ClientEnvelope): ClientEnvelope = `value`
        }
    }
}
