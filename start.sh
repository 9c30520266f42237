#!/usr/bin/env bash
# Starts the app here (see README): the site-list stand-in on the port of api_url, then the app
# under Robolectric, which prints the home screen it opens.
set -eo pipefail
cd "$(dirname "$0")"
python3 -m http.server 8089 --bind 127.0.0.1 --directory stubs > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E '^(Screen|Tabs|Drawer[^:]*|Web page):|ERROR|FAIL'
