package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.dic.IdVacDet;

/**
 * One detail row under an IdVacCabBD parent, with a PK index by number and a UK1 index by
 * identification. Changes are staged through the setters and written by grabarBD.
 */
public class IdVacDetBD {
    private IdVacDet origenBD = null;
    private IdVacCabBD padre = null;
    private TCRiiaespecieReader espe;
    private TCLugarReader lugarNaci;
    private IdVacDetPKBD indicePK = null;
    /**
     * indiceUK1_BD is the UK1 entry as stored and indiceUK1 the one to be written; grabarBD
     * compares their identifications.
     */
    private IdVacDetUK1BD indiceUK1 = null, indiceUK1_BD = null;
    private String bloqueOrigen = "";
    
    private String campoNUM = "", campoESPECIE = "", campoIDENTI = "", campoIDELECTRONICO = "", campoTIPOIDEN = "";
    private TCTipoIDReader tipoidR;
    private String campoSECUN = "", campoSEXO = "";
    private TCSexoReader sexoR;
    private String campoRAZA = "";
    private TCRazaReader razaR;
    private String campoNACI = "", campoVACUNA = "";
    private TCCondicionEspecialReader vacuR;
    private String campoCARAC = "";
    private TCCaracteristicaReader caracR;
    private String campoPAISNACI = "", campoENACI = "";

    // -1 sin determinar, 1 datos nuevos, 2 datos existentes
    private int origen = -1;
    /**
     * modificado and borrado decide the action in getAccion; grabarBD clears modificado on
     * success.
     */
    private boolean modificado = false, borrado = false;
    private String salidaClase = "BUSCANDO DATOS EN IDVACDET";

    
    /**
     * The detail is loaded by number when num is given, otherwise by identification, which must
     * pass Formato.crotal. With neither, or with a malformed identification, code 1 is thrown. If
     * nothing is found the object is new (origen 1) and gets a fresh number; more than one match
     * throws code 4.
     */
    public IdVacDetBD(IdVacCabBD padre,
                    TCRiiaespecieReader espe, TCTipoIDReader tipoidR, TCSexoReader sexoR, TCRazaReader razaR, 
                    TCCondicionEspecialReader vacuR, 
                    TCCaracteristicaReader caracR, TCLugarReader lugarNaci,
                    String num, String identi) throws SicaBDException, Exception
        {
        Hashtable tablaDatos = null;

        this.padre = padre;
        this.espe = espe;
        this.tipoidR = tipoidR;
        this.sexoR = sexoR;
        this.razaR = razaR;
        this.vacuR = vacuR;
        this.caracR = caracR;
        this.lugarNaci = lugarNaci;
        
        origenBD = new IdVacDet(padre.getREGA(),padre.getACTUACION());
        
        // Busca una descripción de vacunación para los criterios seleccionados
        ReaderBD rbd = new ReaderBD(origenBD);
            rbd.addCampos("a");
            rbd.addCampos("b");
            rbd.addCampos("c");
            rbd.addCampos("d");
            rbd.addCampos("e");
            rbd.addCampos("f");
            rbd.addCampos("g");
            rbd.addCampos("h");
            rbd.addCampos("i");
            rbd.addCampos("j");
            rbd.addCampos("k");
            rbd.addCampos("l");
            rbd.addCampos("m");
        // Bloque indicado
        if ((num!=null) && (!num.equals(""))) {
            this.buscaBloquePorPK(padre.getREGA(), padre.getACTUACION(), num, rbd);
        } else {
            if ((identi!=null) && (!identi.equals(""))) {
                // Filtro por identificación
                if (Formato.crotal(identi)) {
                    this.buscaBloquePorUK1(padre.getREGA(), padre.getACTUACION(), identi, rbd);
                } else {
                    // Error de formato
                    SicaBDException ex = new SicaBDException("IDVACDET",1);
                    throw ex;
                }
            } else {
                // Error sin identificación 
                SicaBDException ex = new SicaBDException("IDVACDET",1);
                throw ex;
            }
        }
        
        if (origen==2) {
            tablaDatos = rbd.recuperaDatos();
        }
        
        if (tablaDatos==null) {
            salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
            // Nueva descripción
            origen = 1;
            try {
             // Introduce el valor siguiente al máximo
             campoNUM=String.valueOf(Integer.parseInt(padre.getNUMDETMAX())+1);
            } catch(Exception exc){throw new SicaBDException("IDVACDET",5,padre.getNUMDETMAX());}
            // Debe comprobar que el número calculado no exista (su bloque)
            indicePK = new IdVacDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM);
            // A computed number that already has a PK index entry throws code 4 instead of reusing
            // it.
            if (indicePK.getOrigen()==2) {
                // Error ya existe un detalle con ese número.
                SicaBDException ex = new SicaBDException("IDVACDET",4, "YA EXISTE DETALLE "+campoNUM);
                throw ex;
            }
        } else {
            // recuperaDatos results are read under an empty Vector key. Vector equality and hash
            // go by contents, so a fresh empty Vector finds the entry stored under any empty list.
            Vector datos = (Vector) tablaDatos.get(new Vector());
            if (datos==null) {
                salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
                // Nueva descripción
                origen = 1;
                // Como no se al crotal le pongo el número maximo
                campoNUM=String.valueOf(Integer.parseInt(padre.getNUMDETMAX())+1);
                // Debe comprobar que el número calculado no exista (su bloque)
                indicePK = new IdVacDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM);
                if (indicePK.getOrigen()==2) {
                    // Error ya existe un detalle con ese número.
                    SicaBDException ex = new SicaBDException("IDVACDET",
                                    4, "YA EXISTE DETALLE "+campoNUM);
                    throw ex;
                }
            } else if (datos.size()>1) {
                //Error: hay más de una descrip de vacunación con ese número y rega
                SicaBDException ex = new SicaBDException("IDVACDET",4,num);
                    throw ex;
            } else {
                salidaClase = "EXISTE REGISTRO ASOCIADO EN IDVACDET";
                // Each row holds the block path at index 0, then fields a to m in the order they
                // were added above. So indexes 1 to 13 map to NUM through ENACI, and grabarBD
                // writes the same letters back.
                datos=(Vector) datos.get(0);
                origen = 2;
                bloqueOrigen = (String) datos.get(0);
                // A stored empty number falls back to the requested num.
                if (((String) datos.get(1)).equals("")) {
                    campoNUM = num;
                } else campoNUM = (String) datos.get(1);
                campoESPECIE = (String) datos.get(2);
                campoIDENTI = (String) datos.get(3);
                campoIDELECTRONICO = (String) datos.get(4);
                campoTIPOIDEN = (String) datos.get(5);
                campoSECUN = (String) datos.get(6);
                campoSEXO = (String) datos.get(7);
                campoRAZA = (String) datos.get(8);
                campoNACI = (String) datos.get(9);
                campoVACUNA = (String) datos.get(10);
                campoCARAC = (String) datos.get(11);
                campoPAISNACI = (String) datos.get(12);
                campoENACI = (String) datos.get(13);
                
                // Si ya se obtuvo el índice UK1 en la búsqueda o no hay identificación,
                // no se rellenan indiceUK1_BD ni indiceUK1
                if ((indiceUK1_BD==null) && (!campoIDENTI.equals(""))) {
                    indiceUK1_BD = new IdVacDetUK1BD(padre.getREGA(), padre.getACTUACION(), campoIDENTI);
                    indiceUK1 = indiceUK1_BD;
                }
            }
        }
    }
    
    /**
     *  Método para obtener los campos
     */
    public String getNUM() { return campoNUM; }
    public String getESPECIE() { return campoESPECIE; }
    public String getIDENTI() { return campoIDENTI; }
    public String getIDELECTRONICO() { return campoIDELECTRONICO; }
    public String getTIPOIDE() { return campoTIPOIDEN; }
    public String getSECUN() { return campoSECUN; }
    public String getSEXO() { return campoSEXO; }
    public String getRAZA() { return campoRAZA; }
    public String getNACI() { return campoNACI; }
    public String getVACUNA() { return campoVACUNA; }
    public String getCARAC() { return campoCARAC; }
    public String getPAISNACI() { return campoPAISNACI; }
    public String getENACI() { return campoENACI; }
    
    /**
     *  Método para modificar los campos. Devuelven si pueden modificarse
     */
    public boolean setESPECIE(String especie) {
        // An unchanged value returns true without revalidating and without setting modificado, so
        // getAccion sees only real changes. A null argument never equals the stored string and
        // always goes to validation. The other setters follow the same rule.
        if (!campoESPECIE.equals(especie)) {
            if (esValidoESPECIE(especie)) {
                campoESPECIE = especie;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    public boolean setIDENTI(String identi) throws SicaBDException, Exception {
        if (!campoIDENTI.equals(identi)) {
            if (esValidoIDENTI(identi)) {
                campoIDENTI = identi;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    public boolean setIDELECTRONICO(String idElectro) throws SicaBDException, Exception {
        if (!campoIDELECTRONICO.equals(idElectro)) {
            if (esValidoIDELECTRONICO(idElectro)) {
                campoIDELECTRONICO = idElectro;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    public boolean setTIPOIDEN(String tipo) {
        if (!campoTIPOIDEN.equals(tipo)) {
            if (esValidoTIPOIDEN(tipo)) {
                campoTIPOIDEN = tipo;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    public boolean setSECUN(String secun) throws SicaBDException, Exception {
        if (!campoSECUN.equals(secun)) {
            if (esValidoSECUN(secun)) {
                campoSECUN = secun;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    public boolean setSEXO(String sexo) {
        if (!campoSEXO.equals(sexo)) {
            if (esValidoSEXO(sexo)) {
                campoSEXO = sexo;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    public boolean setRAZA(String raza) {
        if (!campoRAZA.equals(raza)) {
            if (esValidoRAZA(raza)) {
                campoRAZA = raza;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    public boolean setNACI(String naci) {
       if (!campoNACI.equals(naci)) {
            if (esValidoNACI(naci)) {
                campoNACI = naci;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }

    public boolean setVACUNA(String vacuna) {
                if (!campoVACUNA.equals(vacuna)) {
            if (esValidoVACUNA(vacuna)) {
                campoVACUNA = vacuna;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }   
    public boolean setCARAC(String carac) {
        if (!campoCARAC.equals(carac)) {
            if (esValidoCARAC(carac)) {
                campoCARAC = carac;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }

    public boolean setPAISNACI(String pais) {
        if (!campoPAISNACI.equals(pais)) {
            if (esValidoPAISNACI(pais)) {
                campoPAISNACI = pais;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }

    public boolean setENACI(String enaci) {
        if (!campoENACI.equals(enaci)) {
            if (esValidoENACI(enaci)) {
                campoENACI = enaci;
                modificado = true;
                return true;
            } else {
                // El método esValidoXXX ya dejó el error en salidaClase
                return false;
            }
        } else return true;
    }
    
    /**
     * Método que valida un campo
     */
    public boolean esValidoESPECIE(String especie) {
        // The species must be non-empty and exist within the parent's FAMILIA.
        boolean salida = true;
       
        if ((especie!=null)&&(!especie.equals(""))) {
            if (!espe.existeCodigo(padre.getFAMILIA(), especie)) {
                salidaClase = "LA ESPECIE INTRODUCIDA NO EXISTE";
                salida = false;
            }
        } else {
            salidaClase = "LA ESPECIE NO PUEDE SER NULA";
            salida = false;
        }
        if (salida) salidaClase = "ESPECIE VALIDA";
        return salida;
    }
    
    /**
     * Validation changes the UK1 index. indiceUK1 is replaced by the entry for the new
     * identification even before the setter stores it. A clash puts the previous entry back.
     */
    public boolean esValidoIDENTI(String identi) throws SicaBDException, Exception {
        boolean salida = true;

        if (Formato.crotal(identi)) {
            if (identi.equals("")) {
                // Si era una actualiza o una inserción hay que borrar el índice del anterior
                if (indiceUK1!=null) indiceUK1.borrar();
            } else {
                // Comprueba que no haya otro detalle con el mismo numero de identificación
                IdVacDetUK1BD indicePrevio = indiceUK1;
                indiceUK1 = new IdVacDetUK1BD(padre.getREGA(), padre.getACTUACION(), identi);
                if (indiceUK1.getOrigen()==2) {
                    indiceUK1 = indicePrevio;
                    salida = false;
                    salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
                }
            }
        } else {
            // Error de formato
            salida = false;
            salidaClase = "IDENTIFICACION NO TIENE FORMATO ADECUADO";
        }
        if (salida) salidaClase = "IDENTIFICACION VALIDA";
        return salida;
    }
    /**
     * Any value is accepted.
     */
    public boolean esValidoIDELECTRONICO(String idElectro) throws SicaBDException, Exception {
        boolean salida = true;

        // El código electrónico no se valida
        if (salida) salidaClase = "CODIGO ELECTRONICO VALIDO";
        return salida;
    }
    
    /**
     * The secondary tag is optional, but a non-empty one must pass Formato.crotal.
     */
    public boolean esValidoSECUN(String secun) {
        boolean salida = true;

        if ((secun!=null)&&(!secun.equals(""))) {
            if (!Formato.crotal(secun)) {
                // Error no es un crotal secundario
                salida = false;
                salidaClase = "CROTAL SECUNDARIO NO TIENE FORMATO VALIDO";
            }
        } else {
                // El crotal secundario es opcional
                salida = true;
        }
        if (salida) salidaClase = "CROTAL SECUNDARIO VALIDO";

        return salida;
    }
    
    /**
     * The type is checked against campoESPECIE, so the species must be set before it. The same
     * holds for sex, breed, vaccines and characteristics.
     */
    public boolean esValidoTIPOIDEN(String tipo) {
        boolean salida = true;

        if ((tipo!=null)&&(!tipo.equals(""))) {
            if (!tipoidR.existeCodigo(campoESPECIE, tipo)) {
                salidaClase = "EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
                salida = false;
            }
        } else {
            salidaClase = "EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
            salida = false;
        }
        if (salida) salidaClase = "TIPO DE IDENTIFICACION VALIDO";
        return salida;
    }
    
    public boolean esValidoSEXO(String sexo) {
        boolean salida = true;

        if ((sexo!=null)&&(!sexo.equals(""))) {
            if (!sexoR.existeCodigo(campoESPECIE, sexo)) {
                salidaClase = "EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
                salida = false;
            }
        } else {
            salidaClase = "EL SEXO NO PUEDE SER NULO";
            salida = false;
        }
        if (salida) salidaClase = "SEXO VALIDO";
        return salida;
    }
    
    
    public boolean esValidoRAZA(String raza) {
        boolean salida = true;

        if ((raza!=null)&&(!raza.equals(""))) {
            if (!razaR.existeCodigo(campoESPECIE, raza)) {
                salidaClase = "LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
                salida = false;
            }
        } else {
            salidaClase = "LA RAZA NO PUEDE SER NULO";
            salida = false;
        }
        if (salida) salidaClase = "RAZA VALIDA";
        return salida;
    }

    public boolean esValidoNACI(String naci) {
        boolean salida = true;
        // "01." is rejected like an empty value; any other value must pass Formato.fecha.
        if ((naci==null) || (naci.equals("")) || (naci.equals("01."))) {
            salida = false;
            salidaClase = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
        } else {
            // Comprueba que tenga estructura mm.yyyy
            if (!Formato.fecha(naci)) {
                salida = false;
                salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy \u00f3 mmyyyy)";
            }
        }
        if (salida) salidaClase = "FECHA VALIDA";
        return salida;
    }
    
    public boolean esValidoPAISNACI(String pais) {
        boolean salida = true;

        if ((pais!=null)&&(!pais.equals(""))) {
            if (!lugarNaci.existeCodigo(pais)) {
                salidaClase = "EL PAIS DE NACIMIENTO NO EXISTE";
                salida = false;
            }
        } else {
            salidaClase = "DEBE INTRODUCIR EL PAIS DE NACIMIENTO";
            salida = false;
        }
        if (salida) salidaClase = "PAIS DE NACIMIENTO VALIDO";
        return salida;
    }
    
    public boolean esValidoENACI(String enaci) {
        boolean salida = true;

        // Only an upper-case S or N is accepted.
        if ((enaci==null)||(enaci.equals(""))||((!enaci.equals("S"))&&(!enaci.equals("N")))) {
            salidaClase = "DEBE INDICAR SI NACIO EN LA EXPLOTACION";
            salida = false;
        }
        if (salida) salidaClase = "INDICADOR DE NACIMIENTO VALIDO";
        return salida;
    }
    
    /**
     * Empty means no vaccines and is valid. Each '#'-separated code, e.g. in "A#B", must exist for
     * campoESPECIE, and the first unknown code ends the check.
     */
    public boolean esValidoVACUNA(String vacuna) {
        boolean salida = true;

        if ((vacuna==null)||(vacuna.equals(""))) {
            salida = true;
        } else {
            // Códigos de vacuna separados por '#'
            Vector ve = Utilidades.cadenaToVector(vacuna, "#");
            if (ve!=null) {
                for (int j=0;j<ve.size();j++) {
                    if (!vacuR.existeCodigo(campoESPECIE, (String) ve.get(j))) {
                            salida = false;
                            salidaClase = "VACUNA NO VALIDA";
                            break;
                    }
                }
            }
        }
        if (salida) salidaClase = "VACUNAS(S) VALIDA(S)";
        return salida;
    }
    
    /**
     * Empty is valid. Each '#'-separated code must exist for campoESPECIE, and the first unknown
     * code ends the check.
     */
    public boolean esValidoCARAC(String carac) {
        boolean salida = true;

        if ((carac==null)||(carac.equals(""))) {
            salida = true;
        } else {
            // Códigos de característica separados por '#'
            Vector ve = Utilidades.cadenaToVector(carac, "#");
            if (ve!=null) {
                for (int j=0;j<ve.size();j++) {
                    if (!caracR.existeCodigo(campoESPECIE, (String) ve.get(j))) {
                            salida = false;
                            salidaClase = "CARACTERISTICA NO VALIDA";
                            break;
                    }
                }
            }
        }
        if (salida) salidaClase = "CARACTERISTICA(S) ADICIONAL(ES) VALIDA(S)";
        return salida;
    }
    
    /**
     * This holds the message from the last validation or save. A setter that returns false leaves
     * its reason here.
     */
    public String getSalidaClase() { return salidaClase; }
    /**
     * This only marks the detail. grabarBD removes the row and index entries, and only for a
     * detail that was loaded.
     */
    public void borrar() { borrado=true; }
    
    public void grabarBD() throws SicaBDException
        {
        boolean correcto = false;
        String accion = getAccion();
        
        if (!accion.equals("")) {
            WriterBD wr = new WriterBD(origenBD);
            // The write is limited to the block the record was read from, named by file name only.
            if (!bloqueOrigen.equals("")) {
                // Se seleccionó un bloque en la consulta
                Vector ve = new Vector();
                ve.add((new File(bloqueOrigen)).getName());
                wr.setFiltroBloques(ve);
            }
            
            // Añade todos los campos a actualizar
            wr.addValores("a", campoNUM);
            wr.addValores("b", campoESPECIE);
            wr.addValores("c", campoIDENTI);
            wr.addValores("d", campoIDELECTRONICO);
            wr.addValores("e", campoTIPOIDEN);
            wr.addValores("f", campoSECUN);
            wr.addValores("g", campoSEXO);
            wr.addValores("h", campoRAZA);
            wr.addValores("i", campoNACI);
            wr.addValores("j", campoVACUNA);
            wr.addValores("k", campoCARAC);
            wr.addValores("l", campoPAISNACI);
            wr.addValores("m", campoENACI);
            // Añadir el campo auditor
            wr.addValores("z", Contexto.getVersionAplic());

            // Añadir el filtro
            // El numero de detalle
            wr.addFiltro("a", campoNUM);
            
            // Actualización del índice UK1
            if ((indiceUK1!=null)&&(indiceUK1_BD!=null)) {
                if (!indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI())) {
                    // Ha cambiado la identificación de este detalle. Hay que borrar el objeto
                    // UniqueUK1 del anterior y crear uno nuevo
                    indiceUK1_BD.borrar();
                    indiceUK1_BD.grabarBD();
                }
            }
            
            if (accion.equals("A")) {
                File faux = new File(bloqueOrigen);

                // Debe actualizarse el objeto Unique UK1 (para saber donde está)
                if (indiceUK1!=null) {
                    // The UK1 entry is pointed at the record's block before the row update. The
                    // update must touch exactly one row.
                    indiceUK1.setBLOQUE(faux.getName());
                    indiceUK1.grabarBD();
                }

                correcto = (wr.update()==1);
                salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
            } else if (accion.equals("B")) {
                // En los borrados y actualizaciones modifica el objeto MapFile y Unique
                // borrando primero los objetos Map asociados
                
                if (indicePK==null) indicePK = new IdVacDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM);
                indicePK.borrar();
                indicePK.grabarBD();
                
                // Borra también de los objetos Unique
                if (indiceUK1!=null) {
                    indiceUK1.borrar();
                    indiceUK1.grabarBD();
                }
                
                correcto = (wr.delete()==1);
                
                // Si se ha borrado, hay que decrementar el numero actual
                if (correcto) {
                    try {
                        padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())-1));
                    } catch (Exception ex) {
                        // ERROR no ha podido convertir a entero  
                        SicaBDException sex = new SicaBDException("IDVACCAB", 7, "BORRADO "+padre.getTOTANI());
                        throw sex;
                    }
                    correcto = padre.grabarBD();
                }
                
                if (correcto) salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
            } else if (accion.equals("I")) {
                // insert returns the path of the block written; an empty path counts as failure.
                bloqueOrigen = wr.insert();
                correcto = (!bloqueOrigen.equals(""));
                salidaClase = "REGISTRO CREADO CORRECTAMENTE";
                
                if (correcto) {
                // Actualiza el maximo
                padre.setNUMDETMAX(campoNUM);
                // Incrementa el número de inserciones
                try {
                    padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())+1));
                } catch (Exception ex) {
                    // ERROR no ha podido convertir a entero  
                    SicaBDException sex = new SicaBDException("IDSANCAB", 7, "INSERCION "+padre.getTOTANI());
                    throw sex;
                }
                correcto = padre.grabarBD();
                }
                // Crea los objetos mapas e indice
                if (correcto) {
                    File faux = new File(bloqueOrigen);
                    
                    // Índice primario
                    if (indicePK==null) indicePK = new IdVacDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM);
                    indicePK.setBLOQUE(faux.getName());
                    indicePK.grabarBD();
                    // Índice UK1
                    if (indiceUK1!=null) {
                        indiceUK1.setBLOQUE(faux.getName());
                        indiceUK1.grabarBD();
                    }
                }
                
            }
        } else {
            salidaClase = "NO SE HAN REALIZADO CAMBIOS";
            correcto = true;
        }
        // After success the written UK1 entry becomes the stored one, and origen changes so the
        // next getAccion sees the new state. A deleted detail becomes new, so saving it again does
        // nothing. An inserted one becomes existing, so later changes update it. Any failure
        // throws code 11 with the last message.
        if (correcto) {
            modificado = false;
            indiceUK1_BD = indiceUK1;
            if (borrado) {
                origen = 1;
            } else {
                origen = 2;
            }
        } else {
            SicaBDException ex = new SicaBDException("IDVACDET",11,salidaClase);
            throw ex;
        }
    }
    
    public int getOrigen() { return origen; }
    public static String getVersion() { return "$Revision$"; }
    
    /**
     * Recibe como parámetros de entrada la PK y un objeto ReaderBD
     * Genera los indices para el bloque si existe.
     * Pone los filtros necesarios para recuperar estos datos de la base de datos.
     */
    private void buscaBloquePorPK(String explotacion, String actuacion, String num, ReaderBD rb)
        throws SicaBDException, Exception
        {
        // Añade el filtro por número de detalle y activa el filtro SAR
        rb.addFiltro("a", num);
        rb.setFiltroSAR(true);
        campoNUM = num;

        // Comprueba los mapFiles y determina su bloque.
        indicePK = new IdVacDetPKBD(explotacion, actuacion, num);
        if (indicePK.getOrigen()==1) {
            // No hay registro segun el filtro anterior. NUEVO !!!
            origen = 1;
        } else {
            origen = 2;

            // Filtro
            Vector ve = new Vector();
            ve.add(indicePK.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }
    
    /**
     * This works like buscaBloquePorPK but through the UK1 index. indiceUK1 and indiceUK1_BD start
     * as the same object, so grabarBD sees no identification change until esValidoIDENTI replaces
     * indiceUK1.
     */
    private void buscaBloquePorUK1(String explotacion, String actuacion, String identi, ReaderBD rb)
        throws SicaBDException, Exception
        {
        
        rb.addFiltro("c", identi);
        // Obtiene información del índice UK1
        campoIDENTI = identi;
        indiceUK1_BD = new IdVacDetUK1BD(explotacion, actuacion, identi);
        indiceUK1 = indiceUK1_BD;
        if (indiceUK1_BD.getOrigen()==1) {
            // No hay registro segun el filtro anterior. NUEVO !!!
            origen = 1;
        } else {
            origen = 2;

            // Filtro
            Vector ve = new Vector();
            ve.add(indiceUK1.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }
    
    
    /**
     * Obtiene la acción a realizar.
     * Insertar, actualizar, borrar o ninguna.
     */
    public String getAccion() {
        String salida = "";
        
        if (borrado) {
            if (origen==2) {
                // Estaba en la base de datos. Hay que borrarlo
                salida = "B";
            } else {
                // No estaba en la base de datos. No hay nada que hacer
                salida = "";
            }
        } else if (modificado) {
            if (origen==2) {
                // Estaba en la base de datos. Hay que Actualizarlo
                salida = "A";
            } else {
                // No estaba en la base de datos. Hay que Insertarlo
                salida = "I";
            }
        } else {
            salida = "";
        }
        return salida;
    }
    
}
