#!/bin/sh
# Arranca SICA desde su carpeta de aplicación (sica/), que va la primera en el class path.
# Los argumentos se pasan a la JVM, p. ej. -Dgnu.io.rxtx.SerialPorts=COM1 para el lector.
cd "$(dirname "$0")/sica" || exit 1
exec java @../java.args "$@" -cp ".:../target/classes:../target/lib/*" sica.Main
