#!/usr/bin/env bash
# Start command: the backend stand-in on this machine, then the app under Robolectric (AppStart): the manifest's
# Application, the launcher activity and each activity it starts next; prints every screen and writes a screenshot
# of the last one to target/screens/last.png. Arguments go to Maven: -Dstart.user=onboarded starts as a user who
# finished onboarding (ends on the home tab).
set -euo pipefail
cd "$(dirname "$0")"
npm ci --prefix stubs/server --no-audit --no-fund >/dev/null
mkdir -p target
PORT=8765 node stubs/server/server.js > target/stand-in.log 2>&1 &
STAND_IN_PID=$!
trap 'kill $STAND_IN_PID 2>/dev/null || true' EXIT
for i in $(seq 1 50); do curl -sf -o /dev/null http://127.0.0.1:8765/sdk/public/config/screens && break; sleep 0.2; done
mvn -B -ntp test -Dtest=AppStart -Dbackend.url=http://127.0.0.1:8765 "$@" | grep -E "^(SCREEN|SCREENSHOT)|Tests run:|ERROR"
