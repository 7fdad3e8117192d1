#!/bin/sh
# Stand-in for the DIS filter start script of the application server (run by Helper.runDisFilter).
# Logs its start to the disfilter log, keeps a DISMain process running until it is killed
# (Helper.stopDisFilter kills DISMain), then logs the stop.
exec 2>&1
LOG=/customapps/logs/disfilter.log
echo "$(date '+%Y-%m-%d %H:%M:%S') disfilter started in $(pwd)" >> $LOG
sh -c 'while :; do sleep 1; done' DISMain
echo "$(date '+%Y-%m-%d %H:%M:%S') disfilter stopped" >> $LOG
