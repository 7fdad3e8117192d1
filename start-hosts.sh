#!/usr/bin/env bash
# Starts everything the keywords and the tests talk to on this machine (see README.md).
# Needs root; installs the Debian packages it needs when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
