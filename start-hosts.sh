#!/usr/bin/env bash
# Starts everything the keywords and the tests talk to on this machine (see README.md).
# Needs root; installs the Debian packages it needs when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

# --- SPC navigator file ---
# The SPC client API stand-in (stubs/com/camline/space/api) keeps its data in the folder that the
# navigator file names; Space fetches the file from /customapps/space. The seed data goes in once,
# so what runs change stays.
mkdir -p /customapps/space/data
install -m 644 -o appuser -g appuser stubs/space/spacenav.properties /customapps/space/spacenav.properties
[ -f /customapps/space/data/node.properties ] || cp -r stubs/space/data/. /customapps/space/data/
chmod 755 /customapps/space
chmod -R a+rwX /customapps/space/data
