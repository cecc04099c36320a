/*
 * Supplies the GUI's platform-dependent look: fonts, colours and field heights come in pairs, one
 * for Windows CE (the _CE fields) and one for every other system (the _WI fields). Each getter
 * reads the os.name system property, lowercases it and compares it with WINDOWS_CE. It returns the
 * _CE constant on an exact match and the _WI constant otherwise, so callers never branch on the
 * platform themselves. The property is read again on every call and nothing is cached. The tipo
 * methods return fixed integer codes and the last methods return fixed title strings; none of
 * these depend on the platform.
 */
package sica.gui;

import java.awt.Color;
import java.awt.Font;

/**
 * Every getter returns the same shared static instance on each call, never a new Font or Color, so
 * all callers see one object per constant.
 */
public final class Util {

    /**
     * Field heights for the two platforms. No method in this class chooses between them, so a
     * caller must make the platform check itself.
     */
    public static final int ALTURA_CAMPO_WI = 20;
    public static final int ALTURA_CAMPO_CE = 9;
    /**
     * The style argument 0 is Font.PLAIN and 1 is Font.BOLD. Desktop variants are larger and often
     * bold: here the CE font is 7-point plain and the desktop font is 14-point bold.
     */
    public static final Font FUENTE_PROGRAMA_CE = new Font("Tahoma", 0, 7);
    public static final Font FUENTE_PROGRAMA_WI = new Font("Tahoma", 1, 14);
    public static final Font FUENTE_IDENTIFICA_CE = new Font("Tahoma", 0, 10);
    public static final Font FUENTE_IDENTIFICA_WI = new Font("Tahoma", 1, 17);
    public static final Font FUENTE_ESTADO_CE = new Font("Tahoma", 0, 9);
    public static final Font FUENTE_ESTADO_WI = new Font("Tahoma", 0, 16);
    public static final Font FUENTE_ETIQUETA_CE = new Font("Tahoma", 0, 10);
    public static final Font FUENTE_ETIQUETA_WI = new Font("Tahoma", 1, 16);
    public static final Font FUENTE_CAMPO_CE = new Font("Tahoma", 0, 9);
    public static final Font FUENTE_CAMPO_WI = new Font("Tahoma", 1, 16);
    /**
     * This is the largest pair in the class: 26 points on Windows CE against 64 on the desktop,
     * both bold.
     */
    public static final Font FUENTE_EREGA_CE = new Font("Tahoma", 1, 26);
    public static final Font FUENTE_EREGA_WI = new Font("Tahoma", 1, 64);
    public static final Font FUENTE_CONFIRMAR_CE = new Font("Tahoma", 0, 13);
    public static final Font FUENTE_CONFIRMAR_WI = new Font("Tahoma", 0, 17);
    public static final Font FUENTE_LISTA_CE = new Font("Tahoma", 0, 9);
    public static final Font FUENTE_LISTA_WI = new Font("Tahoma", 0, 17);
    public static final Font FUENTE_TECLADO_CE = new Font("Tahoma", 0, 25);
    public static final Font FUENTE_TECLADO_WI = new Font("Tahoma", 0, 29);
    public static final Font FUENTE_TECLADOCOM_CE = new Font("Tahoma", 0, 12);
    public static final Font FUENTE_TECLADOCOM_WI = new Font("Tahoma", 0, 18);
    public static final Font FUENTE_MULTI_CE = new Font("Tahoma", 0, 9);
    public static final Font FUENTE_MULTI_WI = new Font("Tahoma", 0, 16);
    public static final Font FUENTE_MULTI_CE_G = new Font("Tahoma", 0, 11);
    public static final Font FUENTE_MULTI_WI_G = new Font("Tahoma", 0, 18);
    public static final Font FUENTE_CREGA_CE = new Font("Tahoma", 0, 25);
    public static final Font FUENTE_CREGA_WI = new Font("Tahoma", 0, 32);
    /**
     * Only the FIJA pair uses Courier New, a fixed-width face, so characters drawn with it stay in
     * columns. Every other font here uses Tahoma.
     */
    public static final Font FUENTE_FIJA_CE = new Font("Courier New", 1, 7);
    public static final Font FUENTE_FIJA_WI = new Font("Courier New", 1, 16);
    /**
     * Background palette that getColorFondo indexes from 0 to 7. Only index 0 differs between the
     * platforms; pairs 1 to 7 hold identical RGB values.
     */
    public static final Color COLOR_FONDO_0_WI = new Color(180, 204, 204);
    public static final Color COLOR_FONDO_0_CE = new Color(204, 255, 204);
    public static final Color COLOR_FONDO_1_WI = new Color(247, 247, 162);
    public static final Color COLOR_FONDO_1_CE = new Color(247, 247, 162);
    public static final Color COLOR_FONDO_2_WI = new Color(255, 205, 205);
    public static final Color COLOR_FONDO_2_CE = new Color(255, 205, 205);
    public static final Color COLOR_FONDO_3_WI = new Color(153, 153, 255);
    public static final Color COLOR_FONDO_3_CE = new Color(153, 153, 255);
    public static final Color COLOR_FONDO_4_WI = new Color(205, 204, 102);
    public static final Color COLOR_FONDO_4_CE = new Color(205, 204, 102);
    public static final Color COLOR_FONDO_5_WI = new Color(204, 204, 204);
    public static final Color COLOR_FONDO_5_CE = new Color(204, 204, 204);
    public static final Color COLOR_FONDO_6_WI = new Color(180, 180, 205);
    public static final Color COLOR_FONDO_6_CE = new Color(180, 180, 205);
    public static final Color COLOR_FONDO_7_WI = new Color(160, 160, 205);
    public static final Color COLOR_FONDO_7_CE = new Color(160, 160, 205);
    /**
     * The header, keypad, keypad-com and label colours share one value per platform: (0, 102, 112)
     * on the desktop and (0, 153, 51) on Windows CE.
     */
    public static final Color COLOR_FONDO_CABE_WI = new Color(0, 102, 112);
    public static final Color COLOR_FONDO_CABE_CE = new Color(0, 153, 51);
    public static final Color COLOR_FONDO_INICIAL_WI = new Color(182, 210, 182);
    public static final Color COLOR_FONDO_INICIAL_CE = new Color(51, 255, 102);
    public static final Color COLOR_FONDO_CAMPO_WI = new Color(255, 255, 240);
    public static final Color COLOR_FONDO_CAMPO_CE = new Color(255, 255, 255);
    public static final Color COLOR_FONDO_CAMPO_ELEC_WI = new Color(200, 200, 200);
    public static final Color COLOR_FONDO_CAMPO_ELEC_CE = new Color(200, 200, 200);
    public static final Color COLOR_FONDO_TECLADO_WI = new Color(0, 102, 112);
    public static final Color COLOR_FONDO_TECLADO_CE = new Color(0, 153, 51);
    public static final Color COLOR_FONDO_TECLADOCOM_WI = new Color(0, 102, 112);
    public static final Color COLOR_FONDO_TECLADOCOM_CE = new Color(0, 153, 51);
    public static final Color COLOR_LETRA_TECLADO_WI = new Color(247, 247, 162);
    public static final Color COLOR_LETRA_TECLADO_CE = new Color(204, 255, 204);
    public static final Color COLOR_LETRA_TECLADOCOM_WI = new Color(247, 247, 162);
    public static final Color COLOR_LETRA_TECLADOCOM_CE = new Color(204, 255, 204);
    public static final Color COLOR_CAMPO_WI = new Color(0, 0, 0);
    public static final Color COLOR_CAMPO_CE = new Color(0, 0, 0);
    public static final Color COLOR_ESTADO_WI = new Color(204, 51, 0);
    public static final Color COLOR_ESTADO_CE = new Color(204, 51, 0);
    public static final Color COLOR_CONFIRMAR_WI = new Color(204, 51, 0);
    public static final Color COLOR_CONFIRMAR_CE = new Color(204, 51, 0);
    public static final Color COLOR_EREGA_WI = new Color(0, 102, 112);
    public static final Color COLOR_EREGA_CE = new Color(255, 255, 255);
    public static final Color COLOR_INTRO_WI = new Color(153, 0, 0);
    public static final Color COLOR_INTRO_CE = new Color(204, 51, 0);
    public static final Color COLOR_INTRO_FONDO_WI = new Color(0, 0, 0);
    public static final Color COLOR_INTRO_FONDO_CE = new Color(0, 0, 0);
    public static final Color COLOR_PROGRAMA_WI = new Color(247, 247, 162);
    public static final Color COLOR_PROGRAMA_CE = new Color(204, 255, 204);
    public static final Color COLOR_IDENTIFICA_WI = new Color(247, 247, 162);
    public static final Color COLOR_IDENTIFICA_CE = new Color(204, 255, 204);
    public static final Color COLOR_ETIQUETA_WI = new Color(0, 102, 112);
    public static final Color COLOR_ETIQUETA_CE = new Color(0, 153, 51);
    /**
     * These three colours have no platform variant and no getter, so callers must use the fields
     * directly.
     */
    public static final Color COLOR_ALERTA = new Color(251, 3, 3);
    public static final Color COLOR_INFO = new Color(251, 251, 3);
    public static final Color COLOR_GRABA_OK = new Color(0, 255, 0);
    /**
     * Compared with the lowercased os.name through equals, so the literal must stay lowercase, and
     * its being a separate String instance does not affect the test. Any name other than exactly
     * "windows ce" selects the _WI variants.
     */
    public static final String WINDOWS_CE = new String("windows ce");
    /**
     * Fixed window position and size. Unlike the fonts and colours, they have no Windows CE
     * variant.
     */
    public static final int VENTANA_POSX = 5;
    public static final int VENTANA_POSY = 5;
    public static final int VENTANA_TAMX = 1015;
    public static final int VENTANA_TAMY = 570;

    /**
     * Instances carry no state, since every field and method is static.
     */
    public Util() {
    }

    /**
     * Maps a background index to a colour for the current platform. The desktop chain has no
     * braces, but each of its branches returns, so control reaches the Windows CE tests below only
     * when os.name matches. For example, iTipo 3 on a desktop gives (153, 153, 255), while iTipo 9
     * or -1 falls to the final else and gives COLOR_FONDO_0_WI.
     */
    public static final Color getColorFondo(int iTipo) {
    // The test is negated, so the first block handles every system except Windows CE.
    if(!System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        if(iTipo == 0)
            return COLOR_FONDO_0_WI;
        else
        if(iTipo == 1)
            return COLOR_FONDO_1_WI;
        else
        if(iTipo == 2)
            return COLOR_FONDO_2_WI;
        else
        if(iTipo == 3)
            return COLOR_FONDO_3_WI;
        else
        if(iTipo == 4)
            return COLOR_FONDO_4_WI;
        else
        if(iTipo == 5)
            return COLOR_FONDO_5_WI;
        else
        if(iTipo == 6)
            return COLOR_FONDO_6_WI;
        else
        if(iTipo == 7)
            return COLOR_FONDO_7_WI;
        else
            return COLOR_FONDO_0_WI;
    // Windows CE branch, where types 0 to 7 are mapped. Every other value
    // returns COLOR_FONDO_0_CE.
    if(iTipo == 0)
        return COLOR_FONDO_0_CE;
    // Each test returns, so these plain if statements without else behave the same as the desktop
    // chain above.
    if(iTipo == 1)
        return COLOR_FONDO_1_CE;
    if(iTipo == 2)
        return COLOR_FONDO_2_CE;
    if(iTipo == 3)
        return COLOR_FONDO_3_CE;
    if(iTipo == 4)
        return COLOR_FONDO_4_CE;
    if(iTipo == 5)
        return COLOR_FONDO_5_CE;
    if(iTipo == 6)
        return COLOR_FONDO_6_CE;
    if(iTipo == 7)
        return COLOR_FONDO_7_CE;
    else
        return COLOR_FONDO_0_CE;
}

    /**
     * Every getter below follows this pattern: it reads os.name on each call and picks the _CE or
     * _WI constant.
     */
    public static final Color getColorFondoCabe(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_FONDO_CABE_CE;
    else
        return COLOR_FONDO_CABE_WI;
}

    public static final Color getColorFondoInicial(){
        if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
            return COLOR_FONDO_INICIAL_CE;
        else
            return COLOR_FONDO_INICIAL_WI;
    }

    public static final Color getColorFondoCampo(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_FONDO_CAMPO_CE;
    else
        return COLOR_FONDO_CAMPO_WI;
}

    /**
     * Both variants are (200, 200, 200), so the platform test never changes the result.
     */
    public static final Color getColorFondoCampoElectronico(){
        if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
            return COLOR_FONDO_CAMPO_ELEC_CE;
        else
            return COLOR_FONDO_CAMPO_ELEC_WI;
    }

    public static final Color getColorFondoTeclado(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_FONDO_TECLADO_CE;
    else
        return COLOR_FONDO_TECLADO_WI;
}

    public static final Color getColorFondoTecladoCom(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_FONDO_TECLADOCOM_CE;
    else
        return COLOR_FONDO_TECLADOCOM_WI;
}

    public static final Color getColorLetraTeclado(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_LETRA_TECLADO_CE;
    else
        return COLOR_LETRA_TECLADO_WI;
}

     public static final Color getColorLetraTecladoCom(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_LETRA_TECLADOCOM_CE;
    else
        return COLOR_LETRA_TECLADOCOM_WI;
}

    /**
     * Both variants are black, so the result is the same on either platform.
     */
    public static final Color getColorCampo(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_CAMPO_CE;
    else
        return COLOR_CAMPO_WI;
}

    /**
     * The status colour is (204, 51, 0) on both platforms, and so is the confirm colour returned
     * by getColorConfirmar.
     */
    public static final Color getColorEstado(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_ESTADO_CE;
    else
        return COLOR_ESTADO_WI;
}

    public static final Color getColorPrograma(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_PROGRAMA_CE;
    else
        return COLOR_PROGRAMA_WI;
}

    public static final Color getColorIdentifica(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_IDENTIFICA_CE;
    else
        return COLOR_IDENTIFICA_WI;
}

    public static final Color getColorConfirmar(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_CONFIRMAR_CE;
    else
        return COLOR_CONFIRMAR_WI;
}

    /**
     * This pair differs sharply by platform: white on Windows CE, and on the desktop (0, 102,
     * 112), the same value the desktop uses for header and keypad backgrounds.
     */
    public static final Color getColorERega(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_EREGA_CE;
    else
        return COLOR_EREGA_WI;
}

    /**
     * Windows CE gets (204, 51, 0) and the desktop a darker (153, 0, 0); the matching background
     * from getColorIntroFondo is black on both.
     */
    public static final Color getColorIntro(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_INTRO_CE;
    else
        return COLOR_INTRO_WI;
}

    public static final Color getColorIntroFondo(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_INTRO_FONDO_CE;
    else
        return COLOR_INTRO_FONDO_WI;
}

    public static final Color getColorEtiqueta(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return COLOR_ETIQUETA_CE;
    else
        return COLOR_ETIQUETA_WI;
}
       
    /**
     * Font getters follow the colour getters' pattern. For example, this one returns 9-point plain
     * Tahoma on Windows CE and 17-point plain Tahoma on the desktop.
     */
    public static final Font getFuenteLista() {
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_LISTA_CE;
    else
        return FUENTE_LISTA_WI;
}

    public static final Font getFuenteTecladoCom() {
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_TECLADOCOM_CE;
    else
        return FUENTE_TECLADOCOM_WI;
}

    /**
     * Both variants are plain; Windows CE gets 25 points and the desktop 32.
     */
    public static final Font getFuenteCRega(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_CREGA_CE;
    else
        return FUENTE_CREGA_WI;
}  

    public static final Font getFuentePrograma(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_PROGRAMA_CE;
    else
        return FUENTE_PROGRAMA_WI;
}

    public static final Font getFuenteIdentifica(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_IDENTIFICA_CE;
    else
        return FUENTE_IDENTIFICA_WI;
}

    public static final Font getFuenteEstado(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_ESTADO_CE;
    else
        return FUENTE_ESTADO_WI;
}

    public static final Font getFuenteEtiqueta(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_ETIQUETA_CE;
    else
        return FUENTE_ETIQUETA_WI;
}

    public static final Font getFuenteCampo(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_CAMPO_CE;
    else
        return FUENTE_CAMPO_WI;
}

    public static final Font getFuenteMulti(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_MULTI_CE;
    else
        return FUENTE_MULTI_WI;
}

    /**
     * The _G pair is a larger form of the getFuenteMulti fonts: 11 against 9 points on Windows CE,
     * and 18 against 16 on the desktop.
     */
    public static final Font getFuenteMultiG(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_MULTI_CE_G;
    else
        return FUENTE_MULTI_WI_G;
}

    public static final Font getFuenteERega(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_EREGA_CE;
    else
        return FUENTE_EREGA_WI;
}

    public static final Font getFuenteConfirmar(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_CONFIRMAR_CE;
    else
        return FUENTE_CONFIRMAR_WI;
}

    /**
     * On Windows CE the keypad font is 25 points, much closer to the desktop's 29 than most other
     * pairs are.
     */
    public static final Font getFuenteTeclado(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_TECLADO_CE;
    else
        return FUENTE_TECLADO_WI;
}

    /**
     * Returns the Courier New pair, the only fixed-width fonts in this class: 7-point bold on
     * Windows CE and 16-point bold on the desktop.
     */
    public static final Font getFuenteFija(){
    if(System.getProperty("os.name").toLowerCase().equals(WINDOWS_CE))
        return FUENTE_FIJA_CE;
    else
        return FUENTE_FIJA_WI;
    } 

    /**
     * Fixed type codes that do not depend on the platform. They fall in 0 to 7, the same range
     * that getColorFondo distinguishes.
     */
    public static final int tipoIDVACUNA(){
        return 0;
    }

    public static final int tipoIDEQUIDOS(){
        return 7;
    }

    public static final int tipoIDSITU(){
        return 6;
    }

    public static final int tipoIDSANITARIO(){
        return 1;
    }

    /**
     * Returns 2, the same code as tipoRUMI, so a caller that compares a code with either method
     * matches both.
     */
    public static final int tipoVACUNA(){
        return 2;
    }

    public static final int tipoRUMI(){
        return 2;
    }

    /**
     * Codes 3, 4 and 5 each come from a single method; each value from 0 to 7 belongs to at least
     * one method, and only 2 belongs to two.
     */
    public static final int tipoGENOTIPADO(){
        return 3;
    }

    public static final int tipoRETIRACAD(){
        return 4;
    }

    public static final int tipoAUJESZKY(){
        return 5;
    }

    /**
     * Fixed title strings; unlike the fonts and colours, they do not vary with the platform.
     */
    public static final String encabezadoIDSANITARIO(){
        return "Control Sanitario";
    }

    public static final String aplicacionIDSANITARIO(){
        return "CONTROLES SANITARIOS";
    }

    public static final String aplicacionIDSITU(){
        return "IDENTIFICACION ANIMALES PRESENTES Y VACUNA L.A.";
    }

    public static final String aplicacionIDEQU(){
        return "IDENTIFICACION EQUIDOS";
    }

}
