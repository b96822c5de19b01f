#!/bin/sh
# Stand-in for the host's shutdown command: only logs that it ran.
# Usage: shutdown.sh LOGFILE [ARGS...]
log="$1"
shift
line="$(date '+%Y-%m-%d %H:%M:%S') shutdown stand-in ran: $*"
echo "$line" >> "$log"
echo "$line"
