/*
 * Lets callers of generaContenidoLIST choose which codes to leave out.
 */
package sica.bd;

public interface DescartadorCodigos {
    /**
     * True skips the row, dropping both its code and its description.
     */
    public boolean descartarCodigo(String codigo);
}
