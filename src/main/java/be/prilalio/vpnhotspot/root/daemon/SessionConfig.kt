/*
 * Defines the root daemon's per-session configuration as a Wire proto3 message, together with a
 * hand-written adapter that turns it into protobuf bytes and back. The constructor keeps the
 * scalar fields as given and stores read-only copies of the four list fields. encodedSize and both
 * encode methods must skip exactly the same default-valued fields, or the length a parent writes
 * will not match the bytes that follow. decode rebuilds an instance, keeping unrecognised tags and
 * enum numbers in unknownFields, which are written back out on the next encode.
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

/**
 * Per-session configuration for the root daemon. Fields left at their default value are omitted on the wire.
 */
class SessionConfig(
    @JvmField val downstream: String = "",
    @JvmField val ip_forward: Boolean = false,
    @JvmField val masquerade: MasqueradeMode = MasqueradeMode.MASQUERADE_MODE_NONE,
    @JvmField val ipv6_block: Boolean = false,
    @JvmField val primary_network: Long? = null,
    primary_routes: List<Ipv6Prefix> = listOf(),
    @JvmField val fallback_network: Long? = null,
    primary_upstream_interfaces: List<String> = listOf(),
    fallback_upstream_interfaces: List<String> = listOf(),
    clients: List<ClientConfig> = listOf(),
    @JvmField val ipv6_nat: Ipv6NatConfig? = null,
    @JvmField val upstream_generation: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SessionConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each list is stored through Wire's immutableCopyOf under its field name, so callers get a
     * read-only list that later edits to the list passed in do not reach.
     */
    @JvmField val primary_routes: List<Ipv6Prefix> = immutableCopyOf("primary_routes", primary_routes)
    @JvmField val primary_upstream_interfaces: List<String> =
        immutableCopyOf("primary_upstream_interfaces", primary_upstream_interfaces)
    @JvmField val fallback_upstream_interfaces: List<String> =
        immutableCopyOf("fallback_upstream_interfaces", fallback_upstream_interfaces)
    @JvmField val clients: List<ClientConfig> = immutableCopyOf("clients", clients)

    /**
     * No builder is offered, and any call here throws AssertionError, so a changed config has to
     * be built with the constructor.
     */
    override fun newBuilder() = throw AssertionError()

    /**
     * Equality also compares the retained unknownFields bytes, so two configs with the same known
     * values but different unrecognised wire data are unequal.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other !is SessionConfig -> false
        else -> (unknownFields == other.unknownFields
                && downstream == other.downstream
                && ip_forward == other.ip_forward
                && masquerade == other.masquerade
                && ipv6_block == other.ipv6_block
                && primary_network == other.primary_network
                && primary_routes == other.primary_routes
                && fallback_network == other.fallback_network
                && primary_upstream_interfaces == other.primary_upstream_interfaces
                && fallback_upstream_interfaces == other.fallback_upstream_interfaces
                && clients == other.clients
                && ipv6_nat == other.ipv6_nat
                && upstream_generation == other.upstream_generation)
    }

    // cached in the inherited Message.hashCode field
    override fun hashCode() = hashCode.takeIf { it != 0 } ?: ((((((((((((unknownFields.hashCode() * 37
            + downstream.hashCode()) * 37
            + ip_forward.hashCode()) * 37
            + masquerade.hashCode()) * 37
            + ipv6_block.hashCode()) * 37
            + (primary_network?.hashCode() ?: 0)) * 37
            + primary_routes.hashCode()) * 37
            + (fallback_network?.hashCode() ?: 0)) * 37
            + primary_upstream_interfaces.hashCode()) * 37
            + fallback_upstream_interfaces.hashCode()) * 37
            + clients.hashCode()) * 37
            + (ipv6_nat?.hashCode() ?: 0)) * 37
            + upstream_generation.hashCode()).also { hashCode = it }

    /**
     * The buffer always begins with the downstream entry, so its leading ", " is swapped for
     * "SessionConfig{" at the end; downstream "wlan0" with the rest at defaults prints
     * SessionConfig{downstream=wlan0, ip_forward=false, ...}.
     */
    override fun toString() = StringBuilder().apply {
        append(", downstream=").append(sanitize(downstream))
        append(", ip_forward=").append(ip_forward)
        append(", masquerade=").append(masquerade)
        append(", ipv6_block=").append(ipv6_block)
        // Nullable and list fields appear only when set or non-empty, while downstream,
        // ip_forward, masquerade, ipv6_block and upstream_generation are printed even at their
        // defaults.
        primary_network?.let { append(", primary_network=").append(it) }
        if (primary_routes.isNotEmpty()) append(", primary_routes=").append(primary_routes)
        fallback_network?.let { append(", fallback_network=").append(it) }
        if (primary_upstream_interfaces.isNotEmpty()) {
            append(", primary_upstream_interfaces=").append(sanitize(primary_upstream_interfaces))
        }
        if (fallback_upstream_interfaces.isNotEmpty()) {
            append(", fallback_upstream_interfaces=").append(sanitize(fallback_upstream_interfaces))
        }
        if (clients.isNotEmpty()) append(", clients=").append(clients)
        ipv6_nat?.let { append(", ipv6_nat=").append(it) }
        append(", upstream_generation=").append(upstream_generation)
    }.replace(0, 2, "SessionConfig{").append('}').toString()

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val ADAPTER: ProtoAdapter<SessionConfig> = object : ProtoAdapter<SessionConfig>(
            FieldEncoding.LENGTH_DELIMITED, SessionConfig::class, null, Syntax.PROTO_3, null) {
            // Redaction returns a copy without unknownFields; every known field, including the
            // nested routes, clients and ipv6_nat, is passed through unchanged rather than
            // redacted by its own adapter.
            override fun redact(value: SessionConfig) = SessionConfig(value.downstream, value.ip_forward,
                value.masquerade, value.ipv6_block, value.primary_network, value.primary_routes,
                value.fallback_network, value.primary_upstream_interfaces, value.fallback_upstream_interfaces,
                value.clients, value.ipv6_nat, value.upstream_generation, ByteString.EMPTY)

            // Scalars at their proto3 default add 0, while the nullable IDs, the lists and
            // ipv6_nat go straight to their adapters, which count nothing for null or an empty
            // list. For example, downstream "wlan0" costs 1 tag byte + 1 length byte + 5 = 7,
            // ip_forward true costs 2, and upstream_generation 300 costs 1 tag byte + 2 varint
            // bytes = 3.
            override fun encodedSize(value: SessionConfig) = (value.unknownFields.size
                    + (if (value.downstream != "") STRING.encodedSizeWithTag(1, value.downstream) else 0)
                    + (if (value.ip_forward) BOOL.encodedSizeWithTag(2, value.ip_forward) else 0)
                    + (if (value.masquerade != MasqueradeMode.MASQUERADE_MODE_NONE) {
                MasqueradeMode.ADAPTER.encodedSizeWithTag(3, value.masquerade)
            } else 0)
                    + (if (value.ipv6_block) BOOL.encodedSizeWithTag(4, value.ipv6_block) else 0) + UINT64.encodedSizeWithTag(5, value.primary_network) + Ipv6Prefix.ADAPTER.asRepeated().encodedSizeWithTag(6, value.primary_routes) + UINT64.encodedSizeWithTag(7, value.fallback_network) + STRING.asRepeated()
                    .encodedSizeWithTag(8, value.primary_upstream_interfaces) + STRING.asRepeated()
                .encodedSizeWithTag(9, value.fallback_upstream_interfaces) + ClientConfig.ADAPTER.asRepeated()
                .encodedSizeWithTag(10, value.clients) + Ipv6NatConfig.ADAPTER.encodedSizeWithTag(
                11,
                value.ipv6_nat,
            ) + (if (value.upstream_generation != 0L) UINT64.encodedSizeWithTag(
                12, value.upstream_generation) else 0))

            override fun encode(writer: ProtoWriter, value: SessionConfig) {
                if (value.downstream != "") STRING.encodeWithTag(writer, 1, value.downstream)
                if (value.ip_forward) BOOL.encodeWithTag(writer, 2, value.ip_forward)
                if (value.masquerade != MasqueradeMode.MASQUERADE_MODE_NONE) {
                    MasqueradeMode.ADAPTER.encodeWithTag(writer, 3, value.masquerade)
                }
                if (value.ipv6_block) BOOL.encodeWithTag(writer, 4, value.ipv6_block)
                // primary_network is nullable, so null writes nothing but a set value of 0 is
                // still written under tag 5, unlike upstream_generation, where 0 is skipped.
                UINT64.encodeWithTag(writer, 5, value.primary_network)
                // Each list element is written as its own tag 6 entry, and tags 8 to 10 work the
                // same way, so an empty list writes nothing.
                Ipv6Prefix.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.primary_routes)
                UINT64.encodeWithTag(writer, 7, value.fallback_network)
                STRING.asRepeated().encodeWithTag(writer, 8, value.primary_upstream_interfaces)
                STRING.asRepeated().encodeWithTag(writer, 9, value.fallback_upstream_interfaces)
                ClientConfig.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.clients)
                Ipv6NatConfig.ADAPTER.encodeWithTag(writer, 11, value.ipv6_nat)
                if (value.upstream_generation != 0L) {
                    UINT64.encodeWithTag(writer, 12, value.upstream_generation)
                }
                // Unknown fields kept from decoding go after the known ones, so data this class
                // does not understand survives a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so fields are written in
            // the opposite order, unknownFields first and tag 1 last, giving the same bytes as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SessionConfig) {
                writer.writeBytes(value.unknownFields)
                if (value.upstream_generation != 0L) {
                    UINT64.encodeWithTag(writer, 12, value.upstream_generation)
                }
                Ipv6NatConfig.ADAPTER.encodeWithTag(writer, 11, value.ipv6_nat)
                ClientConfig.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.clients)
                STRING.asRepeated().encodeWithTag(writer, 9, value.fallback_upstream_interfaces)
                STRING.asRepeated().encodeWithTag(writer, 8, value.primary_upstream_interfaces)
                UINT64.encodeWithTag(writer, 7, value.fallback_network)
                Ipv6Prefix.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.primary_routes)
                UINT64.encodeWithTag(writer, 5, value.primary_network)
                if (value.ipv6_block) BOOL.encodeWithTag(writer, 4, value.ipv6_block)
                if (value.masquerade != MasqueradeMode.MASQUERADE_MODE_NONE) {
                    MasqueradeMode.ADAPTER.encodeWithTag(writer, 3, value.masquerade)
                }
                if (value.ip_forward) BOOL.encodeWithTag(writer, 2, value.ip_forward)
                if (value.downstream != "") STRING.encodeWithTag(writer, 1, value.downstream)
            }

            // Every field starts at its proto3 default, so a tag that never appears leaves the
            // default in place, and empty input gives a config equal to SessionConfig().
            override fun decode(reader: ProtoReader): SessionConfig {
                var downstream = ""
                var ip_forward = false
                var masquerade: MasqueradeMode = MasqueradeMode.MASQUERADE_MODE_NONE
                var ipv6_block = false
                var primary_network: Long? = null
                val primary_routes = mutableListOf<Ipv6Prefix>()
                var fallback_network: Long? = null
                val primary_upstream_interfaces = mutableListOf<String>()
                val fallback_upstream_interfaces = mutableListOf<String>()
                val clients = mutableListOf<ClientConfig>()
                var ipv6_nat: Ipv6NatConfig? = null
                var upstream_generation = 0L
                // forEachTag runs the lambda once per field and returns the bytes collected by
                // readUnknownField and addUnknownField as unknownFields. A scalar tag seen twice
                // keeps the last value, while list tags append one element per occurrence.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> downstream = STRING.decode(reader)
                    2 -> ip_forward = BOOL.decode(reader)
                    3 -> try {
                        masquerade = MasqueradeMode.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // A masquerade number with no MasqueradeMode constant is kept as a raw
                        // varint unknown field, so it is written back out on encode. masquerade
                        // keeps its previous value, MASQUERADE_MODE_NONE unless an earlier tag 3
                        // set it.
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    4 -> ipv6_block = BOOL.decode(reader)
                    5 -> primary_network = UINT64.decode(reader)
                    6 -> primary_routes.add(Ipv6Prefix.ADAPTER.decode(reader))
                    7 -> fallback_network = UINT64.decode(reader)
                    8 -> primary_upstream_interfaces.add(STRING.decode(reader))
                    9 -> fallback_upstream_interfaces.add(STRING.decode(reader))
                    10 -> clients.add(ClientConfig.ADAPTER.decode(reader))
                    // A repeated tag 11 replaces the earlier Ipv6NatConfig wholesale instead of
                    // merging the two.
                    11 -> ipv6_nat = Ipv6NatConfig.ADAPTER.decode(reader)
                    12 -> upstream_generation = UINT64.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return SessionConfig(downstream, ip_forward, masquerade, ipv6_block, primary_network,
                    primary_routes, fallback_network, primary_upstream_interfaces,
                    fallback_upstream_interfaces, clients, ipv6_nat,
                    upstream_generation, unknownFields)
            }
        }
    }
}
