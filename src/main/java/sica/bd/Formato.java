package sica.bd;

import sica.Contexto;
import sica.Utilidades;

/**
 * VALIDACION DE SINTAXIS DE DATOS, RECIBE CADENA Y DEVUELVE TF True=CORRECTO
 * False=ERRONEO
 *
 */
public final class Formato {
    
    /**
     * One static message shared by every validator and read through getSalidaClase. Only fecha and
     * mesAno clear it on success. The other validators leave the previous message in place when
     * they pass.
     */
    private static String salidaClase;
    public static final int LONGITUD_REF_LABORATORIO=11;

    public static final boolean rega(String sRega) {
        boolean bValido = true;

        // The length checks come first so that substring(0, 4) cannot throw.
        if (sRega.length() == 0) {
            bValido = false;
            salidaClase = "ES OBLIGATORIO INTRODUCIR UN CÓDIGO REGA";
        } else if (sRega.length() != 14) {
            bValido = false;
            salidaClase = "EL CÓDIGO REGA NO TIENE EL TAMAÑO ADECUADO";
        } else if (!sRega.substring(0, 4).equals("ES30")) { // Habria que mirar los 4 si es extranjero
            bValido = false;
            salidaClase = "EL CÓDIGO REGA NO ESTÁ BIEN FORMADO";
        }
        return bValido;
    }

    /**
     * Same length rule as rega but without the ES30 prefix check.
     */
    public static final boolean regaFicticio(String sRega) {
        boolean bValido = true;

        if (sRega.length() == 0) {
            bValido = false;
            salidaClase = "ES OBLIGATORIO INTRODUCIR UN CÓDIGO REGA FICTICIO";
        } else if (sRega.length() != 14) {
            bValido = false;
            salidaClase = "EL CÓDIGO REGA FICTICIO NO TIENE EL TAMAÑO ADECUADO";
        }
        return bValido;
    }

    
    // FECHAS DE TRABAJO.
    /**
     * Metodo para formatear una fecha en el formato (dd.mm.yyyy) a partir de un
     * String. Se quitan los puntos, si tiene menos de 8 caracteres se rellena
     * con ceros a la izquierda y se añaden los puntos separadores a los 8
     * primeros caracteres.
     *
     * @param sFecha
     * @return String Fecha formateada.
     */
    public static final String formatearFecha(String sFecha) {
        sFecha = Utilidades.reemplazar(sFecha, ".", "");
        // Left-pads to 8 digits: 5012020 becomes 05012020.
        if (sFecha.length() < 8) { // rellenamos por l =Izquierda
            sFecha = "00000000" + sFecha;
            sFecha = sFecha.substring(sFecha.length() - 8, sFecha.length());
        }

        /* Creando el String con los separadores */
        StringBuilder sb = new StringBuilder();
        // Only the first 8 characters are used. 01012020 becomes 01.01.2020 and anything after the
        // eighth character is dropped.
        sFecha = sb.append(sFecha.charAt(0)).append(String.valueOf(sFecha.charAt(1))).append(".").append(String.valueOf(sFecha.charAt(2))).append(String.valueOf(sFecha.charAt(3))).append(".").append(String.valueOf(sFecha.charAt(4))).append(String.valueOf(sFecha.charAt(5))).append(String.valueOf(sFecha.charAt(6))).append(String.valueOf(sFecha.charAt(7))).toString();
        return sFecha;
    }

    /**
     * Metodo para validar una fecha en el formato (dd.mm.yyyy ó ddmmyyyy) bien
     * formada y que tenga dia de 1 a el que haga falta según el mes y el año
     * incluido si es bisiesto o no, mes de 1 a 12 y un año superior a 1976.
     *
     * @param sFecha
     * @return
     */
    public static final boolean fecha(String sFecha) {
        int[] vMax = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}; // TABLA DE LOS MESES Y DÍAS DIFERENTES.
        int iDia = 0;
        int iMes = 0;
        int iAno = 0;
        int iBisiesto = 0;
        boolean correcto = false;

        if (Contexto.getDEBUG()) {
            System.out.println("Antes de formatear" + sFecha);
        }

        // Normalising first lets the fixed substring positions below work for both dd.mm.yyyy and
        // ddmmyyyy.
        sFecha = formatearFecha(sFecha);

        if (Contexto.getDEBUG()) {
            System.out.println("Fecha formateada" + sFecha);
        }


        /* Dia, mes y año con validación con el parseInt */
        try {
            iDia = Integer.parseInt(sFecha.substring(0, 2));
            iMes = Integer.parseInt(sFecha.substring(3, 5));
            iAno = Integer.parseInt(sFecha.substring(6, 10));
        } catch (NumberFormatException e) {
            // Out-of-range values make the month check below fail, so non-numeric text is rejected
            // rather than thrown.
            correcto = false;
            iMes = 15;
            iDia = 32;
            iAno = 1975;
        }
        /* Comprobacion de la bisiesto */
        iBisiesto = 0;
        // February gets 29 days in any year divisible by 4, so 29.02.2000 passes and 29.02.2001
        // fails.
        if (iMes == 2) {
            if (iAno % 4 == 0) {
                iBisiesto = 1;
            } else {
                iBisiesto = 0;
            }
        }
        /* Comprobación de validad de la fecha */
        if (iMes <= 12 && iMes > 0) { // VALIDACION DEL MES DEL 1 AL 12 (QUE SON LOS NORMALES)
            // iMes - 1 indexes safely because the month was bounded to 1..12 above. Years of 1976
            // or earlier end in the generic format message.
            if (iDia > 0 && iDia <= vMax[iMes - 1] + iBisiesto && iAno > 1976) {
                if (iAno < 1975) {

                    correcto = false;
                    salidaClase = "EL AÑO NO PUEDE SER TAN PEQUEÑO";

                } else {
                    correcto = true;
                    salidaClase = "";
                } // todo bien
            } else {
                correcto = false;
                salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
            }
        } else {
            correcto = false;
            salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
        }
        return correcto;
    }

    /**
     * Metodo para formatear una fecha en el formato (mm.yyyy) a partir de un
     * String. Se quitan los puntos, si tiene menos de 6 caracteres se rellena
     * con ceros a la izquierda y se añade el punto separador a los 6 primeros
     * caracteres.
     *
     * @param sFecha
     * @return String Fecha formateada.
     */
    public static final String formatearMesAno(String sFecha) {
        sFecha = Utilidades.reemplazar(sFecha, ".", "");
        // Left-pads to 6 digits: 1.2020 becomes 12020, then 012020, then 01.2020.
        if (sFecha.length() < 6) { // rellenamos por l =Izquierda
            sFecha = "000000" + sFecha;
            sFecha = sFecha.substring(sFecha.length() - 6, sFecha.length());
        }

        /* Creando el String con  2 conteniendo mes y año separados por un punto */
        StringBuilder sb = new StringBuilder();
        sFecha = sb.append(sFecha.charAt(0)).append(sFecha.charAt(1)).append(".").append(sFecha.charAt(2)).append(sFecha.charAt(3)).append(sFecha.charAt(4)).append(sFecha.charAt(5)).toString();

        return sFecha;
    }

    /**
     * Metodo para validar una fecha en el formato (mm.yyyy ó mmyyyy) bien
     * formada y que tenga mes de 1 a 12, y un año superior o igual a 1975.
     *
     * @param sFecha
     * @return
     */
    public static final boolean mesAno(String sFecha) {
        int iMes = 0;
        int iAno = 0;
        boolean correcto = false;

        if (Contexto.getDEBUG()) {
            System.out.println("Antes de formatear" + sFecha);
        }

        sFecha = formatearMesAno(sFecha);


        if (Contexto.getDEBUG()) {
            System.out.println("Fecha formateada" + sFecha);
        }

        /* Mes y año con validación con el parseInt */
        try {
            iMes = Integer.parseInt(sFecha.substring(0, 2));
            iAno = Integer.parseInt(sFecha.substring(3, 7));

            if (Contexto.getDEBUG()) {
                System.out.println("Mes " + iMes);
            }
            if (Contexto.getDEBUG()) {
                System.out.println("Año " + iAno);
            }

        } catch (NumberFormatException e) {
            correcto = false;
            // 13 makes the month check below fail for non-numeric input.
            iMes = 13;
        }
        /* Comprobación de que esté todo bien, mes 1..12 y año >= 1975 */
        if (iMes <= 12 && iMes > 0) {
            // Accepts 1975 onward, unlike fecha, which requires a year after 1976.
            if (iAno < 1975) {
                correcto = false;
                salidaClase = "EL AÑO NO PUEDE SER TAN PEQUEÑO";
            } else {
                correcto = true;
                salidaClase = "";
            } // todo bien
        } else {
            correcto = false;
            salidaClase = "FORMATO MES/AÑO NO VALIDO (mm.yyyy ó mmyyyy)";
        }
        return correcto;
    }

    /**
     * Metodo que devuelve true si una fecha sFecha1 es estrictamente mayor que
     * otra sFecha2 (formato dd.mm.yyyy)
     *
     * @param sFecha1
     * @param sFecha2
     * @return
     */
    public static final boolean fechaEsMayorQue(String sFecha1, String sFecha2) {
        // Both dates must already be dd.mm.yyyy of at least 10 characters. Shorter text throws
        // StringIndexOutOfBoundsException, which is not caught here.
        boolean bMayorQue = true;
        int iAno1 = 0;
        int iMes1 = 0;
        int iDia1 = 0;
        int iAno2 = 0;
        int iMes2 = 0;
        int iDia2 = 0;

        /* Hallar el año, el mes y el día de cada fecha ayudado del parseInt */

        try {
            if (Contexto.getDEBUG()) {
                System.out.println(sFecha1.substring(0, 2) + "." + sFecha1.substring(3, 5) + "." + sFecha1.substring(6, 10));
            }

            if (Contexto.getDEBUG()) {
                System.out.println(sFecha2.substring(0, 2) + "." + sFecha2.substring(3, 5) + "." + sFecha2.substring(6, 10));
            }

            iAno1 = Integer.parseInt(sFecha1.substring(6, 10));
            iMes1 = Integer.parseInt(sFecha1.substring(3, 5));
            iDia1 = Integer.parseInt(sFecha1.substring(0, 2));
            iAno2 = Integer.parseInt(sFecha2.substring(6, 10));
            iMes2 = Integer.parseInt(sFecha2.substring(3, 5));
            iDia2 = Integer.parseInt(sFecha2.substring(0, 2));

            if (Contexto.getDEBUG()) {
                System.out.println(iDia1 + "." + iMes1 + "." + iAno1);
            }
            if (Contexto.getDEBUG()) {
                System.out.println(iDia2 + "." + iMes2 + "." + iAno2);
            }

        } catch (NumberFormatException e) {
            salidaClase = "ERROR DE SISTEMA";
            bMayorQue = false;
            return bMayorQue;
        }

        // Year, then month, then day. Equal dates return false because the test is strict.
        if (iAno1 > iAno2) {
            bMayorQue = true;
        } else if (iAno1 < iAno2) {
            bMayorQue = false;
        } else if (iAno1 == iAno2) {
            if (iMes1 > iMes2) {
                bMayorQue = true;
            } else if (iMes1 < iMes2) {
                bMayorQue = false;
            } else if (iMes1 == iMes2) {
                if (iDia1 > iDia2) {
                    bMayorQue = true;
                } else {
                    bMayorQue = false;
                }
            }
        }
        return bMayorQue;
    }

    // BOVINO

    /**
     * CROTAL DE HASTA 15 ALFANUMÉRICOS (SIN CONTAR UN REP FINAL). SI EMPIEZA
     * POR MU: 4 NÚMEROS Y 1 O 2 LETRAS. SI EMPIEZA POR ES: 14 CARACTERES, EL
     * RESTO NUMÉRICOS. EN OTRO CASO, SI TIENE DE 6 A 8: UNA O DOS LETRAS, 4
     * NÚMEROS Y UNA O DOS LETRAS. ESTA VALIDACION SOLO VERIFICA EL FORMATO.
     *
     * @param sCrotalParam
     * @return
     */
    public static final boolean crotal(String sCrotalParam) {
        boolean bCorrecto = true;
        String sCrotal = "";
        String sCrotalNOREP = "";

        // A single trailing REP is removed before any length or character check. An ES tag can
        // therefore arrive as 17 characters, 14 plus REP.
        if (sCrotalParam.endsWith("REP")) {
            sCrotal = sCrotalParam.substring(0, sCrotalParam.length() - 3);
        } else { // sin REP
            sCrotal = sCrotalParam;
        }

        /* Formato número de crotal  con/sin REP : */
        if ((sCrotal.length() <= 15) && (sCrotal.length() != 0)) {
            // MU tags are accepted only at length 8 (two trailing letters) or 7 (one).
            if (sCrotal.startsWith("MU")) {
                // VALIDACION CROTAL DE MUNICIPIO: MU + 4 NÚMEROS + 1 O 2 LETRAS
                if (!(sCrotal.length() == 8 && Utilidades.esNumero(sCrotal.substring(2, 6)) && Utilidades.esTexto(sCrotal.substring(6, 8)))) { // N1N2N3N4LA
                    if (!(sCrotal.length() == 7 && Utilidades.esNumero(sCrotal.substring(2, 6)) && Utilidades.esTexto(sCrotal.substring(6, 7)))) { // N1N2N3N4A
                        bCorrecto = false;
                        salidaClase = "EL CROTAL NO TIENE EL FORMATO ADECUADO";
                    }
                }
            } else if (sCrotal.startsWith("ES")) {
                //si es europeo compuesto por los 12 dígitos, verificamos que el resto pueden ser numéricos
                if (sCrotal.length()==14)
                {
                    sCrotalNOREP = sCrotal.substring(2);
                    sCrotalNOREP = sCrotalNOREP.replaceAll("REP", "");
                    for (int j = 0; sCrotalNOREP != null && j < sCrotalNOREP.length(); j++) {
                        if ("0123456789".indexOf(sCrotalNOREP.substring(j, j + 1)) == -1) {
                            bCorrecto = false;
                            salidaClase = "EL CROTAL NO TIENE EL FORMATO ADECUADO";
                            break;
                        }
                    } // Fin filtro de caracteres no numericos
                } else // no tiene 14, ERROR
                {
                    bCorrecto = false;
                    salidaClase = "EL CROTAL NO TIENE EL FORMATO ADECUADO";
                }
            } // Fin si es de la comunidad
            else { // VALIDACION CROTAL POR DEFECTO (6..8 CARACTERES, LOS MÁS LARGOS NO SE COMPRUEBAN AQUÍ)
                // Lengths from 9 to 15 skip the pattern tests and keep bCorrecto true. Only the
                // character filter below applies to them.
                if (sCrotal.length() < 6) {
                    bCorrecto = false;
                } else if (sCrotal.length() <= 8) { // SI LONGITUD 6..8
                    bCorrecto = false;
                    int indice = 0;
                    if (Utilidades.esTexto(sCrotal.substring(indice, indice + 1))) {
                        indice++;
                        if (Utilidades.esTexto(sCrotal.substring(indice, indice + 1))) {
                            indice++;
                        }
                        // With one or two leading letters the four digits fit even at length 6. At
                        // least one trailing letter is still required, so AB1234 is rejected and
                        // AB1234C passes.
                        if (Utilidades.esNumero(sCrotal.substring(indice, indice + 4))) {
                            indice = indice + 4;
                            if (indice < sCrotal.length()) {
                                if (Utilidades.esTexto(sCrotal.substring(indice, indice + 1))) {
                                    indice++;
                                    if (indice < sCrotal.length()) {
                                        if (Utilidades.esTexto(sCrotal.substring(indice, indice + 1))) // Puede tener o no otra letra final
                                        {
                                            bCorrecto = true;
                                        }
                                    } else {
                                        bCorrecto = true; // Sin segunda letra final
                                    }
                                } // No hay rango

                            } // No hay rango
                        }
                    }
                }
                if (!bCorrecto) {
                    salidaClase = "EL CROTAL NO TIENE EL FORMATO ADECUADO";
                }
            }
        } // fIN, DE SI MU, ES , else generico
        else {
            salidaClase = "EL CROTAL NO TIENE LA LONGITUD ADECUADA";
            bCorrecto = false;
        }
        // Runs on every branch and overwrites the branch message. Only upper-case A..Z, Ñ and 0..9
        // pass, so lower-case input always fails.
        for (int j = 0; j < sCrotal.length(); j++) {
            if ("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789".indexOf(sCrotal.substring(j, j + 1)) == -1) {
                salidaClase = "FORMATO CROTAL ERRONEO, SOLO: A..Z, 0..9";
                bCorrecto = false;
                break;
            }
        } // Fin filtro de caracteres no alfanumericos
        return bCorrecto;
    }

    /**
     * Identificador UELN: longitud 15 dígitos, solo números. Vacío se acepta.
     *
     * @param sCrotalParam
     * @return
     */
    public static final boolean crotalEquido(String sCrotalParam) {
        boolean bCorrecto = true;
        // Empty is accepted. Otherwise exactly 15 characters, all digits.
        if ((sCrotalParam.length() == 15) || (sCrotalParam.length() <= 0)) {
            for (int j = 0; j < sCrotalParam.length(); j++) {
                if ("0123456789".indexOf(sCrotalParam.substring(j, j + 1)) == -1) {
                    salidaClase = "FORMATO UELN ERRONEO, SOLO: 0..9";
                    bCorrecto = false;
                    break;
                }
            } // Fin filtro de caracteres no numericos
        } else {
            salidaClase = "EL CROTAL NO TIENE LA LONGITUD ADECUADA";
            bCorrecto = false;
        }
        return bCorrecto;
    }

    /**
     * CROTAL DE BÚSQUEDA DE 4 CARACTERES. SI EMPIEZA POR ES, EL RESTO DEBE SER
     * NUMÉRICO; SI NO, SOLO LETRAS A..Z Y NÚMEROS.
     *
     * @param sCrotal
     * @return
     */
    public static final boolean busquedaCrotalBovido(String sCrotal) {
        boolean bCorrecto = true;
        String sCrotalNOREP = "";
        // Exactly 4 characters. With an ES prefix only the two characters after it are checked for
        // digits, so ES12 passes and ESAB fails.
        if (sCrotal.length() == 4) {
            if (sCrotal.startsWith("ES")) {
                sCrotalNOREP = sCrotal.substring(2);
                sCrotalNOREP = sCrotalNOREP.replaceAll("REP", "");
                for (int j = 0; j < sCrotalNOREP.length(); j++) {
                    if ("0123456789".indexOf(sCrotalNOREP.substring(j, j + 1)) == -1) {
                        bCorrecto = false;
                        salidaClase = "Formato crotal búsqueda erroneo. Formato ES999999999999";
                        break;
                    }
                } // Fin filtro de caracteres no numericos
            } //Si no es una busqueda con codigo ES
            else {//Filtro habitual
                for (int j = 0; j < sCrotal.length(); j++) {
                    if ("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789".indexOf(sCrotal.substring(j, j + 1)) == -1) {
                        salidaClase = "Formato crotal búsqueda erroneo, solo dígitos: A..Z, 0..9";
                        bCorrecto = false;
                        break;
                    }
                } // Fin filtro de caracteres no alfanumericos
            }
        } else {
            salidaClase = "EL CROTAL NO TIENE LA LONGITUD ADECUADA";
            bCorrecto = false;
        }
        return bCorrecto;
    }

    /**
     * CROTAL DE BÚSQUEDA SECUNDARIA: SOLO LETRAS A..Z, NÚMEROS Y ESPACIOS.
     *
     * @param sCrotal
     * @return
     */
    public static final boolean busquedaSecundariaBovido(String sCrotal) {
        boolean bCorrecto = true;
        // Any length, including empty, is accepted. Spaces are allowed as well as A..Z, Ñ and
        // 0..9.
        for (int j = 0; j < sCrotal.length(); j++) {
            if ("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789 ".indexOf(sCrotal.substring(j, j + 1)) == -1) {
                salidaClase = "Formato crotal búsqueda erroneo, solo 4 dígitos: A..Z, 0..9";
                bCorrecto = false;
                break;
            }
        } // Fin filtro de caracteres no alfanumericos
        return bCorrecto;
    }

    /**
     * ID. electrónica Bovino: debe tener 23 caracteres
     *
     * @param sElectronica
     * @return
     */
    public static final boolean electronica(String sElectronica) {
        boolean bCorrecto = true;
        // Only the length is checked, not the characters.
        if (sElectronica.length() != 23) {
            bCorrecto = false;
            salidaClase = "EL ID. ELECTRÓNICO NO TIENE LA LONGITUD ADECUADA";
        }
        return bCorrecto;
    }

    /**
     * Comprueba que el número secuencial sea un entero válido.
     *
     * @param sSecuencial
     * @return true si es correcto
     */
    public static final boolean secuencial(String sSecuencial) {
        boolean bCorrecto = true;

        try {
            // Limited to the int range with an optional sign, so -5 passes and 2147483648 fails.
            Integer.parseInt(sSecuencial);
        } catch (NumberFormatException e) {
            salidaClase = "EL Nº SECUENCIAL NO TIENE EL FORMATO ADECUADO";
            bCorrecto = false;
        }
        return bCorrecto;
    } // Fin de FormatoSecuencial.

    /**
     * Para un tubo de 7 caracteres devuelve la posición donde empieza su parte
     * numérica final (1 si todo es numérico).
     *
     * @param sTubo
     * @return
     */
    public static final int parteNumericatubo(String sTubo) {
        // Starting from the end, the numeric suffix grows one character at a time until parseInt
        // fails. For ABC1234, C1234 fails at index 2 and the method returns 3. An all-digit value
        // returns 1. A last character that is not a digit returns 7. Input that is not 7 long
        // returns its length plus 1.
        int iParteNumerica = sTubo.length();
        if (sTubo.length() == 7) {
            // The first NumberFormatException is the normal way the scan ends, so the empty catch
            // is part of the algorithm.
            try {
                for (int j = 0; j < sTubo.length(); j++) {
                    iParteNumerica--;
                    Integer.parseInt(sTubo.substring(iParteNumerica, 7));
                }
            } catch (NumberFormatException e) {
            }
        }
        return iParteNumerica + 1;
    }

    /**
     * Longitud 7 caracteres, terminando en una parte numérica.
     *
     * @param sTubo
     * @return true si es correcto
     */
    public static final boolean tubo(String sTubo) {
        // parteNumericatubo returns less than 7 only when the last character parses as a number,
        // e.g. ABCDEF1 gives 6 and ABCDEFG gives 7.
        boolean salida = sTubo.length() == 7 && parteNumericatubo(sTubo) < 7;
        if (!salida) {
            salidaClase = "Formato de tubo incorrecto";
        }
        return salida;
    }

    /**
     * PUEDE SER TEXTO O NÚMERO, HASTA 11 POSICIONES
     *
     * @return
     */
    public static final boolean laboratorio(String sLabo) {
        boolean bCorrecto = true;
        // Empty is accepted.
        if (sLabo.length() > LONGITUD_REF_LABORATORIO) {
            salidaClase = "LONGITUD INADECUADA";
            bCorrecto = false;
        } else if (sLabo.length() > 0) {

            for (int j = 0; j < sLabo.length(); j++) {
                if ("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789".indexOf(sLabo.substring(j, j + 1)) == -1) {
                    //caracteres no aceptados sean numeros, letras
                    salidaClase = "FORMATO INADECUADO";
                    bCorrecto = false;
                    break;
                }
            } // Fin filtro de caracteres no alfanumericos
        }
        return bCorrecto;
    }

    // MÉTODOS VALIDACIÓN DE PERSONA

    /**
     * Método privado, retorna el complemento a 10 del parámetro nifcif, usado
     * éste por el resto de métodos.
     *
     * @param p_nifCif
     * @return el complemento
     */
    private static int complemento10(String p_nifCif) {
        // Check digit used for CIF types. Digits at positions 2, 4 and 6 are summed as they are;
        // digits at 1, 3, 5 and 7 are doubled, and 9 is subtracted when the double exceeds 9. The
        // result is 10 minus the total mod 10, or 0 when the total is a multiple of 10. For digits
        // 1234567: 2+4+6=12, 2+6+1+5=14, 26 mod 10 is 6, so it returns 4. Positions 1..7 must be
        // digits, which tipoNifCif ensures before any caller gets here.
        int n = 0;
        int r = 0;
        int r1 = 0;
        int r2 = 0;
        int iBucle = 2;
        for (int i = iBucle; i < 8; i += 2) {
            r1 += Integer.parseInt((p_nifCif.substring(i, i + 1)));
        }
        iBucle = 1;
        for (int i = iBucle; i < 8; i += 2) {
            n = Integer.parseInt((p_nifCif.substring(i, i + 1))) * 2;
            if (n > 9) {
                r2 += (n - 9);
            } else {
                r2 += n;
            }
        }
        r = (r1 + r2) % 10;
        if (r == 0) {
            return 0;
        } else {
            return (10 - r);
        }
    }

    /**
     * Método privado para obtener el primer válor de control de NIF o CIF
     *
     * @param p_nifCif
     * @return El primer valor de control en formato String
     */
    private static String control1(String p_nifCif) {
        int num = complemento10(p_nifCif);
        return Integer.toString(num);
    }

    /**
     * Método privado para obtener el segundo válor de control de NIF o CIF
     *
     * @param p_nifCif
     * @return El segundo valor de control en formato String
     */
    private static String control2(String p_nifCif) {
        String tab = "JABCDEFGHI";
        // Maps the check value 0..9 to a letter, so 0 gives J and 4 gives D.
        return tab.substring(complemento10(p_nifCif), complemento10(p_nifCif) + 1);
    }

    /**
     * Método privado para obtener el tercer válor de control de NIF o CIF
     *
     * @param p_nifCif
     * @return El tercer valor de control en formato String
     */
    private static String control3(String p_nifCif) {
        String tab = "TRWAGMYFPDXBNJZSQVHLCKE";
        String sNumeroNIF = p_nifCif;
        int iNumeroNIF = 0;
        String subNIF = p_nifCif.substring(0, 8);
        // With a leading digit, all eight digits are used. With a leading K, L or X, the letter is
        // dropped and only the seven digits that follow are used. With a leading Y or Z, 1 or 2 is
        // put in front of those seven digits.
        if (Character.isDigit(p_nifCif.charAt(0))) {
            iNumeroNIF = Integer.parseInt(subNIF);
        } else {
            iNumeroNIF = Integer.parseInt(subNIF.substring(1, 8));
            iNumeroNIF += ("YZ".indexOf(Character.toUpperCase(subNIF.charAt(0))) + 1) * 10000000;
        }
        // Letter chosen by the number mod 23: 12345678 mod 23 is 14, which selects Z, so 12345678Z
        // validates.
        return tab.substring(iNumeroNIF % 23, (iNumeroNIF % 23) + 1);
    } // Fín de control3.

    /**
     * Se le pasa un String con un DNI y devuelve la letra de control
     * correspondiente (interfaz privada del método control3)
     *
     * @param p_nifCif
     * @return letra del DNI (en mayúsculas)
     *
     */
    private static String letraDNI(String p_nifCif) {
        return control3(p_nifCif);
    }

    /**
     * Recibiendo una cadena bien formada, identifica su tipo.
     *
     * @param p_nifCif p_nifCif
     * @return entero con el código del tipo (0 si no se reconoce)
     */
    private static int tipoNifCif(String p_nifCif) {
        String primera, ultima, num;
        int i = 0;
        if (p_nifCif.length() < 9) {
            return i;
        }
        // Upper-cased here, so lower-case first and last letters classify the same as upper-case
        // ones.
        p_nifCif = p_nifCif.toUpperCase();

        primera = p_nifCif.substring(0, 1);
        ultima = p_nifCif.substring(8, 9);
        ultima = new Character(ultima.charAt(0)).toString();
        i = 1;  // Los caracteres intermedios deben ser dígitos

        // Positions 1 up to the next-to-last must be digits. complemento10 and control3 rely on
        // this to parse without throwing.
        while (i < p_nifCif.length() - 1) {
            num = p_nifCif.substring(i, i + 1);
            if (!(Character.isDigit(num.charAt(0)))) {
                return 0;
            }
            ++i;
        }
        // Order decides the type. K, L and X are tested before the generic digit and letter rules.
        // A first letter A..H ending in a digit is type 1, but the same letter ending in A..J
        // falls through to type 2.
        if (primera.equals("K") && Character.isLetter(ultima.charAt(0))) {
            return 6;// Caso 6: empieza por K, menores
        } else if (primera.equals("L") && Character.isLetter(ultima.charAt(0))) {
            return 7;// Caso 7: empieza por L, españoles no residentes
        } else if ((primera.equals("X") || primera.equals("Y") || primera.equals("Z")) && Character.isLetter(ultima.charAt(0))) {
            return 8;// Caso 8: empieza por X, Y o Z son extranjeros
        } else if (primera.equals("S") && ultima.compareTo("A") >= 0 && ultima.compareTo("J") <= 0) {
            return 3;// Caso 3: organismo estatal
        } else if (((primera.equals("P")) || (primera.equals("Q"))) && (ultima.compareTo("A") >= 0) && (ultima.compareTo("J") <= 0)) {
            return 4;// Caso 4: organismo local.
        } else if (Character.isDigit(primera.charAt(0)) && Character.isLetter(ultima.charAt(0)))
        {
            return 5;// Caso 5: DNI español
        } else if (primera.compareTo("A") >= 0 && primera.compareTo("H") <= 0 && Character.isDigit(ultima.charAt(0))) {
            return 1;// Caso 1: persona jurídica española, letra de la A a la H y termina en número

        } else if (ultima.compareTo("A") >= 0 && ultima.compareTo("J") <= 0) {
            return 2;// Caso 2: persona jurídica extranjera, acaba en letra de la A a la J
        } else {
            return 0;// Caso 0: Si no existe
        }
    }

    /**
     * Este método se encarga de verificar si un NIF/CIF de 9 caracteres es
     * correcto.
     *
     * @param p_nifCif
     * @return un resultado booleano (válido/inválido)
     */
    public static boolean NIFCIF(String p_nifCif) {
        int tipo = 0;
        String ultima;
        boolean nifCifCorrecto = false;
        String v_control3;
        // Set before any check, so every early false return leaves this message in place.
        salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
        if (p_nifCif == null || (p_nifCif.length() != 9)) {
            return false;
        }
        // Upper-cased so a lower-case control letter matches the computed one.
        ultima = p_nifCif.substring(8, 9).toUpperCase();



        if ((tipo = tipoNifCif(p_nifCif)) == 1) {
            if (ultima.equals(control1(p_nifCif))) {
                return true;
            } else {
                return false;
            }

        } // CASO DE SER DEL 2 AL 4
        else if ((tipo == 2) || (tipo == 3) || (tipo == 4))
        {
            if (ultima.equals(control2(p_nifCif))) {
                return true;
            } else {
                return false;
            }

        } // FIN 2, 3 Y 4 Caso de 5, 6, 7 o 8 
        else if ((tipo == 5) || (tipo == 6) || (tipo == 7) || (tipo == 8)) {
            v_control3 = control3(p_nifCif);
            if (ultima.equals(v_control3)) {
                return true;
            } else {
                return false;
            }

        } // NO EXISTE
        else if (Contexto.getDEBUG()) {
            System.out.println("Aqui no llego");
        }
        salidaClase = "";
        return nifCifCorrecto;
    }

    /**
     * Método que determina si un código correspondiente a un nifcif es de un
     * tipo perteneciente a una persona física o no
     *
     * @param p_nifCif
     * @return booleano indicando el resultado de la comparación
     */
    public static boolean esPersonaFisica(String p_nifCif) {
        int tipo = tipoNifCif(p_nifCif);
        return ((tipo == 5) || (tipo == 6) || (tipo == 7) || (tipo == 8));
    }

    /**
     * Método para saber si un nifcif es de un extranjero o no
     *
     * @param p_nifCif
     * @return boolean
     */
    public static boolean esExtranjero(String p_nifCif) {
        return (tipoNifCif(p_nifCif) == 8);
    }

    /**
     * Método que determina si un código correspondiente a un nifcif es de un
     * tipo perteneciente a una persona jurídica o no
     *
     * @param p_nifCif
     * @return booleano indicando el resultado de la comparación
     */
    public static boolean esPersonaJuridica(String p_nifCif) {
        int tipo = tipoNifCif(p_nifCif);
        // Types 3 and 4 count as neither physical nor legal persons in esPersonaFisica or here.
        return ((tipo == 1) || (tipo == 2));
    }

    /**
     * Método que devuelve si el nifcif corresponde a una persona jurídica
     *
     * @param p_nifCif
     * @return Persona jurídica
     */
    public static boolean tipoNifCifPersonaJuridica(String p_nifCif) {
        return esPersonaJuridica(p_nifCif);
    }

    /**
     * Método que devuelve el nombre a mostrar de una empresa o persona física en
     * función de si NIF o CIF
     *
     * @param p_nifCif
     * @param p_nombre
     * @param p_apellido1
     * @param p_apellido2
     * @param p_razon
     * @return Denominación (razón social o concatenación de nombre y apellidos)
     */
    public static String getDenominacion(String p_nifCif, String p_nombre, String p_apellido1, String p_apellido2, String p_razon) {
        String nombre;
        if (esPersonaFisica(p_nifCif)) {
            // Shown as "apellido1 apellido2, nombre". A null part is concatenated as the text
            // null.
            nombre = p_apellido1 + " " + p_apellido2 + ", " + p_nombre;
        } else {
            nombre = p_razon;
        }
        return nombre;
    }

    /**
     * Metodo que devuelve el mensaje salidaClase.
     *
     * @return el mensaje de la última validación.
     */
    public static final String getSalidaClase() {
        return salidaClase;
    }
}
