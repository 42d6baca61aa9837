#!/bin/sh
# Lays the phone's Wi-Fi hotspot in network namespaces and starts the device stand-ins:
#   phone  192.168.43.1/24 on bridge br0 (the phone, where the app's JVM runs)
#   esp32  192.168.43.2  ESP32 stand-in on port 80
#   pi     192.168.43.3  Raspberry Pi stand-in on port 22
#   host   192.168.43.4  a plain host that runs no server
# Idempotent: stops the stand-ins and deletes the namespaces an earlier run made first.
# State folders and logs: target/hotspot/. Run as root.
set -eu
REPO=$(cd "$(dirname "$0")/.." && pwd)
T=$REPO/target/hotspot
if [ -n "${JAVA_HOME:-}" ]; then JAVA=$JAVA_HOME/bin/java; else JAVA=$(readlink -f "$(command -v java)"); fi
if [ -n "${STANDIN_CP:-}" ]; then CP=$STANDIN_CP
else CP="$(cat "$REPO/target/stub-classpath.txt"):$REPO/target/test-classes"; fi

# Fresh state; Tagsheets entries get mtimes in name order, so "ls -t" puts the last name first.
# "hotspot.sh state" does only this (the tests lay the state anew before each job).
lay_state() {
  rm -rf "$T/esp32" "$T/pi"
  cp -r "$REPO/stubs/data/esp32" "$T/esp32"
  cp -r "$REPO/stubs/data/pi" "$T/pi"
  i=0
  for f in $(find "$T/pi/Configuration/Tagsheets" -mindepth 1 | sort); do
    i=$((i + 1)); touch -d "@$((1714550400 + i * 60))" "$f"
  done
}
if [ "${1:-}" = state ]; then lay_state; exit 0; fi

# Earlier run: stand-ins by pid file, anything else left in the device namespaces, then the namespaces.
mkdir -p "$T"
for d in esp32 pi; do
  if [ -f "$T/$d.pid" ]; then
    pid=$(cat "$T/$d.pid")
    if grep -q "hotspot" "/proc/$pid/cmdline" 2>/dev/null; then kill "$pid" 2>/dev/null || true; fi
    rm -f "$T/$d.pid"
  fi
done
for ns in esp32 pi host; do
  if ip netns pids "$ns" >/dev/null 2>&1; then
    for pid in $(ip netns pids "$ns"); do kill "$pid" 2>/dev/null || true; done
  fi
done
for ns in phone esp32 pi host; do ip netns del "$ns" 2>/dev/null || true; done

# Namespaces, bridge and veth pairs (made inside the namespaces; the root namespace is not touched).
ip netns add phone
ip -n phone link set lo up
ip -n phone link add br0 type bridge
ip -n phone addr add 192.168.43.1/24 dev br0
ip -n phone link set br0 up
for dn in esp32:2 pi:3 host:4; do
  d=${dn%:*}; n=${dn#*:}
  ip netns add "$d"
  ip -n "$d" link set lo up
  ip -n phone link add "v-$d" type veth peer name eth0 netns "$d"
  ip -n phone link set "v-$d" master br0 up
  ip -n "$d" addr add "192.168.43.$n/24" dev eth0
  ip -n "$d" link set eth0 up
done
lay_state

# Stand-ins, in the background, surviving this script.
setsid nohup ip netns exec esp32 "$JAVA" -Xmx128m -XX:+UseSerialGC -cp "$CP" \
  hotspot.Esp32StandIn "$T/esp32" 80 >"$T/esp32.log" 2>&1 </dev/null &
echo $! >"$T/esp32.pid"
setsid nohup ip netns exec pi "$JAVA" -Xmx128m -XX:+UseSerialGC -cp "$CP" \
  hotspot.PiStandIn "$T/pi" 22 "$REPO/stubs/devices/bin" >"$T/pi.log" 2>&1 </dev/null &
echo $! >"$T/pi.pid"

for dp in esp32:80 pi:22; do
  d=${dp%:*}; p=${dp#*:}; w=0
  until [ -n "$(ip netns exec "$d" ss -Hltn "sport = :$p")" ]; do
    if [ $w -ge 200 ] || ! kill -0 "$(cat "$T/$d.pid")" 2>/dev/null; then
      echo "hotspot: $d stand-in not listening on $p; see $T/$d.log" >&2
      tail -n 20 "$T/$d.log" >&2
      exit 1
    fi
    sleep 0.1; w=$((w + 1))
  done
done

# One ping each, so the phone's ARP table lists all three devices as complete.
for n in 2 3 4; do
  ip netns exec phone ping -c 1 -W 2 "192.168.43.$n" >/dev/null || { echo "hotspot: no answer from 192.168.43.$n" >&2; exit 1; }
done
echo "hotspot: up (esp32 192.168.43.2:80, pi 192.168.43.3:22, host 192.168.43.4)"
