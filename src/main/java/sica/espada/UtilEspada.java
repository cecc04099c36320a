/*
 * Validates and normalises identifier strings into a 23-digit code, and picks the DemonioEspada
 * instance the program uses. obtenerDemonioEspada builds one instance, chosen by
 * Contexto.getTipoEspada(), and keeps it in a shared static field until inicialarEspada drops it,
 * so a change of type only takes effect after that reset. Three parsers read text forms: an old
 * and a new space-separated layout, and a fixed 23-character form starting with "A".
 * HformatoElectronico decodes a 16-digit hex form: pasaHEXaBIN or pasaHEXaBINInv expands it to 64
 * bits, it cuts bit fields from that, and pasaBINaDEC turns each field into zero-padded decimal.
 * Every parser signals rejection with an empty string, and iso3166 maps the numeric country field
 * to a two-letter code.
 */
package sica.espada;

import sica.Contexto;

public final class UtilEspada {

    /** Opciones de Espadas **/
    public static final String RS320 = "AZASA RS320";
    public static final String RF4000 = "CROMASA RF 4000";
    public static final String RFdinamico = "CROMASA dinamico";
    public static final String FELIXCAN = "FELIXCAN UNIVERSAL";
    public static final String FELIXCAN_FX_PET = "FELIXCAN FX-PET";
    public static final String BluestickS369 = "BLUESTICK S369";
    public static final String FELIXCANCenturion = "FELIXCAN Centurión";
    /**
     * Holds all seven options; an option added here without a branch in obtenerDemonioEspada gets
     * the fallback instance.
     */
    public static final String[] listaEspadas = {RS320,RF4000,
            RFdinamico,FELIXCAN,FELIXCAN_FX_PET,
            BluestickS369,FELIXCANCenturion};
    
    /**Constantes de cadenas RFID**/
    public static final int LONGITUDCADENAESPADAHEX = 16;
    /**
     * These lengths match the parsers below. 29 is the new spaced layout: seven fields of
     * 1+1+2+2+1+4+12 = 23 digits plus six spaces. The 16 above is the count of hex digits that
     * expand to 64 bits.
     */
    public static final int LONGITUDCADENAESPADA = 29;
    /**
     * 26 is the old spaced layout: six fields of 2+1+2+1+3+12 = 21 characters plus five spaces.
     */
    public static final int LONGITUDCADENAESPADAANTES = 26;
    /**
     * 23 is the length every formato method and HformatoElectronico return on success.
     */
    public static final int LONGITUDIDELECTRONICO = 23;
    
    /** Constantes para paso de hexadecimal a binario **/
    private static String HEX0 = "0000";
    /**
     * With HEX0 above, each constant is the four-bit pattern of one hex digit, most significant
     * bit first, so 'B' becomes 1011.
     */
    private static String HEX1 = "0001";
    private static String HEX2 = "0010";
    private static String HEX3 = "0011";
    private static String HEX4 = "0100";
    private static String HEX5 = "0101";
    private static String HEX6 = "0110";
    private static String HEX7 = "0111";
    private static String HEX8 = "1000";
    private static String HEX9 = "1001";
    private static String HEXA = "1010";
    private static String HEXB = "1011";
    private static String HEXC = "1100";
    private static String HEXD = "1101";
    private static String HEXE = "1110";
    private static String HEXF = "1111";

    /**
     * The single shared instance handed out by obtenerDemonioEspada; null means none has been
     * built yet or inicialarEspada discarded the last one.
     */
    private static DemonioEspada de = null;

    /**
     * Resets the cache so the next obtenerDemonioEspada call builds an instance for whatever type
     * is configured at that moment; with nothing cached it does nothing.
     */
    public static void inicialarEspada(){

        // The old instance receives mataDemonio before the reference is cleared, because once
        // cleared it can no longer be reached from this class.
        if(de != null)de.mataDemonio();
        de = null;

    }


    /**
     * Each branch creates an object only when de is null, so the type current at the first call
     * wins. For example, once an RS320 instance is built, a later switch to FELIXCAN still returns
     * that RS320 object until inicialarEspada runs.
     */
    public static final DemonioEspada obtenerDemonioEspada(){
        if(Contexto.getTipoEspada().equals(RS320)){
            if(de == null)
                de = new DemonioEspadaWINRS320();
        }else if(Contexto.getTipoEspada().equals(RF4000))
        {
            if(de == null)
                de = new DemonioEspadaWINRF4000();
        }else if(Contexto.getTipoEspada().equals(RFdinamico)){
            if(de == null)
                de = new DemonioEspadaWINRF4000dinamico();
        }else if(Contexto.getTipoEspada().equals(FELIXCAN)){
            if(de == null)
                de = new DemonioEspadaFELIXCAN();
        }else if(Contexto.getTipoEspada().equals(FELIXCAN_FX_PET)){
            if(de == null)
                de = new DemonioEspadaFELIXCANFXPET();
        }else if(Contexto.getTipoEspada().equals(BluestickS369)){
            if(de == null)
                de = new DemonioEspadaBluestickS369();
        }else if(Contexto.getTipoEspada().equals(FELIXCANCenturion)){
            if(de == null)
                de = new DemonioEspadaFELIXCANCenturion();
        }else {
            if(de == null)
                de = new DemonioEspadaWINRF4000();
        }
        
        // The same object is returned to every caller, so all of them share its state.
        return de;
    }


    /**
     * Parses the old layout "reserved retag user block country id" and rebuilds it in the new
     * field order, adding the animal digit "1" and a zero before the three-digit country. Example:
     * "01 0 00 0 724 000123456789" gives "1"+"0"+"00"+"01"+"0"+"0724"+"000123456789" =
     * "10000100724000123456789". A null argument throws from the StringBuffer constructor, which
     * runs outside the try.
     */
    public static final String formatoElectronicoAntiguo(String cadena){

        int indice =0;
        String separador = " ";
        StringBuffer bu = new StringBuffer(cadena);
        String animal ="1";
        String reidentificacion="";
        String codUsuario="";
        String reservado="";
        String bloqueDatos="";
        String pais ="";
        String identiNacional="";

        try{

            if(Contexto.getDEBUG()) System.out.println("*: " + cadena);

            // Each step takes the text up to the next space, then deletes that text together with
            // the space. If a separator is missing, indexOf returns -1, substring(0,-1) throws,
            // and the catch returns "".
            indice = bu.indexOf(separador);
            reservado = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            reidentificacion = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            codUsuario = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            bloqueDatos = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            // The zero is added before the length check, so the country must arrive with exactly
            // three digits to reach the required four.
            pais = "0"+ bu.substring(0, indice);
            bu.delete(0, indice+1);

            // Everything after the fifth space becomes the national id, including any further
            // spaces, which then fail the 12-character check.
            identiNacional = bu.toString();

            if(Contexto.getDEBUG()) System.out.println("+: " + animal + reidentificacion + codUsuario + reservado + bloqueDatos + pais + identiNacional);


        // A field of the wrong width rejects the whole string with ""; nothing is padded or
        // trimmed.
        if((reservado.length() != 2) ||
            (reidentificacion.length() != 1) ||
            (codUsuario.length() != 2 ) ||
            (bloqueDatos.length() != 1 ) ||
            (pais.length() != 4 ) ||
            (identiNacional.length() != 12)) return "";

        // The reserved field moves from first place to fourth here, matching the order
        // formatoElectronicoNuevo produces.
        return animal+reidentificacion+codUsuario+reservado+bloqueDatos+pais+identiNacional;
        }catch(Exception ex){
            return "";
        }
    }
    

    /**
     * Parses the new layout of seven space-separated fields, already in output order, so the only
     * change is dropping the spaces; the first field must be exactly "1". "1 0 00 01 0 0724
     * 000123456789" gives "10000100724000123456789", while a first field "0" or a three-digit
     * country gives "".
     */
    public static final String formatoElectronicoNuevo(String cadena){

        int indice =0;
        String separador = " ";
        StringBuffer bu = new StringBuffer(cadena);
        String animal ="";
        String reidentificacion="";
        String codUsuario="";
        String reservado="";
        String bloqueDatos="";
        String pais ="";
        String identiNacional="";

        try{

            // Uses the same scan as the old parser: a missing space throws inside the try and
            // comes back as "".
            indice = bu.indexOf(separador);
            animal = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            reidentificacion = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            codUsuario = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            reservado = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            bloqueDatos = bu.substring(0, indice);
            bu.delete(0, indice+1);

            indice = bu.indexOf(separador);
            pais = bu.substring(0, indice);
            bu.delete(0, indice+1);

            identiNacional = bu.toString();


        if(!animal.equals("1") ||
            (reidentificacion.length() != 1 ) ||
            (codUsuario.length() != 2 ) ||
            (reservado.length() != 2 ) ||
            (bloqueDatos.length() != 1 ) ||
            (pais.length() != 4 ) ||
            (identiNacional.length() != 12)) return "";

        return animal+reidentificacion+codUsuario+reservado+bloqueDatos+pais+identiNacional;
        }catch(Exception ex){
            return "";
        }

    }

    /**
     * Accepts a fixed 23-character form whose first character is "A" and returns it unchanged. The
     * fixed substring ranges already give each field its width, so only the length gate and the
     * "A" test can reject input.
     */
    public static final String formatoEICISOLong(String cadena){

        int indice =0;
        StringBuffer bu = new StringBuffer(cadena);
        String animal ="";
        String reidentificacion="";
        String codUsuario="";
        String reservado="";
        String bloqueDatos="";
        String pais ="";
        String identiNacional="";

        // cadena.length() runs before the try, so a null argument throws instead of returning "".
        if(cadena.length() == 23){
        try{

            animal = bu.substring(0, 1);
            reidentificacion = bu.substring(1, 2);
            codUsuario = bu.substring(2, 4);
            reservado = bu.substring(4, 6);
            bloqueDatos = bu.substring(6, 7);
            pais = bu.substring(7, 11);
            identiNacional = bu.substring(11, 23);


        if((!animal.equals("A")) ||
            (reidentificacion.length() != 1 ) ||
            (codUsuario.length() != 2 ) ||
            (reservado.length() != 2 ) ||
            (bloqueDatos.length() != 1 ) ||
            (pais.length() != 4 ) ||
            (identiNacional.length() != 12)) return "";

        return animal+reidentificacion+codUsuario+reservado+bloqueDatos+pais+identiNacional;

        }catch(Exception ex){
            return "";
        }
        }else
            return "";

    }


    /** Pasa a binario y devuelve la cadena de bits completa invertida **/
    public static final String pasaHEXaBINInv(String cadena){

        // Expands each hex digit to four bits as pasaHEXaBIN does, then reverses the whole bit
        // string rather than each nibble. "1" gives 0001, then 1000; "12" gives 00010010, then
        // 01001000.
        StringBuffer bu = new StringBuffer();

        for (int j=0; j < cadena.length(); j++) {
      
            switch(cadena.charAt(j))
            {
                case '0':
                bu.append(HEX0);
                break;
                case '1':
                bu.append(HEX1);
                break;
                case '2':
                bu.append(HEX2);
                break;
                case '3':
                bu.append(HEX3);
                break;
                case '4':
                bu.append(HEX4);
                break;
                case '5':
                bu.append(HEX5);
                break;
                case '6':
                bu.append(HEX6);
                break;
                case '7':
                bu.append(HEX7);
                break;
                case '8':
                bu.append(HEX8);
                break;
                case '9':
                bu.append(HEX9);
                break;
                case 'A':
                bu.append(HEXA);
                break;
                case 'B':
                bu.append(HEXB);
                break;
                case 'C':
                bu.append(HEXC);
                break;
                case 'D':
                bu.append(HEXD);
                break;
                case 'E':
                bu.append(HEXE);
                break;
                case 'F':
                bu.append(HEXF);
                break;
                // Only '0'-'9' and uppercase 'A'-'F' are mapped; lowercase letters and other
                // characters add no bits, so the result gets shorter than four bits per input
                // character.
                default:
                    break;
            }
        }
        return bu.reverse().toString();
    }


    /**
     * Expands four bits per uppercase hex digit, in input order and most significant bit first:
     * "1F" gives 00011111. Other characters are dropped, as in pasaHEXaBINInv.
     */
    public static final String pasaHEXaBIN(String cadena) {

        StringBuffer bu = new StringBuffer();

        for (int j = 0; j < cadena.length(); j++)
        {

            switch (cadena.charAt(j)) {

                case '0':
                    bu.append(HEX0);
                    break;
                case '1':
                    bu.append(HEX1);
                    break;
                case '2':
                    bu.append(HEX2);
                    break;
                case '3':
                    bu.append(HEX3);
                    break;
                case '4':
                    bu.append(HEX4);
                    break;
                case '5':
                    bu.append(HEX5);
                    break;
                case '6':
                    bu.append(HEX6);
                    break;
                case '7':
                    bu.append(HEX7);
                    break;
                case '8':
                    bu.append(HEX8);
                    break;
                case '9':
                    bu.append(HEX9);
                    break;
                case 'A':
                    bu.append(HEXA);
                    break;
                case 'B':
                    bu.append(HEXB);
                    break;
                case 'C':
                    bu.append(HEXC);
                    break;
                case 'D':
                    bu.append(HEXD);
                    break;
                case 'E':
                    bu.append(HEXE);
                    break;
                case 'F':
                    bu.append(HEXF);
                    break;
                default:
                    break;
            }
        }
        return bu.toString();
    }


    /**
     * Reads cadena as an unsigned binary number with the last character least significant, then
     * left-pads the decimal with zeros to longitudResultado digits. Example: "1010" with width 4
     * gives 10, then "0010".
     */
    public static final String pasaBINaDEC(String cadena,int longitudResultado) {

        StringBuffer bu = new StringBuffer();
        long decimal = 0;
        long posicion = 1;

        for (int j = cadena.length() - 1; j >= 0; j--) {

            // Any character other than '1' counts as a zero bit.
            if ((cadena.charAt(j) == '1')) decimal += posicion;

            // posicion doubles once per bit in a long, so values of up to 63 bits stay exact; the
            // widest field cut below is 38 bits.
            posicion *= 2;
        }
        bu.append(decimal);
        // If the number already has as many digits as requested or more, numCeros is zero or
        // negative, so no zeros are added and nothing is cut: "1111" with width 1 gives "15".
        int numCeros = longitudResultado - bu.length();

        for (int w=0; w < numCeros; w++)
            bu.insert(0, "0");

        return bu.toString();

    }

    /**
     * Decodes 16 hex digits into the same 23-digit layout the text parsers produce. invertido
     * chooses whether the 64-bit string is reversed before the fields are cut, that is, whether
     * the first field starts at the first or the last bit of the expanded input.
     */
    public static final String HformatoElectronico(String cadena, boolean invertido) {

        String animal = "";
        String reidentificacion = "";
        String codUsuario = "";
        String reservado = "";
        String bloqueDatos = "";
        String pais = "";
        String identiNacional = "";
        String cadenaBinaria;

        if (invertido) cadenaBinaria = pasaHEXaBINInv(cadena);
        else
            cadenaBinaria = pasaHEXaBIN(cadena);

        // The bit string goes to standard output on every call, whatever the value of
        // Contexto.getDEBUG().
        System.out.println(cadenaBinaria);

        String salida;

        // Only exactly 64 bits are decoded, which means 16 valid uppercase hex digits; any other
        // input returns "".
        if (cadenaBinaria.length() == 64) {
            // Fields are cut from the front: 1 bit animal, 3 retag, 5 user, 6 reserved, 1 block,
            // 10 country and 38 id. Each field's largest value fits its padding (7, 31, 63, 1023
            // and 274877906943 in 1, 2, 2, 4 and 12 digits), so the output always has 23
            // characters.
            animal = pasaBINaDEC(cadenaBinaria.substring(0, 1), 1);
            reidentificacion = pasaBINaDEC(cadenaBinaria.substring(1, 4), 1);
            codUsuario = pasaBINaDEC(cadenaBinaria.substring(4, 9), 2);
            reservado = pasaBINaDEC(cadenaBinaria.substring(9, 15), 2);
            bloqueDatos = pasaBINaDEC(cadenaBinaria.substring(15, 16), 1);
            pais = pasaBINaDEC(cadenaBinaria.substring(16, 26), 4);
            identiNacional = pasaBINaDEC(cadenaBinaria.substring(26, 64), 12);
            salida = animal + reidentificacion + codUsuario + reservado + bloqueDatos + pais + identiNacional;
        } else {
            salida = "";
        }
        return salida;
    }

    /**
     * Maps an ISO 3166-1 numeric country code, given as text, to its alpha-2 code. Leading zeros
     * are accepted because the text is parsed as an int, so "0724" gives "ES" and the four-digit
     * pais field from the parsers can be passed as is.
     */
    public static final String iso3166(String entrada){

        String salida ="XX";

        try{
            
            // A null, empty or non-numeric argument makes parseInt throw NumberFormatException,
            // which the catch below turns into "XX".
            int pais = Integer.parseInt(entrada);
                    
            switch(pais)
            {
                case 4: salida = "AF"; break;
                case 8: salida = "AL"; break;
                case 10: salida = "AQ"; break;
                case 12: salida = "DZ"; break;
                case 16: salida = "AS"; break;
	case 20: salida = "AD"; break;
	case 24:  salida = "AO"; break;
	case 28:  salida = "AG"; break;
	case 31:  salida = "AZ"; break;
	case 32:  salida = "AR"; break;
	case 36:  salida = "AU"; break;
	case 40:  salida = "AT"; break;
	case 44:  salida = "BS"; break;
	case 48:  salida = "BH"; break;
	case 50:  salida = "BD"; break;
	case 51:  salida = "AM"; break;
	case 52:  salida = "BB"; break;
	case 56:  salida = "BE"; break;
	case 60:  salida = "BM"; break;
	case 64:  salida = "BT"; break;
	case 68:  salida = "BO"; break;
	case 70:  salida = "BA"; break;
	case 72:  salida = "BW"; break;
	case 74:  salida = "BV"; break;
	case 76:  salida = "BR"; break;
	case 84:  salida = "BZ"; break;
	case 86:  salida = "IO"; break;
	case 90:  salida = "SB"; break;
	case 92:  salida = "VG"; break;
	case 96:  salida = "BN"; break;
	case 100: salida = "BG"; break;
	case 104: salida = "MM"; break;
	case 108: salida = "BI"; break;
	case 112: salida = "BY"; break;
	case 116: salida = "KH"; break;
	case 120: salida = "CM"; break;
	case 124: salida = "CA"; break;
	case 132: salida = "CV"; break;
	case 136: salida = "KY"; break;
	case 140: salida = "CF"; break;
	case 144: salida = "LK"; break;
	case 148: salida = "TD"; break;
	case 152: salida = "CL"; break;
	case 156: salida = "CN"; break;
	case 158: salida = "TW"; break;
	case 162: salida = "CX"; break;
	case 166: salida = "CC"; break;
	case 170: salida = "CO"; break;
	case 174: salida = "KM"; break;
	case 175: salida = "YT"; break;
	case 178: salida = "CG"; break;
	case 180: salida = "CD"; break;
	case 184: salida = "CK"; break;
	case 188: salida = "CR"; break;
	case 191: salida = "HR"; break;
	case 192: salida = "CU"; break;
	case 196: salida = "CY"; break;
	case 203: salida = "CZ"; break;
	case 204: salida = "BJ"; break;
	case 208: salida = "DK"; break;
	case 212: salida = "DM"; break;
	case 214: salida = "DO"; break;
	case 218: salida = "EC"; break;
	case 222: salida = "SV"; break;
	case 226: salida = "GQ"; break;
	case 231: salida = "ET"; break;
	case 232: salida = "ER"; break;
	case 233: salida = "EE"; break;
	case 234: salida = "FO"; break;
	case 238: salida = "FK"; break;
	case 239: salida = "GS"; break;
	case 242: salida = "FJ"; break;
	case 246: salida = "FI"; break;
	case 248: salida = "AX"; break;
	case 250: salida = "FR"; break;
	case 254: salida = "GF"; break;
	case 258: salida = "PF"; break;
	case 260: salida = "TF"; break;
	case 262: salida = "DJ"; break;
	case 266: salida = "GA"; break;
	case 268: salida = "GE"; break;
	case 270: salida = "GM"; break;
	case 275: salida = "PS"; break;
	case 276: salida = "DE"; break;
	case 288: salida = "GH"; break;
	case 292: salida = "GI"; break;
	case 296: salida = "KI"; break;
	case 300: salida = "GR"; break;
	case 304: salida = "GL"; break;
	case 308: salida = "GD"; break;
	case 312: salida = "GP"; break;
	case 316: salida = "GU"; break;
	case 320: salida = "GT"; break;
	case 324: salida = "GN"; break;
	case 328: salida = "GY"; break;
	case 332: salida = "HT"; break;
	case 334: salida = "HM"; break;
	case 336: salida = "VA"; break;
	case 340: salida = "HN"; break;
	case 344: salida = "HK"; break;
	case 348: salida = "HU"; break;
	case 352: salida = "IS"; break;
	case 356: salida = "IN"; break;
	case 360: salida = "ID"; break;
	case 364: salida = "IR"; break;
	case 368: salida = "IQ"; break;
	case 372: salida = "IE"; break;
	case 376: salida = "IL"; break;
	case 380: salida = "IT"; break;
	case 384: salida = "CI"; break;
	case 388: salida = "JM"; break;
	case 392: salida = "JP"; break;
	case 398: salida = "KZ"; break;
	case 400: salida = "JO"; break;
	case 404: salida = "KE"; break;
	case 408: salida = "KP"; break;
	case 410: salida = "KR"; break;
	case 414: salida = "KW"; break;
	case 417: salida = "KG"; break;
	case 418: salida = "LA"; break;
	case 422: salida = "LB"; break;
	case 426: salida = "LS"; break;
	case 428: salida = "LV"; break;
	case 430: salida = "LR"; break;
	case 434: salida = "LY"; break;
	case 438: salida = "LI"; break;
	case 440: salida = "LT"; break;
	case 442: salida = "LU"; break;
	case 446: salida = "MO"; break;
	case 450: salida = "MG"; break;
	case 454: salida = "MW"; break;
	case 458: salida = "MY"; break;
	case 462: salida = "MV"; break;
	case 466: salida = "ML"; break;
	case 470: salida = "MT"; break;
	case 474: salida = "MQ"; break;
	case 478: salida = "MR"; break;
	case 480: salida = "MU"; break;
	case 484: salida = "MX"; break;
	case 492: salida = "MC"; break;
	case 496: salida = "MN"; break;
	case 498: salida = "MD"; break;
	case 500: salida = "MS"; break;
	case 504: salida = "MA"; break;
	case 508: salida = "MZ"; break;
	case 512: salida = "OM"; break;
	case 516: salida = "NA"; break;
	case 520: salida = "NR"; break;
	case 524: salida = "NP"; break;
	case 528: salida = "NL"; break;
	case 530: salida = "AN"; break;
	case 533: salida = "AW"; break;
	case 540: salida = "NC"; break;
	case 548: salida = "VU"; break;
	case 554: salida = "NZ"; break;
	case 558: salida = "NI"; break;
	case 562: salida = "NE"; break;
	case 566: salida = "NG"; break;
	case 570: salida = "NU"; break;
	case 574: salida = "NF"; break;
	case 578: salida = "NO"; break;
	case 580: salida = "MP"; break;
	case 581: salida = "UM"; break;
	case 583: salida = "FM"; break;
	case 584: salida = "MH"; break;
	case 585: salida = "PW"; break;
	case 586: salida = "PK"; break;
	case 591: salida = "PA"; break;
	case 598: salida = "PG"; break;
	case 600: salida = "PY"; break;
	case 604: salida = "PE"; break;
	case 608: salida = "PH"; break;
	case 612: salida = "PN"; break;
	case 616: salida = "PL"; break;
	case 620: salida = "PT"; break;
	case 624: salida = "GW"; break;
	case 626: salida = "TL"; break;
	case 630: salida = "PR"; break;
	case 634: salida = "QA"; break;
	case 638: salida = "RE"; break;
	case 642: salida = "RO"; break;
	case 643: salida = "RU"; break;
	case 646: salida = "RW"; break;
	case 654: salida = "SH"; break;
	case 659: salida = "KN"; break;
	case 660: salida = "AI"; break;
	case 662: salida = "LC"; break;
	case 666: salida = "PM"; break;
	case 670: salida = "VC"; break;
	case 674: salida = "SM"; break;
	case 678: salida = "ST"; break;
	case 682: salida = "SA"; break;
	case 686: salida = "SN"; break;
	case 690: salida = "SC"; break;
	case 694: salida = "SL"; break;
	case 702: salida = "SG"; break;
	case 703: salida = "SK"; break;
	case 704: salida = "VN"; break;
	case 705: salida = "SI"; break;
	case 706: salida = "SO"; break;
	case 710: salida = "ZA"; break;
	case 716: salida = "ZW"; break;
	case 724: salida = "ES"; break;
	case 732: salida = "EH"; break;
	case 736: salida = "SD"; break;
	case 740: salida = "SR"; break;
	case 744: salida = "SJ"; break;
	case 748: salida = "SZ"; break;
	case 752: salida = "SE"; break;
	case 756: salida = "CH"; break;
	case 760: salida = "SY"; break;
	case 762: salida = "TJ"; break;
	case 764: salida = "TH"; break;
	case 768: salida = "TG"; break;
	case 772: salida = "TK"; break;
	case 776: salida = "TO"; break;
	case 780: salida = "TT"; break;
	case 784: salida = "AE"; break;
	case 788: salida = "TN"; break;
	case 792: salida = "TR"; break;
	case 795: salida = "TM"; break;
	case 796: salida = "TC"; break;
	case 798: salida = "TV"; break;
	case 800: salida = "UG"; break;
	case 804: salida = "UA"; break;
	case 807: salida = "MK"; break;
	case 818: salida = "EG"; break;
	case 826: salida = "GB"; break;
	case 834: salida = "TZ"; break;
	case 840: salida = "US"; break;
	case 850: salida = "VI"; break;
	case 854: salida = "BF"; break;
	case 858: salida = "UY"; break;
	case 860: salida = "UZ"; break;
	case 862: salida = "VE"; break;
	case 876: salida = "WF"; break;
	case 882: salida = "WS"; break;
	case 887: salida = "YE"; break;
	case 891: salida = "CS"; break;
	case 894: salida = "ZM"; break;
	// Any number without a case, including zero and negatives, also gives "XX".
	default: salida = "XX"; break;

            }

        }catch(Exception ex){
            // The catch and the default both yield "XX", so a caller cannot tell unparsable input
            // from an unlisted code.
            salida = "XX";
        }
        return salida;
    }

}
