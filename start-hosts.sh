#!/usr/bin/env bash
# Starts everything the keywords and the tests talk to on this machine (see README.md).
# Needs root; installs the Debian packages it needs when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

# --- database (PostgreSQL) ---
# PostgreSQL on 127.0.0.1:5432 with the role and database gf.properties names (MDSDB).
if ! command -v pg_ctlcluster >/dev/null; then
	[ -n "${apt_updated:-}" ] || { apt-get update; apt_updated=1; }
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
pg_version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$pg_version main" || pg_createcluster "$pg_version" main
pg_lsclusters -h | grep -q "^$pg_version main .* online" || pg_ctlcluster "$pg_version" main start
(cd / && runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -c \
	"DO \$\$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'mtqa') THEN CREATE ROLE mtqa LOGIN PASSWORD 'mtqa'; END IF; END\$\$;")
(cd / && runuser -u postgres -- psql -tAc "SELECT 1 FROM pg_database WHERE datname = 'mtqa'" | grep -q 1 \
	|| runuser -u postgres -- createdb -O mtqa mtqa)
