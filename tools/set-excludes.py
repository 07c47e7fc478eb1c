#!/usr/bin/env python3
"""Writes the exclude list into pom.xml (between EXCLUDES-BEGIN/END) from a file with one source path per line
(paths relative to src/main/java or to the project root). Developer helper, not used by the build."""
import sys, re
paths = []
for line in open(sys.argv[1]):
    p = line.strip()
    if not p:
        continue
    p = p.split('src/main/java/', 1)[-1]
    paths.append(p)
pom = open('pom.xml').read()
body = ''.join(f'                    <exclude>{p}</exclude>\n' for p in sorted(set(paths)))
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n)(.*?)(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + body + m.group(3).lstrip('\n') if body else m.group(1) + m.group(3).lstrip('\n'), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(set(paths))} files excluded')
