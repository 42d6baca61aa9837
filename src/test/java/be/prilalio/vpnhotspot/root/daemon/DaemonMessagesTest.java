/*
 * Checks that each daemon message type comes back equal after an encode and decode through its
 * Wire ProtoAdapter. Most messages carry UNKNOWN as their unknown-field bytes, so a pass also
 * shows those bytes are kept through the trip. The rest carry ByteString.EMPTY, which covers the
 * case with no extra bytes.
 */
package be.prilalio.vpnhotspot.root.daemon;

import static org.junit.Assert.assertEquals;

import com.squareup.wire.ProtoAdapter;
import java.io.IOException;
import java.util.Arrays;
import okio.ByteString;
import org.junit.Test;

public class DaemonMessagesTest {
    // field 15, varint 7: a field none of these messages declares, kept as an unknown field
    private static final ByteString UNKNOWN = ByteString.of((byte) 0x78, (byte) 0x07);

    @Test
    public void eachMessageEncodesAndDecodesBackToAnEqualMessage() throws IOException {
        // A 16-byte value. substring(10) and substring(12) below take its last six and last four
        // bytes, so ClientConfig gets byte fields of other lengths than Ipv6Prefix and
        // NeighbourDelete.
        ByteString address = ByteString.decodeHex("fd000000000000000000000000000001");
        assertRoundTrip(Ipv6NatConfig.ADAPTER, new Ipv6NatConfig("seed-42", UNKNOWN));
        assertRoundTrip(Ipv6Prefix.ADAPTER, new Ipv6Prefix(address, 64, ByteString.EMPTY));
        assertRoundTrip(ReadTrafficCountersCommand.ADAPTER, new ReadTrafficCountersCommand(UNKNOWN));
        assertRoundTrip(StartNeighbourMonitorCommand.ADAPTER, new StartNeighbourMonitorCommand(UNKNOWN));
        // 1L << 40 is above the int range, so the round trip fails if the value is cut to 32 bits
        // anywhere on the way.
        assertRoundTrip(CompleteFrame.ADAPTER, new CompleteFrame(1L << 40, ByteString.EMPTY));
        assertRoundTrip(NeighbourDelete.ADAPTER, new NeighbourDelete(address, "wlan0", UNKNOWN));
        assertRoundTrip(Ack.ADAPTER, new Ack(Ack.ADAPTER, UNKNOWN));
        assertRoundTrip(CancelCommand.ADAPTER, new CancelCommand(UNKNOWN));
        assertRoundTrip(BridgeInterface.ADAPTER,
                new BridgeInterface("br0", Arrays.asList("wlan0", "eth0"), UNKNOWN));
        assertRoundTrip(CleanRoutingCommand.ADAPTER, new CleanRoutingCommand("seed-42", UNKNOWN));
        assertRoundTrip(ClientConfig.ADAPTER,
                new ClientConfig(address.substring(10), Arrays.asList(address.substring(12)), UNKNOWN));
        assertRoundTrip(ReplaceStaticAddressesCommand.ADAPTER, new ReplaceStaticAddressesCommand("wlan0",
                Arrays.asList(new IpAddressEntry(address, 64, UNKNOWN)), UNKNOWN));
    }

    /**
     * Equality is the message's own equals, so the unknown-field bytes must match as well. encode
     * gives bytes and decode reads them back through the same adapter.
     */
    private static <M> void assertRoundTrip(ProtoAdapter<M> adapter, M message) throws IOException {
        // An IOException from decode fails the test instead of being caught.
        assertEquals(message, adapter.decode(adapter.encode(message)));
    }
}
