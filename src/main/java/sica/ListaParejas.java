package sica;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Clase ListaParejas, es un Hashtable con posibilidad de guardar las claves ordenadas.
 * Descendiente de HashTable permite ordenar las claves.
 */
public class ListaParejas extends Hashtable {
    
    /**
     * Holds each key once, in order of first insertion, and must match the keys in the table. Only
     * keys() reads it. Other Hashtable views such as keySet() or elements() keep hash order.
     */
    Vector orden;
    
    /**
     * Constructor de la clase ListaParejas. Inicializa la variable orden como un nuevo vector. 
     */
    public ListaParejas() {
        orden = new Vector();
    }
    
    
    /**
     * Mapea la clave y el valor.
     * @param key  clave del registro,
     * @param value  variable objeto con el valor.
     * @return el valor anterior asociado a la clave, o null.
     */
    @Override
    public Object put (Object key,Object value){
        // Una clave repetida conserva su posicion original en el orden
        Object anterior = super.put(key,value);
        if (!orden.contains(key)) {
            orden.add(key);
        }
        return anterior;
    }  
    
    
    /**
     * Borra la clave de la tabla y del vector de orden.
     * @param key es un objecto
     * @return el valor que estaba asociado a la clave, o null.
     */
    @Override
    public Object remove(Object key){
        // Removing a key that is not present leaves both the vector and the table unchanged.
        orden.remove(key);
        return super.remove(key);
    }
    
    
    /**
     * Borra todas las claves de la tabla y del vector de orden.
     */
    @Override
    public synchronized void clear(){
        orden.clear();
        super.clear();
    }
    
    
    /**
     * Devuelve las claves.
     * @return enumeracion de las claves en orden de insercion.
     */
    @Override
    public Enumeration keys(){
        return orden.elements();
    } 
    
}
