#!/usr/bin/env bash
# Starts the app under Robolectric on a folder of videos and prints the main screen:
#   bash start.sh <folder of videos> [screenshot.png]
# The screenshot is written on x86 machines only (Robolectric draws natively there alone).
set -euo pipefail
folder=$(cd "$1" && pwd)
shot=$(realpath -m "${2:-target/start.png}")
cd "$(dirname "$0")"
graphics=()
if [ "$(uname -m)" = x86_64 ]; then graphics=(-Drobolectric.graphicsMode=NATIVE "-Dshot=$shot"); fi
mvn -B test -Dtest=AppStart -Dvideos="$folder" "${graphics[@]}"
