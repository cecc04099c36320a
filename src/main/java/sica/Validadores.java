package sica;

import sica.bd.MuniReader;
import sica.bd.ProvinReader;
import sica.bd.TAdsgReader;
import sica.bd.TCActuacionSanReader;
import sica.bd.TCAptitudReader;
import sica.bd.TCCapaReader;
import sica.bd.TCCaracteristicaReader;
import sica.bd.TCCategoriaSanReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCLugarReader;
import sica.bd.TCOrientacionReader;
import sica.bd.TCProdvacunaReader;
import sica.bd.TCRazaGenotReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRegaEspecieReader;
import sica.bd.TCRegaVacunaReader;
import sica.bd.TCRemocategoriaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSexoGenotReader;
import sica.bd.TCSexoReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.TCTipconReader;
import sica.bd.TCTipempSanReader;
import sica.bd.TCTipoIDReader;
import sica.bd.TCTipolecturaReader;
import sica.bd.TCTipomuestraSanReader;
import sica.bd.TCViaproductoReader;
import sica.bd.TRecrotaladoReader;

/**
 * CLASE Validadores para almacenar datos leidos de las tablas de DB
 * para su validacion mediante combos de seleccion.
 */
public class Validadores {
	
	// Familia de especies
	private TCRiiafamiliaReader fami;
	// Especies reconocidas por el ADSG
	private TAdsgReader ads;
	// Especies Riia
	private TCRiiaespecieReader especie;
	// Tipo id.
	private TCTipoIDReader tipo;
	// Sexo
	private TCSexoReader sexo;
	// Raza
	private TCRazaReader raza;
	// Caracteristicas
	private TCCaracteristicaReader caracteristicas;
	// Condiciones especiales	
	private TCCondicionEspecialReader vacunas;
	// Lugar
	private TCLugarReader pais;
	// Tipo de concepto veterinario
	private TCTipconReader tipocon;
	// Subtipo de concepto veterinario
	private TCSubtipoSanReader subtipocon;
	// Enfermedad especificada
	private TCEnfespSanReader enfermedad;
	// Actuacion
	private TCActuacionSanReader actuacion;
	// Tipo de muestra
	private TCTipomuestraSanReader muestra;
	// Categoria
	private TCCategoriaSanReader categoria;
	// Sexo genotipado
	private TCSexoGenotReader sexoGenot;
	// Raza genotipado
	private TCRazaGenotReader razaGenot;
	// Motivo de recuento o trasladado fallido
	private TRecrotaladoReader recro;
	// Vacunas ITACA
	private TCRegaVacunaReader regaVacunas;
	// Correspondencia entre Especies ITACA <-> Riia
	private TCRegaEspecieReader regaEspecie;
	// Tipos de reclasificaciones
	private TCRemocategoriaReader remoCategoria;
	// Productos: vacunas, biological...
	private TCProdvacunaReader prodVacuna;
	// Vía de adminitracion de productos
	private TCViaproductoReader viaProducto;
	// Tipos de empresas sanitarias
	private TCTipempSanReader empresa;
	// Indice de fiabilidad
	private TCCondicionEspecialReader fiabilidad;
	// Capa
	private TCCapaReader capa;
	// Sistema de lectura
	private TCTipolecturaReader sistemaLectura;
	// Tabla de provincias
	private ProvinReader provincia;
	// Tabla de municipios
	private MuniReader municipio;
	// Para orientacion de marca
	private TCOrientacionReader orientacion;
	// Para aptitud de la explotación leche, carne, incorrecta.
	private TCAptitudReader aptitud;

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de familias de especies.
	 * @param fami_ El objeto lector para la tabla TCRIIAFAMILIA
	 */
	public void setFamilia (TCRiiafamiliaReader fami_) {
		// Every reader field stays null until its setter runs. No getter here loads or creates
		// anything, so a caller gets null for any table that was never registered.
		fami = fami_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de especies reconocidas por el ADSG
	 * @param ads_ El objeto lector para la tabla TADSG
	 */	
	public void setAds (TAdsgReader ads_) {
		ads = ads_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de especies.
	 * @param especie_ El objeto lector de la tabla de especies
	 */	
	public void setEspecie (TCRiiaespecieReader especie_) {
		especie = especie_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de tipo de id.
	 * @param tipo_ El objeto lector de la tabla TCTIPOID
	 */		
	public void setTipo (TCTipoIDReader tipo_) {
		tipo = tipo_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de sexo.
	 * @param sexo_ El objeto lector de la tabla TCSEXO
	 */		
	public void setSexo (TCSexoReader sexo_) {
		sexo = sexo_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de raza.
	 * @param raza_ El objeto lector de la tabla TRAZA
	 */		
	public void setRaza (TCRazaReader raza_) {
		raza = raza_;
	}
	
	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de populit del animal.
	 * @param caracteristicas_ El objeto lector de la tabla TPOPULIT
	 */	
	public void setCaracteristica (TCCaracteristicaReader caracteristicas_) {
		caracteristicas = caracteristicas_;
	}
	
	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de condiciones especiales.
	 * @param vacunas_ El objeto lector de la tabla ZCCONESP
	 */	
	public void setVacunas (TCCondicionEspecialReader vacunas_) {
		// This field and fiabilidad share the TCCondicionEspecialReader type but are independent
		// slots. Setting one never fills the other, and the same reader may be stored in both.
		vacunas = vacunas_;
	}	

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de lugares, sobre todo paises
	 * @param pais_ El objeto lector de la tabla TCLUGAR
	 */	
	public void setPais (TCLugarReader pais_) {
		pais = pais_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de tipos de concepto.
	 * @param tipocon_ El objeto lector de la tabla TCTIPOCON
	 */	
	public void setTipocon (TCTipconReader tipocon_) {
		tipocon = tipocon_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de subtipos de concepto.
	 * @param subtipocon_ El objeto lector de la tabla TCSUBTIPO
	 */	
	public void setSubtipocon (TCSubtipoSanReader subtipocon_) {
		subtipocon = subtipocon_;
	}

	/**
	 * Almacenar el objeto lector de las tablas de 
	 * de la de enfermedades especificas.
	 * @param enfermedad_ El objeto lector de la tabla TCENFESP
	 */	
	public void setEnfermedad (TCEnfespSanReader enfermedad_) {
		enfermedad = enfermedad_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de actuaciones/procesos sanitarios
	 * @param actuacion_ El objeto lector de la tabla TCACTUACI
	 */	
	public void setActuacion (TCActuacionSanReader actuacion_) {
		actuacion = actuacion_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de tipos de muestra
	 * @param muestra_ El objeto lector de la tabla 'tcTipoMuestra'
	 */	
	public void setMuestra (TCTipomuestraSanReader muestra_) {
		muestra = muestra_;
	}

	/**
	 * Almacenar el objeto lector de las tablas para mantenimiento 
	 * de la de tipos de categorias
	 * @param categoria_ El objeto lector de la tabla 'tcCategoria'
	 * */	
	public void setCategoria (TCCategoriaSanReader categoria_) {
		categoria = categoria_;
	}
	

	/** Almacenar el objeto lector de las tablas de códigos 
	 * del sexo para genotipados
	 * @param sexo_ El objeto lector de la tabla TCSXOGT
	 * */	
	public void setSexoGenot (TCSexoGenotReader sexo_) {
		// The parameter reuses the name sexo_ but fills sexoGenot. The sexo field set by setSexo
		// is left untouched.
		sexoGenot = sexo_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de la raza para genotipados
	 * @param raza_ El objeto lector de la tabla TCRZGT
	 * */	
	public void setRazaGenot (TCRazaGenotReader raza_) {
		// Likewise raza_ fills razaGenot here; the plain raza field keeps whatever setRaza stored.
		razaGenot = raza_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de motivos de repoblacion o recuento
	 * @param recro_ El objeto lector de la tabla de motivos
	 * */	
	public void setRecrotalado (TRecrotaladoReader recro_) {
		recro = recro_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de especies itaca
	 * @param regaEspecie_ El objeto lector de la tabla PrEspecie
	 * */	
	public void setRegaEspecie (TCRegaEspecieReader regaEspecie_) {
		// This reader and the one given to setEspecie are kept apart. Nothing in this class links
		// an ITACA species to its Riia species.
		regaEspecie = regaEspecie_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de vacunas itaca
	 * @param regaVacunas_ El objeto lector de la tabla TT_REGA_Caracte
	 * */		
	public void setRegaVacunas (TCRegaVacunaReader regaVacunas_) {
		regaVacunas = regaVacunas_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de reclasificaciones por categoria
	 * @param remoCategoria_ El objeto lector de la tabla TCREMOCATE
	 * */		
	public void setRemocategoria (TCRemocategoriaReader remoCategoria_) {
		remoCategoria = remoCategoria_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de productos: vacunas y otros
	 * @param prodVacuna_ El objeto lector de la tabla TCPRODVAC
	 * */			
	public void setProdvacuna (TCProdvacunaReader prodVacuna_) {
		prodVacuna = prodVacuna_;
	}

	/** Almacenar el objeto lector de las tablas de códigos 
	 * de vias de administracion de productos.
	 * @param viaProducto_ El objeto lector de la tabla TCVIAPROD
	 * */			
	public void setViaproducto (TCViaproductoReader viaProducto_) {
		// Setters store the reference exactly as given, null included. They replace any earlier
		// reader without closing or otherwise touching it.
		viaProducto = viaProducto_;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * familia de especies.
	 * @return El objeto lector de la tabla TCRIIAFAMILIA
	 * */	
	public TCRiiafamiliaReader getFamilia() {
		// Getters hand back the stored reference itself, so every caller sharing this Validadores
		// sees the same reader instance.
		return fami;
	}
	
	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * especies reconocidas por el ADSG
	 * @return El objeto lector de la tabla TADSG
	 * */		
	public TAdsgReader getAds() {
		return ads;
	}	
	
	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * especies
	 * @return El objeto lector de la tabla de especies
	 * */		
	public TCRiiaespecieReader getEspecie() {
		return especie;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * tipo de id.
	 * @return El objeto lector de la tabla TCTIPOID
	 * */			
	public TCTipoIDReader getTipo() {
		return tipo;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * sexo.
	 * @return El objeto lector de la tabla TCSEXO
	 * */			

	public TCSexoReader getSexo() {
		return sexo;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * raza.
	 * @return El objeto lector de la tabla TRAZA
	 * */			
	public TCRazaReader getRaza() {
		return raza;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * pupulit.
	 * @return El objeto lector de la tabla TPOPULIT
	 * */		
	public TCCaracteristicaReader getCaracteristica() {
		return caracteristicas;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * condiciones sobre todo vacunas.
	 * @return El objeto lector de la tabla ZCCONESP
	 * */		
	public TCCondicionEspecialReader getVacunas() {
		return vacunas;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * nombres de paises.
	 * @return El objeto lector de la tabla TCLUGAR
	 * */			
	public TCLugarReader getPais() {
		return pais;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * tipos de concepto.
	 * @return El objeto lector de la tabla TCTIPOCON
	 * */		
	public TCTipconReader getTipocon() {
		return tipocon;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * subtipos de concepto.
	 * @return El objeto lector de la tabla TCSUBTIPO
	 * */				
	public TCSubtipoSanReader getSubtipocon() {
		return subtipocon;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * enfermedades especificas.
	 * @return El objeto lector de la tabla TCENFESP
	 * */					
	public TCEnfespSanReader getEnfermedad() {
		return enfermedad;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * actuacion sanitaria 
	 * @return El objeto lector de la tabla TCACTUACION
	 * */		
	public TCActuacionSanReader getActuacion() {
		return actuacion;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * tipo de muestra 
	 * @return El objeto lector de la tabla TCTipoMuestra
	 * */	
	public TCTipomuestraSanReader getMuestra() {
		return muestra;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * tipo de categoria
	 * @return El objeto lector de la tabla tcCategoria
	 * */	
	public TCCategoriaSanReader getCategoria() {
		return categoria;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * sexo de genotipados.
	 * @return El objeto lector de la tabla TCSXOGT
	 * */	
	public TCSexoGenotReader getSexoGenot() {
		return sexoGenot;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * raza en genotipado
	 * @return El objeto lector de la tabla TCRZGT
	 * */			
	public TCRazaGenotReader getRazaGenot() {
		return razaGenot;
	}

	/**
	 * Devolver el objeto lector de las tablas de repoblacion o
	 * trasladados fallidos
	 * @return El objeto lector de la tabla de motivos
	 * */			
	public TRecrotaladoReader getRecrotalado() {
		return recro;
	}

	/** Devolver el objeto lector de las tablas de códigos 
	 * de especies itaca
	 * @return El objeto lector de la tabla PrEspecie
	 * */			
	public TCRegaEspecieReader getRegaEspecie() {
		return regaEspecie;
	}
	
	/** Devolver el objeto lector de las tablas de códigos 
	 * de vacunas itaca
	 * @return El objeto lector de la tabla TT_REGA_Caracte
	 * */			
	public TCRegaVacunaReader getRegaVacunas() {
		return regaVacunas;
	}

	/** Devolver el objeto lector de las tablas de códigos de categorias 
	 * que admiten reclasificacion
	 * @return El objeto lector de la tabla TCREMOCATE
	 * */			
	public TCRemocategoriaReader getRemocategoria() {
		return remoCategoria;
	}
	
	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * vacunas.
	 * @return El objeto lector de la tabla TCPRODVAC
	 * */			
	public TCProdvacunaReader getProdvacuna() {
		return prodVacuna;
	}

	/**
	 * Devolver el objeto lector de las tablas de códigos de 
	 * vias de administracion de vacunas.
	 * @return El objeto lector de la tabla TCVIAPROD
	 * */			
	public TCViaproductoReader getViaproducto() {
		return viaProducto;
	}

	/**
	 * The accessors from here on follow the same rule as the documented ones above: a plain store
	 * and return, null until set.
	 */
	public TCTipempSanReader getEmpresa() {
		return empresa;
	}
	/**
	 * These setters assign through "this." because the parameter has the field's own name. Without
	 * it the parameter would be assigned to itself and the field would stay null.
	 */
	public void setEmpresa(TCTipempSanReader empresa) {
		this.empresa = empresa;
	}

	public TCCondicionEspecialReader getFiabilidad() {
		return fiabilidad;
	}
	public void setFiabilidad(TCCondicionEspecialReader fiabilidad) {
		this.fiabilidad = fiabilidad;
	}
	
	public TCCapaReader getCapa() {
		return capa;
	}
	public void setCapa(TCCapaReader capa) {
		this.capa = capa;
	}
	
	public TCTipolecturaReader getSistemaLectura() {
		return sistemaLectura;
	}
	public void setSistemaLectura(TCTipolecturaReader sistemaLectura) {
		this.sistemaLectura = sistemaLectura;
	}

	/**
	 * Provincia and municipio are separate readers. Nothing here ties a municipality to its
	 * province; any such check belongs to the readers' users.
	 */
	public ProvinReader getProvincia() {
		return provincia;
	}
	public void setProvincia(ProvinReader provincia) {
		this.provincia = provincia;
	}

	public MuniReader getMunicipio() {
		return municipio;
	}
	public void setMunicipio(MuniReader municipio) {
		this.municipio = municipio;
	}

	public TCOrientacionReader getOrientacion() {
		return orientacion;
	}
	public void setOrientacion(TCOrientacionReader orientacion) {
		this.orientacion = orientacion;
	}

	public TCAptitudReader getAptitud() {
		return aptitud;
	}
	public void setAptitud(TCAptitudReader aptitud) {
		this.aptitud = aptitud;
	}

}
