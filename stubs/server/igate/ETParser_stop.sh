#!/bin/sh
# Stand-in for the igate ETParser stop script of the application server (run by Helper.runIgate).
# Stops the ETParser process that ETParser_start.sh started and logs the stop to the igate log.
exec 2>&1
LOG=/customapps/logs/igate.log
if [ -f ETParser.pid ] && kill "$(cat ETParser.pid)" 2>/dev/null; then
	echo "$(date '+%Y-%m-%d %H:%M:%S') ETParser stopped (pid $(cat ETParser.pid))" >> $LOG
else
	echo "$(date '+%Y-%m-%d %H:%M:%S') ETParser was not running" >> $LOG
fi
rm -f ETParser.pid
