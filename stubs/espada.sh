#!/bin/sh
# Sustituto de la espada (lector RFID) para probar SICA en una máquina sin el aparato.
# Crea con socat un pseudoterminal, enlaza su extremo esclavo como COM<n> en la carpeta de
# aplicación (sica/, el directorio de trabajo del programa) y, cada vez que se pulsa Intro,
# escribe en el otro extremo los bytes de la lectura siguiente de las dadas (la última se repite),
# tal cual (printf %b: admite \r, \n y \0NNN en octal); no calcula nada. Ctrl-D o Ctrl-C terminan
# y quitan el enlace. Debe seguir en marcha mientras SICA tenga el puerto abierto.
# El programa se arranca con: ./sica.sh -Dgnu.io.rxtx.SerialPorts=COM<n>
# Uso: stubs/espada.sh <n> '<trama>' ['<trama>'...]
[ $# -ge 2 ] || { echo "Uso: $0 <n> '<trama>' ['<trama>'...]" >&2; exit 1; }
cd "$(dirname "$0")/../sica" || exit 1
n=$1
shift
echo "COM$n listo. Intro: enviar la lectura siguiente; Ctrl-D: terminar." >&2
while read -r _; do
    printf '%b' "$1"
    [ $# -gt 1 ] && shift
done | socat -u STDIN "PTY,link=COM$n,raw,echo=0"
