#!/bin/sh
# Sustituto de la espada (lector RFID) para probar SICA en una máquina sin el aparato.
# Crea con socat un pseudoterminal, enlaza su extremo esclavo como COM<n> en la carpeta de
# aplicación (sica/, el directorio de trabajo del programa) y, cada vez que se pulsa Intro,
# escribe en el otro extremo los bytes de la lectura dada, tal cual (printf %b: admite \r, \n y
# \0NNN en octal); no calcula nada. Ctrl-D o Ctrl-C terminan y quitan el enlace.
# El programa se arranca con: ./sica.sh -Dgnu.io.rxtx.SerialPorts=COM<n>
# Uso: stubs/espada.sh <n> '<trama>'
[ $# -eq 2 ] || { echo "Uso: $0 <n> '<trama>'" >&2; exit 1; }
cd "$(dirname "$0")/../sica" || exit 1
trama=$2
echo "COM$1 listo. Intro: enviar la lectura; Ctrl-D: terminar." >&2
while read -r _; do printf '%b' "$trama"; done | socat -u STDIN "PTY,link=COM$1,raw,echo=0"
