#!/bin/bash
# Recompute the flat Android library list (deps/android-libs.txt) from the roots in deps/roots.args
# and write it into pom.xml between the "Android libraries" markers.
# Run by a developer when library versions change (needs python3; the build itself does not).
set -euo pipefail
set -f   # roots may contain g:* patterns
cd "$(dirname "$0")/.."
python3 tools/closure.py $(grep -v '^#' deps/roots.args) > deps/android-libs.txt
python3 - <<'PY'
import re, subprocess
deps = subprocess.run(['python3', 'tools/deps2pom.py', 'deps/android-libs.txt'], capture_output=True, text=True, check=True).stdout
pom = open('pom.xml').read()
start = pom.index('extracts their classes.jar into target/classes. ===== -->\n') + len('extracts their classes.jar into target/classes. ===== -->\n')
end = pom.index('    <!-- ===== end of Android libraries ===== -->')
open('pom.xml', 'w').write(pom[:start] + deps + pom[end:])
PY
echo "deps/android-libs.txt: $(wc -l < deps/android-libs.txt) artifacts; pom.xml updated"
