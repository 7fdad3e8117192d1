#!/bin/sh
# Stand-in for the igate ETParser start script of the application server (run by Helper.runIgate).
# Starts an ETParser process in the background, keeps its pid and logs the start to the igate log.
exec 2>&1
LOG=/customapps/logs/igate.log
nohup sh -c 'while :; do sleep 1; done' ETParser > /dev/null 2>&1 &
echo $! > ETParser.pid
echo "$(date '+%Y-%m-%d %H:%M:%S') ETParser started with pid $! (JAVA_HOME=$JAVA_HOME)" >> $LOG
