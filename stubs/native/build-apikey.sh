#!/bin/sh
# Builds the libapikey stand-in (apikey.c, beside this script) for this machine:
#   stubs/native/build-apikey.sh OUT_DIR   ->   OUT_DIR/libapikey.so
# JNI headers come from JAVA_HOME, or from the JDK that holds the javac on the PATH.
set -e
OUT=${1:?usage: build-apikey.sh OUT_DIR}
HOME_JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
cc -shared -fPIC -O2 -I"$HOME_JDK/include" -I"$HOME_JDK/include/linux" \
  "$(dirname "$0")/apikey.c" -o "$OUT/libapikey.so"
