#!/bin/sh
# Stand-in for the JCAL run command of the application server (JcalRunCommand, run by JCal.runJCAL
# in /customapps/jcal). Logs every input file uploaded to input/, line by line, to the JCAL log,
# then moves it to done/.
exec 2>&1
LOG=/customapps/logs/jcal.log
mkdir -p done
echo "$(date '+%Y-%m-%d %H:%M:%S') JCAL run started" >> $LOG
for f in input/*; do
	[ -f "$f" ] || continue
	while IFS= read -r line; do
		echo "$(date '+%Y-%m-%d %H:%M:%S') $(basename "$f"): $line" >> $LOG
	done < "$f"
	mv "$f" done/
done
echo "$(date '+%Y-%m-%d %H:%M:%S') JCAL run finished" >> $LOG
