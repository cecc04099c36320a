/*
 * Holds the text shown to the user, as public static final String fields that other classes read
 * directly; the class has no behaviour or state beyond these values. Fields built only from
 * literals are compile-time constants, so Java copies their text into each class that uses them,
 * and a change here reaches that class only after it is recompiled. The two fields that append
 * Contexto.fechaIntroNuevosCrotales are not constants and are instead evaluated when this class is
 * initialized.
 */
package sica;

/**
 * Constantes con mensajes que aparecen al usuario
 * 
 */
public final class Mensaje {

	public static final String FECHA_MAYOR_HOY="LA FECHA NO PUEDE SER MAYOR QUE LA ACTUAL";
	public static final String NIFCIF_INVALIDO="EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
	public static final String GRABAR_ANTES="HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR";
	public static final String OBLIGATORIOS_ANTES="HAY QUE INSERTAR LOS DATOS OBLIGATORIOS ANTES DE CONTINUAR";
	public static final String OBLIGATORIOS_MAS="DATOS OBLIGATORIOS SIN INSERTAR EN 'Más Datos' ";
	public static final String ERROR_SISTEMA="ERROR DE SISTEMA";
	/**
	 * Names the two accepted full-date shapes, dd.mm.yyyy with dots or eight digits without them.
	 * These match the dd.MM.yyyy pattern that Utilidades.obtenerFecha parses and the ddmmyyyy
	 * digit string that Utilidades.sFechaDelDia builds before passing it to
	 * Formato.formatearFecha.
	 */
	public static final String FECHA_INVALIDA="FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
	public static final String NECESARIA_ID="ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN";
	public static final String UN_IDENTIFICADOR="SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
	public static final String LONGITUD_LAB="LONGITUD INADECUADA";
	public static final String FORMATO_LAB="FORMATO INADECUADO";
	public static final String LONGITUD_ELECTRONICA="EL ID. ELECTRÓNICO NO TIENE LA LONGITUD ADECUADA";
	public static final String SECUENCIAL_INVALIDO= "EL Nº SECUENCIAL NO TIENE EL FORMATO ADECUADO";
	public static final String NO_NUMERICO="EL VALOR DEL CAMPO TIENE QUE SER NUMÉRICO";


	/**
	 * Progress and status texts, written in mixed case and ending in dots, unlike the uppercase
	 * error texts above them.
	 */
	public static final String BUSCANDO_ANIMAL="Buscando animal .......";
	public static final String GRABANDOANIMAL="Se está grabando el animal ....";
	public static final String BORRANDO_ANIMAL="Borrando animal .......";
	public static final String BORRANDO_MUESTRA="Borrando muestra .......";
	public static final String BORRANDO_ACTUACION="Borrando actuación .......";
	public static final String CREANDO_ACTUACION="Creando actuación .......";
	public static final String ABRIENDO_ACTUACION="Abriendo actuación .......";
	public static final String BUSCANDO_ACTUACION="Buscando actuación .......";
	public static final String BUSCANDO_VACUNACION="Buscando vacunación .......";
	public static final String CREANDO_VACUNACION="Creando vacunación .......";
	public static final String BUSCANDO_VACAR="Buscando vacunas y características .......";
	public static final String BUSCANDO_MASDATOSSAN="Buscando mas datos (enfermedades,..) .......";
	public static final String BUSCANDO_REFLABORA="Buscando referencias laboratorio .......";
	public static final String PREPARANDO_PISTOLA="Preparando sistema para alta de animales .......";
	public static final String COMPROBANDO_DATOS="Realizando comprobaciones de campos obligatorios .......";
	public static final String ANIMALES_EXISTENTES="Existen animales, selecciona el identificador válido .......";
	public static final String ANIMAL_EXISTE="El animal ya existe, recuperamos sus datos .......";
	public static final String MUESTRA_EXISTE="La muestra ya existe, recuperamos sus datos .......";
	public static final String ANIMAL_NUEVO="El animal no existe, cargamos sus datos por defecto ...";
	public static final String MUESTRA_NUEVA="La muestra no existe, cargamos sus datos por defecto ...";
	public static final String SOLOUNANIMAL="Sólo existe un animal";
	public static final String ACTUALIZA_ACTUACION="Se está realizando la actualización ...";
	public static final String CARGANDO_MANUAL="Cargando manual ....";
	public static final String COPIANDO_ACTUACION="Copiando actuación .......";
	public static final String GENERANDO_FICHERO="Se está generando el fichero de datos ....";
	public static final String VALIDANDO_DATOS="Validando datos ....";
	public static final String TODOS_ANIMALES="Todos los animales ubicados en la explotación";

	/**
	 * Texts for an entered code that is not found, or a vaccine that is required but not entered
	 * or selected.
	 */
	public static final String ADS_INEXISTENTE="LA ADS INTRODUCIDA NO EXISTE";
	public static final String VACUNA_INEXISTENTE="LA VACUNA NO EXISTE";
	public static final String VACUNA_OBLIGATORIA="ES NECESARIO INTRODUCIR UNA VACUNA";
	public static final String VACUNA_SELECCION="ES NECESARIO SELECCIONAR UNA VACUNA";
	public static final String SIN_VACUNA_ACTU="NO EXISTEN VACUNAS ASOCIADAS A LA ACTUACIÓN";

	public static final String FAMILIA_INEXISTENTE="LA FAMILIA INTRODUCIDA NO EXISTE";
	public static final String ESPECIE_INEXISTENTE="LA ESPECIE INTRODUCIDA NO EXISTE";
	public static final String FAMILIA_NULA="DEBE INTRODUCIRSE UNA FAMILIA";
	public static final String ESPECIE_NULA="DEBE INTRODUCIRSE UNA ESPECIE";

	/**
	 * These two texts ask for month and year only (mm.yyyy or mmyyyy), unlike the full
	 * day-month-year format that FECHA_INVALIDA describes.
	 */
	public static final String MESANO_INVALIDO="FORMATO MES/AÑO NO VALIDO (mm.yyyy ó mmyyyy)";
	public static final String ANO_INVALIDO="EL AÑO NO PUEDE SER TAN PEQUEÑO";
	public static final String FECHA_NACI_NULA="LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
	public static final String FORMATO_FECHA_NACI="FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";

	/**
	 * Outcome texts after a record is created, updated or deleted, plus texts for an operation
	 * started with no action, animals, samples or vaccination selected.
	 */
	public static final String REGISTR_CREADO="REGISTRO CREADO CORRECTAMENTE";
	public static final String REGISTRO_ACTUALIZADO="REGISTRO ACTUALIZADO CORRECTAMENTE";
	public static final String OVINO_NO_MODIFICABLE_MANUALMENTE="IMPOSIBLE MODIFICAR MANUALMENTE";
	public static final String SIN_CAMBIOS="NO SE HAN REALIZADO CAMBIOS";
	public static final String REGISTRO_BORRADO="REGISTRO BORRADO CORRECTAMENTE";
	public static final String SIN_ACTUACION="NO SE HA SELECCIONADO NINGUNA ACTUACIÓN";
	public static final String SIN_ANIMALES="NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN";
	public static final String SIN_MUESTRAS="NO SE HAN INCLUIDO MUESTRAS EN LA ACTUACIÓN";
	public static final String SIN_VACUNACION="NO SE HA SELECCIONADO NINGUNA VACUNACIÓN";

	public static final String TIPO_INEXISTENTE="EL TIPO INTRODUCIDO NO EXISTE";
	public static final String SUBTIPO_INEXISTENTE="EL SUBTIPO INTRODUCIDO NO EXISTE";
	public static final String TIPO_NULO="DEBE INTRODUCIRSE UN TIPO";
	public static final String MUESTRA_NULA="DEBE INTRODUCIRSE UNA MUESTRA";
	public static final String ACTUACIONSAN_NULA="DEBE INTRODUCIRSE UNA ACTUACIÓN";
	public static final String ENFERMEDAD_NULA="DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
	public static final String LECHECARNE_NULA="DEBE INDICAR SI ANIMALES SON PARA CARNE O LECHE";
	public static final String ENFERMEDAD_NO_VALIDA="ENFERMEDAD NO VALIDA";

	public static final String ANIMAL_INEXISTENTE="EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS";
	public static final String MISMO_REGA="HAS INSERTADO EL MISMO CÓDIGO REGA QUE EN EL ORIGEN";
	public static final String NACIMIENTO_MAYOR_HOY="LA FECHA DE NACIMIENTO ES MAYOR QUE HOY";
	public static final String TUBERCULO_MAYOR_HOY="F. TUBERCULOSIS NO PUEDE SER MAYOR QUE FECHA ACTUAL";
	public static final String TUBERCULO_MENOR_CON="F. TUBERCULOSIS DEBE SER MAYOR O IGUAL A 2 DÍAS, A PARTIR FECHA ACTUACIÓN";
	public static final String DATOS_INCOHERENTES="DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE";
	/**
	 * The date is concatenated when this class is initialized, so these two strings are not
	 * compile-time constants and callers read them at run time. A later change to
	 * Contexto.fechaIntroNuevosCrotales does not alter the text already built here.
	 */
	public static final String NACIMIENTO_MAYOR_FICN="LA FECHA DE NACIMIENTO ES MAYOR QUE " + Contexto.fechaIntroNuevosCrotales;
	public static final String NACIMIENTO_MENOR_FICN="LA FECHA DE NACIMIENTO ES MENOR QUE " + Contexto.fechaIntroNuevosCrotales;
	public static final String FMUESTRA_MAYOR_HOY="F. MUESTRA NO PUEDE SER MAYOR QUE FECHA ACTUAL";
	public static final String FMUESTRA_MENOR_CON="F. MUESTRA DEBE SER MAYOR O IGUAL QUE FECHA ACTUACIÓN";
	public static final String IMPOSIBLE_BORRAR_ACTU="IMPOSIBLE BORRAR, ACTUACIONES ASOCIADAS";
	public static final String IMPOSIBLE_COPIAR_ACTU="IMPOSIBLE COPIAR, ACTUACION ASOCIADA";
	public static final String CROTALES_NO_IMPORTADOS = "No se han importado crotales asociados";
	public static final String SUBTIPO_NULO="EL SUBTIPO NO PUEDE SER NULO";
	public static final String VALIDAR_TIPO_SUBTIPO="SI SUBTIPO CARNE, LECHE, LIDIA, TIPO DIRIGIDO O MOVIMIENTO";
	public static final String VALIDAR_TIPO_SUBTIPO_POR="SUBTIPO NO COMPATIBLE CON CLASIFICACIÓN ZOOTÉCNICA";
	public static final String OPCION_NO_DISPONIBLE="OPCIÓN NO DISPONIBLE";

	/**
	 * Texts that ask for an identifier; each one names the identifiers it requests, such as ear
	 * tag or brand mark, ear tag or electronic ID, the ear tag alone, or the tube.
	 */
	public static final String NECESARI0_CRO_SEC= "NECESARIO INSERTAR CROTAL O MARCA DE FUEGO";
	public static final String NECESARI0_CRO_ELEC= "NECESARIO INSERTAR CROTAL O ID. ELECTRÓNICA";
	public static final String NECESARI0_CRO= "ES NECESARIO INSERTAR CROTAL";
	public static final String NECESARI0_TUBO= "ES NECESARIO INSERTAR EL TUBO";
	public static final String FORMATO_CROTAL_CORTO="ERROR FORMATO CROTAL";

	public static final String IMPOSIBLE_BORRAR_ANI="IMPOSIBLE BORRAR ANIMAL";
	public static final String ANIMAL_BORRADO="El animal ha sido borrado con éxito";
	public static final String NECESARIO_INFOCROEX="NECESARIO TENER CARGADOS ANIMALES UBICADOS";
	public static final String EXPLO_ORIGEN_NULA="LA EXPLOTACION DE ORIGEN NO PUEDE SER NULA";
	public static final String LONGITUD_CROTAL="EL CROTAL NO TIENE LA LONGITUD ADECUADA";
	public static final String FORMATO_CROTAL="EL CROTAL NO TIENE EL FORMATO ADECUADO";
	public static final String CARACTERES_CROTAL="FORMATO CROTAL ERRONEO, SOLO: A..Z, 0..9";
	public static final String CARACTERES_UELN="FORMATO UELN ERRONEO, SOLO: 0..9";
	public static final String FECHA1_MAYOR_FECHA2="LA FECHA DE DOSIS 1 ES MAYOR QUE LA F. DE DOSIS 2";

	/**
	 * Texts for the animal load: its success or failure, a notice that it will take several
	 * minutes, and its completion.
	 */
	public static final String CARGA_RUMI_OK="CARGA DE ANIMALES REALIZADA.";
	public static final String CARGA_RUMI_ERR="IMPOSIBLE REALIZAR CARGA.";
	public static final String CARGA_RUMI_ESPERAR="LA OPERACIÓN DURARÁ VARIOS MINUTOS...";
	public static final String CARGA_RUMI_ACTU="ACTUALIZACIÓN TERMINADA.";

	public static final String NO_DATOS = "NO SE HAN RECUPERADO DATOS";

}
