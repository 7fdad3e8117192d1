#!/usr/bin/env bash
# Starts everything the keywords and the tests talk to on this machine (see README.md).
# Needs root; installs the Debian packages it needs when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

# --- application server (sshd) ---
# Debian's OpenSSH server on 127.0.0.1:22 stands in for the Linux application server; the account
# and folders are the ones gf.properties names. ganymed-ssh2 build210 needs the two legacy algorithms.
if [ ! -x /usr/sbin/sshd ] || ! command -v pkill >/dev/null 2>&1; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq openssh-server procps
fi
id appuser >/dev/null 2>&1 || useradd -m -s /bin/bash appuser
echo 'appuser:appuser' | chpasswd
mkdir -p /run/sshd
ssh-keygen -A >/dev/null
cat > /etc/ssh/sshd_config.d/mtqa.conf <<'CONF'
ListenAddress 127.0.0.1
Port 22
PasswordAuthentication yes
KbdInteractiveAuthentication yes
KexAlgorithms +diffie-hellman-group14-sha1
HostKeyAlgorithms +ssh-rsa
PubkeyAcceptedAlgorithms +ssh-rsa
CONF
grep -q '^Include /etc/ssh/sshd_config.d' /etc/ssh/sshd_config || sed -i '1i Include /etc/ssh/sshd_config.d/*.conf' /etc/ssh/sshd_config
pgrep -x sshd >/dev/null || /usr/sbin/sshd
mkdir -p /customapps/mtqa_util /customapps/logs /customapps/disfilter /customapps/igate /customapps/jcal/input /customapps/space
ln -sfn "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")" /customapps/jdk
cp -r stubs/server/. /customapps/
chown -R appuser:appuser /customapps
