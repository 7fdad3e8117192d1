#!/usr/bin/env bash
# Starts everything the keywords and the tests talk to on this machine (see README.md).
# Needs root; installs the Debian packages it needs when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

# --- application server (sshd) ---
# Debian's OpenSSH server on 127.0.0.1:22 stands in for the Linux application server; the account
# and folders are the ones gf.properties names. ganymed-ssh2 build210 needs the two legacy algorithms.
if [ ! -x /usr/sbin/sshd ] || ! command -v pkill >/dev/null 2>&1; then
	[ -n "${apt_updated:-}" ] || { apt-get update; apt_updated=1; }
	DEBIAN_FRONTEND=noninteractive apt-get install -y openssh-server procps
fi
id appuser >/dev/null 2>&1 || useradd -m -s /bin/bash appuser
echo 'appuser:appuser' | chpasswd
mkdir -p /run/sshd
ssh-keygen -A >/dev/null
sshd_conf=$(cat <<'CONF'
ListenAddress 127.0.0.1
Port 22
PasswordAuthentication yes
KbdInteractiveAuthentication yes
KexAlgorithms +diffie-hellman-group14-sha1
HostKeyAlgorithms +ssh-rsa
PubkeyAcceptedAlgorithms +ssh-rsa
CONF
)
sshd_changed=
if [ "$(cat /etc/ssh/sshd_config.d/mtqa.conf 2>/dev/null)" != "$sshd_conf" ]; then
	echo "$sshd_conf" > /etc/ssh/sshd_config.d/mtqa.conf; sshd_changed=1
fi
grep -q '^Include /etc/ssh/sshd_config.d' /etc/ssh/sshd_config || { sed -i '1i Include /etc/ssh/sshd_config.d/*.conf' /etc/ssh/sshd_config; sshd_changed=1; }
# A running server (started by the package, say) re-reads a changed config on SIGHUP.
if [ -f /run/sshd.pid ] && kill -0 "$(cat /run/sshd.pid)" 2>/dev/null; then
	[ -z "$sshd_changed" ] || kill -HUP "$(cat /run/sshd.pid)"
else
	/usr/sbin/sshd
fi
mkdir -p /customapps/mtqa_util /customapps/logs /customapps/disfilter /customapps/igate /customapps/jcal/input /customapps/space
ln -sfn "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")" /customapps/jdk
cp -r stubs/server/. /customapps/
chown -R appuser:appuser /customapps

# --- SPC navigator file ---
# The SPC client API stand-in (stubs/com/camline/space/api) keeps its data in the folder that the
# navigator file names; Space fetches the file from /customapps/space. The seed data goes in once,
# so what runs change stays.
mkdir -p /customapps/space/data
install -m 644 -o appuser -g appuser stubs/space/spacenav.properties /customapps/space/spacenav.properties
[ -f /customapps/space/data/node.properties ] || cp -r stubs/space/data/. /customapps/space/data/
chmod 755 /customapps/space
chmod -R a+rwX /customapps/space/data

# --- database (PostgreSQL) ---
# PostgreSQL on 127.0.0.1:5432 with the role and database gf.properties names (MDSDB).
if ! command -v pg_ctlcluster >/dev/null; then
	[ -n "${apt_updated:-}" ] || { apt-get update; apt_updated=1; }
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
pg_version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep "^$pg_version main" >/dev/null || pg_createcluster "$pg_version" main
pg_lsclusters -h | grep "^$pg_version main .* online" >/dev/null || pg_ctlcluster "$pg_version" main start
(cd / && runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -c \
	"DO \$\$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'mtqa') THEN CREATE ROLE mtqa LOGIN PASSWORD 'mtqa'; END IF; END\$\$;")
(cd / && runuser -u postgres -- psql -tAc "SELECT 1 FROM pg_database WHERE datname = 'mtqa'" | grep 1 >/dev/null \
	|| runuser -u postgres -- createdb -O mtqa mtqa)

# --- upload pages ---
# The upload pages' stand-in (stubs/uploadpages/UploadServer.java) on 127.0.0.1:8380, run from
# its source by the JDK's launcher; started when nothing answers on that port.
if ! (exec 3<>/dev/tcp/127.0.0.1/8380) 2>/dev/null; then
	setsid nohup java stubs/uploadpages/UploadServer.java 8380 >/tmp/mtqa-upload-pages.log 2>&1 < /dev/null &
	for i in $(seq 30); do (exec 3<>/dev/tcp/127.0.0.1/8380) 2>/dev/null && break; sleep 1; done
	(exec 3<>/dev/tcp/127.0.0.1/8380) 2>/dev/null || { echo "upload pages did not start, see /tmp/mtqa-upload-pages.log" >&2; exit 1; }
fi
